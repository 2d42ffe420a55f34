/*
 * A splash form showing a logo, a site label and a progress bar drawn by the run thread. That
 * thread starts a VersionCheckThread at step 2 and waits for it by holding the bar at step 7.
 * After 20 steps it opens UpdateForm, MainMenu, or an error alert, depending on the flags. The
 * three volatile flags are written by VersionCheckThread through the static setters and read by
 * the run thread.
 */
package util;

import java.io.IOException;

import unnamed.ErrorAlert;
import unnamed.Form;
import unnamed.Image;
import unnamed.LabelItem;
import unnamed.Graphics;
import unnamed.SizedLayout;

public final class SplashScreen
    extends Form
    implements Runnable
{

    /**
     * Field initializers run before the constructor body, so the size is read once, when the form
     * is created.
     */
    private final int screenWidth = getWidth();

    private final int screenHeight = getHeight();

    private final LabelItem progressImage = new LabelItem("");

    private volatile boolean loaded = false;

    private volatile boolean updateAvailable = false;

    private volatile boolean connectionFailed = false;

    public SplashScreen()
    {
        setLayout(new SizedLayout(screenWidth, screenHeight));
        try
        {
            LabelItem logo = new LabelItem(Image.load("/logo.png"));
            logo.setTop(20);
            // For example, a 240-pixel screen gives a left offset of (240 - 110) / 2 - 1 = 64.
            logo.setLeft((screenWidth - 110) / 2 - 1);
            append(logo);
            LabelItem site = new LabelItem("http://publisher.example");
            site.setStyleName("LableThuPhap");
            site.setTop(129);
            // The label is centred using the width of the text in its own style's font.
            site.setLeft((screenWidth - site.getStyle().getFont().stringWidth("http://publisher.example")) / 2);
            append(site);
            progressImage.setTop(screenHeight - 30);
            progressImage.setLeft(20);
            append(progressImage);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The thread starts before show(), so the first bar may be drawn before the form is
        // visible.
        new Thread(this).start();
        show();
    }

    public final void run()
    {
        Image image = null;
        for(int i = 0; i < 20; i++)
        {
            try
            {
                // Each step draws a new bar 40 pixels narrower than the screen and 7 high. With a
                // 200-pixel bar, step i = 4 fills 200 * 5 / 20 - 2 = 48 pixels inside the border.
                image = Image.create(screenWidth - 40, 7, -1);
                Graphics graphics = image.getGraphics();
                graphics.setColor(0xe0e0e0);
                graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
                graphics.setColor(0);
                graphics.drawRect(0, 0, image.getWidth() - 1, image.getHeight() - 1);
                graphics.setColor(0xf8002f);
                graphics.fillRect(1, 1, image.getWidth() * (i + 1) / 20 - 2, image.getHeight() - 2);
                progressImage.setImage(image);
                Thread.sleep(100L);
                if(i == 2) {
                    (new VersionCheckThread(this)).start();
                } else if(i == 7 && !loaded)
                    // hold the progress bar here until the version check has finished
                    i--;
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        }
        // updateAvailable takes precedence. When the check failed, retry builds a new SplashScreen
        // that runs the whole sequence again, and otherwise the app ends.
        if(updateAvailable)
            new UpdateForm();
        else
        if(!connectionFailed)
            new MainMenu();
        else
        if(connectionFailed)
        {
            ErrorAlert erroralert = new ErrorAlert("K\u1ebft n\u1ed1i m\u1ea1ng th\u1ea5t b\u1ea1i. Vui l\u00f2ng th\u1eed l\u1ea1i.");
            if(erroralert.isRetrySelected())
                new SplashScreen();
            else
                Main.midlet.notifyDestroyed();
        }
    }

    /**
     * These package-level setters let VersionCheckThread write the private volatile flags; each
     * returns the value it stored.
     */
    static boolean setUpdateAvailable(SplashScreen splash, boolean flag)
    {
        return splash.updateAvailable = flag;
    }

    static boolean setConnectionFailed(SplashScreen splash, boolean flag)
    {
        return splash.connectionFailed = flag;
    }

    static boolean setLoaded(SplashScreen splash, boolean flag)
    {
        return splash.loaded = true;
    }

}
