/*
 * Handles a click on a group's praise count. It sends the group's comment code to the praise
 * endpoint through the adapter's PraiseTask. At once it disables the view and shows the stored
 * count plus one, so a stored 7 displays 8. The stored count itself is left unchanged, and
 * getGroupView enables the view again when the row is rebound.
 */
package com.talvedex.android.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentPraiseListener implements android.view.View.OnClickListener {
    final CommentExpandableAdapter adapter; 	private final int position;

    CommentPraiseListener(CommentExpandableAdapter commentexpandableadapter, int i)
    {
        adapter = commentexpandableadapter;
        position = i;
    }

    // 监听点赞
    @Override
    public void onClick(View v) {
        ArrayList<NameValuePair> params=new ArrayList<NameValuePair>();// 参数对象
        params.add(new BasicNameValuePair("articleCommentCode", adapter.groups.get(position).getArticleCommentCode()));
        v.setEnabled(false);// 不可点击
        ((TextView)v).setText(String.valueOf(Integer.parseInt(adapter.groups.get(position).getPraiseAmount())+1));// 数量+1
        adapter.new PraiseTask().execute("http://api.example/essay/sofa/praiseToArticleCommentReplyToInterface.action",params);// 启动异步任务，点赞
    }
}
