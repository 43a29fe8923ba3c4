/*
 * Timer task that pauses MusicService's shared player when one exists.
 */
package com.talvedex.android.service;

import java.util.TimerTask;

class MusicStopTask extends TimerTask {

	@Override
	public void run() {
		if (MusicService.player != null) {
			MusicService.player.pause();
		}
	}

}
