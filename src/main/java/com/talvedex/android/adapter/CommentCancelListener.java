/*
 * Click handler that dismisses the reply dialog held by the comment adapter, dropping whatever
 * reply was being typed.
 */
package com.talvedex.android.adapter;

import android.view.View;

class CommentCancelListener implements View.OnClickListener {

    final CommentExpandableAdapter adapter;

    CommentCancelListener(CommentExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.replyDialog.cancel();
    }
}
