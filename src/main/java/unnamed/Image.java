/*
 * Wraps one LCDUI image that is loaded from an http: URL or a resource path, or created blank and
 * filled with one colour. updateFrame and paintFrame are the hooks Graphics.drawImage calls: here
 * the first reports no change and the second draws the whole image anchored at its top-left.
 * PaletteImage overrides both. The no-argument constructor leaves image null, for subclasses that
 * keep their own pixels.
 */
package unnamed;

import java.io.IOException;

public class Image {
	private javax.microedition.lcdui.Image image;

	Image() {
	}

	private Image(javax.microedition.lcdui.Image image) {
		this.image = image;
	}

	/**
	 * A path starting with "http:" is fetched whole through HttpSource and decoded from the bytes;
	 * any other path is read as an application resource.
	 */
	public static Image load(String path) throws IOException {
		if(path.startsWith("http:")) {
			byte[] data = new HttpSource(path).read();
			return new Image(javax.microedition.lcdui.Image.createImage(data, 0, data.length));
		}
		return new Image(javax.microedition.lcdui.Image.createImage(path));
	}

	public static Image create(int width, int height, int color) {
		// createImage(width, height) gives a mutable image, which is what lets getGraphics draw
		// the fill onto it.
		Image created = new Image(javax.microedition.lcdui.Image.createImage(width, height));
		Graphics g = created.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		return created;
	}

	public final Graphics getGraphics() {
		return new Graphics(image.getGraphics());
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public boolean updateFrame() {
		return false;
	}

	protected void paintFrame(Graphics g, Object target, int x, int y) {
		((javax.microedition.lcdui.Graphics)target).drawImage(image, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}
}
