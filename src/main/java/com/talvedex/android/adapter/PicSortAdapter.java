/*
 * Shows card categories as rows with a name, a count and up to four thumbnail slots, filled from
 * the first cards of each category. setCardSorts replaces the category list and redraws, and
 * getView reuses rows through a tag-stored holder. Thumbnail URLs are resolved against a fixed
 * base by CommonUtils and loaded asynchronously by the shared image loader, using options from
 * ImageUtils2. Each size case sets the visibility of every slot, because a recycled row may still
 * carry the state of a category with a different number of cards.
 */
package com.talvedex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.CardBean;
import com.talvedex.android.bean.CardClassBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.ImageUtils2;

import java.util.List;

public class PicSortAdapter extends BaseAdapter {
	
	Activity activity;
	List<CardClassBean> cardSorts;
	
	ImageLoader imageLoader;
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	/**
	 * The activity serves as the context for inflating rows.
	 */
	public PicSortAdapter(Activity activity){
		this.activity = activity;

		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageUtils2.getDisplayOptions();
	}
	
	public void setCardSorts(List<CardClassBean> cardSorts){
		this.cardSorts = cardSorts;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cardSorts == null ? 0 : cardSorts.size();
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list yields null rather than an element.
		return cardSorts == null || cardSorts.size() == 0 ? null : cardSorts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			// The row is inflated without a parent, so layout parameters declared on the root
			// element of the item layout are dropped and the list supplies defaults.
			convertView = LayoutInflater.from(activity).inflate(R.layout.pic_sort_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_pic_sort_item_sortname);
			holder.count = (TextView) convertView.findViewById(R.id.tv_pic_sort_item_count);
			holder.image0 = (ImageView) convertView.findViewById(R.id.iv_pic_sort_item_img0);
			holder.image1 = (ImageView) convertView.findViewById(R.id.iv_pic_sort_item_img1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.iv_pic_sort_item_img2);
			holder.image3 = (ImageView) convertView.findViewById(R.id.iv_pic_sort_item_img3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The category's card list decides how many thumbnail slots are shown, and it must not be
		// null for the size checks below.
		List<CardBean> cardList = cardSorts.get(position).getCardList();
		holder.name.setText(cardSorts.get(position).getCategoryName());
		holder.count.setText(cardSorts.get(position).getCardCount());
		
		// Five or more cards still show only the first four. For example, a category of 7 cards
		// fills slots 0 to 3 with cards 0 to 3.
		if(cardList.size() >= 4){
			holder.image0.setVisibility(View.VISIBLE);
			holder.image1.setVisibility(View.VISIBLE);
			holder.image2.setVisibility(View.VISIBLE);
			holder.image3.setVisibility(View.VISIBLE);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(0).getThumbUrl(), "http://look.cardhost.example/card/"),
					holder.image0, displayOptions);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(1).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image1, displayOptions);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(2).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image2, displayOptions);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(3).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image3, displayOptions);
		} else if(cardList.size() == 3){
			
			holder.image0.setVisibility(View.VISIBLE);
			holder.image1.setVisibility(View.VISIBLE);
			holder.image2.setVisibility(View.VISIBLE);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(0).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image0, displayOptions);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(1).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image1, displayOptions);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(2).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image2, displayOptions);
			// Slot 3 is made invisible rather than gone, so it keeps its space in the row while no
			// image is loaded into it.
			holder.image3.setVisibility(View.INVISIBLE);
			
		} else if(cardList.size() == 2){
			holder.image0.setVisibility(View.VISIBLE);
			holder.image1.setVisibility(View.VISIBLE);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(0).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image0, displayOptions);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(1).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image1, displayOptions);
			// With 2 cards the last two slots are hidden, so a recycled row that showed four
			// thumbnails drops the extra ones.
			holder.image2.setVisibility(View.INVISIBLE);
			holder.image3.setVisibility(View.INVISIBLE);
		} else if(cardList.size() == 1){
			holder.image0.setVisibility(View.VISIBLE);
			imageLoader.displayImage(CommonUtils.resolveUrl(cardList.get(0).getThumbUrl(), "http://look.cardhost.example/card/"), 
					holder.image0, displayOptions);
			holder.image1.setVisibility(View.INVISIBLE);
			holder.image2.setVisibility(View.INVISIBLE);
			holder.image3.setVisibility(View.INVISIBLE);
		}
		
		// An empty category loads no images and hides all four slots. Any bitmaps left over from a
		// recycled row stay set but are not visible.
		if(cardList.size() == 0){
			holder.image0.setVisibility(View.INVISIBLE);
			holder.image1.setVisibility(View.INVISIBLE);
			holder.image2.setVisibility(View.INVISIBLE);
			holder.image3.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter. One holder is attached to each inflated
	 * row as its tag.
	 */
	static class ViewHolder{ 
		TextView name,count;	//名片夹分类名字
		ImageView image0, image1, image2, image3;
	}
}
