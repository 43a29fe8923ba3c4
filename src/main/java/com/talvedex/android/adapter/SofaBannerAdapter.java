/*
 * Pager adapter for a rotating banner. The constructor builds one ImageView per banner up front,
 * starts its image load and tags it with its banner. Paging only adds and removes these prebuilt
 * views. A tap on any of them copies the tagged banner into an article object and opens the
 * article screen with it.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.bean.SofaNewBean;
import com.talvedex.android.ui.activity.SofaContentActivity;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class SofaBannerAdapter extends PagerAdapter implements OnClickListener{

    private Context context;
    /**
     * Prebuilt pages in the same order as banners, so position n shows banner n.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<SofaNewBean> banners;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    
    public SofaBannerAdapter(Context context, ArrayList<SofaNewBean> banners) {
        this.banners = banners;
        this.context=context;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = ImageUtils2.getDisplayOptions();
        // Image loads start here, once per banner, rather than when a page is shown; each relative
        // image address is resolved against a fixed base URL.
        for(SofaNewBean banner : banners) {
            ImageView iv = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            this.imageLoader.displayImage(ImageUtils2.getFullUrl(banner.getRotateImageAddress(),
                    "http://portal.example/works/"), iv,
                    this.displayOptions);
            iv.setLayoutParams(params);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(this);
            // The tag carries the banner to onClick, which reads it back to build the article
            // object.
            iv.setTag(banner);
            imageViews.add(iv);
        }
    }
    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1){
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view only detaches it; the same ImageView is added again when that page is
        // instantiated later.
        container.removeView((View) object);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }
    @Override
    public void onClick(View v) {
        SofaNewBean bean = (SofaNewBean)v.getTag();
        Intent intent = new Intent(context,SofaContentActivity.class);
        // Copies the title, code, author, page URL, praise and click counts and creator code into
        // a SofaBean, which is passed under the SOFA extra.
        SofaBean sb = new SofaBean();
        sb.setArticleTitle(bean.getArticleTitle());
        sb.setArticleCode(bean.getArticleCode());
        sb.setAuthor(bean.getAuthor());
        sb.setHtmlUrl(bean.getHtmlUrl());
        sb.setPraiseCount(bean.getPraiseCount());
        sb.setClickCount(bean.getClickCount());
        sb.setCreatorCode(bean.getCreatorCode());
        intent.putExtra("SOFA", sb);
        context.startActivity(intent);
    }

}
