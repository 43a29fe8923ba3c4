package com.talvedex.android.xmpp;

import android.content.Intent;

import org.jivesoftware.smack.ConnectionListener;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.listener.XmppMessageListener;
import com.talvedex.android.ui.activity.ConflictActivity;
import com.talvedex.android.utils.PrefsUtils;

/**
 * A connection lost on an error tells the listeners; a login of the same user from elsewhere
 * (the server's "conflict" error) opens the conflict notice.
 */
class XmppConnectionListener implements ConnectionListener {
    @Override
    public void connectionClosed() {
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        DemoApplication app = DemoApplication.getInstance();
        PrefsUtils.getInstance(app).putBoolean("disconnectserver", true);
        if (String.valueOf(e.getMessage()).contains("conflict")) {
            app.startActivity(new Intent(app, ConflictActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        for (XmppMessageListener listener : XmppService.listeners) {
            if (listener != null) {
                listener.onDisconnectServer();
            }
        }
    }

    @Override
    public void reconnectingIn(int seconds) {
    }

    @Override
    public void reconnectionSuccessful() {
        XmppService.sendAvailablePresence();
    }

    @Override
    public void reconnectionFailed(Exception e) {
    }
}
