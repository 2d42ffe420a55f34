/*
 * The default layout. Axis 1 places items left to right, offering each the width still left; any
 * other axis stacks them top to bottom at full width. The result is the sum of the extents along
 * the axis and the largest extent across it.
 */
package unnamed;

public class ItemLayout {
	private final int axis;

	// axis 1 places the items in a row, 2 in a column
	public ItemLayout(int axis) {
		this.axis = axis;
	}

	Range arrange(ItemGroup group, int x, int y, int available) {
		int width = 0;
		int height = 0;
		for(int i = 0; i < group.items.size(); i++) {
			Element item = (Element)group.items.elementAt(i);
			if(axis == 1) {
				// For example, with available 100, after a 30-wide item the next one starts at x +
				// 30 with 70 to use.
				item.arrange(x + width, y, available - width);
				width += item.width;
				height = Math.max(height, item.height);
			} else {
				item.arrange(x, y + height, available);
				height += item.height;
				width = Math.max(width, item.width);
			}
		}
		return new Range(width, height);
	}
}
