/*
 * Drives the SDK's recommendation screen against the stub server: the SDK waits for its online
 * config, TabLayoutActivity builds one tab per ad spot, and the test calls the page's _CPLUSB
 * bridge by reflection. Steps run in order and reuse the adspot, item and saved state of earlier
 * ones.
 */
package com.belratix.android.activity;

import static com.talvedex.android.AppDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.tools.FileUtils;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.stubserver.StubServer;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The SDK's recommendation lists: one tab per ad spot of the online config, each the downloaded
 * lbm template with the _CPLUSB bridge, whose calls (as the page makes them) fetch the list, open
 * an item's detail page and post marketing records.
 */
@RunWith(RobolectricTestRunner.class)
public class TabLayoutActivityTest {

    /**
     * Started once for the class, before any SDK request goes out.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static Application startSdk() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        MAgent.init(app);
        // Waits up to 10 s of driven looper time until adspots is set, showing the online config
        // arrived.
        assertTrue("config", runUntil(() -> MAgent.chghd.getValue("adspots") != null));
        return app;
    }

    /**
     * Picks the first public method with that name, ignoring parameter types, and casts its result
     * to String, so a void method yields null.
     */
    private static String call(Object bridge, String method, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return (String) m.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    private static int id(String name) {
        return MResource.getIdByName(RuntimeEnvironment.getApplication(), "id", name);
    }

    @Test
    public void listsOpenItemsPostMarketingRecordsAndFallBackToTheCard() throws Exception {
        Application app = startSdk();
        Activity tabs = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        TabLayout tabLayout = (TabLayout) tabs.findViewById(id("tablayout"));
        // Two tabs are expected, titled in the config's ad spot order.
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("校园推荐", tabLayout.getTabAt(0).getText());
        assertEquals("家长课堂", tabLayout.getTabAt(1).getText());

        // The templates come down and unzip; the list shows the lbm page.
        final WebView web = (WebView) tabs.findViewById(id("web"));
        // The lbm template is ready once the WebView's last loaded URL ends with the lbm index
        // page.
        assertTrue("lbm page", runUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/tpl/lbm/index.html")));
        String tpl = LAgent.getTplPath_lbm();
        assertTrue(new String(Files.readAllBytes(new File(tpl + "lbm/index.html").toPath()), "UTF-8").contains("_getCurrentList"));
        // A non-empty _version file marks each of the rem and sub templates as unzipped.
        assertTrue("rem, sub", runUntil(() -> new File(tpl + "rem/_version").length() > 0 && new File(tpl + "sub/_version").length() > 0));

        // What the page asks the bridge for.
        Object bridge = shadowOf(web).getJavascriptInterface("_CPLUSB");
        // The bridge's info names the current ad spot, which the list calls below need.
        JSONObject info = new JSONObject(call(bridge, "_getIntegratedInfo"));
        String adspot = info.getString("adspot");
        assertEquals("talvedex-android", info.getString("appkey"));
        assertEquals(MAgent.getUuid(), info.getString("uuid"));
        // tm joins a time and the ad spot with an underscore; the spot "lbm-01" is expected to
        // return two items, any other spot one.
        JSONObject list = new JSONObject(call(bridge, "_getCurrentList", "{\"tm\":\"0_" + adspot + "\"}"));
        assertEquals(adspot.equals("lbm-01") ? 2 : 1, list.getJSONArray("jsoninfo").length());
        JSONObject item = list.getJSONArray("jsoninfo").getJSONObject(0);
        assertTrue(new JSONObject(call(bridge, "_getTabList", "{\"appkey\":\"talvedex-android\"}")).getJSONArray("tabs").length() == 2);

        // An earlier time is answered from the cache, its pictures kept on the card.
        String cached = call(bridge, "_getCurrentList", "{\"tm\":\"" + (System.currentTimeMillis() + 60000) + "_" + adspot + "\"}");
        // With a time 60 s ahead, the first item keeps the title seen before, and its first
        // picture now points at a file under the SDK's image directory.
        JSONObject first = new JSONObject(cached).getJSONArray("jsoninfo").getJSONObject(0);
        assertEquals(item.getString("title"), first.getString("title"));
        assertTrue(cached, first.getJSONArray("picList").getString(0).startsWith("file:///" + MAgent.getImgPath()));

        // A click opens the detail page, which loads the item and goes back through the page.
        call(bridge, "getItemInfo", item.toString());
        AppDriver.run(100);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), detail.getComponent().getClassName());
        // Started by hand, since Robolectric records started activities without creating them.
        Activity skip = AppDriver.start(detail);
        WebView skipWeb = (WebView) skip.findViewById(id("web_skip"));
        assertEquals(item.getString("uri"), shadowOf(skipWeb).getLastLoadedUrl());
        assertEquals("yes", call(shadowOf(skipWeb).getJavascriptInterface("_CPLUSB"), "isInSDK", "{}"));
        call(shadowOf(skipWeb).getJavascriptInterface("_CPLUSB"), "pageBack");
        // pageBack takes effect only after a looper run, hence AppDriver.run before the check.
        AppDriver.run(100);
        assertTrue(skip.isFinishing());

        // A marketing message shown: one record reaches the server, once.
        int before = StubServer.rows("marketing").size();
        call(bridge, "sendMarketMes", "{\"marketId\":\"m-7\"}");
        // After the count grows, a 500 ms pause gives any duplicate post time to arrive before the
        // exact count is checked.
        assertTrue("marketing", runUntil(() -> StubServer.rows("marketing").size() > before));
        Thread.sleep(500);
        List<JsonObject> rows = StubServer.rows("marketing");
        assertEquals(before + 1, rows.size());
        JsonObject rec = rows.get(before);
        assertEquals("m-7", rec.get("marketId").getAsString());
        assertEquals("arrive", rec.get("market_arrive").getAsString());
        assertEquals("none", rec.get("click").getAsString());
        assertEquals(MAgent.getUuid(), rec.get("uuid").getAsString());

        // Without ad spots in the config the ones kept on the card are shown, without those an error tab.
        MAgent.chghd.setValue("adspots", null);
        Activity fromCard = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        assertEquals(2, ((TabLayout) fromCard.findViewById(id("tablayout"))).getTabCount());

        // Saving an empty value leaves no ad spots anywhere, so the screen shows a "{NULL}" tab
        // and an error text.
        FileUtils.saveProperties("adspots.properties", "key", "", fromCard);
        Activity none = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        assertEquals("{NULL}", ((TabLayout) none.findViewById(id("tablayout"))).getTabAt(0).getText());
        assertTrue(AppDriver.texts(none).contains("ERR! ADSPOT IS NULL!"));
        View back = none.findViewById(id("tv_ma_back"));
        assertEquals("返回", ((TextView) back).getText().toString());
        back.performClick();
        assertTrue(none.isFinishing());
    }
}
