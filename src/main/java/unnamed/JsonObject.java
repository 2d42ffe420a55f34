package unnamed;

import java.util.Vector;

// an object's members in their order; a string value answers getValue as a JsonObject of its text
public final class JsonObject {
	private final Vector keys = new Vector();
	private final Vector items = new Vector();
	private String text;

	public JsonObject() {
	}

	private JsonObject(String text) {
		this.text = text;
	}

	final void put(String key, Object item) {
		keys.addElement(key);
		items.addElement(item);
	}

	public final JsonObject getValue(String key) {
		Object item = items.elementAt(keys.indexOf(key));
		return item instanceof JsonObject ? (JsonObject)item : new JsonObject((String)item);
	}

	public final String asString() {
		return text;
	}

	public final int size() {
		return items.size();
	}

	public final Object getItem(int index) {
		return items.elementAt(index);
	}

	public final Vector getData() {
		return items;
	}
}
