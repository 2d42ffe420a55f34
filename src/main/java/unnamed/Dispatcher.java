package unnamed;

import java.util.Vector;

// the toolkit's own thread: every listener call runs on it, one after another
final class Dispatcher implements Runnable {
	private static Dispatcher current;
	final Vector queue = new Vector();
	private final Thread thread = new Thread(this);

	static synchronized Dispatcher getCurrent() {
		if(current == null) {
			current = new Dispatcher();
			current.thread.start();
		}
		return current;
	}

	final boolean isDispatchThread() {
		return Thread.currentThread() == thread;
	}

	final synchronized void post(Runnable task) {
		queue.addElement(task);
		notifyAll();
	}

	// waits for the next task and runs it
	final void dispatch() {
		Runnable task;
		synchronized(this) {
			while(queue.isEmpty()) {
				try {
					wait();
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
			task = (Runnable)queue.elementAt(0);
			queue.removeElementAt(0);
		}
		try {
			task.run();
		} catch(Throwable e) {
			e.printStackTrace();
		}
	}

	public final void run() {
		while(true) {
			dispatch();
		}
	}
}
