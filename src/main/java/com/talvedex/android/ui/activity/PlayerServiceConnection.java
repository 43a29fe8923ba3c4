/*
 * Connects the play screen to PlayerService: on connection it takes the service from the local
 * binder, stores it on the activity and then initializes the play state.
 */
package com.talvedex.android.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvedex.android.service.PlayerService;

/**
 * 播放Service连接
 * 
 */
class PlayerServiceConnection implements ServiceConnection {

	private final EduPlayActivity activity;

	PlayerServiceConnection(EduPlayActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Disconnection leaves mService as it was.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	// 连接成功后，获取服务对象初始化播放状态
	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {

		// 获取PlayerService对象
		activity.mService = ((PlayerService.LocalBinder) service).getService();
		// initPlayState runs only after mService is set, the point at which the service becomes
		// available.
		activity.initPlayState();
	}
}
