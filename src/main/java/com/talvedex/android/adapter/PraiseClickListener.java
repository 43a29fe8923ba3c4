/*
 * Handles a tap on a comment's praise count. It disables the tapped view, shows the bean's praise
 * amount plus one, and starts the adapter's CommentPraiseTask to post the comment's code. The bean
 * is not changed, so the next getGroupView restores the stored count and enables the view again.
 */
package com.talvedex.android.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PraiseClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    /**
     * Group index captured when the row was bound and looked up in adapter.groups when the view is
     * tapped.
     */
    private final int position;

    PraiseClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("articleCommentCode", adapter.groups.get(position).getArticleCommentCode()));

        String url = "http://api.portal.example/app/sofa/praiseToArticleCommentReplyToInterface.action";
        // Disabling blocks repeat taps until the row is rebound. The text then becomes the parsed
        // amount plus one: "12" shows "13".
        view.setEnabled(false);

        // 先在界面上把点赞数加一，再提交点赞请求
        ((TextView) view).setText(String.valueOf(Integer.parseInt(
                adapter.groups.get(position).getPraiseAmount()) + 1));

        // The list is declared as List but built as an ArrayList, which the task's cast of
        // params[1] requires. CommentPraiseTask is an inner class, so it is created through the
        // adapter instance.
        adapter.new CommentPraiseTask().execute(url, nameValuePairs);
    }

}
