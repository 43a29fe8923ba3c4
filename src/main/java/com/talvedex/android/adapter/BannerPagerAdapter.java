/*
 * Builds every banner page up front in the constructor, one full-size center-cropped ImageView per
 * book, and keeps them for the life of the adapter. Each image is loaded by the shared ImageLoader
 * from a fixed base address plus the book's polling image path, and the book is stored in the
 * view's tag. The pager only adds and removes these prebuilt views; a tap reads the tag back and
 * opens BookRLActivity with the book under the extra key RLBOOK.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.ui.activity.BookRLActivity;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * Banner of recommended audio books: one page per book showing its banner image; tapping a page
 * opens the book.
 */
public class BannerPagerAdapter extends PagerAdapter implements OnClickListener {

	private Context context;
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

	/**
	 * The page count is fixed here; books the caller adds to the list later get no page.
	 */
	public BannerPagerAdapter(Context context, ArrayList<RLBookBean> books) {
		this.context = context;
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions displayOptions = ImageUtils2.getDisplayOptions();
		for (RLBookBean book : books) {
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage("http://audiobook.example/library/" + book.getPollingImgUrl(),
					iv, displayOptions);
			iv.setTag(book);
			iv.setOnClickListener(this);
			imageViews.add(iv);
		}
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(imageViews.get(position));
		return imageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in imageViews, so the same view is added again when its page comes back.
		container.removeView((View) object);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, BookRLActivity.class);
		intent.putExtra("RLBOOK", (RLBookBean) v.getTag());
		context.startActivity(intent);
	}
}
