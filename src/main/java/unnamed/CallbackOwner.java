package unnamed;

// a listener call waiting for the dispatch thread: the listeners and what they are told
final class CallbackOwner {
	private Object attachment;
	private Object detachment;

	CallbackOwner(Object attachment, Object detachment) {
		this.attachment = attachment;
		this.detachment = detachment;
	}

	static void send(Object listeners, Object data) {
		Dispatcher.getCurrent().post(new DeferredInvoker(new CallbackOwner(listeners, data)));
	}

	static Object getAttachment(CallbackOwner owner) {
		return owner.attachment;
	}

	static Object getDetachment(CallbackOwner owner) {
		return owner.detachment;
	}

	static void setAttachment(CallbackOwner owner, Object attachment) {
		owner.attachment = attachment;
	}

	static void setDetachment(CallbackOwner owner, Object detachment) {
		owner.detachment = detachment;
	}

	static void newAttachment(CallbackOwner owner, ActionListener[] listeners, Event event) {
		if(event.getCommand() != null) {
			event.getCommand().handleEvent(event);
		}
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onCommand(event);
		}
	}

	static void newAttachment(CallbackOwner owner, ItemListener[] listeners, ItemEvent event) {
		for(int i = 0; i < listeners.length; i++) {
			if(event.action) {
				listeners[i].onItemAction(event.item);
			} else {
				listeners[i].onItemChanged(event.item);
			}
		}
	}

	static void newAttachment(CallbackOwner owner, PointerListener[] listeners, int x, int y) {
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onPointer(x, y);
		}
	}

	static void newAttachment(CallbackOwner owner, KeyListener[] listeners, int keyCode, int gameAction) {
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onKey(keyCode, gameAction);
		}
	}

	static void newAttachment(CallbackOwner owner, MessageListener[] listeners, String message, MessageSource source) {
		for(int i = 0; i < listeners.length; i++) {
			listeners[i].onMessage(message, source);
		}
	}
}
