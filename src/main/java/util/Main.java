/*
 * MIDlet entry point. It stores itself and its display in statics the screens share, then opens
 * the splash screen. Main.test holds the current exam.
 */
package util;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Exam;
import unnamed.Form;

public final class Main
	extends MIDlet
{

	public static Main midlet;

	public static Exam test;

	protected final void startApp()
	{
		midlet = this;
		Form.display = Display.getDisplay(this);
		new SplashScreen();
	}

	protected final void pauseApp()
	{
	}

	protected final void destroyApp(boolean unconditional)
	{
	}
}
