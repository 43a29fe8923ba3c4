/*
 * Receives Baidu push callbacks: bind, unbind, pass-through messages, notification arrival and
 * clicks, and the results of setting, deleting and listing tags. Pass-through messages are parsed
 * as JSON into a PushMsgBean and, for batch "1", posted as a notification that opens
 * KuaiBoPushActivity. Clicking a server-side notification opens SofaContentActivity or
 * NotifyActivity, according to the "batch" field of its custom content. The list-tags callback
 * rebuilds the device's tag set from values stored in PrefsUtils, including one tag per class read
 * from a JSON list, and registers it through PushManager.setTags. Most callbacks end by logging
 * through logMessage.
 */
package com.talvedex.android.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.Gson;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.PushMsgBean;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.KuaiBoPushActivity;
import com.talvedex.android.ui.activity.NotifyActivity;
import com.talvedex.android.ui.activity.SofaContentActivity;
import com.talvedex.android.utils.GsonUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.LogUtils2;
import com.talvedex.android.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {
	
	/**
	 * TAG to Log
	 */
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	/** Screens told of OA push messages (PushMessageListener.onNewPushMsg). */
	public static List<com.talvedex.android.listener.PushMessageListener> listeners =
			new ArrayList<com.talvedex.android.listener.PushMessageListener>();
	
	/**
	 * Fetched again from PrefsUtils.getInstance at the start of each onListTags call, before any
	 * tag slot is read.
	 */
	private PrefsUtils prefs;
	
    /**
     * Assigned from DemoApplication's static getter just before notify in showPushNotification.
     */
    public NotificationManager notificationManager;
	
	private Gson gson;
	
	/**
	 * Replaced by the parsed class list whenever tags_string10 holds a non-empty JSON array; each
	 * entry's org name then becomes one tag.
	 */
	private List<ClasslBean> classList = new ArrayList<ClasslBean>();

	/**
	 * @param context
	 * @param errorCode
	 * @param appid
	 * @param userId
	 * @param channelId
	 * @param requestId
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		// Bind results, including errorCode and the user and channel ids, are only logged; nothing
		// is stored.
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		
		logMessage(context, responseString);
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		// message is the pass-through payload itself; customContentString is optional extra JSON.
		String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
		Log.e(TAG, messageString);

		// 自定义内容获取方式，mykey对应开发者自定义内容的key值
		if (!TextUtils.isEmpty(customContentString)) {
			// The custom JSON is parsed and its "mykey" value read, but the value is not kept;
			// malformed JSON only prints a stack trace, and processing continues.
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		logMessage(context, messageString);
        // The message is passed on whatever the custom content held.
        showPushNotification(context, message);
        
        
	}

    private void showPushNotification(Context context,String str) {
    	
        Intent intent;
    	
    	// Parses str as a PushMsgBean; a null bean or any batch other than "1" posts nothing.
    	PushMsgBean data = GsonUtils.fromJson(str, PushMsgBean.class);
    	
    	if (data != null && "1".equals(data.getBatch())) {
    			// The sender name becomes the file title shown as the notification text, the theme
    			// goes into inscribe, and the message id fills both file code and file expand
    			// code.
    			PushBean mKuaiboMsgsBean = new PushBean();
    			mKuaiboMsgsBean.setFileTitle(data.getSenderName());
    			mKuaiboMsgsBean.setFileContent(data.getContent());
    			mKuaiboMsgsBean.setHtmlUrl(data.getHtmlUrl());
    			mKuaiboMsgsBean.setFileExpandCode(data.getMessageId());
    			mKuaiboMsgsBean.setFileCode(data.getMessageId());
    			mKuaiboMsgsBean.setCreateTime(data.getSendTime());
    			mKuaiboMsgsBean.setInscribe(data.getTheme());
    			
				intent = new Intent(context, KuaiBoPushActivity.class);
				intent.setFlags( Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("KuaiboMsgsBean", mKuaiboMsgsBean);
				intent.putExtra("tag", 2);

				// 构建一个Notification
				DemoApplication.getInstance();
				notificationManager = DemoApplication.getNotificationManager();

				// Request code 0 with FLAG_UPDATE_CURRENT makes repeated messages share one
				// PendingIntent, whose extras are replaced by the newest message's.
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
							.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_notify))
							.setSmallIcon(R.drawable.icon_notify_s)
							.setTicker("平安校园")
							.setContentTitle("平安校园")
							.setContentText(mKuaiboMsgsBean.getFileTitle())
							.setDefaults(Notification.DEFAULT_ALL)// 向通知添加声音、闪灯和振动效果
							.setAutoCancel(true)
							.setContentIntent(PendingIntent.getActivity(context, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT));
				Notification notification = builder.build();
				// 将此通知放到通知栏的"Ongoing"即"正在运行"组中
				notification.flags |= Notification.FLAG_ONGOING_EVENT;
				// Id 0 means each new message replaces the previous notification;
				// FLAG_ONGOING_EVENT keeps it until it is tapped, and auto-cancel then removes it.
				notificationManager.notify(0, notification);
    	}
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""+ description + "\" customContent=" + customContentString;
		
		// customContentString is parsed with JsonUtils, and its "batch" field picks the screen:
		// "3" opens SofaContentActivity and anything else opens NotifyActivity.
		JSONObject shortMsgJson = JsonUtils.parseObject(customContentString);
    	
    	if (JsonUtils.getString(shortMsgJson, "batch").equals("3")) {
    		// The article fields, with the click and praise counts kept as strings, are read by
    		// key from the custom JSON into a SofaBean.
    		SofaBean mSofaBean = new SofaBean();
    		mSofaBean.setArticleTitle(JsonUtils.getString(shortMsgJson, "articleTitle"));
    		mSofaBean.setHtmlUrl(JsonUtils.getString(shortMsgJson, "htmlUrl"));
    		mSofaBean.setArticleCode(JsonUtils.getString(shortMsgJson, "articleCode"));
    		mSofaBean.setCreatorCode(JsonUtils.getString(shortMsgJson, "creatorCode"));
    		mSofaBean.setClickCount(JsonUtils.getString(shortMsgJson, "clickCount"));
    		mSofaBean.setPraiseCount(JsonUtils.getString(shortMsgJson, "praiseCount"));
    		
    		Intent sofaIntent = new Intent(context, SofaContentActivity.class);
    		sofaIntent.setFlags( Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    		sofaIntent.putExtra("SOFA", mSofaBean);
    		// The activity is started directly from the receiver's context, which is why
    		// FLAG_ACTIVITY_NEW_TASK is set above.
    		context.startActivity(sofaIntent);
    	} else {
    		PushBean mKuaiboMsgsBean = new PushBean();
    		// htmlUrl comes from the custom JSON only when some custom content arrived; title and
    		// description come from the notification itself.
    		if (!TextUtils.isEmpty(customContentString)) {
                mKuaiboMsgsBean.setHtmlUrl(JsonUtils.getString(shortMsgJson, "htmlUrl"));
            }
    		mKuaiboMsgsBean.setFileTitle(title);
    		mKuaiboMsgsBean.setFileContent(description);
    		
    		
    		// Unlike the intent built in showPushNotification, this one carries no "tag" extra.
    		Intent intent = new Intent(context, NotifyActivity.class);
    		intent.setFlags( Intent. FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    		intent.putExtra("KuaiboMsgsBean", mKuaiboMsgsBean);
			context.startActivity(intent);
		}
		
		logMessage(context, notifyString);
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
		// Arrival is only logged, through Log.e directly instead of logMessage.
		Log.e(TAG, notifyString);
	}

	/*
	 * setTag() 的回调
	 * */
	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		// Only logged; a failed or partly failed setTags issued from onListTags is not retried
		// here.
		logMessage(context, responseString);

	}

	/*
	 * delTag() 的回调
	 * */
	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode	+ " sucessTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId;
		logMessage(context, responseString);
	}

	/*
	 * listTags() 的回调
	 * */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
		// mTags is rebuilt from scratch on every call: one fixed tag, then each non-empty slot 1
		// to 4 as its own tag, then cumulative concatenations of later slots.
		List<String> mTags = new ArrayList<String>();
		
		prefs = PrefsUtils.getInstance(context);
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
        // When tags is null there is nothing to delete, so this branch goes straight to setTags;
        // otherwise the reported tags are deleted first.
        if (tags == null) {
	        mTags.add("平安校园测试a");/*标签*/

	        Log.e("定位", "定位");
        	
        	if (!"".equals(prefs.getString("tags_string1"))) {
        		mTags.add(prefs.getString("tags_string1"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string2"))) {
        		mTags.add(prefs.getString("tags_string2"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string3"))) {
        		mTags.add(prefs.getString("tags_string3"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string4"))) {
        		mTags.add(prefs.getString("tags_string4"));	
        	}
        	
        	// Slots are joined with no separator: with slots 4, 5 and 6 set to "A", "B" and "C",
        	// this step and the next add "AB" and then "ABC".
        	if (!"".equals(prefs.getString("tags_string5"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string6"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string7"))) {
        		// From slot 7 on, slot 9 is inserted between slots 6 and 7, though it never forms
        		// a tag of its own; with 9 = "X" and 7 = "D" this adds "ABCXD".
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string8"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7") + prefs.getString("tags_string8"));	
        	}
        	
        	// tags_string10 holds a JSON array of classes; an empty string or "[]" skips parsing
        	// and goes to the else branch.
        	if (!"".equals(prefs.getString("tags_string10")) && !"[]".equals(prefs.getString("tags_string10"))) {
        		gson = new Gson();
        		// The TypeToken subclass supplies the generic type List<ClasslBean>, so Gson
        		// builds ClasslBean objects rather than maps.
        		classList = gson.fromJson(prefs.getString("tags_string10"),new ClasslListTypeToken(this).getType());
        		for (int i = 0; i < classList.size(); i++) {
        			// Each class adds the slot 4-5-6-9-7 prefix followed by its org name, e.g.
        			// "ABCXD" followed by the class name.
        			mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7") + classList.get(i).getOrg_name());
				}
        		
        		LogUtils2.logError("MyPushMessageService中班级", classList.toString());
        	} else {
        		// Without a class list, the full chain ending in slot 8 is added unconditionally,
        		// even when slot 8 is empty.
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7") + prefs.getString("tags_string8"));
        	}
        	// The whole rebuilt list is registered in a single call.
        	PushManager.setTags(context, mTags);
        	
        } else {
        	// The server's current tags are passed to delTags before the rebuilt set is
        	// registered, so tags built from earlier preference values are asked to be removed.
        	PushManager.delTags(context,tags);
	        mTags.add("平安校园测试a");/*标签*/

	        Log.e("定位", "定位");
        	
        	if (!"".equals(prefs.getString("tags_string1"))) {
        		mTags.add(prefs.getString("tags_string1"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string2"))) {
        		mTags.add(prefs.getString("tags_string2"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string3"))) {
        		mTags.add(prefs.getString("tags_string3"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string4"))) {
        		mTags.add(prefs.getString("tags_string4"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string5"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string6"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string7"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7"));	
        	}
        	
        	if (!"".equals(prefs.getString("tags_string8"))) {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7") + prefs.getString("tags_string8"));	
        	}
        	
        	// Same rebuild as the branch above, but it uses ClasslListTypeTokenAlt and adds each
        	// class tag inside a try, so an exception for one class is printed and the loop moves
        	// on to the next.
        	if (!"".equals(prefs.getString("tags_string10")) && !"[]".equals(prefs.getString("tags_string10"))) {
        		gson = new Gson();
        		classList = gson.fromJson(prefs.getString("tags_string10"),new ClasslListTypeTokenAlt(this).getType());
        		for (int i = 0; i < classList.size(); i++) {
        			try {
	        			mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7") + classList.get(i).getOrg_name());
        			} catch (Exception e) {
						e.printStackTrace();
					}
        		}
        	} else {
        		mTags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6") + prefs.getString("tags_string9") + prefs.getString("tags_string7") + prefs.getString("tags_string8"));
        	}
        	
        	PushManager.setTags(context, mTags);
        }

		logMessage(context, responseString);

	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		
		// Only a successful unbind, errorCode 0, clears bind_flag; a failed one leaves the flag as
		// it was.
		if (errorCode == 0) {
			// 解绑定成功，设置未绑定flag
			PrefsUtils.getInstance(context).putBoolean("bind_flag", false);
		}
		logMessage(context, responseString);
	}
	
	/**
	 * Every status message, success or failure, is logged at error level under TAG.
	 */
	private void logMessage(Context context, String message) {
		Log.e(TAG, message);
	}

}
