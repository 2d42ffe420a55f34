/*
 * Tests toolkit behaviour inside the running MIDlet: listener callbacks arriving on the dispatch
 * thread in order, commands calling their handler, an error alert handing its choice to a blocked
 * caller, items reacting to the fire key, and a long form scrolling with a matching bar. The
 * MIDlet is first brought to its main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.Device.*;

import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitTest {
	static final StringBuffer heard = new StringBuffer();

	/**
	 * One object implements each listener kind and records every call in heard, or "elsewhere"
	 * when it is called off the dispatch thread.
	 */
	static class Listener implements ActionListener, ItemListener, PointerListener, KeyListener, MessageListener, ActionHandler {
		void hear(String what) {
			heard.append(Dispatcher.getCurrent().isDispatchThread() ? what : "elsewhere").append(' ');
		}
		public void onCommand(Event event) { hear("command"); }
		public void onItemAction(Element item) { hear("action"); }
		public void onItemChanged(Element item) { hear("changed"); }
		public void onPointer(int x, int y) { hear("pointer" + x + y); }
		public void onKey(int keyCode, int gameAction) { hear("key" + keyCode + gameAction); }
		public void onMessage(String message, MessageSource source) { hear(message + source.getUrl()); }
		public void execute() { hear("execute"); }
		public void execute(String key, String value) { hear(key + value); }
	}

	@BeforeClass
	public static void started() throws Exception {
		Device.menu();
	}

	@Test
	public void listenersRunOnTheDispatchThreadAndNowhereElse() throws Exception {
		Listener l = new Listener();
		heard.setLength(0);
		// Sent from the test thread. sync then waits until the dispatcher has run them all.
		CallbackOwner.send(new ActionListener[] {l}, new Event(l));
		// An ItemEvent with true reaches onItemAction once per listener, two here; with false it
		// reaches onItemChanged.
		CallbackOwner.send(new ItemListener[] {l, l}, new ItemEvent(null, true));
		CallbackOwner.send(new ItemListener[] {l}, new ItemEvent(null, false));
		CallbackOwner.send(new PointerListener[] {l}, new int[] {1, 2});
		CallbackOwner.send(new KeyListener[] {l}, new int[] {3, 4});
		// The message listener hears the message plus the source URL, so "m" and "u" give "mu".
		CallbackOwner.send(new MessageListener[] {l}, new Object[] {"m", new HttpSource("u")});
		sync();
		assertEquals("command action action changed pointer12 key34 mu ", heard.toString());
		try {
			// Running the invoker on the test thread instead of the dispatcher must throw
			// IllegalStateException.
			new DeferredInvoker(new CallbackOwner(new ActionListener[] {l}, new Event(l))).run();
			fail();
		} catch(IllegalStateException e) {
		}
	}

	@Test
	public void commandCallsItsHandlerWithItsKeyAndValue() throws Exception {
		Listener l = new Listener();
		heard.setLength(0);
		Form form = new Form("t");
		// A command built with true passes its key and value to execute(key, value). With false it
		// calls execute(), so the two presses give "kv execute ".
		form.addCommand(new Command("k", "v", l, true));
		form.addCommand(new Command("x", "w", l, false));
		form.show();
		press("v");
		press("w");
		assertEquals("kv execute ", heard.toString());
	}

	@Test
	public void errorAlertTellsItsWaitingCallerTheChoice() throws Exception {
		// Each caller blocks in isRetrySelected. Pressing the alert's own retry label returns
		// true, and the label passed to the constructor returns false.
		final boolean[] retry = new boolean[2];
		for(int i = 0; i < 2; i++) {
			final int n = i;
			Thread caller = new Thread() {
				public void run() {
					retry[n] = new ErrorAlert("m", "Đi").isRetrySelected();
				}
			};
			caller.start();
			waitFor("ErrorAlert");
			press(i == 0 ? "Thử lại" : "Đi");
			// join is bounded so that a caller that never wakes cannot hang the test.
			caller.join(5000);
		}
		assertTrue(retry[0]);
		assertFalse(retry[1]);
	}

	@Test
	public void itemsActOnFire() throws Exception {
		Form form = new Form("t");
		AnswerItem check = new AnswerItem("c");
		ToggleGroup group = new ToggleGroup();
		ToggleItem one = new ToggleItem("1");
		ToggleItem two = new ToggleItem("2");
		ChoiceList list = new ChoiceList(new String[] {"a", "b", "c"});
		CountField field = new CountField(3);
		Element[] items = {check, one, two, list, field};
		for(int i = 0; i < items.length; i++) {
			form.append(items[i]);
		}
		group.add(one);
		group.add(two);
		group.setDefault(one);
		form.show();
		// Firing the check item toggles it each time.
		fire(check);
		assertTrue(check.isChecked());
		fire(check);
		assertFalse(check.isChecked());
		// Firing the second toggle selects it in the group, giving index 1.
		fire(two);
		assertEquals(1, group.getSelectedIndex());
		choose(list, 2);
		assertEquals(2, list.getSelectedIndex());
		// After the list, one key -2 moves focus on to the count field.
		key(-2);
		assertTrue(field.focused);
		key(-5);
		TextBox box = textBox();
		box.setString("xyz");
		// commandAction is called directly with the box, to accept its text. The box's maximum
		// size is the count given to the field, 3.
		field.commandAction(null, box);
		assertEquals(3, box.getMaxSize());
		assertEquals("xyz", field.getText());
	}

	@Test
	public void formTallerThanTheScreenScrollsWithItsBar() throws Exception {
		Form form = new Form("t");
		// Forty alerts make the body taller than the screen.
		for(int i = 0; i < 40; i++) {
			form.append(new Alert("line " + i));
		}
		form.show();
		key(-2);
		key(-2);
		assertTrue(scroll() > 0);
		javax.microedition.lcdui.Image screen = javax.microedition.lcdui.Image.createImage(form.getWidth(), form.getHeight());
		form.paint(screen.getGraphics());
		int[] bar = new int[form.getHeight()];
		// Reads the one-pixel column 3 pixels from the right edge.
		screen.getRGB(bar, 0, 1, form.getWidth() - 3, 0, 1, bar.length);
		int title = 0;
		// The first run of bar-coloured pixels is the title. The next pixel of that colour after
		// it is the top of the thumb.
		while((bar[title] & 0xffffff) == 0x3366cc) {
			title++;
		}
		int top = title;
		while((bar[top] & 0xffffff) != 0x3366cc) {
			top++;
		}
		// The thumb top should be scroll * (height - title) / body height + title, within 1 pixel.
		// For example, scroll 40, height 320, title 20 and body 800 give 40*300/800+20 = 35.
		assertEquals(form.scroll * (form.getHeight() - title) / form.body.height + title, top, 1);
	}
}
