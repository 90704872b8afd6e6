/*
 * Runs MainActivity with System.out captured and checks the [VERSION_CHECK] line it prints. When
 * fastcarrace is installed, the line shows the version read from the base APK. When it is missing,
 * the line is a "kupa" message and the activity does not finish.
 */
package com.alderix.versioncodechecker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alderix.Launch;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private MainActivity activity;

    private String launch() {
        PrintStream stdout = System.out;
        // Autoflush pushes each println into the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            // The finally block restores the console even if setup throws.
            System.setOut(stdout);
        }
        return out.toString();
    }

    @Test
    public void printsTheVersionOfTheBaseApkNotOfTheRecord() {
        // The aapt-made .ap_ carries the game's manifest: 755014101 / 1.41.0.
        Launch.installFastCarRace("target/app.ap_", 1, "1.0");
        // The APK's version must win over the recorded 1 / "1.0".
        assertTrue(launch().contains("[VERSION_CHECK] VersionCode : 755014101, VersionName : 1.41.0"));
    }

    @Test
    public void reportsAMissingPackageAndStaysOpen() {
        assertTrue(launch().contains("[VERSION_CHECK] kupa "));
        // The field is still set because launch assigns it before returning.
        assertFalse(activity.isFinishing());
    }
}
