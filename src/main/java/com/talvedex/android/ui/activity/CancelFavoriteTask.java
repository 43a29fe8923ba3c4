/*
 * Handles the reply to a favourite removal. On "1" it clears NewsDetailActivity's collected flag
 * and the button's selected state; otherwise it only shows a failure toast.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.utils.ToastUtils;

/**
 * Removes the article from the user's favourites.
 */
class CancelFavoriteTask extends FavoriteTask {
	CancelFavoriteTask(NewsDetailActivity activity) {
		super(activity);
	}

	@Override
	void done(String result) {
		if ("1".equals(result)) {
			activity.isCollect = false;
			activity.favImg.setSelected(false);
			ToastUtils.show(activity, "已取消收藏");
		} else {
			ToastUtils.show(activity, "取消收藏失败");
		}
	}
}
