/*
 * Opens BookRLActivity with a book bean built from the stub server's books table, then waits for
 * its chapters field to fill. The free-chapter test binds the app to a real MusicService and
 * registers fake audio for the first chapter's URL. It then follows that chapter into
 * BookRLReadActivity through text, playback, notification, text size, timer and a download
 * recorded by ChapterDao. The paid tests start from the user's integral on the server: one buys
 * chapter 1 for 10 points and then opens chapter 2 at no further cost, and the other ends at
 * PurchaseActivity.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.dao.ChapterDao;
import com.talvedex.android.service.MusicService;
import com.talvedex.android.ui.R;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BookRLActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The book's detail, opened as the book lists open it: the server's book row under "RLBOOK". */
    private static BookRLActivity open(String bookCode) {
        // If several rows share the code the last one wins; if none match, the Intent carries a
        // null book.
        RLBookBean book = null;
        for (com.google.gson.JsonObject row : StubServer.rows("books")) {
            if (bookCode.equals(row.get("bookCode").getAsString())) {
                book = new Gson().fromJson(row, RLBookBean.class);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookRLActivity.class).putExtra("RLBOOK", book);
        BookRLActivity detail = (BookRLActivity) AppDriver.start(intent);
        // The chapters load after the activity starts, so each caller gets a detail page whose
        // chapter list is already filled.
        assertTrue(AppDriver.runUntil(() -> detail.chapters.size() > 0));
        return detail;
    }

    private static void tapChapter(BookRLActivity detail, int position) {
        ListView chapters = (ListView) detail.findViewById(R.id.lv_book_rl_chapters);
        // A null view is enough for performItemClick to reach the list's item listener, with the
        // position also passed as the id.
        chapters.performItemClick(null, position, position);
    }

    @Test
    public void aFreeChapterIsReadAndPlayed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Robolectric hands this service's binder to any bindService call for MusicService, so the
        // reader drives the same instance the test asks isPlaying.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        // MediaInfo(65000, 0) gives a 65000 ms track with no preparation delay. The reader shows
        // it as "/01:05", since 65 s is 1 min 5 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://read.example/book/audio/B001-1.mp3"),
                new ShadowMediaPlayer.MediaInfo(65000, 0));

        BookRLActivity detail = open("B001");
        assertTrue(AppDriver.texts(detail).contains("第三章 狐狸"));
        tapChapter(detail, 0);
        Activity reader = AppDriver.next(detail);
        assertTrue(reader instanceof BookRLReadActivity);
        TextView content = (TextView) reader.findViewById(R.id.tv_bookrl_read_content);
        assertTrue(AppDriver.runUntil(() -> content.getText().toString().contains("小王子住在")));

        reader.findViewById(R.id.btn_bookrl_read_play).performClick();
        // 1.5 s of looper time lets binding, preparing and starting finish before isPlaying is
        // read.
        AppDriver.run(1500);
        assertTrue(service.isPlaying());
        assertEquals("/01:05", ((TextView) reader.findViewById(R.id.tv_bookrl_read_total)).getText().toString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Its notification opens the reader on the chapter that plays.
        Activity fromNotification = AppDriver.start(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
        TextView again = (TextView) fromNotification.findViewById(R.id.tv_bookrl_read_content);
        assertTrue(AppDriver.runUntil(() -> again.getText().toString().contains("小王子住在")));

        reader.findViewById(R.id.rl_bookrl_read_textsize_large).performClick();
        // Dividing the pixel size by scaledDensity turns it back into sp; the large setting must
        // be 24 sp within 0.1.
        assertEquals(24f, content.getTextSize() / reader.getResources().getDisplayMetrics().scaledDensity, 0.1f);

        reader.findViewById(R.id.iv_bookrl_read_timing).performClick();
        reader.findViewById(R.id.bt_bookrl_read_begintiming).performClick();

        reader.findViewById(R.id.btn_bookrl_read_download).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        com.talvedex.android.bean.ChapterBean first = detail.chapters.get(0);
        ChapterDao chapters = ChapterDao.getInstance(reader);
        // The chapter's DAO row is polled until DOWNLOADSTATUS is 1. Its DOWNLOADPATH must then
        // name a non-empty file, so the bytes were written.
        assertTrue(AppDriver.runUntil(() -> chapters.findByCode(first).getDOWNLOADSTATUS() == 1));
        assertTrue(new java.io.File(chapters.findByCode(first).getDOWNLOADPATH()).length() > 0);
    }

    @Test
    public void aPaidChapterNeedsLoginThenCostsPoints() {
        BookRLActivity detail = open("B001");
        tapChapter(detail, 1);
        // Each test starts signed out, so a tap on a paid chapter goes to LoginActivity before any
        // points are asked for.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppDriver.logIn("parent01", "123456");
        // The balance is read from the server before the purchase, so the later checks compare
        // against this value minus 10.
        int points = user("parent01").get("integral").getAsInt();
        tapChapter(detail, 1);
        assertTrue(AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_integral_ok) != null));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the user's current balance as its content.
        assertEquals(String.valueOf(points), ((TextView) dialog.findViewById(R.id.tv_dialog_integral_content)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_integral_ok).performClick();
        assertTrue(AppDriver.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent read = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookRLReadActivity.class.getName(), read.getComponent().getClassName());
        // "POS" carries the tapped chapter's position to the reader: 1 here, 2 for the next tap.
        assertEquals(1, read.getIntExtra("POS", 0));
        assertEquals(points - 10, user("parent01").get("integral").getAsInt());

        // Bought once, the paid chapters open without asking again.
        tapChapter(detail, 2);
        assertTrue(AppDriver.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("POS", 0));
        assertEquals(points - 10, user("parent01").get("integral").getAsInt());
    }

    @Test
    public void tooFewPointsLeadToThePurchaseScreen() {
        AppDriver.logIn("parent02", "654321");
        String points = user("parent02").get("integral").getAsString();
        // Opened a second time, the book comes from the local table; its price comes with its chapters.
        open("B004");
        // The first open stores the book locally, so only this second open goes through the
        // local-table path that the comment describes.
        BookRLActivity detail = open("B004");
        tapChapter(detail, 0);
        assertTrue(AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_integral_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_integral_ok).performClick();
        assertEquals("积分不足，请购买积分", ShadowToast.getTextOfLatestToast());
        assertEquals(PurchaseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The refused purchase must leave the server balance unchanged, compared as strings.
        assertEquals(points, user("parent02").get("integral").getAsString());
    }

    private static com.google.gson.JsonObject user(String name) {
        for (com.google.gson.JsonObject row : StubServer.rows("users")) {
            if (name.equals(row.get("userName").getAsString())) {
                return row;
            }
        }
        return null;
    }
}
