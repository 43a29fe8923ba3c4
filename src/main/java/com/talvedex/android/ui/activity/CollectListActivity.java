/*
 * Shows the signed-in user's favourite articles in a pull-to-refresh list. onCreate prepares the
 * loading dialog and preferences, then the layout, views and adapter, and last calls initDataNews,
 * which shows the dialog and starts NewsLoadTask with a paged URL. Pulling the header or footer
 * posts HeaderRefreshTask or FooterRefreshTask after one second. handlerImageResult turns a JSON
 * reply into HomeImage items and rebuilds the indicator dots to match their count. The back button
 * and the back key both finish with the same zoom animation.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.adapter.ArticleAdapter;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.databean.HomeImage;
import com.talvedex.android.db.ArticleDao;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description 收藏列表展示界面
 */
public class CollectListActivity extends FragmentActivity implements
		View.OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {	
	private TextView center_title;// 界面title
	private Button left;
	private Button right;
	/**
	 * Number of items in the last parsed "result" array; handlerImageResult uses it to decide how
	 * many indicator dots to add.
	 */
	int count;
	int i = 0;
	int current;
	ArrayList<ArticleBean> articles = new ArrayList<ArticleBean>();
	PullToRefreshView refresh_listView;
	private ListView zx_list;
	ArticleAdapter articleAdapter;
	LoadingDialog dialog;
	PrefsUtils ps;
	int channel_Id;
	String channel_Name;
	Activity activity;
    // 存放解析JSON得到的图片信息
	ArrayList<HomeImage> imagelist = new ArrayList<HomeImage>();
	/**
	 * 私有变量---加载入库帮助类
	 */
	ArticleDao articleDB;
	/**
	 * Static, so the page number is shared by every instance and survives after the activity
	 * finishes; initDataNews never resets it.
	 */
	static int pageNum = 1;// 当前为第一页
	/**
	 * Sent as the "rows" parameter, so each request asks for at most 20 items.
	 */
	private static int MaxNum = 20;// 每页默认显示20条新闻
	private LinearLayout layout_indicator;// 广告栏-指示点的布局

	public static final int NEWSREQUES = 0X37;

	public static final int SETARTICLELIST = 0X37;

	@Override
	public void onBackPressed() {
		// The zoom transition must follow finish() so it replaces the default exit animation.
		finish();
		// 添加切换动画
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	/**
	 * 初始化界面 新闻列表初始化
	 * 
	 */

	private void findViewById() {
		left = (Button) findViewById(R.id.btn_back);
		left.setBackgroundResource(R.drawable.popu_back_selector);
		left.setOnClickListener(this);
		right = (Button) findViewById(R.id.btn_save);
		right.setVisibility(View.GONE);
		center_title = (TextView) findViewById(R.id.tv_title);
		center_title.setText("我的收藏");

		refresh_listView = (PullToRefreshView) findViewById(R.id.refresh_listview);
		zx_list = (ListView) findViewById(R.id.lv_news);
		refresh_listView.setOnFooterRefreshListener(this);
		refresh_listView.setOnHeaderRefreshListener(this);
		// The last-updated label starts at the time the views are set up, in the device's locale
		// format.
		refresh_listView.setLastUpdated(new Date().toLocaleString());
		zx_list.setOnItemClickListener(new ListItemClickListener(this));

	}

	/**
	 * 新闻列表任务---对外接口<获取新闻列表>
	 */
	final void initDataNews() {
		// dialog and ps are created in onCreate before this is called; calling it earlier would
		// fail on a null field.
		dialog.show();
		String url = "http://cms.example/cms4m//articlefavoritesmanager/getArticleFavoritesToInterface.action";
		String sessionId ;
		
			 sessionId =  ps.getString("edu_user_code");// 用户
		
		// With pageNum 1 and a stored code "u1", the query becomes "?userId=u1&page=1&rows=20".
		url +="?userId="+sessionId + "&page=" + pageNum + "&rows="
				+ MaxNum;
		 new NewsLoadTask(CollectListActivity.this).execute(url);
	}

	// 主要解析，将json数据分解成每一项{@link HomeImage}，加入到列表{@link #imagelist}中
	public ArrayList<HomeImage> handlerImageResult(String json) {
		// A new list is made on each call, so a list returned by an earlier call keeps its old
		// contents.
		imagelist = new ArrayList<HomeImage>();
		JSONObject jsonObject = JsonUtils.parse(json);
		JSONArray jsonArray = null;
		try {
			jsonArray = jsonObject.getJSONArray("result");
			// Returns null for an empty array before touching the indicator layout, so the
			// existing dots stay. A missing "result" key makes getJSONArray throw, which is caught
			// below and also yields null.
			if (jsonArray == null || jsonArray.length() == 0) {
				return null;
			}
			// 轮播图数量=jsonArray.length()
			count = jsonArray.length();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				HomeImage image = new HomeImage();
				image.setImageId(JsonUtils.getLong(jsonObject1, "ARTICLEID"));
				image.setImagetTitle(JsonUtils.getString(jsonObject1,
						"ARTICLENAME"));
				image.setImageUrl(JsonUtils.getString(jsonObject1, "IMAGEPATH"));
				image.setImageLink(JsonUtils.getString(jsonObject1, "ARTICLEPATH"));
				// The publish time is read from the "TYPEID" key.
				image.setPublishTime(JsonUtils.getDate(jsonObject1, "TYPEID"));
				imagelist.add(image);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		// 广告栏小点所在的布局
		layout_indicator.removeViews(1, layout_indicator.getChildCount() - 1);
		for (int i = 0; i < count; i++) {
			ImageView imageview2 = new ImageView(activity);
			imageview2.setImageResource(R.drawable.dot);
			// 设定图片的间距
			LinearLayout.LayoutParams pointParames = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// Margins on LinearLayout.LayoutParams are in pixels, not dp.
			pointParames.leftMargin = 10;
			pointParames.rightMargin = 10;
			pointParames.bottomMargin = 5;
			pointParames.topMargin = 5;
			layout_indicator.addView(imageview2, pointParames);
			// Only the first dot starts selected; with 3 images, 3 dots are added and dot 0 is
			// marked.
			if (i == 0) {
				imageview2.setSelected(true);
			}
		}
		return imagelist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		dialog = LoadingDialog.create(this);
		dialog.setMessage("正在加载... ...");
		ps = PrefsUtils.getInstance(this);
		// setContentView must run before findViewById(), and findViewById() before setAdapter,
		// because zx_list is only assigned there.
		setContentView(R.layout.act_news_list);
		findViewById();
		articleAdapter = new ArticleAdapter(activity);
		zx_list.setAdapter(articleAdapter);
		initDataNews();
	}


	// 上/下拉刷新
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// postDelayed runs the task on the UI thread after 1000 ms through the view's message
		// queue.
		refresh_listView.postDelayed(new FooterRefreshTask(
				CollectListActivity.this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh_listView.postDelayed(new HeaderRefreshTask(
				CollectListActivity.this), 1000);
	}

	// 使用友盟进行界面浏览数据统计的两个方法onPause(),onResume()
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			// 添加切换动画
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}
	}

}
