/*
 * An element that paints nothing and measures 0 wide and size tall, adding only vertical space.
 */
package unnamed;

public final class Spacer extends Element {
	private final int size;

	public Spacer(int size) {
		this.size = size;
	}

	Range measure() {
		return new Range(0, size);
	}

	void paint(Graphics g) {
	}
}
