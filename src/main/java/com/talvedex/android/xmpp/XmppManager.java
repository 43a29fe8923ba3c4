/*
 * Holds one shared XMPPConnection to XmppConstants.HOST and PORT. connect() creates it on the
 * first call and reopens the same object later. getConnection returns null until connect has run.
 * Both getInstance and connect are synchronized.
 */
package com.talvedex.android.xmpp;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * Holds the one connection to the chat server; connect() sets it up and opens it.
 */
public class XmppManager {
    private static XmppManager instance;
    private XMPPConnection connection;

    public static synchronized XmppManager getInstance() {
        if (instance == null) {
            instance = new XmppManager();
        }
        return instance;
    }

    public synchronized void connect() {
        if (connection == null) {
            ConnectionConfiguration config = new ConnectionConfiguration(XmppConstants.HOST, XmppConstants.PORT);
            // Presence is not sent automatically on login; StartupTask sends it after logging in.
            config.setSendPresence(false);
            connection = new XMPPConnection(config);
        }
        if (!connection.isConnected()) {
            try {
                connection.connect();
            } catch (XMPPException e) {
                e.printStackTrace();
            }
        }
    }

    public XMPPConnection getConnection() {
        return connection;
    }
}
