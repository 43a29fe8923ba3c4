package com.talvedex.android.views.wheel;

/**
 * 滚轮选中项变化的监听。
 */
public interface OnWheelChangedListener {

	/** The wheel's current item went from oldValue to newValue (indexes). */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
