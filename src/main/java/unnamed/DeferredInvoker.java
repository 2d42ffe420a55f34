package unnamed;

final class DeferredInvoker implements Runnable {
	
	/**
	 * The owner of the attachment, notification or request for which the delayed request has to be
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
		
		Object attachment = CallbackOwner.getAttachment(owner);
		// The attachment is a listener array and the detachment holds its event data. The array
		// type picks the newAttachment overload, and an unmatched type does nothing.
		if (attachment instanceof ActionListener[]) {
			CallbackOwner.newAttachment(owner, ((ActionListener[]) CallbackOwner.getAttachment(owner)),(Event) CallbackOwner.getDetachment(owner));
		}
		else if (attachment instanceof ItemListener[]) {
			CallbackOwner.newAttachment(owner, ((ItemListener[]) CallbackOwner.getAttachment(owner)),(ItemEvent) CallbackOwner.getDetachment(owner));
		}
		else if (attachment instanceof PointerListener[]) {
			// For pointer and key listeners the detachment is an int array. Its first two entries
			// are passed as separate ints.
			CallbackOwner.newAttachment(owner, ((PointerListener[]) CallbackOwner.getAttachment(owner)),((int[])CallbackOwner.getDetachment(owner))[0],((int[])CallbackOwner.getDetachment(owner))[1]);
		}
		else if (attachment instanceof KeyListener[]) {
			CallbackOwner.newAttachment(owner, ((KeyListener[]) CallbackOwner.getAttachment(owner)),((int[])CallbackOwner.getDetachment(owner))[0],((int[])CallbackOwner.getDetachment(owner))[1]);
		}
		else if (attachment instanceof MessageListener[]) {
			// The detachment is an Object array, with [0] the String and [1] the MessageSource.
			Object[] o = (Object[])CallbackOwner.getDetachment(owner);
			CallbackOwner.newAttachment(owner, ((MessageListener[])CallbackOwner.getAttachment(owner)),(String)o[0], (MessageSource)o[1]);
			// Only the message case clears attachment and detachment afterwards. The other cases
			// leave them in place.
			CallbackOwner.setAttachment(owner, null);
			CallbackOwner.setDetachment(owner, null);
		}
	}

}
