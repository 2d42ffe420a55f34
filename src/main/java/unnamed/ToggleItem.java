/*
 * An answer item whose toggle always selects it and clears the rest of its group, so toggling
 * never unchecks it; ToggleGroup.add must have set group before toggle is called.
 */
package unnamed;

public final class ToggleItem extends AnswerItem {
	ToggleGroup group;

	public ToggleItem(String text) {
		super(text);
	}

	void toggle() {
		group.setDefault(this);
	}
}
