/*
 * Shows a help screen whose text block starts empty and is filled by a HelpLoader thread started
 * in the constructor. That loader reaches the text block and the header's busy indicator through
 * the two static accessors. Back returns to the form that opened this screen, and the more command
 * opens a web page through the platform request and then ends the application.
 */
package util;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.ActionListener;
import unnamed.Action;
import unnamed.Event;
import unnamed.Form;
import unnamed.HtmlBlock;
import unnamed.Image;
import unnamed.NetworkWaitTask;

public final class HelpScreen
    extends Form
    implements ActionListener
{

    private final Action backCommand = new Action("Tr\u1edf v\u1ec1");

    private final Action moreCommand = new Action("Xem th\u00eam");

    private final Form parent;

    private HtmlBlock helpText;

    private NetworkWaitTask loadingIndicator;

    public HelpScreen(Form form)
    {
        super("Tr\u1ee3 gi\u00fap");
        helpText = new HtmlBlock(null);
        parent = form;
        addCommand(backCommand);
        addCommand(moreCommand);
        loadingIndicator = new NetworkWaitTask(true, getWidth(), getHeight());
        loadingIndicator.start();
        setHeader(loadingIndicator);
        (new HelpLoader(this)).start();
        append(helpText);
        setListener(this);
        try{
        getIconItem().setImage(Image.load("/icontitle.png"));
        } catch (IOException e) {
			e.printStackTrace();
        }
        show();
    }

    public final void onCommand(Event event)
    {
        if(event.getCommand() == backCommand)
            parent.goBack();
        else
        if(event.getCommand() == moreCommand)
            try
            {
                // notifyDestroyed is reached only when the request succeeds; a
                // ConnectionNotFoundException only prints its trace and leaves this screen open.
                Main.midlet.platformRequest("http://publisher.example");
                Main.midlet.notifyDestroyed();
            }
            catch(ConnectionNotFoundException e) {
				e.printStackTrace();
            }
    }

    /**
     * These package-level static accessors let the loader thread reach private fields without a
     * reference to any other member.
     */
    static HtmlBlock getHelpText(HelpScreen helpscreen) {
        return helpscreen.helpText;
    }

    static NetworkWaitTask getLoadingIndicator(HelpScreen helpscreen) {
        return helpscreen.loadingIndicator;
    }

}
