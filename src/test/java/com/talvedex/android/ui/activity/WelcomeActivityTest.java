/*
 * Checks the splash screen: it starts NewLauncherActivity and finishes itself. It also reports a
 * first open to StubServer's terminalOpens table, but only when all three saved place tags are
 * present. The report sets the WelcomeStatistics flag in PrefsUtils, and later launches that find
 * the flag set send nothing. Prefs persist between the launches within the test, so the three
 * launches build on one another.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Returns the server's current rows; comparing sizes before and after a launch counts the
     * reports sent.
     */
    private static List<JsonObject> opens() {
        return StubServer.rows("terminalOpens");
    }

    @Test
    public void splashOpensTheHomeScreenAndCloses() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The launch is not immediate, so the test polls with peek, which leaves the Intent queued
        // for getNextStartedActivity to take.
        assertTrue(AppDriver.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewLauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstOpenIsCountedOnceAndOnlyWithAFullPlace() {
        PrefsUtils prefs = PrefsUtils.getInstance(RuntimeEnvironment.getApplication());
        int before = opens().size();
        prefs.putString("tags_string4", "河北省");
        prefs.putString("tags_string5", "河北省石家庄市");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A fixed 1500 ms run gives an asynchronous report time to go out, so an unchanged count
        // shows none was sent without a district.
        AppDriver.run(1500);
        assertEquals("no district, no count", before, opens().size());
        assertFalse(prefs.getBoolean("WelcomeStatistics", false));

        prefs.putString("tags_string6", "河北省石家庄市长安区");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(AppDriver.runUntil(() -> prefs.getBoolean("WelcomeStatistics", false)));
        assertEquals(before + 1, opens().size());
        // Rows are appended, so the new report sits at index before. The parent prefix is stripped
        // from each name: the city tag minus the province gives the short city name, and
        // tags_string6 is rewritten to the short district name.
        JsonObject open = opens().get(before);
        assertEquals("石家庄市", open.get("cityName").getAsString());
        assertEquals("长安区", open.get("districtName").getAsString());
        assertEquals("长安区", prefs.getString("tags_string6"));

        // The flag is now set, so this third launch must leave the count at before + 1.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppDriver.run(1500);
        assertEquals("counted once", before + 1, opens().size());
    }
}
