package com.talvedex.android.ui.activity;

/**
 * Asks whether the article is among the user's favourites and sets the favourite button.
 */
class CheckFavoriteTask extends FavoriteTask {
	CheckFavoriteTask(NewsDetailActivity activity) {
		super(activity);
	}

	@Override
	void done(String result) {
		activity.isCollect = "1".equals(result);
		activity.favImg.setSelected(activity.isCollect);
		activity.favImg.setEnabled(true);
	}
}
