/*
 * Timer task from BehaviorSendThread's INTERVAL mode; each tick uploads stored data for the
 * owner's current sendNetwork through the shared static sendHandle when HandleFlags.canSend
 * allows.
 */
package com.belratix.android.worker;

import com.belratix.android.handle.HandleFlags;
import com.belratix.android.tools.LogUtil;

import java.util.TimerTask;

/**
 * 当间隔时间的时候,定时发送数据任务
 *
 */
class IntervalSendTask extends TimerTask {
	final BehaviorSendThread owner;
	IntervalSendTask(BehaviorSendThread owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		LogUtil.log(""+BehaviorSendThread.intervalSeconds);
		if(HandleFlags.canSend()){
			BehaviorSendThread.sendHandle.sendData(owner.sendNetwork, true);
		}
	}
}
