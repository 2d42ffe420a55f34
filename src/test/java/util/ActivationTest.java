package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Device.*;

import org.junit.Test;

import unnamed.LicenseStore;

public class ActivationTest {
    @Test
    public void unpaidStartOffersAnActivationThatFailsHereOrExit() throws Exception {
        server("1.0.0");
        start();
        waitFor("MainMenu");
        press("Thi xe m\u00e1y");
        waitFor("LicenseTestScreen");
        press("B\u1eaft \u0110\u1ea7u");
        waitFor("ErrorAlert");
        assertTrue(text().contains("10.000vnd"));
        press("K\u00edch ho\u1ea1t");
        waitFor("LicenseTestScreen");
        assertFalse(new LicenseStore("luatgiaothongregistrs", 2).activated);
        press("B\u1eaft \u0110\u1ea7u");
        waitFor("ErrorAlert");
        press("Tho\u00e1t");
        assertTrue(ended());
        assertTrue(output().contains("URL: http://publisher.example"));
    }
}
