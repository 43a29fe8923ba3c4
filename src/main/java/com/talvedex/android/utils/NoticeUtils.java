/*
 * Posts one status-bar notice with the app's icon, a fixed title and the given text, first
 * creating its notification channel on API 26 and later.
 */
package com.talvedex.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * A status-bar notice of the chat.
 */
public class NoticeUtils {
	private static final String CHANNEL = "chat";

	public static void show(Context context, String text) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notice needs a channel, and registering the same channel id again on each
		// call is allowed, so the code does not check for an existing one.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "聊天", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle("聊天").setContentText(text);
		// The id comes from the constant channel name, so each call replaces the notice already
		// shown rather than adding another.
		manager.notify(CHANNEL.hashCode(), builder.build());
	}
}
