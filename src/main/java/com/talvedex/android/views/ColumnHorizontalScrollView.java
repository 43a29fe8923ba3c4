package com.talvedex.android.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 栏目标签条：可横向滚动，左右两侧的阴影提示还有被遮住的栏目。
 * The left shade shows while the strip is scrolled away from its start, the right shade while
 * tabs lie past the right edge; with all tabs in view neither shows.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {

	private View mContent;
	private ImageView mLeftShade;
	private ImageView mRightShade;

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the tab row and its two shades. The shades are updated on every layout and scroll,
	 * so tabs may be added before or after this call. The strip measures itself, so the screen
	 * width, the more-columns button and the column bar are taken but not needed.
	 */
	public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade,
			ImageView rightShade, LinearLayout moreColumns, RelativeLayout column) {
		mContent = content;
		mLeftShade = leftShade;
		mRightShade = rightShade;
		updateShades();
	}

	public void setup(Activity activity, int screenWidth, LinearLayout content, ImageView leftShade,
			ImageView rightShade, LinearLayout moreColumns, RelativeLayout column) {
		setParam(activity, screenWidth, content, leftShade, rightShade, moreColumns, column);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	private void updateShades() {
		if (mContent == null) {
			return;
		}
		int hidden = mContent.getWidth() - getWidth();
		// INVISIBLE rather than GONE: no new layout pass from inside onLayout.
		mLeftShade.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.INVISIBLE);
		mRightShade.setVisibility(getScrollX() < hidden ? View.VISIBLE : View.INVISIBLE);
	}
}
