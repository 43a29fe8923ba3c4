package com.talvedex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.ui.activity.HappyNewYearKBActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older stored-push list, hosted in the main shell's container (no screen opens it): the
 * pushes for the user's tags are fetched, kept on the device, shown newest first and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AllPushFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static MainActivity host(AllPushFragment fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragment).commitNow();
        return main;
    }

    @Test
    public void theStoredPushListKeepsAndOpensThePushes() {
        AppDriver.logIn("parent01", "123456");
        AllPushFragment fragment = new AllPushFragment();
        MainActivity main = host(fragment);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(main).contains("寒假学生安全提示")));
        java.util.List<String> texts = AppDriver.texts(main);
        assertTrue(texts.indexOf("寒假学生安全提示") < texts.indexOf("预防流感小知识"));

        fragment.lv.performItemClick(null, 0, 0);
        Activity push = AppDriver.next(main);
        assertTrue(push instanceof HappyNewYearKBActivity);
        assertEquals("寒假学生安全提示", ((OAKuaiboMsgBean) push.getIntent().getSerializableExtra("kuaibomsg")).getFileTitle());

        // Opened again, the list shows the kept pushes before any request comes back.
        AllPushFragment again = new AllPushFragment();
        host(again);
        assertEquals(2, again.lv.getAdapter().getCount());

        // Another district's parent gets the pushes for its city and district.
        AppDriver.logIn("parent02", "654321");
        MainActivity other = host(new AllPushFragment());
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(other).contains("海淀区交通安全宣传周")));
    }
}
