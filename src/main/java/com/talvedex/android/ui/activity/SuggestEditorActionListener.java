/*
 * Handles the keyboard's send action in the advice field by hiding the keyboard and calling
 * submitAdvice.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talvedex.android.utils.ToastUtils;

class SuggestEditorActionListener implements TextView.OnEditorActionListener {

    final SuggestActiivity activity;

    SuggestEditorActionListener(SuggestActiivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action is consumed; returning false for other actions keeps the editor's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) { // 点击虚拟键盘上的发送
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            activity.submitAdvice();
            // advice is read from the field after submitAdvice has already run; an empty value
            // only adds a toast, and both paths return true.
            activity.advice = activity.write.getText().toString().trim();
            if (TextUtils.isEmpty(activity.advice)) {
                ToastUtils.show(activity.getApplicationContext(), "请填写评论");
                return true;
            }
            return true;
        }
        return false;
    }

}
