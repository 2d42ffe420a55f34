/*
 * Source is an Action for commands or an Element for items; key events have a null source and
 * carry keyCode instead.
 */
package unnamed;

public final class Event {
	private final Object source;
	private int keyCode;

	public Event(Object source) {
		this.source = source;
	}

	Event(int keyCode) {
		this(null);
		this.keyCode = keyCode;
	}

	public final Action getCommand() {
		return source instanceof Action ? (Action)source : null;
	}

	public final Object getSource() {
		return source;
	}

	public final Element getItem() {
		return source instanceof Element ? (Element)source : null;
	}

	public final int getKeyCode() {
		return keyCode;
	}
}
