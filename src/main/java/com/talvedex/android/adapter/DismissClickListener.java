/*
 * Click handler whose only effect is cancelling the adapter's shared dialog, without touching the
 * keyboard or any input.
 */
package com.talvedex.android.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener{
    final CommentAdapter owner;
    
    DismissClickListener(CommentAdapter adapter){
        owner=adapter;
    }  
    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
    }
}
