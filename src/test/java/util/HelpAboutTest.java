package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import org.junit.Test;

import unnamed.HttpSource;
import unnamed.LabelItem;

public class HelpAboutTest {
    @Test
    public void helpPageFromTheServerFollowsItsLinks() throws Exception {
        server("1.0.0");
        start();
        waitFor("MainMenu");
        int kb = HttpSource.availableKb();
        press("Tr\u1ee3 gi\u00fap");
        HelpScreen help = (HelpScreen)waitFor("HelpScreen");
        waitText("H\u01b0\u1edbng");
        assertFalse(HelpScreen.getLoadingIndicator(help).isRunning());
        key(-2);
        key(-5);
        assertTrue(scroll() > 0);
        help.setSelectedItem(find("Lu\u1eadt"));
        key(-5);
        waitText("T\u1ed1c");
        press("Tr\u1edf v\u1ec1");
        waitFor("MainMenu");
        press("About");
        waitFor("AboutScreen");
        assertTrue(text().contains("Nh\u00f3m S\u00f3ng Nh\u1ecf"));
        assertNotNull(((LabelItem)find("L\u1ecbch \u00c2m D\u01b0\u01a1ng")).getImageData());
        assertTrue(HttpSource.availableKb() > kb);
        press("Tr\u1edf v\u1ec1");
        waitFor("MainMenu");
        press("Tr\u1ee3 gi\u00fap");
        waitFor("HelpScreen");
        press("Xem th\u00eam");
        assertTrue(ended());
        assertTrue(output().contains("URL: http://publisher.example"));
    }

    @Test
    public void aboutOpensTheFocusedProductOrTheVendorsSite() throws Exception {
        server("1.0.0");
        start();
        waitFor("MainMenu");
        press("About");
        waitFor("AboutScreen");
        key(-2);
        key(-2);
        key(-5);
        assertTrue(ended());
        assertTrue(output().contains("URL: http://appvendor.example/p2"));
        start();
        waitFor("MainMenu");
        press("About");
        waitFor("AboutScreen");
        press("Xem th\u00eam");
        assertTrue(ended());
        assertTrue(output().matches("(?s).*URL: http://appvendor.example\\s.*"));
    }
}
