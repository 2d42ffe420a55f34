/*
 * A focusable Alert with wrapping turned off, carrying decorated and active flags. getDecoration
 * returns the component itself, and refresh only repaints it.
 */
package unnamed;

class TextComponent extends Alert {
	boolean decorated;
	boolean active;

	TextComponent(String text) {
		super(text);
		focusable = true;
		wrapping = false;
	}

	final void setDecorated(boolean decorated) {
		this.decorated = decorated;
	}

	final TextComponent getDecoration() {
		return this;
	}

	final void setActive(boolean active) {
		this.active = active;
	}

	final void refresh() {
		repaint();
	}
}
