package unnamed;

// a plain element one line high; a flow of items breaks its line after it
final class DefaultElement extends Element {
	Range measure() {
		return new Range(0, style.font.getHeight());
	}

	void paint(Graphics g) {
	}
}
