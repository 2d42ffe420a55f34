/*
 * Holds an x, y position and a Range size, all set once at construction.
 */
package unnamed;

final class ImageSlice {
	private int x;
	private int y;
	private Range size;

	ImageSlice(int x, int y, Range size) {
		this.x = x;
		this.y = y;
		this.size = size;
	}
}
