/*
 * Carries a listener array and its data to the dispatch thread: send wraps them in a
 * DeferredInvoker and posts it to the Dispatcher queue, so callers on any thread hand the call off
 * instead of running listeners themselves. The fire overloads deliver one event kind each to every
 * listener in array order, and the static accessors read or replace the pair on an owner.
 */
package unnamed;

// a listener call waiting for the dispatch thread: the listeners and what they are told
final class CallbackOwner {
	private Object listeners;
	private Object data;

	CallbackOwner(Object listeners, Object data) {
		this.listeners = listeners;
		this.data = data;
	}

	static void send(Object listeners, Object data) {
		Dispatcher.getCurrent().post(new DeferredInvoker(new CallbackOwner(listeners, data)));
	}

	static Object getListeners(CallbackOwner owner) {
		return owner.listeners;
	}

	static Object getData(CallbackOwner owner) {
		return owner.data;
	}

	static void setListeners(CallbackOwner owner, Object listeners) {
		owner.listeners = listeners;
	}

	static void setData(CallbackOwner owner, Object data) {
		owner.data = data;
	}

	static void fire(CallbackOwner owner, ActionListener[] listeners, Event event) {
		// A command event first reaches its Action's handleEvent, then the listeners.
		if(event.getCommand() != null) {
			event.getCommand().handleEvent(event);
		}
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onCommand(event);
		}
	}

	static void fire(CallbackOwner owner, ItemListener[] listeners, ItemEvent event) {
		for(int i = 0; i < listeners.length; i++) {
			// action true means the item was fired; false means its focus or value changed.
			if(event.action) {
				listeners[i].onItemAction(event.item);
			} else {
				listeners[i].onItemChanged(event.item);
			}
		}
	}

	static void fire(CallbackOwner owner, PointerListener[] listeners, int x, int y) {
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onPointer(x, y);
		}
	}

	static void fire(CallbackOwner owner, KeyListener[] listeners, int keyCode, int gameAction) {
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onKey(keyCode, gameAction);
		}
	}

	static void fire(CallbackOwner owner, MessageListener[] listeners, String message, MessageSource source) {
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onMessage(message, source);
		}
	}
}
