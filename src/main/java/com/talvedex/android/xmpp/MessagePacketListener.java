/*
 * Casts every packet to Message and passes it to XmppService, so it must be registered for message
 * packets only.
 */
package com.talvedex.android.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Hands each incoming message to XmppService.
 */
class MessagePacketListener implements PacketListener {
    @Override
    public void processPacket(Packet packet) {
        XmppService.processMessage((Message) packet);
    }
}
