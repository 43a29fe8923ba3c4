package com.way.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Stand-in for the message list of an XListView-style module that can't be had here (not a
 * published library). A ListView that, once enablePull() has turned pulling on, tells its
 * listener when it is pulled down at its top (onRefresh, not again until stopRefresh() ends that
 * refresh) or up at its end (onLoadMore).
 */
public class MsgListView extends ListView {
    private final float pullDistance;
    private IXListViewListener listener;
    private boolean pullEnabled;
    private boolean refreshing;
    private float downY;
    private boolean atTopOnDown;
    private boolean atEndOnDown;

    public MsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Turns pulling on. */
    public void enablePull() {
        pullEnabled = true;
    }

    /** Sets the listener told of pulls. */
    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh, so that a new pull can start the next one. */
    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            atTopOnDown = isAtTop();
            atEndOnDown = isAtEnd();
            break;
        case MotionEvent.ACTION_UP:
            float dy = ev.getY() - downY;
            if (pullEnabled && listener != null) {
                if (dy > pullDistance && atTopOnDown && isAtTop() && !refreshing) {
                    refreshing = true;
                    listener.onRefresh();
                } else if (-dy > pullDistance && atEndOnDown && isAtEnd()) {
                    listener.onLoadMore();
                }
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtEnd() {
        int count = getChildCount();
        return count == 0 || (getLastVisiblePosition() == getCount() - 1
                && getChildAt(count - 1).getBottom() <= getHeight() - getPaddingBottom());
    }
}
