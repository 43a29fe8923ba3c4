package com.talvedex.android.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.db.OrmDatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The kuaibo pushes kept on the device (table t_oa_kuaibo_msg) for the older stored-push list.
 */
public class MessageDao {

	private Dao<OAKuaiboMsgBean, String> dao;

	public MessageDao(Context context) {
		try {
			dao = OrmDatabaseHelper.getInstance(context).getDao(OAKuaiboMsgBean.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** The stored pushes, oldest first. */
	public ArrayList<OAKuaiboMsgBean> getMessages() {
		try {
			return new ArrayList<OAKuaiboMsgBean>(dao.queryBuilder().orderBy("createTime", true).query());
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Keeps a push; one already kept (same fileCode) is replaced. */
	public void save(OAKuaiboMsgBean msg) {
		try {
			dao.createOrUpdate(msg);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
