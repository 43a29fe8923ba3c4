package com.belratix.android.model;

import android.app.Activity;
import android.content.Context;

import com.belratix.android.MAgent;

/**
 * One behaviour: an event (PAGE_START, PAGE_END, APP_ERROR, APP_END) on a page at a time, with
 * its place in the run (index), the page's title and the item being viewed. The extra is
 * "key`value" pairs joined by "|".
 */
public class BehaviorRecord {
	private static int count = 0;
	private static long firstTime = 0;

	private final String event;
	private final long time;
	private final int index;
	private final String title;
	private final String itemId;
	private String page = "";
	private String uri = "";
	private String extra = "";

	public BehaviorRecord(Context context, String event) {
		this.event = event;
		this.time = System.currentTimeMillis();
		synchronized (BehaviorRecord.class) {
			this.index = ++count;
			if (firstTime == 0) {
				firstTime = time;
			}
		}
		this.page = context.getClass().getSimpleName();
		this.title = context instanceof Activity ? String.valueOf(((Activity) context).getTitle()) : "";
		this.itemId = MAgent.itemid;
	}

	/** When the process's first behaviour happened (ms). */
	public static synchronized long getFirstTime() {
		return firstTime;
	}

	public String getEvent() {
		return event;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra == null ? "" : extra;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public int getIndex() {
		return index;
	}

	public long getTime() {
		return time;
	}
}
