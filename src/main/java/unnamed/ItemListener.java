/*
 * Two callbacks, each given the element concerned: one for an action and one for a change.
 */
package unnamed;

public interface ItemListener {
	void onItemAction(Element item);

	void onItemChanged(Element item);
}
