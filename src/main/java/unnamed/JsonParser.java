/*
 * A reader with one character of lookahead over UTF-8 JSON. skip passes whitespace, commas and
 * colons alike, so separators are never checked. take consumes the lookahead and fails at the end
 * of input. readValue returns a JsonObject for a brace and a String for anything else.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

// objects and strings; any other value is read as its text
public final class JsonParser {
	private final Reader reader;
	private int next;

	public JsonParser(InputStream in) throws IOException {
		reader = new InputStreamReader(in, "UTF-8");
		// Reading the first character here primes the lookahead, so skip and take can look at next
		// before consuming it.
		next = reader.read();
	}

	private int skip() throws IOException {
		while(next == ' ' || next == '\n' || next == '\r' || next == '\t' || next == ',' || next == ':') {
			next = reader.read();
		}
		return next;
	}

	private int take() throws IOException {
		int c = next;
		if(c < 0) {
			throw new IOException("end of JSON");
		}
		next = reader.read();
		return c;
	}

	final Object readValue() throws IOException {
		if(skip() == '{') {
			take();
			JsonObject object = new JsonObject();
			while(skip() != '}') {
				// Keys are read as values and cast to String, so a key written as an object fails
				// with ClassCastException.
				String key = (String)readValue();
				object.put(key, readValue());
			}
			take();
			return object;
		}
		StringBuffer text = new StringBuffer();
		if(next == '"') {
			take();
			for(int c; (c = take()) != '"';) {
				if(c == '\\') {
					c = take();
					if(c == 'u') {
						c = Integer.parseInt("" + (char)take() + (char)take() + (char)take() + (char)take(), 16);
					} else if(c == 'n') {
						c = '\n';
					}
				}
				text.append((char)c);
			}
		} else {
			// Unquoted values such as numbers and literals run until whitespace, a comma or a
			// closing brace; for example, "42," yields the string "42".
			while(next > ' ' && next != ',' && next != '}') {
				text.append((char)take());
			}
		}
		return text.toString();
	}
}
