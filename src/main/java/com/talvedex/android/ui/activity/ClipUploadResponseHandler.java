/*
 * Handles the async HTTP reply to a clip upload. On success it toasts, closes the loading dialog
 * and finishes with RESULT_OK and the clip's path; on failure it only closes the dialog and
 * toasts, leaving the screen open for another try.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.talvedex.android.utils.ToastUtils;

import org.apache.http.Header;

class ClipUploadResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    final ClipActivity activity;

    ClipUploadResponseHandler(ClipActivity clipActivity) {
        activity = clipActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ToastUtils.show(activity.getApplicationContext(), "发表成功");
        activity.loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("path", activity.path);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity.getApplicationContext(), "发表失败，请稍后再试");
    }
}
