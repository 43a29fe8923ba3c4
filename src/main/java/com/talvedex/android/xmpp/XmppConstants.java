package com.talvedex.android.xmpp;

/**
 * The chat server and its addresses: users are name@HOST, rooms name@conference.HOST.
 * stubs/hosts points HOST at this machine.
 */
public class XmppConstants {
    public static final String HOST = "chat.server.example";
    public static final int PORT = 5222;
    /** The domain part of a user's JID. */
    public static final String CHAT_DOMAIN = "@" + HOST;
    /** The domain part of a room's JID. */
    public static final String GROUP_DOMAIN = "@conference." + HOST;
    public static final String USER_DOMAIN_SUFFIX = CHAT_DOMAIN;
    /** Messages from the server itself (announcements) are not chat. */
    public static final String IGNORED_SENDER_SUFFIX = HOST;
}
