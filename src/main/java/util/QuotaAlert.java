/*
 * Confirmation screen whose message includes the figure from HttpSource.availableKb(). Yes ends
 * the application; no re-shows the given form, or opens a new MainMenu when none was given.
 */
package util;

import java.io.IOException;

import unnamed.ActionListener;
import unnamed.Action;
import unnamed.Alert;
import unnamed.Event;
import unnamed.Form;
import unnamed.Screen;
import unnamed.Image;
import unnamed.ItemLayout;
import unnamed.HttpSource;

public final class QuotaAlert
    extends Screen
    implements ActionListener
{

    private final Action yesCommand = new Action("C\u00f3");

    private final Action noCommand = new Action("Kh\u00f4ng");

    private final Form parent;

    public QuotaAlert(Form form)
    {
        super("Th\u00f4ng b\u00e1o");
        parent = form;
        addCommand(yesCommand);
        addCommand(noCommand);
        try {
            getIconItem().setImage(Image.load("/InfoBox.png"));
        } catch (IOException e) {
			e.printStackTrace();
        }
        StringBuffer stringbuffer = new StringBuffer("B\u1ea1n \u0111\u00e3 s\u1eed d\u1ee5ng h\u1ebft ");

        // The message joins fixed text, the kb value with a "kb. " suffix, and a closing question
        // into one string.
        stringbuffer.append(HttpSource.availableKb()).append("kb. ").append("B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn tho\u00e1t kh\u00f4ng?");
        Alert messageText = new Alert(stringbuffer.toString());
        messageText.setStyleName("TextAlert");
        messageText.setVisible(false);
        setLayout(new ItemLayout(1));
        append(messageText);
        setAlignment(4);
        setListener(this);
        show();
    }

    public final void onCommand(Event event)
    {
        if(event.getCommand() == yesCommand)
            Main.midlet.notifyDestroyed();
        else
        if(event.getCommand() == noCommand)
        {
            // A null parent is allowed here, unlike in the other screens, because this branch
            // falls back to building a fresh MainMenu.
            if(parent != null)
                parent.show();
            else
                new MainMenu();
        }
        System.gc();
    }

}
