/*
 * Plays a list of chapter audio through a shared PlayStateHolder and reflects playback in
 * notification id 0. A client binds and gets a PlayerBinder, then calls playList with a list and
 * index. getUrl picks a finished local download or the remote audio address. onPlayComplete moves
 * to the next chapter until the last one, and a static Timer runs one delayed DelayTask at a time.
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
import android.text.TextUtils;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.db.ChapterDao;
import com.talvedex.android.preference.PreferenceHelper;
import com.talvedex.android.ui.utils.PlayStateHolder;
import com.talvedex.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class MusicService extends Service {
	/**
	 * Every notify and cancel in this service uses the same id, 0.
	 */
	public NotificationManager manager;
	private Notification notification;
	private ArrayList<ChapterBean> chapters;
	private int currentIndex;
	private ChapterDao db;
	private PreferenceHelper mSpUtils;
	/**
	 * Static and assigned in onCreate, so all instances share one player; onDestroy stops it.
	 */
	static PlayStateHolder mPlayer;
	private static Timer timer;

	@Override
	public IBinder onBind(Intent arg0) {
		return new PlayerBinder(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		db = ChapterDao.getInstance(this);
		mSpUtils = PreferenceHelper.getInstance(this);
		mPlayer = PlayStateHolder.getInstance(this);
		manager = DemoApplication.getInstance().getNotificationManager();
	}
	
	/**
	 * 设置延时任务
	 */
	public static void setDelayTime(long time){
		// Any pending timer is cancelled first, so at most one DelayTask waits; a cancelled Timer
		// cannot schedule again, so a new one is made.
		cancelDelayTime();
		timer = new Timer();
		DelayTask delayTask = new DelayTask();
		// DelayTask runs once, after time milliseconds.
		timer.schedule(delayTask, time);
	}
	
	/**
	 * 取消延时任务
	 */
	public static void cancelDelayTime(){
		if(timer != null){
			timer.cancel();
		}
	}
	
	/**
	 * pause
	 */
	public void pause(){
		mPlayer.pause();
		manager.cancel(0);
	}
	
	/**
	 * start
	 */
	public void start(){
		mPlayer.start();	
		// Reposts the notification last built by initNotify, so initNotify must have run before
		// start.
		manager.notify(0, notification);
	}
	
	/**
	 * seekTo
	 */
	public void seekTo(int position){
		mPlayer.seekTo(position);
	}
	
	/**
	 * play
	 */
	public void playList(ArrayList<ChapterBean> list, int index){
		this.chapters = list;
		currentIndex = index;
		// index must lie within list; the notification is removed when a new track starts.
		mPlayer.play(getUrl(chapters.get(currentIndex)));
		manager.cancel(0);
	}
	
	/**
	 * 播放结束
	 */
	public void onPlayComplete(){
		// At the last index only a toast is shown. For example, with 5 chapters, index 4 stops,
		// while index 2 moves on to play index 3.
		if(currentIndex == chapters.size() - 1){
			ToastUtils.show(this, "已经是最后一篇");
		}else{
			currentIndex++;
			playList(chapters, currentIndex);
		}
	}
	
	/**
	 * 初始化notification
	 */
	@SuppressWarnings("deprecation")
	public void initNotify(){
		// The ticker and text come from the current chapter, and tapping opens RLbookReadActivity;
		// request code 0 with FLAG_UPDATE_CURRENT replaces the earlier PendingIntent's extras.
		Intent intent = new Intent(this,RLbookReadActivity.class);
		notification = new NotificationCompat.Builder(this)
				.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
					2130838058))
				.setSmallIcon(2130838059)
				.setTicker(chapters.get(currentIndex).getChapterName())
				.setContentTitle("当前曲目")
				.setContentText(chapters.get(currentIndex).getChapterName())
				.setDefaults(Notification.DEFAULT_ALL)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		manager.notify(0, notification);
	}
	
	/**
	 * 获取URL
	 */
	public String getUrl(ChapterBean bean){
		String result;
		// The local path is used only when it is non-empty, its status is 1 and the file exists;
		// otherwise the remote base plus the audio path is used.
		if(!TextUtils.isEmpty(db.getDownloadInfo(bean).getDOWNLOADPATH())){
			File file = new File(db.getDownloadInfo(bean).getDOWNLOADPATH());
			if(db.getDownloadInfo(bean).getDOWNLOADSTATUS()!=1||!file.exists()){
				result = "http://read.portal.example/paxy_book/" + bean.getAudioUrl();
			}else{
				result = db.getDownloadInfo(bean).getDOWNLOADPATH();
			}
		}else{
			result = "http://read.portal.example/paxy_book/" + bean.getAudioUrl();
		}
		return result;
	}
	
	/**
	 * 判断当前是否正在播放
	 */
	public boolean isPlaying(){
		return mPlayer.isPlaying();
	}
	
	/**
	 * 判断播放的是否是当前列表正在播放的
	 */
	public boolean isPlayingCurrent(String url){
		// Compares against the resolved URL, so a downloaded chapter matches its local path, not
		// its remote address.
		String result = getUrl(chapters.get(currentIndex));
		return url.equals(result);
	}
	
	@Override
	public void onDestroy() {
		System.out.println("wolegeca--------------------");
		if(mPlayer!=null){
			mPlayer.stop();
		}
		manager.cancel(0);
		super.onDestroy();
	}
	
}
