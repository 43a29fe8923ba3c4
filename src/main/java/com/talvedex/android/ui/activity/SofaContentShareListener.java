/*
 * Reports the outcome of a share started from SofaContentActivity. Success, failure and cancel
 * each show a short toast that begins with the share platform's name, using the activity as the
 * toast's context.
 */
package com.talvedex.android.ui.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享方式监听器
 */
class SofaContentShareListener implements UMShareListener {

	final SofaContentActivity activity;

	SofaContentShareListener(SofaContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
	}
}
