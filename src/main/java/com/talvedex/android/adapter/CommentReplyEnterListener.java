/*
 * Posts a reply to a child comment when the input field's keyboard Send action fires. The
 * parameters mirror the button version: articleCode from the adapter, parentCode from the group,
 * replyUserCode from the child, userCode from preferences and the typed text. With non-empty text
 * it cancels the shared dialog, hides the keyboard and runs the adapter's reply task. With empty
 * text it shows a toast.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.talvedex.android.bean.CommentChildBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentReplyEnterListener implements OnEditorActionListener {
    private final EditText input;
    private final CommentGroupBean group;
    private final CommentChildBean child;
    /**
     * Adapter that supplies the article code, context, dialog and reply task; it is
     * package-visible like the owner field of the other listeners.
     */
    final CommentAdapter owner;

    CommentReplyEnterListener(CommentAdapter a, EditText inputView,
                              CommentGroupBean groupBean, CommentChildBean childBean) {
        owner = a;
        input = inputView;
        group = groupBean;
        child = childBean;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Other editor actions return false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!TextUtils.isEmpty(input.getText().toString())) {
                List<NameValuePair> pms = new ArrayList<NameValuePair>();
                pms.add(new BasicNameValuePair("articleCode", owner.articleCode));
                pms.add(new BasicNameValuePair("parentCode", group.getArticleCommentCode()));
                pms.add(new BasicNameValuePair("replyUserCode", child.getUserCode()));
                pms.add(new BasicNameValuePair("userCode", PrefsUtils
                        .getInstance(owner.context).getString("edu_user_code")));
                pms.add(new BasicNameValuePair("commentContent", input.getText()
                        .toString()));
                // The dialog is cancelled before the task starts, so it closes without waiting for
                // the server's response.
                owner.dialog.cancel();
                final View view = ((Activity) owner.context).getWindow().peekDecorView();
                if (view != null) {
                    final InputMethodManager imm = (InputMethodManager)
                            owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                owner.new CommentReplyTask()
                        .execute(
                                "http://portal.example/works/sofa/addCommentForArticleToInterface.action",
                                pms);
            } else {
                ToastUtils.show(owner.context, "请填写评论");
            }
            // True is returned for Send whether or not text was present, so an empty send is
            // consumed after the toast rather than passed on.
            flag=true;
        }
        return flag;
    }

}
