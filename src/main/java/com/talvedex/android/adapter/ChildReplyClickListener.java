/*
 * Click handler for a child comment row. With no stored user code, it opens LoginActivity with a
 * tag extra of 1; otherwise it asks the adapter to show the reply dialog for that child. The group
 * and child positions are captured when the row is bound and are looked up in the adapter's groups
 * only when the click happens.
 */
package com.talvedex.android.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.utils.PrefsUtils;

class ChildReplyClickListener  implements android.view.View.OnClickListener {
    final CommentExpandableAdapter adapter;
    private final int groupPosition;
    private final int childPosition;

    ChildReplyClickListener(CommentExpandableAdapter commentexpandableadapter, int i, int j)
    {
        adapter = commentexpandableadapter;
        groupPosition = i;
        childPosition = j;
    }
    @Override
    public void onClick(View v) {
        // 如果userCode为空，则跳转至登录页面
        if(TextUtils.isEmpty(PrefsUtils.getInstance(adapter.context).getString("edu_user_code"))){
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            intent.putExtra("tag", 1);
            adapter.context.startActivity(intent);
        }else{
            adapter.showReplyDialog(adapter.groups.get(groupPosition), (CommentChildBean) ((CommentGroupBean)adapter.groups.get(groupPosition)).getReplyList().get(childPosition));// 否则，弹出回复评论的Dialog
        }
    }
}
