package com.talvedex.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.ArticleBean;

import java.util.ArrayList;

/**
 * Local copy of the CMS article lists, one row per section: a channel page starts from it before
 * the server answers.
 */
public class ArticleDao {

	private static final String TABLE_NAME = "cms_articles";
	private static ArticleDao instance;
	private final SQLiteDatabase db;

	private ArticleDao(Context context) {
		db = new DatabaseHelper(context).getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(sectionId INTEGER PRIMARY KEY, articles TEXT)");
	}

	public static synchronized ArticleDao getInstance(Context context) {
		if (instance == null) {
			instance = new ArticleDao(context.getApplicationContext());
		}
		return instance;
	}

	/** The articles last stored for the section; empty when none are. */
	public ArrayList<ArticleBean> getArticles(int sectionId) {
		Cursor c = db.query(TABLE_NAME, new String[] {"articles"}, "sectionId = ?",
				new String[] {String.valueOf(sectionId)}, null, null, null);
		try {
			if (c.moveToFirst()) {
				return new Gson().fromJson(c.getString(0), new TypeToken<ArrayList<ArticleBean>>() {
				}.getType());
			}
			return new ArrayList<ArticleBean>();
		} finally {
			c.close();
		}
	}

	/** Keeps the articles as the section's local copy, in place of the last one. */
	public void saveArticles(int sectionId, ArrayList<ArticleBean> articles) {
		db.execSQL("INSERT OR REPLACE INTO " + TABLE_NAME + "(sectionId, articles) VALUES (?, ?)",
				new Object[] {sectionId, new Gson().toJson(articles)});
	}
}
