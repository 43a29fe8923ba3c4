/*
 * Runs as a started Android service that, on create, fetches the preference helper and DAO
 * singletons, connects the shared XmppManager and registers a ServiceReconnectListener that is
 * given this service. reconnect() either announces availability and broadcasts success when the
 * connection is up, or hands the connection to a repeating ReconnectTask.
 */
package com.talvedex.android.xmpp;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talvedex.android.preference.PreferenceHelper;
import com.talvedex.android.xmpp.dao.GroupDao;
import com.talvedex.android.xmpp.dao.ListDao;
import com.talvedex.android.xmpp.dao.MessageDao;
import com.talvedex.android.xmpp.dao.RecentDao;
import com.talvedex.android.xmpp.dao.UserDao;
import com.talvedex.android.xmpp.util.ReconnectTask;

import java.util.Timer;

import org.jivesoftware.smack.packet.Presence;

@SuppressLint("DefaultLocale")
public class CopyOfXmppService extends Service {

    /**
     * Assigned only in init(); they hold the app-wide singletons so a new service instance reuses
     * the same stores.
     */
    private PreferenceHelper preferences;
    private XmppManager xmppManager;
    private MessageDao chatStore;
    private RecentDao messageStore;
    private UserDao rosterStore;
    private GroupDao groupStore;
    private ListDao listStore;

    @Override
    public IBinder onBind(Intent paramIntent) {
        // Returning null means no client can bind; the service only runs through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // init() already ran in onCreate, so this only connects again when xmppManager is still
        // null, which avoids a second connect and a second listener.
        if (xmppManager == null) {
            init();
        }
    }

    private void init() {
        preferences = PreferenceHelper.getInstance(this);
        chatStore = MessageDao.getInstance(this);
        messageStore = RecentDao.getInstance(this);
        groupStore = GroupDao.getInstance(this);
        rosterStore = UserDao.getInstance(this);
        listStore = ListDao.getInstance(this);
        xmppManager = XmppManager.getInstance();
        xmppManager.connect();
        // getConnection() is called right after connect() on the same manager, and the listener
        // receives this service instance, the object that exposes reconnect().
        xmppManager.getConnection().addConnectionListener(new ServiceReconnectListener(this));
    }

    public final void reconnect() {
        // When connected, an available presence with an empty status is sent, then the action
        // string is broadcast so receivers learn the link is back.
        if (xmppManager.getConnection().isConnected() == true) {
            Presence localPresence = new Presence(Presence.Type.available);
            localPresence.setMode(Presence.Mode.available);
            localPresence.setStatus("");
            xmppManager.getConnection().sendPacket(localPresence);
            Intent intent = new Intent("com.example.chat.reconnectsuccessful");
            sendBroadcast(intent);
        } else {
            // retry every three seconds until the connection is back
            Timer timer = new Timer();
            // The task is given its own Timer along with the connection; the first attempt runs
            // 3000 ms after scheduling.
            timer.schedule(new ReconnectTask(timer, xmppManager.getConnection()), 3000L, 3000L);
        }
    }
}
