/*
 * Share callback for the push screen: each of the result, error and cancel callbacks shows a short
 * toast whose text starts with the platform name.
 */
package com.talvedex.android.ui.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class KuaiBoShareListener implements UMShareListener {
    final KuaiBoPushActivity owner;

    KuaiBoShareListener(KuaiBoPushActivity kuaibopushactivity) {
        owner = kuaibopushactivity;
    }

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(owner.mBaseActivity,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		// The Throwable is not shown; only the platform name goes into the message.
		Toast.makeText(owner.mBaseActivity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(owner.mBaseActivity,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
	}
	
}
