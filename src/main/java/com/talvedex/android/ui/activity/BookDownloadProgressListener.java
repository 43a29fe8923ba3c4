/*
 * Pushes chapter download progress into one chapter row's views. Each update sets the row's
 * progress bar, and at 100 or more hides the row's progress container. Both steps run only while
 * the bar's tag equals the task string, so a recycled row now bound to another chapter is left
 * untouched.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

import com.talvedex.android.utils.ChapterDownloader;

/**
 * 图书下载监听器
 */
class BookDownloadProgressListener implements ChapterDownloader.ProgressListener {

    private final BookRLActivity.ChapterAdapter.ChapterViewHolder holder;
    final BookRLDownloadClickListener clickListener;

    BookDownloadProgressListener(BookRLDownloadClickListener clickListener, BookRLActivity.ChapterAdapter.ChapterViewHolder holder) {
        this.clickListener = clickListener;
        this.holder = holder;
    }

    @Override
    public void onUpdate(int percent, String str) {
        if (holder.bar.getTag().equals(str)){  // 标签与当前任务一致时才更新进度
            holder.bar.setProgress(percent);
        }
        // Hiding at 100 or more also requires the tag to name this task.
        if (percent >= 100 && holder.bar.getTag().equals(str)){
            holder.ll.setVisibility(View.GONE);
        }
    }
}
