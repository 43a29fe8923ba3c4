/*
 * Tests the inner mail details and the OA pager. They need both the stub HTTP server and a local
 * XMPP server, which a shell script starts and stops. After each test, forgetChat destroys the
 * shell, drops the teacher's recent-chat row, disconnects and clears XmppManager's static instance
 * by reflection. A later chat service then does not meet this test's connection. openMail() starts
 * MsgDetailActivity with a MessageBean built in place, and collected() reads the first collection
 * row's flag.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.databean.MessageBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.xmpp.XmppConstants;
import com.talvedex.android.xmpp.XmppManager;
import com.talvedex.android.xmpp.XmppService;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.dao.UserDao;
import com.talvedex.android.xmpp.model.RecentInfo;
import com.talvedex.android.xmpp.model.ContactUser;
import com.talvedex.stubserver.StubServer;
import com.talvedex.ui.fragment.OAFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The inner mail's details (collect, open chat) and the older OA pager (inbox, chats, contacts). */
@RunWith(RobolectricTestRunner.class)
public class OaMailAndPagerTest {

    /**
     * The same contact is used in both tests and is removed again in forgetChat.
     */
    private static final String TEACHER = "teacher01@" + XmppConstants.HOST;

    @BeforeClass
    public static void startServers() throws Exception {
        StubServer.start();
        // The script must exit with 0, or the class fails before any test runs; waitFor blocks
        // until it returns.
        assertEquals(0, new ProcessBuilder("bash", "stubs/xmpp/prosody.sh").inheritIO().start().waitFor());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The stop script's exit code is not checked.
        new ProcessBuilder("bash", "stubs/xmpp/prosody.sh", "stop").inheritIO().start().waitFor();
    }

    /**
     * Kept in a field so forgetChat can destroy it; it stays null in the mail test, which never
     * sets it.
     */
    private ActivityController<MainActivity> shell;

    /** The chat's stores and connection outlive a test class: the next one's chat service starts afresh. */
    @After
    public void forgetChat() {
        if (shell != null) {
            shell.destroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        RecentDao.getInstance(app).delete(TEACHER);
        // The connection can be null when the test never logged in.
        if (XmppManager.getInstance().getConnection() != null) {
            XmppManager.getInstance().getConnection().disconnect();
        }
        try {
            // Clears the static field named instance on XmppManager; an AssertionError fails the
            // test if the field cannot be reached.
            Field manager = XmppManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void as(String userCode) {
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", userCode);
    }

    private static Activity openMail(String sender) {
        MessageBean mail = new MessageBean();
        // Only the id, sender and time are set; the body and attachments shown come from the
        // server's answer.
        mail.setMessageId(1);
        mail.setSenderName(sender);
        mail.setCreateTime(1700200000000L);
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("message", mail));
        AppDriver.run(1000);
        return a;
    }

    private static int collected() {
        List<JsonObject> rows = StubServer.rows("emailCollections");
        // Gives -1 when there is no row, so an empty table cannot pass for 0 or 1.
        return rows.isEmpty() ? -1 : rows.get(0).get("collected").getAsInt();
    }

    @Test
    public void innerMailShowsCollectsUncollectsAndOpensChatWithItsSender() {
        String jid = TEACHER;
        // The sender's contact goes into the local user table before the mail opens.
        UserDao.getInstance(RuntimeEnvironment.getApplication()).insert(new ContactUser(jid, "李老师", "老师"));
        // Someone the mail was not sent to gets nothing.
        as("10004");
        Activity other = openMail(jid);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, other.findViewById(R.id.btn_msg_chat).getVisibility());

        as("10001");
        Activity mail = openMail(jid);
        List<String> texts = AppDriver.texts(mail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("消息详情", jid, "本周五下午三点在教室召开家长会。", "家长会议程.doc")));
        View collect = mail.findViewById(R.id.btn_msg_collect);
        collect.performClick();
        assertTrue(AppDriver.runUntil(collect::isSelected));
        assertEquals(1, collected());
        collect.performClick();
        // Waiting for enabled as well as unselected means the uncollect request has finished
        // before the row is read.
        assertTrue(AppDriver.runUntil(() -> !collect.isSelected() && collect.isEnabled()));
        assertEquals(0, collected());

        mail.findViewById(R.id.btn_msg_chat).performClick();
        Intent chat = shadowOf(mail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the ContactUser whose jid is the mail's sender.
        assertEquals(jid, ((ContactUser) chat.getSerializableExtra("userInfo")).getJid());
    }

    @Test
    public void oaPagerShowsTheInboxAndSwitchesPagesWithItsTabs() {
        // No screen opens the older OA pager; the main shell's container hosts it here, with the
        // chat service that the login starts.
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.logIn("parent01", "123456");
        // logIn only records the start of XmppService, so the test builds the service from that
        // intent and runs onStartCommand itself.
        Robolectric.buildService(XmppService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits until the roster has reached the local user table.
        assertTrue(AppDriver.runUntil(() -> UserDao.getInstance(app).getUser(TEACHER) != null));
        // A saved recent chat gives the chat page a row to show.
        RecentDao.getInstance(app).saveRecent(new RecentInfo(TEACHER, "李老师", "明天见", "1700200000000", "chat", "notgroup"));
        shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        OAFragment oa = new OAFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, oa).commitNow();
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(main).containsAll(Arrays.asList("收件箱", "期中考试安排", "消息", "聊天", "通讯录")));
        ViewPager pager = (ViewPager) oa.getView().findViewById(R.id.vp_content);
        // The news tab moves the pager to TONGXUNLU, and paging to CHAT checks the products tab
        // instead.
        oa.getView().findViewById(R.id.rb_tab_news).performClick();
        AppDriver.run(500);
        assertEquals(OAFragment.TONGXUNLU, pager.getCurrentItem());
        pager.setCurrentItem(OAFragment.CHAT);
        AppDriver.run(500);
        assertTrue(((RadioButton) oa.getView().findViewById(R.id.rb_tab_products)).isChecked());
        assertFalse(((RadioButton) oa.getView().findViewById(R.id.rb_tab_news)).isChecked());
        // A recent row shows the name and the last message on two lines.
        assertTrue(AppDriver.texts(main).contains("李老师\n明天见"));
        pager.setCurrentItem(OAFragment.TONGXUNLU);
        AppDriver.run(500);
        assertTrue(AppDriver.texts(main).contains("班主任（1）"));
    }
}
