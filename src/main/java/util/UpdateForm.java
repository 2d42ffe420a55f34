/*
 * Tells the user that a new version exists and offers two commands. The update command asks the
 * platform to open the publisher's page and then ends the MIDlet; the other returns to a new main
 * menu.
 */
package util;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.Action;
import unnamed.ActionListener;
import unnamed.Alert;
import unnamed.Event;
import unnamed.Form;
import unnamed.Image;

public final class UpdateForm
	extends Form
	implements ActionListener
{

	private final Action updateCommand = new Action("C\u1eadp nh\u1eadt");

	private final Action laterCommand = new Action("B\u1ecf qua");

	public UpdateForm()
	{
		super("Phi\u00ean b\u1ea3n m\u1edbi");
		addCommand(updateCommand);
		addCommand(laterCommand);
		try
		{
			getIconItem().setImage(Image.load("/InfoBox.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		append(new Alert("\u0110\u00e3 c\u00f3 phi\u00ean b\u1ea3n m\u1edbi. B\u1ea1n c\u00f3 mu\u1ed1n c\u1eadp nh\u1eadt kh\u00f4ng?"));
		setListener(this);
		show();
	}

	public final void onCommand(Event event)
	{
		if(event.getCommand() == updateCommand)
			try
			{
				// notifyDestroyed runs only if platformRequest returns normally. On
				// ConnectionNotFoundException the trace is printed and the MIDlet stays on this
				// form.
				Main.midlet.platformRequest("http://publisher.example");
				Main.midlet.notifyDestroyed();
			}
			catch(ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		else
		if(event.getCommand() == laterCommand)
			new MainMenu();
	}
}
