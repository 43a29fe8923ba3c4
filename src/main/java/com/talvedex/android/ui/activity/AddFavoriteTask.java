/*
 * Finishes a favourite request. A reply of "1" marks the article collected and selects the icon;
 * any other reply, null included, only shows a failure toast.
 */
package com.talvedex.android.ui.activity;

import com.talvedex.android.utils.ToastUtils;

/**
 * Adds the article to the user's favourites.
 */
class AddFavoriteTask extends FavoriteTask {
	AddFavoriteTask(NewsDetailActivity activity) {
		super(activity);
	}

	@Override
	void done(String result) {
		if ("1".equals(result)) {
			activity.isCollect = true;
			activity.favImg.setSelected(true);
			ToastUtils.show(activity, "收藏成功");
		} else {
			ToastUtils.show(activity, "收藏失败");
		}
	}
}
