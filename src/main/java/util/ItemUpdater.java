/*
 * Loads each option string of the screen's question as an image into the matching label on a
 * background thread, then stops the loading indicator.
 */
package util;

import java.io.IOException;

import unnamed.Image;
import unnamed.LabelItem;

final class ItemUpdater
	extends Thread
{

	private final QuestionScreen screen;

	ItemUpdater(QuestionScreen questionscreen)
	{
		screen = questionscreen;
	}

	public final void run()
	{
		LabelItem labels[] = QuestionScreen.getOptionLabels(screen);
		String options[] = screen.question.getOptions();
		for(int i = 0; i < labels.length; i++)
			try
			{
				// A failed image leaves that label unchanged, and the loop goes on.
				labels[i].setImage(Image.load(options[i]));
			} catch (IOException e) {
				e.printStackTrace();
			}
		screen.stopLoadingIndicator();
	}
}
