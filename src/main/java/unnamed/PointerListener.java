/*
 * A callback that receives a pointer position as x and y.
 */
package unnamed;

interface PointerListener {
	void onPointer(int x, int y);
}
