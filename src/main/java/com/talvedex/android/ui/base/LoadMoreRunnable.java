/*
 * Loads the next page: increments the activity's page number, reloads through initData, then ends
 * the footer refresh on the refresh view.
 */
package com.talvedex.android.ui.base;

class LoadMoreRunnable implements Runnable
{

    final BaseEduSoundListActivity activity;

    LoadMoreRunnable(BaseEduSoundListActivity paramBaseEduSoundListActivity) {
        activity = paramBaseEduSoundListActivity;
    }

    @Override
    public void run()
    {
        activity.pageNumber = (1 + activity.pageNumber);
        activity.initData();
        activity.refreshView.onFooterRefreshComplete();
    }
}
