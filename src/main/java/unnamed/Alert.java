package unnamed;

import javax.microedition.lcdui.Font;

public class Alert extends Element {
	private static final int[] FONT_SIZES = {Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};

	String text;
	Image image;
	int size;

	public Alert() {
		this("");
	}

	public Alert(String text) {
		this.text = text;
	}

	Range measure() {
		return renderer.measureLayerBounds(this, false);
	}

	void paint(Graphics g) {
		if(focused || highlighted) {
			renderer.paintHighlight(g, this);
		}
		renderer.paintLayer(g, this);
		renderer.paintOverlay(g, this);
	}

	public final void setText(String text) {
		this.text = text;
		repaint();
	}

	// the texts of this toolkit always show; the flag is kept by the screens' calls only
	public final void setVisible(boolean visible) {
	}

	public final void setDismissable(boolean dismissable) {
	}

	public final void setFontSize(int size) {
		style.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, FONT_SIZES[size]);
	}

	// width in percent of the room that the layout gives
	public final void setSize(int percent) {
		size = percent;
	}

	public final void setPaddingTop(int padding) {
		style.padding[0] = padding;
	}
}
