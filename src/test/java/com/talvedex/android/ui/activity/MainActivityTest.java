/*
 * Exercises MainActivity's left menu, right menu and back-button exit. open() stores LeftOpen,
 * starts the shell on fragment code 12 and lets it settle. It then discards the activity the shell
 * starts for a result, so later checks see only starts made by the test. next() pops the next
 * started activity's class name, so each check consumes one start, and it throws
 * NullPointerException if nothing was started.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.fragment.ContactUsFragment;
import com.talvedex.android.ui.fragment.TempPushNewsFragment;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static MainActivity open() {
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putInt("LeftOpen", 2); // as the home grid does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppDriver.run(300);
        // Pops the start the shell makes while opening; without this, the first next() in a test
        // would return that start instead.
        shadowOf(main).getNextStartedActivityForResult();
        return main;
    }

    private static Fragment page(MainActivity main) {
        // The page on show is whichever fragment sits in fl_main_container, so a menu choice is
        // checked by the fragment's type.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    private static String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void leftMenuSwitchesThePageAndGoesHome() {
        MainActivity main = open();
        // The left button belongs to the current page's header, not to the activity's own layout.
        page(main).getView().findViewById(R.id.btn_basehead_head_left).performClick();
        AppDriver.run(400);
        assertTrue("the first tap opens the left menu", main.findViewById(R.id.fl_left_container).isShown());
        ExpandableListView groups = (ExpandableListView) main.findViewById(R.id.elv_left_list);
        // Group 1 leads to the contact page and group 0 to the push news page.
        groups.performItemClick(null, 1, 1);
        AppDriver.run(300);
        assertTrue(page(main) instanceof ContactUsFragment);
        groups.performItemClick(null, 0, 0);
        AppDriver.run(300);
        assertTrue(page(main) instanceof TempPushNewsFragment);

        // The home row leaves the shell for NewLauncherActivity.
        main.findViewById(R.id.rl_left_home).performClick();
        assertEquals(NewLauncherActivity.class.getName(), next(main));
    }

    @Test
    public void rightMenuOpensLoginOrPersonalCentreAndLogsOut() {
        MainActivity main = open();
        // With no stored user the avatar opens login; after logIn the same tap opens the personal
        // centre.
        main.findViewById(R.id.iv_right_user_img).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));

        AppDriver.logIn("parent01", "123456");
        main.findViewById(R.id.iv_right_user_img).performClick();
        assertEquals(PersonalCenterActivity.class.getName(), next(main));

        // Logging out blanks both the user code and the push tags in preferences, opens login and
        // finishes the shell.
        main.findViewById(R.id.right_login_out).performClick();
        PrefsUtils prefs = PrefsUtils.getInstance(main);
        assertEquals("", prefs.getString("edu_user_code"));
        assertEquals("", prefs.getString("PUSHTAGS"));
        assertEquals(LoginActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = open();
        // The first press only shows a toast. The 2.1 s wait passes the two-second window, so the
        // second press counts as a new first press. Only the third press, made right after it,
        // finishes the shell.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        AppDriver.run(2100);
        main.onBackPressed();
        assertFalse("the first press was forgotten", main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
