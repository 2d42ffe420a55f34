/*
 * Wraps an LCDUI screen command with a label and priority; setValue swaps in a new Command object
 * with the same priority, and handleEvent does nothing here.
 */
package unnamed;

public class Action {
	javax.microedition.lcdui.Command command;
	private final int priority;

	public Action(String label) {
		this(label, 1);
	}

	public Action(String label, int priority) {
		this.priority = priority;
		command = new javax.microedition.lcdui.Command(label, javax.microedition.lcdui.Command.SCREEN, priority);
	}

	public void setValue(String label) {
		command = new javax.microedition.lcdui.Command(label, javax.microedition.lcdui.Command.SCREEN, priority);
	}

	public void handleEvent(Event event) {
	}
}
