package com.talvedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.talvedex.android.ui.R;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start command (README): runs the app from the manifest's launcher in Robolectric against
 * the stub server, as a user would go: the splash runs on to the home screen, the home grid's
 * "快播平台" opens the main shell, its push page asks for a login, and after signing in as a
 * seeded parent the push lists come from the server. Each screen is printed (class and visible
 * texts) and drawn to target/screens/. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = AppDriver.start(launch);
        AppDriver.show(1, splash);

        AppDriver.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity home = AppDriver.next(splash);
        AppDriver.run(1500);
        AppDriver.show(2, home);

        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gv_Launcher_model_list);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity main = AppDriver.next(home);
        AppDriver.run(1000);
        AppDriver.show(3, main);

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        if (request != null) {
            Activity login = AppDriver.start(request.intent);
            ((EditText) login.findViewById(R.id.et_login_username)).setText("parent01");
            ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
            AppDriver.show(4, login);
            login.findViewById(R.id.btn_login).performClick();
            AppDriver.runUntil(login::isFinishing);
            shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(),
                    shadowOf(login).getResultIntent());
        }
        ListView list = (ListView) main.findViewById(R.id.lv_pushnews_kuaibo);
        AppDriver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        AppDriver.run(500);
        AppDriver.show(5, main);
    }
}
