/*
 * Callback that receives an Event for a command, item or key.
 */
package unnamed;

public interface ActionListener {
	void onCommand(Event event);
}
