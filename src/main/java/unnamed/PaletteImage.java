/*
 * An indexed-colour image: each byte of pixels, one per pixel row by row, picks an ARGB entry in
 * palette. Painting expands only the rows inside the clip into a reused int buffer and draws them
 * one row at a time with alpha. Resizing resamples by nearest neighbour using 16.16 fixed-point
 * steps.
 */
package unnamed;

class PaletteImage extends Image {
	protected int[] palette;
	protected byte[] pixels;
	protected int[] rowBuffer;
	private int width;
	private int height;

	PaletteImage(int width, int height, int[] palette, byte[] pixels) {
		this.width = width;
		this.height = height;
		this.palette = palette;
		this.pixels = pixels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	protected void paintFrame(Graphics g, Object target, int x, int y) {
		// The buffer is kept between paints and only replaced when it is missing or too short.
		if(rowBuffer == null || rowBuffer.length < width) {
			rowBuffer = new int[width];
		}
		// For example, with y 10 and a clip from 30 that is 20 high, rows 20 to 39 are drawn,
		// capped at the image height.
		int end = Math.min(height, g.getClipY() + g.getClipHeight() - y);
		for(int row = Math.max(0, g.getClipY() - y); row < end; row++) {
			for(int col = 0; col < width; col++) {
				// The & 255 turns the signed byte into an index from 0 to 255.
				rowBuffer[col] = palette[pixels[row * width + col] & 255];
			}
			g.drawPixels(rowBuffer, 0, x, y + row, width, 1, true);
		}
	}

	protected byte[] resamplePixels(byte[] source, int width, int height) {
		byte[] result = new byte[width * height];
		// For example, going from 100 to 50 wide gives xScale (100 << 16) / 50 = 2.0 in 16.16, so
		// column c reads source column 2c; source rows are read at the old width.
		int xScale = (this.width << 16) / width;
		int yScale = (this.height << 16) / height;
		for(int row = 0; row < height; row++) {
			int offset = (row * yScale >> 16) * this.width;
			for(int col = 0; col < width; col++) {
				result[row * width + col] = source[offset + (col * xScale >> 16)];
			}
		}
		return result;
	}

	public void resizeFrames(int width, int height) {
		// The fields are updated only after resampling, because resamplePixels reads the old width
		// and height.
		pixels = resamplePixels(pixels, width, height);
		this.width = width;
		this.height = height;
	}
}
