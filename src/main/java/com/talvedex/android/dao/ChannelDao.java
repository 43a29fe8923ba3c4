/*
 * Singleton over one SQLite table of channel rows keyed by area and section. The first getInstance
 * call creates the table and, if it has no rows, seeds it from the raw JSON through saveChannels.
 * getAllChannels reads an area's rows sorted by orderNum, getChannels filters those down to CHOICE
 * 1, and saveChannels writes rows back.
 */
package com.talvedex.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsChannelBean;
import com.talvedex.android.db.DatabaseHelper;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.FileNameUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The news channels (CMS sections) of each area and which of them the user shows (CHOICE 1), in
 * the order given. First filled from the channel list shipped in res/raw/cms_channels.json.
 */
public class ChannelDao {

	private static final String TABLE_NAME = "cms_channels";
	private static ChannelDao instance;
	private final SQLiteDatabase db;

	private ChannelDao(Context context) {
		db = new DatabaseHelper(context).getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ "(areaId INTEGER, sectionId INTEGER, sectionName TEXT, choice INTEGER, orderNum INTEGER)");
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
		// COUNT(*) always yields one row, so the table is seeded only when that count is 0. A
		// table with any rows, even of another area, is left as it is.
		boolean empty = c.moveToFirst() && c.getInt(0) == 0;
		c.close();
		if (empty) {
			try {
				List<NewsChannelBean> seed = new Gson().fromJson(
						FileNameUtils.readStream(context.getResources().openRawResource(R.raw.cms_channels)),
						new TypeToken<List<NewsChannelBean>>() {
						}.getType());
				saveChannels(seed);
			} catch (IOException e) {
				// A read failure of the bundled list is rethrown unchecked. The constructor then
				// throws, the instance stays null, and the next getInstance call tries again.
				throw new RuntimeException(e);
			}
		}
	}

	public static synchronized ChannelDao getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the long-lived singleton does not hold an
			// activity.
			instance = new ChannelDao(context.getApplicationContext());
		}
		return instance;
	}

	/** The area's channels the user shows, in order. */
	public List<NewsChannelBean> getChannels(int areaId) {
		List<NewsChannelBean> out = new ArrayList<NewsChannelBean>();
		for (NewsChannelBean channel : getAllChannels(areaId)) {
			if (channel.getCHOICE() == 1) {
				out.add(channel);
			}
		}
		return out;
	}

	/** All the area's channels, in order, shown or not. */
	public List<NewsChannelBean> getAllChannels(int areaId) {
		List<NewsChannelBean> out = new ArrayList<NewsChannelBean>();
		Cursor c = db.query(TABLE_NAME, new String[] {"sectionId", "sectionName", "choice", "orderNum"},
				"areaId = ?", new String[] {String.valueOf(areaId)}, null, null, "orderNum");
		while (c.moveToNext()) {
			NewsChannelBean channel = new NewsChannelBean();
			channel.setAREAID(areaId);
			channel.setSECTIONID(c.getInt(0));
			channel.setSECTIONNAME(c.getString(1));
			channel.setCHOICE(c.getInt(2));
			channel.setORDERBYNUM(c.getInt(3));
			out.add(channel);
		}
		c.close();
		return out;
	}

	/** Keeps the channels, in place of the ones of the same area and section. */
	public void saveChannels(List<NewsChannelBean> channels) {
		for (NewsChannelBean channel : channels) {
			// The table has no unique key, so this delete is what keeps one row per area and
			// section: saving area 3, section 12 twice leaves a single row with the second values.
			db.delete(TABLE_NAME, "areaId = ? AND sectionId = ?",
					new String[] {String.valueOf(channel.getAREAID()), String.valueOf(channel.getSECTIONID())});
			ContentValues row = new ContentValues();
			row.put("areaId", channel.getAREAID());
			row.put("sectionId", channel.getSECTIONID());
			row.put("sectionName", channel.getSECTIONNAME());
			row.put("choice", channel.getCHOICE());
			row.put("orderNum", channel.getORDERBYNUM());
			db.insert(TABLE_NAME, null, row);
		}
	}
}
