/*
 * Starting an exam without activation must show an alert with the price. The activation offered
 * then fails here, so the store stays unactivated. Pressing the exit choice on the second alert
 * ends the MIDlet after the request for the publisher page is printed.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import org.junit.Test;

import unnamed.LicenseStore;

public class ActivationTest {
	@Test
	public void unpaidStartOffersAnActivationThatFailsHereOrExit() throws Exception {
		menu();
		press("Thi xe máy");
		waitFor("LicenseTestScreen");
		press("Bắt Đầu");
		waitFor("ErrorAlert");
		assertTrue(text().contains("10.000vnd"));
		press("Kích hoạt");
		waitFor("LicenseTestScreen");
		assertFalse(new LicenseStore("luatgiaothongregistrs", 2).activated);
		press("Bắt Đầu");
		waitFor("ErrorAlert");
		press("Thoát");
		assertTrue(ended());
		assertTrue(printed("URL: http://publisher.example"));
	}
}
