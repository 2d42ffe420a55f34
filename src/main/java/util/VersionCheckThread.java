/*
 * Fetches an XML document over HTTP, reads the text of its "version" child, and compares it with
 * the MIDlet-Version application property. It records on the owning SplashScreen whether the two
 * differ and whether the fetch failed. setLoaded runs last on both paths, so the splash loop held
 * at step 7 can continue.
 */
package util;

import unnamed.HttpSource;
import unnamed.XmlInput;
import unnamed.XmlParser;

final class VersionCheckThread
    extends Thread
{

    private final SplashScreen owner;

    VersionCheckThread(SplashScreen splash)
    {
        owner = splash;
    }

    public final void run()
    {
        try
        {
            XmlParser parser = new XmlParser();
            XmlInput xmlinput = new XmlInput(new HttpSource("http://gt.publisher.example/?md=ch").openInput());
            parser.parse(xmlinput);
            String version = parser.getDocument().getChild("version").getText();
            // The comparison is plain string equality, so any textual difference flags an update.
            if(!version.equals(Main.midlet.getAppProperty("MIDlet-Version")))
                SplashScreen.setUpdateAvailable(owner, true);
            else
                SplashScreen.setUpdateAvailable(owner, false);
            SplashScreen.setConnectionFailed(owner, false);
        }
        catch(Exception e)
        {
            // Any exception, whether from the connection, the parsing or a missing child, is
            // recorded as a connection failure.
            SplashScreen.setConnectionFailed(owner, true);
            e.printStackTrace();
        }
        SplashScreen.setLoaded(owner, true);
    }
}
