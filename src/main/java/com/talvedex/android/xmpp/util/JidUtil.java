package com.talvedex.android.xmpp.util;

import com.talvedex.android.xmpp.XmppConstants;

/**
 * JID helpers. A user is name@host/resource; a room's member is room@conference.host/nickname.
 */
public class JidUtil {
    /** The local part: "parent01" of "parent01@host/res"; "" for null. */
    public static String getUsername(String jid) {
        if (jid == null) {
            return "";
        }
        int at = jid.indexOf('@');
        return at == -1 ? getPeerName(jid) : jid.substring(0, at);
    }

    /** The name shown for a JID: its local part. */
    public static String getName(String jid) {
        return getUsername(jid);
    }

    /** The name shown for a contact the roster doesn't hold. */
    public static String getDisplayName(String jid) {
        return getUsername(jid);
    }

    /** The bare JID (the resource dropped). */
    public static String getPeerName(String jid) {
        int slash = jid.indexOf('/');
        return slash == -1 ? jid : jid.substring(0, slash);
    }

    /** Who sent a message: a room's member nickname, else the sender's user name. */
    public static String getSenderName(String from) {
        int slash = from.indexOf('/');
        if (from.contains(XmppConstants.GROUP_DOMAIN) && slash != -1) {
            return from.substring(slash + 1);
        }
        return getUsername(from);
    }

    /** The conversation a message belongs to: the peer's or the room's bare JID. */
    public static String getSessionName(String from) {
        return getPeerName(from);
    }

    /** The sender's user JID: a room member's nickname on the users' domain. */
    public static String getSenderJid(String from) {
        return getSenderName(from) + XmppConstants.USER_DOMAIN_SUFFIX;
    }
}
