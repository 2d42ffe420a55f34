/*
 * Reads a bundled resource that holds a count byte followed by that many entries, each a UTF name
 * and an AnimatedImage read from the same stream. The names are kept in order in an array, and the
 * images in a table keyed by name. A missing resource raises an IOException naming it, and the
 * stream is closed even when reading fails.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

final class ResourceLoader {
	private String[] names;
	private Hashtable images = new Hashtable();

	static ResourceLoader load(String resource) throws IOException {
		ResourceLoader loader = new ResourceLoader();
		InputStream in;
		if((in = loader.getClass().getResourceAsStream(resource)) == null) {
			throw new IOException(resource);
		}
		DataInputStream stream = new DataInputStream(in);
		try {
			loader.names = new String[stream.readUnsignedByte()];
			for(int i = 0; i < loader.names.length; i++) {
				// Each image is read straight after its name, so the next entry starts where
				// AnimatedImage.read stops; with a repeated name, the table keeps the later image.
				loader.images.put(loader.names[i] = stream.readUTF(), AnimatedImage.read(stream));
			}
		} finally {
			stream.close();
		}
		return loader;
	}

	String[] getNames() {
		return names;
	}

	/**
	 * Returns null for a name that was not loaded.
	 */
	Image getImage(String name) {
		return (Image)images.get(name);
	}
}
