package com.talvedex.android.xmpp;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * Hands each incoming presence to XmppService, which answers the user's own going offline.
 */
class PresencePacketListener implements PacketListener {
    @Override
    public void processPacket(Packet packet) {
        XmppService.resendPresence((Presence) packet);
    }
}
