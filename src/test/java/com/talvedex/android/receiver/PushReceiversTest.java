/*
 * Sends push broadcasts into the app in the shape the Baidu and Getui services deliver them, then
 * drains the main looper so the receivers run. It reads notification id 0 back from the shadow
 * NotificationManager and starts the Intent saved in that notification's content PendingIntent. On
 * the Baidu side, a batch "2" message must post nothing, a batch "1" message must open
 * KuaiBoPushActivity, and a notification click must start NotifyActivity. The Getui payload must
 * open PushNewsActivity.
 */
package com.talvedex.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.activity.KuaiBoPushActivity;
import com.talvedex.android.ui.activity.NotifyActivity;
import com.talvedex.android.ui.activity.PushNewsActivity;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes arriving through the Baidu and Getui services become notifications that open the right screen. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the Baidu service broadcasts to the app. */
    private static void baidu(String method, String field, String value, String custom) {
        // setPackage limits the broadcast to this app's receivers for ACTION_RECEIVE. method names
        // the kind of event, field names the extra that holds value, and custom is the optional
        // custom-content JSON.
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_METHOD, method).putExtra(field, value)
                .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, custom);
        app().sendBroadcast(intent);
        // Under Robolectric's paused main looper, sendBroadcast only queues delivery; idling runs
        // the receiver before the caller looks for a notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification shown() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks only at id 0, so these checks expect each receiver to post under that id. It
        // returns null when nothing was posted, which the batch "2" check relies on.
        return shadowOf(nm).getNotification(0);
    }

    private static Activity open(Notification n) {
        // The PendingIntent is not sent; its saved Intent is started through AppDriver, which
        // gives back the live activity.
        return AppDriver.start(shadowOf(n.contentIntent).getSavedIntent());
    }

    @Test
    public void baiduMessagesAndTapsOpenTheirScreens() {
        baidu(PushMessageReceiver.METHOD_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                "{\"batch\":\"2\",\"messageId\":\"KE0003\",\"senderName\":\"河北省教育厅\"}", null);
        assertNull("only batch 1 is shown", shown());

        baidu(PushMessageReceiver.METHOD_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                "{\"batch\":\"1\",\"messageId\":\"KE0003\",\"senderName\":\"寒假学生安全提示\",\"theme\":\"河北省教育厅\","
                + "\"content\":\"放假期间注意交通和用火安全。\",\"htmlUrl\":\"\",\"sendTime\":\"1483920000000\"}", null);
        Notification n = shown();
        assertEquals("寒假学生安全提示", shadowOf(n).getContentText().toString());
        Activity push = open(n);
        assertTrue(push instanceof KuaiBoPushActivity);
        assertTrue(AppDriver.texts(push).contains("放假期间注意交通和用火安全。"));

        baidu(PushMessageReceiver.METHOD_NOTIFICATION_CLICKED, PushMessageReceiver.EXTRA_TITLE, "停课通知",
                "{\"batch\":\"2\"}");
        // The click event starts its screen from the application context, so the started Intent is
        // taken from the application's shadow rather than from an activity.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(NotifyActivity.class.getName(), next.getComponent().getClassName());
        Activity notify = AppDriver.start(next);
        assertTrue(AppDriver.texts(notify).contains("停课通知"));
    }

    @Test
    public void aGetuiNewsPayloadOpensThePushedNews() {
        // GetuiReceiver is named by class, so this explicit broadcast reaches it directly. The
        // payload is passed as a byte array.
        Intent intent = new Intent().setClass(app(), GetuiReceiver.class).putExtra("action", 10001)
                .putExtra("payload", ("{\"rotateImageCategory\":\"2\",\"articleCode\":\"N0001\",\"articleTitle\":\"长安区实验小学举办冬季运动会\","
                        + "\"htmlUrl\":\"upload/html/n0001.html\",\"clickCount\":\"35\",\"praiseCount\":\"4\"}").getBytes());
        app().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shown();
        assertEquals("长安区实验小学举办冬季运动会", shadowOf(n).getContentText().toString());
        Activity news = open(n);
        assertTrue(news instanceof PushNewsActivity);
        // "35" is the payload's clickCount, so it must appear on the opened news page.
        assertTrue(AppDriver.texts(news).contains("35"));
    }
}
