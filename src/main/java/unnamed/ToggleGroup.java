/*
 * Keeps ToggleItems in order and makes them exclusive: setDefault checks the given item and
 * unchecks every other one, and a null argument unchecks them all. add also points the item back
 * at this group. getSelectedIndex returns the position of the first checked item, or -1 when none
 * is checked.
 */
package unnamed;

import java.util.Vector;

public final class ToggleGroup {
	private final Vector items = new Vector();

	public final void add(ToggleItem item) {
		items.addElement(item);
		item.group = this;
	}

	public final void setDefault(ToggleItem selected) {
		for(int i = 0; i < items.size(); i++) {
			ToggleItem item = (ToggleItem)items.elementAt(i);
			item.setChecked(item == selected);
		}
	}

	public final int getSelectedIndex() {
		for(int i = 0; i < items.size(); i++) {
			if(((ToggleItem)items.elementAt(i)).checked) {
				return i;
			}
		}
		return -1;
	}
}
