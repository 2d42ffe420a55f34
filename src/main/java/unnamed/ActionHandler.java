/*
 * Callback interface with a plain execute and a key-value execute.
 */
package unnamed;

public interface ActionHandler {
	void execute();

	void execute(String key, String value);
}
