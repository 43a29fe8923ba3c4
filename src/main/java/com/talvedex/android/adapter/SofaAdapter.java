/*
 * Binds a list of SofaBean articles into rows that each hold two alternative layouts, a large
 * first-style item and a compact other-style item, and shows one of them per row. The mode given
 * to setData picks the pattern. "L" shows every row compact with no rank icon. "M" repeats, every
 * three rows, a large row followed by rows with the second- and third-rank icons. Any other mode
 * makes only the first row large and marks rows 1 and 2 with those icons. Thumbnails load through
 * the shared ImageLoader with one set of display options.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.ImageUtils2;

import java.util.List;

public class SofaAdapter extends BaseAdapter {

    Context context;

    List<SofaBean> sofaList;

    /**
     * Starts empty, so getView uses the default branch until setData supplies a mode.
     */
    String mode = "";

    LayoutInflater inflater;

    ImageLoader imageLoader;

    DisplayImageOptions displayOptions;

    public SofaAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Universal Image Loader's shared instance has to be initialized with a configuration
        // before displayImage can load anything.
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageUtils2.getDisplayOptions();
    }

    /**
     * Replaces the list, by reference, and the mode, then notifies the view so every row is
     * rebuilt with the new pattern.
     */
    public void setData(List<SofaBean> sofaList, String model) {
        this.sofaList = sofaList;
        this.mode = model;

        this.notifyDataSetChanged(); // 声明数据改变
    }

    @Override
    public int getCount() {
        // A null list, before setData, counts as zero rows, so getView is not asked for rows then.
        return sofaList == null ? 0 : sofaList.size();
    }

    @Override
    public Object getItem(int position) {
        // Null for a missing or empty list. Otherwise the position must be in range.
        return sofaList == null || sofaList.size() == 0 ? null : sofaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SofaHolder holder;
        // A new row looks up all thirteen views once and stores them in its tag, and recycled rows
        // reuse that holder.
        if (convertView == null) {
            holder = new SofaHolder();
            convertView = inflater.inflate(R.layout.sofa_list_item, parent, false);
            holder.firstItem = (RelativeLayout) convertView.findViewById(R.id.sofa_rl_fist_item);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.sofa_tv_first_title);
            holder.firstAuthor = (TextView) convertView.findViewById(R.id.sofa_tv_first_name);
            holder.firstCount = (TextView) convertView.findViewById(R.id.sofa_tv_first_count);
            holder.firstIconLayout = (LinearLayout) convertView.findViewById(R.id.sofa_ll_first_icon);
            holder.otherItem = (RelativeLayout) convertView.findViewById(R.id.sofa_rl_other_item);
            holder.otherIconLayout = (LinearLayout) convertView.findViewById(R.id.sofa_ll_other_icon);
            holder.otherTitle = (TextView) convertView.findViewById(R.id.sofa_tv_other_title);
            holder.otherCount = (TextView) convertView.findViewById(R.id.sofa_tv_other_count);
            holder.otherTime = (TextView) convertView.findViewById(R.id.sofa_tv_other_time);
            holder.firstImage = (ImageView) convertView.findViewById(R.id.sofa_iv_fist);
            holder.otherImage = (ImageView) convertView.findViewById(R.id.sofa_iv_other);
            holder.otherIcon = (ImageView) convertView.findViewById(R.id.sofa_other_icon);
            convertView.setTag(holder);
        } else {
            holder = (SofaHolder) convertView.getTag();
        }

        SofaBean bean = sofaList.get(position);
        // Mode "L" shows the compact item only, and hides the rank icon that a recycled row may
        // still show.
        if (mode == "L") { // 显示标题、人气、作者、时间
            holder.firstItem.setVisibility(View.GONE);
            holder.otherItem.setVisibility(View.VISIBLE);
            holder.otherTitle.setText(bean.getArticleTitle());
            holder.otherCount.setText("作者：" + bean.getAuthor() + "    人气：" + bean.getClickCount());
            holder.otherTime.setText(DateUtils.formatDate(bean.getPublishTime()));
            holder.otherIcon.setVisibility(View.GONE);

            imageLoader
                    .displayImage(ImageUtils2.buildImageUrl(bean.getThumbnailUrl(), "http://img.portal.example/files/"), holder.otherImage,
                            displayOptions);

        } else if (mode == "M") { // 显示图片、标题、人气、作者、时间
            // Mode "M" works in blocks of three: position % 3 of 0 uses the large item, 1 the
            // second-rank icon, and 2 the third-rank icon. For example, position 7 gives 7 % 3 =
            // 1, so it shows the compact item with sofa_two.
            if (position % 3 == 0) { // 上头楼用firstItem显示
                holder.firstItem.setVisibility(View.VISIBLE);
                holder.otherItem.setVisibility(View.GONE);
                holder.firstTitle.setText(bean.getArticleTitle());
                // Large rows put author and date on one line and popularity on another, while
                // compact rows put author and popularity together.
                holder.firstAuthor.setText("作者：" + bean.getAuthor() + "   "
                        + DateUtils.formatDate(bean.getPublishTime()));
                holder.firstCount.setText("人气：" + bean.getClickCount());

                imageLoader.displayImage(ImageUtils2.buildImageUrl(bean.getThumbnailUrl(),
                        "http://img.portal.example/files/"), holder.firstImage, displayOptions);

                if (mode == "M") { // 显示隐藏部分LinearLayout
                    holder.firstIconLayout.setVisibility(View.VISIBLE);
                }

            } else { // 一楼二楼以下楼用otherItem显示
                holder.firstItem.setVisibility(View.GONE);
                holder.otherItem.setVisibility(View.VISIBLE);
                holder.otherTitle.setText(bean.getArticleTitle());
                holder.otherCount.setText("作者：" + bean.getAuthor() + "    人气：" + bean.getClickCount());
                holder.otherTime.setText(DateUtils.formatDate(bean.getPublishTime()));

                if (position % 3 == 1) { // 显示二楼
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIcon.setVisibility(View.VISIBLE);
                    holder.otherIcon.setBackgroundResource(R.drawable.sofa_two);
                } else if (position % 3 == 2) { // 显示三楼
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIcon.setVisibility(View.VISIBLE);
                    holder.otherIcon.setBackgroundResource(R.drawable.sofa_three);
                } else {
                    holder.otherIcon.setVisibility(View.GONE);
                }

                imageLoader.displayImage(ImageUtils2.buildImageUrl(bean.getThumbnailUrl(),
                        "http://img.portal.example/files/"), holder.otherImage, displayOptions);
            }

        } else {// 显示所有类型
            // The default mode ranks only the top three rows. Position 0 is large, 1 and 2 get the
            // rank icons, and from position 3 on the icon is hidden.
            if (position == 0) { // 上头楼用firstItem显示
                holder.firstItem.setVisibility(View.VISIBLE);
                holder.otherItem.setVisibility(View.GONE);
                holder.firstTitle.setText(bean.getArticleTitle());
                holder.firstAuthor.setText("作者：" + bean.getAuthor() + "   "
                        + DateUtils.formatDate(bean.getPublishTime()));
                holder.firstCount.setText("人气：" + bean.getClickCount());

                imageLoader
                        .displayImage(ImageUtils2
                                .buildImageUrl(bean.getThumbnailUrl(), "http://img.portal.example/files/"), holder.firstImage,
                                displayOptions);

                // Only mode "W" shows the large row's icon layout. Any other mode that reaches
                // this branch hides it, which also clears what a recycled view showed.
                if (mode == "W") { // 显示隐藏部分LinearLayout
                    holder.firstIconLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.firstIconLayout.setVisibility(View.GONE);
                }

            } else { // 一楼二楼以下楼用otherItem显示
                holder.firstItem.setVisibility(View.GONE);
                holder.otherItem.setVisibility(View.VISIBLE);
                holder.otherTitle.setText(bean.getArticleTitle());
                holder.otherCount.setText("作者：" + bean.getAuthor() + "    人气：" + bean.getClickCount());
                holder.otherTime.setText(DateUtils.formatDate(bean.getPublishTime()));
                if (position == 1) { // 显示二楼
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIcon.setVisibility(View.VISIBLE);
                    holder.otherIcon.setBackgroundResource(R.drawable.sofa_two);
                } else if (position == 2) { // 显示三楼
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIcon.setVisibility(View.VISIBLE);
                    holder.otherIcon.setBackgroundResource(R.drawable.sofa_three);
                } else {
                    holder.otherIcon.setVisibility(View.GONE);
                }

                imageLoader.displayImage(ImageUtils2.buildImageUrl(bean.getThumbnailUrl(),
                        "http://img.portal.example/files/"), holder.otherImage, displayOptions);
            }

        }

        return convertView;
    }

    /**
     * Views of both layout variants of one row, kept in the row's tag so recycled rows skip the
     * lookups.
     */
    class SofaHolder {
        public RelativeLayout firstItem;

        public LinearLayout firstIconLayout;

        public RelativeLayout otherItem;

        public LinearLayout otherIconLayout;

        public TextView firstTitle;

        public TextView firstAuthor;

        public TextView firstCount;

        public TextView otherTitle;

        public TextView otherCount;

        public TextView otherTime;

        public ImageView firstImage;

        public ImageView otherImage;

        public ImageView otherIcon;
    }

}
