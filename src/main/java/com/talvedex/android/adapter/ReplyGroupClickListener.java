/*
 * Same login gate as ReplyChildClickListener, but a logged-in tap opens the top-level comment
 * dialog for the group at the captured position.
 */
package com.talvedex.android.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.utils.PrefsUtils;

/**
 * 评论组：回复栏View点击事件，未登录时跳转登录页
 */
class ReplyGroupClickListener implements View.OnClickListener {

    private final int position;
    final CommentAdapter adapter;

    ReplyGroupClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // A null or empty stored user code sends the user to LoginActivity with tag 1 instead of
        // opening a dialog.
        if (TextUtils.isEmpty(PrefsUtils.getInstance(adapter.context).getValue("edu_user_code"))) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            intent.putExtra("tag", 1);
            adapter.context.startActivity(intent);
        } else {
            // Only the group bean is passed, so the dialog's hint names the top-level comment's
            // author.
            CommentAdapter.openCommentDialog(adapter, adapter.groups.get(position));
        }
    }
}
