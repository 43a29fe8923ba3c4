/*
 * Keeps one Matrix that maps the source bitmap to view coordinates. onSizeChanged sets it so the
 * picture covers a square frame in the middle of the view. One-finger drags and pinches add
 * translations and scales to it, and after each change keepFrameCovered corrects it. onDraw and
 * getClippedBitmap both draw through this same matrix, so the crop matches what the user saw
 * inside the frame.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 头像裁剪视图：shows the picture under a square frame. The user drags and pinches the picture;
 * getClippedBitmap returns what lies inside the frame.
 */
class ClipImageLayout extends View {

	/** Gap between the frame and the left and right edges, in dp. */
	private static final int FRAME_MARGIN_DP = 20;

	private final Bitmap source;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final RectF frame = new RectF();
	private final ScaleGestureDetector scaleDetector;
	/**
	 * The last touch point, which turns each ACTION_MOVE into a relative drag.
	 */
	private float lastX, lastY;

	ClipImageLayout(Context context, Bitmap source) {
		super(context);
		this.source = source;
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepFrameCovered();
				invalidate();
				return true;
			}
		});
	}

	/**
	 * Places the frame in the middle and scales the picture so that it just covers the frame.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
		// For example, with w=1080, h=1920 and a density of 3, the margin is 60, size is 960 and
		// the frame runs from (60,480) to (1020,1440).
		float size = Math.min(w, h) - 2 * margin;
		frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
		// The larger of the two ratios is used, so the shorter side of the picture just fills the
		// frame. A 2000×1500 picture with a 960 frame gets 0.64, which gives 1280×960.
		float scale = Math.max(size / source.getWidth(), size / source.getHeight());
		matrix.setScale(scale, scale);
		// Centres the scaled picture in the view; the frame is centred on the same point.
		matrix.postTranslate((w - source.getWidth() * scale) / 2, (h - source.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(source, matrix, paint);
		// Shade everything outside the frame, then outline the frame.
		paint.setColor(Color.parseColor("#aa000000"));
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the detector first so it can recognise a pinch. The drag below is
		// skipped while a pinch is in progress or when more than one finger is down.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				keepFrameCovered();
				invalidate();
			}
			// Updated even when no drag was applied, so the first move after a pinch does not jump
			// by the distance the fingers covered during it.
			lastX = event.getX();
			lastY = event.getY();
			break;
		default:
			break;
		}
		// All events are consumed, so the view keeps receiving the move events that follow a down.
		return true;
	}

	/**
	 * The picture may not shrink below the frame or leave any of it uncovered.
	 */
	private void keepFrameCovered() {
		RectF shown = new RectF(0, 0, source.getWidth(), source.getHeight());
		matrix.mapRect(shown);
		// For example, if the picture is shown at 800×600 in a 960 frame, grow is max(1.2, 1.6) =
		// 1.6, about the frame centre, which gives 1280×960.
		if (shown.width() < frame.width() || shown.height() < frame.height()) {
			float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
			matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
			shown.set(0, 0, source.getWidth(), source.getHeight());
			matrix.mapRect(shown);
		}
		// Once the picture is at least as large as the frame, only one side per axis can fall
		// short, so a single shift per axis is enough. For example, shown.left at 100 with
		// frame.left at 60 shifts the picture left by 40.
		float dx = shown.left > frame.left ? frame.left - shown.left : shown.right < frame.right ? frame.right - shown.right : 0;
		float dy = shown.top > frame.top ? frame.top - shown.top : shown.bottom < frame.bottom ? frame.bottom - shown.bottom : 0;
		matrix.postTranslate(dx, dy);
	}

	/**
	 * 裁剪框内的图片
	 */
	Bitmap getClippedBitmap() {
		// The output has the frame's size in view pixels, not in source pixels, so the crop's
		// resolution is that of the frame on screen.
		Bitmap clipped = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(clipped);
		// Shifting by the frame's origin makes its top-left corner the bitmap's (0,0).
		canvas.translate(-frame.left, -frame.top);
		canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return clipped;
	}
}
