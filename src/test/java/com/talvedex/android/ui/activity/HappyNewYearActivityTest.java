/*
 * Opens the two OA push message pages straight from Intents that carry a message bean, with the
 * stub server answering whatever the pages request, and checks what they show. The first page gets
 * only an id and a theme, so part of its text must arrive later. The second page gets its title
 * and content inside the bean.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.bean.OAPushMsgBean;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The OA push message pages, from the Intents they are started with (no screen opens them). */
@RunWith(RobolectricTestRunner.class)
public class HappyNewYearActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so the stub is up before the pages load.
        StubServer.start();
    }

    @Test
    public void oaMessagePagesShowTheMessage() {
        // A message without a page: its text is fetched by its code.
        OAPushMsgBean msg = new OAPushMsgBean();
        msg.setMessageId("M0001");
        msg.setTheme("新年问候");
        Activity page = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HappyNewYearActivity.class)
                .putExtra("oapushmsgbean", msg));
        assertTrue(AppDriver.texts(page).contains("新年问候"));
        // This check polls with runUntil, unlike the theme check above, because the greeting only
        // appears once the fetch has finished.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(page).contains("新年快乐！祝同学们寒假平安、学习进步。")));

        OAKuaiboMsgBean kb = new OAKuaiboMsgBean();
        kb.setFileTitle("停电通知");
        kb.setFileContent("周六全校停电检修。");
        Activity kbPage = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HappyNewYearKBActivity.class)
                .putExtra("kuaibomsg", kb));
        // There is no polling here because the kuaibo bean already holds its content, so the text
        // is expected on screen as soon as start returns.
        assertTrue(AppDriver.texts(kbPage).contains("周六全校停电检修。"));
    }
}
