/*
 * Keeps the value that parse reads as root, which must be an object or the cast fails; getRoot is
 * null before parse.
 */
package unnamed;

import java.io.IOException;

public final class JsonRequest {
	private JsonObject root;

	public final void parse(JsonParser parser) throws IOException {
		root = (JsonObject)parser.readValue();
	}

	public final JsonObject getRoot() {
		return root;
	}
}
