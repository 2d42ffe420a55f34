/*
 * Builds the main menu with five commands, each routed back to execute(key, value) with its key,
 * and shows the logo and a line of text.
 */
package util;

import java.io.IOException;

import unnamed.ActionHandler;
import unnamed.Command;
import unnamed.Form;
import unnamed.Image;
import unnamed.LabelItem;

public final class MainMenu
	extends Form
	implements ActionHandler
{

	public MainMenu()
	{
		super("Lu\u1eadt giao th\u00f4ng");
		addCommand(new Command("mt", "Thi xe m\u00e1y", this, true));
		addCommand(new Command("cr", "Thi \u00f4 t\u00f4", this, true));
		addCommand(new Command("help", "Tr\u1ee3 gi\u00fap", this, true));
		addCommand(new Command("about", "About", this, true));
		addCommand(new Command("exit", "Tho\u00e1t", this, true));
		try
		{
			// Both images share one try, so a failed icon also skips the logo. The text line is
			// still appended.
			getIconItem().setImage(Image.load("/icontitle.png"));
			append(new LabelItem(Image.load("/logo.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		append(new LabelItem("\u00d4n thi l\u00fd thuy\u1ebft b\u1eb1ng l\u00e1i xe m\u00e1y v\u00e0 \u00f4 t\u00f4."));
		show();
	}

	public final void execute()
	{
	}

	/**
	 * Dispatches on the command key. "mt" opens a LicenseTestScreen with 0, "cr" with 1, "help"
	 * and "about" open their screens, and any other key, "exit" included, falls through to
	 * QuotaAlert.
	 */
	public final void execute(String key, String value)
	{
		if(key.equals("mt"))
			new LicenseTestScreen(this, 0);
		else
		if(key.equals("cr"))
			new LicenseTestScreen(this, 1);
		else
		if(key.equals("help"))
			new HelpScreen(this);
		else
		if(key.equals("about"))
			new AboutScreen(this);
		else
			new QuotaAlert(this);
	}
}
