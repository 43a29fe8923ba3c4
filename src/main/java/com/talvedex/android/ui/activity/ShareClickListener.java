/*
 * Share-board callback that builds and sends one share for the chosen platform. It uses the app's
 * notification icon as the image and a link made from the activity's url and the bean's expand
 * code.
 */
package com.talvedex.android.ui.activity;

import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.talvedex.android.ui.R;

class ShareClickListener implements ShareBoardlistener {
	final KuaiBoPushActivity activity;

	ShareClickListener(KuaiBoPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
		// The icon is decoded from resources on every share tap, before the platform is checked.
		UMImage image = new UMImage(activity.mBaseActivity,
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_notify));
		// WeChat moments shows only the title, so the article title is used there
		if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
			new ShareAction(activity.mBaseActivity).setPlatform(share_media).setCallback(activity.umShareListener)
					.withText(activity.mKuaiboMsgBean.getFileTitle()).withTitle(activity.mKuaiboMsgBean.getFileTitle())
					.withMedia(image).withTargetUrl("http://oa.campus-portal.example/oa/" + activity.url
							+ "?code=" + activity.mKuaiboMsgBean.getFileExpandCode())
					.share();
		} else {
			// Other platforms get a fixed title and the article title as text. The callback and
			// target link match the moments branch, so url a.html and code 7 give the base plus
			// a.html?code=7.
			new ShareAction(activity.mBaseActivity).setPlatform(share_media).setCallback(activity.umShareListener)
					.withText(activity.mKuaiboMsgBean.getFileTitle()).withTitle("平安校园").withMedia(image)
					.withTargetUrl("http://oa.campus-portal.example/oa/" + activity.url
							+ "?code=" + activity.mKuaiboMsgBean.getFileExpandCode())
					.share();
		}
	}
}
