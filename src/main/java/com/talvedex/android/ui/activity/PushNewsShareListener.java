/*
 * Reports share outcomes as short toasts prefixed with the platform name. A success says
 * favourited for WEIXIN_FAVORITE and shared for the rest, while failure and cancellation each get
 * their own message.
 */
package com.talvedex.android.ui.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class PushNewsShareListener implements UMShareListener {
	final PushNewsActivity activity;
	
	PushNewsShareListener(PushNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		// name() yields the constant's declared identifier, so this string test is equivalent to
		// comparing with SHARE_MEDIA.WEIXIN_FAVORITE.
		if(platform.name().equals("WEIXIN_FAVORITE")) {
			Toast.makeText(activity.mBaseActivity,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(activity.mBaseActivity,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(activity.mBaseActivity,platform + " 分享失败啦", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity.mBaseActivity,platform + " 分享取消了", Toast.LENGTH_SHORT)
				.show();
	}
	
}
