/*
 * Lays the adapter's item views in one horizontal row and reports taps and the first visible item.
 * setAdapter builds a single LinearLayout child on first use, then empties and refills it on each
 * call. Each item gets a click listener that clears every item's background before calling the
 * item listener with the item's position. onScrollChanged finds the first item whose right edge
 * lies past the scroll offset. It calls the scroll listener only when that index differs from the
 * last one reported.
 */
package com.talvedex.android.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talvedex.android.adapter.PicGridAdapter;

/**
 * 横向图片条：把适配器的每一项排成一行，可横向滑动，点击某项时回调。
 * While scrolling it reports the first item in view whenever that item changes.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	public interface OnCurrentImgChangedListener {
		void onCurrentImgChanged(int position, View view);
	}

	private OnItemClickListener mItemClickListener;
	private OnCurrentImgChangedListener mCurrentListener;
	/**
	 * -1 means nothing has been reported yet, so the first item found after a rebuild is reported
	 * even when it is index 0.
	 */
	private int mCurrentIndex = -1;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnScrollListener(OnCurrentImgChangedListener listener) {
		mCurrentListener = listener;
	}

	/** Rebuilds the row from the adapter, one view per item. */
	public void setAdapter(PicGridAdapter adapter) {
		if (getChildCount() == 0) {
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			// A HorizontalScrollView takes one direct child, so the row is made once and reused.
			addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		final ViewGroup row = (ViewGroup) getChildAt(0);
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// Passing null as the convertView asks the adapter for a new view for every item.
			View item = adapter.getView(i, null, row);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the tapped item keeps the highlight its listener gives it.
					for (int j = 0; j < row.getChildCount(); j++) {
						row.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);
					}
					if (mItemClickListener != null) {
						mItemClickListener.onClick(v, position);
					}
				}
			});
			row.addView(item);
		}
		// The rebuilt row may hold different items, so the next scroll reports afresh.
		mCurrentIndex = -1;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (getChildCount() == 0 || mCurrentListener == null) {
			return;
		}
		ViewGroup row = (ViewGroup) getChildAt(0);
		for (int i = 0; i < row.getChildCount(); i++) {
			View item = row.getChildAt(i);
			// Items run left to right, so the first whose right edge exceeds l is the leftmost one
			// at least partly in view. With 100-wide items and l = 250, item 2 (200 to 300) is
			// chosen.
			if (item.getRight() > l) {
				if (i != mCurrentIndex) {
					mCurrentIndex = i;
					mCurrentListener.onCurrentImgChanged(i, item);
				}
				return;
			}
		}
	}
}
