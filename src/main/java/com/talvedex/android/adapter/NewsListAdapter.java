package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * Push news in the groups the server sends them in: one row per group, holding one news item
 * (the row of NewsAdapter) per news of the group.
 */
public class NewsListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ArrayList<NewsBean>> groups;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public NewsListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = ImageUtils2.getDisplayOptions();
	}

	/** Shows the given groups (the list itself is kept, not a copy). */
	public void setData(ArrayList<ArrayList<NewsBean>> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	public void setList(ArrayList<ArrayList<NewsBean>> groups) {
		setData(groups);
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
		}
		row.removeAllViews();
		ArrayList<NewsBean> group = groups.get(position);
		for (int i = 0; i < group.size(); i++) {
			row.addView(newsView(group.get(i), row, i == group.size() - 1));
		}
		return row;
	}

	// One news item; the gap mark (iv_pushnews_item_kong) closes the group.
	private View newsView(NewsBean news, ViewGroup parent, boolean last) {
		View view = inflater.inflate(R.layout.push_news_item, parent, false);
		imageLoader.displayImage(ImageUtils2.getImageUrl(news.getThumbnailUrl(),
				"http://news.example/paxy_oa/"),
				(ImageView) view.findViewById(R.id.iv_pushnews_item_img), displayOptions);
		TextView title = (TextView) view.findViewById(R.id.tv_pushnews_item_title);
		title.setText(news.getNewsTitle());
		if (news.getExamine() == 2) {
			title.setTextColor(0xffff0000);
		}
		((TextView) view.findViewById(R.id.tv_pushnews_item_newsSummary)).setText(news.getNewsSummary());
		((TextView) view.findViewById(R.id.tv_pushnews_item_inscribe)).setText(news.getInscribe());
		((TextView) view.findViewById(R.id.tv_pushnews_item_publishtime))
				.setText(DateUtils.formatDate(Long.parseLong(news.getPublishTime())));
		view.findViewById(R.id.iv_pushnews_item_kong).setVisibility(last ? View.VISIBLE : View.GONE);
		return view;
	}
}
