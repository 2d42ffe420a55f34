/*
 * Decodes a stream as UTF-8 and gives XmlParser one character per read, or -1 at the end of the
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class XmlInput {
	private final Reader reader;

	public XmlInput(InputStream in) throws IOException {
		reader = new InputStreamReader(in, "UTF-8");
	}

	final int read() throws IOException {
		return reader.read();
	}
}
