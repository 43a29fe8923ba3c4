package com.talvedex.android.xmpp;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import b.b.a.aa;
import b.b.a.ai;
import b.b.a.aq;
import b.b.a.d.j;
import b.b.a.d.l;
import b.b.a.d.m_2;
import b.b.a.d.n;
import b.b.b.b.d;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.listener.XmppMessageListener;
import com.talvedex.android.ui.utils.FileStore;
import com.talvedex.android.ui.utils.MessageCodec;
import com.talvedex.android.ui.utils.MessageTags;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.utils.ListUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.NoticeUtils;
import com.talvedex.android.utils.PreferenceUtils;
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

    private static XmppManager xmppManager;
    static MessageDao chatStore;
    static RecentDao messageStore;
    private static ListDao listStore;
    private static GroupDao groupStore;
    static UserDao contactStore;
    static PreferenceUtils preferences;
    static MediaPlayer mediaPlayer;
    static DemoApplication app;
    public static ArrayList<XmppMessageListener> listeners = new ArrayList<XmppMessageListener>();

    public static int sendMessageToUser(String userName) {
        int localMessageId = 0;
        d multiUserChat = new d(xmppManager.getConnection(), userName);
        b.b.b.b.b_2 discussionHistory = new b.b.b.b.b_2();
        discussionHistory.a();
        long l = PreferenceUtils.getLong("lasttime");
        if (l == -1L) {
            l = System.currentTimeMillis() - 6 * 60 * 1000;
        }
        discussionHistory.a(new Date(l));
        try {
            String realName = PreferenceUtils.getString("edu_user_real_name");
            JidUtil.getUsername(PreferenceUtils.getString("user")).toLowerCase();
            multiUserChat.a(realName, "", discussionHistory);
            localMessageId = 1;
        } catch (aq e1) {
        }
        return localMessageId;
    }

    public static int login(String userName, String passWord) {
        int flag = 1;
        try {
            if (!xmppManager.getConnection().g()) {
                xmppManager.getConnection().k();
            }
            LogUtils.log("", "begin login xmpp  name=" + userName);
            xmppManager.getConnection().a(userName, passWord);
            LogUtils.log("", "login xmpp success");
            PreferenceUtils.putString("user", xmppManager.getConnection().e());
            if (!ListUtils.hasItems(groupStore.getGroupNames()))
                XmppService.loadRoster();
            xmppManager.getConnection().a(new MessagePacketListener(), new b.b.a.c.h(b.b.a.d.f.class));
            xmppManager.getConnection().a(new PresencePacketListener(), new b.b.a.c.h(l.class));
            xmppManager.getConnection().u().a(new RosterChangeListener());
            rejoinGroups();
            PreferenceUtils.putBoolean("disconnectserver", false);
            flag = 1;
        } catch (aq localXMPPException) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            login(userName, passWord);
            PreferenceUtils.putBoolean("disconnectserver", true);
            flag = 0;
        }
        return flag;
    }

    public static void sendPresence() {
        try {
            b.b.b.h presence = new b.b.b.h(xmppManager.getConnection());
            presence.a();
            l localPresence = new l(n.available);
            localPresence.a(m_2.available);
            localPresence.a("");
            presence.b();
            xmppManager.getConnection().a((j) localPresence);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    /**
     * Handles an incoming chat or group message: stores it, updates the recent list
     * and notifies the registered listeners.
     */
    static void processMessage(b.b.a.d.f message) {
        mediaPlayer.start();
        String room = message.c("");
        String time;
        if (message.b() == null) {
            time = message.c("time");
        } else {
            time = message.b();
        }
        if (time == null) {
            time = String.valueOf(System.currentTimeMillis());
        }
        String content;
        if (message.c("content") == null) {
            content = message.c();
        } else {
            content = message.c("content");
        }
        // skip own messages and those from ignored senders
        if (!JidUtil.getUsername(PreferenceUtils.getString("user")).equals(JidUtil.getSenderName(message.i()))
                && !message.i().endsWith(XmppConfig.IGNORED_SENDER_SUFFIX)) {
            String from = message.i();
            if (content != null && chatStore.findMessage(JidUtil.getMessageKey(from), time) == null) {
                if (room == null) {
                    String filePath = "";
                    if (content.startsWith(MessageTags.ATTACHMENT_PREFIX)) {
                        try {
                            filePath = FileStore.save(MessageCodec.decode(content),
                                    JidUtil.getSenderName(message.i()) + System.currentTimeMillis());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        message = MessageCodec.withBody(message, filePath);
                    } else if (content.startsWith(MessageTags.INLINE_PREFIX)) {
                        JidUtil.getUsername(message.i());
                        message = MessageCodec.withBody(message, MessageCodec.convert(content));
                    }
                    ChatMessage chatMessage;
                    RecentInfo recentInfo;
                    if (b.b.a.d.i.chat.equals(message.a())) {
                        String peer = JidUtil.getPeerName(message.i());
                        ContactUser contact = contactStore.getUser(peer);
                        chatMessage = ChatMessageFactory.createChatMessage(message, "", "",
                                JidUtil.getSessionName(message.i()),
                                contact == null ? JidUtil.getDisplayName(peer) : contact.getNickname());
                        recentInfo = new RecentInfo(chatMessage.getJid(), chatMessage.getNickname(),
                                chatMessage.getContent(), String.valueOf(chatMessage.getTime()),
                                chatMessage.getMessageType(), "notgroup");
                    } else {
                        // the sender's nickname follows the "/" of the room address
                        String nickname = message.i();
                        int index = nickname.indexOf("/");
                        if (index != -1) {
                            index++;
                            nickname = nickname.substring(index, nickname.length());
                        }
                        String senderJid = nickname + XmppConfig.USER_DOMAIN_SUFFIX;
                        ContactUser contact = contactStore.getUser(senderJid);
                        chatMessage = ChatMessageFactory.createChatMessage(message, "", "",
                                JidUtil.getSessionName(message.i()),
                                contact == null ? JidUtil.getDisplayName(senderJid) : contact.getNickname());
                        recentInfo = new RecentInfo(chatMessage.getJid(), chatMessage.getNickname(),
                                chatMessage.getContent(), String.valueOf(chatMessage.getTime()),
                                chatMessage.getMessageType(), JidUtil.getUsername(chatMessage.getJid()));
                    }
                    chatStore.saveMessage(chatMessage);
                    messageStore.saveRecent(recentInfo);
                    for (XmppMessageListener listener : XmppService.listeners) {
                        if (listener != null) {
                            listener.onNewXmppMsg(chatMessage);
                        }
                    }
                    return;
                }
                String roomJid = room.toLowerCase().replace(" ", "");
                String roomName = JidUtil.getUsername(roomJid);
                ContactUser sender = contactStore.getUser(JidUtil.getSenderJid(message.i()));
                RecentInfo recentInfo = new RecentInfo(roomJid,
                        sender == null ? JidUtil.getUsername(message.i()) : sender.getNickname(), content, time,
                        "group", roomName);
                messageStore.saveRecent(recentInfo);
                Intent intent = new Intent("com.example.caht.newmessage");
                app.sendBroadcast(intent);
                sendMessageToUser(roomJid);
                for (XmppMessageListener listener : XmppService.listeners) {
                    if (listener != null && listener instanceof RecentMsgFragment) {
                        listener.onNewXmppMsg(null);
                    }
                }
            }
        }
    }

    protected static void resendPresence(l pren) {
        String peerName = PreferenceUtils.getString("user");
        String full = pren.i();
        if (peerName.equals(JidUtil.getPeerName(full)) && n.unavailable.equals(pren.a())) {
            l localPresence = new l(n.available);
            localPresence.a(m_2.available);
            localPresence.a("");
            xmppManager.getConnection().a((j) localPresence);
            return;
        } else {
            return;
        }
    }

    public static void sendChatMessage(String userName, b.b.a.d.f msg) {
        if (xmppManager.getConnection().g() == true) {
            b.b.a.c_2 _chat = xmppManager.getConnection().m().a(userName);
            try {
                _chat.a(msg);
            } catch (aq localXMPPException) {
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

    public static d createRoom(String roomName) {
        d multiUserChat = null;
        if ((xmppManager.getConnection() != null) && (xmppManager.getConnection().g())) {
            try {
                String jid = roomName + "@conference." + xmppManager.getConnection().b();
                multiUserChat = new d(xmppManager.getConnection(), jid);
                multiUserChat.a(JidUtil.getUsername(PreferenceUtils.getString("user")));
                b.b.b.b_2 form = multiUserChat.b();
                b.b.b.b_2 submitForm = form.c();
                Iterator<b.b.b.c_2> iter = form.a();
                while (iter.hasNext()) {
                    b.b.b.c_2 formField = iter.next();
                    if (!"hidden".equals(formField.a())
                            && formField.c() != null) {
                        submitForm.a(formField.c());
                    }
                }
                List<String> owners = new ArrayList<String>();
                owners.add(PreferenceUtils.getString("user"));
                submitForm.a("", owners);
                submitForm.a("", true);
                submitForm.a("", false);
                submitForm.a("", true);
                submitForm.a("", false);
                submitForm.a("", true);
                submitForm.a("", true);
                submitForm.a("", false);
                submitForm.a("muc#roomconfig_passwordprotectedroom", false);
                multiUserChat.a(submitForm);
            } catch (aq e) {
                e.printStackTrace();
                multiUserChat = null;
            }
        }
        return multiUserChat;
    }

    public static void sendAvailablePresence() {
        l localPresence = new l(n.available);
        localPresence.a(m_2.available);
        localPresence.a("");
        xmppManager.getConnection().a((j) localPresence);
    }

    public static void sendGroupMessage(String room, b.b.a.d.f msg) {
        if (xmppManager.getConnection().g() == true) {
            d multiUserChat = new d(xmppManager.getConnection(), room);
            try {
                multiUserChat.a(msg);
            } catch (aq e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(app, "发送失败，稍后重试");
            sendAvailablePresence();
        }
    }

    public static boolean loadRoster() {
        aa getter = xmppManager.getConnection().u();
        ArrayList<ContactGroup> contactUserGroups = new ArrayList<ContactGroup>();
        for (ai entry : getter.b()) {
            ContactGroup contactUserGroup = ChatMessageFactory.createContactGroup(entry);
            contactUserGroups.add(contactUserGroup);
        }

        if (ListUtils.hasItems(contactUserGroups)) {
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
        preferences = PreferenceUtils.getInstance(app);
        chatStore = MessageDao.getInstance(app);
        messageStore = RecentDao.getInstance(app);
        groupStore = GroupDao.getInstance(app);
        contactStore = UserDao.getInstance(app);
        listStore = ListDao.getInstance(app);
        xmppManager = XmppManager.getInstance();
        xmppManager.connect();
        xmppManager.getConnection().a(new XmppConnectionListener());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        initialize();

        new Thread(new StartupTask(this)).start();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (xmppManager == null) {
            initialize();
            new Thread(new RestartTask(this)).start();
        }
    }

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
