package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.model.BehaviorRecord;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Behaviours held back until the app ends (an error, APP_END), one per event; BehaviorSendThread
 * writes them out and removes them.
 */
public class BehaviorHandle {
	private static BehaviorHandle instance;
	private final Map<String, BehaviorRecord> behaviors = new LinkedHashMap<String, BehaviorRecord>();

	public static synchronized BehaviorHandle getInstance(Context context) {
		if (instance == null) {
			instance = new BehaviorHandle();
		}
		return instance;
	}

	/** A copy of the held behaviours by event. */
	public synchronized Map<String, BehaviorRecord> getBehaviors() {
		return new LinkedHashMap<String, BehaviorRecord>(behaviors);
	}

	public synchronized void addBehavior(BehaviorRecord beh) {
		behaviors.put(beh.getEvent(), beh);
	}

	public synchronized void removeBehavior(String event) {
		behaviors.remove(event);
	}

	/**
	 * Marks the held behaviour of the event as happened now: its extra gets the time in ms since
	 * the app's first behaviour ("dur`ms").
	 */
	public synchronized void recordEvent(Context context, String event) {
		BehaviorRecord beh = behaviors.get(event);
		if (beh != null) {
			beh.setExtra("dur`" + (System.currentTimeMillis() - BehaviorRecord.getFirstTime()));
		}
	}
}
