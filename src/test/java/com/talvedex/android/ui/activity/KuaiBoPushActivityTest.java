/*
 * Exercises the kuaibo push reader as different logged-in users, always reaching it the way a user
 * does: through MainActivity's push list and a tapped row. Results are judged from text on screen
 * and from the stub server's reads and comments tables, counted with a small helper. The class
 * statistics test depends on its own order. A parent's read is recorded first, and only then does
 * a teacher log in and see it counted.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading a kuaibo push from the push page: read mark, comments, and the staff's read statistics. */
@RunWith(RobolectricTestRunner.class)
public class KuaiBoPushActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Opens the push page's kuaibo tab and taps the row with the title, as a user would. */
    private static KuaiBoPushActivity openFromPushPage(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lv_pushnews_kuaibo);
        // The list fills asynchronously, so the tap waits until the adapter exists and holds at
        // least one row.
        assertTrue(AppDriver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        AppDriver.tapRow(list, title);
        return (KuaiBoPushActivity) AppDriver.next(main);
    }

    /**
     * Counts the rows of a stub table whose field, read as a string, equals value. Rows without
     * the field compare as null and are not counted. For example, two reads by user code 10004
     * give 2.
     */
    private static int rows(String table, String field, String value) {
        int n = 0;
        for (JsonObject r : StubServer.rows(table)) {
            n += value.equals(r.get(field) == null ? null : r.get(field).getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aParentReadingAPushMarksItReadAndComments() {
        AppDriver.logIn("parent02", "654321");
        KuaiBoPushActivity push = openFromPushPage("预防流感小知识");
        assertTrue(AppDriver.texts(push).contains("预防流感小知识"));
        // Not read yet: the screen marks it read by itself, once.
        assertTrue(AppDriver.runUntil(() -> rows("reads", "userCode", "10004") == 1));
        // Running 300 ms more and counting again shows that the automatic read mark is not sent
        // twice.
        AppDriver.run(300);
        assertEquals(1, rows("reads", "userCode", "10004"));

        push.findViewById(R.id.img_kuaibo_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sending with the box empty is expected to give a toast instead of posting a comment.
        dialog.getWindow().findViewById(R.id.btn_dialog_comment_send).performClick();
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());

        // The dialog is opened again and fetched again as the latest dialog before text is typed
        // into it.
        push.findViewById(R.id.img_kuaibo_comment).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().findViewById(R.id.et_dialog_comment_write)).setText("孩子们要勤洗手");
        dialog.getWindow().findViewById(R.id.btn_dialog_comment_send).performClick();
        assertTrue(AppDriver.runUntil(() -> rows("comments", "commentContent", "孩子们要勤洗手") == 1));
        // The newest comments row is taken as this comment. It must carry the push's article code
        // and the reader's user code.
        JsonObject comment = StubServer.rows("comments").get(StubServer.rows("comments").size() - 1);
        assertEquals("KB0004", comment.get("articleCode").getAsString());
        assertEquals("10004", comment.get("userCode").getAsString());
    }

    @Test
    public void aTeacherSeesWhoInAClassReadThePush() {
        // One of the class's two students has read the push.
        AppDriver.logIn("parent03", "123456");
        KuaiBoPushActivity read = openFromPushPage("一年级一班家长会通知");
        // This parent's read has to be on the server before the teacher opens the page, or the
        // counts asserted below would be 0.
        assertTrue(AppDriver.runUntil(() -> rows("reads", "userCode", "10005") == 1));
        read.finish();

        AppDriver.logIn("teacher01", "123456");
        KuaiBoPushActivity push = openFromPushPage("一年级一班家长会通知");
        assertTrue(AppDriver.texts(push).contains("1人已阅"));
        push.findViewById(R.id.ll_kuaibo_readDetail).performClick();
        Activity classes = AppDriver.next(push);
        assertTrue(classes instanceof KuaiBoClassListActivity);
        // Each class row shows read over total, so an empty class reads 0 of 0. The student line
        // matches the sum of the rows: 1+0 read out of 2+0.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(classes).contains("一年级一班(1阅/共2人)")));
        assertTrue(AppDriver.texts(classes).contains("一年级二班(0阅/共0人)"));
        assertTrue(AppDriver.texts(classes).contains("学生：1人阅/共2人"));

        ListView list = (ListView) classes.findViewById(R.id.lv_book_shop);
        // Tapping the first class row opens its detail page. The test waits until either of two
        // student names appears, then checks the reader heading and both names.
        list.performItemClick(null, 0, 0);
        Activity detail = AppDriver.next(classes);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(detail).contains("刘小红") || AppDriver.texts(detail).contains("张小明")));
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("已阅读学生(1人)"));
        assertTrue(texts.contains("赵小亮"));
        assertTrue(texts.contains("张小明"));
    }

    @Test
    public void myReadingRecordListsWhatIRead() {
        AppDriver.logIn("parent01", "123456");
        KuaiBoPushActivity push = openFromPushPage("寒假学生安全提示");
        // Waits until the read for this push's file expand code is stored before the page is
        // closed, so the record page has something to list.
        assertTrue(AppDriver.runUntil(() -> rows("reads", "fileExpandCode", "KE0003") > 0));
        push.finish();

        Activity center = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        center.findViewById(R.id.iv_personal_center_collection).performClick();
        Activity record = AppDriver.next(center);
        assertTrue(record instanceof KuaiBoMyYueduListActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(record).contains("寒假学生安全提示")));
        // A push this user never opened must not appear in the record.
        assertTrue("not read", !AppDriver.texts(record).contains("关于冬季防火安全的通知"));
    }
}
