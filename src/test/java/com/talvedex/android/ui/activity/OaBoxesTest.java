/*
 * Tests the OA mailboxes as different users against the server's oaBoxes rows, each keyed by
 * fileCode and userCode. as() switches user by writing the user code to preferences. box() reads a
 * row back so a screen action can be checked by its isdeleted, isreaded or iscollection flag.
 * open() starts a box screen and waits a fixed second for its load. The inbox test hosts
 * XiaoxiFragment inside Host, a parent fragment placed in MainActivity's container. Within each
 * test the steps depend on order: a deletion changes the list that later taps search by title.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;
import com.talvedex.ui.fragment.XiaoxiFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** OA boxes: inbox, a message's details, the sent box with its receivers' feedback, deleted and collected. */
@RunWith(RobolectricTestRunner.class)
public class OaBoxesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The inbox's host page (OAFragment) is the chat issue's; a plain parent fragment holds it here. */
    public static class Host extends Fragment {
        /**
         * The frame is built in code so no layout is needed; its id must match the container named
         * by the child transaction that adds the inbox.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout box = new FrameLayout(getActivity());
            box.setId(R.id.vp_content);
            return box;
        }
    }

    private static void as(String userCode) {
        // Only the stored user code changes; a screen already open sees the new user on its next
        // load, which is why the feedback test calls initData again after switching.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", userCode);
    }

    private static JsonObject box(String fileCode, String userCode) {
        // Linear search; null when no row matches both codes.
        for (JsonObject row : StubServer.rows("oaBoxes")) {
            if (row.get("fileCode").getAsString().equals(fileCode) && row.get("userCode").getAsString().equals(userCode)) {
                return row;
            }
        }
        return null;
    }

    private static Activity open(Class<?> screen) {
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        // A fixed wait for the first load rather than a polled condition.
        AppDriver.run(1000);
        return a;
    }

    @Test
    public void inboxDeletesCheckedAndOpensDetailsThatMarkReadCollectAndReply() {
        as("10001");
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("roleCode", "9"); // a parent, as the login keeps it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host host = new Host();
        // commitNow gives the host its view before the child transaction adds the inbox into that
        // view's frame.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, host).commitNow();
        XiaoxiFragment inbox = new XiaoxiFragment();
        host.getChildFragmentManager().beginTransaction().add(R.id.vp_content, inbox).commitNow();
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("收件箱", "期中考试安排", "春游安排")));
        ListView list = (ListView) inbox.getView().findViewById(R.id.msgListView);

        // With nothing ticked, delete only toasts.
        inbox.getView().findViewById(R.id.delete_msg).performClick();
        assertEquals("未选择删除条目", ShadowToast.getTextOfLatestToast());
        // The menu is read back as the application's latest popup window. Its edit entry puts the
        // list in tick mode, so the next item click ticks a row instead of opening it.
        inbox.getView().findViewById(R.id.right_btn).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("parents write no messages", View.GONE, menu.findViewById(R.id.write_msg).getVisibility());
        menu.findViewById(R.id.edit).performClick();
        // The row is found by title because the order of rows comes from the server.
        int spring = titles(list).indexOf("春游安排");
        list.performItemClick(null, spring, 0);
        inbox.getView().findViewById(R.id.delete_msg).performClick();
        // The title leaves the list once the delete call returns, and the row's isdeleted flag is
        // then 1.
        assertTrue(AppDriver.runUntil(() -> !titles(list).contains("春游安排")));
        assertEquals(1, box("F0002", "10001").get("isdeleted").getAsInt());

        // Leaving edit mode makes an item click open the details again.
        inbox.getView().findViewById(R.id.cancle).performClick();
        list.performItemClick(null, titles(list).indexOf("期中考试安排"), 0);
        Activity detail = AppDriver.next(main);
        AppDriver.run(1000);
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("邮件详情", "期中考试安排", "李老师",
                "下周三上午期中考试，请家长督促孩子复习。", "1个附件", "考试时间表.doc")));
        // The receivers' details entry is absent for a reader who did not send the message.
        assertFalse(texts.contains("接收详情"));
        // Opening the details marks the reader's row as read.
        assertEquals(1, box("F0001", "10001").get("isreaded").getAsInt());

        detail.findViewById(R.id.btn_message_collect).performClick();
        // The button turns selected once the server accepts the collect, and the row's flag is
        // then 1.
        assertTrue(AppDriver.runUntil(() -> detail.findViewById(R.id.btn_message_collect).isSelected()));
        assertEquals(1, box("F0001", "10001").get("iscollection").getAsInt());
        detail.findViewById(R.id.btn_message_reply).performClick();
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendMsgActivity.class.getName(), reply.getComponent().getClassName());
        // The reply screen gets the message with the original sender as its receiver.
        assertEquals("李老师", ((MessageBean) reply.getSerializableExtra("message")).getReceiverNames());
        // Deleting from the details finishes the screen and sets the row's isdeleted flag.
        detail.findViewById(R.id.btn_message_delete).performClick();
        assertTrue(AppDriver.runUntil(detail::isFinishing));
        assertEquals(1, box("F0001", "10001").get("isdeleted").getAsInt());
    }

    /**
     * Titles are read in adapter order from its MessageBean items; any other item type would throw
     * ClassCastException.
     */
    private static List<String> titles(ListView list) {
        List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((MessageBean) list.getAdapter().getItem(i)).getFileTitle());
        }
        return out;
    }

    @Test
    public void sentBoxShowsReceiversFeedbackToTheSenderAndDeletes() {
        as("10002");
        SentMsgActivity sent = (SentMsgActivity) open(SentMsgActivity.class);
        // The sender's box lists both of its messages in this order.
        assertEquals(Arrays.asList("期中考试安排", "旧的作业通知"), titles((ListView) sent.findViewById(R.id.myListView)));
        // The handler is called directly with an adapter position instead of a click on a row
        // view.
        sent.onItemClick(null, null, 0, 0);
        Activity detail = AppDriver.next(sent);
        AppDriver.run(1000);
        detail.findViewById(R.id.btn_message_reply).performClick();
        // Replying to one's own sent message is refused with a toast.
        assertEquals("不可以给自己回复邮件", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_message_feedback).performClick();
        FileCodeActivity feedback = (FileCodeActivity) AppDriver.next(detail);
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(feedback).containsAll(Arrays.asList("张小明", "已接收  未阅读", "赵小亮", "未接收  未阅读")));
        // With isreceived set to "0", the reload returns one of the two receivers listed above.
        feedback.isreceived = "0";
        feedback.initData();
        AppDriver.run(1000);
        assertEquals(1, feedback.feedbackList.size());

        // Only the sender sees who got a message.
        as("10001");
        // The same query made as a receiver of the message returns no entries.
        feedback.initData();
        AppDriver.run(1000);
        assertEquals(0, feedback.feedbackList.size());

        as("10002");
        // Ticked, then all, then the first unticked: only the second is deleted.
        sent.findViewById(R.id.send_btn).performClick();
        // send_btn puts the list into tick mode before the three ticks described above.
        sent.onItemClick(null, null, 0, 0);
        sent.findViewById(R.id.btn_select_all).performClick();
        sent.onItemClick(null, null, 0, 0);
        sent.findViewById(R.id.btn_delete).performClick();
        assertTrue(AppDriver.runUntil(() -> sent.msgs.size() == 1));
        // The row removed is F0003, and only the first title stays in the sender's list.
        assertEquals(1, box("F0003", "10002").get("isdeleted").getAsInt());
        assertEquals(Arrays.asList("期中考试安排"), titles((ListView) sent.findViewById(R.id.myListView)));
    }

    @Test
    public void deletedBoxRestoresAndCollectedBoxUncollects() {
        as("10001");
        DeleteMsgActivity deleted = (DeleteMsgActivity) open(DeleteMsgActivity.class);
        assertTrue(AppDriver.texts(deleted).containsAll(Arrays.asList("垃圾箱", "旧的作业通知")));
        // Restoring with nothing ticked only toasts.
        deleted.findViewById(R.id.messagelist_delete_bottombar_restore).performClick();
        assertEquals("未选择还原条目", ShadowToast.getTextOfLatestToast());
        // topbar_right puts the list into tick mode.
        deleted.findViewById(R.id.topbar_right).performClick();
        ListView list = (ListView) deleted.findViewById(R.id.messagelist_delete_activity_listview);
        // A fresh View is passed as the clicked view, whereas the sent box's handler is given
        // null.
        deleted.onItemClick(null, new View(deleted), titles(list).indexOf("旧的作业通知"), 0);
        deleted.findViewById(R.id.messagelist_delete_bottombar_restore).performClick();
        // The restored title leaves the deleted list, and its row's isdeleted flag returns to 0.
        assertTrue(AppDriver.runUntil(() -> !titles(list).contains("旧的作业通知")));
        assertEquals(0, box("F0003", "10001").get("isdeleted").getAsInt());

        CollectMsgActivity collected = (CollectMsgActivity) open(CollectMsgActivity.class);
        assertTrue(AppDriver.texts(collected).contains("春游安排"));
        // btn_save enters tick mode, select-all ticks every row, and button_collect uncollects
        // them. That empties msgs and clears the F0002 row's collection flag.
        collected.findViewById(R.id.btn_save).performClick();
        collected.findViewById(R.id.button_select_all).performClick();
        collected.findViewById(R.id.button_collect).performClick();
        assertTrue(AppDriver.runUntil(() -> collected.msgs.isEmpty()));
        assertEquals(0, box("F0002", "10001").get("iscollection").getAsInt());
    }
}
