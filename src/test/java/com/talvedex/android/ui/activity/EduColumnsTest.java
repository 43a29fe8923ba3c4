/*
 * Drives the edu pages (module grid, column lists, sound lists, the player and its side lists)
 * against the stub server. Before each test it snapshots every user's points, and after it writes
 * them back, so payments made in one test do not leak into the next. Tests that play audio
 * register a Robolectric-built PlayerService for bindService first. They keep that instance to
 * check what it plays, while screens open one another through started Intents that the helpers
 * pop. Paid content is checked in two places: the points dialog of the column list, and the player
 * moving on to a paid article.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.service.PlayerService;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;
import com.talvedex.ui.fragment.EduVoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The edu page: modules, columns, points for paid columns, the audio player and its lists. */
@RunWith(RobolectricTestRunner.class)
public class EduColumnsTest {

    /**
     * Starts the stub server once for the class; the tests read and change its users, eduArticles
     * and articleViews rows.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Maps user code to seeded points. JUnit builds a new test instance for each test method, so
     * each test fills its own map.
     */
    private final Map<String, Long> seededPoints = new HashMap<>();

    /**
     * Records every user's points before the test, so that givePointsBack can restore them
     * afterwards.
     */
    @Before
    public void audioPlays() {
        for (JsonObject u : StubServer.rows("users")) {
            seededPoints.put(u.get("userCode").getAsString(), u.get("integral").getAsLong());
        }
        // Robolectric's MediaPlayer plays a source only when told how long it is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 10));
    }

    /** Points spent here are given back, so other tests see the seeded users. */
    @After
    public void givePointsBack() {
        // Every user row present at the start gets its recorded points back, whatever the test
        // paid.
        for (JsonObject u : StubServer.rows("users")) {
            u.addProperty("integral", seededPoints.get(u.get("userCode").getAsString()));
        }
    }

