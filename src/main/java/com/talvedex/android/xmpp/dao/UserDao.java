/*
 * Stores roster users in the user table, one row per bare JID. insert overwrites an existing
 * entry, getUser looks one up, and clear empties the table.
 */
package com.talvedex.android.xmpp.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvedex.android.xmpp.model.ContactUser;

/**
 * Roster users by bare JID.
 */
public class UserDao {
    private static UserDao instance;
    private final SQLiteDatabase db;

    private UserDao(Context context) {
        db = XmppDb.get(context);
    }

    /**
     * The first caller's context only opens the shared database.
     */
    public static synchronized UserDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserDao(context);
        }
        return instance;
    }

    /** The user with this bare JID, or null when the roster has none. */
    public ContactUser getUser(String jid) {
        // jid is the primary key, so there is at most one match.
        Cursor c = db.rawQuery("SELECT jid, name, grp FROM user WHERE jid = ?", new String[]{jid});
        try {
            // Columns are read in the SELECT's order, jid then name then group.
            return c.moveToFirst() ? new ContactUser(c.getString(0), c.getString(1), c.getString(2)) : null;
        } finally {
            c.close();
        }
    }

    public void insert(ContactUser user) {
        ContentValues values = new ContentValues();
        values.put("jid", user.getJid());
        values.put("name", user.getName());
        values.put("grp", user.getGroup());
        // A user saved again, e.g. with a new name or group, replaces the old row.
        db.insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clear() {
        // Removes every roster user.
        db.delete("user", null, null);
    }
}
