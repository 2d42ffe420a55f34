/*
 * A bordered, full-width text line edited in a native TextBox: fire opens the box with the current
 * text, limited to maxSize characters, and any command on it copies the typed string back and
 * shows Form.current again.
 */
package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class CountField extends Alert implements CommandListener {
	private final int maxSize;
	private TextBox box;

	public CountField(int maxSize) {
		super("");
		this.maxSize = maxSize;
		focusable = true;
		size = 100;
		style.border = new Range(1, 1);
		focusStyle.border = style.border;
	}

	void fire() {
		box = new TextBox("", text, maxSize, TextField.ANY);
		box.addCommand(new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1));
		box.setCommandListener(this);
		Form.display.setCurrent(box);
	}

	public final void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
		text = box.getString();
		Form.display.setCurrent(Form.current);
	}

	public final String getText() {
		return text;
	}
}
