/*
 * Sends a reply when the keyboard's send action fires in the comment dialog. Non-empty text
 * becomes form parameters for the article in the given bean. The keyboard is then hidden and the
 * dialog cancelled, and a comment submit task posts the parameters; empty text only shows a toast.
 * It does the same work as the dialog's send button listener.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发送回复
 */
class WorkShopCommentEditorActionListener implements TextView.OnEditorActionListener{
    final WorkShopContentActivity activity;
    private final EditText etComment;
    private final SofaBean gb;

    WorkShopCommentEditorActionListener(WorkShopContentActivity activity, EditText etComment, SofaBean gb) {
        this.activity = activity;
        this.etComment = etComment;
        this.gb = gb;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEND){
            // Only a fully empty field is rejected; whitespace-only text passes, and the text is
            // sent untrimmed.
            if (!TextUtils.isEmpty(etComment.getText().toString())) {
                ArrayList<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("articleCode",gb.getArticleCode()));
                params.add(new BasicNameValuePair("parentCode","-1"));
                // The reply is addressed to the bean's creator code.
                params.add(new BasicNameValuePair("replyUserCode",gb.getCreatorCode()));
                // The sender's user code comes from stored preferences at the moment of sending.
                params.add(new BasicNameValuePair("userCode",PrefsUtils.getInstance(activity.mBaseActivity).getString("edu_user_code")));
                params.add(new BasicNameValuePair("commentContent",etComment.getText().toString()));
                //隐藏
                View view = activity.commentDialgo.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);//强制隐藏键盘
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                activity.commentDialgo.cancel();
                // The task is an inner instance of the activity and gets the endpoint and the
                // parameter list as its two execute arguments.
                activity.new CommentSubmitTask().execute("http://essay.edu-portal.example/essay_app/sofa/addCommentForArticleToInterface.action",params);
            }else {
                ToastUtils.showToast(activity.mBaseActivity, "请填写评论");
            }
            // Send is consumed whether or not the text was empty; other actions return false.
            return true;
        }
        return false;
    }
}
