/*
 * Checks that SlideActivity can host an app layout and that its touch handling finishes the screen
 * only on a long, mostly horizontal swipe to the right.
 */
package com.belratix.android.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.talvedex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideActivityTest {

    /**
     * Sends down, move and up events starting at (10, 300) and shifted by dx and dy, then reports
     * whether the activity began finishing.
     */
    private static boolean swipe(SlideActivity activity, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10 + dx, 300 + dy, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10 + dx, 300 + dy, 0));
        return activity.isFinishing();
    }

    @Test
    public void inflatesAppLayoutAndClosesOnRightSwipeOnly() {
        SlideActivity activity = Robolectric.buildActivity(SlideActivity.class).setup().get();
        // The layout comes from src/main/res through aapt; its id keeps the value the code writes.
        activity.setContentView(R.layout.fragment_bookshop);
        assertTrue(activity.findViewById(2131296887) instanceof ListView);

        // dx 200 with dy 150 is too vertical and dx 30 too short, so both keep the page; dx 200
        // with dy 10 closes it. The closing swipe comes last because a finishing activity stays
        // finishing.
        assertFalse("a mostly vertical move keeps the page", swipe(activity, 200, 150));
        assertFalse("a short move keeps the page", swipe(activity, 30, 0));
        assertTrue("a right swipe closes the page", swipe(activity, 200, 10));
    }
}
