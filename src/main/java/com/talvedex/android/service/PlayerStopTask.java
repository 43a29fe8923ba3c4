/*
 * Timer task that pauses PlayerService's shared player when one exists.
 */
package com.talvedex.android.service;

import java.util.TimerTask;

class PlayerStopTask extends TimerTask {

	@Override
	public void run() {
		if (PlayerService.player != null) {
			PlayerService.player.pause();
		}
	}

}
