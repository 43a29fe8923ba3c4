/*
 * Tests the channel-based news page by placing NewsContainerFragment in MainActivity's container.
 * It checks the subscribed channel tabs, a refresh and an article tap in the visible channel, and
 * channel management. The visible NewsFragment is found among the container's child fragments, and
 * its callbacks are called directly, with null views. Channel management runs as a separate
 * ChannelActivity whose result code 5 is handed back to the main activity by hand. Only after that
 * does the third tab appear.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.stubserver.StubServer;
import com.talvedex.ui.fragment.NewsContainerFragment;
import com.talvedex.ui.fragment.NewsFragment;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older CMS news page: channel tabs, a channel's carousel and articles, and channel management. */
@RunWith(RobolectricTestRunner.class)
public class CmsNewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void channelTabsShowTheChannelsNewsAndChannelManagementAddsATab() {
        // No screen hosts the older news page; the main shell's container does here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsContainerFragment news = new NewsContainerFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, news).commitNow();
        // A fixed 1.5 s run lets the channel list load; at first only two channels are shown, so
        // 家长课堂 must be absent.
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("校园新闻", "教育资讯")));
        assertTrue(!AppDriver.texts(main).contains("家长课堂"));

        // Keeps the first visible NewsFragment found and ignores any later one; if none is
        // visible, school stays null and the refresh call below fails.
        NewsFragment school = null;
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof NewsFragment && f.isVisible()) {
                school = school == null ? (NewsFragment) f : school;
            }
        }
        // A header refresh with a null view is what loads the channel's articles, the gallery
        // article among them.
        school.onHeaderRefresh(null);
        AppDriver.run(2500);
        assertTrue(AppDriver.texts(main).contains("运动会图集"));
        ListView list = (ListView) school.getView().findViewById(R.id.newsList_lv);
        // Three adapter items in all. The search below starts at index 1, so index 0 is never
        // checked; if the title were missing, the loop would run past the last item and getItem
        // would fail.
        assertEquals(3, list.getAdapter().getCount());
        int safety = 1;
        while (!"校园安全月启动".equals(((ArticleBean) list.getAdapter().getItem(safety)).getArticleName())) {
            safety++;
        }
        // Calling onItemClick directly with the found position starts the detail screen, carrying
        // the ArticleBean under NewsFragment.ARTICLE_BEAN_FROM_NEWS.
        school.onItemClick(list, null, safety, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("校园安全月启动", ((ArticleBean) detail.getSerializableExtra(NewsFragment.ARTICLE_BEAN_FROM_NEWS)).getArticleName());

        // The more-columns button lies outside the fragment's own view, hence the lookup from the
        // root view; it starts channel management for a result.
        school.getView().getRootView().findViewById(R.id.button_more_columns).performClick();
        Intent manage = shadowOf(main).getNextStartedActivityForResult().intent;
        ChannelActivity channels = (ChannelActivity) AppDriver.start(manage);
        ListView rows = (ListView) channels.findViewById(R.id.lv_channels);
        // Three channels are offered; checking row 2 adds the one not yet shown.
        assertEquals(3, rows.getAdapter().getCount());
        rows.setItemChecked(2, true);
        channels.findViewById(R.id.btn_channels_done).performClick();
        // Done finishes channel management with result code 5.
        assertEquals(5, shadowOf(channels).getResultCode());
        // Robolectric does not deliver the result by itself, so code 5 is passed to main with the
        // original request intent; after a short run the third tab shows.
        shadowOf(main).receiveResult(manage, 5, null);
        AppDriver.run(500);
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("校园新闻", "教育资讯", "家长课堂")));
    }
}
