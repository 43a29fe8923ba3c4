/*
 * Drives the word card page (MainActivity extra 13): its module grid, the one-character search,
 * and what a tap on a result leads to. open builds the page and discards the login request the
 * page starts, so each test begins on the page itself. search types and presses the button, and
 * results also turns the started intent into the results activity. The tests follow a tap to the
 * login page, the card, a points dialog or the purchase page. They check the integral value in the
 * stub server's first users row.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.ui.activity.PurchaseActivity;
import com.talvedex.android.ui.activity.WordSearchLiteracyActivity;
import com.talvedex.android.ui.activity.WordSearchResultActivity;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 快字卡 (MainActivity page 13): the literacy modules, the character search and its results. */
@RunWith(RobolectricTestRunner.class)
public class WordCardFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 13);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppDriver.run(300);
        // The page starts a login for a result as it opens. Taking that intent off the queue keeps
        // later peekNextStartedActivity calls from seeing it.
        shadowOf(main).getNextStartedActivityForResult();
        return main;
    }

    /** Types into the search box and presses 搜索. */
    private static void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.et_wordcard_searchcontent)).setText(text);
        main.findViewById(R.id.btn_wordcard_search).performClick();
    }

    private static String latestToast() {
        // The 100 run lets a toast posted by the click appear before the latest one is read.
        AppDriver.run(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Searches one character and opens the result page the fragment starts. */
    private static Activity results(MainActivity main, String character) {
        search(main, character);
        // The results page starts only after the server answers, so the queued intent is polled
        // for before AppDriver.next builds it.
        AppDriver.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return AppDriver.next(main);
    }

    @Test
    public void modulesOpenTheirColumnsAndTheSearchChecksItsInput() {
        MainActivity main = open();
        GridView grid = (GridView) main.findViewById(R.id.gv_wordcard_content);
        // The grid fills after its request returns, so the count is polled until the two modules
        // are in.
        assertTrue(AppDriver.runUntil(() -> grid.getAdapter().getCount() == 2));
        AppDriver.run(100);
        assertTrue(AppDriver.texts(main).contains("二年级识字"));
        grid.performItemClick(null, 0, 0);
        Intent column = shadowOf(main).getNextStartedActivity();
        assertEquals(EduColumnActivity.class.getName(), column.getComponent().getClassName());
        // The first module's bean travels to EduColumnActivity as a serializable extra, and its
        // code is M0201.
        assertEquals("M0201", ((EduModelBean) column.getSerializableExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL)).getMODULECODE());

        // Input is checked before any request. Empty text gives one toast and two characters give
        // another; only a single character reaches the server.
        search(main, "");
        assertEquals("请输入要查询的汉字", latestToast());
        search(main, "人口");
        assertEquals("请输入一个汉字", latestToast());
        // 龙 passes the local checks but the server holds no such word, so its toast comes after
        // the reply and is polled.
        search(main, "龙");
        assertTrue(AppDriver.runUntil(() -> "没有您要查询的字".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFreeWordOpensAfterLogin() {
        MainActivity main = open();
        Activity found = results(main, "人");
        AppDriver.run(100);
        assertEquals(WordSearchResultActivity.class, found.getClass());
        assertTrue(AppDriver.texts(found).contains("第一单元"));
        ListView list = (ListView) found.findViewById(R.id.lv_interpretation);
        // Without a login, a tap on the interpretation row opens LoginActivity even for the free
        // word 人.
        list.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class, AppDriver.next(found).getClass());

        AppDriver.logIn("parent01", "123456");
        // After logIn, the same list is tapped again, and this time the card opens showing the
        // searched character.
        list.performItemClick(null, 0, 0);
        assertTrue(AppDriver.runUntil(() -> shadowOf(found).peekNextStartedActivity() != null));
        Activity card = AppDriver.next(found);
        assertEquals(WordSearchLiteracyActivity.class, card.getClass());
        assertEquals("人", ((TextView) card.findViewById(R.id.tv_literacy_word1)).getText().toString());
    }

    @Test
    public void aPaidWordCostsPointsOnceOrSendsToPurchase() {
        MainActivity main = open();
        AppDriver.logIn("parent01", "123456");
        // The first users row is read as parent01's record. Its integral value, read after each
        // step, shows what the server charged.
        JsonObject user = StubServer.rows("users").get(0);
        int points = user.get("integral").getAsInt();
        Activity found = results(main, "山");
        ListView list = (ListView) found.findViewById(R.id.lv_interpretation);
        list.performItemClick(null, 0, 0);
        assertTrue(AppDriver.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the user's current points and the unit being bought.
        assertEquals(String.valueOf(points), ((TextView) dialog.findViewById(R.id.tv_dialog_integral_content)).getText().toString());
        assertEquals("购买项目：第二单元", ((TextView) dialog.findViewById(R.id.tv_dialog_item_name)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_integral_ok).performClick();
        assertTrue(AppDriver.runUntil(() -> shadowOf(found).peekNextStartedActivity() != null));
        assertEquals(WordSearchLiteracyActivity.class.getName(),
                shadowOf(found).getNextStartedActivity().getComponent().getClassName());
        // 山's unit costs 10 points: starting from 100, the record would now hold 90.
        assertEquals(points - 10, user.get("integral").getAsInt());

        // Paid once: the next tap opens the card at once, and costs nothing more.
        ShadowAlertDialog.reset();
        list.performItemClick(null, 0, 0);
        assertTrue(AppDriver.runUntil(() -> shadowOf(found).peekNextStartedActivity() != null));
        assertEquals(WordSearchLiteracyActivity.class.getName(),
                shadowOf(found).getNextStartedActivity().getComponent().getClassName());
        // Still points - 10: the second open of an already bought unit charges nothing.
        assertEquals(points - 10, user.get("integral").getAsInt());

        // 行 costs 200 points, more than parent01 has: 确定 sends to the purchase page.
        Activity dear = results(main, "行");
        ((ListView) dear.findViewById(R.id.lv_interpretation)).performItemClick(null, 0, 0);
        assertTrue(AppDriver.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // With too few points, 确定 starts PurchaseActivity. integral stays at points - 10, so
        // nothing was deducted for 行.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_integral_ok).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(dear).getNextStartedActivity().getComponent().getClassName());
        assertEquals(points - 10, user.get("integral").getAsInt());
    }
}
