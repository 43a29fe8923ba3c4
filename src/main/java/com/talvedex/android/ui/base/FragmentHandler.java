/*
 * Forwards every message this handler receives to its owning BaseFragment's handleMsg, on the
 * looper of the thread that created it.
 */
package com.talvedex.android.ui.base;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler
{

    final BaseFragment fragment;

    FragmentHandler(BaseFragment paramBaseFragment) {
        super();
        fragment = paramBaseFragment;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        fragment.handleMsg(paramMessage);
    }
}
