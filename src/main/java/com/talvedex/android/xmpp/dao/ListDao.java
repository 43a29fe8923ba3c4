/*
 * Reads the list table that GroupDao.insert fills, returning the member JIDs of one group, and can
 * empty that table.
 */
package com.talvedex.android.xmpp.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The users (bare JIDs) of each roster group.
 */
public class ListDao {
    private static ListDao instance;
    private final SQLiteDatabase db;

    private ListDao(Context context) {
        db = XmppDb.get(context);
    }

    /**
     * Same single-instance pattern as the other stores, over the shared database.
     */
    public static synchronized ListDao getInstance(Context context) {
        if (instance == null) {
            instance = new ListDao(context);
        }
        return instance;
    }

    public ArrayList<String> getUsers(String group) {
        ArrayList<String> jids = new ArrayList<String>();
        // Insertion order; an unknown group gives an empty list.
        Cursor c = db.rawQuery("SELECT jid FROM list WHERE grp = ? ORDER BY rowid", new String[]{group});
        while (c.moveToNext()) {
            jids.add(c.getString(0));
        }
        c.close();
        return jids;
    }

    public void clear() {
        // Removes the members of every group at once.
        db.delete("list", null, null);
    }
}
