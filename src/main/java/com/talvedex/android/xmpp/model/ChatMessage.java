package com.talvedex.android.xmpp.model;

import java.io.Serializable;

/**
 * A chat message as stored: the session's JID (the peer or the room), the packet id, the sender's
 * name and nickname, the content, a local file path for an image, the time, the type ("chat" or
 * "group") and whether it has been read.
 */
public class ChatMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String jid;
    private final String packetId;
    private final String from;
    private final String nickname;
    private final String content;
    private final String filePath;
    private final long time;
    private final String messageType;
    private final boolean read;

    public ChatMessage(String jid, String packetId, String from, String nickname, String content, String filePath,
            long time, String messageType, boolean read) {
        this.jid = jid;
        this.packetId = packetId;
        this.from = from;
        this.nickname = nickname;
        this.content = content;
        this.filePath = filePath;
        this.time = time;
        this.messageType = messageType;
        this.read = read;
    }

    public String getJid() {
        return jid;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getFrom() {
        return from;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTime() {
        return time;
    }

    public String getMessageType() {
        return messageType;
    }

    public boolean isRead() {
        return read;
    }
}
