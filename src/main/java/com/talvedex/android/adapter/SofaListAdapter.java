/*
 * List adapter that shows articles in one of three layouts, chosen by a type code that is set
 * together with the data. Each row holds both a large featured layout and a compact layout and
 * shows one of them. Under L every row is compact. Under M every third row is featured and the two
 * rows after it get second and third badges. Under any other code only row 0 is featured, and rows
 * 1 and 2 get those badges. Thumbnails load asynchronously through the shared image loader.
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

public class SofaListAdapter extends BaseAdapter {
    List<SofaBean> sofas;
    LayoutInflater inflater;
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * Layout mode: L, M or anything else; the empty default takes the last branch in getView.
     */
    String type="";
    public SofaListAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = ImageUtils2.getDisplayOptions();
    }
    /**
     * Replaces the list and the mode together and refreshes the view; the list is kept by
     * reference.
     */
    public void setSofas(List<SofaBean> sofas,String type){
        this.sofas=sofas;
        this.type=type;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return sofas==null? 0 : sofas.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null for a null or empty list; an out-of-range index on a non-empty list still
        // throws from List.get.
        return sofas == null || sofas.size() == 0 ? null : sofas.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so ids do not follow an item when the data changes.
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        SofaViewHolder holder;
        // A new row is inflated, and its views are cached in a holder tag, only when no recycled
        // row is given; otherwise the holder is read back from the tag.
        if (arg1 == null) {
            holder = new SofaViewHolder();
            arg1 = inflater.inflate(R.layout.sofa_list_item, arg2, false);
            holder.firstLayout = (RelativeLayout) arg1.findViewById(R.id.sofa_rl_fist_item);
            holder.firstTitleView = (TextView) arg1.findViewById(R.id.sofa_tv_first_title);
            holder.firstNameView = (TextView) arg1.findViewById(R.id.sofa_tv_first_name);
            holder.firstCountView = (TextView) arg1.findViewById(R.id.sofa_tv_first_count);
            holder.firstIconLayout = (LinearLayout)arg1.findViewById(R.id.sofa_ll_first_icon);
            holder.otherLayout = (RelativeLayout) arg1.findViewById(R.id.sofa_rl_other_item);
            holder.otherIconLayout= (LinearLayout) arg1.findViewById(R.id.sofa_ll_other_icon);
            holder.otherTitleView = (TextView) arg1.findViewById(R.id.sofa_tv_other_title);
            holder.otherCountView = (TextView) arg1.findViewById(R.id.sofa_tv_other_count);
            holder.otherTimeView = (TextView) arg1.findViewById(R.id.sofa_tv_other_time);
            holder.firstImageView = (ImageView)arg1.findViewById(R.id.sofa_iv_fist);
            holder.otherImageView = (ImageView)arg1.findViewById(R.id.sofa_iv_other);
            holder.otherIconView = (ImageView)arg1.findViewById(R.id.sofa_other_icon);
            arg1.setTag(holder);
        } else {
            holder = (SofaViewHolder)arg1.getTag();
        }
        // Assumes sofas is non-null, which holds whenever getCount reported at least one row.
        SofaBean bean = sofas.get(arg0);
        // Mode L: every row uses the compact layout, with author and popularity on one line and
        // the formatted publish time beside it.
        if("L".equals(type)){
            holder.firstLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.VISIBLE);
            holder.otherTitleView.setText(bean.getArticleTitle());
            holder.otherCountView.setText("作者："+bean.getAuthor()+"    人气："+bean.getClickCount());
            holder.otherTimeView.setText(DateUtils.formatPublishTime(bean.getPublishTime()));
            // Thumbnail paths are resolved against a fixed base that differs from the one used for
            // banners and specials.
            this.imageLoader.displayImage(ImageUtils2.getFullUrl(bean.getThumbnailUrl(),
                    "http://office.example/oa/"), holder.otherImageView,
                    this.displayOptions);
        }else if("M".equals(type)){
            // every third item starts a group and uses the large layout
            if(arg0 % 3 == 0){
                // Example: positions 0, 3 and 6 are featured; 1, 4 and 7 get the second badge; 2,
                // 5 and 8 get the third.
                holder.firstLayout.setVisibility(View.VISIBLE);
                holder.otherLayout.setVisibility(View.GONE);
                holder.firstTitleView.setText(bean.getArticleTitle());
                holder.firstNameView.setText("作者："+bean.getAuthor()+"   "+DateUtils.formatPublishTime(bean.getPublishTime()));
                holder.firstCountView.setText("人气："+bean.getClickCount());
                this.imageLoader.displayImage(ImageUtils2.getFullUrl(bean.getThumbnailUrl(),
                        "http://office.example/oa/"), holder.firstImageView,
                        this.displayOptions);
                // This test is always true inside the M branch, so the featured row's icon strip
                // is shown for every group leader.
                if("M".equals(type))
                    holder.firstIconLayout.setVisibility(View.VISIBLE);
            }else{
                holder.firstLayout.setVisibility(View.GONE);
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.otherTitleView.setText(bean.getArticleTitle());
                holder.otherCountView.setText("作者："+bean.getAuthor()+"    人气："+bean.getClickCount());
                holder.otherTimeView.setText(DateUtils.formatPublishTime(bean.getPublishTime()));
                
                // Remainder 1 gets the second-place drawable and remainder 2 the third-place
                // drawable, each set as the icon's background.
                if(arg0 % 3 == 1){
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIconView.setVisibility(View.VISIBLE);
                    holder.otherIconView.setBackgroundResource(R.drawable.sofa_two);
                }else if(arg0 % 3 == 2){
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIconView.setVisibility(View.VISIBLE);
                    holder.otherIconView.setBackgroundResource(R.drawable.sofa_three);
                }else{
                    holder.otherIconView.setVisibility(View.GONE);
                }
                this.imageLoader.displayImage(ImageUtils2.getFullUrl(bean.getThumbnailUrl(),
                        "http://office.example/oa/"), holder.otherImageView,
                        this.displayOptions);
            }
        }else{
            // Default mode, for W and any other code: only the very first row is featured, so the
            // badges apply once to the whole list rather than once per group.
            if(arg0 == 0){
                holder.firstLayout.setVisibility(View.VISIBLE);
                holder.otherLayout.setVisibility(View.GONE);
                holder.firstTitleView.setText(bean.getArticleTitle());
                holder.firstNameView.setText("作者："+bean.getAuthor()+"   "+DateUtils.formatPublishTime(bean.getPublishTime()));
                holder.firstCountView.setText("人气："+bean.getClickCount());
                this.imageLoader.displayImage(ImageUtils2.getFullUrl(bean.getThumbnailUrl(),
                        "http://office.example/oa/"), holder.firstImageView,
                        this.displayOptions);
                // Only W makes the featured row's icon strip visible; this branch never hides it.
                if("W".equals(type))
                    holder.firstIconLayout.setVisibility(View.VISIBLE);
            }else{
                holder.firstLayout.setVisibility(View.GONE);
                holder.otherLayout.setVisibility(View.VISIBLE);
                holder.otherTitleView.setText(bean.getArticleTitle());
                holder.otherCountView.setText("作者："+bean.getAuthor()+"    人气："+bean.getClickCount());
                holder.otherTimeView.setText(DateUtils.formatPublishTime(bean.getPublishTime()));
                
                // Rows 1 and 2 get the second and third badges; from row 3 on the badge image is
                // hidden.
                if(arg0 == 1){
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIconView.setVisibility(View.VISIBLE);
                    holder.otherIconView.setBackgroundResource(R.drawable.sofa_two);
                }else if(arg0 == 2){
                    holder.otherIconLayout.setVisibility(View.VISIBLE);
                    holder.otherIconView.setVisibility(View.VISIBLE);
                    holder.otherIconView.setBackgroundResource(R.drawable.sofa_three);
                }else{
                    // Only the badge image is hidden, not the layout around it.
                    holder.otherIconView.setVisibility(View.GONE);
                }
                this.imageLoader.displayImage(ImageUtils2.getFullUrl(bean.getThumbnailUrl(),
                        "http://office.example/oa/"), holder.otherImageView,
                        this.displayOptions);
            }
        }
        return arg1;
    }
    
    /**
     * Caches the views of both the featured and the compact layout of one row, since getView
     * switches between them on a reused row.
     */
    class SofaViewHolder{
        public RelativeLayout firstLayout;
        public TextView firstTitleView;
        public TextView firstNameView;
        public TextView firstCountView;
        public LinearLayout firstIconLayout;
        
        public RelativeLayout otherLayout;
        public TextView otherTitleView;
        public TextView otherCountView;
        public TextView otherTimeView;
        public ImageView otherIconView;
        public LinearLayout otherIconLayout;
        
        public ImageView firstImageView;
        public ImageView otherImageView;
    }

}
