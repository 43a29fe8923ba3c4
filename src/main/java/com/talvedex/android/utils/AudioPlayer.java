package com.talvedex.android.utils;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Handler;

import com.talvedex.android.service.PlayerService;

/**
 * The MediaPlayer of PlayerService (edu sound articles). It streams a URL or plays a local file,
 * reports buffering and once a second the position to the screen set in listener, and at the end
 * of a track tells that screen and lets the service go on to the next one.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

	/** The screen showing the playback; set by EduPlayActivity before it plays. */
	public static PlayerListener listener;
	private static AudioPlayer instance;

	/** The service that plays through this player; its playNext() follows a finished track. */
	protected Service service;
	private MediaPlayer mediaPlayer;
	private boolean prepared;
	private final Handler handler = new Handler();
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			reportProgress();
			handler.postDelayed(this, 1000);
		}
	};

	protected AudioPlayer(Service service) {
		this.service = service;
	}

	public static synchronized AudioPlayer getInstance(Service service) {
		if (instance == null) {
			instance = new AudioPlayer(service);
		}
		instance.service = service;
		return instance;
	}

	/** The listener to report to; MusicPlayer reports to its own. */
	protected PlayerListener getListener() {
		return listener;
	}

	/** Called when a track has played to its end. */
	protected void playNext() {
		((PlayerService) service).playNext();
	}

	/** Plays a URL or a local file path from the start, replacing the current track. */
	public void play(String url) {
		handler.removeCallbacks(progressTask);
		prepared = false;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
		}
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			onCompletion(mediaPlayer);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		handler.post(progressTask);
	}

	public boolean isPlaying() {
		return prepared && mediaPlayer.isPlaying();
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
			handler.removeCallbacks(progressTask);
		}
	}

	public void resume() {
		if (prepared && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			handler.post(progressTask);
		}
	}

	/** Moves to a position given in percent of the track, as the players' seek bars (0..100) give it. */
	public void seekTo(int percent) {
		if (prepared) {
			mediaPlayer.seekTo(mediaPlayer.getDuration() * percent / 100);
			reportProgress();
		}
	}

	public void release() {
		handler.removeCallbacks(progressTask);
		prepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void reportProgress() {
		PlayerListener l = getListener();
		int duration = mediaPlayer.getDuration();
		if (l != null && duration > 0) {
			int current = mediaPlayer.getCurrentPosition();
			l.onProgressChange(mediaPlayer, (int) (current * 100L / duration), current / 1000,
					duration / 1000);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		PlayerListener l = getListener();
		if (l != null) {
			l.onBufferUpdate(mp, percent);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		handler.removeCallbacks(progressTask);
		PlayerListener l = getListener();
		if (l != null) {
			l.onComplete(mp);
		}
		playNext();
	}

	/**
	 * Playback callbacks. onProgressChange gets the position in percent, then the position and
	 * the length of the track in seconds.
	 */
	public interface PlayerListener {
		void onProgressChange(MediaPlayer mp, int percent, int current, int total);

		void onBufferUpdate(MediaPlayer mp, int percent);

		void onComplete(MediaPlayer mp);
	}
}
