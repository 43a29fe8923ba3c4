/*
 * Drives MainActivity to the sofa page (extra 21) and the workshop page (extra 22) against a stub
 * server, and checks the lists, searches and pages those pages open. Each test builds a fresh
 * MainActivity through open and reaches the shown fragment through page. It reads list rows as
 * strings through titles, which builds every adapter row and takes its first visible non-empty
 * text. A page change is checked in one of two ways: by reading the next started intent from the
 * Robolectric shadow, or through next, which turns that intent into a live activity and lets it
 * load.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.ui.activity.SofaActivity;
import com.talvedex.android.ui.activity.SofaContentActivity;
import com.talvedex.android.ui.activity.SofaListActivity;
import com.talvedex.android.ui.activity.SofaPrizeListActivity;
import com.talvedex.android.ui.activity.WorkShopContentActivity;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sofa (MainActivity code 21) and the workshop (code 22) with the lists they open. */
@RunWith(RobolectricTestRunner.class)
public class SofaFragmentTest {

    /**
     * Runs once before any test in the class, so the server is up before the first page sends a
     * request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * The page code travels in LAUNCHER_WHICH_FRAGMENT, and setup attaches the fragment for it
     * before the activity is returned. The AppDriver.run(300) call then lets the first loads start
     * before callers read any views.
     */
    private static MainActivity open(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, code);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppDriver.run(300);
        return main;
    }

    /**
     * The page a MainActivity shows is whatever fragment sits in fl_main_container. Callers cast
     * it, so a wrong code shows up as a ClassCastException or a failed instanceof.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /** The first text of each row of a list: the titles. */
    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // The adapter null check sits in the loop condition, so a list with no adapter yet gives
        // an empty result instead of throwing. That lets runUntil poll before loading finishes.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built through getView with no view to recycle, so every row is inflated
            // even when the list has not been laid out.
            out.add(firstText(adapter.getView(i, null, list)));
        }
        return out;
    }

    /**
     * Depth-first search for the first visible TextView that has text, visiting children in order.
     * In a row with a title above other text, the title wins. Hidden branches are skipped whole,
     * and empty TextViews are passed over, so a blank label ahead of the title does not end the
     * search.
     */
    private static String firstText(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        // Null means no visible text in this subtree; titles then adds null for that row.
        return null;
    }

    /**
     * Needs the fragment's view to exist already; an inner page whose view has not been created
     * would throw here.
     */
    private static ListView list(Fragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    /**
     * AppDriver.next turns the intent that from last started into a live activity. The 500 run
     * then lets that activity's first request finish before its lists are read.
     */
    private static Activity next(Activity from) {
        Activity next = AppDriver.next(from);
        AppDriver.run(500);
        return next;
    }

    @Test
    public void sofaHomeRanksListsTopicsAndSearches() {
        MainActivity main = open(21);
        SofaFragment sofa = (SofaFragment) page(main);
        // The sofa keeps its inner pages in fragments under the keys NEW, LIST and SPECIAL. Each
        // page's list is read directly, without switching tabs.
        Fragment newest = sofa.fragments.get(SofaFragment.NEW);
        Fragment ranking = sofa.fragments.get(SofaFragment.LIST);
        Fragment topics = sofa.fragments.get(SofaFragment.SPECIAL);
        // Rows arrive from the stub server after the page opens, so the ranking is polled until it
        // is non-empty before it is compared.
        AppDriver.runUntil(() -> !titles(list(ranking, R.id.sofa_lv)).isEmpty());
        assertEquals("[春天来了, 我的妈妈]", titles(list(ranking, R.id.sofa_lv)).toString());
        // The month button reloads the ranking over a wider span: two rows become three, with
        // 一次难忘的旅行 placed between the first two.
        ranking.getView().findViewById(R.id.tv_btn_month).performClick();
        AppDriver.runUntil(() -> titles(list(ranking, R.id.sofa_lv)).size() == 3);
        assertEquals("[春天来了, 一次难忘的旅行, 我的妈妈]", titles(list(ranking, R.id.sofa_lv)).toString());
        // Newest first, with the banner's two pictures; the essays stay in the workshop.
        AppDriver.runUntil(() -> titles(list(newest, R.id.sofa_lv)).size() >= 4);
        // Only the last four rows are compared, so any rows ahead of them in the newest list do
        // not affect the check.
        List<String> latest = titles(list(newest, R.id.sofa_lv));
        assertEquals("[校园里的大树, 一次难忘的旅行, 春天来了, 我的妈妈]", latest.subList(latest.size() - 4, latest.size()).toString());
        assertTrue(!latest.contains("我的梦想"));
        assertEquals(2, ((android.support.v4.view.ViewPager) newest.getView().findViewById(R.id.vp_sofa_container))
                .getAdapter().getCount());
        // Loading the sofa stores its event code under SofaEventCode. The workshop test expects
        // EV2016E under the same key, so the key holds whichever page loaded last.
        assertEquals("EV2016S", PrefsUtils.getInstance(main).getString("SofaEventCode"));

        // A topic opens its articles.
        AppDriver.runUntil(() -> titles(list(topics, R.id.sofa_special_lv)).size() == 2);
        ListView topicList = list(topics, R.id.sofa_special_lv);
        // A null view and row 0 are enough to fire the list's item listener for the first topic.
        topicList.performItemClick(null, 0, 0);
        Activity special = next(main);
        assertTrue(special instanceof SofaListActivity);
        // The topic page loads its own articles into lv_sofa, so the wait is on that activity's
        // list, not the sofa's.
        AppDriver.runUntil(() -> titles((ListView) special.findViewById(R.id.lv_sofa)).size() == 2);
        assertEquals("[春天来了, 我的妈妈]", titles((ListView) special.findViewById(R.id.lv_sofa)).toString());
        ((ListView) special.findViewById(R.id.lv_sofa)).performItemClick(null, 0, 0);
        Intent read = shadowOf(special).getNextStartedActivity();
        // The article page is checked only by the class its intent names; it is never built.
        assertEquals(SofaContentActivity.class.getName(), read.getComponent().getClassName());

        // Search: nothing typed, no match, a match.
        EditText word = (EditText) newest.getView().findViewById(R.id.frament_et_sofa);
        View search = newest.getView().findViewById(R.id.frament_bt_search);
        // With the box empty, the click gives a toast and nothing is started.
        search.performClick();
        assertEquals("请输入要查询的文章标题", ShadowToast.getTextOfLatestToast());
        word.setText("恐龙");
        search.performClick();
        // An unmatched word is answered with a toast only after the server replies, so the toast
        // is polled rather than read at once.
        AppDriver.runUntil(() -> "没有相关文章".equals(ShadowToast.getTextOfLatestToast()));
        word.setText("春天");
        search.performClick();
        // A matching word starts a results activity instead. The wait ends once its intent is
        // queued, then next builds it; among the rows, 春天 matches only 春天来了.
        AppDriver.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity found = next(main);
        assertEquals("[春天来了]", titles((ListView) found.findViewById(R.id.lv_sofa)).toString());
    }

    @Test
    public void sofaMenuAsksForLoginAndOpensTheNotesAndPrizes() {
        MainActivity main = open(21);
        // No login happens in this test, so the write button starts LoginActivity rather than a
        // writing page.
        main.findViewById(R.id.sofa_rl_write).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_sofa_head_right).performClick();
        // The right header button opens a popup window, which is not in the activity's view tree.
        // It is reached through the application shadow's latest popup instead.
        TextView notes = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sofa_explain);
        notes.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SofaActivity.class.getName(), intent.getComponent().getClassName());
        // The notes page receives its heading through the title extra.
        assertEquals("参加说明", intent.getStringExtra("title"));

        main.findViewById(R.id.sofa_tv_look_good).performClick();
        Activity prizes = next(main);
        // Unlike the write button, the prize list opens without any login.
        assertTrue(prizes instanceof SofaPrizeListActivity);
        ListView lv = (ListView) prizes.findViewById(R.id.sofa_prize_lv);
        AppDriver.runUntil(() -> !titles(lv).isEmpty());
        assertEquals("[春天来了]", titles(lv).toString());
        // The month tab swaps the single row for a different single row, so the wait compares the
        // whole list rather than its size.
        prizes.findViewById(R.id.tv_btn_month_prize).performClick();
        AppDriver.runUntil(() -> "[一次难忘的旅行]".equals(titles(lv).toString()));
        assertEquals("[一次难忘的旅行]", titles(lv).toString());
    }

    @Test
    public void workshopSplashGivesWayToTheEssays() {
        // The start fetches the workshop's event and its picture.
        Robolectric.buildActivity(com.talvedex.android.ui.activity.WelcomeActivity.class).setup();
        // Both flags are read from the same PrefsUtils instance used later, so the tags set by
        // WelcomeActivity are visible to the launcher check.
        PrefsUtils prefs = PrefsUtils.getInstance(RuntimeEnvironment.getApplication());
        // The wait needs the tag set to 1 and workShopbg.png on disk, so neither can lag behind
        // the launcher check below.
        assertTrue(AppDriver.runUntil(() -> prefs.getInt("EventimageTag") == 1
                && new java.io.File(com.talvedex.android.config.AppConstants.photoDir, "workShopbg.png").exists()));
        MainActivity main = open(22);
        // The splash has not been seen yet, so code 22 shows the launcher fragment first.
        assertTrue(page(main) instanceof WorkShopLaucherFragment);
        assertTrue(((android.widget.ImageView) page(main).getView().findViewById(R.id.iv_work_shop_bg)).getDrawable() != null);
        // Showing the launcher copies the tag into EventimageTagOld. That is what makes the next
        // open of code 22 skip it.
        assertEquals(1, prefs.getInt("EventimageTagOld"));
        // After 3200 of app time the launcher has replaced itself with WorkShopFragment in the
        // same container.
        AppDriver.run(3200);
        assertTrue(page(main) instanceof WorkShopFragment);
        // Seen once: the next visit opens the workshop itself.
        assertTrue(page(open(22)) instanceof WorkShopFragment);

        // The ranking list is read from index 1 of the workshop's fragments.
        ListView ranking = list(((WorkShopFragment) page(main)).fragments.get(1), R.id.sofa_lv);
        AppDriver.runUntil(() -> titles(ranking).size() == 2);
        assertEquals("[雨后的彩虹, 我的梦想]", titles(ranking).toString());
        // Loading the workshop overwrote the SofaEventCode value left by the sofa.
        assertEquals("EV2016E", prefs.getString("SofaEventCode"));
        ranking.performItemClick(null, 0, 0);
        assertEquals(WorkShopContentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
