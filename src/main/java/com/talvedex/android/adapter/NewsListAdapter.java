/*
 * Flattens server news groups into one list for a ListView and records the last news of each
 * group. setData rebuilds both lists from scratch and notifies. getView recycles push_news_item
 * rows, loads the thumbnail through the shared ImageLoader, and shows the gap mark only on group
 * ends.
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
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * Push news in the groups the server sends them in: one row (the row of NewsAdapter) per news,
 * so that a row's position is the news' index; the gap mark closes each group.
 */
public class NewsListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<NewsBean> news = new ArrayList<NewsBean>();
	/**
	 * Holds the last item of each non-empty group. getView tests membership with contains, so an
	 * item counts as a group end when it equals one of these.
	 */
	private ArrayList<NewsBean> groupEnds = new ArrayList<NewsBean>();
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public NewsListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = ImageUtils2.getDisplayOptions();
	}

	/** Shows the news of the given groups, in order. */
	public void setData(ArrayList<ArrayList<NewsBean>> groups) {
		news = new ArrayList<NewsBean>();
		groupEnds = new ArrayList<NewsBean>();
		for (ArrayList<NewsBean> group : groups) {
			news.addAll(group);
			// Empty groups add no news and no end mark: groups [a,b], [], [c] give rows a, b, c,
			// with marks after b and c.
			if (!group.isEmpty()) {
				groupEnds.add(group.get(group.size() - 1));
			}
		}
		notifyDataSetChanged();
	}

	public void setList(ArrayList<ArrayList<NewsBean>> groups) {
		setData(groups);
	}

	@Override
	public int getCount() {
		return news.size();
	}

	@Override
	public Object getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.push_news_item, parent, false);
		NewsBean item = news.get(position);
		// The thumbnail path is resolved against the news server base by ImageUtils2 and shown
		// with the display options taken once in the constructor.
		imageLoader.displayImage(ImageUtils2.getImageUrl(item.getThumbnailUrl(),
				"http://news.example/paxy_oa/"),
				(ImageView) view.findViewById(R.id.iv_pushnews_item_img), displayOptions);
		TextView title = (TextView) view.findViewById(R.id.tv_pushnews_item_title);
		title.setText(item.getNewsTitle());
		// An examine value of 2 paints the title red. Every other value gets dark grey, which also
		// resets a recycled row.
		title.setTextColor(item.getExamine() == 2 ? 0xffff0000 : 0xff222222);
		((TextView) view.findViewById(R.id.tv_pushnews_item_newsSummary)).setText(item.getNewsSummary());
		((TextView) view.findViewById(R.id.tv_pushnews_item_inscribe)).setText(item.getInscribe());
		((TextView) view.findViewById(R.id.tv_pushnews_item_publishtime))
				.setText(DateUtils.formatDate(Long.parseLong(item.getPublishTime())));
		view.findViewById(R.id.iv_pushnews_item_kong).setVisibility(groupEnds.contains(item) ? View.VISIBLE : View.GONE);
		return view;
	}
}
