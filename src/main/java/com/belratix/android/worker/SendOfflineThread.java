/*
 * Runs one upload of stored data for the given send type through HandleFlags on its own thread,
 * logging any failure instead of throwing it.
 */
package com.belratix.android.worker;

import android.content.Context;

import com.belratix.android.handle.HandleFlags;
import com.belratix.android.tools.LogUtil;

public class SendOfflineThread implements Runnable {
	private Context context = null;
	private String sendType = "";

	public SendOfflineThread(Context context, String sendType) {
		try {
			this.context = context;
			this.sendType = sendType;
		} catch (Throwable e) {
			LogUtil.log(e.toString());
		}
	}

	@Override
	public void run() {
		try {
			LogUtil.log("enter SendOfflineThread");
			HandleFlags.getInstance(context).sendData(sendType,true);
		} catch (Throwable e) {
			LogUtil.logError("SendOfflineThread异常", e);
		}
	}
}
