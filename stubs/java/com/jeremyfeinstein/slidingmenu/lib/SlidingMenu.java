package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which can't be had here. A FrameLayout that holds the
 * menu (and, in LEFT_RIGHT mode, the secondary menu on the right) behind the content; showing a
 * menu slides the content aside so that behindOffset pixels of it stay in sight. A tap on that
 * strip slides it back; where the touch mode allows, a sideways swipe on the content opens a menu.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final int CONTENT = 0;
    private static final int MENU = 1;
    private static final int SECONDARY = 2;

    private final FrameLayout menu;
    private final FrameLayout secondary;
    private final FrameLayout content;
    private final int touchSlop;
    private final int edge;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shown = CONTENT;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean swiping;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edge = (int) (48 * context.getResources().getDisplayMetrics().density);
        menu = addLayer();
        secondary = addLayer();
        content = addLayer();
        menu.setVisibility(INVISIBLE);
        secondary.setVisibility(INVISIBLE);
        placeMenus();
    }

    private FrameLayout addLayer() {
        FrameLayout layer = new FrameLayout(getContext());
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layer;
    }

    /** The content's layout, put above the menus. */
    public void setContent(int layoutResID) {
        inflateInto(content, layoutResID);
    }

    /** The menu's layout: on the left, or on the right in RIGHT mode. */
    public void setMenu(int layoutResID) {
        inflateInto(menu, layoutResID);
    }

    /** The right-hand menu's layout, used in LEFT_RIGHT mode. */
    public void setSecondaryMenu(int layoutResID) {
        inflateInto(secondary, layoutResID);
    }

    private void inflateInto(FrameLayout layer, int layoutResID) {
        layer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResID, layer, true);
    }

    /** LEFT, RIGHT or LEFT_RIGHT: where the menu stands, and whether there is a secondary menu. */
    public void setMode(int mode) {
        this.mode = mode;
        placeMenus();
    }

    /** How many pixels of the content stay in sight while a menu is shown. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        placeMenus();
    }

    /** TOUCHMODE_MARGIN (a swipe from within 48dp of an edge), TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE. */
    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    private void placeMenus() {
        LayoutParams lp = (LayoutParams) menu.getLayoutParams();
        lp.gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        lp.setMargins(mode == RIGHT ? behindOffset : 0, 0, mode == RIGHT ? 0 : behindOffset, 0);
        menu.setLayoutParams(lp);
        lp = (LayoutParams) secondary.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        lp.setMargins(behindOffset, 0, 0, 0);
        secondary.setLayoutParams(lp);
        content.setTranslationX(contentX());
    }

    /** Shows the content if a menu is shown, else the menu. */
    public void toggle() {
        show(shown == CONTENT ? MENU : CONTENT);
    }

    public void showMenu() {
        show(MENU);
    }

    public void showSecondaryMenu() {
        show(SECONDARY);
    }

    public void showContent() {
        show(CONTENT);
    }

    private void show(int which) {
        if ((which == SECONDARY && mode != LEFT_RIGHT) || getWidth() == 0) {
            // Before the first layout there is nothing in sight to slide: the content stays shown.
            return;
        }
        shown = which;
        if (which != CONTENT) {
            menu.setVisibility(which == MENU ? VISIBLE : INVISIBLE);
            secondary.setVisibility(which == SECONDARY ? VISIBLE : INVISIBLE);
        }
        content.animate().translationX(contentX()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (shown == CONTENT) {
                    menu.setVisibility(INVISIBLE);
                    secondary.setVisibility(INVISIBLE);
                }
            }
        });
    }

    private float contentX() {
        int distance = Math.max(getWidth() - behindOffset, 0);
        if (shown == MENU) {
            return mode == RIGHT ? -distance : distance;
        }
        return shown == SECONDARY ? -distance : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        content.setTranslationX(contentX());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = ev.getY();
            swiping = false;
            if (shown != CONTENT) {
                // Only the strip of content still in sight is watched; the menu gets its touches.
                float left = content.getLeft() + content.getTranslationX();
                tracking = x >= left && x < left + content.getWidth();
                return tracking || super.dispatchTouchEvent(ev);
            }
            tracking = touchModeAbove == TOUCHMODE_FULLSCREEN || (touchModeAbove == TOUCHMODE_MARGIN
                    && (x < edge || x > getWidth() - edge));
            return super.dispatchTouchEvent(ev) || tracking;
        case MotionEvent.ACTION_MOVE:
            if (shown == CONTENT && tracking && !swiping && Math.abs(x - downX) > touchSlop
                    && Math.abs(x - downX) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (swiping || (shown != CONTENT && tracking)) {
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            if (swiping) {
                swiping = false;
                boolean right = x > downX;
                show(right ? (mode == RIGHT ? CONTENT : MENU) : (mode == RIGHT ? MENU : SECONDARY));
                return true;
            }
            if (shown != CONTENT && tracking) {
                showContent();
                return true;
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
