/*
 * Click handler that cancels the adapter's shared dialog and then hides the soft keyboard for the
 * input field it was built with.
 */
package com.talvedex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.talvedex.android.utils.KeyboardUtils;

class CancelClickListener implements OnClickListener {
    
    final CommentAdapter owner;
    private final EditText input;
    
    CancelClickListener(CommentAdapter adapter,EditText inputView) {
        owner = adapter;
        input = inputView;
    }
    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        KeyboardUtils.hideKeyboard(input);
    }
}
