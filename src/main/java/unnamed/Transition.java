package unnamed;

public final class Transition {
	private final int type;
	private final boolean reverse;
	private final int duration;
	private long start;

	private Transition(int type, boolean reverse, int duration) {
		this.type = type;
		this.reverse = reverse;
		this.duration = duration;
	}

	// type 0 slides in from the side, 1 from below; reverse from the other side
	public static Transition create(int type, boolean reverse, int duration) {
		return new Transition(type, reverse, duration);
	}

	final void start() {
		start = System.currentTimeMillis();
	}

	// moves g to where the form stands now; true while it still slides
	final boolean slide(javax.microedition.lcdui.Graphics g, int width, int height) {
		long left = duration - (System.currentTimeMillis() - start);
		if(left <= 0) {
			return false;
		}
		int offset = (int)((type == 0 ? width : height) * left / duration);
		if(reverse) {
			offset = -offset;
		}
		g.translate(type == 0 ? offset : 0, type == 0 ? 0 : offset);
		return true;
	}
}
