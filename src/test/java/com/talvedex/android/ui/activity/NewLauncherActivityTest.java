/*
 * Checks the home grid of NewLauncherActivity. tap() clicks one grid position and returns the
 * intent it started. Position 1 leads to MainActivity on the push news page through fragment code
 * 12. Position 2 leads to login or to the personal centre, depending on whether a user is logged
 * in. A second back press within two seconds kills the process.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.fragment.TempPushNewsFragment;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class NewLauncherActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static Intent tap(NewLauncherActivity home, int position) {
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gv_Launcher_model_list);
        // The child view at that position is passed with it; getNextStartedActivity returns null
        // if the tap started nothing.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void gridOpensTheMainShellOnThePushPage() {
        NewLauncherActivity home = Robolectric.buildActivity(NewLauncherActivity.class).setup().get();
        Intent intent = tap(home, 1);
        // 0 is the default when the extra is absent, so reading 12 proves the grid set it.
        assertEquals(12, intent.getIntExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 0));

        // Starting the recorded intent as it is shows that the extra alone picks the page.
        MainActivity main = (MainActivity) AppDriver.start(intent);
        AppDriver.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container)
                instanceof TempPushNewsFragment);
    }

    @Test
    public void backOnceIsForgottenAfterTwoSecondsAndTwiceExits() {
        NewLauncherActivity home = Robolectric.buildActivity(NewLauncherActivity.class).setup().get();
        home.onBackPressed();
        // After 2100 ms the first press has expired, so the next press is a new first press.
        // Robolectric records the kill instead of ending the test process.
        AppDriver.run(2100);
        home.onBackPressed();
        assertFalse("the first press was forgotten", ShadowProcess.wasKilled(android.os.Process.myPid()));
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void personalCentreNeedsALogin() {
        NewLauncherActivity home = Robolectric.buildActivity(NewLauncherActivity.class).setup().get();
        Intent intent = tap(home, 2);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Login is opened with a tag extra of 1.
        assertEquals(1, intent.getIntExtra("tag", 0));

        // After login the same grid cell opens the personal centre.
        AppDriver.logIn("parent01", "123456");
        assertEquals(PersonalCenterActivity.class.getName(), tap(home, 2).getComponent().getClassName());
    }
}
