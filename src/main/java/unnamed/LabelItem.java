/*
 * An Alert that can show an image instead of text. setImage repaints at once, but setTop and
 * setLeft only set the left and top fields that SizedLayout reads.
 */
package unnamed;

public final class LabelItem extends Alert {
	public LabelItem(String text) {
		super(text);
	}

	public LabelItem(Image image) {
		super("");
		this.image = image;
	}

	public final void setImage(Image image) {
		this.image = image;
		repaint();
	}

	public final Image getImageData() {
		return image;
	}

	public final void setTop(int top) {
		this.top = top;
	}

	public final void setLeft(int left) {
		this.left = left;
	}
}
