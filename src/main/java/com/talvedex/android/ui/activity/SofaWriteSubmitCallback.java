/*
 * Handles the reply to the post upload; both outcomes close the progress dialog and show a toast.
 */
package com.talvedex.android.ui.activity;

import org.apache.http.Header;

import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.testpic.ImagePickerState;

class SofaWriteSubmitCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final SofaWriteActivity activity;

    SofaWriteSubmitCallback(SofaWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        activity.dismissDialog();
        ToastUtils.show(activity.mBaseActivity, "发表失败，请稍后再试");
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        activity.dismissDialog();
        ToastUtils.show(activity.mBaseActivity, "发表成功");
        // Empties the shared path list and resets index to 0, so a later session picks photos from
        // scratch, then closes the screen.
        ImagePickerState.paths.removeAll(ImagePickerState.paths);
        ImagePickerState.index = 0;
        activity.finish();
    }

}
