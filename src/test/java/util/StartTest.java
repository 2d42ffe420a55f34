/*
 * Checks three start-up paths: menu(), server("2.0.0") leading to UpdateForm, and server(null)
 * leading to ErrorAlert. Each press is followed by a wait for the screen that should come next.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import org.junit.Test;

public class StartTest {
	@Test
	public void sameVersionOpensMenuWhoseEntriesOpenTheirScreensAndExitAsks() throws Exception {
		menu();
		press("Thi xe máy");
		waitFor("LicenseTestScreen");
		assertTrue(text().startsWith("Bằng lái xe máy"));
		press("Trở về");
		waitFor("MainMenu");
		press("Thi ô tô");
		waitFor("LicenseTestScreen");
		assertTrue(text().startsWith("Bằng lái ô tô"));
		press("Trở về");
		waitFor("MainMenu");
		press("Thoát");
		waitFor("QuotaAlert");
		// The pattern needs a number starting with 1-9 before "kb", so a zero amount fails; text()
		// is passed as the message to show the actual text on failure.
		assertTrue(text(), text().matches(".*hết [1-9][0-9]*kb.*"));
		press("Không");
		waitFor("MainMenu");
		press("Thoát");
		waitFor("QuotaAlert");
		press("Có");
		assertTrue(ended());
	}

	@Test
	public void anotherVersionOffersTheUpdate() throws Exception {
		server("2.0.0");
		start();
		waitFor("UpdateForm");
		press("Bỏ qua");
		waitFor("MainMenu");
		// A second start after skipping must show UpdateForm again.
		start();
		waitFor("UpdateForm");
		press("Cập nhật");
		assertTrue(printed("URL: http://publisher.example"));
		assertTrue(ended());
	}

	@Test
	public void noServerOffersRetryThatStartsAgainAndExit() throws Exception {
		server(null);
		start();
		waitFor("ErrorAlert");
		assertTrue(text().contains("Kết nối mạng thất bại"));
		press("Thử lại");
		// Retrying passes through SplashScreen before the error returns.
		waitFor("SplashScreen");
		waitFor("ErrorAlert");
		press("Thoát");
		assertTrue(ended());
	}
}
