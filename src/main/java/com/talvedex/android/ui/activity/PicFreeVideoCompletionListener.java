/*
 * When video playback ends on the free picture screen, marks the movie as played and re-enables
 * the video button.
 */
package com.talvedex.android.ui.activity;

import android.media.MediaPlayer;

class PicFreeVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final PicFreeActivity activity;

	PicFreeVideoCompletionListener(PicFreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.flagMoviePlay = true;
		activity.videoBt.setEnabled(true);
	}
}
