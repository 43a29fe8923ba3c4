/*
 * Builds and sends a share when a platform is picked on the share board. The app's notify icon is
 * the image, the news title is the text, and the target link joins a fixed base with the
 * activity's url and a code query. Only the share title differs by platform: WEIXIN_CIRCLE uses
 * the news title, and every other platform uses a fixed app title.
 */
package com.talvedex.android.ui.activity;

import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.talvedex.android.ui.R;

class PushNewsShareBoardListener implements ShareBoardlistener {
	final PushNewsActivity activity;
	
	PushNewsShareBoardListener(PushNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onclick(SnsPlatform snsPlatform,
			SHARE_MEDIA share_media) {
		//资源图片
		UMImage image = new UMImage(activity.mBaseActivity,
				BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon_notify));
		if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
			// String.valueOf turns a null title into the text null instead of throwing. The
			// activity's share listener receives the outcome.
			new ShareAction(activity.mBaseActivity)
					.setPlatform(share_media)
					.setCallback(activity.umShareListener)
					.withText(String.valueOf(activity.newTitle))
					.withTitle(String.valueOf(activity.newTitle))
					.withMedia(image)
					.withTargetUrl("http://oa.example/app/"
							+ activity.url + "?code=" + activity.code).share();
		}else {
			new ShareAction(activity.mBaseActivity)
					.setPlatform(share_media)
					.setCallback(activity.umShareListener)
					.withText(String.valueOf(activity.newTitle))
					.withTitle("平安校园")
					.withMedia(image)
					.withTargetUrl("http://oa.example/app/"
							+ activity.url + "?code=" + activity.code).share();
		}
	}
	
}
