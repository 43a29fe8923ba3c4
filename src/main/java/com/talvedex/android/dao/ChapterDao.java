/*
 * Reads and writes ChapterBean rows through an ORMLite Dao obtained once from OrmDatabaseHelper
 * and held by one lazily created shared instance. Lookups filter by download status, chapter code
 * or book code, and save inserts or updates by id. Each SQLException is printed and turned into an
 * empty or default result.
 */
package com.talvedex.android.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.db.OrmDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChapterDao {
	
	private Dao<ChapterBean, Integer> dao;
	/**
	 * Created on the first getInstance call; later calls return it and ignore the Context they
	 * pass.
	 */
	private static ChapterDao instance; 
	
	private ChapterDao(Context context){
		if(dao == null){
			try {
				// If getDao throws, dao stays null.
				dao = OrmDatabaseHelper.getInstance(context).getDao(ChapterBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static ChapterDao getInstance(Context context){
		if(instance == null){
			instance = new ChapterDao(context);
		}
		return instance;
	}
	
	public ArrayList<ChapterBean> findDownloaded(String userCode){
		ArrayList<ChapterBean> list = new ArrayList<ChapterBean>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// Matches every row in the table whose DOWNLOADSTATUS column equals 1.
		hashMap.put("DOWNLOADSTATUS", 1);
		try {
			list.addAll(dao.queryForFieldValues(hashMap));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	

	public ChapterBean findByCode(ChapterBean chapter){
		ChapterBean bean = null;
		try {
			// Starting from a fresh bean means the caller gets a blank ChapterBean, not null, when
			// no chapterCode matches or the query fails; with several matches the first row
			// returned wins.
			bean = new ChapterBean();
			List<ChapterBean> list = dao.queryBuilder()
					.where()
					.eq("chapterCode", chapter.getChapterCode())
					.query();
			if (!list.isEmpty()) {
				bean = list.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	public List<ChapterBean> findByBook(RLBookBean book){
		List<ChapterBean> list = new ArrayList<ChapterBean>();
		try {
			list = dao.queryBuilder()
					.where()
					.eq("bookCode", book.getBookCode())
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public void save(ChapterBean entity){
		try {
			dao.createOrUpdate(entity);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