    /** The system's part of bindService: the app's PlayerService, created and handed back. */
    private static PlayerService player() {
        // Builds and creates the service through Robolectric, then registers its binder for the
        // PlayerService component. Screens that bind to the service therefore get this very
        // instance, which the test keeps to query the playback state.
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class),
                service.onBind(null));
        return service;
    }

    /**
     * Starts the column list for a module built from a code and a type: columns("M0201", "02")
     * shows the name 模块M0201. A fixed one-second run then lets the columns load.
     */
    private static Activity columns(String module, String type) {
        EduModelBean model = new EduModelBean("", "模块" + module, "", "", type, module);
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), EduColumnActivity.class)
                .putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, model));
        AppDriver.run(1000);
        return a;
    }

    /**
     * Clicks a row, runs 800 ms so that any check started by the click can finish, then returns
     * the activity the click started.
     */
    private static Activity tap(Activity from, int listId, int position) {
        ((ListView) from.findViewById(listId)).performItemClick(null, position, 0);
        AppDriver.run(800);
        return AppDriver.next(from);
    }

    /**
     * Pops the next started Intent and returns its short class name, which is package-relative and
     * starts with a dot, or null if nothing was started. Because the Intent is popped, each call
     * sees a newer start.
     */
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The points dialog of the column list, once a new one shows. */
    private static Dialog payDialog(Dialog old) {
        // Waits for a latest alert dialog that differs from old and holds the points OK view, so a
        // dialog from an earlier step is not taken for the new one; passing null accepts the first
        // such dialog. The wait's result is not checked, so the latest dialog is returned either
        // way.
        AppDriver.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != old && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_integral_ok) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Returns a user's current points by user code, or -1 when no row matches.
     */
    private static long integral(String user) {
        for (JsonObject u : StubServer.rows("users")) {
            if (user.equals(u.get("userCode").getAsString())) {
                return u.get("integral").getAsLong();
            }
        }
        return -1;
    }

    @Test
    public void eduPageShowsModuleTypesModulesAndAModulesColumns() {
        // Extra 5 opens the main shell on the edu page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 5)).setup().get();
        AppDriver.run(1500);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("人民乐教", "乐听", "识字", "国学经典", "睡前故事")));

        ((GridView) main.findViewById(R.id.gv_model_list)).performItemClick(null, 0, 0);
        Activity columns = AppDriver.next(main);
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(columns).containsAll(Arrays.asList("国学经典", "三字经", "唐诗精选", "20")));
        // A sound column opens its article list.
        assertEquals(EduSoundListActivity.class, tap(columns, R.id.lv_educolumn_words, 0).getClass());
    }

    @Test
    public void literacyColumnsAreFreePaidWithPointsOrSentToPurchase() {
        // Module M0201 of type 02 is a literacy module; below, row 0 is the free column and row 1
        // the paid one.
        Activity columns = columns("M0201", "02");
        // Free: straight to the cards; paid: only after signing in.
        ((ListView) columns.findViewById(R.id.lv_educolumn_words)).performItemClick(null, 0, 0);
        assertEquals(".ui.activity.WordLiteracyActivity", opened(columns));
        ((ListView) columns.findViewById(R.id.lv_educolumn_words)).performItemClick(null, 1, 0);
        assertEquals(".ui.activity.LoginActivity", opened(columns));

        // parent01 has 150 points, the column costs 10: the dialog shows them, OK pays once.
        AppDriver.logIn("parent01", "123456");
        ((ListView) columns.findViewById(R.id.lv_educolumn_words)).performItemClick(null, 1, 0);
        // Passing null accepts the first points dialog, which shows parent01's 150 points.
        Dialog dialog = payDialog(null);
        assertEquals("150", ((TextView) dialog.findViewById(R.id.tv_dialog_integral_content)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_integral_ok).performClick();
        // Peeking does not consume the queued start, so opened() can still pop and check it.
        AppDriver.runUntil(() -> shadowOf(columns).peekNextStartedActivity() != null);
        assertEquals(".ui.activity.WordLiteracyActivity", opened(columns));
        // parent01 is user 10001, and 150 - 10 = 140 after one payment.
        assertEquals(140, integral("10001"));
        // Bought: no dialog and no second payment.
        ((ListView) columns.findViewById(R.id.lv_educolumn_words)).performItemClick(null, 1, 0);
        AppDriver.runUntil(() -> shadowOf(columns).peekNextStartedActivity() != null);
        // The second tap opens the cards again, and the points stay at 140.
        assertEquals(".ui.activity.WordLiteracyActivity", opened(columns));
        assertEquals(140, integral("10001"));

        // school01 has none: too few, the purchase screen opens and nothing is paid.
        AppDriver.logIn("school01", "123456");
        ((ListView) columns.findViewById(R.id.lv_educolumn_words)).performItemClick(null, 1, 0);
        // Passing the earlier dialog makes payDialog wait for the new one; confirming with too few
        // points gives the toast and the purchase screen.
        payDialog(dialog).findViewById(R.id.tv_dialog_integral_ok).performClick();
        assertEquals("积分不足，请购买积分", ShadowToast.getTextOfLatestToast());
        assertEquals(".ui.activity.PurchaseActivity", opened(columns));
        // school01 is user 10003 and still has 0 points.
        assertEquals(0, integral("10003"));
    }

    @Test
    public void soundListPlaysThroughThePlayerWithTimerCollectDownloadAndRecording() throws Exception {
        // The service must be registered before the list starts, so that the list and the player
        // bind to it.
        PlayerService service = player();
        EduModelBean model = new EduModelBean("", "国学经典", "", "", "01", "M01");
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), EduSoundListActivity.class)
                .putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, model)
                .putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, column("S0101", "三字经")));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(list).containsAll(Arrays.asList("三字经", "人之初", "苟不教", "昔孟母")));
        // The clock steps the sleep timer by 30 minutes; the fifth tap cancels it.
        for (int i = 0; i < 5; i++) {
            list.findViewById(R.id.btn_basehead_head_right).performClick();
        }
        assertEquals("取消定时", ShadowToast.getTextOfLatestToast());

        // Row 1 is 苟不教, the second article of column S0101.
        Activity play = tap(list, R.id.lv_list_recent, 1);
        play.findViewById(R.id.btn_play_play).performClick();
        AppDriver.run(1500);
        assertTrue(service.isPlaying());
        // Playback uses the article's online URL, in lower case a010102.
        assertTrue(service.isCurrentUrl("http://media.example/cms/upload/audio/a010102.mp3"));
        // The duration /00:05 comes from the 5000 ms that audioPlays' media info provider reports.
        assertTrue(AppDriver.texts(play).containsAll(Arrays.asList("苟不教", "苟不教，性乃迁。教之道，贵以专。", "/00:05")));
        // The notification opens the player on the article that plays.
        NotificationManager nm = (NotificationManager) play.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Notification 0's content intent carries position 1, the row that was tapped.
        Intent back = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(1, back.getIntExtra(EduPlayActivity.EDU_ARTICLE_POSITION_TO_PLAY, -1));
        // The player reports the reader's view of the article.
        assertEquals("A010102", StubServer.rows("articleViews").get(StubServer.rows("articleViews").size() - 1)
                .get("contentCode").getAsString());
        // From 苟不教 (index 1), next moves to 昔孟母, the last article; a second next only shows the
        // last-article toast and keeps a010103 playing.
        play.findViewById(R.id.btn_play_next).performClick();
        play.findViewById(R.id.btn_play_next).performClick();
        assertEquals("已经是最后一篇", ShadowToast.getTextOfLatestToast());
        assertTrue(service.isCurrentUrl("http://media.example/cms/upload/audio/a010103.mp3"));

        // Collect and download 昔孟母; both lists show it, the download plays from its file.
        play.findViewById(R.id.btn_basehead_head_right).performClick();
        play.findViewById(R.id.btn_play_down).performClick();
        list.findViewById(R.id.tv_sound_list_collect).performClick();
        Activity collected = AppDriver.next(list);
        AppDriver.run(500);
        assertTrue(AppDriver.texts(collected).contains("昔孟母"));
        // A pull-up past the last page keeps the list its rows open.
        ((EduCollectListActivity) collected).onFooterRefresh(null);
        // A 1.2 s run lets the pull-up's load finish before row 0 is tapped.
        AppDriver.run(1200);
        ((ListView) collected.findViewById(R.id.lv_edu_collectlist_content)).performItemClick(null, 0, 0);
        // The player started from the collection gets a one-element list holding only the
        // collected article.
        assertEquals(1, ((java.util.List<?>) shadowOf(collected).getNextStartedActivity()
                .getSerializableExtra("EDU_ARTICLE_LIST_TO_PLAY")).size());
        list.findViewById(R.id.tv_sound_list_download).performClick();
        Activity downloads = AppDriver.next(list);
        // The completed tab is clicked once, then clicked again on each poll until its list has
        // exactly one row, because the download may not be finished at first.
        downloads.findViewById(R.id.tv_down_complete).performClick();
        assertTrue(AppDriver.runUntil(() -> {
            downloads.findViewById(R.id.tv_down_complete).performClick();
            return ((ListView) downloads.findViewById(R.id.lv_list_recent)).getCount() == 1;
        }));
        AppDriver.run(200);
        assertTrue(AppDriver.texts(downloads).contains("昔孟母"));
        Activity local = tap(downloads, R.id.lv_list_recent, 0);
        local.findViewById(R.id.btn_play_play).performClick();
        AppDriver.run(500);
        // The playing path is a file on disk with content, and it is also the URL the service
        // reports as current.
        String file = service.getCurrentDownloadPath();
        assertTrue(file, new File(file).length() > 0 && service.isCurrentUrl(file));

        // Record my own reading of it; the recordings list plays it back.
        local.findViewById(R.id.btn_play_record).performClick();
        Activity recorder = AppDriver.next(local);
        // Two taps of the record button, 1.2 s apart, start and then stop a recording.
        recorder.findViewById(R.id.img_record_record).performClick();
        AppDriver.run(1200);
        recorder.findViewById(R.id.img_record_record).performClick();
        list.findViewById(R.id.tv_sound_list_record).performClick();
        Activity recordings = AppDriver.next(list);
        AppDriver.run(300);
        assertTrue(AppDriver.texts(recordings).contains("昔孟母"));
        Activity replay = tap(recordings, R.id.lv_list_recent, 0);
        replay.findViewById(R.id.btn_play_play).performClick();
        AppDriver.run(500);
        // The recording is named after the article title in a recorder folder, with the .3gp
        // extension, and is what the service is playing.
        assertTrue(service.getCurrentRecordPath(), service.getCurrentRecordPath().endsWith("/recorder/昔孟母.3gp")
                && service.isCurrentUrl(service.getCurrentRecordPath()));
    }

    /**
     * Builds the column bean from JSON, so that the upper-case field names map the way the bean
     * declares them; the code and the name are spliced into the JSON text as they are.
     */
    private static EduColumnBean column(String code, String name) {
        return new Gson().fromJson("{\"COLUMNSCODE\":\"" + code + "\",\"COLUMNSNAME\":\"" + name + "\"}",
                EduColumnBean.class);
    }

    @Test
    public void paidArticlesNeedSignInAndPointsBeforeTheyPlay() {
        PlayerService service = player();
        EduModelBean model = new EduModelBean("", "国学经典", "", "", "01", "M01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EduSoundListActivity.class)
                .putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, model)
                .putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, column("S0102", "唐诗精选"));
        // Column S0102 holds paid articles, so its row 0 needs a signed-in user.
        Activity list = AppDriver.start(intent);
        AppDriver.run(1000);
        ((ListView) list.findViewById(R.id.lv_list_recent)).performItemClick(null, 0, 0);
        // Not signed in, a paid article sends the user to login.
        assertEquals(".ui.activity.LoginActivity", opened(list));

        // The player goes on to a paid article only when the server says it is read (paid).
        ArrayList<EduArticleBean> articles = new ArrayList<>();
        // Collects A010103 (昔孟母) and then A010201, in that order. Index 0 therefore plays first,
        // and playNext lands on the paid article.
        for (String code : new String[] {"A010103", "A010201"}) {
            for (JsonObject a : StubServer.rows("eduArticles")) {
                if (code.equals(a.get("CONTENTCODE").getAsString())) {
                    articles.add(new Gson().fromJson(a, EduArticleBean.class));
                }
            }
        }
        AppDriver.logIn("teacher01", "123456");
        // Signed in, the list only asks whether the column is bought: not yet, nothing is paid.
        ((ListView) list.findViewById(R.id.lv_list_recent)).performItemClick(null, 0, 0);
        // teacher01 is user 10002. The list sets the show_payoff_dialog_again preference once it
        // has asked, and the points are still 30.
        assertTrue(AppDriver.runUntil(() -> PrefsUtils.getInstance(list).getBoolean("show_payoff_dialog_again", false)));
        assertEquals(30, integral("10002"));
        // Driving the service directly: play index 0, then move on to the paid article. With 30
        // points it is paid for, leaving 10, and the notification shows 静夜思.
        service.play(articles, 0, EduPlayActivity.ONLINE);
        service.playNext();
        AppDriver.run(800);
        assertEquals("静夜思", playing());
        assertEquals(10, integral("10002"));
        // Bought, the list's paid article opens the player.
        ((ListView) list.findViewById(R.id.lv_list_recent)).performItemClick(null, 0, 0);
        // Now bought, the same row starts the player.
        assertTrue(AppDriver.runUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        assertEquals(".ui.activity.EduPlayActivity", opened(list));

        // school01 has no points, so playNext does not move on and the notification still shows
        // 昔孟母.
        AppDriver.logIn("school01", "123456");
        service.play(articles, 0, EduPlayActivity.ONLINE);
        service.playNext();
        AppDriver.run(800);
        assertEquals("昔孟母", playing());
    }

    /** The title in the player's notification. */
    private static String playing() {
        // Reads EXTRA_TEXT of notification id 0; String.valueOf turns missing text into "null", so
        // a failed assertion still shows a value.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Activity.NOTIFICATION_SERVICE);
        return String.valueOf(shadowOf(nm).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void olderModuleGridAndAudioModulePageOpenAModulesColumns() {
        Activity grid = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), EduModelActivity.class));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(grid).containsAll(Arrays.asList("所有分类", "国学经典", "一年级识字")));
        ((GridView) grid.findViewById(R.id.grid_view)).performItemClick(null, 2, 0);
        Activity columns = AppDriver.next(grid);
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(columns).containsAll(Arrays.asList("一年级识字", "第一单元", "第二单元")));

        // No screen hosts the older audio module page; the main shell's container does here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, new EduVoiceFragment()).commitNow();
        AppDriver.run(1000);
        // Exact list equality: the audio module page's only texts are its two module names, in
        // this order.
        assertEquals(Arrays.asList("国学经典", "睡前故事"), AppDriver.texts(main));
        ((GridView) main.findViewById(R.id.edu_list_gv)).performItemClick(null, 1, 0);
        Activity sleepy = AppDriver.next(main);
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(sleepy).containsAll(Arrays.asList("睡前故事", "小熊的故事")));
    }
}
