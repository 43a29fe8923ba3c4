/*
 * Drives the picture-card screens through Robolectric against the stub server. animals() opens the
 * category list inside MainActivity and taps the first category; tapFirstCard() taps a card,
 * confirms the points dialog if one appears, and returns whatever screen was started. The paid
 * test depends on its order of steps: first logged out, then a user with points pays, then the
 * same card opens again with no dialog, and finally a user whose balance reads zero. Points are
 * checked by reading the user's row back from the server.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The picture cards: categories, a category's cards behind the points check, and the viewers. */
@RunWith(RobolectricTestRunner.class)
public class LookPicActivityTest {

    /**
     * Started once for the class, so every test here reads and changes the same server rows.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Linear search of the server's users rows by userCode. It returns null when none match, and a
     * caller's get() then throws NullPointerException.
     */
    private static JsonObject user(String code) {
        for (JsonObject u : StubServer.rows("users")) {
            if (code.equals(u.get("userCode").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The animals' cards, opened from the categories page (MainActivity code 14). */
    private static LookPicActivity animals() {
        // setup() runs create, start and resume, so the page the extra selects is attached before
        // the list is looked up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 14);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView categories = (ListView) main.findViewById(R.id.lv_lookpic_class);
        // Waits for the categories to load from the server; a tap on position 0 before then would
        // find no item. Asserting runUntil's result makes a load that never arrives fail here
        // instead of at the tap.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(main).contains("动物")));
        categories.performItemClick(null, 0, 0);
        // The cast holds only if the first category opens LookPicActivity.
        LookPicActivity cards = (LookPicActivity) AppDriver.next(main);
        GridView grid = (GridView) cards.findViewById(R.id.gv_lookpic_list);
        // The stub data is expected to give this category five cards.
        assertTrue(AppDriver.runUntil(() -> grid.getAdapter().getCount() == 5));
        return cards;
    }

    /**
     * The wait covers both outcomes of a tap: the viewer starts at once, or a points dialog
     * appears first. Only when a dialog is there is its confirm button pressed and the start
     * awaited again. Because the latest dialog is kept across taps, a test must reset it before a
     * tap that should not ask.
     */
    private static Activity tapFirstCard(LookPicActivity cards) {
        ((GridView) cards.findViewById(R.id.gv_lookpic_list)).performItemClick(null, 0, 0);
        AppDriver.runUntil(() -> shadowOf(cards).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog pay = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (pay != null) {
            pay.findViewById(R.id.tv_dialog_integral_ok).performClick();
            AppDriver.runUntil(() -> shadowOf(cards).peekNextStartedActivity() != null);
        }
        return AppDriver.next(cards);
    }

    @Test
    public void cardsArePaidWithPointsThenShownAndTooFewPointsLeadToPurchase() {
        LookPicActivity cards = animals();
        ((GridView) cards.findViewById(R.id.gv_lookpic_list)).performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());

        AppDriver.logIn("parent02", "654321");
        // Balance read before paying; for example 100 points should read 80 after the first card,
        // since one card costs 20.
        long points = user("10004").get("integral").getAsLong();
        Activity viewer = tapFirstCard(cards);
        assertTrue(viewer instanceof PicActivity);
        assertTrue(AppDriver.texts(viewer).contains("老虎"));
        assertTrue(AppDriver.texts(viewer).contains("tiger"));
        assertEquals(points - 20, user("10004").get("integral").getAsLong());
        // Paid for 30 days: the next card opens without asking.
        ShadowAlertDialog.reset();
        assertTrue(tapFirstCard(cards) instanceof PicActivity);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // This user's tap ends in PurchaseActivity, and the balance reading 0 afterwards shows
        // nothing was taken.
        AppDriver.logIn("school01", "123456");
        assertTrue(tapFirstCard(animals()) instanceof PurchaseActivity);
        assertEquals(0, user("10003").get("integral").getAsLong());
    }

    @Test
    public void freeCardsOpenFromTheBundledList() {
        LookPicActivity cards = animals();
        // The header's right button opens the free cards. run(300) gives the bundled list time to
        // fill, and more than one visible text is taken as the list having entries.
        cards.findViewById(R.id.tv_common_head_right).performClick();
        Activity free = AppDriver.next(cards);
        assertTrue(free instanceof PicFreeActivity);
        AppDriver.run(300);
        assertTrue(AppDriver.texts(free).size() > 1);
    }
}
