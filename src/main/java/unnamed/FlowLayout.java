/*
 * Lays items in rows: each is tried in the width left on the row, and one too wide, unless it
 * starts the row, moves to a new row with the full width; a DefaultElement ends its row. Returns
 * the widest row and the total height.
 */
package unnamed;

public final class FlowLayout extends ItemLayout {
	public FlowLayout() {
		super(1);
	}

	Range arrange(ItemGroup group, int x, int y, int available) {
		int left = 0;
		int top = 0;
		int lineHeight = 0;
		int width = 0;
		for(int i = 0; i < group.items.size(); i++) {
			Element item = (Element)group.items.elementAt(i);
			item.arrange(x + left, y + top, available - left);
			if(left > 0 && item.width > available - left) {
				left = 0;
				top += lineHeight;
				lineHeight = 0;
				item.arrange(x, y + top, available);
			}
			left += item.width;
			lineHeight = Math.max(lineHeight, item.height);
			width = Math.max(width, left);
			if(item instanceof DefaultElement) {
				left = 0;
				top += lineHeight;
				lineHeight = 0;
			}
		}
		return new Range(width, top + lineHeight);
	}
}
