/*
 * Shows a feed of pushed items under a horizontal tab bar, with pull-to-refresh paging. initViews
 * builds the tabs and sends the user to login (request code 8) when the stored user code or
 * password is empty. initData then reads the stored tags and, depending on flag, fetches either a
 * flat page of PushBean items shown by KuaiBoAdapter or grouped NewsBean pages shown by
 * NewsListAdapter. Both feeds share lvKuaiBo and pageNum, and their tasks replace the shown list
 * on page 1 and append on later pages. initData also sets the write button's visibility from the
 * stored role and fetches the organisation type tag.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.talvedex.android.adapter.NewsListAdapter;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.bean.PushNewsCategoryBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.KuaiBoPushWriteActivity;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.views.ColumnHorizontalScrollView;
import com.talvedex.android.views.PullToRefreshView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and pull-to-refresh listener, so initViews wires the refresh view to this
 * instance.
 */
public class TempPushNewsFragment extends BaseFragment implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	@AnnotationView(id = R.id.chsv_pushnews_menu)
	private ColumnHorizontalScrollView		chsvMenu;
	@AnnotationView(id = R.id.iv_pushnews_shade_left)
	private ImageView						ivShadeLeft;
	@AnnotationView(id = R.id.ll_pushnews_menu)
	LinearLayout							llMenu;
	@AnnotationView(id = R.id.iv_pushnews_shade_right)
	private ImageView						ivShadeRight;
	@AnnotationView(id = R.id.ll_pushnews_more_menus)
	private LinearLayout					llMoreMenus;

	@AnnotationView(id = R.id.lv_pushnews_kuaibo)
	private ListView						lvKuaiBo;
	@AnnotationView(id = R.id.ptrv_pushnews_refresh)
	PullToRefreshView						ptrvRefresh;
	@AnnotationView(id = R.id.rl_pushnews_indicater)
	private RelativeLayout					rlIndecater;

	/**
	 * Page size sent as pageSize on every flat-feed request, 20 items per page.
	 */
	private static final int				maxNum	= 20;

	/**
	 * Tab labels, rebuilt from mMenuTabList by initMenuData in the same order, so index i here is
	 * the text of tab view i.
	 */
	private List<String>					mMenuList			= new ArrayList<String>();

	private NewsListAdapter					mPushnewsListAdatper;

	@AnnotationView(click = "onClick", id = R.id.rl_temp_kuaibo_pushnews_addtitle)
	private RelativeLayout					rlWriteTitle;

	private ImageLoader								imageLoader;
	private DisplayImageOptions								imageOptions;
	private Gson							gson;
	private KuaiBoAdapter					mKuaiBoAdapter;

	/**
	 * Every flat-feed item loaded so far; page 1 replaces it and later pages are appended to it.
	 */
	ArrayList<PushBean>				kmsgs				= new ArrayList<PushBean>();

	/**
	 * Last group of the most recent grouped response; its last item's publish time becomes
	 * endTime.
	 */
	ArrayList<NewsBean>				mKuaiBoNewsBeanList	= new ArrayList<NewsBean>();
	private List<PushNewsCategoryBean>		mMenuTabList		= new ArrayList<PushNewsCategoryBean>();

	/**
	 * All grouped news loaded so far, one inner list per group, handed to NewsListAdapter.
	 */
	private ArrayList<ArrayList<NewsBean>>	newsList	= new ArrayList<ArrayList<NewsBean>>();

	/**
	 * Chooses which feed initData loads: true for the flat PushBean feed, false for the grouped
	 * news feed.
	 */
	boolean									flag				= true;

	int										tabPosition			= 0;

	/**
	 * 1-based page counter; 1 means replace the shown list, higher values append to it.
	 */
	int										pageNum				= 1;

	private String							mTags				= "";

	/**
	 * Paging cursor for the grouped feed: empty asks for the first page, otherwise it holds the
	 * publish time of the last item received.
	 */
	String									endTime				= "";

	/**
	 * Sent as newsCa on grouped-feed requests.
	 */
	int										code				= 1;
	/**
	 * Index of the highlighted tab; initTabMenu marks the view with this index as selected.
	 */
	private int								menuSelectIndex		= 0;
	private int								screenWidth			= 0;
	private List<ClasslBean>				classs				= new ArrayList<ClasslBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The Gson instance is created here because the task results are parsed with it.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		gson = new Gson();
		setBaseContent(R.layout.fragment_temp);
		return v;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, R.string.title_allPush, R.drawable.right_people_black);
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		// Screen width is read before initMenu because the scroll view setup and tab centring use
		// it.
		screenWidth = CommonUtils.getScreenWidth(mActivity);
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageUtils2.getDisplayOptions();
		ptrvRefresh.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) TempPushNewsFragment.this);
		ptrvRefresh.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) TempPushNewsFragment.this);
		initMenu();
		// Login is required when either stored credential is empty; the outcome arrives in
		// onActivityResult under request code 8.
		if ("".equals(mSpUtils.getString("edu_user_code")) || "".equals(mSpUtils.getString("XMPP_PASS_WORD"))) {
			Intent i = new Intent(mActivity, LoginActivity.class);
			i.putExtra("push", true);
			i.putExtra("tag", 1);
			i.putExtra("CanJump", true);
			this.startActivityForResult(i, 8);
		}
	}

	@Override
	public void initData() {
		// Tags are re-read on every call so a reload after login uses the current value.
		mTags = mSpUtils.getString("PUSHTAGS");

		LogUtils.log(getClass().getSimpleName() + "中", mTags);
		if (flag) {
			showPushNewsKuaoBo();
		} else {
			// Only the first page clears the cursor, so a later page continues after the last
			// publish time received.
			if(pageNum==1){
				endTime = "";
			}
			showPushNewsOther();
		}
		LogUtils.log("tags_string10的内容", mSpUtils.getString("tags_string10"));
		if (!TextUtils.isEmpty(mSpUtils.getString("roleCode"))) {
			if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))) {
				int rolecode;
				// roleCode must be a decimal integer string, as parseInt throws on anything else.
				rolecode = Integer.parseInt(mSpUtils.getString("roleCode"));
				// 教职工投稿权限限制
				if (rolecode >= 1 && rolecode < 9) {
					// Roles 1 to 7 show the write button, and role 8 shows it only when
					// tags_string10 is stored; for example, role 8 with an empty tags_string10
					// hides it, while roles outside 1 to 8 leave its visibility unchanged.
					if(rolecode==8&&TextUtils.isEmpty(mSpUtils.getString("tags_string10"))){
						rlWriteTitle.setVisibility(View.GONE);
					}else{
						rlWriteTitle.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// The organisation type tag is fetched only when a user code is stored, and UserTagTask
		// saves it.
		if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))) {
			new UserTagTask()
					.execute("http://news.example/paxy_oa//userInfo/getUserTag?orgCode=" + mSpUtils.getString("orgCode"));
		}
	}

	private void initMenu() {
		initMenuData();
		initTabMenu();
	}

	/** 初始化频道列表栏目数据 */
	private void initMenuData() {
		// Both lists are cleared first, so calling this again does not duplicate tabs.
		mMenuTabList.clear();
		mMenuList.clear();
		mMenuTabList.add(new PushNewsCategoryBean("安全快播", "0"));
		mMenuTabList.add(new PushNewsCategoryBean("校园动态", "1"));
		mMenuTabList.add(new PushNewsCategoryBean("小鬼当家", "2"));
		mMenuTabList.add(new PushNewsCategoryBean("人民系热文", "3"));

		if (null == mMenuTabList) {
			return;
		}

		for (PushNewsCategoryBean listChannel : mMenuTabList) {
			mMenuList.add(listChannel.getCategoryName());
		}
	}

	private void initTabMenu() {
		// Existing tab views are removed so the bar is rebuilt rather than appended to.
		llMenu.removeAllViews();
		chsvMenu.setParam(mActivity, screenWidth, llMenu, ivShadeLeft, ivShadeRight, llMoreMenus, rlIndecater);

		int count = mMenuList.size();

		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView columnTextView = new TextView(mActivity);

			columnTextView.setTextAppearance(mActivity, R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(15, 5, 15, 5);
			// The view id equals the tab index, so a click handler can recover the index from
			// getId.
			columnTextView.setId(i);
			columnTextView.setText(mMenuList.get(i));
			columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			if (menuSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new PushNewsTabClickListener(this));
			// Adding at index i keeps the child order equal to the label order.
			llMenu.addView(columnTextView, i, params);
		}

	}

	protected void selectMenuTab(int position) {
		menuSelectIndex = position;
		for (int i = 0; i < llMenu.getChildCount(); i++) {
			View checkView = llMenu.getChildAt(position);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			// The scroll target puts the tab's centre at the screen centre: a tab at left 300 with
			// width 100 on a 720-wide screen gives 300 + 50 - 360 = -10.
			int i2 = l + k / 2 - screenWidth / 2;
			chsvMenu.smoothScrollTo(i2, 0);
		}
		// 判断是否选中
		for (int j = 0; j < llMenu.getChildCount(); j++) {
			View checkView = llMenu.getChildAt(j);
			boolean ischeck;
			if (j == position) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			// Only the child at position ends up selected.
			checkView.setSelected(ischeck);
		}
	}

	/** 快播网络请求 */
	final void showPushNewsKuaoBo() {
		lvKuaiBo.setVisibility(View.GONE);
		lvKuaiBo.setVisibility(View.VISIBLE);
		// A new adapter is made on each call; earlier pages survive in kmsgs, which the task hands
		// to it.
		mKuaiBoAdapter = new KuaiBoAdapter();
		StringBuilder url = new StringBuilder();
		url.append("http://news.example/paxy_oa/fileInfo/getFrontBatchFileListToInterface.action");
		// 拼接参数
		url.append("?tags=").append(URLEncoder.encode(mTags)).append("&pageNumber=").append(pageNum)
				.append("&pageSize=").append(maxNum).append("&userCode=").append(mSpUtils.getString("edu_user_code"))
				.append("&roleCode=").append(mSpUtils.getString("roleCode")).append("&orgCode=").append(mSpUtils.getString("orgCode"));
		// Tags are URL-encoded; the request runs in the background, and KuaiBoTask fills the list
		// later on the UI thread.
		new KuaiBoTask().execute(url.toString());
		LogUtils.log("TempPushNewsFragment获取快播请求", "http://news.example/paxy_oa/"
				+ "fileInfo/getFrontBatchFileListToInterface.action"
				+ "?tags=" + mTags + "&pageNumber=" + pageNum + "&pageSize=" + maxNum + "&userCode="
				+ mSpUtils.getString("edu_user_code") + "&roleCode=" + mSpUtils.getString("roleCode") + "&orgCode="
				+ mSpUtils.getString("orgCode"));
		Log.e("TempPushNewsFragment获取快播请求", "http://news.example/paxy_oa/"
				+ "fileInfo/getFrontBatchFileListToInterface.action"
				+ "?tags=" + mTags + "&pageNumber=" + pageNum + "&pageSize=" + maxNum + "&userCode="
				+ mSpUtils.getString("edu_user_code") + "&roleCode=" + mSpUtils.getString("roleCode") + "&orgCode="
				+ mSpUtils.getString("orgCode"));
		lvKuaiBo.setOnItemClickListener(new KuaiboMsgItemClickListener(this));
	}

	/* 获取其他标签新闻数据 */
	final void showPushNewsOther() {
		lvKuaiBo.setVisibility(View.GONE);
		lvKuaiBo.setVisibility(View.VISIBLE);
		// A new adapter is made on each call; earlier pages survive in newsList.
		mPushnewsListAdatper = new NewsListAdapter(mActivity);
		getOtherData();
		lvKuaiBo.setOnItemClickListener(new PushNewsItemClickListener(this));
	}

	private void getOtherData() {
		// tags is sent empty here, and endTime carries the paging cursor left by the previous
		// response.
		new NewsListTask()
				.execute("http://news.example/paxy_oa/" + "newsInfo/getMorePushNewsListToInterface.action?ismore=1" + "&newsCa="
						+ code + "&tags=" + "&endTime=" + endTime);
		LogUtils.log("TempPushNews获取其他新闻",
				"http://news.example/paxy_oa/" + "newsInfo/getMorePushNewsListToInterface.action?ismore=1" + "&newsCa="
						+ code + "&tags=" + "&endTime=" + endTime);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The refresh work runs on the UI thread after 500 ms.
		ptrvRefresh.postDelayed(new PushNewsRefreshTask(this), 500);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The load-more work runs on the UI thread after 1000 ms.
		ptrvRefresh.postDelayed(new PushNewsLoadMoreTask(this), 1000);
	}

	/**
	 * Loads one page of the flat feed: it fetches on a background thread, then parses the JSON
	 * array into PushBean items on the UI thread.
	 */
	class KuaiBoTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			LogUtils.log(getClass().getSimpleName() + "请求参数：" + params[0]);
			return httpUtil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			LogUtils.log(getClass().getSimpleName() + "网络数据为：" + result);
			ArrayList<PushBean> list = new ArrayList<PushBean>();
			// A null or empty response leaves list empty, so the shown items stay unchanged.
			if (null != result && !"".equals(result)) {
				list = gson.fromJson(result, new KuaiboMsgListTypeToken(this).getType());
			}
			if (list != null && !list.isEmpty()) {
				if (pageNum != 1) {
					kmsgs.addAll(list);
					mKuaiBoAdapter.setList(kmsgs);
					lvKuaiBo.setAdapter(mKuaiBoAdapter);
					// Scrolls to the first newly added row: 20 rows held before plus 20 new gives
					// 40 - 20 = 20.
					lvKuaiBo.setSelection(kmsgs.size() - list.size());
				} else {
					// Page 1 swaps in the parsed list itself, dropping any earlier pages.
					kmsgs = list;
					mKuaiBoAdapter.setList(kmsgs);
					lvKuaiBo.setAdapter(mKuaiBoAdapter);
				}
			}
		}

	}

	/**
	 * Loads one page of the grouped feed, where the response is a JSON array of arrays of
	 * NewsBean.
	 */
	class NewsListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			return httpUtil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<ArrayList<NewsBean>> list = new ArrayList<ArrayList<NewsBean>>();
			// The literal texts null and [] count as no data, just like an empty response.
			if (null != result && !TextUtils.isEmpty(result) && !result.equals("null") && !result.equals("[]")) {
				list = gson.fromJson(result, new PushNewsNestedListTypeToken(this).getType());
				mKuaiBoNewsBeanList = list.get(list.size() - 1);
				endTime = mKuaiBoNewsBeanList.get(mKuaiBoNewsBeanList.size() - 1).getPublishTime();
			}

			// With no data, the adapter and the list stay as they were.
			if (!list.isEmpty() && list != null) {
				if (pageNum > 1) {
					newsList.addAll(list);
					mPushnewsListAdatper.setList(newsList);
					lvKuaiBo.setAdapter(mPushnewsListAdatper);
					// The selection counts groups, not items, so it lands on the first new group.
					lvKuaiBo.setSelection(newsList.size() - list.size());
				} else {
					newsList = list;
					mPushnewsListAdatper.setList(newsList);
					lvKuaiBo.setAdapter(mPushnewsListAdatper);
				}
			}
		}

	}

	/**
	 * Binds PushBean items to item_pushnews_kuaibo rows; the data comes in through setList.
	 */
	private class KuaiBoAdapter extends BaseAdapter {

		ArrayList<PushBean> list;

		public KuaiBoAdapter() {

		}

		public void setList(ArrayList<PushBean> kmsgs) {
			this.list = kmsgs;
			// notifyDataSetChanged makes the ListView re-read the count and rows after the list
			// reference changes.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Returns zero rows until setList has been called.
			return null == list ? 0 : list.size();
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

			ViewHolder holder = null;
			// A row is inflated only when no recycled view is offered; recycled rows reuse the
			// holder kept in their tag.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pushnews_kuaibo, null);
				holder.tvItemKuaiBoSummary = (TextView) convertView
						.findViewById(R.id.tv_item_pushnews_kuaibo_summary);
				holder.tvItemKuaiBoDate = (TextView) convertView.findViewById(R.id.tv_item_pushnews_kuaibo_date);
				holder.tvItemKuaiBoInscribe = (TextView) convertView.findViewById(R.id.tv_item_pushnews_kuaibo_inscribe);
				holder.ivItemKuaiBoImg = (ImageView) convertView.findViewById(R.id.iv_item_pushnews_kuaibo_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// createTime must be a numeric string, since Long.parseLong throws otherwise.
			String date = DateUtils.formatDate(Long.parseLong(list.get(position).getCreateTime()));

			// Shows the file title when present, otherwise the push summary.
			if (!TextUtils.isEmpty(list.get(position).getFileTitle())) {
				holder.tvItemKuaiBoSummary.setText(list.get(position).getFileTitle());
			} else {
				holder.tvItemKuaiBoSummary.setText(list.get(position).getPushSummary());
			}
			holder.tvItemKuaiBoDate.setText(date);
			holder.tvItemKuaiBoInscribe.setText(list.get(position).getInscribe());
			// ImageUtils2.getImageUrl combines the thumbnail path with the server base, and the
			// image loader fills the row image asynchronously.
			imageLoader.displayImage(
					ImageUtils2.getImageUrl(list.get(position).getThumbnailUrl(), "http://news.example/paxy_oa/"),
					holder.ivItemKuaiBoImg, imageOptions);

			return convertView;
		}

	}

	/**
	 * Caches a row's child views so getView skips findViewById on recycled rows.
	 */
	class ViewHolder {
		public TextView tvItemKuaiBoSummary;
		public TextView tvItemKuaiBoDate;
		public TextView tvItemKuaiBoInscribe;
		public ImageView ivItemKuaiBoImg;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				// A login extra of 5 marks success and triggers a full reload; any other value or
				// missing data leaves the screen as it is.
				boolean b = data.getIntExtra("login", 0) == 5;
				if (b) {
					initData();
				}
			}
		}
		// The superclass is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fetches the user's organisation info and saves its orgTypeCode under ORGTAG.
	 */
	class UserTagTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			return httpUtil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			LogUtils.log("TempPushNewsFragment中getTagTask", result);
			// An empty response or [] is skipped, so a previously stored ORGTAG is kept.
			if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
				int tag = JsonUtils.getInt(JsonUtils.parseObject(result), "orgTypeCode");
				mSpUtils.putInt("ORGTAG", tag);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_temp_kuaibo_pushnews_addtitle:
				// write
				Intent intent = new Intent(mActivity, KuaiBoPushWriteActivity.class);
				// Every open from this button passes WriteFlag false to the write activity.
				intent.putExtra("WriteFlag", false);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

}
