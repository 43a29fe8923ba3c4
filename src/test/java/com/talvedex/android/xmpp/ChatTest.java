/*
 * Runs the app's XMPP chat end to end against a real chat server started by a script. The test's
 * own Smack connections act as the teacher and as a second login of the parent. One long test
 * builds up shared state step by step. The offline message and room set up before login must be
 * picked up by the service, the chats fill the recent list, and the recent list leads into the
 * room. The peers connect and the room is joined before AppDriver.logIn, and the second parent
 * login comes last because it raises the conflict notice.
 */
package com.talvedex.android.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.ui.activity.ChatActivity;
import com.talvedex.android.ui.activity.ConflictActivity;
import com.talvedex.android.ui.activity.SendImageActivity;
import com.talvedex.android.ui.utils.MessageCodec;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.xmpp.dao.MessageDao;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.dao.UserDao;
import com.talvedex.android.xmpp.model.ChatMessage;
import com.talvedex.android.xmpp.model.ContactUser;
import com.talvedex.android.xmpp.model.RecentInfo;
import com.talvedex.stubserver.StubServer;
import com.talvedex.ui.fragment.RecentMsgFragment;
import com.talvedex.ui.fragment.TongXunLuFragment;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Chat over the XMPP server (prosody, stubs/xmpp): the service's login, messages both ways, a photo, a group room, recent, contacts, conflict. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Used both to connect the peers and in every bare JID built below, such as parent01@HOST.
     */
    private static final String HOST = XmppConstants.HOST;

    @BeforeClass
    public static void startServers() throws Exception {
        StubServer.start();
        // The start script must exit with 0, so a server that fails to start fails the class setup
        // instead of a later connect.
        assertEquals(0, new ProcessBuilder("bash", "stubs/xmpp/prosody.sh").inheritIO().start().waitFor());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The stop script's exit code is not checked, so a failed stop does not fail the run.
        new ProcessBuilder("bash", "stubs/xmpp/prosody.sh", "stop").inheritIO().start().waitFor();
    }

    /**
     * Opens a Smack connection of its own, outside the app. The resource tells two logins of the
     * same user apart, which the conflict step relies on.
     */
    private static XMPPConnection peer(String user, String password, String resource) throws Exception {
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration(HOST, XmppConstants.PORT));
        c.connect();
        c.login(user, password, resource);
        return c;
    }

    /**
     * Sends a down at y 400 and an up at 400 + dy, 100 later, straight to the view. A positive dy
     * pulls down and a negative one pulls up; with dy 300 the up lands at y 700.
     */
    private static void pull(android.view.View list, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 400, 0));
        list.onTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 50, 400 + dy, 0));
        AppDriver.run(100);
    }

    @Test
    public void serviceChatsWithAContactAndARoomAndShowsTheConflict() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every media source is reported as 500 long with no preparation delay, so any MediaPlayer
        // the chat creates can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // a message left while parent01 is away comes with the login
        XMPPConnection teacher = peer("teacher01", "123456", "pc");
        // Sent while parent01 has no session, so the server holds it until the app logs in.
        Message early = new Message("parent01@" + HOST, Message.Type.chat);
        early.setBody("明天开家长会");
        teacher.sendPacket(early);

        // a room created earlier is kept among the recent conversations: the login joins it
        String room = "class1" + XmppConstants.GROUP_DOMAIN;
        // The room is stored as a recent group entry before login; the occupant count check below
        // waits for the service to join it from there.
        RecentDao.getInstance(app).saveRecent(new RecentInfo(room, "", "", "1", "group", "class1"));
        MultiUserChat teacherRoom = new MultiUserChat(teacher, room);
        teacherRoom.join("teacher01");

        AppDriver.logIn("parent01", "123456");
        PrefsUtils prefs = PrefsUtils.getInstance(app);
        // logIn only records a service start under Robolectric. The test takes that intent, builds
        // XmppService from it and calls startCommand itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(XmppService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(XmppService.class, service).create().startCommand(0, 1);
        // The stored user is checked with startsWith because more may follow the bare JID, such as
        // a resource.
        assertTrue(AppDriver.runUntil(() -> prefs.getString("user").startsWith("parent01@" + HOST)));
        assertTrue(AppDriver.runUntil(() -> UserDao.getInstance(app).getUser("teacher01@" + HOST) != null));
        // The offline message arrives with the login and shows up among the service's recent
        // messages.
        assertTrue(AppDriver.runUntil(() -> XmppService.getRecentMessages().stream()
                .anyMatch(r -> "明天开家长会".equals(r.getContent()))));
        // Two occupants means both the teacher and the app's session are in the room.
        assertTrue(AppDriver.runUntil(() -> teacherRoom.getOccupantsCount() == 2));

        // contacts by roster group, then the chat with the teacher
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TongXunLuFragment contacts = new TongXunLuFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        ExpandableListView list = contacts.getView().findViewById(R.id.friends_list);
        assertEquals(XmppService.getGroups().size(), list.getExpandableListAdapter().getGroupCount());
        int group = 0;
        // The adapter's groups follow getGroups in order, so 班主任's index there is its index in the
        // list.
        while (!"班主任".equals(XmppService.getGroups().get(group).getName())) {
            group++;
        }
        list.expandGroup(group);
        // performItemClick takes a flat position, so the packed position of child 0 in that group
        // is mapped through the expanded list.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        list.performItemClick(null, flat, 0);
        ChatActivity chat = (ChatActivity) AppDriver.next(host);
        assertTrue(AppDriver.texts(chat).contains("李老师"));
        // The title shows the teacher's nickname, and the offline message appears prefixed with
        // it.
        assertTrue(AppDriver.texts(chat).contains("李老师：明天开家长会"));

        // The collector is created before the send so the reply is not missed; nextResult waits up
        // to 5000 and returns null on timeout.
        PacketCollector inbox = teacher.createPacketCollector(new PacketTypeFilter(Message.class));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("收到");
        chat.findViewById(R.id.btn_send).performClick();
        Message got = (Message) inbox.nextResult(5000);
        assertNotNull(got);
        assertEquals("收到", got.getBody());
        // Two messages are stored with the teacher: the offline one and 收到.
        assertEquals(2, MessageDao.getInstance(app).getMessages("teacher01@" + HOST, 20).size());

        // pulled down, then up: the earlier messages stay, and a new one still shows
        pull(chat.findViewById(R.id.list_msg), 300);
        assertTrue(AppDriver.texts(chat).contains("李老师：明天开家长会"));
        pull(chat.findViewById(R.id.list_msg), -300);

        Message reply = new Message("parent01@" + HOST, Message.Type.chat);
        reply.setBody("好的");
        teacher.sendPacket(reply);
        // A message sent after the pulls still reaches the open chat.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(chat).contains("李老师：好的")));

        // a photo from the gallery, previewed, then sent
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4 by 4 PNG gives the picker a real, decodable image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.btn_msg_add).performClick();
        chat.findViewById(R.id.iv_chat_photo_image).performClick();
        ShadowActivity chatShadow = shadowOf(chat);
        Intent pick = chatShadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery result is fed back by hand, and the chat then starts the preview for a
        // result.
        chatShadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent preview = chatShadow.getNextStartedActivityForResult().intent;
        SendImageActivity send = Robolectric.buildActivity(SendImageActivity.class, preview).setup().get();
        // a tap on the picture hides the preview's bars
        send.findViewById(R.id.image).performClick();
        assertEquals(android.view.View.GONE, send.findViewById(R.id.rl_title).getVisibility());
        send.findViewById(R.id.send_btn).performClick();
        // Passing the preview's result back is what sends the picture. The teacher's collector
        // then gets a body that starts with IMAGE_START and decodes to bytes.
        chatShadow.receiveResult(preview, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        Message picture = (Message) inbox.nextResult(5000);
        assertTrue(picture.getBody().startsWith(MessageCodec.IMAGE_START));
        assertTrue(MessageCodec.decode(picture.getBody()).length > 0);
        List<ChatMessage> stored = MessageDao.getInstance(app).getMessages("teacher01@" + HOST, 20);
        // The last stored message points at a non-empty local file.
        assertTrue(new File(stored.get(stored.size() - 1).getFilePath()).length() > 0);

        // recent conversations list the chat
        RecentMsgFragment recent = new RecentMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recent).commitNow();
        AppDriver.run(300);
        ListView recentList = recent.getView().findViewById(R.id.list);
        // Two recent entries: the teacher's chat and the room.
        assertEquals(2, recentList.getAdapter().getCount());
        recent.getView().findViewById(R.id.user_setting_network).performClick();
        // The network row opens the system wireless settings.
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());

        // the room's chat from the recent list: a group message each way
        int roomItem = XmppService.getRecentMessages().get(0).getJid().equals(room) ? 0 : 1;
        recentList.performItemClick(null, roomItem, 0);
        ChatActivity roomChat = (ChatActivity) AppDriver.next(host);
        assertTrue(AppDriver.texts(roomChat).contains("class1"));
        teacherRoom.sendMessage("下午大扫除");
        // The room message shows under the teacher's nickname, as in the one-to-one chat.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(roomChat).contains("李老师：下午大扫除")));
        ((EditText) roomChat.findViewById(R.id.et_sendmessage)).setText("知道了");
        roomChat.findViewById(R.id.btn_send).performClick();
        Message fromRoom;
        do {
            fromRoom = teacherRoom.nextMessage(5000);
        } while (fromRoom != null && !fromRoom.getFrom().endsWith("/张小明"));
        assertEquals("知道了", fromRoom.getBody());
        AppDriver.run(300);
        // Exactly one 知道了 shows, so the copy the room echoes back is not listed a second time.
        assertEquals(1, AppDriver.texts(roomChat).stream().filter("知道了"::equals).count());

        // the same user logs in elsewhere: the conflict notice opens
        XMPPConnection other = peer("parent01", "123456", "Smack");
        assertTrue(AppDriver.runUntil(() -> {
            // The notice is started from the application, so the application shadow is the one
            // polled.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && ConflictActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // the notice's rejoin logs in again, which ends the other login; leave closes the notice
        Intent notice = shadowOf(app).getNextStartedActivity();
        ConflictActivity conflict = Robolectric.buildActivity(ConflictActivity.class, notice).setup().get();
        // Rejoin finishes the notice at once; the old connection's drop and the app's
        // authentication are checked after it.
        conflict.findViewById(R.id.conflict_rejoin).performClick();
        assertTrue(conflict.isFinishing());
        assertTrue(AppDriver.runUntil(() -> !other.isConnected()));
        assertTrue(XmppManager.getInstance().getConnection().isAuthenticated());
        // A second notice built from the same intent checks the leave button on its own.
        ConflictActivity leave = Robolectric.buildActivity(ConflictActivity.class, notice).setup().get();
        leave.findViewById(R.id.conflict_leave).performClick();
        assertTrue(leave.isFinishing());
        teacher.disconnect();

        // a contact the user table doesn't hold yet is chatted with under its roster name
        Intent stranger = new Intent(app, ChatActivity.class)
                .putExtra("userInfo", new ContactUser("guest01@" + HOST, "王阿姨", "家长"));
        // Building the chat with a contact not yet in UserDao stores a recent entry named after
        // the nickname passed in the intent.
        Robolectric.buildActivity(ChatActivity.class, stranger).setup();
        assertEquals("王阿姨", RecentDao.getInstance(app).getAll().getFirst().getNickname());
    }
}
