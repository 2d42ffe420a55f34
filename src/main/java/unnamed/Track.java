/*
 * An element holding scroll, view and content values, whose measure and paint are both handed to
 * the renderer; it starts with a border Range of 1 by 0.
 */
package unnamed;

final class Track extends Element {
	int scroll;
	int view;
	int content;

	Track() {
		style.border = new Range(1, 0);
	}

	Range measure() {
		return renderer.measureTrack(this);
	}

	void paint(Graphics g) {
		renderer.paintTrack(g, this);
	}
}
