/*
 * Sends a reply to a top-level comment when the keyboard's Send action fires in the input field.
 * It builds the same parameters as the button path from the adapter's article code, the group
 * bean, the stored user code and the text. It then cancels the shared dialog, hides the keyboard
 * through the activity's decor view and starts the adapter's reply task. Empty text gives a toast
 * prompt instead.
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

import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentEnterListener implements OnEditorActionListener {
    final CommentAdapter owner;
    private final EditText input;
    /**
     * Group comment that supplies the parent comment code and the user code being replied to.
     */
    private final CommentGroupBean bean;
    CommentEnterListener(CommentAdapter a,EditText inputView, CommentGroupBean b) {
        owner = a;
        input = inputView;
        bean = b;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Any action id other than Send returns false, so the framework applies its default
        // behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (!TextUtils.isEmpty(input.getText().toString())) {
                List<NameValuePair> pms = new ArrayList<NameValuePair>();
                pms.add(new BasicNameValuePair("articleCode", owner.articleCode));
                pms.add(new BasicNameValuePair("parentCode", bean.getArticleCommentCode()));
                pms.add(new BasicNameValuePair("userCode", PrefsUtils
                        .getInstance(owner.context).getString("edu_user_code")));
                pms.add(new BasicNameValuePair("replyUserCode", bean.getUserCode()));
                pms.add(new BasicNameValuePair("commentContent", input.getText()
                        .toString()));
                // The dialog is cancelled before the task starts, so it closes without waiting for
                // the server's answer.
                owner.dialog.cancel();
                final View view = ((Activity) owner.context).getWindow().peekDecorView();
                if (view != null) {
                    final InputMethodManager imm = (InputMethodManager) owner.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                owner.new CommentReplyTask()
                        .execute(
                                "http://portal.example/works/sofa/addCommentForArticleToInterface.action",
                                pms);
            } else {
                ToastUtils.show(owner.context, "请填写评论");
            }
            // True is returned for Send even when the text was empty and only the toast was shown,
            // so the action counts as consumed and is not passed on.
            flag=true;
        }
        return flag;
    }

}
