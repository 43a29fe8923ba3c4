/*
 * Draws a NumericWheelAdapter's items directly on the canvas, without child views. A drag moves
 * mOffset; whenever it passes half a row, the current item steps by one and the offset moves back
 * by one row, so the centred row is always the current item. Release drops the offset to 0 at
 * once, with no animation. Listeners are told through setCurrentItem on every index change,
 * including each step during a drag.
 */
package com.talvedex.android.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：竖排显示若干项，上下拖动选择，松手后停在最近的一项，选中项在正中。
 * When cyclic the first item follows the last one.
 */
public class WheelView extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private NumericWheelAdapter mAdapter;
	/**
	 * Rows shown at once; this sets the measured height.
	 */
	private int mVisibleItems = 5;
	private boolean mCyclic;
	private int mCurrentItem;
	/** Drag offset in pixels from the current item's rest position; positive is downwards. */
	private float mOffset;
	private float mLastY;
	private final java.util.List<OnWheelChangedListener> mListeners = new java.util.ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * The current item is reset by assignment, so listeners are not told of this change.
	 */
	public void setViewAdapter(NumericWheelAdapter adapter) {
		mAdapter = adapter;
		mCurrentItem = 0;
		mOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mListeners.add(listener);
	}

	/** Lays out and draws the wheel afresh (after its adapter's style changed). */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** Turns the wheel to the item, as a drag to it would. */
	public void scrollToItem(int index) {
		setCurrentItem(index);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		int count = count();
		if (count == 0) {
			return;
		}
		int old = mCurrentItem;
		// Cyclic mode wraps negative indexes: with 12 items, -1 gives 11. Otherwise the index is
		// clamped to 0..count-1.
		mCurrentItem = mCyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		mOffset = 0;
		invalidate();
		// Setting the same index again notifies nobody.
		if (old != mCurrentItem) {
			for (OnWheelChangedListener listener : mListeners) {
				listener.onChanged(this, old, mCurrentItem);
			}
		}
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	private float itemHeight() {
		// A row is 2.2 times the text size; 36 px text gives 79.2 px rows.
		return (mAdapter == null ? 18 * getResources().getDisplayMetrics().scaledDensity
				: mAdapter.getTextSize()) * 2.2f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five rows of 79.2 px ask for 396 px plus padding.
		int height = (int) (itemHeight() * mVisibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0) {
			return;
		}
		float itemHeight = itemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		mPaint.setTextSize(mAdapter.getTextSize());
		// Lines above and below the selected row.
		mPaint.setColor(Color.LTGRAY);
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);
		// One extra row is drawn above and below, so rows sliding in during a drag are already
		// visible; 5 visible rows draw i from -3 to 3.
		int half = mVisibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (mCyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			// Every row moves by the drag offset, so the whole wheel follows the finger.
			float y = centerY + i * itemHeight + mOffset;
			// Rows fade as they move away from the middle.
			float distance = Math.min(1f, Math.abs(y - centerY) / (half * itemHeight));
			// The middle row is black only while it is still nearer the centre than half a row.
			mPaint.setColor(i == 0 && Math.abs(mOffset) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
			mPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
			// Subtracting the average of descent and ascent centres the glyphs vertically on y
			// instead of using y as the baseline.
			canvas.drawText(mAdapter.getItemText(index), centerX, y - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (count() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			mOffset += event.getY() - mLastY;
			mLastY = event.getY();
			float itemHeight = itemHeight();
			// Moving down by half a row selects the item above, and up the item below.
			while (mOffset > itemHeight / 2 && (mCyclic || mCurrentItem > 0)) {
				mOffset -= itemHeight;
				setCurrentItemKeepOffset(mCurrentItem - 1);
			}
			while (mOffset < -itemHeight / 2 && (mCyclic || mCurrentItem < count() - 1)) {
				mOffset += itemHeight;
				setCurrentItemKeepOffset(mCurrentItem + 1);
			}
			if (!mCyclic) {
				// At either end the wheel stops instead of moving past the last item.
				if ((mCurrentItem == 0 && mOffset > 0) || (mCurrentItem == count() - 1 && mOffset < 0)) {
					mOffset = 0;
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A partial drag is discarded, leaving the current item centred.
			mOffset = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	/**
	 * setCurrentItem zeroes mOffset, so the drag's remaining offset is restored after the step.
	 */
	private void setCurrentItemKeepOffset(int index) {
		float offset = mOffset;
		setCurrentItem(index);
		mOffset = offset;
	}
}
