/*
 * Reuses the numeric range 0 to length-1, so index i shows item i; an empty array gives zero
 * items.
 */
package com.talvedex.android.views.wheel;

import android.content.Context;

/**
 * 文字滚轮的数据：数组里的各项，第0项是数组的第一个。
 */
public class ArrayWheelAdapter<T> extends NumericWheelAdapter {

	private final T[] mItems;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, 0, items.length - 1);
		mItems = items;
	}

	@Override
	String getItemText(int index) {
		return String.valueOf(mItems[index]);
	}
}
