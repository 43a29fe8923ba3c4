/*
 * Handles a tap on a chapter's download button by switching that chapter between paused and
 * downloading. It marks the book as downloading, prefers the saved database row over the tagged
 * bean, then branches on status: 1 only shows a toast, 2 becomes 3 and pauses the running
 * downloader, and any other value becomes 2, shows the progress bar and builds a downloader that
 * reports to this row.
 */
package com.talvedex.android.ui.activity;

import android.view.View;

import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ChapterDownloader;
import com.talvedex.android.utils.ToastUtils;

class BookRLDownloadClickListener implements View.OnClickListener {

    final BookRLActivity.ChapterAdapter adapter;
    /**
     * The row whose icon and progress bar are updated; it is also handed to the progress listener.
     */
    private final BookRLActivity.ChapterAdapter.ChapterViewHolder holder;

    BookRLDownloadClickListener(BookRLActivity.ChapterAdapter adapter,
            BookRLActivity.ChapterAdapter.ChapterViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View arg0) {
        adapter.activity.book.setIsdown("1");
        adapter.activity.mdao.updateDownload(adapter.activity.book);
        ChapterBean chapter = (ChapterBean) arg0.getTag(R.id.abs__action_bar);
        // The saved row wins when the lookup returns one with a chapter code; for example, a tag
        // status of 0 and a saved status of 2 leads to the pause branch.
        ChapterBean chapterb = adapter.activity.db.findByCode(chapter);
        if (chapterb.getChapterCode() != null) {
            chapter = chapterb;
        }
        if (chapter.getDOWNLOADSTATUS() == 1) {
            ToastUtils.show(adapter.activity.mBaseActivity, "已下载");
        } else if (chapter.getDOWNLOADSTATUS() == 2) {// 若正在下载 则暂停
            chapter.setDOWNLOADSTATUS(3);// 暂停
            holder.iv.setBackgroundResource(R.drawable.bookrl_stop);
            adapter.activity.db.save(chapter);// 更新数据库状态
            // A missing downloader is tolerated, so the status still becomes 3 even when nothing
            // is running.
            ChapterDownloader tempDownloader = ChapterDownloader.downloads
                    .get(chapter.getChapterCode());// 获取当前正在下载的类
            if (tempDownloader != null) {
                tempDownloader.pause();// 暂停
            }
            ToastUtils.show(adapter.activity.mBaseActivity, "暂停下载");
        } else {// 若暂停或其它情况 初始化进度条 启动下载
            holder.iv.setBackgroundResource(R.drawable.rlbook_down_btn);
            holder.bar.setVisibility(View.VISIBLE);// 显示进度条
            chapter.setDOWNLOADSTATUS(2);
            adapter.activity.db.save(chapter);// 更新数据库状态
            holder.bar.setProgress(chapter.getDOWNPROGRESS());// 设置进度
            ChapterDownloader downloader = new ChapterDownloader(chapter,
                    AppConstants.rlbookAudioDir, adapter.activity.mBaseActivity);
            downloader.setListener(new BookDownloadProgressListener(this,
                    holder));
        }
    }

}
