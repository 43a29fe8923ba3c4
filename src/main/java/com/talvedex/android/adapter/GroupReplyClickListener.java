/*
 * Click handler for a group row's write-comment area. With no stored user code it starts
 * LoginActivity with a tag extra of 1; otherwise it opens showGroupCommentDialog for the group at
 * the captured position. That position is looked up in the adapter's groups when the click
 * happens.
 */
package com.talvedex.android.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.utils.PrefsUtils;

class GroupReplyClickListener  implements android.view.View.OnClickListener {
    final CommentExpandableAdapter adapter;
    private final int position;

    GroupReplyClickListener(CommentExpandableAdapter commentexpandableadapter, int i)
    {
        adapter = commentexpandableadapter;
        position = i;
    }
    @Override
    public void onClick(View v) {
        // 如果userCode为空，则跳转至登录页面
        if(TextUtils.isEmpty(PrefsUtils.getInstance(adapter.context).getString("edu_user_code"))){
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            intent.putExtra("tag", 1);
            adapter.context.startActivity(intent);
        }else{
            adapter.showGroupCommentDialog(adapter.groups.get(position));// 否则，弹出回复评论Dialog
        }
    }
}
