/*
 * When voice playback ends on the free picture screen, sets the activity's voice flag to true.
 */
package com.talvedex.android.ui.activity;

import android.media.MediaPlayer;

class PicFreeVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final PicFreeActivity activity;
	
	PicFreeVoiceCompletionListener(PicFreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		activity.flagVoice = true;
	}
}
