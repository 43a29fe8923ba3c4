package com.way.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for a swipe-back activity module that can't be had here (not a published library).
 * A swipe to the right that starts at the left edge drags the page along; let go past a third
 * of its width, the activity finishes, else the page slides back.
 */
public class SwipeBackActivity extends Activity {
    private float downX;
    private boolean fromEdge;
    private boolean dragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View page = findViewById(android.R.id.content);
        float x = ev.getRawX();
        float dx = x - downX;
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            fromEdge = x < 24 * getResources().getDisplayMetrics().density;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (fromEdge && !dragging && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                dragging = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (dragging) {
                page.setTranslationX(Math.max(dx, 0));
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > page.getWidth() / 3f) {
                    finish();
                } else {
                    page.animate().translationX(0).setDuration(200);
                }
                return true;
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
