package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void sameVersionOpensMenuWhoseEntriesOpenTheirScreensAndExitAsks() throws Exception {
        server("1.0.0");
        start();
        waitFor("MainMenu");
        press("Thi xe m\u00e1y");
        waitFor("LicenseTestScreen");
        assertTrue(text().startsWith("B\u1eb1ng l\u00e1i xe m\u00e1y"));
        press("Tr\u1edf v\u1ec1");
        waitFor("MainMenu");
        press("Thi \u00f4 t\u00f4");
        waitFor("LicenseTestScreen");
        assertTrue(text().startsWith("B\u1eb1ng l\u00e1i \u00f4 t\u00f4"));
        press("Tr\u1edf v\u1ec1");
        waitFor("MainMenu");
        press("Tho\u00e1t");
        waitFor("QuotaAlert");
        assertTrue(text(), text().matches(".*h\u1ebft [1-9][0-9]*kb.*"));
        press("Kh\u00f4ng");
        waitFor("MainMenu");
        press("Tho\u00e1t");
        waitFor("QuotaAlert");
        press("C\u00f3");
        assertTrue(ended());
    }

    @Test
    public void anotherVersionOffersTheUpdate() throws Exception {
        server("2.0.0");
        start();
        waitFor("UpdateForm");
        press("B\u1ecf qua");
        waitFor("MainMenu");
        start();
        waitFor("UpdateForm");
        press("C\u1eadp nh\u1eadt");
        assertTrue(output().contains("http://publisher.example"));
        assertTrue(ended());
    }

    @Test
    public void noServerOffersRetryThatStartsAgainAndExit() throws Exception {
        server(null);
        start();
        waitFor("ErrorAlert");
        assertTrue(text().contains("K\u1ebft n\u1ed1i m\u1ea1ng th\u1ea5t b\u1ea1i"));
        press("Th\u1eed l\u1ea1i");
        waitFor("SplashScreen");
        waitFor("ErrorAlert");
        press("Tho\u00e1t");
        assertTrue(ended());
    }
}
