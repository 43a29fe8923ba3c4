/*
 * Keeps one ORMLite SQLite helper for the whole process and makes sure the chapter, edu article
 * and kuaibo message tables exist. getInstance builds it lazily. ORMLite then calls onCreate on a
 * fresh database and onUpgrade when DB_VERSION rises, and both go through createTables.
 */
package com.talvedex.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.OAKuaiboMsgBean;

import java.sql.SQLException;

/**
 * The ORMLite database of downloaded/collected content: book chapters (ChapterDao) and edu
 * sound articles (EduArticleDao), and the stored kuaibo pushes (MessageDao). One instance per
 * process; getDao(Class) comes from ORMLite.
 */
public class OrmDatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "talvedex_orm.db";
	private static final int DB_VERSION = 1;
	/**
	 * Set once by getInstance and reused by every later caller for the life of the process.
	 */
	private static OrmDatabaseHelper instance;

	private OrmDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized OrmDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is used, so the helper kept here holds no reference to the
			// activity or service that first asked for it.
			instance = new OrmDatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		createTables(connectionSource);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// An upgrade drops nothing: tables that already exist keep their rows, and only the
		// missing ones are created.
		createTables(connectionSource);
	}

	private void createTables(ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource, ChapterBean.class);
			TableUtils.createTableIfNotExists(connectionSource, EduArticleBean.class);
			TableUtils.createTableIfNotExists(connectionSource, OAKuaiboMsgBean.class);
		} catch (SQLException e) {
			// A failure here comes out of onCreate or onUpgrade as an unchecked exception.
			throw new RuntimeException(e);
		}
	}
}
