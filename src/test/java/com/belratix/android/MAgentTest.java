package com.belratix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belratix.android.handle.ConfigHandle;
import com.google.gson.JsonObject;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Screens report to MAgent; the SDK sends what they record to its server (the stub server, reached
 * through the manifest's MANA_SERVER) as the server's online config says.
 */
@RunWith(RobolectricTestRunner.class)
public class MAgentTest {

    private static int configs = 0;
    /** Rows the server held before this test: other tests' screens report too. */
    private static int seen = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void screenShownAndLeftReachesTheServerAsBehaviours() throws Exception {
        seen = StubServer.rows("behaviors").size();
        Application app = usePolicy("INTERVAL", "0", "ALL");
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();

        // Real time: PAGE_START is at the server before the screen is left.
        JsonObject start = await("LoginActivity", "PAGE_START");
        assertEquals("LoginActivityUrl", s(start, "uri"));
        assertEquals(MAgent.getUuid(), s(start, "uuid"));
        assertTrue(s(start, "uuid").length() > 0);
        assertEquals("talvedex-android", s(start, "appkey"));
        assertEquals("channel" + configs, s(start, "channel"));
        assertEquals("Android", s(start, "os"));
        assertEquals("MOBILE", s(start, "net"));
        assertEquals(app.getPackageName(), s(start, "app").split("/")[0]);

        screen.pause();
        JsonObject end = await("LoginActivity", "PAGE_END");
        assertEquals("LoginActivityUrl", s(end, "uri"));
        assertTrue(s(end, "extra").startsWith("dur`"));
        assertEquals(s(start, "sess"), s(end, "sess"));
        assertTrue(Long.parseLong(s(end, "time")) >= Long.parseLong(s(start, "time")));

        // The main shell and its left menu report with the same Context: each end is its own.
        Robolectric.buildActivity(com.talvedex.android.ui.activity.MainActivity.class).setup().pause();
        JsonObject mainEnd = await("MainActivity", "PAGE_END");
        assertEquals("MainActivityUrl", s(mainEnd, "uri"));
        assertTrue(s(mainEnd, "extra").startsWith("dur`"));
    }

    @Test
    public void policyDecidesWhenRecordsGoOut() throws Exception {
        // BATCH on any network: a record waits in the file and goes out with the next one's turn.
        seen = StubServer.rows("behaviors").size();
        Context app = usePolicy("BATCH", "86400", "ALL");
        MAgent.onResume(app, "b1Url", null, "batch1");
        MAgent.onResume(app, "b2Url", null, "batch2");
        await("batch1", "PAGE_START");
        Thread.sleep(1500);
        assertNull("the last record waits for the next", find("batch2", "PAGE_START"));

        // The next start sends what was kept; then real time sends each record as it comes.
        usePolicy("INTERVAL", "0", "ALL");
        await("batch2", "PAGE_START");
        MAgent.onResume(app, "r1Url", null, "realtime1");
        await("realtime1", "PAGE_START");

        // Real time on Wi-Fi only: nothing goes out over mobile data; on Wi-Fi all goes at once.
        usePolicy("INTERVAL", "0", "WIFI");
        MAgent.onResume(app, "w1Url", null, "wifi1");
        Thread.sleep(1500);
        assertNull("held back off Wi-Fi", find("wifi1", "PAGE_START"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MAgent.onResume(app, "w2Url", null, "wifi2");
        JsonObject w2 = await("wifi2", "PAGE_START");
        assertEquals("WIFI", s(w2, "net"));
        assertEquals("sent together on Wi-Fi", s(w2, "batch"), s(find("wifi1", "PAGE_START"), "batch"));
        assertNotEquals(s(w2, "batch"), s(find("realtime1", "PAGE_START"), "batch"));
    }

    /** Sets the app's config row on the server, starts the SDK and waits until it took the config. */
    private static Application usePolicy(String policy, String interval, String net) throws Exception {
        String channel = "channel" + (++configs);
        for (JsonObject row : StubServer.rows("sdkConfig")) {
            row.addProperty("sendPolicy", policy);
            row.addProperty("sendInterval", interval);
            row.addProperty("sendNet", net);
            row.addProperty("MANA_CHANNEL", channel);
        }
        Application app = RuntimeEnvironment.getApplication();
        MAgent.init(app);
        ConfigHandle cfg = ConfigHandle.getInstance(app);
        long until = System.currentTimeMillis() + 10000;
        while (!(policy.equals(cfg.getValue("sendPolicy")) && interval.equals(cfg.getValue("sendInterval"))
                && net.equals(cfg.getValue("sendNet")) && channel.equals(cfg.getValue("MANA_CHANNEL")))) {
            assertTrue("config not taken", System.currentTimeMillis() < until);
            Thread.sleep(50);
        }
        // Lets the offline send that follows the config go first.
        Thread.sleep(300);
        return app;
    }

    private static String s(JsonObject row, String field) {
        return row == null || !row.has(field) ? "" : row.get(field).getAsString();
    }

    private static JsonObject find(String page, String event) {
        List<JsonObject> rows = StubServer.rows("behaviors");
        for (JsonObject r : rows.subList(Math.min(seen, rows.size()), rows.size())) {
            if (page.equals(s(r, "page")) && event.equals(s(r, "event"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject await(String page, String event) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        JsonObject r;
        while ((r = find(page, event)) == null) {
            assertTrue(event + " of " + page + " not received", System.currentTimeMillis() < until);
            Thread.sleep(50);
        }
        return r;
    }
}
