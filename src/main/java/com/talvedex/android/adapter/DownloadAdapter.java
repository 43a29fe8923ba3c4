/*
 * List adapter for downloaded and downloading articles. Each row shows a title and an integral
 * value, and unfinished rows also show a progress bar, a percent label, status text and an icon.
 * setArticles swaps the backing list and refreshes. For rows whose download is active, getView
 * registers a DownloadProgressListener on the matching AudioDownloader.downloads entry, so
 * progress reaches the row's views and a finished article is removed from this list.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.AudioDownloader;

import java.util.ArrayList;

public class DownloadAdapter extends BaseAdapter {

    /**
     * Package-visible so DownloadProgressListener can remove completed entries; null until
     * setArticles is called, and while null the adapter reports zero rows.
     */
    ArrayList<EduArticleBean> articles;
    private LayoutInflater inflater;

    class DownloadViewHolder {
        TextView name;
        TextView integral;
        TextView progressText;
        TextView status;
        ProgressBar progressBar;
        LinearLayout layout;
        ImageView icon;
    }

    public DownloadAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setArticles(ArrayList<EduArticleBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles == null ? null : articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EduArticleBean eduArticleBean = articles.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_child_item, parent, false);
        }
        // A fresh holder is built on every call, even for a recycled row, so the holder stored in
        // the tag always matches the views just looked up.
        DownloadViewHolder holder = new DownloadViewHolder();
        holder.name = (TextView) convertView.findViewById(R.id.tv_column_item_name);
        holder.integral = (TextView) convertView.findViewById(R.id.tv_column_item_integral);
        holder.progressText = (TextView) convertView.findViewById(R.id.download_child_text_progress);
        holder.status = (TextView) convertView.findViewById(R.id.download_child_status);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.download_child_progress);
        holder.layout = (LinearLayout) convertView.findViewById(R.id.download_child_layout);
        holder.icon = (ImageView) convertView.findViewById(R.id.img_down_status);
        convertView.setTag(holder);

        holder.name.setText(eduArticleBean.getCONTENTTITLE());
        holder.integral.setText(eduArticleBean.getINTEGRAL() + "");

        // status 1: finished, status 2: downloading
        if (eduArticleBean.getDOWNLOADSTATUS() == 1) {
            holder.layout.setVisibility(View.GONE);
        } else {
            // DOWNPROGRESS is divided by FILESIZE as a float, multiplied by 100 and truncated to
            // int: 512 over 2048 gives 0.25, which becomes 25.
            int progress = (int) (((float) eduArticleBean.getDOWNPROGRESS() / eduArticleBean.getFILESIZE())*100);
            holder.layout.setVisibility(View.VISIBLE);
            holder.status.setText(eduArticleBean.getDOWNLOADSTATUS() == 2 ? "正在下载" : "暂停");
            holder.progressText.setText(progress + "%");
            holder.icon.setSelected(eduArticleBean.getDOWNLOADSTATUS() == 2);
            holder.progressBar.setProgress(progress);
            // The content code becomes the tag of the progress views. DownloadProgressListener
            // compares it with the path it receives, so a recycled row showing another article
            // ignores this article's updates.
            holder.progressBar.setTag(eduArticleBean.getCONTENTCODE());
            holder.status.setTag(eduArticleBean.getCONTENTCODE());
            holder.progressBar.setTag(eduArticleBean.getCONTENTCODE());
            holder.progressText.setTag(eduArticleBean.getCONTENTCODE());
            if (eduArticleBean.getDOWNLOADSTATUS() == 2) {
                // Only active downloads get a listener. The lookup expects
                // AudioDownloader.downloads to hold an entry for this content code, and a new
                // listener is added to it each time the row is bound.
                AudioDownloader.downloads.get(eduArticleBean.getCONTENTCODE()).addListener(new DownloadProgressListener(this, holder, eduArticleBean));
            }
        }
        return convertView;
    }
}
