/*
 * A width and height pair with no setters, returned by measuring and layout code.
 */
package unnamed;

public final class Range {
	private int width;
	private int height;

	public Range(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
