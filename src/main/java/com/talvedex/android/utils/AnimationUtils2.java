package com.talvedex.android.utils;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Card flip animations of the picture cards: a view shrinks to nothing, then the other grows in
 * its place.
 */
public class AnimationUtils2 {
	private static final long DURATION = 250;

	/**
	 * Shrinks hide and sets it GONE, then shows show growing from nothing. axis 1 flips around
	 * the vertical axis (width), any other value around the horizontal one (height).
	 */
	public static void scaleOutAndShow(final View hide, final View show, final int axis) {
		scale(hide, axis, 0f).withEndAction(new Runnable() {
			@Override
			public void run() {
				hide.setVisibility(View.GONE);
				reset(hide);
				setScale(show, axis, 0f);
				show.setVisibility(View.VISIBLE);
				scale(show, axis, 1f);
			}
		});
	}

	/** Flips from first to second around the vertical axis. */
	public static void swapViewsByScale(View first, View second) {
		scaleOutAndShow(first, second, 1);
	}

	/** Shrinks the view in width and sets it GONE. */
	public static void scaleOutView(final View view) {
		scale(view, 1, 0f).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.GONE);
				reset(view);
			}
		});
	}

	private static ViewPropertyAnimator scale(View view, int axis, float to) {
		ViewPropertyAnimator animator = view.animate().setDuration(DURATION);
		return axis == 1 ? animator.scaleX(to) : animator.scaleY(to);
	}

	private static void setScale(View view, int axis, float value) {
		if (axis == 1) {
			view.setScaleX(value);
		} else {
			view.setScaleY(value);
		}
	}

	/** A hidden view gets its full size back, so it shows whole when made visible again. */
	private static void reset(View view) {
		view.setScaleX(1f);
		view.setScaleY(1f);
	}
}
