/*
 * Supplies a WheelView with its item count, the text for each index, and a text size in pixels.
 * The size is converted from sp each time it is set, so it follows the font scale.
 */
package com.talvedex.android.views.wheel;

import android.content.Context;
import android.util.TypedValue;

/**
 * 数字滚轮的数据：从min到max（含）的整数，第0项是min。
 */
public class NumericWheelAdapter {

	private final Context mContext;
	private final int mMin;
	private final int mMax;
	private float mTextSize;

	public NumericWheelAdapter(Context context, int min, int max) {
		mContext = context;
		mMin = min;
		mMax = max;
		setTextSize(18);
	}

	/** Text size in sp. */
	public void setTextSize(int size) {
		// At a scaled density of 2, 18 sp gives 36 px.
		mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				mContext.getResources().getDisplayMetrics());
	}

	/** The questionnaire's wheel style: 16 sp text. */
	public void applyStyle() {
		setTextSize(16);
	}

	float getTextSize() {
		return mTextSize;
	}

	int getItemsCount() {
		// min 1 and max 12 give 12 items, with index 0 showing "1".
		return mMax - mMin + 1;
	}

	String getItemText(int index) {
		return String.valueOf(mMin + index);
	}
}
