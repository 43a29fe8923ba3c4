/*
 * Plain holder for one comment row's name, time, count and title text views and its container
 * layout.
 */
package com.talvedex.android.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CommentItemHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView countView;
    public TextView titleView;
    public LinearLayout container;
}
