/*
 * Base of every on-screen item: arrange places it and passes the available width in the width
 * field, then measure, implemented by each subclass, replaces width and height. The form walks
 * elements through collect for focus order, keyPressed and fire for input, and expand and collapse
 * on focus changes; paint draws at x and y after layout.
 */
package unnamed;

import java.util.Vector;

public abstract class Element {
	static final DefaultRenderer renderer = new DefaultRenderer();

	int x;
	int y;
	int width;
	int height;
	int left;
	int top;
	final Style style = new Style();
	final Style focusStyle = new Style();
	boolean focusable;
	boolean enabled = true;
	boolean focused;
	boolean highlighted;
	boolean wrapping = true;
	ActionListener listener;

	Element() {
		focusStyle.background = 0xb0d0ff;
	}

	abstract Range measure();

	abstract void paint(Graphics g);

	void arrange(int x, int y, int available) {
		this.x = x;
		this.y = y;
		// measure reads the available width from this field, so it must be set before measure
		// runs.
		width = available;
		Range size = measure();
		width = size.getWidth();
		height = size.getHeight();
	}

	void collect(Vector focusables) {
		if(focusable && enabled) {
			focusables.addElement(this);
		}
	}

	boolean keyPressed(int gameAction) {
		return false;
	}

	void fire() {
		if(listener != null) {
			// Queued through CallbackOwner rather than called here.
			CallbackOwner.send(new ActionListener[] {listener}, new Event(this));
		}
	}

	void expand() {
	}

	void collapse() {
	}

	public final void apply(Graphics g) {
		g.clipRect(x, y, width, height);
		paint(g);
	}

	public final void repaint() {
		// Repaints the whole current form, whether or not this element is on it.
		if(Form.current != null) {
			Form.current.repaint();
		}
	}

	public final Style getStyle() {
		return style;
	}

	public final Style getFocusStyle() {
		return focusStyle;
	}

	public final Style getInnerStyle() {
		// Same object as getStyle; getOuterStyle likewise returns focusStyle.
		return style;
	}

	public final Style getOuterStyle() {
		return focusStyle;
	}

	public final Style getLayoutStyle() {
		// Focused elements lay out and draw with focusStyle, including its margins and padding.
		return focused ? focusStyle : style;
	}

	public final void setStyleName(String name) {
		renderer.applyStyle(this, name);
	}

	public final void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		repaint();
	}

	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public final void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}

	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public final boolean isInverted() {
		return false;
	}

	public final boolean isPressed() {
		return false;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final void setHeight(int height) {
		this.height = height;
	}
}
