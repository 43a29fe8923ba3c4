package com.talvedex.android.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * GIF 动画控件。
 * setGifImage (or setGifStream) decodes the stream on a worker thread and then plays the frames
 * in a loop, each for its own delay; GifViewRefreshHandler redraws the view on the UI thread.
 * setShowDimension (or setSize) draws the animation scaled to that size; with 0 by 0 it keeps
 * the size of the GIF. Playing stops when the view leaves its window or gets another GIF.
 */
public class GifView extends View {

	private final GifViewRefreshHandler mRedraw = new GifViewRefreshHandler(this);
	private final Rect mBounds = new Rect();
	private volatile GifFrame mCurrent;
	private Thread mPlayer;
	private int mShowWidth;
	private int mShowHeight;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(final InputStream in) {
		stop();
		mPlayer = new Thread("GifView") {
			@Override
			public void run() {
				GifFrame first;
				try {
					first = new GifDecoder().decode(in);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				} finally {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
				if (first == null) {
					return;
				}
				// The first frame gives the size when no show dimension is set.
				synchronized (GifView.this) {
					if (isInterrupted()) {
						return;
					}
					mCurrent = first;
				}
				post(new Runnable() {
					@Override
					public void run() {
						requestLayout();
					}
				});
				GifFrame frame = first;
				// Runs until stop() interrupts it; after the last frame it starts over.
				while (frame != null && !isInterrupted()) {
					synchronized (GifView.this) {
						if (isInterrupted()) {
							return;
						}
						mCurrent = frame;
					}
					mRedraw.sendEmptyMessage(0);
					try {
						Thread.sleep(frame.delay);
					} catch (InterruptedException e) {
						return;
					}
					frame = frame.next != null ? frame.next : first;
				}
			}
		};
		mPlayer.setDaemon(true);
		mPlayer.start();
	}

	public void setGifStream(InputStream in) {
		setGifImage(in);
	}

	public void setShowDimension(int width, int height) {
		mShowWidth = width;
		mShowHeight = height;
		requestLayout();
		invalidate();
	}

	public void setSize(int width, int height) {
		setShowDimension(width, height);
	}

	private void stop() {
		synchronized (this) {
			if (mPlayer != null) {
				mPlayer.interrupt();
				mPlayer = null;
			}
			mCurrent = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stop();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		GifFrame frame = mCurrent;
		int w = mShowWidth > 0 ? mShowWidth : frame != null ? frame.bitmap.getWidth() : 0;
		int h = mShowHeight > 0 ? mShowHeight : frame != null ? frame.bitmap.getHeight() : 0;
		setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		GifFrame frame = mCurrent;
		if (frame == null) {
			return;
		}
		int w = mShowWidth > 0 ? mShowWidth : frame.bitmap.getWidth();
		int h = mShowHeight > 0 ? mShowHeight : frame.bitmap.getHeight();
		mBounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
		canvas.drawBitmap(frame.bitmap, null, mBounds, null);
	}
}
