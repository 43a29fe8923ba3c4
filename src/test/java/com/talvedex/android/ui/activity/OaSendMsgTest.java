/*
 * Tests SendMsgActivity as user 10002 against the stub server. Sending is refused with a toast for
 * each empty field, checked in this order: title, type, content. Receivers are picked in
 * ContactsActivity, and its result intent is handed back to the sending screen by hand. On success
 * the screen finishes, and the last oaFiles row holds the title, category code and receivers.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** OA: a message written to receivers picked from the organisation, and the fields it checks. */
@RunWith(RobolectricTestRunner.class)
public class OaSendMsgTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void messageGoesToThePickedReceiversOnlyWhenComplete() {
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", "10002");
        SendMsgActivity send = (SendMsgActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), SendMsgActivity.class));
        // typeList is filled by the screen's load; waiting for it keeps the type step from running
        // before the types exist.
        assertTrue(AppDriver.runUntil(() -> send.typeList != null));
        // With every field empty, the title check answers first.
        send.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        send.findViewById(R.id.btn_select_recevie_people).performClick();
        ContactsActivity contacts = (ContactsActivity) AppDriver.next(send);
        ExpandableListView list = (ExpandableListView) contacts.findViewById(R.id.expandablelist);
        // The stub organisation yields three groups.
        assertTrue(AppDriver.runUntil(() -> contacts.groups.size() == 3));
        assertTrue(AppDriver.texts(contacts).contains("一年级一班"));
        // Child 0 of group 1 is built straight from the adapter and ticked; the confirm button
        // then sets RESULT_OK.
        CheckBox parent = (CheckBox) list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        assertEquals("张小明", parent.getText().toString());
        parent.setChecked(true);
        contacts.findViewById(R.id.topbar_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        // Robolectric does not pass results between activities, so the contacts result is fed to
        // the sending screen against the request it started.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        assertTrue(AppDriver.texts(send).contains("张小明"));

        ((EditText) send.findViewById(R.id.et_send_message_title)).setText("家长会通知");
        send.findViewById(R.id.send_btn).performClick();
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.tv_select_type).performClick();
        // Picking item 0 of the type list sets the type stored below as T01.
        send.onItemClick(null, null, 0, 0);
        assertTrue(AppDriver.texts(send).contains("通知"));
        send.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_sendmessage)).setText("周五下午三点开家长会");
        send.findViewById(R.id.send_btn).performClick();
        assertTrue(AppDriver.runUntil(send::isFinishing));
        // The last oaFiles row is the message just sent.
        JsonObject sent = StubServer.rows("oaFiles").get(StubServer.rows("oaFiles").size() - 1);
        assertEquals("家长会通知", sent.get("fileTitle").getAsString());
        assertEquals("T01", sent.get("categoryCode").getAsString());
        // Receivers are stored as a JSON array holding the picked person's user code.
        assertEquals("[\"10001\"]", sent.get("receivers").toString());
    }
}
