/*
 * Links the chapter reader to the music service once bound: the binder is cast to
 * MusicService.LocalBinder, its service is stored in the activity, and only then is initPlayState
 * run.
 */
package com.talvedex.android.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvedex.android.service.MusicService;

class MusicServiceConnection implements ServiceConnection {
    final BookRLReadActivity activity;

    MusicServiceConnection(BookRLReadActivity bookRLReadActivity) {
        activity = bookRLReadActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.LocalBinder localBinder = (MusicService.LocalBinder) service;
        activity.mService = localBinder.getService();
        activity.initPlayState();
    }

    /**
     * mBaseActivity aside, mService is left as it was when the connection drops.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
