/*
 * Queues behavior records in a shared static queue and, on one worker loop, turns each into a
 * tab-separated line that is stored through the shared HandleFlags instance. Depending on network
 * type and the configured send policy, the line is then uploaded at once, on a timer, or later.
 * Producers call enqueue from any thread, and run polls the queue, sleeping one second when it is
 * empty and 50 ms after each record. buildBehData hands its line to callers through the static
 * behData field, so building and saving must happen in sequence. onAppEnd must set behaviorHandle
 * before saveCachedBehaviors can run.
 */
package com.belratix.android.worker;

import android.content.Context;

import com.belratix.android.MAgent;
import com.belratix.android.model.BehaviorRecord;
import com.belratix.android.handle.BehaviorHandle;
import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.handle.HandleFlags;
import com.belratix.android.handle.SessionHandle;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BehaviorSendThread implements Runnable {
	/**
	 * Interval in seconds, kept as the string read from "sendInterval" in INTERVAL mode; it is
	 * static so IntervalSendTask can read it.
	 */
	static String intervalSeconds = null;
	/**
	 * Overwritten by every constructor call and shared with IntervalSendTask, which uploads
	 * through it.
	 */
	static HandleFlags sendHandle;
	private static String currentBehavior = null;
	private static String networkType = null;
	/**
	 * Holds the last line built by buildBehData; each caller reads it right after building, before
	 * the next build replaces it.
	 */
	private static String behData = null;
	private static String tabReplacement = "";
	private static String newlineReplacement = "";
	/**
	 * A ConcurrentLinkedQueue lets producers and the run loop add and poll without locking; its
	 * size() walks the whole queue.
	 */
	private static Queue<BehaviorRecord> behQueue = new ConcurrentLinkedQueue<BehaviorRecord>();
	private final static int MAX_QUEUE_SIZE = 1000;
	/**
	 * Created on the first INTERVAL-mode send with a non-zero interval; once set, it is never
	 * rescheduled, so later interval changes have no effect.
	 */
	Timer timer = null;
	private Context context;
	private ConfigHandle configHandle;
	private boolean started = false;
	/**
	 * Network scope passed to uploads: "WIFI" unless config "sendNet" holds another value;
	 * IntervalSendTask reads it at each tick.
	 */
	String sendNetwork = null;
	/**
	 * Stays null until onAppEnd assigns it.
	 */
	BehaviorHandle behaviorHandle = null;
	public BehaviorSendThread(Context context) {
		try {
			this.context = context;
			// If either lookup throws, the error is logged and the remaining fields stay null.
			this.configHandle = ConfigHandle.getInstance(context);
			sendHandle = HandleFlags.getInstance(context);
		} catch (Throwable e) {
			LogUtil.log(e.toString());
		}
	}
	public static String getCurrentBehavior() {
		return currentBehavior;
	}
	/**
	 * put behavior
	 */
	public static boolean enqueue(BehaviorRecord beh) {
		try{
			// Once the queue holds more than 1000 entries, the call removes the oldest record
			// instead of adding beh, yet still returns true. For example, at 1001 entries one call
			// drops the head, and the next call adds. The method returns false only when an
			// exception is thrown.
			if (behQueue.size() > MAX_QUEUE_SIZE) {
				dequeue();
				LogUtil.log("get rid of element from queue....");
			}else{
				behQueue.add(beh);
			}
		}catch (Throwable e) {
			LogUtil.log(e.toString());
			return false;
		}
		System.out.println();
		return true;
	}
	/**
	 * dequeue beh. if empty return null
	 */
	public static BehaviorRecord dequeue() {
		return behQueue.poll();
	}
	
	public void saveCachedBehaviors() {


		// Each cached record is built into behData, saved, then removed by its event name, so a
		// second flush does not save it again.
		Map<String, BehaviorRecord> behs = behaviorHandle.getBehaviors();

		if (behs != null && behs.size() > 0) {
			for (BehaviorRecord b : behs.values()) {
				buildBehData(b, "");
				LogUtil.log("save one =================================");
				sendHandle.saveData(behData);
				behaviorHandle.removeBehavior(b.getEvent());
			}
		}
		
	}
	
	
	public static BehaviorRecord peekBehavior() {
		return behQueue.peek();
	}
	@Override
	public void run() {
		BehaviorRecord beh = null;
		try {
			// A second call to run on the same instance returns at once, so each instance drives
			// at most one loop.
			if (!started) {
				started = true;
			} else {
				return;
			}
			// The loop has no exit; a failure on one record is logged at the inner catch, and
			// polling goes on.
			while (true) {
			
				beh = dequeue();
				if (beh == null) {
					try {
						Thread.sleep(1000);
					} catch (Throwable e) {
					}
					continue;
				}
				try {
					sendBehavior(beh,"0");
					beh = null;
					System.gc();
					try {
						Thread.sleep(50);
					} catch (Throwable e) {
					}
				} catch (Throwable e) {
					LogUtil.logError("BehSendThread.run 出现异常", e);
				}
			}
		} catch (Throwable e) {
			LogUtil.logError("BehSendThread.run 出现异常", e);
		}
	}
	/**
	 * 构建日志内容
	 */
	private void buildBehData(BehaviorRecord beh,String flag) {
		// Appends the fields in a fixed order, some as key=value and others bare, each followed by
		// a tab except the last. Every value passes through escapeValue so an embedded tab or
		// newline cannot shift later columns. Extra, OS version and device name are URL-encoded as
		// UTF-8 first. If encoding throws, including on a null input, an empty field keeps the
		// column count.
		if (beh != null) {
			String mana_appkey = configHandle.getValue("MANA_APPKEY");
			String mana_channel = configHandle.getValue("MANA_CHANNEL");
			String userIdOnBeh = configHandle.getValue("");
			// The value read here is cut to its first 20 characters; a 25-character value keeps
			// characters 0 to 19.
			if (!AndroidUtils.isEmpty(userIdOnBeh) && userIdOnBeh.length() > 20) {
				userIdOnBeh = userIdOnBeh.substring(0, 20);
			}
			StringBuilder sb = new StringBuilder();
			sb.append("" + escapeValue(mana_appkey) + "\t");
			sb.append("channel="+escapeValue(mana_channel) + "\t");
			sb.append("" + escapeValue(userIdOnBeh) + "\t");
			sb.append("uuid="+escapeValue(MAgent.getUuid()) + "\t");
			sb.append("uidtype="+escapeValue(MAgent.getUidType())+ "\t");
			sb.append("uid="+escapeValue(MAgent.getUid())+ "\t");
			sb.append("event="+escapeValue(beh.getEvent()) + "\t");
			sb.append("extra=");
			try {
				sb.append(escapeValue(URLEncoder.encode(beh.getExtra(), "UTF-8")) + "\t");
			} catch (Exception e) {
				LogUtil.logException(e);
				sb.append("" + "\t");
			}
			sb.append("page="+escapeValue(beh.getPage()) + "\t");
			sb.append("sess="+SessionHandle.getSession(context,configHandle) + "\t");
			sb.append("" + beh.getIndex() + "\t");
			sb.append("");
			// A record time of 0 or less is replaced by the current time in milliseconds.
			if (beh.getTime() > 0) {
				sb.append(beh.getTime() + "\t");
			} else {
				long currentTime = System.currentTimeMillis();
				sb.append(currentTime + "\t");
			}
			sb.append("os=Android" + "\t");
			sb.append("");
			try {
				sb.append(escapeValue(URLEncoder.encode(AndroidUtils.getOsVersion(), "UTF-8"))  + "\t");
			} catch (Exception e) {
				LogUtil.logException(e);
				sb.append(""+"\t");
			}
			sb.append("dev=");
			try {
				sb.append(escapeValue(URLEncoder.encode(AndroidUtils.getDeviceName(), "UTF-8")) + "\t");
			} catch (Exception e) {
				LogUtil.logException(e);
				sb.append("\t");
			}
			sb.append("screen="+escapeValue(AndroidUtils.getScreen(context))  + "\t");
    
			sb.append("station="+escapeValue(AndroidUtils.getStation(context))  + "\t");
			sb.append("gps="+escapeValue(AndroidUtils.getGpsInfo(context))  + "\t");
			sb.append("net="+escapeValue(AndroidUtils.getNetworkType(context))  + "\t");
			sb.append(""+escapeValue(MAgent.getClientInfo(context)) + "\t");
			sb.append("uri="+escapeValue(beh.getUri()) + "\t");
			sb.append("itemid="+escapeValue(beh.getItemId()) + "\t");
			sb.append("title="+escapeValue(beh.getTitle()) + "\t");
			sb.append(""+escapeValue(AndroidUtils.getAppInfo(context)));
			BehaviorSendThread.behData = sb.toString();
				LogUtil.log("BehSendThread--behData--["+BehaviorSendThread.behData+"]");
		}
	}

	/**
	 * Returns true once the record's line has reached saveData on a path that finished. It returns
	 * false for a null record, for any exception, and for a failure inside BATCH mode. On a WIFI
	 * network it saves the line and uploads everything, ignoring the policy. Otherwise "BATCH",
	 * "INTERVAL" or any other policy (save only) decides.
	 */
	private boolean sendBehavior(BehaviorRecord beh,String flag) {
		boolean sentSuccess = false;
		if (beh == null) {
			LogUtil.log("BehSendThread: beh is null");
		} else {
			try {
				networkType = AndroidUtils.getNetworkType(context);

				/* 获得当前的发送模式 */
				String mode = configHandle.getValue("sendPolicy");
				LogUtil.log(mode + " ------------------------------------------");
				String sendNet = configHandle.getValue("sendNet");
				mode = mode == null ? "" : mode;
				sendNetwork = "WIFI";
				// A missing value or the literal text "null" both fall back to "WIFI".
				sendNetwork = sendNet == null || sendNet.equalsIgnoreCase("null") ? "WIFI" : sendNet;
				/* 获得beh对应的数据字符串  */
				buildBehData(beh,flag);

				if (networkType.equalsIgnoreCase("WIFI")) {
					/* 如果当前是wifi情况，直接发送，不考虑模式 */
					sendHandle.saveData(behData);
					LogUtil.log("BehSendThread: send all data immediately if WIFI is available");
					// The line is saved first, so the upload that follows can include it.
					if (HandleFlags.canSend()){
						sendHandle.sendData("ALL", true);
					}
					sentSuccess = true;
				} else {
					LogUtil.log("BehSendThread manual:+++++++++++++++++++++" + mode);
					if (mode.equalsIgnoreCase("BATCH")) {
						try {
							// An unknown network state clears HandleFlags.sendFlag and only stores
							// the line.
							if (networkType == null
									|| networkType.equalsIgnoreCase("null")
									|| networkType
											.equals("CHECKING")) {
								LogUtil.log("BehSendThread getNetinfo is null, save beh to file");
								if(HandleFlags.sendFlag){
									HandleFlags.sendFlag=false;
								}
								sendHandle.saveData(behData);
							} else {
								// Pending data is uploaded before this line is saved, so the line
								// waits for a later upload.
								if (sendNetwork.equalsIgnoreCase("ALL")) {
									LogUtil.log("BehSendThread send mode:ALL-BATCHING");
									if (HandleFlags.canSend()) {
										sendHandle.sendData("ALL", true);
									}
									sendHandle.saveData(behData);
								} else if (networkType.equalsIgnoreCase("WIFI") && sendNetwork.equalsIgnoreCase("WIFI")) {
									LogUtil.log("BehSendThread send mode:WIFI-BATCHING");
									if (HandleFlags.canSend()) {
										sendHandle.sendData("WIFI", true);
									}
									sendHandle.saveData(behData);
								} else {
									LogUtil.log("BehSendThread send mode:"+sendNetwork+", write file");
									sendHandle.saveData(behData);
								}
							}
						} catch (Throwable e) {
							LogUtil.logError("BehSendThread.sendOneBeh", e);
							// Returning here reports failure even if saveData already ran.
							return sentSuccess;
						}
						
					} else if (mode.equalsIgnoreCase("INTERVAL")) {
						LogUtil.log("BehSendThread send mode:INTERVAL");
						intervalSeconds = configHandle.getValue("sendInterval");
						if(intervalSeconds==null){
							//default is 24 hours, 86400 seconds
							intervalSeconds = "86400";intervalSeconds = intervalSeconds.trim();
						}
						// An interval of "0" turns INTERVAL mode into immediate send: save, then
						// upload if sending is allowed.
						if (intervalSeconds == "0" || intervalSeconds.equals("0")){
							/* 如果时间间隔参数配置值是 0秒, 实时发送数据模式 */
							sendHandle.saveData(behData);
							/* 当前在发送开关打开情况 */
							if (HandleFlags.canSend()){
								sendHandle.sendData(sendNetwork, true);
							}
						} else{
							LogUtil.log(intervalSeconds + " ***********************************");
							/* 间隔时间模式 */
							if (timer==null) {
								timer = new Timer();
								scheduleInterval();
								sendHandle.saveData(behData);
							} else {
								/*已有定时器，不用重新计时*/
								sendHandle.saveData(behData);
							}
						} 
					}else{
						sendHandle.saveData(behData);
					}
					sentSuccess = true;
				}
			} catch (Throwable e) {
				LogUtil.logError("BehSendThread.sendOneBeh", e);
			}
		}
		return sentSuccess;
	}
	
	/**
	 * 初始化 timer task,用于定时发送数据任务 
	 */
	private void scheduleInterval() {
		// The first run is immediate, and the period is seconds × 1000 in int arithmetic. For
		// example, "86400" gives 86,400,000 ms. Values above 2,147,483 seconds overflow the
		// product, and non-numeric text throws NumberFormatException.
		timer.schedule(new IntervalSendTask(this), 0, Integer.parseInt(intervalSeconds) * 1000);
	}
	

	/**
	 * Adds an APP_END record to BehaviorHandle's cache and records the event. It then writes every
	 * cached record straight to storage, bypassing the queue and the run loop.
	 */
	public void onAppEnd(Context context) {
		BehaviorRecord beh = new BehaviorRecord(context, "APP_END");
		behaviorHandle = BehaviorHandle.getInstance(context);
		behaviorHandle.addBehavior(beh);
		behaviorHandle.recordEvent(context, "APP_END");
		
		saveCachedBehaviors();
		
		
	}
	
	/**
	 * Null becomes an empty field; tabs and newlines are replaced by the replacement strings,
	 * which are empty, so they are removed.
	 */
	private String escapeValue(String value) {
		if (value == null) {
			return "";
		} else {
			value = value.replaceAll("\t", tabReplacement);
			value = value.replaceAll("\n", newlineReplacement);
		}
		return value;
	}
	
	

	
	
}
