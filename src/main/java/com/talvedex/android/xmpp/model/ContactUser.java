package com.talvedex.android.xmpp.model;

import java.io.Serializable;

/**
 * A roster entry: bare JID, roster name, and the roster group it was loaded from.
 */
public class ContactUser implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String jid;
    private final String name;
    private final String group;

    public ContactUser(String jid, String name, String group) {
        this.jid = jid;
        this.name = name;
        this.group = group;
    }

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }

    /** The roster name is the user's nickname. */
    public String getNickname() {
        return name;
    }

    public String getGroup() {
        return group;
    }
}
