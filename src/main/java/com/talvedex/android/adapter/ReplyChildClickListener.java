/*
 * Opens the reply dialog for a reply row, but first checks the stored user code and starts
 * LoginActivity instead when there is none. The group and reply indices are fixed when the row is
 * bound and resolved against adapter.groups when the row is tapped.
 */
package com.talvedex.android.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.utils.PrefsUtils;

/**
 * 子评论回复
 *
 */
class ReplyChildClickListener implements View.OnClickListener {
    private final int position;
    private final int childPosition;
    final CommentAdapter adapter;

    ReplyChildClickListener(CommentAdapter adapter, int position, int childPosition) {
        this.adapter = adapter;
        this.position = position;
        this.childPosition = childPosition;

    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both a missing (null) value and an empty one as logged out.
        if (TextUtils.isEmpty(PrefsUtils.getInstance(adapter.context).getValue("edu_user_code"))) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            intent.putExtra("tag", 1);
            adapter.context.startActivity(intent);
        } else {
            // The reply list entry is cast to CommentChildBean, the same cast getChildView applies
            // when binding the row.
            CommentAdapter.openReplyDialog(adapter, adapter.groups.get(position),
                    (CommentChildBean) adapter.groups.get(position).getReplyList().get(childPosition));
        }
    }

}
