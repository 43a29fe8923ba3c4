/*
 * Holds one row per conversation in the recent table, keyed by session JID, so each save replaces
 * that conversation's previous entry. getAll lists them newest first, and getJids reduces such a
 * list to its JIDs.
 */
package com.talvedex.android.xmpp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvedex.android.xmpp.model.RecentInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Recent conversations, one per session JID, newest first.
 */
public class RecentDao {
    private static RecentDao instance;
    private final SQLiteDatabase db;

    private RecentDao(Context context) {
        db = XmppDb.get(context);
    }

    public static synchronized RecentDao getInstance(Context context) {
        if (instance == null) {
            instance = new RecentDao(context);
        }
        return instance;
    }

    public LinkedList<RecentInfo> getAll() {
        LinkedList<RecentInfo> all = new LinkedList<RecentInfo>();
        // time is stored as text, so it is cast for a numeric order: as text "999" would sort
        // above "1000", as integers 1000 comes first.
        Cursor c = db.rawQuery("SELECT jid, nickname, content, time, type, username FROM recent"
                + " ORDER BY CAST(time AS INTEGER) DESC", null);
        while (c.moveToNext()) {
            all.add(new RecentInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5)));
        }
        c.close();
        return all;
    }

    /**
     * Keeps the order of the list passed in.
     */
    public static List<String> getJids(List<RecentInfo> recents) {
        List<String> jids = new ArrayList<String>();
        for (RecentInfo info : recents) {
            jids.add(info.getJid());
        }
        return jids;
    }

    /** Saves the conversation's latest state, replacing the earlier one for the same JID. */
    public void saveRecent(RecentInfo info) {
        ContentValues values = new ContentValues();
        values.put("jid", info.getJid());
        values.put("nickname", info.getNickname());
        values.put("content", info.getContent());
        values.put("time", info.getTime());
        values.put("type", info.getType());
        values.put("username", info.getUsername());
        // The jid primary key makes this an upsert.
        db.insertWithOnConflict("recent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String jid) {
        // Only the recent entry goes; the conversation's messages stay in the message table.
        db.delete("recent", "jid = ?", new String[]{jid});
    }
}
