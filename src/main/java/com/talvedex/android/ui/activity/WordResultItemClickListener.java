/*
 * Handles a tap on a word search result. It records the chosen word and position on the activity,
 * sends users with no stored user code to login, and otherwise starts a read-status request for
 * the word's column.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvedex.android.bean.WordDetail;

class WordResultItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final WordSearchResultActivity activity;

    WordResultItemClickListener(WordSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The user code is re-read from preferences on each tap, so a login completed since the
        // last tap is seen.
        this.activity.userCode = this.activity.mSpUtils.getString("edu_user_code");
        this.activity.word = (WordDetail) this.activity.words.get(position);
        this.activity.pos = position;
        if (TextUtils.isEmpty(this.activity.userCode)) {
            // 没有登陆跳转去登录
            Intent intent = new Intent(this.activity.mBaseActivity, LoginActivity.class);
            intent.putExtra("tag", 1);
            this.activity.startActivity(intent);
            return;
        }

        // The query carries the user code, a fixed module type and the tapped word's column code.
        String paramsString = "?userCode=" + this.activity.userCode + "&moduleType=" + "02" + "&columnCode=" + ((WordDetail) this.activity.words.get(position)).getColumnsCode();
       this.activity.new ReadStatusTask().execute(new String[]{"http://www.edu-portal.example//integralManager/isReadArticleToInterface.action" + paramsString});
    }
}
