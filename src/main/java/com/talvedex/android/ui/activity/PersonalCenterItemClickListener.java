/*
 * Handles taps on the personal center menu by row position. Row 0 opens UserInfoActivity, row 1
 * opens SettingOther with about.html, and row 2 logs out. Other positions do nothing.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.cache.CacheCleaner;

class PersonalCenterItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterItemClickListener(PersonalCenterActivity p) {
        this.activity = p;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position,
            long id) {
        Intent it = new Intent();
        switch (position) {
        case 0:
            it.setClass(activity.mBaseActivity, UserInfoActivity.class);
            activity.startActivity(it);
            break;

        case 1:
            it.setClass(activity.mBaseActivity, SettingOther.class);
            it.putExtra("html", "about.html");
            activity.startActivity(it);
            break;

        case 2:
            // Log out: clear local data and stored login state, then restart at login
            CacheCleaner c = new CacheCleaner(activity);
            c.clearCache();
            c.clearData();
            activity.mBaseSpUtils.putString("edu_user_code", "");
            activity.mBaseSpUtils.putString("tags_string7", "");
            activity.mBaseSpUtils.putString("tags_string8", "");
            activity.mBaseSpUtils.putString("tags_string9", "");
            activity.mBaseSpUtils.putString("tags_string10", "");
            activity.mBaseSpUtils.putString("roleCode", "");
            activity.mBaseSpUtils.putString("PUSHTAGS", "");
            activity.mBaseSpUtils.putBoolean("ISGETTAG", true);
            it.setClass(activity.mBaseActivity, LoginActivity.class);
            activity.startActivity(it);
            // startActivity only queues the LoginActivity launch, so exitApp runs after the
            // request has already been made.
            DemoApplication.getInstance().exitApp();
            break;
        }
    }
}
