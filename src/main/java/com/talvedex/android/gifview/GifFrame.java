/*
 * Holds one GIF frame's bitmap and display delay, linked to the following frame through next.
 */
package com.talvedex.android.gifview;

import android.graphics.Bitmap;

/**
 * GIF 帧，每一帧都是一个图像
 */
public class GifFrame {
	public int delay;

	public GifFrame next = null;

	public Bitmap bitmap;

	public GifFrame(Bitmap im, int del) {
		bitmap = im;
		delay = del;
	}

}
