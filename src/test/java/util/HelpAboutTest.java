/*
 * Drives the app through the static Device helpers to check the help screen, whose text waitText
 * finds from the server, and the About screen. Each step presses a label or sends a key, then
 * waits for the named screen or text before the next one. Both tests end by asserting ended() and
 * the URL that was printed.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import org.junit.Test;

import unnamed.HttpSource;
import unnamed.LabelItem;

public class HelpAboutTest {
	@Test
	public void helpPageFromTheServerFollowsItsLinks() throws Exception {
		menu();
		// Read before any page loads, so that the later check can require the count to have grown.
		int kb = HttpSource.availableKb();
		press("Trợ giúp");
		HelpScreen help = (HelpScreen)waitFor("HelpScreen");
		waitText("Hướng");
		assertFalse(HelpScreen.getLoadingIndicator(help).isRunning());
		key(-2);
		key(-5);
		assertTrue(scroll() > 0);
		help.setSelectedItem(find("Luật"));
		key(-5);
		waitText("Tốc");
		press("Trở về");
		waitFor("MainMenu");
		press("About");
		waitFor("AboutScreen");
		assertTrue(text().contains("Nhóm Sóng Nhỏ"));
		assertNotNull(((LabelItem)find("Lịch Âm Dương")).getImageData());
		// The help and About pages fetched since the first read must have raised availableKb.
		assertTrue(HttpSource.availableKb() > kb);
		press("Trở về");
		waitFor("MainMenu");
		press("Trợ giúp");
		waitFor("HelpScreen");
		press("Xem thêm");
		assertTrue(ended());
		assertTrue(printed("URL: http://publisher.example"));
	}

	@Test
	public void aboutOpensTheFocusedProductOrTheVendorsSite() throws Exception {
		menu();
		press("About");
		waitFor("AboutScreen");
		key(-2);
		key(-2);
		key(-5);
		assertTrue(ended());
		assertTrue(printed("URL: http://appvendor.example/p2"));
		start();
		waitFor("MainMenu");
		press("About");
		waitFor("AboutScreen");
		press("Xem thêm");
		assertTrue(ended());
		assertTrue(printed("URL: http://appvendor.example"));
	}
}
