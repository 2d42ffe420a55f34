/*
 * Loads the help text from the server on its own thread, then stops the screen's loading
 * indicator, removes it and redraws the screen.
 */
package util;

import unnamed.HttpSource;
import unnamed.NetworkWaitTask;

final class HelpLoader
	extends Thread
{

	private final HelpScreen screen;

	HelpLoader(HelpScreen helpscreen)
	{
		screen = helpscreen;
	}

	public final void run()
	{
		HelpScreen.getHelpText(screen).load(new HttpSource("http://gt.publisher.example/?md=hd"));
		NetworkWaitTask indicator = HelpScreen.getLoadingIndicator(screen);
		indicator.stop();
		screen.removeItem(indicator);
		screen.refresh();
	}
}
