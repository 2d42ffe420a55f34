/*
 * Asks whether to submit the exam, with a yes and a no command. onCommand records true only for
 * yes, and getSubmitted lets the caller read the choice afterward.
 */
package util;

import java.io.IOException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Alert;
import unnamed.Event;
import unnamed.Image;
import unnamed.Screen;

final class SubmitPrompt
	extends Screen
	implements ActionListener
{

	private final Action yesCommand = new Action("C\u00f3");

	private final Action noCommand = new Action("Kh\u00f4ng");

	private boolean submitted = false;

	SubmitPrompt()
	{
		super("N\u1ed9p b\u00e0i");
		addCommand(yesCommand);
		addCommand(noCommand);
		try {
			getIconItem().setImage(Image.load("/InfoBox.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Alert messageText = new Alert("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn n\u1ed9p b\u00e0i kh\u00f4ng?");
		messageText.setStyleName("TextAlert");
		setAlert(messageText);
		setListener(this);
		layout();
	}

	public final void onCommand(Event event)
	{
		// Every command overwrites the flag, so a later no clears an earlier yes.
		submitted = event.getCommand() == yesCommand;
	}

	final boolean getSubmitted()
	{
		return submitted;
	}
}
