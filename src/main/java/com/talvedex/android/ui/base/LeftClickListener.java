/*
 * Click listener for the header's left button that passes code 1 to the fragment's
 * ActionDispatcher through deliver.
 */
package com.talvedex.android.ui.base;

import android.view.View;

class LeftClickListener implements android.view.View.OnClickListener {

    final BaseFragment fragment;

    LeftClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        this.fragment.mCallBack.deliver(1);
    }
}
