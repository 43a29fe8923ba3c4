/*
 * Opens and creates the chat database that every store in this package shares. get lazily builds
 * one helper on the application context and hands out its writable database. onCreate makes five
 * tables, whose primary keys decide what each store's REPLACE inserts overwrite.
 */
package com.talvedex.android.xmpp.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat's local database: messages, recent conversations, roster users, roster groups and the
 * users of each group. The stores of this package share it.
 */
class XmppDb extends SQLiteOpenHelper {
    /**
     * One helper for the process, guarded by the synchronized get.
     */
    private static XmppDb instance;

    private XmppDb(Context context) {
        super(context, "xmpp.db", null, 1);
    }

    static synchronized SQLiteDatabase get(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived helper from holding an Activity.
            instance = new XmppDb(context.getApplicationContext());
        }
        // SQLiteOpenHelper returns the same open database on later calls, so all the stores share
        // one connection.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (jid TEXT, packet_id TEXT, sender TEXT, nickname TEXT, content TEXT,"
                + " file_path TEXT, time INTEGER, type TEXT, read INTEGER, PRIMARY KEY (jid, packet_id))");
        // recent.time is TEXT, unlike message.time, which is why RecentDao casts it when sorting.
        db.execSQL("CREATE TABLE recent (jid TEXT PRIMARY KEY, nickname TEXT, content TEXT, time TEXT,"
                + " type TEXT, username TEXT)");
        db.execSQL("CREATE TABLE user (jid TEXT PRIMARY KEY, name TEXT, grp TEXT)");
        db.execSQL("CREATE TABLE grp (name TEXT PRIMARY KEY)");
        // A user can belong to several groups, but at most once to each.
        db.execSQL("CREATE TABLE list (grp TEXT, jid TEXT, PRIMARY KEY (grp, jid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
