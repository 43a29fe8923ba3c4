/*
 * Gives access to EduArticleBean rows through one lazily created ORMLite Dao. It offers 30-row
 * pages of collected or recorded articles, lists by download status, lookup by content code, and a
 * download percentage computed from the stored row. Writes go through save, which inserts or
 * updates by id. Each SQLException is printed and replaced by an empty list, null or 0.
 */
package com.talvedex.android.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.db.OrmDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EduArticleDao {

	private Dao<EduArticleBean, Integer> dao;
	private static EduArticleDao instance;

	private EduArticleDao(Context context) {
		if (dao == null) {
			try {
				dao = OrmDatabaseHelper.getInstance(context).getDao(
						EduArticleBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public static EduArticleDao getInstance(Context context) {
		if (instance == null) {
			instance = new EduArticleDao(context);
		}
		return instance;
	}

	// 收藏分页，每页30条
	public ArrayList<EduArticleBean> findCollectedPage(int page) {
		ArrayList<EduArticleBean> list = new ArrayList<EduArticleBean>();
		try {
			// page counts from 1: page 1 gives offset 0, and page 3 gives offset 60 and rows 61 to
			// 90 of those with COLLECTSTATUS 1. No ordering is set, so page contents follow the
			// database's row order.
			list.addAll(dao.queryBuilder().offset((page - 1) * 30).limit(30)
					.where().eq("COLLECTSTATUS", 1).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The three findDownloadStatus methods differ only in the DOWNLOADSTATUS value they match: 1,
	 * 2 or 3.
	 */
	public ArrayList<EduArticleBean> findDownloadStatus1() {
		ArrayList<EduArticleBean> list = new ArrayList<EduArticleBean>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("DOWNLOADSTATUS", 1);
		try {
			list.addAll(dao.queryForFieldValues(hashMap));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public ArrayList<EduArticleBean> findDownloadStatus2() {
		ArrayList<EduArticleBean> list = new ArrayList<EduArticleBean>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("DOWNLOADSTATUS", 2);
		try {
			list.addAll(dao.queryForFieldValues(hashMap));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public ArrayList<EduArticleBean> findDownloadStatus3() {
		ArrayList<EduArticleBean> list = new ArrayList<EduArticleBean>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("DOWNLOADSTATUS", 3);
		try {
			list.addAll(dao.queryForFieldValues(hashMap));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	// 记录分页，每页30条
	public ArrayList<EduArticleBean> findRecordedPage(int page) {
		ArrayList<EduArticleBean> list = new ArrayList<EduArticleBean>();
		try {
			// Same paging as findCollectedPage, over rows with RECORDSTATUS 1.
			list.addAll(dao.queryBuilder().offset((page - 1) * 30).limit(30)
					.where().eq("RECORDSTATUS", 1).query());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public EduArticleBean findByContentCode(EduArticleBean chapter) {
		try {
			// Only CONTENTCODE is read from the argument. Unlike ChapterDao.findByCode, this
			// returns null when nothing matches or the query fails.
			List<EduArticleBean> list = dao.queryBuilder().where()
					.eq("CONTENTCODE", chapter.getCONTENTCODE()).query();
			if (!list.isEmpty()) {
				return list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public int getDownloadPercent(EduArticleBean chapter) {
		try {
			// Re-reads the stored row rather than using the passed bean's fields, so progress
			// saved by other calls is what counts.
			List<EduArticleBean> list = dao.queryBuilder().where()
					.eq("CONTENTCODE", chapter.getCONTENTCODE()).query();
			if (!list.isEmpty()) {
				EduArticleBean bean = list.get(0);
				// The float cast keeps the division fractional before truncation: progress 512 of
				// size 2048 gives 25. A FILESIZE of 0 gives Integer.MAX_VALUE when progress is
				// positive, and 0 when progress is also 0, from how float infinity and NaN convert
				// to int.
				return (int) ((float) bean.getDOWNPROGRESS() * 100 / bean
						.getFILESIZE());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void save(EduArticleBean eduArticleBean) {
		try {
			dao.createOrUpdate(eduArticleBean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
