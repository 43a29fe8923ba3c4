/*
 * Lists news entries. setNews swaps in a list and redraws, and getView fills a recycled row with
 * thumbnail, title, summary, inscription and formatted publish time. The thumbnail URL is resolved
 * against a fixed base and loaded asynchronously by the shared image loader, using options from
 * ImageUtils2. Default title colors and the trailing icon's default visibility are captured when a
 * row is first inflated, so a recycled row can be put back to that look after being changed for
 * another item.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.ImageUtils2;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	
	Context context;
	LayoutInflater inflater;
	List<NewsBean> newsList;
	
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	ImageLoader imageLoader;
	
	public NewsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageUtils2.getDisplayOptions();
	}

	public void setNews(List<NewsBean> newsList){
		this.newsList = newsList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list and an empty list both give null here.
		return newsList == null || newsList.size() == 0 ? null : newsList.get(position);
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
			convertView = inflater.inflate(R.layout.push_news_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_pushnews_item_img);
			holder.emptyIcon = (ImageView) convertView.findViewById(R.id.iv_pushnews_item_kong);
			// Remembered from the freshly inflated layout, so the icon can be returned to its
			// layout default on every row except the last.
			holder.emptyIconVisibility = holder.emptyIcon.getVisibility();
			holder.title = (TextView) convertView.findViewById(R.id.tv_pushnews_item_title);
			holder.titleColors = holder.title.getTextColors();
			holder.summary = (TextView) convertView.findViewById(R.id.tv_pushnews_item_newsSummary);
			holder.inscribe = (TextView) convertView.findViewById(R.id.tv_pushnews_item_inscribe);
			holder.publishTime = (TextView) convertView.findViewById(R.id.tv_pushnews_item_publishtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		imageLoader.displayImage(ImageUtils2.resolveImageUrl(newsList.get(position).getThumbnailUrl(), 
				"http://oa.portal.example/oa/"),
				holder.image, displayOptions);
		
		holder.title.setText(newsList.get(position).getNewsTitle());
		// An examine value of 2 turns the title red. Any other value restores the saved colors,
		// which a reused row needs after it has shown a red title.
		if(newsList.get(position).getExamine() == 2){
			holder.title.setTextColor(0xffff0000);
		} else {
			holder.title.setTextColor(holder.titleColors);
		}
		holder.summary.setText(newsList.get(position).getNewsSummary());
		holder.inscribe.setText(newsList.get(position).getInscribe());
		
		// The publish time string is parsed as a long before formatting, so a null or non-numeric
		// value throws here.
		String time = DateUtils.formatDate(Long.parseLong(newsList.get(position).getPublishTime()));
		holder.publishTime.setText(time);
		
		if(position == newsList.size() - 1){
			holder.emptyIcon.setVisibility(View.VISIBLE);
		} else {
			holder.emptyIcon.setVisibility(holder.emptyIconVisibility);
		}
		
		return convertView;
	}

	class ViewHolder{
		public ImageView image,emptyIcon;
		public TextView title,summary,inscribe,publishTime;
		public ColorStateList titleColors;
		public int emptyIconVisibility;
	}
}
