package com.talvedex.android.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * The rows of one ORMLite bean class (e.g. the OA push messages kept until they are read), in
 * the app's ORMLite database; the table is made on first use.
 */
public class GenericDao<T, ID> {

	private final Dao<T, ID> dao;

	private GenericDao(Dao<T, ID> dao) {
		this.dao = dao;
	}

	public static <T, ID> GenericDao<T, ID> getInstance(Context context, Class<T> type) {
		OrmDatabaseHelper helper = OrmDatabaseHelper.getInstance(context);
		try {
			TableUtils.createTableIfNotExists(helper.getConnectionSource(), type);
			Dao<T, ID> dao = helper.getDao(type);
			return new GenericDao<T, ID>(dao);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/** The first row whose column holds the value; null when none does. */
	public T query(String column, Object value) {
		try {
			List<T> rows = dao.queryForEq(column, value);
			return rows.isEmpty() ? null : rows.get(0);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void delete(ID id) {
		try {
			dao.deleteById(id);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean isEmpty() {
		try {
			return dao.countOf() == 0;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
