/*
 * Keeps chat history in the message table, keyed by session JID and packet id. Writes go through
 * save, so storing a message that is already there replaces the whole row, read flag included.
 * Reads go through read(Cursor), which expects exactly the column order of the two SELECT lists.
 */
package com.talvedex.android.xmpp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvedex.android.xmpp.model.ChatMessage;

import java.util.ArrayList;

/**
 * Chat history by session JID; a message is known by its session and packet id.
 */
public class MessageDao {
    private static MessageDao instance;
    private final SQLiteDatabase db;

    private MessageDao(Context context) {
        db = XmppDb.get(context);
    }

    public static synchronized MessageDao getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDao(context);
        }
        return instance;
    }

    /** The last count messages of the session, oldest first. */
    public ArrayList<ChatMessage> getMessages(String jid, int count) {
        ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
        // Newest first, with rowid breaking ties between equal times, then LIMIT keeps the newest
        // count rows.
        Cursor c = db.rawQuery("SELECT jid, packet_id, sender, nickname, content, file_path, time, type, read"
                + " FROM message WHERE jid = ? ORDER BY time DESC, rowid DESC LIMIT ?",
                new String[]{jid, String.valueOf(count)});
        while (c.moveToNext()) {
            // Inserting at the front turns newest-first into oldest-first: times 1, 2, 3, 4 with
            // count 2 come back as 4, 3 and end up as [3, 4].
            list.add(0, read(c));
        }
        c.close();
        return list;
    }

    /** The stored message of the session with this packet id, or null. */
    public ChatMessage findMessage(String jid, String packetId) {
        Cursor c = db.rawQuery("SELECT jid, packet_id, sender, nickname, content, file_path, time, type, read"
                + " FROM message WHERE jid = ? AND packet_id = ?", new String[]{jid, packetId});
        try {
            // The (jid, packet_id) key allows at most one row.
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    public void saveMessage(ChatMessage msg) {
        save(msg, msg.isRead());
    }

    /** Saves a message received while its conversation is open: it is read. */
    public void saveReceivedMessage(ChatMessage msg) {
        // Overrides whatever read flag the message carries.
        save(msg, true);
    }

    public void markAsRead(String jid) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        // Marks every message of the session, not only the latest ones.
        db.update("message", values, "jid = ?", new String[]{jid});
    }

    private void save(ChatMessage msg, boolean read) {
        ContentValues values = new ContentValues();
        values.put("jid", msg.getJid());
        values.put("packet_id", msg.getPacketId());
        values.put("sender", msg.getFrom());
        values.put("nickname", msg.getNickname());
        values.put("content", msg.getContent());
        values.put("file_path", msg.getFilePath());
        values.put("time", msg.getTime());
        values.put("type", msg.getMessageType());
        values.put("read", read ? 1 : 0);
        // REPLACE on (jid, packet_id) overwrites an earlier copy; since SQLite treats NULL key
        // values as distinct, messages with no packet id never replace each other.
        db.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static ChatMessage read(Cursor c) {
        // Column indexes follow the SELECT order; a read value other than 1 counts as unread.
        return new ChatMessage(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getString(5), c.getLong(6), c.getString(7), c.getInt(8) == 1);
    }
}
