/*
 * Turns Smack packets and roster groups into the app's stored forms. create picks the content,
 * time, file path, type and read flag for a ChatMessage; createContactGroup maps roster entries to
 * ContactUsers, and createContactUsers flattens groups into one list.
 */
package com.talvedex.android.xmpp.util;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.packet.Message;

import com.talvedex.android.ui.utils.MessageCodec;
import com.talvedex.android.xmpp.model.ChatMessage;
import com.talvedex.android.xmpp.model.ContactGroup;
import com.talvedex.android.xmpp.model.ContactUser;

import java.util.ArrayList;

/**
 * Builds the stored forms of messages and roster groups.
 */
public class ChatMessageFactory {
    /**
     * The message as stored in the conversation jid. filePath, when empty, is the local file the
     * message carries (MessageCodec.withLocalPath); a received message is unread unless status
     * is "read".
     */
    public static ChatMessage create(Message message, String filePath, String status, String jid, String nickname) {
        // The "content" property wins over the body when the sender set it.
        String content = (String) message.getProperty("content");
        if (content == null) {
            content = message.getBody();
        }
        long time;
        try {
            // A missing time property makes parseLong throw on null, and a non-String one fails
            // the cast; both fall back to now.
            time = Long.parseLong((String) message.getProperty("time"));
        } catch (Exception e) {
            time = System.currentTimeMillis();
        }
        // filePath must not be null; a non-empty path wins, otherwise the message's own local-path
        // property is used, which may be null.
        String path = filePath.length() > 0 ? filePath : (String) message.getProperty(MessageCodec.LOCAL_PATH);
        // Only groupchat becomes "group"; every other type, normal included, is stored as "chat".
        String type = Message.Type.groupchat.equals(message.getType()) ? "group" : "chat";
        // String.valueOf turns a null sender into the text "null" rather than failing.
        return new ChatMessage(jid, message.getPacketID(), JidUtil.getSenderName(String.valueOf(message.getFrom())),
                nickname, content, path, time, type, "read".equals(status));
    }

    public static ContactGroup createContactGroup(RosterGroup group) {
        ArrayList<ContactUser> users = new ArrayList<ContactUser>();
        for (RosterEntry entry : group.getEntries()) {
            // Entries with no roster name fall back to the JID's local part, e.g. "parent01" for
            // "parent01@host".
            String name = entry.getName() == null ? JidUtil.getUsername(entry.getUser()) : entry.getName();
            users.add(new ContactUser(entry.getUser(), name, group.getName()));
        }
        return new ContactGroup(users, group.getName());
    }

    public static ArrayList<ContactUser> createContactUsers(ArrayList<ContactGroup> groups) {
        ArrayList<ContactUser> users = new ArrayList<ContactUser>();
        for (ContactGroup group : groups) {
            // Group order is kept; a user in two groups appears twice.
            users.addAll(group.getUsers());
        }
        return users;
    }
}
