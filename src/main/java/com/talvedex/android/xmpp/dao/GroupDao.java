/*
 * Stores roster group names in the grp table and, on insert, writes one list row for each of the
 * group's users. It shares the single database from XmppDb, and ListDao reads back the users that
 * insert writes.
 */
package com.talvedex.android.xmpp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvedex.android.xmpp.model.ContactGroup;
import com.talvedex.android.xmpp.model.ContactUser;

import java.util.ArrayList;

/**
 * Roster group names; inserting a group also records its users (read back by ListDao).
 */
public class GroupDao {
    private static GroupDao instance;
    private final SQLiteDatabase db;

    private GroupDao(Context context) {
        db = XmppDb.get(context);
    }

    /**
     * The first caller's context is used only to open the shared database.
     */
    public static synchronized GroupDao getInstance(Context context) {
        if (instance == null) {
            instance = new GroupDao(context);
        }
        return instance;
    }

    public ArrayList<String> getGroupNames() {
        ArrayList<String> names = new ArrayList<String>();
        // With REPLACE a re-inserted name gets a new rowid, so it moves to the end: after
        // inserting A, B, then A again, this returns B, A.
        Cursor c = db.rawQuery("SELECT name FROM grp ORDER BY rowid", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    public void insert(ContactGroup group) {
        ContentValues values = new ContentValues();
        values.put("name", group.getName());
        // name is the primary key, so saving a group that is already stored replaces its row
        // instead of failing.
        db.insertWithOnConflict("grp", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        for (ContactUser user : group.getUsers()) {
            ContentValues member = new ContentValues();
            member.put("grp", group.getName());
            member.put("jid", user.getJid());
            // The (grp, jid) key collapses a user listed twice in one group into a single row.
            db.insertWithOnConflict("list", null, member, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void clear() {
        // Only the names go; list rows are removed by ListDao.clear.
        db.delete("grp", null, null);
    }
}
