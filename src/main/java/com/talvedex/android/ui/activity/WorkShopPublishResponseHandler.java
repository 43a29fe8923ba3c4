/*
 * Finishes a workshop publish request. On success it closes the progress dialog, confirms, clears
 * the selected image paths, resets the decode index and closes the activity; on failure it only
 * closes the dialog and shows a toast.
 */
package com.talvedex.android.ui.activity;

import org.apache.http.Header;

import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.testpic.ImagePickerState;

/**
 * 发表
 */
class WorkShopPublishResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final WorkShopWriteActivity activity;

    WorkShopPublishResponseHandler(WorkShopWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.dismissDialog();
        ToastUtils.showToast(activity.mBaseActivity, "发表成功");
        // Clearing the paths together with resetting index to 0 keeps the photo loader's loop
        // condition in step for the next post.
        ImagePickerState.selectedPaths.removeAll(ImagePickerState.selectedPaths);
        ImagePickerState.index = 0;
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.dismissDialog();
        ToastUtils.showToast(activity.mBaseActivity, "发表失败，请稍后再试");
    }
}
