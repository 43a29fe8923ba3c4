/*
 * Cancel button of the child-reply dialog: it closes the adapter's current replyDialog and hides
 * the keyboard for its text box through KeyboardUtils.
 */
package com.talvedex.android.adapter;

import android.view.View;
import android.widget.EditText;

import com.talvedex.android.utils.KeyboardUtils;

class DialogCancelClickListener  implements android.view.View.OnClickListener {

    final CommentExpandableAdapter adapter;
    private final EditText editText;

    DialogCancelClickListener(CommentExpandableAdapter commentexpandableadapter, EditText edittext)
    {
        adapter = commentexpandableadapter;
        editText = edittext;
    }
    @Override
    public void onClick(View v) {
        adapter.replyDialog.cancel();// 取消弹出框
        KeyboardUtils.hideSoftInput(editText);
    }
}
