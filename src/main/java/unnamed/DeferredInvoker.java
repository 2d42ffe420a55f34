package unnamed;

final class DeferredInvoker implements Runnable {
	
	/**
	 * The owner of the listeners, notification or request for which the delayed request has to be
	 * processed.
	 */
	private final CallbackOwner owner;
	
	/**
	 * DeferredInvoker constructor
	 * 
	 * @param owner The owner of the request, for which a delayed request has to be processed.
	 */
	DeferredInvoker(CallbackOwner owner) {
		this.owner = owner;
	}

	/**
	 * This method executes the delayed request: the stored listeners receive the stored arguments.
	 */
	public final void run() {
		// Must run on the dispatch thread. Any other caller gets an IllegalStateException.
		if(!Dispatcher.getCurrent().isDispatchThread()) {
			throw new IllegalStateException("This method should not be invoked by external code!");
		}
		
		Object listeners = CallbackOwner.getListeners(owner);
		// The listeners are an array, and the data is the event that they are told. The array
		// type picks the fire overload, and an unmatched type does nothing.
		if (listeners instanceof ActionListener[]) {
			CallbackOwner.fire(owner, ((ActionListener[]) CallbackOwner.getListeners(owner)),(Event) CallbackOwner.getData(owner));
		}
		else if (listeners instanceof ItemListener[]) {
			CallbackOwner.fire(owner, ((ItemListener[]) CallbackOwner.getListeners(owner)),(ItemEvent) CallbackOwner.getData(owner));
		}
		else if (listeners instanceof PointerListener[]) {
			// For pointer and key listeners the data is an int array. Its first two entries
			// are passed as separate ints.
			CallbackOwner.fire(owner, ((PointerListener[]) CallbackOwner.getListeners(owner)),((int[])CallbackOwner.getData(owner))[0],((int[])CallbackOwner.getData(owner))[1]);
		}
		else if (listeners instanceof KeyListener[]) {
			CallbackOwner.fire(owner, ((KeyListener[]) CallbackOwner.getListeners(owner)),((int[])CallbackOwner.getData(owner))[0],((int[])CallbackOwner.getData(owner))[1]);
		}
		else if (listeners instanceof MessageListener[]) {
			// The data is an Object array, with [0] the String and [1] the MessageSource.
			Object[] o = (Object[])CallbackOwner.getData(owner);
			CallbackOwner.fire(owner, ((MessageListener[])CallbackOwner.getListeners(owner)),(String)o[0], (MessageSource)o[1]);
			// Only the message case clears listeners and data afterwards. The other cases
			// leave them in place.
			CallbackOwner.setListeners(owner, null);
			CallbackOwner.setData(owner, null);
		}
	}

}
