package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;

public final class SmsSender {
	public SmsSender(String number, String text) throws IOException {
		OutputStream out = Connector.openOutputStream("sms://" + number);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
