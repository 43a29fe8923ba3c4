/*
 * Drives the CMS article screens under Robolectric against a stub server started once for the
 * class, starting each screen with an ArticleBean placed in the Intent. The favourite and comment
 * tests first store the signed-in user code in PrefsUtils, because the screens act for that user.
 * Each test then checks both the screen and the rows the stub server keeps. For example,
 * favourites are confirmed by counting cmsFavorites rows rather than by trusting the UI alone. The
 * gallery test needs no user.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** CMS articles: detail with favourite on/off, comments posted and listed, favourites, gallery. */
@RunWith(RobolectricTestRunner.class)
public class CmsArticleTest {

    /**
     * Starts the stub server once, before any test of this class; every test reads or writes its
     * tables.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Builds the smallest article the screens need. Type 2 gets the gallery title and any other
     * type the news title, and the path is derived from the id: article(101, 1) gives
     * .../article/101.html.
     */
    private static ArticleBean article(long id, int type) {
        ArticleBean a = new ArticleBean();
        a.setArticleId(id);
        a.setTypeId(type);
        a.setArticleName(type == 2 ? "运动会图集" : "校园安全月启动");
        a.setArticlePath("http://cms.example/cms/article/" + id + ".html");
        return a;
    }

    /** The Intent NewsFragment.jumpNewsShow builds. */
    private static Intent open(Class<?> screen, ArticleBean a) {
        // The extra key is spelled out as a literal, so it must stay equal to the key the screens
        // read the article back from.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ARTICLE_BEAN_FROM_NEWS", a);
    }

    /**
     * Counts the favourite rows stored for one user, so the tests can check the server side of a
     * favourite click.
     */
    private static int favorites(String user) {
        int n = 0;
        for (JsonObject f : StubServer.rows("cmsFavorites")) {
            // A row adds 1 only when both its userId matches and its favorite flag is true; a row
            // for another user, or one switched off, adds 0.
            n += user.equals(f.get("userId").getAsString()) && f.get("favorite").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void favouriteTurnsOnAndOffAndListsInMyFavourites() {
        // The detail screen and the favourites list both act for the user code stored here, and
        // favorites("10001") checks the same code.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", "10001");
        NewsDetailActivity detail = (NewsDetailActivity) AppDriver.start(open(NewsDetailActivity.class, article(101, 1)));
        // The image becomes enabled once the favourite state has loaded; only after that is the
        // unselected start state meaningful to assert.
        assertTrue(AppDriver.runUntil(() -> detail.favImg.isEnabled()));
        assertFalse(detail.favImg.isSelected());
        // One click turns the favourite on, which the server records as exactly one active row for
        // 10001.
        detail.favImg.performClick();
        assertTrue(AppDriver.runUntil(() -> detail.favImg.isSelected()));
        assertEquals(1, favorites("10001"));

        CollectListActivity mine = (CollectListActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), CollectListActivity.class));
        // My favourites must list the article just favourited, by its title.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(mine).contains("校园安全月启动")));
        ((ListView) mine.findViewById(R.id.lv_news)).performItemClick(null, 0, 0);
        // Tapping row 0 of the favourites list opens the detail screen again.
        assertTrue(AppDriver.next(mine) instanceof NewsDetailActivity);

        // The first detail screen is still held, so a second click on it turns the same favourite
        // off; the count drops back to 0 and the cancel toast shows.
        detail.favImg.performClick();
        assertTrue(AppDriver.runUntil(() -> !detail.favImg.isSelected()));
        assertEquals(0, favorites("10001"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentIsPostedThenListedAndAnEmptyOneOrUnknownUserIsRefused() {
        // The same prefs instance is reused later to clear the user code for the refused case.
        PrefsUtils prefs = PrefsUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("edu_user_code", "10001");
        CommentActivity post = (CommentActivity) AppDriver.start(open(CommentActivity.class, article(101, 1)));
        // Saving with nothing typed is refused with the enter-content toast.
        post.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_comment_content)).setText("孩子很喜欢");
        // The counter shows the typed length: 孩子很喜欢 has 5 characters, hence 5字.
        assertTrue(AppDriver.texts(post).contains("5字"));
        post.findViewById(R.id.btn_save).performClick();
        // The posting screen finishes once the comment has been accepted.
        assertTrue(AppDriver.runUntil(post::isFinishing));

        CommentListActivity list = (CommentListActivity) AppDriver.start(open(CommentListActivity.class, article(101, 1)));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(list).contains("孩子很喜欢")));
        ListView rows = (ListView) list.findViewById(R.id.lv_news_comment);
        // Two rows: the comment just posted, plus one other comment for article 101.
        assertEquals(2, rows.getAdapter().getCount());

        // With the user code cleared, posting no longer finishes the screen and instead ends in
        // the failure toast.
        prefs.putString("edu_user_code", "");
        CommentActivity anonymous = (CommentActivity) AppDriver.start(open(CommentActivity.class, article(101, 1)));
        ((EditText) anonymous.findViewById(R.id.et_comment_content)).setText("匿名");
        anonymous.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.runUntil(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void galleryShowsEachImageWithItsTexts() {
        // A type-2 article opens the image gallery, and the indicator reads 1/2 for the first of
        // its two images.
        ArticlesImageActivity gallery = (ArticlesImageActivity) AppDriver.start(open(ArticlesImageActivity.class, article(102, 2)));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(gallery).contains("1/2")));
        assertTrue(AppDriver.texts(gallery).contains("开幕式"));
        ((ViewPager) gallery.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(AppDriver.texts(gallery).contains("接力赛"));
        assertTrue(AppDriver.texts(gallery).contains("2/2"));
    }
}
