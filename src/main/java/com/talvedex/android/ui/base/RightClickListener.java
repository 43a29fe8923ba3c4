/*
 * Click listener for the header's right button that passes code 2 to the fragment's
 * ActionDispatcher through deliver.
 */
package com.talvedex.android.ui.base;

import android.view.View;

class RightClickListener implements android.view.View.OnClickListener {

    final BaseFragment fragment;

    RightClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.mCallBack.deliver(2);
    }
}
