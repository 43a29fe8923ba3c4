/*
 * Async HTTP callback for a photo upload from the personal center. On both success and failure it
 * first dismisses the activity's progress dialog, then shows a result toast. The status code,
 * headers and body are not examined.
 */
package com.talvedex.android.ui.activity;

import org.apache.http.Header;

import com.talvedex.android.utils.ToastUtils;

class PhotoUploadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final PersonalCenterActivity activity;

    PhotoUploadResponseHandler(PersonalCenterActivity personalcenteractivity) {
        this.activity = personalcenteractivity;
    }

    @Override
    public void onFailure(int i, Header headers[], byte responseBody[],
            Throwable throwable) {
        activity.dismissDialog();
        ToastUtils.show(activity.mBaseActivity, "上传失败，请稍后再试");
    }

    @Override
    public void onSuccess(int i, Header headers[], byte responseBody[]) {
        activity.dismissDialog();
        ToastUtils.show(activity.mBaseActivity, "上传成功");
    }
}
