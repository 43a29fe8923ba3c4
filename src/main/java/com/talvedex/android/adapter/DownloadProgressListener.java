/*
 * Progress callback tied to one download row. It writes each value into the row's bar and percent
 * label only while their tags equal the reported path, and at 100 or above it removes the article
 * from the adapter's list and refreshes it.
 */
package com.talvedex.android.adapter;

import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.utils.AudioDownloader.DownloadProgressCallback;

class DownloadProgressListener implements DownloadProgressCallback {

	final DownloadAdapter adapter;
	private final DownloadAdapter.DownloadViewHolder holder;
	private final EduArticleBean bean;

	DownloadProgressListener(DownloadAdapter adapter, DownloadAdapter.DownloadViewHolder holder, EduArticleBean bean) {
		this.adapter = adapter;
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onProgress(int progress, String fPath) {
		if (holder.progressBar.getTag().equals(fPath)) {
			holder.progressBar.setProgress(progress);
		}
		if (holder.progressText.getTag().equals(fPath)) {
			holder.progressText.setText(progress + "%");
		}
		if (progress >= 100) {
			adapter.articles.remove(bean);
			adapter.notifyDataSetChanged();
		}
	}
}
