package com.talvedex.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvedex.android.bean.SignInBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the days the user signed in (SignInActivity marks them on its calendar). Holds
 * the database open from construction until close().
 */
public class CacheCleaner {

	/** Table of the sign-in days. */
	public static final String TABLE_NAME = "signin";
	public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, isSign TEXT)";

	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public CacheCleaner(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	/** Stores the given days in one transaction. */
	public void addSignIns(ArrayList<SignInBean> signIns) {
		db.beginTransaction();
		try {
			for (SignInBean bean : signIns) {
				ContentValues values = new ContentValues();
				values.put("date", bean.getDate());
				values.put("isSign", bean.getIsSign());
				db.insert(TABLE_NAME, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Every stored day, oldest first. */
	public List<SignInBean> querySignIns() {
		List<SignInBean> list = new ArrayList<SignInBean>();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "date", "isSign" }, null, null,
				null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new SignInBean(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return list;
	}

	public void close() {
		db.close();
		helper.close();
	}
}
