/*
 * Closes the comment dialog from its cancel button, first hiding the soft keyboard through the
 * dialog window's decor view.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 取消评论对话框
 */
class WorkShopCommentDialogCancelListener implements View.OnClickListener{
    final WorkShopContentActivity activity;

    WorkShopCommentDialogCancelListener(WorkShopContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏键盘
        View view = activity.commentDialgo.getWindow().peekDecorView();
        // peekDecorView returns null while the window's decor is not yet created; then there is no
        // token to hide the keyboard with, and only the cancel runs.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        activity.commentDialgo.cancel();
    }
}
