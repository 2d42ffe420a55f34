/*
 * Holds an element's look: a background (-1 by default), a font colour, a font, margin and padding
 * arrays for four sides, and an optional border Range. getActiveBackground returns the same
 * constant every time.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Style {
	int background = -1;
	int fontColor;
	Font font = Font.getDefaultFont();
	final int[] margin = new int[4];
	final int[] padding = new int[4];
	Range border;

	public final void setColor(int color) {
		background = color;
	}

	public final int getBackground() {
		return background;
	}

	public final int getActiveBackground() {
		return 0x80b0ff;
	}

	public final void setFontColor(int color) {
		fontColor = color;
	}

	public final void setFont(Font font) {
		this.font = font;
	}

	public final Font getFont() {
		return font;
	}

	public final void setSpacing(int side, int spacing) {
		// Only padding is set here; package code such as QuestionLink sets margins directly.
		padding[side] = spacing;
	}

	// sides: 0 top, 1 left, 2 bottom, 3 right; right to left swaps left and right
	public final int getMargin(boolean inverted, int side) {
		// For example, when inverted, side 1 reads index 3 and side 3 reads index 1, while sides 0
		// and 2 are unchanged.
		return margin[inverted && side % 2 == 1 ? 4 - side : side];
	}

	public final int getPadding(boolean inverted, int side) {
		return padding[inverted && side % 2 == 1 ? 4 - side : side];
	}

	public final Range getBorder() {
		return border;
	}
}
