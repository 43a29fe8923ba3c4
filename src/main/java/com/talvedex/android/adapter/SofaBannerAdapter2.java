/*
 * Pager adapter for a banner of sofa entries. Each entry gets a prebuilt full-size, center-cropped
 * ImageView whose image is loaded from the essay server base joined with the entry's image
 * address, and the pager attaches and detaches those same views. Tapping an image copies the
 * tagged entry's title, code, author, page URL, praise and click counts and creator code into a
 * SofaBean. It then opens WorkShopContentActivity with that bean under the SOFA key.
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
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.bean.SofaNewBean;
import com.talvedex.android.ui.activity.WorkShopContentActivity;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class SofaBannerAdapter2 extends PagerAdapter implements View.OnClickListener
{
	private ArrayList<SofaNewBean> beans;
	private ArrayList<ImageView> views = new ArrayList<ImageView>();
	private ImageLoader loader;
	private DisplayImageOptions options;
	private Context context;

	public SofaBannerAdapter2(Context context, ArrayList<SofaNewBean> beans)
	{
		this.beans = beans;
		this.context = context;
		loader = ImageLoader.getInstance();
		options = ImageUtils2.getOptions();
		// beans must be non-null. views is filled once here, so instantiateItem indexes the
		// positions that getCount counts only while beans keeps its size.
		for (SofaNewBean bean : beans)
		{
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			loader.displayImage(ImageUtils2.getFullUrl(bean.getRotateImageAddress(), "http://essay.example/essay/"), imageView, options);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(this);
			imageView.setTag(bean);
			views.add(imageView);
		}
	}

	@Override
	public int getCount()
	{
		return beans == null ? 0 : beans.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// Each page object is the ImageView itself, as returned by instantiateItem.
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
		// The view is added back on every instantiation, so destroyItem must have removed it from
		// the container first.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void onClick(View v)
	{
		SofaNewBean bean = (SofaNewBean)v.getTag();
		Intent intent = new Intent(context, WorkShopContentActivity.class);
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
	}
}
