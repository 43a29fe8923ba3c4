/*
 * Callback for the write screen's publish request. Both outcomes close the progress dialog and
 * show a toast. On success it also clears the shared picked-image paths and finishes the activity.
 */
package com.talvedex.android.ui.activity;

import com.umeng.socialize.utils.Log;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.testpic.ImagePickerState;

import org.apache.http.Header;

class PublishResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	final KuaiBoPushWriteActivity activity;

	PublishResponseHandler(KuaiBoPushWriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Log.e("标签", String.valueOf(headers));
		activity.dismissDialog();
		ToastUtils.show(activity.mBaseActivity, "发送失败，请稍后再试");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("标签", headers.toString());
		activity.dismissDialog();
		ToastUtils.show(activity.mBaseActivity, "发送成功");
		// paths is emptied and index is reset to 0 together, so the next loading pass starts from
		// the start of an empty list.
		ImagePickerState.paths.removeAll(ImagePickerState.paths);
		ImagePickerState.index = 0;
		activity.finish();
	}
}
