/*
 * Plays a list of article audio through the shared AudioPlayer and shows the current title in
 * status-bar notification 0. playList stores the list, index and source field, which getUrl uses
 * to pick the current article's record, download or content audio path; it then plays that path
 * and posts a notification whose tap reopens EduPlayActivity with the same three values.
 * onPlayComplete moves to the next article, but for CONTENTAUDIO articles with a nonzero INTEGRAL
 * it starts IsPurchasedTask instead of playing. Clients get the service through the binder from
 * onBind, and one static Timer backs the delayed-stop methods.
 */
package com.talvedex.android.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.talvedex.android.R;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.preference.PreferenceHelper;
import com.talvedex.android.ui.utils.AudioPlayer;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 媒体播放器service
 * 
 */
public class PlayerService extends Service {
	/**
	 * Static and assigned in onCreate, so the playback methods assume the service has been
	 * created.
	 */
	static AudioPlayer mPlayer;
	private PreferenceHelper mSpUtils;

	/** 当前文章列表 */
	ArrayList<EduArticleBean> articles;
	/** 当前文章索引 */
	int currentIndex;
	/**
	 * Only "RECORDPATH", "DOWNLOADPATH" and "CONTENTAUDIO" select a path in getUrl; any other
	 * value gives "".
	 */
	String whereFrom;

	private Notification notification;
	public NotificationManager manager;

	/**
	 * Static, so a delay set through any caller is the one that cancelDelayTime stops.
	 */
	private static Timer timer;

	/** 取消计时关闭 */
	public static void cancelDelayTime() {
		if (timer != null) {
			timer.cancel();
		}
	}

	private void isPurchased(EduArticleBean article) {
		String url = "http://cms.example/cms//integralManager/isReadArticleToInterface.action"
				+ "?userCode=" + PreferenceHelper.getString("edu_user_code")
				+ "&moduleType=01&columnCode=" + article.getCOLUMNSCODE()
				+ "&articleCode=" + article.getCONTENTCODE();
		// The check runs asynchronously, so onPlayComplete returns on this branch without calling
		// playList itself.
		new IsPurchasedTask(this).execute(url);
	}

	/** 定时关闭 */
	public static void setDelayTime(long mins) {
		// Cancelling first leaves at most one pending DelayTask, and a new Timer is needed because
		// a cancelled Timer cannot schedule again.
		cancelDelayTime();
		timer = new Timer();
		// Timer.schedule takes milliseconds, so a value of 60000 runs DelayTask once, one minute
		// later.
		timer.schedule(new DelayTask(), mins);
	}

	/** 获得当前文章的音频地址 */
	public String getCurrentAudio() {
		if (articles == null) {
			return "";
		} else {
			return articles.get(currentIndex).getCONTENTAUDIO();
		}
	}

	/** 获得当前文章的下载路径 */
	public String getCurrentDownAudio() {
		if (articles == null) {
			return "";
		} else {
			return articles.get(currentIndex).getDOWNLOADPATH();
		}
	}

	/** 获得当前文章的录音路径 */
	public String getCurrentRecordAudio() {
		if (articles == null) {
			return "";
		} else {
			return articles.get(currentIndex).getRECORDPATH();
		}
	}

	/** 当前播放歌曲的url */
	public String getUrl(String whereFrom) {
		// An empty list returns "" here, so it never reaches articles.get.
		if (articles == null || articles.isEmpty()) {
			return "";
		}
		// With whereFrom "DOWNLOADPATH" and currentIndex 2, the third article's getDOWNLOADPATH()
		// is returned.
		if ("RECORDPATH".equals(whereFrom)) {
			return articles.get(currentIndex).getRECORDPATH();
		} else if ("DOWNLOADPATH".equals(whereFrom)) {
			return articles.get(currentIndex).getDOWNLOADPATH();
		} else if ("CONTENTAUDIO".equals(whereFrom)) {
			return articles.get(currentIndex).getCONTENTAUDIO();
		} else {
			return "";
		}
	}

	public void initNotify() {
		Intent intent = new Intent(PlayerService.this, EduPlayActivity.class);
		// These extras let EduPlayActivity rebuild the same playlist and position when the
		// notification is tapped.
		intent.putExtra("EDU_ARTICLE_LIST_TO_PLAY", articles);
		intent.putExtra("EDU_ARTICLE_POSITION_TO_PLAY", currentIndex);
		intent.putExtra("EDU_ARTICLE_WHERE_FROM_TO_PLAY", whereFrom);

		// FLAG_UPDATE_CURRENT with request code 0 replaces the extras of an existing pending
		// intent, so a tap reflects the latest index.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				PlayerService.this)
				.setLargeIcon(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.btn_playing_play_selected))
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(articles.get(currentIndex).getCONTENTTITLE())
				.setContentTitle("\u5f53\u524d\u66f2\u76ee")
				.setContentText(articles.get(currentIndex).getCONTENTTITLE())
				.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(PlayerService.this, 0,
						intent,
						PendingIntent.FLAG_UPDATE_CURRENT));
		notification = builder.build();
		manager.notify(0, notification);
	}

	/** 是否正在播放 */
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	/** 当前是否正在播放指定url */
	public boolean isPlayingCurrent(String url) {
		// With no list, getUrl gives "", so only an empty url matches.
		return getUrl(whereFrom).equals(url);
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return new PlayerBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mSpUtils = PreferenceHelper.getInstance(PlayerService.this);

		mPlayer = AudioPlayer.getInstance(this);

		DemoApplication.getInstance();
		// manager is set here because playList, pause, start and onDestroy all call it.
		manager = DemoApplication.getNotificationManager();
	}

	@Override
	public void onDestroy() {
		System.out.println("wolegeca--------------------");
		if (mPlayer != null) {
			mPlayer.release();
		}
		manager.cancel(0);
		super.onDestroy();
	}

	public void onPlayComplete() {
		// With 3 articles and currentIndex 2, playback stops and a toast is shown; at index 1 it
		// moves on to index 2.
		if (currentIndex == articles.size() - 1) {
			ToastUtils.show(this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u7bc7");
		} else {
			currentIndex++;
			if ("CONTENTAUDIO".equals(whereFrom)
					&& articles.get(currentIndex).getINTEGRAL() != 0) {
				// 收费文章需先检查是否已购买
				isPurchased(articles.get(currentIndex));
			} else {
				// 无需检查是否已购买,直接播放.
				playList(articles, currentIndex, whereFrom);
			}

		}
	}

	/** 暂停 */
	public void pause() {
		mPlayer.pause();
		// The notification is removed while paused, and start posts the last built one again.
		manager.cancel(0);
	}

	/**
	 * 播放列表
	 * 
	 * @param articles
	 *          播放列表
	 * @param currentIndex
	 *          当前歌曲在列表里的索引
	 * @param whereFrom
	 *          音频地址的来源字段
	 */
	public void playList(ArrayList<EduArticleBean> articles, int currentIndex,
			String whereFrom) {
		this.articles = articles;
		this.currentIndex = currentIndex;
		this.whereFrom = whereFrom;
		// 开始播放音频
		mPlayer.play(getUrl(whereFrom));
		manager.cancel(0);
		initNotify();
		manager.notify(0, notification);

	}

	public void seekTo(int position) {
		mPlayer.seekTo(position);
	}

	/** 播放 */
	public void start() {
		mPlayer.start();
		// Reuses the notification object built by the most recent initNotify call.
		manager.notify(0, notification);
	}

}
