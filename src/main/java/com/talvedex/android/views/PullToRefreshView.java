package com.talvedex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。
 * The layout gives it one scrolling child (a list, grid or ScrollView). A header bar sits above
 * that child and a footer bar below it, both out of sight. Pulling down while the child is at
 * its top shows the header; released past the bar's height it calls the header listener. Pulling
 * up while the child is at its end does the same with the footer. The owner ends either refresh
 * with one of the complete calls; the setLastUpdate* calls also end it, after stamping the text
 * shown under the header.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int NONE = 0;
	private static final int DOWN = 1;
	private static final int UP = 2;

	private final TextView mHeader;
	private final TextView mFooter;
	private final int mBarHeight;
	private final int mTouchSlop;
	private OnHeaderRefreshListener mHeaderListener;
	private OnFooterRefreshListener mFooterListener;
	private String mLastUpdated;
	/** The pull in progress (DOWN or UP), or NONE. */
	private int mPull = NONE;
	private boolean mRefreshing;
	private float mDownY;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mBarHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeader = newBar(context);
		mFooter = newBar(context);
		// The header's negative top margin puts it above the top edge. The layout's own children
		// are added after it.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
		lp.topMargin = -mBarHeight;
		addView(mHeader, lp);
		showHeaderText("下拉刷新");
	}

	private static TextView newBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer's negative bottom margin keeps it out of the height shared by the children,
		// so it lies just below the bottom edge.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mBarHeight);
		lp.bottomMargin = -mBarHeight;
		addView(mFooter, lp);
		mFooter.setText("上拉加载更多");
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mHeaderListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mFooterListener = listener;
	}

	/** Ends a header or footer refresh and hides both bars. */
	public void onRefreshComplete() {
		mRefreshing = false;
		mPull = NONE;
		scrollTo(0, 0);
		showHeaderText("下拉刷新");
		mFooter.setText("上拉加载更多");
	}

	public void onHeaderRefreshComplete() {
		onRefreshComplete();
	}

	public void onHeaderRefreshComplete(String lastUpdated) {
		setLastUpdated(lastUpdated);
	}

	public void onFooterRefreshComplete() {
		onRefreshComplete();
	}

	public void finishLoadMore() {
		onRefreshComplete();
	}

	public void finishRefresh(String lastUpdated) {
		setLastUpdated(lastUpdated);
	}

	/** Sets the text shown under the header and ends the refresh. */
	public void setLastUpdated(String lastUpdated) {
		mLastUpdated = lastUpdated;
		onRefreshComplete();
	}

	public void setLastUpdateText(String lastUpdated) {
		setLastUpdated(lastUpdated);
	}

	public void setLastUpdateTime(String lastUpdated) {
		setLastUpdated(lastUpdated);
	}

	public void setLastUpdatedLabel(String lastUpdated) {
		setLastUpdated(lastUpdated);
	}

	private void showHeaderText(String state) {
		mHeader.setText(mLastUpdated == null ? state : state + "\n" + mLastUpdated);
	}

	/** The first child of the layout, the one that scrolls. */
	private View content() {
		return getChildAt(1) == mFooter ? null : getChildAt(1);
	}

	/** Starts a pull once the finger has moved past the slop in a direction that can refresh. */
	private boolean startPull(float dy) {
		View content = content();
		if (mRefreshing) {
			return false;
		}
		if (dy > mTouchSlop && mHeaderListener != null
				&& (content == null || !content.canScrollVertically(-1))) {
			mPull = DOWN;
		} else if (dy < -mTouchSlop && mFooterListener != null
				&& (content == null || !content.canScrollVertically(1))) {
			mPull = UP;
		}
		return mPull != NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			mPull = NONE;
			return false;
		case MotionEvent.ACTION_MOVE:
			return mPull != NONE || startPull(ev.getRawY() - mDownY);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getRawY() - mDownY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when no child takes the touch; keep the gesture to see where it goes.
			mDownY = ev.getRawY();
			mPull = NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mPull == NONE && !startPull(dy)) {
				return true;
			}
			// Half the finger's travel, so the bar follows with some resistance.
			if (mPull == DOWN) {
				int shown = (int) Math.max(dy / 2, 0);
				scrollTo(0, -shown);
				showHeaderText(shown >= mBarHeight ? "松开刷新" : "下拉刷新");
			} else {
				int shown = (int) Math.max(-dy / 2, 0);
				scrollTo(0, shown);
				mFooter.setText(shown >= mBarHeight ? "松开加载" : "上拉加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			release();
			return true;
		default:
			return true;
		}
	}

	private void release() {
		int pull = mPull;
		mPull = NONE;
		if (pull == DOWN && -getScrollY() >= mBarHeight) {
			mRefreshing = true;
			scrollTo(0, -mBarHeight);
			showHeaderText("正在刷新...");
			mHeaderListener.onHeaderRefresh(this);
		} else if (pull == UP && getScrollY() >= mBarHeight) {
			mRefreshing = true;
			scrollTo(0, mBarHeight);
			mFooter.setText("正在加载...");
			mFooterListener.onFooterRefresh(this);
		} else if (!mRefreshing) {
			scrollTo(0, 0);
		}
	}
}
