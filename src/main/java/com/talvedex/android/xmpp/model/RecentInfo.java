package com.talvedex.android.xmpp.model;

import java.io.Serializable;

/**
 * One recent conversation: the session's JID (a user or a room), the last sender's nickname, the last
 * content and time, the type ("chat" or "group") and the room name ("notgroup" for a single chat).
 */
public class RecentInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String jid;
    private final String nickname;
    private final String content;
    private final String time;
    private final String type;
    private final String username;

    public RecentInfo(String jid, String nickname, String content, String time, String type, String username) {
        this.jid = jid;
        this.nickname = nickname;
        this.content = content;
        this.time = time;
        this.type = type;
        this.username = username;
    }

    public String getJid() {
        return jid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }
}
