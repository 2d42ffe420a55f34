/*
 * A container element whose items are placed by its ItemLayout. arrange can narrow the width to a
 * fixed group width; with alignment 4 and room to spare, it lays the items out again shifted right
 * by half the spare width, which centres them. append, arrange, paint and collect all lock on the
 * group. paint and collect visit the items in the order they were appended.
 */
package unnamed;

import java.util.Vector;

public class ItemGroup extends Element {
	final Vector items = new Vector();
	ItemLayout layout;
	int alignment;
	private int fixedWidth;

	public ItemGroup(ItemLayout layout) {
		this.layout = layout;
	}

	public final synchronized void append(Element item) {
		items.addElement(item);
	}

	// the group takes the given width when there is room for it
	public final void setGroupStyle(int width) {
		fixedWidth = width;
	}

	public final void setSelectable(boolean selectable) {
		focusable = selectable;
	}

	synchronized void arrange(int x, int y, int available) {
		// A fixedWidth of 0 means there is no fixed width.
		if(fixedWidth > 0 && fixedWidth < available) {
			available = fixedWidth;
		}
		Range size = layout.arrange(this, x, y, available);
		if(alignment == 4 && size.getWidth() < available) {
			// For example, with available 200 and content 120 wide, the second pass starts at x +
			// 40 with width 120, while the group itself still records the unshifted x.
			size = layout.arrange(this, x + (available - size.getWidth()) / 2, y, size.getWidth());
		}
		this.x = x;
		this.y = y;
		width = size.getWidth();
		height = size.getHeight();
	}

	Range measure() {
		return new Range(width, height);
	}

	synchronized void paint(Graphics g) {
		for(int i = 0; i < items.size(); i++) {
			((Element)items.elementAt(i)).paint(g);
		}
	}

	synchronized void collect(Vector focusables) {
		// Whatever Element.collect adds for the group comes before the entries of its items.
		super.collect(focusables);
		for(int i = 0; i < items.size(); i++) {
			((Element)items.elementAt(i)).collect(focusables);
		}
	}
}
