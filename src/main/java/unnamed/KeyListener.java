/*
 * A callback that receives a key code together with its game action.
 */
package unnamed;

interface KeyListener {
	void onKey(int keyCode, int gameAction);
}
