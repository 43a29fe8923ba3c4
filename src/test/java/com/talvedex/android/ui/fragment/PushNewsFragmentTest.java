/*
 * Opens MainActivity signed in and switches it to the older push page with changeToMainAllPush. It
 * then follows the kuaibo more link, the recommended more-news list and one news page. The
 * more-news list is refreshed both ways, with a server row edited in between, so that the reload
 * must come from the server. The praise count is checked both on screen and in the server row.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.KuaiBoPushListActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.ui.activity.PushNewsActivity;
import com.talvedex.android.ui.activity.PushNewsListActivity;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older push page, in the main shell's place for it (changeToMainAllPush): the kuaibo block
 * and its list, a news section's more-news list, and praising a news item.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNewsFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theOlderPushPageLeadsToTheKuaiboListAndPraisedNews() {
        AppDriver.logIn("parent01", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Called after setup so the shell's container already exists; the page's news loads
        // asynchronously afterwards.
        main.changeToMainAllPush();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(main).contains("长安区实验小学举办冬季运动会")));
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.contains("寒假学生安全提示"));

        main.findViewById(R.id.ll_pushnews_kuaibo_more).performClick();
        Activity kuaibo = AppDriver.next(main);
        assertTrue(kuaibo instanceof KuaiBoPushListActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(kuaibo).contains("预防流感")));
        // The kuaibo list shows only kuaibo items, so an item from the other news section must be
        // absent.
        assertTrue(!AppDriver.texts(kuaibo).contains("交通安全宣传"));

        main.findViewById(R.id.rl_pushnews_recommend_more).performClick();
        Activity more = AppDriver.next(main);
        assertTrue(more instanceof PushNewsListActivity);
        ListView list = (ListView) more.findViewById(R.id.lv_pushnews_list);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(more).contains("长安区实验小学举办冬季运动会")));
        // tapRow clicks the row with this title, and the opened news page receives the title in
        // the TITLE extra.
        AppDriver.tapRow(list, "中小学安全教育日活动启动");
        assertEquals("中小学安全教育日活动启动", AppDriver.next(more).getIntent().getStringExtra("TITLE"));

        // A pull-up finds nothing older and ends quietly; a pull-down shows the newest again.
        PushNewsListActivity moreList = (PushNewsListActivity) more;
        // The refresh handlers accept a null view. A pull-up with nothing older is given 1500 ms,
        // then row 2 is renamed and given a larger publishTime, so the pull-down can only show it
        // by reloading from the server.
        moreList.onFooterRefresh(null);
        AppDriver.run(1500);
        JsonObject renamed = StubServer.rows("news").get(2);
        renamed.addProperty("newsTitle", "新学期开学典礼");
        renamed.addProperty("publishTime", "1484200000000");
        moreList.onHeaderRefresh(null);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(more).contains("新学期开学典礼")));

        JsonObject news = StubServer.rows("news").get(0);
        // The server keeps the count as a string, so it is parsed before comparing.
        int before = Integer.parseInt(news.get("praiseCount").getAsString());
        AppDriver.tapRow(list, "长安区实验小学举办冬季运动会");
        Activity page = AppDriver.next(more);
        assertTrue(page instanceof PushNewsActivity);
        page.findViewById(R.id.img_news_praise).performClick();
        // Praise updates the shown count at once, updates the server row asynchronously, and
        // disables the button so the same page cannot praise twice.
        assertTrue(AppDriver.texts(page).contains(String.valueOf(before + 1)));
        assertTrue(AppDriver.runUntil(() -> Integer.parseInt(news.get("praiseCount").getAsString()) == before + 1));
        assertEquals(false, page.findViewById(R.id.img_news_praise).isEnabled());
    }
}
