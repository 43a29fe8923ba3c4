/*
 * Pager adapter for a rotating banner. The constructor builds one full-size, center-cropped
 * ImageView per entry up front, starts its image load and tags it with its bean; instantiateItem
 * and destroyItem then only attach and detach those prebuilt views. Each entry's category string,
 * "1" to "4", picks the server base added to its image address and, on click, the screen that
 * opens with the entry's article data. The list must be non-null, and views matches it only while
 * it is left unchanged.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.RotateImagesBean;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.ui.activity.KuaiBoPushActivity;
import com.talvedex.android.ui.activity.PushNewsActivity;
import com.talvedex.android.ui.activity.SofaContentActivity;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class RotateBannerAdapter extends PagerAdapter implements View.OnClickListener
{
	private ArrayList<RotateImagesBean> rotateImages;
	private ArrayList<ImageView> views = new ArrayList<ImageView>();
	private ImageLoader loader;
	private DisplayImageOptions options;
	private Context context;

	public RotateBannerAdapter(Context context, ArrayList<RotateImagesBean> rotateImages)
	{
		this.rotateImages = rotateImages;
		this.context = context;
		loader = ImageLoader.getInstance();
		options = ImageUtils2.getOptions();
		for (RotateImagesBean bean : rotateImages)
		{
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			
			// Categories 1 and 2 share one server base and categories 3 and 4 share another; for
			// any other category, url keeps this initial value when passed to the loader.
			String url = "";
			if(bean.getRotateImageCategory().equals("1")){
				url = ImageUtils2.getFullUrl(bean.getRotateImageAddress(), "http://oa.example/oa/");
			}else if(bean.getRotateImageCategory().equals("2")){
				url = ImageUtils2.getFullUrl(bean.getRotateImageAddress(), "http://oa.example/oa/");
			}else if(bean.getRotateImageCategory().equals("3")){
				url = ImageUtils2.getFullUrl(bean.getRotateImageAddress(), "http://works.example/works/");
			}else if(bean.getRotateImageCategory().equals("4")){
				url = ImageUtils2.getFullUrl(bean.getRotateImageAddress(), "http://works.example/works/");
			}
			loader.displayImage(url, imageView, options);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(this);
			// onClick reads this bean tag back to decide where to navigate.
			imageView.setTag(bean);
			views.add(imageView);
		}
	}

	@Override
	public int getCount()
	{
		return rotateImages == null ? 0 : rotateImages.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// Each page object is the view itself, because instantiateItem returns the view it adds.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The same prebuilt views are reused across instantiate and destroy cycles. A view can
		// have only one parent, so destroyItem must detach it before it is added again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void onClick(View v)
	{
		RotateImagesBean bean = (RotateImagesBean)v.getTag();
		// Category 1 copies the banner fields into a PushBean, using the article title as both
		// file content and file title. Category 2 passes plain extras, category 3 builds a
		// SofaBean, and category 4 opens nothing.
		if(bean.getRotateImageCategory().equals("1")){
			Intent intent = new Intent(context, KuaiBoPushActivity.class);
			PushBean kuaibo = new PushBean();
			kuaibo.setClickCount(bean.getClickCount());
			kuaibo.setFileExpandCode(bean.getArticleCode());
			kuaibo.setFileContent(bean.getArticleTitle());
			kuaibo.setCreateTime(bean.getPublishTime());
			kuaibo.setFileTitle(bean.getArticleTitle());
			kuaibo.setHtmlUrl(bean.getHtmlUrl());
			intent.putExtra("KuaiboMsgsBean", kuaibo);
			context.startActivity(intent);
		}else if(bean.getRotateImageCategory().equals("2")){
			Intent intent = new Intent(context, PushNewsActivity.class);
			intent.putExtra("NEWS", bean.getHtmlUrl());
			intent.putExtra("CODE", bean.getArticleCode());
			intent.putExtra("TITLE", bean.getArticleTitle());
			intent.putExtra("clickCount", bean.getClickCount());
			intent.putExtra("praiseCount", bean.getPraiseCount());
			context.startActivity(intent);
		}else if(bean.getRotateImageCategory().equals("3")){
			Intent intent = new Intent(context, SofaContentActivity.class);
			SofaBean sofabean = new SofaBean();
			sofabean.setArticleTitle(bean.getArticleTitle());
			sofabean.setArticleCode(bean.getArticleCode());
			sofabean.setAuthor(bean.getAuthor());
			sofabean.setHtmlUrl(bean.getHtmlUrl());
			sofabean.setPraiseCount(bean.getPraiseCount());
			sofabean.setClickCount(bean.getClickCount());
			sofabean.setCreatorCode(bean.getCreatorCode());
			intent.putExtra("SOFA", sofabean);
			context.startActivity(intent);
		}else if(bean.getRotateImageCategory().equals("4")){
			
		}
	}
	
}
