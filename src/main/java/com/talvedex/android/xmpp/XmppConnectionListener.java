package com.talvedex.android.xmpp;

import android.content.Intent;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.listener.XmppMessageListener;
import com.talvedex.android.ui.activity.ConflictActivity;
import com.talvedex.android.utils.PrefsUtils;

/**
 * A connection lost on an error tells the listeners; a stream the server ends with an error (it
 * does so when the same user logs in elsewhere: "conflict") opens the conflict notice.
 */
class XmppConnectionListener implements ConnectionListener {
    @Override
    public void connectionClosed() {
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        DemoApplication app = DemoApplication.getInstance();
        PrefsUtils.getInstance(app).putBoolean("disconnectserver", true);
        if (e instanceof XMPPException && ((XMPPException) e).getStreamError() != null) {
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
