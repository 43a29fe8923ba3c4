/*
 * Checks publishing from the article and essay writing screens against StubServer's sofa table.
 * write opens a screen with WriteFlag false and calls AppDriver.run(300); publish sets the title
 * and content and taps the header's right button. A photo reaches the article screen through the
 * static ImagePickerState lists: the test fills paths before opening the screen and expects the
 * list to be emptied once the article is published.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.views.testpic.ImagePickerState;
import com.talvedex.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Writing an article (with a photo) or an essay, as the sofa and workshop menus open it. */
@RunWith(RobolectricTestRunner.class)
public class SofaWriteActivityTest {

    /**
     * Started once per class, before any screen sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Returns the first row with this title, or null, which
     * anEssayGoesToTheWorkshopAndARefusalIsShown relies on to show that nothing was kept.
     */
    private static JsonObject article(String title) {
        for (JsonObject r : StubServer.rows("sofa")) {
            if (r.get("articleTitle").getAsString().equals(title)) {
                return r;
            }
        }
        return null;
    }

    private static Activity write(Class<? extends Activity> screen) {
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("WriteFlag", false));
        AppDriver.run(300);
        return a;
    }

    /**
     * Both fields are set as TextView, and the header's right button sends them.
     */
    private static void publish(Activity a, String title, String content) {
        ((TextView) a.findViewById(R.id.et_sofa_write_title)).setText(title);
        ((TextView) a.findViewById(R.id.et_sofa_write_content)).setText(content);
        a.findViewById(R.id.tv_basehead_head_right).performClick();
    }

    @Test
    public void anArticleWithAPhotoIsPublishedAndListedAsMine() throws Exception {
        AppDriver.logIn("parent01", "123456");
        // A photo picked in the album screens.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick_01.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The path must be added before the screen opens, which then loads it into
        // ImagePickerState.bitmaps.
        ImagePickerState.paths.add(photo.getPath());

        Activity a = write(SofaWriteActivity.class);
        AppDriver.runUntil(() -> ImagePickerState.bitmaps.size() == 1);
        // An empty title and a content of only spaces each get their prompt, and the screen stays
        // open.
        publish(a, "", "正文");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        publish(a, "我的小猫", "  ");
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        publish(a, "我的小猫", "小猫很可爱。");
        AppDriver.runUntil(a::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // Publishing empties the picked paths.
        assertTrue(ImagePickerState.paths.isEmpty());
        JsonObject row = article("我的小猫");
        assertEquals("10001", row.get("creatorCode").getAsString());
        assertEquals("张小明", row.get("author").getAsString());
        assertEquals("小猫很可爱。", row.get("content").getAsString());
        // Articles are kept with no kind and essays with "essay"; the picked photo gives the row a
        // thumbnailUrl.
        assertNull(row.get("kind"));
        assertNotNull(row.get("thumbnailUrl"));

        // 我的文章 (personal centre, sofa menu) shows it first.
        Activity mine = AppDriver.start(new Intent(a, SofaListActivity.class)
                .putExtra("rankType", "ME").putExtra("titleName", "我的文章"));
        ListView lv = (ListView) mine.findViewById(R.id.lv_sofa);
        // rankType ME lists the user's own articles, three including the new one.
        AppDriver.runUntil(() -> lv.getAdapter().getCount() == 3);
        assertEquals(3, lv.getAdapter().getCount());
        assertTrue(AppDriver.texts(mine).contains("我的小猫"));
    }

    @Test
    public void anEssayGoesToTheWorkshopAndARefusalIsShown() {
        AppDriver.logIn("parent02", "654321");
        Activity a = write(WorkShopWriteActivity.class);
        publish(a, "秋天的树叶", "树叶黄了。");
        AppDriver.runUntil(a::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals("essay", article("秋天的树叶").get("kind").getAsString());
        assertEquals("10004", article("秋天的树叶").get("creatorCode").getAsString());

        // A user the server doesn't know: nothing is kept and the screen stays.
        PrefsUtils.getInstance(a).putString("edu_user_code", "U9999");
        Activity b = write(SofaWriteActivity.class);
        publish(b, "无人认领", "正文");
        AppDriver.runUntil(() -> "发表失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发表失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(article("无人认领"));
        // The refusal leaves the writing screen open.
        assertTrue(!b.isFinishing());
    }
}
