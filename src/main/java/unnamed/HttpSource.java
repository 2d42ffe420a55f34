/*
 * Fetches a URL over HTTP through the MIDP Connector into a byte array, and adds every byte read
 * by any instance to one static total. A response other than 200 raises an IOException that
 * carries the URL and the code. The stream and the connection are closed in finally blocks even
 * when reading fails.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpSource implements MessageSource {
	/**
	 * The total is shared by all instances and is never reset in this code.
	 */
	private static int received;
	private final String url;

	public HttpSource(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	// the whole body, read before the connection is closed
	public final InputStream openInput() throws IOException {
		return new ByteArrayInputStream(read());
	}

	public final byte[] read() throws IOException {
		final HttpConnection connection = (HttpConnection)Connector.open(url);
		try {
			if(connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException(url + ": " + connection.getResponseCode());
			}
			InputStream in = connection.openInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				// The loop reads up to 1024 bytes at a time and stops when read returns 0 or -1.
				for(int count; (count = in.read(buffer, 0, buffer.length)) > 0;) {
					received += count;
					out.write(buffer, 0, count);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} finally {
			connection.close();
		}
	}

	// the kilobytes that the program has read over HTTP, a started one counting whole
	public static int availableKb() {
		// For example, 1025 bytes give (1025 + 1023) / 1024 = 2, and 0 bytes give 0.
		return (received + 1023) / 1024;
	}
}
