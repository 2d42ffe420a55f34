/*
 * Small element drawn as a down-pointing triangle by the shared renderer.
 */
package unnamed;

final class Arrow extends Element {
	Range measure() {
		return renderer.measureArrow(this);
	}

	void paint(Graphics g) {
		renderer.paintArrow(g, this);
	}
}
