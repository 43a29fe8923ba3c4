/*
 * Handles the server's purchase-check reply for a word, which is read as an integer code. -1 shows
 * a retry toast, 1 opens the literacy detail screen for the word, and 0 reports too few points and
 * opens purchasing.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;

import com.talvedex.android.ui.R;
import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

/**
 * 是否已经购买
 */
class WordSearchPayCallback extends HttpRequest {
    final WordSearchResultActivity activity;

    WordSearchPayCallback(WordSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStringResult(String result) {
        // Any other code matches no case and does nothing. A non-numeric reply makes
        // Integer.valueOf throw NumberFormatException.
        switch (Integer.valueOf(result).intValue()) {
            case -1:
                ToastUtils.showToast(activity.mBaseActivity, "稍后再试");
                break;
            case 1:// 打开详情页
                Intent intent1 = new Intent(activity.getApplicationContext(), WordSearchLiteracyActivity.class);
                intent1.putExtra("word", activity.word);
                intent1.putExtra("tag", 1);
                activity.startActivity(intent1);
                break;
            case 0:// 积分不足，跳转购买
                ToastUtils.showToast(activity.mBaseActivity, R.string.edu_no_pay);
                Intent intent = new Intent(activity, PurchaseActivity.class);
                activity.startActivity(intent);
                break;
        }

    }
}
