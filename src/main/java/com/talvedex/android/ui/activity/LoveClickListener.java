/*
 * Click handler on the exam result screen that starts LoveActivity with a plain intent carrying no
 * extras; the result screen is not finished.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.view.View;

class LoveClickListener implements android.view.View.OnClickListener {
    final ExamResultActivity owner;

    LoveClickListener(ExamResultActivity examresultactivity) {
        owner = examresultactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, LoveActivity.class);
        owner.startActivity(intent);
    }
}
