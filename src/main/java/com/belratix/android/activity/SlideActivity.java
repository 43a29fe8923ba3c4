/*
 * Base activity that closes itself on a rightward swipe. Every touch passes through
 * dispatchTouchEvent, which feeds a VelocityTracker and remembers the down point. Each move is
 * checked against distance, vertical-offset and speed limits, then the event goes on to normal
 * dispatch.
 */
package com.belratix.android.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public class SlideActivity extends Activity {

	private float downX;
	private float downY;
	private float moveX;
	private float moveY;

	private VelocityTracker velocityTracker;

	// 定义滑动距离
	private static final int MIN_SWIPE_DISTANCE = 50;
	// 定义允许的最大垂直偏移
	private static final int MAX_VERTICAL_OFFSET = 100;
	// 定义滑动的最大速度
	private static final int MAX_VELOCITY = 1000;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		trackTouch(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = event.getRawX();
			moveY = event.getRawY();

			// 获取滑动距离
			int swipeOffsetX = (int) (moveX - downX);
			int swipeOffsetY = (int) (moveY - downY);

			// 计算滑动速度
			int velocity = getVerticalVelocity();

			// 向右滑动足够距离、垂直偏移小且速度不快时关闭页面
			if ((swipeOffsetX > MIN_SWIPE_DISTANCE) && (swipeOffsetY < MAX_VERTICAL_OFFSET && swipeOffsetY > -MAX_VERTICAL_OFFSET) && velocity < MAX_VELOCITY) {
				finish();
			}
			break;
		case MotionEvent.ACTION_UP:
			releaseTracker();
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	private void trackTouch(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private void releaseTracker() {
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private int getVerticalVelocity() {
		// Units of 1000 give pixels per second, and the sign is dropped so upward and downward
		// motion count alike.
		velocityTracker.computeCurrentVelocity(1000);
		return Math.abs((int) velocityTracker.getYVelocity());
	}

}
