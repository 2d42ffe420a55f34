/*
 * Tests toolkit helpers: animated image frames and scaling, the help screen's waiting animation,
 * the record store, the clock and XML escaping. Before the tests, the MIDlet is brought to its
 * main menu, which also starts the local server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpersTest {
	/**
	 * Paints the image into a size-by-size buffer and returns its pixels with alpha masked off, so
	 * comparisons use plain RGB.
	 */
	private static int[] paint(Image image, int size) {
		javax.microedition.lcdui.Image target = javax.microedition.lcdui.Image.createImage(size, size);
		((AnimatedImage)image).paint(new Graphics(target.getGraphics()));
		int[] pixels = new int[size * size];
		target.getRGB(pixels, 0, size, 0, 0, size, size);
		for(int i = 0; i < pixels.length; i++) {
			pixels[i] &= 0xffffff;
		}
		return pixels;
	}

	@Test
	public void animatedImageShowsItsFramesInTimeAndScalesWithThem() throws Exception {
		// The loop covers both values of the flag written into the header. Only the behaviour
		// after the last frame should differ.
		for(byte cyclic = 1; cyclic >= 0; cyclic--) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(3);
			out.writeInt(0xff000000);
			out.writeInt(0xffff0000);
			out.writeInt(0xff00ff00);
			out.write(new byte[] {0, 2, 0, 2, 3, 0, 0, 1, 44, cyclic, 0, 0, 0, 0});
			out.write(new byte[] {0, 0, 0, 100, 1, 1, 1, 1, 1});
			out.write(new byte[] {0, 0, 0, 100, 0, 0, 0, 1, 2, 2, -1, -1});
			AnimatedImage image = AnimatedImage.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			image.updateFrame();
			// Index 3 is the bottom-right pixel of a 2x2 image.
			assertEquals(0, paint(image, 2)[3]);
			// Sleeps between calls so that time passes and updateFrame reports a new frame.
			Thread.sleep(130);
			assertTrue(image.updateFrame());
			assertEquals(0xff0000, paint(image, 2)[3]);
			Thread.sleep(100);
			assertTrue(image.updateFrame());
			int[] pixels = paint(image, 2);
			assertEquals(0xff0000, pixels[1]);
			assertEquals(0x00ff00, pixels[3]);
			// In a 4-wide image, index 7 ends row 1 and index 8 starts row 2, so scaling keeps the
			// frame's colours in place.
			pixels = paint(image.scale(4, 4), 4);
			assertEquals(0xff0000, pixels[7]);
			assertEquals(0x00ff00, pixels[8]);
			Thread.sleep(100);
			// After the last frame only the cyclic image changes again, back to the first look;
			// the other keeps showing its last frame.
			assertEquals(cyclic == 1, image.updateFrame());
			assertEquals(cyclic == 1 ? 0 : 0x00ff00, paint(image, 2)[3]);
		}
	}

	@BeforeClass
	public static void started() throws Exception {
		Device.menu();
	}

	@Test
	public void waitingAnimationRunsInTheHeaderUntilTheReplyIsIn() throws Exception {
		// With the server stopped, a bare socket on the same port accepts and closes the help
		// request. The load fails, and the header animation must still be removed.
		server(null);
		ServerSocket silent = new ServerSocket(PORT);
		Form help = new util.HelpScreen(Form.current);
		assertTrue(help.header.isRunning());
		silent.accept().close();
		silent.close();
		// The '|' is text()'s separator between texts.
		waitText("thất |bại");
		// The short wait lets the header be cleared after the failure text appears.
		Thread.sleep(200);
		assertNull(help.header);
	}

	@Test
	public void recordStoreKeepsStringsAndReplacesTheFirst() throws Exception {
		// Each helper instance reopens the same named store, so records persist between instances.
		// The order is not asserted, hence the XOR.
		new RecordStoreHelper("t").addRecord("a");
		new RecordStoreHelper("t").addRecord("b");
		String[] names = new RecordStoreHelper("t").getNames();
		assertEquals(2, names.length);
		assertTrue(names[0].equals("a") ^ names[1].equals("a"));
		new RecordStoreHelper("t").updateFirstRecord("c", 0);
		assertEquals("c", new RecordStoreHelper("t").getNames()[0]);
	}

	@Test
	public void clockTellsTimeAndDateInVietnamAndTheMinutes() throws Exception {
		// Expected values are read in GMT+7 just before the clock is created, so both fall in the
		// same minute unless a minute boundary lies between them.
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
		Clock clock = new Clock();
		assertEquals(now.get(Calendar.HOUR_OF_DAY) + "h " + now.get(Calendar.MINUTE) + "'", clock.formatTime());
		assertEquals(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1), clock.formatDate());
		// A new clock reports 1 elapsed minute until setCachedMinutes overrides it.
		assertEquals(1, clock.getElapsedMinutes());
		clock.setCachedMinutes(5);
		assertEquals(5, clock.getElapsedMinutes());
		// Reflection sets the hour on the clock's private calendar to show that formatTime reads
		// that field.
		Field calendar = Clock.class.getDeclaredField("calendar");
		calendar.setAccessible(true);
		((Calendar) calendar.get(clock)).set(Calendar.HOUR_OF_DAY, 15);
		assertTrue(clock.formatTime().startsWith("15h "));
	}

	@Test
	public void escapeXmlEscapesItsFourCharacters() {
		// Only <, >, " and & change; é passes through as it is.
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;é&lt;/a&gt;", HtmlEscape.escapeXml("<a href=\"x\">&é</a>", 0));
	}
}
