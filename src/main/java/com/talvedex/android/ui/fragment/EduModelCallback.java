/*
 * Callback for the module list request. On success it closes the loading dialog, keeps the list on
 * the fragment and refreshes the adapter. On failure it closes the dialog and shows the message as
 * a toast.
 */
package com.talvedex.android.ui.fragment;

import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class EduModelCallback
        extends HttpRequest {
    final EduModelFragment fragment;

    EduModelCallback(EduModelFragment eduModelFragment) {
        this.fragment = eduModelFragment;
    }

    @Override
    protected void onArrayResult(List<?> list) {
        this.fragment.dismissDialog();
        // The cast requires the parsed list to be an ArrayList; otherwise a ClassCastException is
        // thrown before the adapter is updated.
        this.fragment.modelList = ((ArrayList) list);
        this.fragment.modelAdapter.update(this.fragment.modelList);
    }

    @Override
    protected void onFailure(String message) {
        this.fragment.dismissDialog();
        ToastUtils.show(this.fragment.mActivity, message);
    }
}
