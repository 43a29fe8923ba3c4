/*
 * Shows one news channel: an auto-switching image carousel with dot indicators, added as the
 * header of an article list wrapped in a pull-to-refresh view. onCreate takes the channel bean
 * that NewsContainerFragment put in the arguments and loads cached articles for its section id
 * from ArticleDao. initDataNews and initDataImage build query URLs for the channel and hand them
 * to NewsListTask and ImageListTask. handlerImageResult turns the image JSON into HomeImage items
 * and rebuilds one dot per image. Becoming visible starts an ImageSwitchThread and sends
 * STARTSWITCH to the handler; becoming hidden sends STOPSWITCH.
 */
package com.talvedex.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.ArticleAdapter;
import com.talvedex.android.adapter.ImagePagerAdapter;
import com.talvedex.android.bean.NewsChannelBean;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.databean.HomeImage;
import com.talvedex.android.db.ArticleDao;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.ui.activity.ArticlesImageActivity;
import com.talvedex.android.ui.activity.NewsDetailActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
		OnHeaderRefreshListener, OnFooterRefreshListener {

	RelativeLayout galleryLayout;
	ImagePagerAdapter mPagerAdapter;

	protected static final int SWITCHIMAGE = 100;

	ViewPager mViewPager;

	@AnnotationView(id = R.id.image_title)
	TextView image_title;

	/**
	 * Holds one kept view at child 0 followed by one dot per image, so the dot for image i is
	 * child i + 1.
	 */
	private LinearLayout layout_indicator;
	// 准备图片
	ArrayList<HomeImage> imagelist = new ArrayList<HomeImage>();

	@AnnotationView(id = R.id.refresh_listView)
	PullToRefreshView refresh_listView;

	@AnnotationView(id = R.id.newsList_lv, itemClick = "onItemClick")
	private ListView newsListLv;

	NewsChannelBean mChannelBean;
	ArrayList<ArticleBean> articleList;
	ArticleDao articleDB;

	public static final String ARTICLE_BEAN_FROM_NEWS = "ARTICLE_BEAN_FROM_NEWS";

	@SuppressLint("HandlerLeak")
	Handler handler = new NewsHandler(this);

	// 是否需要轮换图片
	boolean needSwitch = true;

	ArticleAdapter articleAdapter;

	/**
	 * Number of carousel images, set by handlerImageResult.
	 */
	int count;

	private static final int STARTSWITCH = 300;
	private static final int STOPSWITCH = 200;

	public static final int NEWSREQUES = 0x37;// 界面跳转
	public static final int SETARTICLELIST = 0x37;
	/**
	 * Static, so one page number is shared by every NewsFragment instance; MaxNum, also static, is
	 * the number of rows per request.
	 */
	static int pageNum = 1;
	private static int MaxNum = 20;

	/**
	 * Index of the carousel page whose dot is currently selected.
	 */
	int current;

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	int i = 0;

	@Override
	public void onPageSelected(int position) {
		// Dots sit one child after their image index. Going from page 0 to page 2 selects child 3,
		// clears child 1, then stores 2 as current.
		layout_indicator.getChildAt(position + 1).setSelected(true);
		layout_indicator.getChildAt(current + 1).setSelected(false);
		current = position;
		image_title.setText(imagelist.get(position).getImagetTitle());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			// Each call with true starts a new ImageSwitchThread.
			new Thread(new ImageSwitchThread(this)).start();
			handler.sendEmptyMessage(STARTSWITCH);
		} else {
			handler.sendEmptyMessage(STOPSWITCH);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments that hold the channel bean under
		// CHANNEL_BEAN_FROM_NEWS_CONTAINER, as NewsContainerFragment.initFragment does.
		mChannelBean = (NewsChannelBean) this.getArguments().getSerializable(
				NewsContainerFragment.CHANNEL_BEAN_FROM_NEWS_CONTAINER);
		articleDB = ArticleDao.getInstance(mActivity);
		// Cached articles for this section; onItemClick indexes into this list.
		articleList = articleDB.getArticles(mChannelBean.getSECTIONID());
	}

	/**
	 * Requests page pageNum of MaxNum articles for this channel's section.
	 */
	final void initDataNews() {
		// For page 1 and section 8, this gives "?page=1&rows=20&sectionId=8".
		String sectionId = "?page=" + pageNum + "&rows=" + MaxNum
				+ "&sectionId=" + mChannelBean.getSECTIONID();
		new NewsListTask(this).execute("http://cms.example/cms//articlemanager/getArticlesToInterface" + sectionId);
	}

	final void initDataImage() {

		// Only the section id is sent; the image request has no paging.
		String sectionId = "?sectionId=" + mChannelBean.getSECTIONID();

		new ImageListTask(this).execute("http://cms.example/cms//articlemanager/getRecommendArticleImagesToInterface.action"
				+ sectionId);
	}

	/**
	 * Returns null, leaving imagelist and the dots untouched, when "result" is empty or parsing
	 * throws JSONException. A missing or non-array "result" key also throws, so it gives null as
	 * well.
	 */
	public ArrayList<HomeImage> handlerImageResult(String resultStr) {

		ArrayList<HomeImage> newList = new ArrayList<HomeImage>();

		JSONObject json = JsonUtils.parseObject(resultStr);

		try {
			JSONArray info = json.getJSONArray("result");

			if (info == null || info.length() == 0) {
				return null;
			}

			for (int i = 0; i < info.length(); i++) {

				JSONObject InfoJson = info.getJSONObject(i);

				HomeImage message = new HomeImage();

				message.setImageId(JsonUtils.getLongValue(InfoJson,
						"ARTICLEID"));
				message.setImagetTitle(JsonUtils.getStringValue(InfoJson,
						"ARTICLENAME"));
				// 图片
				String imageURL = JsonUtils.getStringValue(InfoJson,
						"IMAGEPATH");

				String imgURL = CommonUtils.resolveUrl(imageURL,
						"http://cms.example/cms/");

				message.setImageUrl(imgURL);
				// 新闻跳转
				message.setImageLink(JsonUtils.getStringValue(InfoJson,
						"ARTICLEPATH"));
				// The link first set from the raw ARTICLEPATH is replaced below by the same path
				// resolved against the CMS base, so the item keeps the resolved form.
				String ArticleLink = JsonUtils.getStringValue(InfoJson,
						"ARTICLEPATH");

				String jumpLink = CommonUtils.resolveUrl(ArticleLink,
						"http://cms.example/cms/");

				message.setImageLink(jumpLink);
				int bookId = JsonUtils.getIntValue(InfoJson,
						"TYPEID");

				message.setPublishTime(bookId);
				String jumpPath = JsonUtils.getStringValue(InfoJson,
						"JUMPPATH");
				message.setJumpPath(jumpPath);
				newList.add(message);

			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		// The new list replaces imagelist only after a full parse, so a failed parse keeps the
		// previous images.
		imagelist = newList;
		// The dot row is then rebuilt: removeViews keeps child 0 and drops every old dot, and one
		// dot is added per image, so 4 images leave 5 children.
		count = newList.size();

		// 需要重新刷新层次，图片后添加小点(index+1)

		layout_indicator.removeViews(1, layout_indicator.getChildCount() - 1);

		for (int i = 0; i < count; i++) {

			ImageView view = new ImageView(mActivity);

			view.setImageResource(R.drawable.indicator);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param.leftMargin = 10;
			param.rightMargin = 10;
			param.bottomMargin = 5;
			param.topMargin = 5;
			layout_indicator.addView(view, param);
			// The first dot starts selected to match carousel page 0.
			if (i == 0)
				view.setSelected(true);
		}

		return imagelist;

	}

	@Override
	public void initData() {
		// do nothing
	}

	@Override
	public void initViews() {

		hideHeadBar();

		// 初始化gallery
		// 初始化图片列表
		galleryLayout = (RelativeLayout) mInflater.inflate(
				R.layout.content_news_header_image_galler, newsListLv, false);
		// The gallery is inflated against the list to get its layout params but is not attached.
		// It is added as a header before setAdapter, as older ListView versions require, and takes
		// list position 0.
		newsListLv.addHeaderView(galleryLayout);
		newsListLv.setHeaderDividersEnabled(false);
		mViewPager = (ViewPager) galleryLayout
				.findViewById(R.id.auto_galllery_pager);
		// image_title is re-pointed to the TextView inside the header, which is the view
		// onPageSelected updates.
		image_title = (TextView) galleryLayout.findViewById(R.id.image_title);
		layout_indicator = (LinearLayout) galleryLayout
				.findViewById(R.id.layout_indicator);
		mViewPager.setOnPageChangeListener(this);

		// 初始化 新闻刷新刷新
		refresh_listView.setOnFooterRefreshListener(this);
		refresh_listView.setOnHeaderRefreshListener(this);
		// The pull-to-refresh view is stamped with the time the views were built, in the device
		// locale.
		String description = new Date().toLocaleString();
        refresh_listView.setLastUpdated(description);
		// 初始化条目
		articleAdapter = new ArticleAdapter(mActivity);
		// 初始化条目
		newsListLv.setAdapter(articleAdapter);
		

	}

	// 新闻条目点击事件
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {

		// 列表头部占用第0项
		ArticleBean info = articleList.get(position - 1);
		// ListView counts the header as position 0, so tapping the first article gives position 1
		// and reads articleList index 0.
		jumpNewsShow(info);

	}

	/**
	 * Type 1 or 3 opens NewsDetailActivity and type 2 opens ArticlesImageActivity, both with the
	 * bean under ARTICLE_BEAN_FROM_NEWS and request code NEWSREQUES; any other type does nothing.
	 */
	public void jumpNewsShow(ArticleBean info) {
		int articleType = info.getTypeId();

		switch (articleType) {
		case 1:
		case 3:
			Intent intent = new Intent(mActivity, NewsDetailActivity.class);
			intent.putExtra(ARTICLE_BEAN_FROM_NEWS, info);
			startActivityForResult(intent, NEWSREQUES);
			mActivity.overridePendingTransition(R.anim.slide_from_right_in,
					R.anim.drop_out);
			break;
		case 2:
			Intent intent1 = new Intent(mActivity,
					ArticlesImageActivity.class);
			intent1.putExtra(ARTICLE_BEAN_FROM_NEWS, info);
			startActivityForResult(intent1, NEWSREQUES);
			mActivity.overridePendingTransition(R.anim.slide_from_right_in,
					R.anim.drop_out);
			break;
		default:
			break;
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		setBaseContent(R.layout.fragment_activity_news);

		return view;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The refresh work runs 1000 ms later on the refresh view's message queue, not
		// immediately.
		refresh_listView.postDelayed(new FooterRefreshTask(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The pull-down refresh uses the same 1000 ms delay.
		refresh_listView.postDelayed(new HeaderRefreshTask(this), 1000);
	}

}
