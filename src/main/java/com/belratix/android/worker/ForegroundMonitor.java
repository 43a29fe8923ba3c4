/*
 * Polls every three seconds whether this app's package owns the top running task, and on each
 * background-to-foreground change decides whether to start a new session. Going to background
 * stores the current time through AndroidUtils.saveBackgroundTime. Coming back either honours a
 * pending requestSessionRenew or compares the away time with sessionExpireMs. Polling lasts while
 * the static flag set by setForeground is false; after that the thread blocks in Looper.loop.
 * getInstance keeps one monitor, built with the first context passed.
 */
package com.belratix.android.worker;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.belratix.android.handle.ConfigHandle;
import com.belratix.android.handle.SessionHandle;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtil;

import java.util.List;

public class ForegroundMonitor implements Runnable {

	private static ForegroundMonitor instance = null;
	private Context context;
	/**
	 * Flag set from outside through setForeground; it ends polling and is separate from
	 * inForeground, which is the last state this monitor observed.
	 */
	private static boolean foreground = false;

	private boolean running = false;

	private boolean inForeground = false;
	
	/**
	 * Set by requestSessionRenew and cleared after the next return to foreground creates a
	 * session.
	 */
	private static boolean sessionRenewPending = false;
	
	private long sessionExpireMs = 0;
	
	private ForegroundMonitor(Context context) {
		try {
			String expireSeconds = ConfigHandle.getInstance(context).getValue("sessioninbgtimeouts");
			if(expireSeconds != null) {
				try {
					// Seconds to milliseconds, e.g. "1800" gives 1,800,000; non-numeric text falls
					// back to one hour.
					sessionExpireMs = Long.parseLong(expireSeconds) * 1000;
				}catch(Throwable e){
					LogUtil.logError("解析过期时长失败, 以默认值取代", e);
					sessionExpireMs = 3600000L;
				}
			}else{
				sessionExpireMs = 3600000L;
			}
			this.context = context;
		} catch (Throwable e) {
			LogUtil.log(e.toString());
		}
	}

	public static boolean isForeground() {
		return foreground;
	}
	
	public static void requestSessionRenew(){
		sessionRenewPending = true;
	}
	
	public static boolean setForeground(boolean isForeground) {
		try {
			foreground = isForeground;
			return true;
		} catch (Throwable e) {
			LogUtil.log(e.toString());
		}
		return false;
	}

	public boolean isInForeground() {
		return inForeground;
	}
	
	@Override
	public void run() {
		try {
			Looper.prepare();
			running = true;
			// Each pass checks the top task and then sleeps 3 s; an exception in a pass is logged,
			// and polling continues.
			while (!isForeground()) {
				try {
					checkForeground();
					Thread.sleep(3000);
				} catch (Throwable e) {
					LogUtil.logError("检查是否当前活跃APP失败", e);
				}
			}
			running = false;
			// running is cleared first because Looper.loop blocks this thread from here on.
			Looper.loop();
		} catch (Throwable e) {
			LogUtil.logError("检查是否当前活跃APP失败", e);
		}
	}
	
	/**
	 * 从后台切换到前台或者从前台到后台
	 */
	private boolean checkForeground() {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
			if (runningTaskInfos.size() > 0) {
				if (context.getPackageName().equals(runningTaskInfos.get(0).topActivity.getPackageName())) {

					if(!isInForeground()) { // 之前是后台
						/*
						 * 如果切换到前台的时候进入以下流程
						 */
						LogUtil.log("SINLAPUTA Get foreground from background at " + System.currentTimeMillis() / 1000);
						
						long lastSaveToBackTm = AndroidUtils.getBackgroundTime(context);
						long currentTime = System.currentTimeMillis();
								
						/*
						 * 如果用户从该app切换到后台后又切换到前台, 且时长超过session过期时间, 则重新生成session
						 */
						if(sessionRenewPending) {//这个标志位的作用是用户重新进入app的时候触发并且重新创建session id
							SessionHandle.newSession(context);
							sessionRenewPending = false;
							
							LogUtil.log("SINLAPUTA SESSION RENEW create new sess when user re-enter app again"
									   + " after user exit app or use app first time.");
						}
						else if(lastSaveToBackTm > 1 && ((currentTime - lastSaveToBackTm) > sessionExpireMs)) {
							LogUtil.log("SINLAPUTA Last time enter background:"
									+ lastSaveToBackTm / 1000
									+ " , current: "
									+ currentTime / 1000
									+ ", maxSessExpireMs:"
									+ (sessionExpireMs / 1000));
							
							SessionHandle.newSession(context);
							
							
							LogUtil.log("SINLAPUTA SESSION RENEW create new sess when user re-enter app again"
									+ " after a time range larger then setting:" + (sessionExpireMs / 1000) + "s expire value");
						}else {
							LogUtil.log("SINLAPUTA Last time enter background:"
									+ lastSaveToBackTm / 1000
									+ " , current: "
									+ currentTime / 1000
									+ ", maxSessExpireMs:"
									+ (sessionExpireMs / 1000));
						}
						
						// Set after the session decision, so this block runs once per transition,
						// not on every poll.
						inForeground = true;
					}

				} else {
					LogUtil.log("SINLAPUTA at background " + System.currentTimeMillis() / 1000);
					// The time is saved only on the foreground-to-background transition, so
					// repeated background polls keep the first timestamp.
					if(isInForeground()){// 之前是前台
						try{
							LogUtil.log("SINLAPUTA Enter background from foregournd at " + System.currentTimeMillis() / 1000);
							
							long locSaveToBackTm = System.currentTimeMillis();
							LogUtil.log("SINLAPUTA saveToBackTm = " + locSaveToBackTm);
							
							AndroidUtils.saveBackgroundTime(context, locSaveToBackTm);
							inForeground = false;
							
						}catch(Throwable e){
							
						}
					}
				}
			}
			// True whenever no exception occurred, even if no task was returned.
			return true;
		} catch (Throwable e) {
		}
		return false;
	}

	public boolean isRunning() {
		return running;
	}
	/**
	 * Later calls return the existing instance and ignore their context argument.
	 */
	public static ForegroundMonitor getInstance(Context context) {
		if (instance == null) {
			instance = new ForegroundMonitor(context);
		}
		return instance;
	}

}
