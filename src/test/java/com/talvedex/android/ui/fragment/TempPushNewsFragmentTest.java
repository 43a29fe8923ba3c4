/*
 * Checks MainActivity's push-news page (extra 12) against the stub server. It covers three things:
 * the page asks for a login, after login the tabs list only what the server holds for that user's
 * tags, and only a staff account sees the write row. openPushPage builds a fresh activity on each
 * call, and page casts the container's fragment. The first test completes the login by hand. It
 * builds LoginActivity from the queued request, waits for it to finish, then passes its result
 * back to MainActivity.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TempPushNewsFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static MainActivity openPushPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static TempPushNewsFragment page(MainActivity main) {
        return (TempPushNewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    @Test
    public void afterLoggingInTheTabsListWhatTheServerHoldsForTheUsersTags() {
        MainActivity main = openPushPage();
        AppDriver.run(300);
        // With no one logged in, the page starts LoginActivity for a result instead of loading any
        // news.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());

        LoginActivity login = (LoginActivity) Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_login_username)).setText("parent01");
        ((android.widget.EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.runUntil(login::isFinishing));
        // Passes the login's result code and data to MainActivity as the system would when
        // LoginActivity finishes. Without this the page never sees the login and the list stays
        // empty.
        shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        ListView list = (ListView) main.findViewById(R.id.lv_pushnews_kuaibo);
        // Four rows come back for parent01's tags; the wait polls because the adapter is set only
        // after the server answers.
        assertTrue(AppDriver.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
        // A short extra run lets the rows render before AppDriver.texts collects the visible
        // strings.
        AppDriver.run(200);
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.contains("一年级一班家长会通知"));
        assertTrue(texts.contains("预防流感小知识"));
        assertFalse("another district's push", texts.contains("海淀区交通安全宣传周"));

        // The second child of llMenu is the second tab. The same ListView shows that tab's news,
        // so list is still the right view for tapRow below.
        page(main).llMenu.getChildAt(1).performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(main).contains("长安区实验小学举办冬季运动会")));
        texts = AppDriver.texts(main);
        assertTrue(texts.contains("中小学安全教育日活动启动"));
        assertFalse("another tab's news", texts.contains("教孩子学会整理书包"));
        AppDriver.tapRow(list, "中小学安全教育日活动启动");
        // A tapped row passes its title to the detail page in the TITLE extra.
        assertEquals("中小学安全教育日活动启动", shadowOf(main).getNextStartedActivity().getStringExtra("TITLE"));
    }

    @Test
    public void onlyStaffGetTheWriteButton() {
        // Logging in before the page opens means it starts with that account and asks for no
        // login.
        AppDriver.logIn("parent01", "123456");
        MainActivity main = openPushPage();
        AppDriver.run(500);
        assertEquals(View.GONE, main.findViewById(R.id.rl_temp_kuaibo_pushnews_addtitle).getVisibility());

        // A second login and a fresh MainActivity with the same page code: only the account
        // differs, and the write row becomes visible.
        AppDriver.logIn("school01", "123456");
        main = openPushPage();
        AppDriver.run(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_temp_kuaibo_pushnews_addtitle).getVisibility());
    }
}
