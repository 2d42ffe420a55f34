/*
 * Holds the static state the UI tests share: one port used both as the HTTP proxy and by a
 * separately started server process, and a buffer that captures standard output. A test starts the
 * server and launches the program. It then waits with waitFor and sync until the dispatcher is
 * idle and the wanted screen is shown, before pressing commands, sending keys or reading texts.
 * Texts come from a depth-first walk of the form's items.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.TextBox;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the MIDlet in the headless emulator against the stand-in server from stubs/, and drives the shown form.
public final class Device {
	/**
	 * Chosen by opening and closing a socket on port 0. The same number feeds the proxy settings
	 * and the server process.
	 */
	public static final int PORT = freePort();
	static final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private static Process server;

	static {
		// The hook kills any server process still running when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				if(server != null) {
					server.destroy();
				}
			}
		});
		// Done in the static block, so proxy and captured output are in place before any test
		// launches the program. The proxy sends the program's HTTP requests to the local server
		// whatever host they name.
		System.setOut(new PrintStream(log, true));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + PORT);
	}

	private static int freePort() {
		try {
			ServerSocket socket = new ServerSocket(0);
			socket.close();
			return socket.getLocalPort();
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

	// starts the server with that version, or stops it (null)
	public static void server(String version) throws Exception {
		if(server != null) {
			server.destroy();
			// Waiting for exit frees the port before a new server binds it.
			server.waitFor();
			server = null;
		}
		if(version != null) {
			server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/Server.java", "" + PORT, version).redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
			// Tries to connect up to 100 times, 100 ms apart, and fails the test if the server
			// never listens.
			for(int i = 0; ; i++) {
				try {
					new Socket("127.0.0.1", PORT).close();
					return;
				} catch(Exception e) {
					Assert.assertTrue("server start", i < 100);
					Thread.sleep(100);
				}
			}
		}
	}

	public static Form start() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", "src/main/app.jad", "util.Main"});
		return waitFor("SplashScreen");
	}

	public static Form menu() throws Exception {
		server("1.0.0");
		start();
		return waitFor("MainMenu");
	}

	public static Form waitFor(String screen) throws Exception {
		// Up to 150 tries, 100 ms apart. A screen counts only when its class name ends with the
		// given simple name and the display really shows it.
		for(int i = 0; i < 150; i++) {
			sync();
			if(Form.current != null && Form.current.getClass().getName().endsWith("." + screen) && Form.display.getCurrent() == Form.current) {
				return Form.current;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + screen + ", but " + Form.current);
	}

	// waits until the dispatch thread has nothing left to do
	public static void sync() throws InterruptedException {
		// The one-element array is both the lock and the result the posted probe writes.
		final boolean[] idle = new boolean[1];
		while(!idle[0]) {
			synchronized(idle) {
				// The probe runs after the work queued ahead of it and reports whether anything is
				// left. The loop repeats until the queue is found empty, and also after a 5 s
				// timeout.
				Dispatcher.getCurrent().post(new Runnable() {
					public void run() {
						synchronized(idle) {
							idle[0] = Dispatcher.getCurrent().queue.isEmpty();
							idle.notify();
						}
					}
				});
				idle.wait(5000);
			}
		}
	}

	public static void press(String label) throws InterruptedException {
		Form form = Form.current;
		for(int i = 0; i < form.actions.size(); i++) {
			// Finds the command by its label and calls commandAction directly, then syncs so its
			// effects are done before returning.
			javax.microedition.lcdui.Command command = ((Action)form.actions.elementAt(i)).command;
			if(command.getLabel().equals(label)) {
				form.commandAction(command, form);
				sync();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + form.title);
	}

	public static void key(int keyCode) throws InterruptedException {
		Form.current.keyPressed(keyCode);
		sync();
	}

	public static void fire(Element item) throws InterruptedException {
		Form.current.setSelectedItem(item);
		key(-5);
	}

	// fires a choice list and picks the row at that index
	public static void choose(Element list, int index) throws InterruptedException {
		fire(list);
		// Fires the list, sends key -2 index times, then fires again to pick that row.
		for(int i = 0; i < index; i++) {
			key(-2);
		}
		key(-5);
	}

	// waits for the TextBox that a count field opens
	public static TextBox textBox() throws InterruptedException {
		while(!(Form.display.getCurrent() instanceof TextBox)) {
			Thread.sleep(50);
		}
		return (TextBox)Form.display.getCurrent();
	}

	// the title and every text of the shown form
	public static String text() {
		Vector items = new Vector();
		all(Form.current.body, items);
		// Texts are joined after the title with '|', so a form titled T with alerts a and b gives
		// "T|a|b".
		StringBuffer text = new StringBuffer(Form.current.title);
		for(int i = 0; i < items.size(); i++) {
			if(items.elementAt(i) instanceof Alert) {
				text.append('|').append(((Alert)items.elementAt(i)).text);
			}
		}
		return text.toString();
	}

	/**
	 * Depth-first: each element is added before the children of a group, so the order follows the
	 * nesting.
	 */
	public static Vector all(ItemGroup group, Vector items) {
		for(int i = 0; i < group.items.size(); i++) {
			items.addElement(group.items.elementAt(i));
			if(group.items.elementAt(i) instanceof ItemGroup) {
				all((ItemGroup)group.items.elementAt(i), items);
			}
		}
		return items;
	}

	public static void waitText(String part) throws Exception {
		for(int i = 0; i < 100 && !text().contains(part); i++) {
			Thread.sleep(100);
		}
		// Asserts after up to 100 polls, with the current text as the failure message.
		Assert.assertTrue(text(), text().contains(part));
	}

	// the first text of the shown form that starts so
	public static Alert find(String start) {
		Vector items = all(Form.current.body, new Vector());
		for(int i = 0; i < items.size(); i++) {
			if(items.elementAt(i) instanceof Alert && ((Alert)items.elementAt(i)).text.startsWith(start)) {
				return (Alert)items.elementAt(i);
			}
		}
		throw new AssertionError("no " + start + " in " + text());
	}

	public static Element first(Class type) {
		Vector items = all(Form.current.body, new Vector());
		int i = 0;
		// If no element of the type is present, elementAt throws ArrayIndexOutOfBoundsException.
		while(!type.isInstance(items.elementAt(i))) {
			i++;
		}
		return (Element)items.elementAt(i);
	}

	public static int rows(ChoiceList list) {
		return list.items.size();
	}

	public static int scroll() {
		return Form.current.scroll;
	}

	public static boolean ended() throws InterruptedException {
		// Waits up to 5 s for the emulator to stop reporting a util.Main as the current MIDlet.
		for(int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof util.Main; i++) {
			Thread.sleep(100);
		}
		return !(MIDletBridge.getCurrentMIDlet() instanceof util.Main);
	}

	// waits until the program has printed that line; the emulator prints a requested URL from its own thread
	public static boolean printed(String line) throws InterruptedException {
		// The line is used as a regex, so '.' in it matches any character. (?s) lets .* cross line
		// breaks, and \s requires whitespace after the line.
		String pattern = "(?s).*" + line + "\\s.*";
		for(int i = 0; i < 50 && !log.toString().matches(pattern); i++) {
			Thread.sleep(100);
		}
		return log.toString().matches(pattern);
	}
}
