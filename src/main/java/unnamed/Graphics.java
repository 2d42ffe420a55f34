/*
 * Wraps an LCDUI Graphics and passes colour, font, shape, pixel and clip calls straight through to
 * it. drawString always anchors text at its top-left corner. drawImage lets the image advance its
 * frame first, then has the image paint itself using both this wrapper and the raw target.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class Graphics {
	private final javax.microedition.lcdui.Graphics target;

	Graphics(javax.microedition.lcdui.Graphics target) {
		this.target = target;
	}

	/**
	 * The target is typed as Object, so callers such as Image.paintFrame cast it back to the LCDUI
	 * Graphics.
	 */
	public final Object getTarget() {
		return target;
	}

	public final void setColor(int color) {
		target.setColor(color);
	}

	public final void setFont(Font font) {
		target.setFont(font);
	}

	public final void fillRect(int x, int y, int width, int height) {
		target.fillRect(x, y, width, height);
	}

	public final void drawRect(int x, int y, int width, int height) {
		target.drawRect(x, y, width, height);
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		target.drawLine(x1, y1, x2, y2);
	}

	public final void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		target.fillTriangle(x1, y1, x2, y2, x3, y3);
	}

	public final void drawString(String text, int x, int y) {
		target.drawString(text, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}

	public final void drawImage(Image image, int x, int y) {
		if(image != null) {
			// updateFrame runs before every paint, so an image that animates moves on each time it
			// is drawn; its result is ignored.
			image.updateFrame();
			image.paintFrame(this, target, x, y);
		}
	}

	/**
	 * The scan length passed to drawRGB is width, so pixels must hold the rows packed back to back
	 * from offset; with alpha true, each pixel's top byte is used as its transparency.
	 */
	public final void drawPixels(int[] pixels, int offset, int x, int y, int width, int height, boolean alpha) {
		target.drawRGB(pixels, offset, width, x, y, width, height, alpha);
	}

	public final int getClipX() {
		return target.getClipX();
	}

	public final int getClipY() {
		return target.getClipY();
	}

	public final int getClipWidth() {
		return target.getClipWidth();
	}

	public final int getClipHeight() {
		return target.getClipHeight();
	}

	public final void setClip(int x, int y, int width, int height) {
		target.setClip(x, y, width, height);
	}

	public final void clipRect(int x, int y, int width, int height) {
		target.clipRect(x, y, width, height);
	}
}
