/*
 * Element filled with its layout style's background at its arranged size.
 */
package unnamed;

final class Button extends Element {
	Range measure() {
		return renderer.measureButton(this);
	}

	void paint(Graphics g) {
		renderer.paintButton(g, this);
	}
}
