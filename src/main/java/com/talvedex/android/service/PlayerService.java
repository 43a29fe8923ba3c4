/*
 * Plays a list of education articles through the shared AudioPlayer singleton and shows the
 * current article in notification 0. Bound clients call play with a list, an index and a source
 * key. The key ("RECORDPATH", "DOWNLOADPATH" or "CONTENTAUDIO") picks which path field of the
 * current article is played, and it is kept for later calls. playNext moves forward; for online
 * audio of an article with nonzero INTEGRAL, it first reports the read through ReadArticleTask.
 * The article then plays only when the reply's result is 1. The static sleep timer schedules
 * PlayerStopTask, which pauses the static player.
 */
package com.talvedex.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.support.v4.app.NotificationCompat;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EduPlayActivity;
import com.talvedex.android.utils.AudioPlayer;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerService extends Service {

	/**
	 * Static so PlayerStopTask can pause it.
	 */
	static AudioPlayer player;
	private PrefsUtils prefs;
	private static Timer sleepTimer;
	public NotificationManager notificationManager;
	private Notification notification;
	private int currentIndex;
	private ArrayList<EduArticleBean> articleList;
	/**
	 * The source key last passed to play; playNext, isCurrentUrl and the notification intent reuse
	 * it.
	 */
	private String fromWhere;

	public class LocalBinder extends Binder {
		public PlayerService getService() {
			return PlayerService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = PrefsUtils.getInstance(this);
		player = AudioPlayer.getInstance(this);
		notificationManager = DemoApplication.getInstance()
				.getNotificationManager();
	}

	@Override
	public IBinder onBind(Intent intent) {

		return new LocalBinder();
	}

	/**
	 * Returns an empty string when no list is set, the list is empty or the key is unknown.
	 * Otherwise it reads the named field of the article at currentIndex.
	 */
	public String getPathFor(String type) {
		if (articleList == null || articleList.isEmpty()) {
			return "";
		} else if ("RECORDPATH".equals(type)) {
			return articleList.get(currentIndex).getRECORDPATH();
		} else if ("DOWNLOADPATH".equals(type)) {
			return articleList.get(currentIndex).getDOWNLOADPATH();
		} else if ("CONTENTAUDIO".equals(type)) {
			return articleList.get(currentIndex).getCONTENTAUDIO();
		} else {
			return "";
		}
	}

	/**
	 * Stores the list, index and key before playing, because getPathFor and showNotification read
	 * those fields.
	 */
	public void play(ArrayList<EduArticleBean> audioList, int startIndex,
			String whereFrom) {
		this.articleList = audioList;
		this.currentIndex = startIndex;
		this.fromWhere = whereFrom;

		// An empty list or an unknown key hands an empty string to the player.
		player.play(getPathFor(whereFrom));
		notificationManager.cancel(0);
		showNotification();
		notificationManager.notify(0, notification);
	}

	/**
	 * Builds a query from the stored user code, module type 01 and the article's column and
	 * content codes. It sends the query off the main thread, and playback waits for the reply.
	 */
	private void reportArticleRead(EduArticleBean article) {
		StringBuilder sb = new StringBuilder().append("?")
				.append("userCode=").append(prefs.getString("edu_user_code"))
				.append("&").append("moduleType=01").append("&")
				.append("columnCode=").append(article.getCOLUMNSCODE())
				.append("&").append("articleCode=")
				.append(article.getCONTENTCODE());
		String suburl = "http://cms.example/cms//integralManager/isReadArticleToInterface.action" + sb.toString();
		new ReadArticleTask().execute(suburl);
	}

	/**
	 * 定时停止播放，上次定时停止被取消
	 */
	public static void startSleepTimer(long delayTime) {
		// The previous Timer is cancelled first, so only the newest stop task can fire, once,
		// after delayTime milliseconds.
		cancelSleepTimer();
		sleepTimer = new Timer();
		TimerTask musicStopTask = new PlayerStopTask();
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
	 * 获取当前播放URL
	 */
	public String getCurrentAudio() {
		// Only a null list is checked here, unlike getPathFor, which also returns an empty string
		// for an empty list.
		if (articleList == null) {
			return "";
		}
		return articleList.get(currentIndex).getCONTENTAUDIO();
	}

	public String getCurrentRecordPath() {
		if (articleList == null) {
			return "";
		}
		return articleList.get(currentIndex).getRECORDPATH();
	}

	public String getCurrentDownloadPath() {
		if (articleList == null) {
			return "";
		}
		return articleList.get(currentIndex).getDOWNLOADPATH();

	}

	/**
	 * 在通知栏显示
	 */
	@SuppressWarnings("deprecation")
	public void showNotification() {
		// These extras let the play screen reopen with the same list, position and source key.
		Intent intent = new Intent(this, EduPlayActivity.class);
		intent.putExtra("EDU_ARTICLE_LIST_TO_PLAY", articleList);
		intent.putExtra("EDU_ARTICLE_POSITION_TO_PLAY", currentIndex);
		intent.putExtra("EDU_ARTICLE_WHERE_FROM_TO_PLAY", fromWhere);
		
		// Request code 0 with FLAG_UPDATE_CURRENT makes each call refresh the extras of one shared
		// pending intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification = new NotificationCompat.Builder(this).setLargeIcon(
				BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_notify))
				.setSmallIcon(R.drawable.icon_notify_s)
				.setTicker(articleList.get(currentIndex).getCONTENTTITLE())
				.setContentTitle("当前曲目")
				.setContentText(articleList.get(currentIndex).getCONTENTTITLE())
				.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
				.setContentIntent(pendingIntent).build();
		notificationManager.notify(0, notification);
	}

	@Override
	public void onDestroy() {
		System.out.println("wolegeca--------------------");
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
		// At the last index it only shows a toast. Otherwise the index advances before either
		// branch, so a report reply other than 1 leaves the index advanced without playing.
		if (currentIndex == articleList.size() - 1) {
			ToastUtils.show(this, "已经是最后一篇");
		} else {
			++currentIndex;
			// Only the online audio source with nonzero INTEGRAL triggers the read report; every
			// other case plays at once.
			if ("CONTENTAUDIO".equals(fromWhere)
					&& articleList.get(currentIndex).getINTEGRAL() != 0) {
				reportArticleRead(articleList.get(currentIndex));
			} else {
				play(articleList, currentIndex, fromWhere);
			}
		}
	}

	/**
	 * TextUtils.equals accepts a null url and treats two nulls as equal.
	 */
	public boolean isCurrentUrl(String url) {
		return TextUtils.equals(getPathFor(fromWhere), url);
	}

	/**
	 * 停止播放
	 */
	public void pause() {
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

	/**
	 * The HTTP GET runs in doInBackground, and handleResult runs in onPostExecute on the main
	 * thread, so play is called there on the main thread.
	 */
	private class ReadArticleTask extends AsyncTask<Object, Object, String> {
		@Override
		protected String doInBackground(Object... params) {
			return fetchFromNetwork(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String fetchFromNetwork(Object... params) {
			HttpUtil client = new HttpUtil();
			// The first parameter must be the full URL string built by reportArticleRead.
			return client.get((String) params[0]);
		}

		protected void handleResult(String result) {
			// A null or empty response shows a retry toast and skips playback.
			if (result == null || "".equals(result)) {
				ToastUtils.show(PlayerService.this, "稍后再试");
				return;
			}
			JSONObject jo = JsonUtils.parseObject(result);
			int status = JsonUtils.getInt(jo, "result");
			// A result of 1 plays the article at the already advanced index; any other value does
			// nothing.
			switch (status) {
			case 1:
				play(articleList, currentIndex, fromWhere);
				break;
			default:
				break;
			}
		}
	}
}
