/*
 * Keeps all XMPP state in static fields, so the packet listeners and other classes call these
 * methods without a service instance. initialize() fills those fields when the service is created
 * and connects the manager; startup and restart tasks then run on new threads. login() signs in
 * and, only when no groups are stored locally, copies the roster into the stores. It then attaches
 * message, presence and roster listeners and rejoins every room found in the recent list. Incoming
 * messages reach processMessage, which skips duplicates, stores them, updates the recent list and
 * notifies listeners; the other methods send chat or room messages, create rooms and read contacts
 * back from the stores.
 */
package com.talvedex.android.xmpp;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.listener.XmppMessageListener;
import com.talvedex.android.ui.utils.BitmapUtils;
import com.talvedex.android.ui.utils.MessageCodec;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.NoticeUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.xmpp.dao.GroupDao;
import com.talvedex.android.xmpp.dao.ListDao;
import com.talvedex.android.xmpp.dao.MessageDao;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.dao.UserDao;
import com.talvedex.android.xmpp.model.ChatMessage;
import com.talvedex.android.xmpp.model.ContactGroup;
import com.talvedex.android.xmpp.model.ContactUser;
import com.talvedex.android.xmpp.model.RecentInfo;
import com.talvedex.android.xmpp.util.ChatMessageFactory;
import com.talvedex.android.xmpp.util.JidUtil;
import com.talvedex.ui.fragment.RecentMsgFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class XmppService extends Service {

    /**
     * Static so every static method and listener shares one connection; it stays null until
     * initialize() runs, which is what onStart tests.
     */
    private static XmppManager xmppManager;
    static MessageDao chatStore;
    static RecentDao messageStore;
    private static ListDao listStore;
    private static GroupDao groupStore;
    static UserDao contactStore;
    static PrefsUtils preferences;
    static MediaPlayer mediaPlayer;
    static DemoApplication app;
    /**
     * processMessage walks this list on each accepted message and skips null entries.
     */
    public static ArrayList<XmppMessageListener> listeners = new ArrayList<XmppMessageListener>();

    /**
     * Despite the name, this joins the room whose JID is passed in, using the stored real name as
     * nickname; it returns 1 when the join succeeds and 0 when it throws XMPPException.
     */
    public static int sendMessageToUser(String userName) {
        int localMessageId = 0;
        MultiUserChat multiUserChat = new MultiUserChat(xmppManager.getConnection(), userName);
        DiscussionHistory discussionHistory = new DiscussionHistory();
        discussionHistory.getMaxChars();
        long l = preferences.getLong("lasttime");
        // -1 marks that no "lasttime" is stored; history then starts six minutes back, e.g. now =
        // 1,000,000 ms gives since = 1,000,000 − 360,000 = 640,000 ms.
        if (l == -1L) {
            l = System.currentTimeMillis() - 6 * 60 * 1000;
        }
        discussionHistory.setSince(new Date(l));
        try {
            String realName = preferences.getString("edu_user_real_name");
            JidUtil.getUsername(preferences.getString("user")).toLowerCase();
            // Empty password; the join waits at most Smack's packet reply timeout.
            multiUserChat.join(realName, "", discussionHistory, SmackConfiguration.getPacketReplyTimeout());
            localMessageId = 1;
        } catch (XMPPException e1) {
        }
        return localMessageId;
    }

    /**
     * Returns 1 whenever it returns: each XMPPException marks the server as disconnected, waits 2
     * s and calls login again, so control comes back only after some attempt gets through.
     */
    public static int login(String userName, String passWord) {
        int flag = 1;
        try {
            if (!xmppManager.getConnection().isConnected()) {
                xmppManager.getConnection().connect();
            }
            LogUtils.log("", "begin login xmpp  name=" + userName);
            xmppManager.getConnection().login(userName, passWord);
            LogUtils.log("", "login xmpp success");
            // Stores the connection's full user JID; processMessage and resendPresence compare
            // senders against this value.
            preferences.putString("user", xmppManager.getConnection().getUser());
            // The server roster is loaded only when the group store has no names, so stored
            // contacts from an earlier session are kept as they are.
            if (!CommonUtils.isNotEmpty(groupStore.getGroupNames()))
                XmppService.loadRoster();
            xmppManager.getConnection().addPacketListener(new MessagePacketListener(), new PacketTypeFilter(Message.class));
            xmppManager.getConnection().addPacketListener(new PresencePacketListener(), new PacketTypeFilter(Presence.class));
            xmppManager.getConnection().getRoster().addRosterListener(new RosterChangeListener());
            // Runs after the listeners are attached, so messages from the rejoined rooms already
            // reach processMessage.
            rejoinGroups();
            preferences.putBoolean("disconnectserver", false);
            flag = 1;
        } catch (XMPPException localXMPPException) {
            // Marked disconnected while it retries; the retry that gets in clears the mark.
            preferences.putBoolean("disconnectserver", true);
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            flag = login(userName, passWord);
        }
        return flag;
    }

    /**
     * Any exception is printed and swallowed, so a failure while handling offline messages also
     * stops the presence from being sent.
     */
    public static void sendPresence() {
        try {
            OfflineMessageManager presence = new OfflineMessageManager(xmppManager.getConnection());
            presence.getMessages();
            Presence localPresence = new Presence(Presence.Type.available);
            localPresence.setMode(Presence.Mode.available);
            localPresence.setStatus("");
            // Offline messages are removed from the server before availability is announced.
            presence.deleteMessages();
            xmppManager.getConnection().sendPacket(localPresence);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Handles an incoming chat or group message: stores it, updates the recent list
     * and notifies the registered listeners.
     */
    static void processMessage(Message message) {
        // Plays the notification sound for every message handed in, before the own-sender and
        // duplicate checks below.
        mediaPlayer.start();
        // Whether this property is null decides the branch at the room check below: null means a
        // direct or typed message, non-null means a room notice.
        String room = (String) message.getProperty("");
        String time;
        // The time doubles as the duplicate key: packet ID first, then the "time" property, then
        // the current milliseconds.
        if (message.getPacketID() == null) {
            time = (String) message.getProperty("time");
        } else {
            time = message.getPacketID();
        }
        if (time == null) {
            time = String.valueOf(System.currentTimeMillis());
        }
        String content;
        // A "content" property overrides the plain body.
        if (message.getProperty("content") == null) {
            content = message.getBody();
        } else {
            content = (String) message.getProperty("content");
        }
        // skip own messages and those from ignored senders
        if (!JidUtil.getUsername(preferences.getString("user")).equals(JidUtil.getSenderName(message.getFrom()))
                && !message.getFrom().endsWith(XmppConstants.IGNORED_SENDER_SUFFIX)) {
            String from = message.getFrom();
            // A message is handled only when it has content and no stored message has the same
            // session name and time, so a resent packet is dropped.
            if (content != null && chatStore.findMessage(JidUtil.getSessionName(from), time) == null) {
                if (room == null) {
                    String filePath = "";
                    // Attachments are decoded and saved under sender name plus current millis, and
                    // the body becomes the file path; on IOException the path stays "" and the
                    // body becomes empty.
                    if (content.startsWith(MessageCodec.ATTACHMENT_PREFIX)) {
                        try {
                            filePath = BitmapUtils.save(MessageCodec.decode(content),
                                    JidUtil.getSenderName(message.getFrom()) + System.currentTimeMillis());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        message = MessageCodec.withBody(message, filePath);
                    } else if (content.startsWith(MessageCodec.INLINE_PREFIX)) {
                        JidUtil.getUsername(message.getFrom());
                        message = MessageCodec.withBody(message, MessageCodec.convert(content));
                    }
                    ChatMessage chatMessage;
                    RecentInfo recentInfo;
                    // Chat-type messages name the contact by peer; every other type is treated as
                    // a room message whose sender follows the "/".
                    if (Message.Type.chat.equals(message.getType())) {
                        String peer = JidUtil.getPeerName(message.getFrom());
                        ContactUser contact = contactStore.getUser(peer);
                        chatMessage = ChatMessageFactory.create(message, "", "",
                                JidUtil.getSessionName(message.getFrom()),
                                contact == null ? JidUtil.getDisplayName(peer) : contact.getNickname());
                        recentInfo = new RecentInfo(chatMessage.getJid(), chatMessage.getNickname(),
                                chatMessage.getContent(), String.valueOf(chatMessage.getTime()),
                                chatMessage.getMessageType(), "notgroup");
                    } else {
                        // the sender's nickname follows the "/" of the room address
                        String nickname = message.getFrom();
                        int index = nickname.indexOf("/");
                        if (index != -1) {
                            index++;
                            nickname = nickname.substring(index, nickname.length());
                        }
                        String senderJid = nickname + XmppConstants.USER_DOMAIN_SUFFIX;
                        ContactUser contact = contactStore.getUser(senderJid);
                        chatMessage = ChatMessageFactory.create(message, "", "",
                                JidUtil.getSessionName(message.getFrom()),
                                contact == null ? JidUtil.getDisplayName(senderJid) : contact.getNickname());
                        recentInfo = new RecentInfo(chatMessage.getJid(), chatMessage.getNickname(),
                                chatMessage.getContent(), String.valueOf(chatMessage.getTime()),
                                chatMessage.getMessageType(), JidUtil.getUsername(chatMessage.getJid()));
                    }
                    // Stored before listeners run; the return keeps the room-property branch below
                    // from also running for this message.
                    chatStore.saveMessage(chatMessage);
                    messageStore.saveRecent(recentInfo);
                    for (XmppMessageListener listener : XmppService.listeners) {
                        if (listener != null) {
                            listener.onNewXmppMsg(chatMessage);
                        }
                    }
                    return;
                }
                // Normalises the room JID, e.g. "Team Room@host" becomes "teamroom@host", so
                // recent entries for one room share a key.
                String roomJid = room.toLowerCase().replace(" ", "");
                String roomName = JidUtil.getUsername(roomJid);
                ContactUser sender = contactStore.getUser(JidUtil.getSenderJid(message.getFrom()));
                RecentInfo recentInfo = new RecentInfo(roomJid,
                        sender == null ? JidUtil.getUsername(message.getFrom()) : sender.getNickname(), content, time,
                        "group", roomName);
                // A room notice only updates the recent list and broadcasts; no ChatMessage is
                // stored.
                messageStore.saveRecent(recentInfo);
                Intent intent = new Intent("com.example.caht.newmessage");
                app.sendBroadcast(intent);
                // Joins the room, which requests history since the stored "lasttime" or six
                // minutes back.
                sendMessageToUser(roomJid);
                for (XmppMessageListener listener : XmppService.listeners) {
                    // Only RecentMsgFragment listeners are told, and with null, since this branch
                    // builds no ChatMessage.
                    if (listener != null && listener instanceof RecentMsgFragment) {
                        listener.onNewXmppMsg(null);
                    }
                }
            }
        }
    }

    /**
     * Answers an unavailable presence whose peer name equals the stored user by sending available
     * again; every other presence is ignored.
     */
    protected static void resendPresence(Presence pren) {
        String peerName = preferences.getString("user");
        String full = pren.getFrom();
        if (peerName.equals(JidUtil.getPeerName(full)) && Presence.Type.unavailable.equals(pren.getType())) {
            Presence localPresence = new Presence(Presence.Type.available);
            localPresence.setMode(Presence.Mode.available);
            localPresence.setStatus("");
            xmppManager.getConnection().sendPacket(localPresence);
            return;
        } else {
            return;
        }
    }

    /**
     * A new Chat without a listener is created per call; when disconnected the message is not sent
     * or kept, a toast is shown and sendAvailablePresence reconnects.
     */
    public static void sendChatMessage(String userName, Message msg) {
        if (xmppManager.getConnection().isConnected() == true) {
            Chat _chat = xmppManager.getConnection().getChatManager().createChat(userName, null);
            try {
                _chat.sendMessage(msg);
            } catch (XMPPException localXMPPException) {
                String mes = localXMPPException.toString();
                NoticeUtils.show(app, mes);
                LogUtils.log("", "发送消息异常=" + mes);
                localXMPPException.printStackTrace();
            }
        } else {
            ToastUtils.show(app, "发送失败，稍后重试");
            sendAvailablePresence();
        }
    }

    public static MultiUserChat createRoom(String roomName) {
        MultiUserChat multiUserChat = null;
        if ((xmppManager.getConnection() != null) && (xmppManager.getConnection().isConnected())) {
            try {
                String jid = roomName + "@conference." + xmppManager.getConnection().getServiceName();
                multiUserChat = new MultiUserChat(xmppManager.getConnection(), jid);
                multiUserChat.create(JidUtil.getUsername(preferences.getString("user")));
                Form form = multiUserChat.getConfigurationForm();
                Form submitForm = form.createAnswerForm();
                Iterator<FormField> iter = form.getFields();
                while (iter.hasNext()) {
                    FormField formField = iter.next();
                    // Every named, non-hidden field first takes the server's default, so the
                    // answers set below only override those fields.
                    if (!"hidden".equals(formField.getType())
                            && formField.getVariable() != null) {
                        submitForm.setDefaultAnswer(formField.getVariable());
                    }
                }
                // The stored user JID becomes the single room owner.
                List<String> owners = new ArrayList<String>();
                owners.add(preferences.getString("user"));
                submitForm.setAnswer("", owners);
                submitForm.setAnswer("", true);
                submitForm.setAnswer("", false);
                submitForm.setAnswer("", true);
                submitForm.setAnswer("", false);
                submitForm.setAnswer("", true);
                submitForm.setAnswer("", true);
                submitForm.setAnswer("", false);
                submitForm.setAnswer("muc#roomconfig_passwordprotectedroom", false);
                multiUserChat.sendConfigurationForm(submitForm);
            } catch (XMPPException e) {
                e.printStackTrace();
                multiUserChat = null;
            }
        }
        return multiUserChat;
    }

    public static void sendAvailablePresence() {
        xmppManager.connect(); // a closed connection opens again and logs in with its account
        Presence localPresence = new Presence(Presence.Type.available);
        localPresence.setMode(Presence.Mode.available);
        localPresence.setStatus("");
        // Sent right after connect() on the same manager.
        xmppManager.getConnection().sendPacket(localPresence);
    }

    /**
     * Sends through a fresh MultiUserChat without joining; when disconnected it shows a toast and
     * reconnects instead, and a send error is only printed.
     */
    public static void sendGroupMessage(String room, Message msg) {
        if (xmppManager.getConnection().isConnected() == true) {
            MultiUserChat multiUserChat = new MultiUserChat(xmppManager.getConnection(), room);
            try {
                multiUserChat.sendMessage(msg);
            } catch (XMPPException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(app, "发送失败，稍后重试");
            sendAvailablePresence();
        }
    }

    /**
     * Builds one ContactGroup per roster group; only when at least one exists are the three stores
     * cleared and refilled, so an empty roster leaves stored data untouched and returns false.
     */
    public static boolean loadRoster() {
        Roster getter = xmppManager.getConnection().getRoster();
        ArrayList<ContactGroup> contactUserGroups = new ArrayList<ContactGroup>();
        for (RosterGroup entry : getter.getGroups()) {
            ContactGroup contactUserGroup = ChatMessageFactory.createContactGroup(entry);
            contactUserGroups.add(contactUserGroup);
        }

        if (CommonUtils.isNotEmpty(contactUserGroups)) {
            contactStore.clear();
            listStore.clear();
            groupStore.clear();
            for (ContactGroup item : contactUserGroups) {
                groupStore.insert(item);
            }

            ArrayList<ContactUser> newUsers = ChatMessageFactory.createContactUsers(contactUserGroups);
            for (ContactUser item : newUsers) {
                contactStore.insert(item);
            }
            return true;
        }

        return false;
    }

    public static LinkedList<RecentInfo> getRecentMessages() {
        LinkedList<RecentInfo> recentUsers = messageStore.getAll();
        return recentUsers;
    }


    /**
     * Rebuilds groups from local stores only: each stored group name gets the users listStore
     * lists for it, each looked up by JID in contactStore.
     */
    public static ArrayList<ContactGroup> getGroups() {
        ArrayList<ContactGroup> contactUsersGroup = new ArrayList<ContactGroup>();
        for (String group : groupStore.getGroupNames()) {
            ArrayList<String> users = listStore.getUsers(group);
            ArrayList<ContactUser> contactUsers = new ArrayList<ContactUser>();

            for (String osuser : users) {
                ContactUser contactUser = contactStore.getUser(osuser);
                contactUsers.add(contactUser);
            }
            ContactGroup contactUserGroup = new ContactGroup(contactUsers, group);
            contactUsersGroup.add(contactUserGroup);
        }

        return contactUsersGroup;
    }

    private static void initialize() {
        // raw notification sound resource
        mediaPlayer = MediaPlayer.create(app = DemoApplication.getInstance(), 2131034113);
        preferences = PrefsUtils.getInstance(app);
        chatStore = MessageDao.getInstance(app);
        messageStore = RecentDao.getInstance(app);
        groupStore = GroupDao.getInstance(app);
        contactStore = UserDao.getInstance(app);
        listStore = ListDao.getInstance(app);
        xmppManager = XmppManager.getInstance();
        xmppManager.connect();
        // Added after connect() so getConnection() refers to the connection just opened.
        xmppManager.getConnection().addConnectionListener(new XmppConnectionListener());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        initialize();

        // Startup work runs on a new thread so it stays off the main thread.
        new Thread(new StartupTask(this)).start();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The fields are static, so a null manager means initialize() has not run in this process;
        // RestartTask is used here instead of StartupTask.
        if (xmppManager == null) {
            initialize();
            new Thread(new RestartTask(this)).start();
        }
    }

    /**
     * Every recent entry typed "group", as processMessage's room branch saves them, is joined
     * again; join failures are ignored.
     */
    private static void rejoinGroups() {
        LinkedList<RecentInfo> recentUsers = messageStore.getAll();
        for (RecentInfo recentUser : recentUsers) {
            String type = recentUser.getType();
            if ("group".equals(type)) {
                String group = recentUser.getJid();
                sendMessageToUser(group);
            }
        }
    }

}
