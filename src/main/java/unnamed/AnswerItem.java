/*
 * A focusable, checkable text line: firing it flips the checked flag before the inherited fire
 * notifies the listener, and each change of state asks the linked element for the new state to
 * repaint.
 */
package unnamed;

public class AnswerItem extends Alert {
	boolean checked;
	private Element onSelect;
	private Element onDeselect;

	public AnswerItem(String text) {
		super(text);
		focusable = true;
		// The 14-pixel left padding leaves room for the check box that the renderer draws at the
		// left edge.
		style.padding[1] = 14;
		focusStyle.padding[1] = 14;
	}

	void fire() {
		toggle();
		super.fire();
	}

	void toggle() {
		setChecked(!checked);
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
		Element shown = checked ? onSelect : onDeselect;
		if(shown != null) {
			shown.repaint();
		}
	}

	public final void setOnSelect(Element element) {
		onSelect = element;
	}

	public final void setOnDeselect(Element element) {
		onDeselect = element;
	}

	public final void setBorderPainted(boolean painted) {
		style.border = painted ? new Range(1, 1) : null;
	}
}
