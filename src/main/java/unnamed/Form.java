/*
 * A full-screen canvas with a title bar, a scrolling body of elements and a scroll track. Key,
 * pointer and command events arrive on the LCDUI thread and are queued through CallbackOwner, with
 * the form as its own key and pointer listener, so focus, scrolling and firing run on the dispatch
 * thread. arrange lays out the body and settles scroll before each paint and focus move, and
 * revealed names one element to bring into view on the next arrange. Form.display must be set
 * before show.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

public class Form extends Canvas implements CommandListener, KeyListener, PointerListener {
	public static Display display;
	/**
	 * The form last shown; Element.repaint and CountField return to it.
	 */
	static Form current;

	private static final Timer TIMER = new Timer();

	String title;
	private final LabelItem icon = new LabelItem("");
	NetworkWaitTask header;
	final ItemGroup body = new ItemGroup(new ItemLayout(2));
	private final Track track = new Track();
	final Vector actions = new Vector();
	private final Hashtable keyListeners = new Hashtable();
	private ActionListener listener;
	private ItemListener itemListener;
	private Transition ticker;
	private boolean sliding;
	private boolean scrollable = true;
	private boolean wrapping = true;
	Element focused;
	private Element revealed;
	int scroll;
	private int gameAction;

	static {
		// Every 50 ms the current form repaints while its ticker slides or its header runs.
		TIMER.schedule(new TimerTask() {
			public void run() {
				Form form = current;
				if(form != null && (form.sliding || form.header != null && form.header.isRunning())) {
					form.repaint();
				}
			}
		}, 50, 50);
	}

	public Form() {
		this("");
	}

	public Form(String title) {
		this.title = title;
		setCommandListener(this);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public final LabelItem getIconItem() {
		return icon;
	}

	public final void setHeader(NetworkWaitTask header) {
		this.header = header;
	}

	public final void removeItem(NetworkWaitTask header) {
		if(this.header == header) {
			this.header = null;
		}
	}

	public final void append(Element item) {
		body.append(item);
	}

	public final void setLayout(ItemLayout layout) {
		body.layout = layout;
	}

	public final void setAlignment(int alignment) {
		body.alignment = alignment;
	}

	public final void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public final void setWrapping(boolean wrapping) {
		this.wrapping = wrapping;
	}

	public final void setTicker(Transition ticker) {
		this.ticker = ticker;
	}

	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public final void setItemStateListener(ItemListener listener) {
		itemListener = listener;
	}

	public final void addKeyListener(int keyCode, ActionListener listener) {
		keyListeners.put(new Integer(keyCode), listener);
	}

	public final void addCommand(Action action) {
		actions.addElement(action);
		addCommand(action.command);
	}

	public final void removeAllCommands() {
		for(int i = 0; i < actions.size(); i++) {
			removeCommand(((Action)actions.elementAt(i)).command);
		}
		actions.removeAllElements();
	}

	public final void setSelectedItem(Element item) {
		// Only focusable items take focus, but any item is scrolled into view; while shown,
		// arrange runs now to move scroll.
		if(item.focusable) {
			focus(item);
		}
		revealed = item;
		if(current == this) {
			arrange();
		}
	}

	public final void show() {
		// Set before the display switch so the timer and Element.repaint target this form.
		current = this;
		if(ticker != null) {
			ticker.start();
			sliding = true;
		}
		display.setCurrent(this);
		repaint();
	}

	public final void goBack() {
		show();
	}

	public final void refresh() {
		repaint();
	}

	public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
		for(int i = 0; i < actions.size(); i++) {
			Action action = (Action)actions.elementAt(i);
			if(action.command == command) {
				// Matches by Command identity, so only the Command object added through addCommand
				// is recognised.
				CallbackOwner.send(listener == null ? new ActionListener[0] : new ActionListener[] {listener}, new Event(action));
			}
		}
	}

	public final void keyPressed(int keyCode) {
		int action = 0;
		try {
			// getGameAction throws for key codes that are not valid; those keep game action 0.
			action = getGameAction(keyCode);
		} catch(IllegalArgumentException e) {
		}
		CallbackOwner.send(new KeyListener[] {this}, new int[] {keyCode, action});
	}

	public final void pointerPressed(int x, int y) {
		CallbackOwner.send(new PointerListener[] {this}, new int[] {x, y});
	}

	public final void onKey(int keyCode, int gameAction) {
		this.gameAction = gameAction;
		handleKeyPressed(keyCode);
	}

	public final void onPointer(int x, int y) {
		Vector items = focusables();
		// Turns screen y into body y: title 20, scroll 100 and a tap at 50 give 130.
		y += scroll - titleHeight();
		for(int i = 0; i < items.size(); i++) {
			Element item = (Element)items.elementAt(i);
			if(x >= item.x && x < item.x + item.width && y >= item.y && y < item.y + item.height) {
				focus(item);
				fire(item);
			}
		}
		repaint();
	}

	// up and down move the focus, or scroll where no focusable item is in sight; fire acts on the focused item
	public void handleKeyPressed(int keyCode) {
		// The focused element sees the key first; an open ChoiceList takes the arrows and fire
		// this way.
		if(focused != null && focused.keyPressed(gameAction)) {
			revealed = focused;
		} else if(gameAction == UP || gameAction == DOWN) {
			move(gameAction == DOWN ? 1 : -1);
		} else if(gameAction == FIRE && focused != null && focused.enabled) {
			fire(focused);
		}
		// A key listener for this code runs as well, whatever the focus handling did.
		ActionListener keyListener = (ActionListener)keyListeners.get(new Integer(keyCode));
		if(keyListener != null) {
			CallbackOwner.send(new ActionListener[] {keyListener}, new Event(keyCode));
		}
		repaint();
	}

	private void fire(Element item) {
		item.fire();
		revealed = item;
		if(itemListener != null) {
			CallbackOwner.send(new ItemListener[] {itemListener}, new ItemEvent(item, true));
		}
	}

	private void move(int direction) {
		int view = arrange();
		Vector items = focusables();
		// With nothing focused, indexOf gives -1, so down starts at the first item and up finds
		// none.
		int index = items.indexOf(focused) + direction;
		Element next = index >= 0 && index < items.size() ? (Element)items.elementAt(index) : null;
		int bottom = Math.max(0, body.height - view);
		// Focus moves only to an item at least partly in view; otherwise it scrolls half a view
		// first: view 200, scroll 0 and content 500 scroll to 100.
		if(next != null && next.y + next.height > scroll && next.y < scroll + view) {
			focus(next);
		} else if(direction > 0 ? scroll < bottom : scroll > 0) {
			scroll = Math.max(0, Math.min(bottom, scroll + direction * view / 2));
		} else if(next != null) {
			focus(next);
		} else if(wrapping && !items.isEmpty()) {
			focus((Element)items.elementAt(direction > 0 ? 0 : items.size() - 1));
		}
	}

	private void focus(Element item) {
		if(focused != null) {
			focused.focused = false;
			focused.collapse();
		}
		focused = item;
		item.focused = true;
		item.expand();
		revealed = item;
		if(itemListener != null) {
			CallbackOwner.send(new ItemListener[] {itemListener}, new ItemEvent(item, false));
		}
	}

	private Vector focusables() {
		Vector items = new Vector();
		body.collect(items);
		return items;
	}

	private int titleHeight() {
		// No title means no bar; otherwise the font height, at least 16, plus 4: font 14 gives 20.
		return title.length() == 0 ? 0 : Math.max(Font.getDefaultFont().getHeight(), 16) + 4;
	}

	// lays the items out and answers the height of the view
	private int arrange() {
		int view = getHeight() - titleHeight();
		body.arrange(0, 0, getWidth());
		track.width = 0;
		// The body is laid out a second time, narrower by the track's width, only when it
		// overflows the view.
		if(scrollable && body.height > view) {
			track.view = view;
			track.arrange(0, 0, 0);
			body.arrange(0, 0, getWidth() - track.width);
		}
		int bottom = Math.max(0, body.height - view);
		// A revealed element outside the view puts its top at the view top, then the clamp holds
		// scroll in range: body 500, view 200 and an item at 450 give 300.
		if(revealed != null && (revealed.y < scroll || revealed.y + revealed.height > scroll + view)) {
			scroll = revealed.y;
		}
		revealed = null;
		scroll = Math.max(0, Math.min(bottom, scroll));
		return view;
	}

	protected void paint(javax.microedition.lcdui.Graphics target) {
		int width = getWidth();
		int height = getHeight();
		target.setColor(0xffffff);
		target.fillRect(0, 0, width, height);
		// A true result from the ticker keeps the timer repainting.
		sliding = ticker != null && ticker.slide(target, width, height);
		Graphics g = new Graphics(target);
		int top = titleHeight();
		int view = arrange();
		target.clipRect(0, top, width, view);
		// Shifts the body so its scroll offset sits just under the title bar; the next translate
		// undoes it.
		target.translate(0, top - scroll);
		body.paint(g);
		target.translate(0, scroll - top);
		if(track.width > 0) {
			track.scroll = scroll;
			track.content = body.height;
			track.x = width - track.width;
			track.y = top;
			track.height = view;
			track.paint(g);
		}
		target.setClip(0, 0, width, height);
		if(top > 0) {
			g.setColor(0x3366cc);
			g.fillRect(0, 0, width, top);
			// The icon is centred for a 16-pixel height and the title starts at x 20.
			g.drawImage(icon.image, 2, (top - 16) / 2);
			g.setColor(0xffffff);
			g.setFont(Font.getDefaultFont());
			g.drawString(title, 20, (top - Font.getDefaultFont().getHeight()) / 2);
			if(header != null) {
				header.deliver(g);
			}
		}
	}
}
