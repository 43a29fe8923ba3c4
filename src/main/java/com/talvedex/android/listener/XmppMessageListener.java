package com.talvedex.android.listener;

import com.talvedex.android.xmpp.model.ChatMessage;

/**
 * Told by XmppService of each new chat message and of a lost connection.
 */
public interface XmppMessageListener {
    void onNewXmppMsg(ChatMessage message);

    void onDisconnectServer();
}
