/*
 * List adapter for special topics. setSpecials swaps in a list and refreshes the view. getView
 * binds each topic's background image, name, start time and click count into a row, reusing rows
 * through a holder stored in the view tag. Background images load asynchronously from paths
 * resolved against a fixed base URL.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.SpecialBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class SpecialListAdapter extends BaseAdapter {
    ArrayList<SpecialBean> specials;
    LayoutInflater inflater; 
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    public SpecialListAdapter(Context context){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = ImageUtils2.getDisplayOptions();
    }
    /**
     * Keeps the passed list by reference and refreshes; passing null empties the view because
     * getCount then returns 0.
     */
    public void setSpecials(ArrayList<SpecialBean> specials){
        this.specials=specials;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return specials == null ? 0 : specials.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns null for a missing or empty list; other out-of-range positions throw from
        // ArrayList.get.
        return specials == null || specials.size() == 0 ? null : specials.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        SpecialViewHolder holder;
        // A row is inflated, and its four views looked up, only when no recycled view is supplied;
        // otherwise the holder comes from the tag.
        if (arg1 == null) {
            holder = new SpecialViewHolder();
            arg1 = inflater.inflate(R.layout.sofa_special_item, arg2, false);
            holder.backgroundView = (ImageView) arg1.findViewById(R.id.iv_special_bg);
            holder.nameView = (TextView) arg1.findViewById(R.id.tv_special_name);
            holder.beginTimeView = (TextView) arg1.findViewById(R.id.tv_special_begin_time);
            holder.clickCountView = (TextView) arg1.findViewById(R.id.tv_special_pase);
            arg1.setTag(holder);
        } else {
            holder = (SpecialViewHolder)arg1.getTag();
        }
        // Every visible field is set on each bind, so nothing from a recycled row's previous topic
        // stays on screen.
        this.imageLoader.displayImage(ImageUtils2.getFullUrl(specials.get(arg0).getSpecialUrl(),
                "http://portal.example/works/"), holder.backgroundView,
                this.displayOptions);
        holder.nameView.setText(specials.get(arg0).getSpecialName());
        // The start time and click count are shown as received, after fixed labels and without
        // formatting.
        holder.beginTimeView.setText("开始时间："+specials.get(arg0).getBeginTime());
        holder.clickCountView.setText("点击数："+specials.get(arg0).getClickNum());
        return arg1;
    }
    
    class SpecialViewHolder{
        public ImageView backgroundView;
        public TextView nameView;
        public TextView beginTimeView;
        public TextView clickCountView;
    }
}
