/*
 * Plays a list of book chapters through the shared MusicPlayer singleton and shows the current
 * chapter in notification 0. Clients bind through LocalBinder and then call play with a list and
 * an index. play chooses a downloaded file when ChapterDao marks it finished and it is on disk, or
 * a remote URL otherwise, and rebuilds the notification. playNext, isCurrentUrl and
 * showNotification read the chapterList and currentIndex that play stores, so play must come
 * first. The sleep timer is static and schedules MusicStopTask, which pauses the static player
 * without touching the notification.
 */
package com.talvedex.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.dao.ChapterDao;
import com.talvedex.android.dao.RLBookDao;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.BookRLReadActivity;
import com.talvedex.android.utils.MusicPlayer;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {

	/**
	 * Static so MusicStopTask can reach it; assigned in onCreate.
	 */
	static MusicPlayer player;
	private PrefsUtils prefs;
	/**
	 * Shared by all instances and replaced on every startSleepTimer call.
	 */
	private static Timer sleepTimer;
	public NotificationManager notificationManager;
	/**
	 * Kept so resume can post the last built notification again after pause has removed it.
	 */
	private Notification notification;
	private ChapterDao chapterDao;
	private int currentIndex;
	private ArrayList<ChapterBean> chapterList;

	public class LocalBinder extends Binder {
		public MusicService getService() {
			return MusicService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		chapterDao = ChapterDao.getInstance(this);
		prefs = PrefsUtils.getInstance(this);
		player = MusicPlayer.getInstance(this);
		notificationManager = DemoApplication.getInstance()
				.getNotificationManager();
	}

	@Override
	public IBinder onBind(Intent intent) {

		return new LocalBinder();
	}

	/**
	 * Stores the list and index, starts the chapter, then cancels notification 0 and posts it
	 * again for the new chapter. startIndex must be within the list.
	 */
	public void play(ArrayList<ChapterBean> audioList, int startIndex) {
		this.chapterList = audioList;
		this.currentIndex = startIndex;
		ChapterBean chapter = chapterList.get(currentIndex);
		player.play(resolveUrl(chapter));
		notificationManager.cancel(0);
		showNotification();
	}

	/**
	 * Uses the remote URL when the stored download path is empty, when the status is not 1, or
	 * when the file is missing. For example, status 1 with the file deleted streams from the
	 * server.
	 */
	public String resolveUrl(ChapterBean chapter) {
		if (TextUtils.isEmpty(chapterDao.findByCode(chapter).getDOWNLOADPATH())) {
			return "http://read.example/book/" + chapter.getAudioUrl();
		}
		File file = new File(chapterDao.findByCode(chapter).getDOWNLOADPATH());
		if (chapterDao.findByCode(chapter).getDOWNLOADSTATUS() == 1
				&& file.exists()) {
			return chapterDao.findByCode(chapter).getDOWNLOADPATH();
		} else {
			return "http://read.example/book/" + chapter.getAudioUrl();
		}
	}

	/**
	 * 定时停止播放，上次定时停止被取消
	 */
	public static void startSleepTimer(long delayTime) {
		// The old Timer is cancelled before its reference is replaced, so its pending stop task
		// cannot fire later.
		cancelSleepTimer();
		sleepTimer = new Timer();
		TimerTask musicStopTask = new MusicStopTask();
		// Runs once after delayTime milliseconds and does not repeat.
		sleepTimer.schedule(musicStopTask, delayTime);
	}

	/**
	 * 判断是否播放
	 */
	public boolean isPlaying() {
		return player.isPlaying();
	}

	/**
	 * 取消定时
	 */
	public static void cancelSleepTimer() {
		if (sleepTimer != null) {
			sleepTimer.cancel();
		}
	}

	/**
	 * 在通知栏显示
	 */
	@SuppressWarnings("deprecation")
	public void showNotification() {
		Intent intent = new Intent(this, BookRLReadActivity.class);
		// Carries the book record, the whole chapter list and the position, so tapping the
		// notification reopens the reader at the current chapter.
		intent.putExtra("BOOK", RLBookDao.getInstance(this).findBook(chapterList.get(currentIndex).getBookCode()));
		intent.putExtra("CHAPTERS", chapterList);
		intent.putExtra("POS", currentIndex);
		// Request code 0 with FLAG_UPDATE_CURRENT means each call refreshes the extras of the same
		// pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// DEFAULT_ALL applies the default sound, vibration and lights each time it is posted, and
		// auto-cancel removes it when tapped.
		notification = new NotificationCompat.Builder(this).setLargeIcon(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_notify))
				.setSmallIcon(R.drawable.icon_notify_s)
				.setTicker(chapterList.get(currentIndex).getChapterName())
				.setContentTitle("当前曲目")
				.setContentText(chapterList.get(currentIndex).getChapterName())
				.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
				.setContentIntent(pendingIntent).build();
		notificationManager.notify(0, notification);
	}

	@Override
	public void onDestroy() {
		System.out.println("wolegeca--------------------");
		// Stops the pending sleep task and releases the shared player before the notification is
		// removed.
		cancelSleepTimer();
		if (player != null) {
			player.release();
		}
		notificationManager.cancel(0);
		super.onDestroy();
	}

	/**
	 * 播放下一个
	 */
	public void playNext() {
		// At the last index it only shows a toast. Otherwise the next chapter goes through play,
		// which also refreshes the notification.
		if (currentIndex == chapterList.size() - 1) {
			ToastUtils.show(this, "已经是最后一篇");
		} else {
			++currentIndex;
			play(chapterList, currentIndex);
		}
	}

	/**
	 * Compares against the same local-or-remote choice that play makes, so the caller must pass a
	 * value built the same way.
	 */
	public boolean isCurrentUrl(String url) {
		return url.equals(resolveUrl(chapterList.get(currentIndex)));
	}

	/**
	 * 停止播放
	 */
	public void pause() {
		// Pausing removes the notification; resume posts the stored one again without rebuilding
		// it.
		player.pause();
		notificationManager.cancel(0);
	}

	/**
	 * 继续播放
	 */
	public void resume() {
		player.resume();
		notificationManager.notify(0, notification);
	}

	/**
	 * 调节位置
	 */
	public void seekTo(int msec) {
		player.seekTo(msec);
	}
}
