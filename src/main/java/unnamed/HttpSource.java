package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpSource implements MessageSource {
	private static int received;
	private final String url;

	public HttpSource(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	public final InputStream openInput() throws IOException {
		final HttpConnection connection = (HttpConnection)Connector.open(url);
		if(connection.getResponseCode() != HttpConnection.HTTP_OK) {
			connection.close();
			throw new IOException(url + ": " + connection.getResponseCode());
		}
		final InputStream in = connection.openInputStream();
		return new InputStream() {
			public int read() throws IOException {
				int b = in.read();
				if(b >= 0) {
					received++;
				}
				return b;
			}

			public int read(byte[] buffer, int offset, int length) throws IOException {
				int count = in.read(buffer, offset, length);
				if(count > 0) {
					received += count;
				}
				return count;
			}

			public void close() throws IOException {
				in.close();
				connection.close();
			}
		};
	}

	public final byte[] read() throws IOException {
		InputStream in = openInput();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for(int count; (count = in.read(buffer, 0, buffer.length)) > 0;) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	// the kilobytes that the program has read over HTTP, a started one counting whole
	public static int availableKb() {
		return (received + 1023) / 1024;
	}
}
