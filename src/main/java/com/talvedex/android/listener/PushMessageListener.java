package com.talvedex.android.listener;

/**
 * Told of OA push messages: MyPushMessageReceiver.listeners holds the screens that show an unread
 * mark. msgCount 1 shows the mark.
 */
public interface PushMessageListener {

	void onNewPushMsg(int msgCount);
}
