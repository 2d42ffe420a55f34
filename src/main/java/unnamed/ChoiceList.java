/*
 * A drop-down list: closed, it shows the selected string like a text line with an arrow at the
 * right; fire opens it, and while open it draws up to visibleRows rows below and takes the arrow
 * keys itself. cursor is -1 when closed and otherwise the highlighted row; first is the top row in
 * view.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class ChoiceList extends Alert {
	final Arrow arrow = new Arrow();
	Vector items;
	int cursor = -1;
	int first;
	int visibleRows = 5;
	private int selected;
	private ItemListener selectionListener;

	public ChoiceList(Vector items) {
		super("");
		focusable = true;
		wrapping = false;
		size = 100;
		style.padding[1] = focusStyle.padding[1] = 2;
		style.padding[3] = focusStyle.padding[3] = 14;
		style.border = new Range(1, 1);
		focusStyle.border = style.border;
		setItems(items);
	}

	public ChoiceList(String[] items) {
		this(new Vector());
		for(int i = 0; i < items.length; i++) {
			this.items.addElement(items[i]);
		}
		select(0);
	}

	public final void setItems(Vector items) {
		this.items = items;
		select(0);
	}

	private void select(int index) {
		selected = index;
		text = items.isEmpty() ? "" : (String)items.elementAt(index);
	}

	Range measure() {
		Range closed = super.measure();
		// Open height is one closed-box height per row plus one: closed height 20, 8 items and 5
		// visible rows give 120.
		int rows = cursor < 0 ? 0 : Math.min(visibleRows, items.size());
		return new Range(closed.getWidth(), closed.getHeight() * (rows + 1));
	}

	void paint(Graphics g) {
		int rows = cursor < 0 ? 0 : Math.min(visibleRows, items.size());
		int full = height;
		// Height is cut to one row while the inherited paint runs so it draws only the closed box,
		// then restored.
		int line = height = full / (rows + 1);
		super.paint(g);
		height = full;
		arrow.arrange(x + width - line, y, line);
		arrow.paint(g);
		g.setFont(style.font);
		for(int row = 0; row < rows; row++) {
			int top = y + line * (row + 1);
			g.setColor(first + row == cursor ? focusStyle.background : 0xffffff);
			g.fillRect(x, top, width, line);
			g.setColor(style.fontColor);
			g.drawString((String)items.elementAt(first + row), x + style.padding[1], top + style.padding[0]);
		}
	}

	void fire() {
		cursor = selected;
	}

	boolean keyPressed(int gameAction) {
		// Closed, it returns false so the form handles the key and moves focus instead.
		if(cursor < 0) {
			return false;
		}
		if(gameAction == Canvas.UP && cursor > 0) {
			cursor--;
		} else if(gameAction == Canvas.DOWN && cursor < items.size() - 1) {
			cursor++;
		} else if(gameAction == Canvas.FIRE) {
			select(cursor);
			cursor = -1;
			if(selectionListener != null) {
				CallbackOwner.send(new ItemListener[] {selectionListener}, new ItemEvent(this, false));
			}
		}
		// Slides the window to keep the cursor in view: first 0, cursor 6 and 5 rows give first 2;
		// after closing, cursor -1 resets first to 0.
		first = Math.min(Math.max(first, cursor - visibleRows + 1), Math.max(cursor, 0));
		return true;
	}

	public final void setSelectionListener(ItemListener listener) {
		selectionListener = listener;
	}

	public final void setVisibleRows(int rows) {
		visibleRows = rows;
	}

	public final int getSelectedIndex() {
		return selected;
	}
}
