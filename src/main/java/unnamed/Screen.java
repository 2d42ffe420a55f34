/*
 * layout shows the screen, plays the sound chosen by priority when it is above 0, and blocks until
 * run marks the screen done; it then shows again the form that was current before. commandAction
 * posts the screen as a Runnable to the dispatcher, and run sets done and wakes any waiting
 * threads.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

// a modal form: layout() shows it and returns once one of its commands has been handled
public class Screen extends Form implements Runnable {
	/**
	 * Index 0 plays nothing, so priority must stay between 0 and 5.
	 */
	private static final AlertType[] SOUNDS = {null, AlertType.ALARM, AlertType.CONFIRMATION, AlertType.ERROR, AlertType.INFO, AlertType.WARNING};

	private boolean done;
	private int priority;

	public Screen(String title) {
		super(title);
	}

	public final void setAlert(Alert alert) {
		append(alert);
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void layout() {
		Form previous = current;
		show();
		if(priority > 0) {
			SOUNDS[priority].playSound(display);
		}
		Dispatcher dispatcher = Dispatcher.getCurrent();
		// On the dispatch thread, waiting would stop the very thread that has to run the posted
		// task, so it keeps dispatching events itself instead.
		if(dispatcher.isDispatchThread()) {
			while(!done) {
				dispatcher.dispatch();
			}
		} else {
			synchronized(this) {
				while(!done) {
					try {
						wait();
					} catch(InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if(previous != null) {
			previous.show();
		}
	}

	public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
		super.commandAction(command, displayable);
		Dispatcher.getCurrent().post(this);
	}

	public final synchronized void run() {
		done = true;
		notifyAll();
	}
}
