/*
 * Shows one article passed in as a serialized SofaBean: a WebView loads the article page, and a
 * pull-to-refresh expandable list under it shows the comments, with a bottom bar for praise, share
 * and collect. onCreate copies the bean's fields into the activity. initViews then builds the
 * header and looks up the widgets, and initData loads the page and the first comment page;
 * initData needs initViews first because it uses the WebView that initwidget assigns. Each network
 * call runs in an AsyncTask subclass whose onPostExecute updates the UI, and comment loads share
 * the pagenum field, which a header pull or a successful post resets to 1 and a footer pull
 * increments. FullscreenChromeClient moves HTML5 video into a separate FrameLayout and back, with
 * a non-null xCustomView marking full screen, while the comment adapter reports replies back
 * through the handler field.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belratix.android.MAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.talvedex.android.adapter.CommentAdapter;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.PullToRefreshView;
import com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener;
import com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 详情页面
 */
public class SofaContentActivity extends BaseActivity implements
		View.OnClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

	/** 视频全屏参数 */
	private View xCustomView;
	/**
	 * Holds the full-screen custom view; it is visible only between onShowCustomView adding a view
	 * and onHideCustomView removing it.
	 */
	private FrameLayout videoview;
	private FullscreenChromeClient xwebchromeclient;
	/**
	 * True in portrait and false in landscape; it starts true and only onConfigurationChanged
	 * updates it.
	 */
	private Boolean islandport = true;
	private WebView videowebview;
	/**
	 * Kept so onHideCustomView can tell the WebView its custom view has been removed.
	 */
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	PullToRefreshView refreshView;
	/**
	 * Relative page path from the bean; initData and showShare append it to the site base,
	 * followed by "?code=" and the article code.
	 */
	private String url = "";
	/**
	 * One-based comment page sent with a fixed pageSize of 20; for example, after two footer pulls
	 * it is 3, which asks for comments 41 to 60.
	 */
	int pagenum = 1;

	/**
	 * A new dialog is built on every showCommentDialog call, replacing the previous reference.
	 */
	AlertDialog commentDialgo;
	/** 接收详情页传递过来的数据 */
	private SofaBean sofa;

	/** 文章评论列表 */
	private ExpandableListView lvComment;

	/** 阅读数和赞数 */
	private String clickCount = "";
	/**
	 * Copied from the bean and may be empty; the praise click treats empty as "0".
	 */
	private String praiseCount = "";

	/** 获取详情内容的标识符 */
	private String articleCode = "";
	/** 文章标题 */
	private String newTitle = "";
	/**
	 * Read from the "tag" extra with a default of 1, so a caller that sets nothing gets a plain
	 * finish on back.
	 */
	private int tag; // 决定返回时是否跳转到欢迎页

	private TextView look_count;
	private TextView praise_count;
	private ImageView news_praise;
	private ImageView news_repost;
	private ImageView sofa_collect;
	private LinearLayout rl_news_bottombar;

	/**
	 * All comment groups loaded so far; a page-1 load replaces it and any later page is appended.
	 */
	private ArrayList<CommentGroupBean> commentList = new ArrayList<CommentGroupBean>();

	private CommentAdapter mCommentAdapter; // 文章评论的适配器

	/** gson用于解析列表里的数据 */
	private Gson mGson;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent must carry a SofaBean under "SOFA"; without it getSerializableExtra returns
		// null and the next line throws a NullPointerException.
		super.onCreate(savedInstanceState);
		Intent in=getIntent();
		tag=in.getIntExtra("tag",1);
		sofa = (SofaBean) in.getSerializableExtra("SOFA"); // 传递过来的文章对象
		url = sofa.getHtmlUrl();
		newTitle = sofa.getArticleTitle();
		clickCount = sofa.getClickCount();
		articleCode = sofa.getArticleCode();
		praiseCount = sofa.getPraiseCount();
		mGson = new Gson();// gson用于解析列表里的数据

		// Only the layout is set here; the views are looked up later, in initwidget.
		setBaseContent(R.layout.activity_sofa_content);
	}

	/*** 获取详情的评论内容的请求 */
	final void initComment() {
		// The article code and page go in the query string, and LoadCommentsTask sends this URL
		// through HttpUtil.post.
		String url = "http://campus.example/works/sofa/getCommentsOfArticleToInterface.action?articleCode="
				+ articleCode + "&pageSize=20&pageNumber=" + pagenum;
		LoadCommentsTask ld = new LoadCommentsTask();
		ld.execute(new String[] { url });
	}

	@Override
	public void onBackPressed() {
		// While video is full screen, back only leaves full screen and keeps the page open.
		if (inCustomView()) {
			hideCustomView();
			return;
		} else {
			// Replaces the article page with a blank one before the activity is left.
			videowebview.loadUrl("about:blank");
			// A tag of 1 just closes the page; any other value opens WelcomeActivity first.
			if (tag == 1) {
				finish();
			} else {
				startActivity(new Intent(this, WelcomeActivity.class));
				finish();
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwarding the pause lets the WebView pause its own page work while the activity is
		// hidden.
		videowebview.onPause();
		// 页面跳转时，调用此方法
		MAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		videowebview.onResume();
		// 页面跳转时，调用此方法
		String simpleName = getClass().getSimpleName();
		// Passes the simple class name, for example "SofaContentActivityUrl" as the second
		// argument and "SofaContentActivity" as the last.
		MAgent.onResume(this, simpleName + "Url", null, simpleName);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 初始化控件
	 * */
	@SuppressLint("SetJavaScriptEnabled")
	private void initwidget() {
		look_count = (TextView) findViewById(R.id.tv_sofa_look_count);// 阅读数
		praise_count = (TextView) findViewById(R.id.tv_sofa_praise_count);// 赞的个数
		news_praise = (ImageView) findViewById(R.id.img_sofa_praise);// 赞的按钮	
			news_praise.setOnClickListener(this);
		news_repost = (ImageView) findViewById(R.id.img_sofa_repost);// 转发按钮
		news_repost.setOnClickListener(this);
		sofa_collect = (ImageView) findViewById(R.id.img_sofa_collect);// 收藏按钮
		sofa_collect.setOnClickListener(this);
		rl_news_bottombar = (LinearLayout) findViewById(R.id.rl_sofa_bottombar);
		// The bottom bar keeps the visibility set in its layout unless a read count is present.
		if (!TextUtils.isEmpty(clickCount)) { // 有阅读量才显示
			rl_news_bottombar.setVisibility(View.VISIBLE);
		}
		look_count.setText(clickCount);
		praise_count.setText(praiseCount);
		lvComment = (ExpandableListView) findViewById(R.id.lv_sofa_content);// 文章评论项
		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_xiaoxi_refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		videoview = (FrameLayout) findViewById(R.id.video_view);
		videowebview = (WebView) findViewById(R.id.video_webview);
		WebSettings settings = videowebview.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		// JavaScript and DOM storage are both switched on for the article page.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		// The client is also kept in a field so hideCustomView can call its onHideCustomView.
		xwebchromeclient = new FullscreenChromeClient();
		videowebview.setWebChromeClient(xwebchromeclient);
		// 缺少会回调外部浏览器
		videowebview.setWebViewClient(new ArticleWebViewClient());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Other orientation values, such as undefined, leave islandport unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			islandport = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			islandport = true;
		}
	}

	// 全屏播放配置
	public class FullscreenChromeClient extends WebChromeClient {

		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			if (!islandport) {// 横屏幕
			}
			// 0 is the landscape request constant; onHideCustomView later asks for 1, portrait.
			setRequestedOrientation(0);
			videowebview.setVisibility(View.GONE);
			// If a custom view is already showing, the new one is turned down at once through its
			// callback, so at most one is ever attached.
			if (xCustomView != null) {
				callback.onCustomViewHidden();
			} else {
				videoview.addView(view);
				xCustomView = view;
				xCustomViewCallback = callback;
				videoview.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onHideCustomView() {
			// Returns early so a second hide call, for example from a repeated back press, does
			// nothing.
			if (xCustomView == null)
				return;

			setRequestedOrientation(1);
			xCustomView.setVisibility(View.GONE);
			videoview.removeView(xCustomView);
			xCustomView = null;
			videoview.setVisibility(View.GONE);
			// The callback runs after the view is removed, handing the video back to the WebView.
			xCustomViewCallback.onCustomViewHidden();
			videowebview.setVisibility(View.VISIBLE);

		}

		@Override
		public View getVideoLoadingProgressView() {
			// Inflated on first use and reused for every later video.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				xprogressvideo = inflater.inflate(
						R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			SofaContentActivity.this.setTitle(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The progress feature takes values from 0 to 10000, so WebView progress from 0 to 100
			// is scaled; for example, 50 becomes 5000.
			SofaContentActivity.this.getWindow().setFeatureInt(
					Window.FEATURE_PROGRESS, newProgress * 100);
		}

	}

	/**
	 * True exactly while a full-screen custom view is attached.
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}

	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}

	/**
	 * 按钮点击事件
	 * */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.tv_basehead_head_right:
			// Commenting needs a stored "edu_user_code"; without one, LoginActivity opens with tag
			// 1.
			if (!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				showCommentDialog(sofa);
			} else {
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}
			break;
		case R.id.img_sofa_praise:
			// The icon, count and disabled state change before the request is sent, so the button
			// allows one praise per page visit.
			news_praise.setBackgroundResource(R.drawable.news_praise_ok);
			news_praise.setEnabled(false); // 设置不可再点
			if(TextUtils.isEmpty(praiseCount)){
				praiseCount="0";
			}
			// Only the displayed count goes up, so a praiseCount of "7" shows "8" while the field
			// stays "7"; parseInt throws NumberFormatException on a non-numeric count.
			String count=(Integer.parseInt(praiseCount)+1)+"";
           	praise_count.setText(count);
			String url = "http://campus.example/works/sofa/updateSofaArticlePraiseCountToInterface.action"; // 赞接口
			PraiseArticleTask pat = new PraiseArticleTask();
			pat.execute(new String[] { url });
			break;
		case R.id.img_sofa_repost:
			showShare();
			break;
		case R.id.img_sofa_collect:
			System.out
					.println("点击搜藏是传的URL："
							+ "http://campus.example/works/sofa/insertSofaMyArticleCollect.action");
			if (!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				// Disabled before the request; CollectArticleTask enables it again on failure and
				// leaves it disabled on success.
				sofa_collect.setEnabled(false); // 设置控件不可点击
				url = "http://campus.example/works/sofa/insertSofaMyArticleCollect.action"; // 收藏的接口
				CollectArticleTask cat = new CollectArticleTask();
				cat.execute(new String[] { url });
			} else {
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}
			break;
		}
	}

	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Matches the enum constant's name so a favorite result gets its own toast text.
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				ToastUtils.show(mBaseActivity, "收藏成功");
			} else {
				ToastUtils.show(mBaseActivity, "分享成功");
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils.show(mBaseActivity, "分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};

	/**
	 * 点击事件：分享关联QQ、qq空间、微信、朋友圈。
	 */
	@SuppressWarnings("deprecation")
	private void showShare() {
		// An app drawable serves as the share thumbnail.
		UMImage imagelocal = new UMImage(mBaseActivity, BitmapFactory
				.decodeResource(getResources(), R.drawable.icon_notify));

		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE};
		
		// The share target is the same page address that initData loads into the WebView.
		new ShareAction(this).setDisplayList(displaylist)
				.withTitle("平安校园").withText(newTitle + "")
				.withMedia(imagelocal).withTargetUrl("http://campus.example/works/"+url+"?code="+sofa.getArticleCode())
				.setCallback(umShareListener).open();
	}

	/** 处理页面返回结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 5 with an "ok" extra of 1 reloads comments from page 1; every result is
		// also passed to UMShareAPI so share callbacks can run.
		if (requestCode == 5 && data != null && data.getIntExtra("ok", 0) == 1) {
			pagenum = 1;
			initComment();
		}
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}

	// 下拉刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// After a 500 ms delay, the header completes as soon as the load task starts, not when it
		// finishes.
		refreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				pagenum = 1; // 重置列表页面起始页
				initComment();
				refreshView.onHeaderRefreshComplete("最近更新:"
						+ new Date().getHours() + ":" + new Date().getMinutes());
			}
		}, 500);
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Incremented before the request, so page 1 shown and one pull asks for page 2.
				pagenum++;
				initComment();
				refreshView.onFooterRefreshComplete();
			}
		}, 500);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black,
				sofa.getArticleTitle(), 0);
		setupHeadColor(R.color.white, R.color.black);
		// The right header text becomes the comment button, handled by the tv_basehead_head_right
		// case in onClick.
		tvBaseheadRight.setTextSize(18);
		tvBaseheadRight.setTextColor(Color.parseColor("#dd000000"));
		tvBaseheadRight.setText("评论");
		tvBaseheadRight.setVisibility(View.VISIBLE);
		// Must run before initData, which uses the WebView assigned here.
		initwidget();
	}

	@Override
	public void initData() {
		videowebview.setVisibility(View.VISIBLE);
		// For example, a path "a.html" with code "X1" loads the base followed by "a.html?code=X1".
		videowebview.loadUrl("http://campus.example/works/"+url+"?code="+sofa.getArticleCode());
		initComment();
	}

	/**
	 * 二级列表默认展开
	 */
	private void expandListview(){
		// The adapter is built from commentList, so group i matches commentList entry i; only
		// groups with a non-null reply list are expanded.
		int count = mCommentAdapter.getGroupCount();  
		for (int i = 0; i <count ; i++) {						
			if (commentList.get(i).getReplyList() != null) {
				lvComment.expandGroup(i);
			}
		}
		
		// Returning true consumes each group click, so expanded groups can't be collapsed by
		// tapping.
		lvComment.setOnGroupClickListener(new OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView parent,
					View clickedView, int groupPosition, long id) {
				return true;
			}
		});
	}
		
	/**
	 * 弹出评论编辑框
	 * */
	private void showCommentDialog(final SofaBean soc) {
		// The dialog is always new here, so isShowing is false and the setup below always runs.
		commentDialgo = new AlertDialog.Builder(mBaseActivity).create();
		
		if(!commentDialgo.isShowing()){
			commentDialgo.show();
			// Clearing these flags after show lets the dialog's EditText take keyboard input, and
			// the soft input mode opens the keyboard.
			commentDialgo.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			commentDialgo.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			Window window = commentDialgo.getWindow();
			// 设置窗口在屏幕下方
			window.setGravity(Gravity.BOTTOM);
			// The layout is set on the window after show, so it replaces the dialog's default
			// content.
			window.setContentView(R.layout.sofa_dialog_comment);
			final TextView btnSend = (TextView)window.findViewById(R.id.btn_dialog_comment_send);
			btnSend.setEnabled(true);
			final EditText tvComment = (EditText) window.findViewById(R.id.et_dialog_comment_write);
			tvComment.setGravity(Gravity.TOP);
			tvComment.setHint("回复"+sofa.getAuthor());
			tvComment.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);// 设置回车换行	
			tvComment.setHorizontallyScrolling(false);
			tvComment.setSingleLine(false);
			// A text box to the keyboard, set raw so that it keeps its lines and its send key.
			tvComment.setRawInputType(InputType.TYPE_CLASS_TEXT);
		    // Makes the keyboard action key report IME_ACTION_SEND to the listener below.
		    tvComment.setImeOptions(EditorInfo.IME_ACTION_SEND);// 键盘右下角为发送
		    tvComment.setFocusable(true);
		    tvComment.setFocusableInTouchMode(true);
		    tvComment.requestFocus();
		    tvComment.requestFocusFromTouch();
		    
		    // 监听键盘发送键，提交评论
		    tvComment.setOnEditorActionListener(new OnEditorActionListener() {
			
			/**
			 * 设置编辑EditText点击键盘Enter回车时间与监听器
			 */
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// 回车则
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					final String commentText = tvComment.getText().toString();
					if (TextUtils.isEmpty(commentText)) {
						 ToastUtils.show(mBaseActivity, "请输入评论内容");
						 // Empty text shows a toast and consumes the action without sending.
						 return true;
					}
					ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
					BasicNameValuePair pairYro = new BasicNameValuePair(
							"articleCode", soc.getArticleCode());
					BasicNameValuePair pairYt = new BasicNameValuePair(
							"remark", soc.getAuthor());
					BasicNameValuePair pairC = new BasicNameValuePair(
							"content", commentText);
					 BasicNameValuePair pairCode = new
							 BasicNameValuePair("userCode",
							 mBaseSpUtils.getString("edu_user_code"));
					list.add(pairYro);
					list.add(pairYt);
					list.add(pairC);
					list.add(pairCode);
					CommentSubmitTask cs = new CommentSubmitTask();
					// Index 0 is the URL and index 1 the parameter list, the order
					// CommentSubmitTask casts them in.
					cs.execute(new Object[] { "http://campus.example/works/soci/insertSbaseCarouselCommentsToInterface.action", list });
					return true;
				}
				return handled;
			}
		});
		    
		window.findViewById(R.id.btn_dialog_comment_send).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					final String commentText = tvComment.getText().toString();
					if (TextUtils.isEmpty(commentText)) {
						ToastUtils.show(mBaseActivity, "请输入评论内容");
						return;
					}
					// Disabled after the first non-empty tap; the dialog stays open, and only a
					// new dialog from showCommentDialog has it enabled again.
					btnSend.setEnabled(false);
					ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
					BasicNameValuePair pairYro = new BasicNameValuePair("articleCode",soc.getArticleCode());
					BasicNameValuePair pairYt = new BasicNameValuePair("remark", soc.getAuthor());
					BasicNameValuePair pairC = new BasicNameValuePair("content",commentText);
					BasicNameValuePair pairCode = new BasicNameValuePair("userCode", mBaseSpUtils.getString("edu_user_code"));
					list.add(pairYro);
					list.add(pairYt);
					list.add(pairC);
					list.add(pairCode);
					CommentSubmitTask cs = new CommentSubmitTask();
					cs.execute(new Object[] { "http://campus.example/works/soci/insertSbaseCarouselCommentsToInterface.action", list });
				}
			});
		
			window.findViewById(R.id.btn_dialog_comment_cancel).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Cancel only closes the dialog; typed text is dropped with it.
					commentDialgo.cancel();
				}
			});
		}
		
	}
	
	/***
	 * 获取文章评论的请求  -----实体类
	 */
	class LoadCommentsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			HttpUtil util = new HttpUtil();
			String response = null;
			try {
				// On an exception the response stays null, which onPostExecute reports as a server
				// error.
				response = util.post(arg0[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@SuppressWarnings("unused")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty response shows a toast and leaves the current list untouched.
			if (TextUtils.isEmpty(result)) {
				ToastUtils.show(mBaseActivity, "服务器异常，请稍候再试");
				return;
			}
			String result1 = "";
			ArrayList<CommentGroupBean> mc = new ArrayList<CommentGroupBean>();
			if (!(TextUtils.isEmpty(result))) {
				JSONObject jsonObject = JsonUtils.parseObject(result);
				// The comments come from the "rows" field of the response; a null Gson result, for
				// example when "rows" is absent, becomes an empty list.
				result1 = JsonUtils.getString(jsonObject, "rows");
				mc = mGson.fromJson(result1,new TypeToken<ArrayList<CommentGroupBean>>() {
						}.getType());
				if (mc == null) {
					mc = new ArrayList<CommentGroupBean>();
				}
			}
			if (commentList == null) {
				commentList = mc;
			} else {
				// Page 1 replaces the list, so a refresh drops earlier pages; later pages are
				// appended.
				if (pagenum == 1) {
					commentList = mc;
				} else {
					commentList.addAll(mc);
				}
			}		
			// A new adapter is made on every load and given the handler, so reply submissions come
			// back through handleMessage.
			mCommentAdapter = new CommentAdapter(commentList, mBaseActivity,sofa.getArticleCode(),handler);
			lvComment.setAdapter(mCommentAdapter);
			expandListview();
			// Expanding first matters, because the height pass sizes the list to its full content.
			setListViewHeight(lvComment);
			mCommentAdapter.notifyDataSetChanged();
		}
	}

	/***
	 * 提交赞的请求 --集合类 	
	 */
	class PraiseArticleTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			HttpUtil util = new HttpUtil();
			String jsonString = null;
			try {
				// The praise request carries only the article code, with no user code.
				ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair pair1 = new BasicNameValuePair(
						"articleCode", sofa.getArticleCode());
				list.add(pair1);
				jsonString = util.postForm(list, arg0[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			// The praise response doesn't change the UI.
			if (result != null) {
				if ("".equals(result)) {
				}
			}
		}
	}

	/***
	 * 提交点击收藏的请求 ---集合---	
	 */
	class CollectArticleTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			HttpUtil util = new HttpUtil();
			String jsonString = null;
			try {
				ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair pair1 = new BasicNameValuePair(
						"articleCode",
						sofa.getArticleCode());
				BasicNameValuePair pair2 = new BasicNameValuePair(
						"userCode", mBaseSpUtils.getString("edu_user_code"));
				list.add(pair1);
				list.add(pair2);
				System.out.println("list的内容是：" + list);
				
				jsonString = util.postForm(list, arg0[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Null shows an error and re-enables collect; empty does nothing, so the button stays
			// disabled; a "result" of 1 confirms; any other value shows a busy toast and
			// re-enables it.
			if (result != null) {
				if ("".equals(result)) {
				}

				else {
					JSONObject jsonObject = JsonUtils.parseObject(result);
					int res = JsonUtils.getInt(jsonObject, "result");
					if (res == 1) {
						ToastUtils.show(mBaseActivity, "收藏成功");
					} else {
						ToastUtils.show(mBaseActivity, "服务器忙，请稍后再试");
						sofa_collect.setEnabled(true); // 按钮可点击
					}
				}
			} else {
				ToastUtils.show(mBaseActivity, "服务器异常，请稍候再试");
				sofa_collect.setEnabled(true);
			}

		}
	}

	/***
	 * 提交评论数据的异步请求---字符串请求	
	 */
	class CommentSubmitTask extends AsyncTask<Object, String, String> {

		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(Object... arg0) {
			HttpUtil util = new HttpUtil();
			String jsonString = null;
			try {
				ToastUtils.show(mBaseActivity, "正在提交");
				// Casts the arguments in the order the callers build them: URL at index 0,
				// parameter list at index 1.
				jsonString = util.postForm((ArrayList<BasicNameValuePair>) arg0[1], (String) arg0[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				JSONObject jsonObject = JsonUtils.parseObject(result);
				// A "result" of "0" shows a failure toast and "1" reloads comments from page 1;
				// other values change nothing.
				if (JsonUtils.getString(jsonObject, "result").equals("0")) {
					ToastUtils.show(mBaseActivity, "评论失败，请稍后再试");
				}
				if (JsonUtils.getString(jsonObject, "result").equals("1")) {
					pagenum = 1;
					initComment();
				}
			} else {
				ToastUtils.show(mBaseActivity, "服务器异常，请稍候再试");
			}
		}
	}

	/*** 处理评论适配器发来的回复提交 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 0 reloads with the current pagenum, not a reset one; code 10 expects the
			// EditText in msg.obj and a SofaBean under "ARTICLE"; other codes are ignored.
			switch (msg.what) {
			case 0:// 回复成功后刷新评论
				initComment();
				break;
			case 10:
				final EditText etComment = (EditText) msg.obj;
				SofaBean soc = (SofaBean) msg.getData().getSerializable("ARTICLE");			
				String commentText = etComment.getText().toString();
				ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair pairYro = new BasicNameValuePair(
						"articleCode", soc.getArticleCode());
				BasicNameValuePair pairYt = new BasicNameValuePair(
						"remark", soc.getAuthor());
				BasicNameValuePair pairC = new BasicNameValuePair(
						"content", commentText);
				list.add(pairYro);
				list.add(pairYt);
				list.add(pairC);
				list.add(new BasicNameValuePair("userCode", mBaseSpUtils.getString("edu_user_code")));
				CommentSubmitTask cs = new CommentSubmitTask();
				cs.execute(new Object[] { "http://campus.example/works/soci/insertSbaseCarouselCommentsToInterface.action", list });
				break;
			}
		}
	};

	/**
	 * Measures every group and child with unconstrained specs and sets the height to their sum,
	 * plus dividers, plus 500 px; an adapter-less list is left alone.
	 */
	public static void setListViewHeightBasedOnChildren(ExpandableListView listView) {   
	     // 获取ListView对应的Adapter   
		 ExpandableListAdapter listAdapter = listView.getExpandableListAdapter(); 		  
	     if (listAdapter == null) {   
	         return;   
	      }   
	     int totalHeight = 0;  
	     for (int i = 0,len = listAdapter.getGroupCount(); i < len; i++) { 
	    	   View groupItem = listAdapter.getGroupView(i, true, null, listView);    	   
	    	   groupItem.measure(0,0); 
	           totalHeight += groupItem.getMeasuredHeight(); 
	           // Listview的item
	           for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {	        	 
	        	   View listItem = listAdapter.getChildView(i, j, false, null, listView);
	        	   listItem.measure(0,0);  	        	   
	               totalHeight += listItem.getMeasuredHeight();  
	           }
	     }   
	      //获取ListView参数
	     ViewGroup.LayoutParams params = listView.getLayoutParams();            
	     // Dividers are counted once per gap between groups, so 3 groups with a 2 px divider add 4
	     // px.
	     int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));   
	     params.height =height+500;  
	     listView.setLayoutParams(params);  
	} 
	
	private void setListViewHeight(ExpandableListView listView) { 
		ExpandableListAdapter listAdapter = listView.getExpandableListAdapter(); 
		int totalHeight = 0;
		// Rows are measured at the list's current width; a height spec of 0 is UNSPECIFIED, so
		// each row takes its natural height.
		int listWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.EXACTLY);
		
		for (int i = 0,len = listAdapter.getGroupCount(); i < len; i++) { 
	    	View groupItem = listAdapter.getGroupView(i, false, null, listView);    	   
	    	groupItem.measure(listWidth, 0); 
	        totalHeight += groupItem.getMeasuredHeight(); 
	        // Listview的item	          
	        for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {	        	 
	        	View listItem2 = listAdapter.getChildView(i, j, false, null, listView);
	        	listItem2.measure(listWidth, 0);  	        	   
	        	totalHeight += listItem2.getMeasuredHeight();  
	        }
		}	
		//获取ListView参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int dividerHeight = listView.getDividerHeight();
		int height = totalHeight + (dividerHeight * (listAdapter.getGroupCount() - 1)); 
		// A total below 10 px is raised to 200 px; for example, an empty list gives 0 minus one
		// divider, so it gets 200.
		params.height = height < 10 ? 200:height;
		listView.setLayoutParams(params);
		listView.requestLayout();
	} 
	
	/**
	 * Returning false keeps link navigation inside this WebView instead of handing it to another
	 * app.
	 */
	public class ArticleWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 缺少会回调外部浏览器
			return false;
		}
	}
	
	
	
}
