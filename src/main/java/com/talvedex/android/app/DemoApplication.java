/*
 * Process-wide application object. onCreate stores itself and the notification service in static
 * fields and sets up the image loader, so the static getters return null until it has run. Opened
 * activities are recorded weakly so exitApp can finish them before killing the process. Push tags,
 * location, face codes and preferences are each set up on demand by their own methods.
 */
package com.talvedex.android.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talvedex.android.service.LocationHelper;
import com.talvedex.android.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 应用入口：全局实例、Activity栈、通知管理、推送与定位初始化
 */
public class DemoApplication extends Application {

	private static DemoApplication instance;
	private static NotificationManager notificationManager;
	/** 打开的Activity，退出应用时依次关闭; held weakly, so a destroyed one is let go */
	private final Set<Activity> activityStack = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
	private LocationHelper locationHelper;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static DemoApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static NotificationManager getNotificationManager() {
		return notificationManager;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 关闭所有记录的Activity并结束进程
	 */
	public void exitApp() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
		// Killing the own process ends it at once, so no caller code after exitApp runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 按保存的推送标签（逗号分隔）注册推送
	 */
	public void initPush() {
		String tags = PrefsUtils.getInstance(this).getString("PUSHTAGS");
		// Nothing is registered when no tags are stored; otherwise "a,b" becomes the tag list [a,
		// b].
		if (!TextUtils.isEmpty(tags)) {
			PushManager.setTags(this, new ArrayList<String>(Arrays.asList(tags.split(","))));
		}
	}

	/**
	 * 启动定位
	 */
	public void initLocation() {
		// The helper is made once and kept, so repeated calls call start on the same one instead
		// of building another.
		if (locationHelper == null) {
			locationHelper = new LocationHelper(this);
		}
		locationHelper.start();
	}

	/**
	 * 在主线程预先加载AsyncTask，保证其回调在主线程执行
	 */
	public void loadClasses() {
		try {
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** 聊天表情：文字代码 → 图片，按显示顺序 */
	private java.util.LinkedHashMap<String, Integer> faceMap;

	public java.util.Map<String, Integer> getFaceMap() {
		// Built on the first call and kept for later ones.
		if (faceMap == null) {
			faceMap = new java.util.LinkedHashMap<String, Integer>();
			String[] names = {"微笑", "撇嘴", "色", "发呆", "得意", "流泪", "害羞", "闭嘴", "睡", "大哭",
					"尴尬", "发怒", "调皮", "呲牙", "惊讶", "难过", "酷", "冷汗", "抓狂", "吐"};
			for (String name : names) {
				// Every code, such as [微笑], maps to the same drawable; the LinkedHashMap keeps the
				// array order for display.
				faceMap.put("[" + name + "]", com.talvedex.android.R.drawable.chat_face);
			}
		}
		return faceMap;
	}

	/** 聊天设置 */
	public PrefsUtils getSpUtil() {
		return PrefsUtils.getInstance(this);
	}

	/** 用户设置（登录信息等） */
	private PrefsUtils preferences;

	public void initPreferences() {
		preferences = PrefsUtils.getInstance(this);
	}

	public PrefsUtils getPreferences() {
		if (preferences == null) {
			initPreferences();
		}
		return preferences;
	}
}
