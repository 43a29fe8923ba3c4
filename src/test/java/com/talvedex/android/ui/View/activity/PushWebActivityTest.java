/*
 * Opens the kuaibo and news pages with beans built from the stub server's own table rows, so the
 * extras match what the list screens pass. Reads land in the server's "reads" table, keyed by user
 * code and file-expand code. The teacher test switches logins: parents read KB0002 one at a time,
 * and after each read the teacher's class page and student page must show the new totals. The
 * praise test checks both the page and the server's news row.
 */
package com.talvedex.android.ui.View.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The View generation's kuaibo and news pages, opened by the Intents their callers build: reading
 * a push, the read statistics by class and by student, and praising a news item.
 */
@RunWith(RobolectricTestRunner.class)
public class PushWebActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Scans the table and returns the first row whose field, read as a string, equals value, or
     * null. A row without the field throws a NullPointerException at getAsString.
     */
    private static JsonObject row(String table, String field, String value) {
        for (JsonObject r : StubServer.rows(table)) {
            if (value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }

    /**
     * Counts rows matching both codes exactly, so a read recorded twice gives 2 and fails the == 1
     * checks.
     */
    private static int reads(String userCode, String fileExpandCode) {
        int n = 0;
        for (JsonObject r : StubServer.rows("reads")) {
            n += userCode.equals(r.get("userCode").getAsString()) && fileExpandCode.equals(r.get("fileExpandCode").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** As PushWebActivity.start(context, pushBean) builds it, with a push from the server's list. */
    private static Activity openPush(String fileCode) {
        // Gson fills PushBean straight from the table row, so the extra carries whatever server
        // fields match the bean's field names.
        PushBean push = new Gson().fromJson(row("kuaibo", "fileCode", fileCode), PushBean.class);
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PushWebActivity.class).putExtra("pushBean", push));
    }

    @Test
    public void aParentReadingAPushMarksItRead() {
        AppDriver.logIn("parent01", "123456");
        Activity push = openPush("KB0001");
        assertTrue(AppDriver.texts(push).contains("关于冬季防火安全的通知"));
        assertTrue(AppDriver.texts(push).contains("12"));
        // The read is reported after the page opens, so its count is polled. Opening KB0001 must
        // record exactly one read under KE0001 for user 10001.
        assertTrue(AppDriver.runUntil(() -> reads("10001", "KE0001") == 1));
        // Parents see no read statistics.
        assertFalse(push.findViewById(R.id.ll_kuaibo_readDetail).isShown());
    }

    @Test
    public void aTeacherSeesTheReadStatisticsByClassAndStudent() {
        // One of the class's two students reads the push.
        AppDriver.logIn("parent03", "123456");
        Activity read = openPush("KB0002");
        assertTrue(AppDriver.runUntil(() -> reads("10005", "KE0002") == 1));
        read.finish();
        AppDriver.logIn("teacher01", "123456");
        // The login keeps the teacher's classes when its second request comes back.
        assertTrue(AppDriver.runUntil(() -> !PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).getString("tags_string10").isEmpty()));
        Activity push = openPush("KB0002");
        assertTrue(AppDriver.texts(push).contains("所任班级"));
        push.findViewById(R.id.ll_kuaibo_readDetail).performClick();
        Activity classes = AppDriver.next(push);
        assertTrue(classes instanceof PushReaddetialActivity);
        // The label is readers over class size: one of two students has read, the one logged in as
        // parent03 above.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(classes).contains("一年级一班(1阅/共2人)")));
        assertTrue(AppDriver.texts(classes).contains("学生：1人阅/共2人"));
        assertTrue(AppDriver.texts(classes).contains("所任班级情况"));

        ListView list = (ListView) classes.findViewById(R.id.lv_class_list);
        // A null view with position 0 is enough to fire the list's item listener for the first
        // class, without a laid-out row.
        list.performItemClick(null, 0, 0);
        Activity students = AppDriver.next(classes);
        assertTrue(students instanceof PushClassReadDetialActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(students).contains("赵小亮")));
        assertTrue(AppDriver.texts(students).contains("已阅读1人,未阅读1人"));
        ListView unread = (ListView) students.findViewById(R.id.lv_kuaiboreaddetail_content2);
        // The unread list's adapter holds the names as plain strings, so getItem is compared with
        // the remaining student's name directly.
        assertEquals(1, unread.getAdapter().getCount());
        assertEquals("张小明", unread.getAdapter().getItem(0));

        // Once the whole class has read it, the readers' names still show.
        AppDriver.logIn("parent01", "123456");
        openPush("KB0002");
        assertTrue(AppDriver.runUntil(() -> reads("10001", "KE0002") == 1));
        AppDriver.logIn("teacher01", "123456");
        Activity again = openPush("KB0002");
        again.findViewById(R.id.ll_kuaibo_readDetail).performClick();
        Activity classesAgain = AppDriver.next(again);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(classesAgain).contains("一年级一班(2阅/共2人)")));
        ((ListView) classesAgain.findViewById(R.id.lv_class_list)).performItemClick(null, 0, 0);
        Activity all = AppDriver.next(classesAgain);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(all).contains("已阅读2人,未阅读0人")));
        // The 200 ms run lets the name lists fill after the summary text appears; both names are
        // checked only then.
        AppDriver.run(200);
        assertTrue(AppDriver.texts(all).containsAll(java.util.Arrays.asList("张小明", "赵小亮")));
    }

    @Test
    public void aPraiseOnANewsItemCountsOnce() {
        NewsBean news = new Gson().fromJson(row("news", "newsCode", "N0001"), NewsBean.class);
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class).putExtra("NEWS", news));
        assertTrue(AppDriver.texts(page).containsAll(java.util.Arrays.asList("35", "4")));
        page.findViewById(R.id.img_news_praise).performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("5")));
        // The server row is checked too, so praising moves the count from 4 to 5 both on the page
        // and in the news table.
        assertEquals("5", row("news", "newsCode", "N0001").get("praiseCount").getAsString());
        assertFalse(page.findViewById(R.id.img_news_praise).isEnabled());
    }
}
