/*
 * Lays items out in rows of a fixed number of columns, filling each row before the next. A first
 * pass arranges every item at an equal share of the width to find each column's widest item. A
 * second pass then places the items row by row, each row as tall as its tallest item.
 */
package unnamed;

public final class GridLayout extends ItemLayout {
	private final int columns;

	// the last column takes the room that the others leave
	public GridLayout(int rows, int columns) {
		super(2);
		this.columns = columns;
	}

	Range arrange(ItemGroup group, int x, int y, int available) {
		int count = group.items.size();
		int[] widths = new int[columns];
		for(int i = 0; i < count; i++) {
			Element item = (Element)group.items.elementAt(i);
			item.arrange(x, y, available / columns);
			widths[i % columns] = Math.max(widths[i % columns], item.width);
		}
		// For example, with available 240 and the first two of three columns at 60 and 80 wide,
		// the last column gets 240 - 60 - 80 = 100.
		widths[columns - 1] = available;
		for(int column = 0; column < columns - 1; column++) {
			widths[columns - 1] -= widths[column];
		}
		int height = 0;
		for(int row = 0; row * columns < count; row++) {
			int left = x;
			int rowHeight = 0;
			for(int column = 0; column < columns && row * columns + column < count; column++) {
				Element item = (Element)group.items.elementAt(row * columns + column);
				item.arrange(left, y + height, widths[column]);
				left += widths[column];
				rowHeight = Math.max(rowHeight, item.height);
			}
			height += rowHeight;
		}
		// The reported width is always the whole available width, whatever the columns add up to.
		return new Range(available, height);
	}
}
