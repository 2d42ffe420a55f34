/*
 * An immutable pair of an element and an action flag, both fixed at construction.
 */
package unnamed;

final class ItemEvent {
	final Element item;
	final boolean action;

	ItemEvent(Element item, boolean action) {
		this.item = item;
		this.action = action;
	}
}
