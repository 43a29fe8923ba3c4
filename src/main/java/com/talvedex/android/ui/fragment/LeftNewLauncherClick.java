/*
 * Click handler that starts NewLauncherActivity from the fragment's host activity, with no extras.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.talvedex.android.ui.activity.NewLauncherActivity;

class LeftNewLauncherClick
        implements View.OnClickListener {
    final LeftFragment fragment;

    LeftNewLauncherClick(LeftFragment leftFragment) {
        this.fragment = leftFragment;
    }

    @Override
    public void onClick(View view) {
        // mActivity serves as the context, so it must be set by the time of the click.
        Intent intent = new Intent(this.fragment.mActivity, NewLauncherActivity.class);
        this.fragment.startActivity(intent);
    }
}
