/*
 * Lists the current user's reading records page by page, with pull-to-refresh at the top and
 * load-more at the bottom. initPush builds a GET request from pagenum, a fixed page size of 20 and
 * the stored user code. PushListLoadTask then fetches the records and decodes the "rows" array
 * into PushBeans. When pagenum is 1, the result replaces kmsgs; any other page is appended to it,
 * and the adapter is handed the combined list. The refresh callbacks only post runnables that
 * receive the activity; pagenum is package-visible state that initPush reads each time it runs.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的阅读记录
 */
public class KuaiBoMyYueduListActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	@AnnotationView(click = "onClick", id = R.id.img_literacy_back)
	private ImageView mTitleBack;
	@AnnotationView(click = "onItemClick", id = R.id.lv_book_shop)
	private ListView lv_push;
	@AnnotationView(id = R.id.ll_noPush)
	private LinearLayout noPush;
	@AnnotationView(id = R.id.tv_name)
	private TextView tv_name;

	private PushListAdapter adapter;
	private com.google.gson.Gson gson;
	/**
	 * Accumulated records across pages; for page 1 this becomes the same list object the adapter
	 * holds.
	 */
	ArrayList<PushBean> kmsgs = new ArrayList<PushBean>();
	/**
	 * Page size sent with every request.
	 */
	private static final int maxnum = 20;
	/**
	 * 1-based page index; the value 1 selects replace rather than append in onPostExecute.
	 */
	int pagenum = 1;
	@AnnotationView(id = R.id.ptrv_pushlist_refresh)
	PullToRefreshView mRefreshView;

	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	private ArrayList<BookBean> bookList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gson = new com.google.gson.Gson();
		// Created up front so onPostExecute can always call setList, even before the list view has
		// an adapter.
		adapter = new PushListAdapter(mBaseActivity);

		setBaseContent(R.layout.activity_kuaibo_pushlist);

	}

	@Override
	public void initViews() {
		hideHeadBar();
		tv_name.setText("暑期活动阅读记录");
		imageLoader = ImageLoader.getInstance();
		// Shared display options used for every row's thumbnail load.
		options = ImageUtils2.getDisplayOptions();

		mRefreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) this);
		mRefreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) this);
		lv_push.setOnItemClickListener(new KuaiBoYueduItemClickListener(this));
	}

	@Override
	public void initData() {
		initPush();
	}

	public void initPush() {
		StringBuilder sb = new StringBuilder();
		// For pagenum 2 the query becomes ?pageNumber=2&pageSize=20&userCode= followed by the
		// stored user code.
		sb.append("http://server.example/portal/fileInfo/getMyFileReadByUserCode.action").append("?pageNumber=")
				.append(pagenum).append("&pageSize=").append(maxnum).append("&userCode=")
				.append(mBaseSpUtils.getString("edu_user_code"));

		PushListLoadTask readTask = new PushListLoadTask();
		readTask.execute(sb.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_literacy_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more is delayed 1000 ms and refresh 500 ms before their runnables run on the
		// refresh view's thread.
		mRefreshView.postDelayed(new YueduLoadMoreRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new YueduRefreshRunnable(this), 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = this.getClass().getSimpleName();
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	class PushListLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String list = null;
			HttpUtil httpUtil = new HttpUtil();
			// Nothing here catches errors; a null or empty body is handled in onPostExecute as no
			// data.
			list = httpUtil.get(params[0]);
			return list;
		}

		@Override
		protected void onPostExecute(String result) {

			ArrayList<PushBean> kuaiboMsgs = new ArrayList<PushBean>();
			// Without a body, kuaiboMsgs stays empty, so neither branch below runs and the current
			// rows remain.
			if (result != null && !"".equals(result)) {
				JSONObject jsons = JsonUtils.toJsonObject(result);
				String list = JsonUtils.getString(jsons, "rows");
				// Gson can return null when "rows" is absent or null, which the next check also
				// covers.
				kuaiboMsgs = gson.fromJson(list, new YueduListTypeToken(this).getType());
			}

			if (kuaiboMsgs != null && !kuaiboMsgs.isEmpty()) {
				// E.g. page 1 with 20 rows shows 20; a following page of 20 is appended to give
				// 40.
				if (pagenum == 1) {
					KuaiBoMyYueduListActivity.this.kmsgs = kuaiboMsgs;
					adapter.setList(kuaiboMsgs);
					lv_push.setAdapter(adapter);
				} else {
					KuaiBoMyYueduListActivity.this.kmsgs.addAll(kuaiboMsgs);
					adapter.setList(KuaiBoMyYueduListActivity.this.kmsgs);
					// Covers a later page arriving when page 1 produced nothing and the adapter
					// was never attached.
					if (lv_push.getAdapter() == null) {
						lv_push.setAdapter(adapter);
					}
				}
			}

		}
	}

	private class PushListAdapter extends BaseAdapter {

		private Context context;

		ArrayList<PushBean> list;

		public PushListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the
		 * list view redraw from it.
		 */
		public void setList(ArrayList<PushBean> list) {
			this.list = list;
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PushListViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new PushListViewHolder();
				convertView = LayoutInflater.from(mBaseActivity).inflate(R.layout.my_yudu_kuaibo_item, null);
				viewHolder.bottom_summary = (TextView) convertView.findViewById(R.id.tv_pushnews_bottom_summary);
				viewHolder.kuaibo_bottomdate = (TextView) convertView.findViewById(R.id.tv_pushnews_kuaibo_bottomdate);
				viewHolder.kuaibo_bottom_inscribe = (TextView) convertView
						.findViewById(R.id.tv_pushnews_kuaibo_bottom_inscribe);
				viewHolder.kuaibo_bottom_img = (ImageView) convertView.findViewById(R.id.iv_pushnews_kuaibo_bottom);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PushListViewHolder) convertView.getTag();
			}

			// createTime must be a decimal long string; Long.parseLong throws
			// NumberFormatException for anything else, including null.
			String time = DateUtils.formatDate(Long.parseLong(list.get(position).getCreateTime()));
			// Falls back to the push summary when the file title is null or empty.
			if (!TextUtils.isEmpty(list.get(position).getFileTitle())) {
				viewHolder.bottom_summary.setText(list.get(position).getFileTitle());
			} else {
				viewHolder.bottom_summary.setText(list.get(position).getPushSummary());
			}

			viewHolder.kuaibo_bottomdate.setText(time);
			viewHolder.kuaibo_bottom_inscribe.setText(list.get(position).getInscribe());
			// The thumbnail path is combined with the portal base address by
			// ImageUtils2.getFullUrl before loading into the row's image view.
			imageLoader.displayImage(ImageUtils2.getFullUrl(list.get(position).getThumbnailUrl(),
					"http://server.example/portal/"), viewHolder.kuaibo_bottom_img, options);

			return convertView;
		}
	}

	/**
	 * Caches one row's child views in its tag so recycled rows skip findViewById.
	 */
	class PushListViewHolder {

		public TextView bottom_summary;
		public TextView kuaibo_bottomdate;
		public TextView kuaibo_bottom_inscribe;
		public ImageView kuaibo_bottom_img;
	}
}
