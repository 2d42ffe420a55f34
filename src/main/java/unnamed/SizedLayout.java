/*
 * A fixed-size layout that always reports the width and height given at construction, whatever the
 * items measure. Each item is offered the width from its left offset to the right edge, so width
 * 100 and left 30 give 70.
 */
package unnamed;

public final class SizedLayout extends ItemLayout {
	private final int width;
	private final int height;

	// each item stands at its own left and top
	public SizedLayout(int width, int height) {
		super(2);
		this.width = width;
		this.height = height;
	}

	Range arrange(ItemGroup group, int x, int y, int available) {
		for(int i = 0; i < group.items.size(); i++) {
			Element item = (Element)group.items.elementAt(i);
			item.arrange(x + item.left, y + item.top, width - item.left);
		}
		return new Range(width, height);
	}
}
