package com.talvedex.android.utils;

import android.app.Service;

import com.talvedex.android.service.MusicService;

/**
 * The AudioPlayer of MusicService (book chapters), with its own instance and its own screen
 * callback, set by BookRLReadActivity.
 */
public class MusicPlayer extends AudioPlayer {

	public static PlaybackCallback callback;
	private static MusicPlayer instance;

	private MusicPlayer(Service service) {
		super(service);
	}

	public static synchronized MusicPlayer getInstance(Service service) {
		if (instance == null) {
			instance = new MusicPlayer(service);
		}
		instance.service = service;
		return instance;
	}

	@Override
	protected PlayerListener getListener() {
		return callback;
	}

	@Override
	protected void playNext() {
		((MusicService) service).playNext();
	}

	public interface PlaybackCallback extends PlayerListener {
	}
}
