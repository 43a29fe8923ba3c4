package com.talvedex.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvedex.android.dao.RLBookDao;

/**
 * The plain SQLite database: the user's books (RLBookDao) and the sign-in days (CacheCleaner).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "talvedex.db";
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(RLBookDao.CREATE_TABLE_SQL);
		db.execSQL(CacheCleaner.CREATE_TABLE_SQL);
	}

	/** Both tables are created with IF NOT EXISTS, so an upgrade only adds the missing ones. */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
