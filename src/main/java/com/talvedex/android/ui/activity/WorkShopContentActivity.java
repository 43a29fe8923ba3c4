/*
 * Shows one article, passed in through the intent as a serialized bean, in a WebView and loads its
 * comments page by page into an expandable list beneath it. initViews wires the header, bottom bar
 * and WebView, and initData loads the article page and then the first comment page. Nested
 * AsyncTask subclasses post praise, collect and comment requests and fetch comments. Each comment
 * result rebuilds the adapter, and pagenum decides whether new rows replace the list or are
 * appended to it. The WebView's chrome client swaps a full-screen video view into a frame and
 * back, and the back key checks xCustomView before anything else.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.talvedex.android.adapter.CommentExpandableAdapter;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class WorkShopContentActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private SofaBean sofa;
	PullToRefreshView refreshView;
	/**
	 * True in portrait and false in landscape; only onConfigurationChanged updates it.
	 */
	private Boolean islandport = true;
	private WebView videowebview;
	private FrameLayout videoview;
	/**
	 * Read from the intent extra "tag" with a default of 1; onBackPressed uses it to pick where to
	 * go next.
	 */
	private int tag;
	private TextView look_count;
	/**
	 * Relative path of the article page, joined to the API base in initData and in the share link.
	 */
	private String url = "";
	private TextView praise_count;
	private String clickCount = "";
	/**
	 * Kept as a string from the bean; the praise click turns an empty value into "0" before
	 * parsing it.
	 */
	private String praiseCount = "";
	private String articleCode = "";
	private ImageView news_praise, news_repost, sofa_collect;
	AlertDialog commentDialgo;
	private String newTitle = "";
	private CommentExpandableAdapter adapter;
	private LinearLayout rl_news_bottombar;
	private ExpandableListView lv;
	/**
	 * Holds every page loaded so far; LoadCommentsTask replaces it on page 1 and appends to it
	 * otherwise.
	 */
	private ArrayList<CommentGroupBean> comments = new ArrayList<CommentGroupBean>();

	/**
	 * One-based page number sent as pageNumber; posting a comment or getting a result from request
	 * 5 resets it to 1 so the list reloads from the start.
	 */
	int pagenum = 1;
	/**
	 * Handed to each new CommentExpandableAdapter.
	 */
	Handler handler = new CommentRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The "SOFA" extra must be present, since every field below is read from it and a missing
		// extra would throw. gson is created here because LoadCommentsTask uses it to parse rows.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		tag = intent.getIntExtra("tag", 1);
		sofa = (SofaBean) intent.getSerializableExtra("SOFA");
		url = sofa.getHtmlUrl();
		newTitle = sofa.getArticleTitle();
		clickCount = sofa.getClickCount();
		articleCode = sofa.getArticleCode();
		praiseCount = sofa.getPraiseCount();
		gson = new Gson();
		setBaseContent(R.layout.activity_sofa_content);
	}

	/***
	 * 加载评论
	 */
	final void initComment() {
		// Twenty comments per page. For example, articleCode "A1" and pagenum 2 give
		// "...articleCode=A1&pageSize=20&pageNumber=2". Each call starts a new task, and its
		// result is handled on the main thread.
		String url = "http://api.campus.example/paxy_eassy/sofa/getCommentsOfArticleToInterface.action?articleCode="
				+ articleCode + "&pageSize=20" + "&pageNumber=" + pagenum;
		LoadCommentsTask team = new LoadCommentsTask();
		team.execute(url);

	}

	/**
	 * 重载返回键函数
	 */
	public void onBackPressed() {
		// An open full-screen video closes first and the back press stops there. Otherwise the
		// blank page unloads the article, which stops any media playing in it, before the activity
		// leaves. With tag 1 the activity just finishes; any other tag opens WelcomeActivity
		// first.
		if (inCustomView()) {
			hideCustomView();
			return;
		} else {
			videowebview.loadUrl("about:blank");
			if (tag == 1) {
				finish();
			} else {
				Intent intent = new Intent(WorkShopContentActivity.this,
						WelcomeActivity.class);
				startActivity(intent);
				finish();
			}
		}
		super.onBackPressed();
	}

	public void onPause() {
		super.onPause();
		// Passes the activity's pause and resume to the WebView so the page's work pauses and
		// resumes with it.
		videowebview.onPause();
		MAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		videowebview.onResume();
		final String screanName = this.getClass().getSimpleName();
		MAgent.onResume(this, screanName + "Url", null, screanName);
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onStart() {
		super.onStart();
	}

	/**
	 * Must run before initData, which uses videowebview. The bottom bar appears only when a click
	 * count exists, although both counts are set either way. The wide viewport together with
	 * overview mode fits the page to the screen width. JavaScript and DOM storage are enabled for
	 * the page's scripts.
	 */
	private void initwidget() {
		look_count = (TextView) findViewById(R.id.tv_sofa_look_count);
		praise_count = (TextView) findViewById(R.id.tv_sofa_praise_count);
		news_praise = (ImageView) findViewById(R.id.img_sofa_praise);
		news_praise.setOnClickListener(this);
		news_repost = (ImageView) findViewById(R.id.img_sofa_repost);
		news_repost.setOnClickListener(this);
		sofa_collect = (ImageView) findViewById(R.id.img_sofa_collect);
		sofa_collect.setOnClickListener(this);
		rl_news_bottombar = (LinearLayout) findViewById(R.id.rl_sofa_bottombar);
		// 不为空的话显示，没数据的时候不显示
		if (!TextUtils.isEmpty(clickCount)) {
			rl_news_bottombar.setVisibility(View.VISIBLE);
		}
		look_count.setText(clickCount);
		praise_count.setText(praiseCount);
		lv = (ExpandableListView) findViewById(R.id.lv_sofa_content);
		refreshView = (PullToRefreshView) findViewById(R.id.ptrv_xiaoxi_refresh);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		videoview = (FrameLayout) findViewById(R.id.video_view);
		videowebview = (WebView) findViewById(R.id.video_webview);
		WebSettings webss = videowebview.getSettings();
		webss.setBuiltInZoomControls(true);
		webss.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webss.setUseWideViewPort(true);
		webss.setLoadWithOverviewMode(true);
		webss.setSaveFormData(true);
		webss.setJavaScriptEnabled(true);
		webss.setDomStorageEnabled(true);
		xwebchromeclient = new VideoChromeClient();
		videowebview.setWebChromeClient(xwebchromeclient);
		videowebview.setWebViewClient(new PageWebViewClient());
	}

	/**
	 * Returning false lets the WebView load every link itself instead of handing it to another
	 * app.
	 */
	public class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

	private VideoChromeClient xwebchromeclient;

	/**
	 * Only records the orientation; VideoChromeClient is what requests the orientation changes.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			islandport = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			islandport = true;
		}
	}

	/**
	 * Moves the WebView's full-screen video into the videoview frame and back, and feeds the
	 * page's title and progress to the window.
	 */
	public class VideoChromeClient extends WebChromeClient {
		private Bitmap xdefaltvideo;
		private View xprogressvideo;

		// 播放网络视频时全屏会被调用的方法
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			if (islandport) {
			} else {
			}
			// Forces landscape and hides the page. If a custom view is already shown, the new one
			// is refused at once through its own callback.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			videowebview.setVisibility(View.GONE);
			if (xCustomView != null) {
				// 只允许有一个view
				callback.onCustomViewHidden();
				return;
			}

			// The stored view and callback are what onHideCustomView, inCustomView and the back
			// key rely on.
			videoview.addView(view);
			xCustomView = view;
			xCustomViewCallback = callback;
			videoview.setVisibility(View.VISIBLE);
		}

		public void onHideCustomView() {
			// Undoes onShowCustomView in reverse order. Clearing xCustomView makes inCustomView
			// return false, and the callback tells the WebView that full screen has ended.
			if (xCustomView == null)// 不是全屏播放状态
				return;
			// Hide the custom view.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			xCustomView.setVisibility(View.GONE);
			// Remove the custom view from its container.
			videoview.removeView(xCustomView);
			xCustomView = null;
			videoview.setVisibility(View.GONE);

			xCustomViewCallback.onCustomViewHidden();
			videowebview.setVisibility(View.VISIBLE);
		}

		// 视频加载时进程loading
		public View getVideoLoadingProgressView() {
			// Inflated once and then reused on later calls.
			if (xprogressvideo == null) {
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				xprogressvideo = inflater.inflate(
						R.layout.video_loading_progress, null);
			}
			return xprogressvideo;
		}

		public void onReceivedTitle(WebView view, String title) {
			setTitle(title);
		}

		// 当WebView进度改变时更新窗口进度
		public void onProgressChanged(WebView view, int newProgress) {
			// Scales the WebView's 0–100 progress to the window's 0–10000 range; for example, 45
			// becomes 4500.
			WorkShopContentActivity.this.getWindow().setFeatureInt(
					Window.FEATURE_PROGRESS, newProgress * 100);
		}
	}

	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;

	/**
	 * True only while a full-screen video view is attached.
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}

	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.tv_basehead_head_right:
			// Commenting needs a stored user code. Without one the user is sent to LoginActivity
			// with tag 1.
			if (!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				showCommentDialog(sofa);
			} else {
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}
			break;
		case R.id.img_sofa_praise:
			// The button is disabled after one tap. The count shown goes up by one locally before
			// the request is sent, while praiseCount itself keeps its old value; for example, ""
			// becomes "0" and the screen shows 1.
			news_praise.setBackgroundResource(R.drawable.news_praise_ok);
			news_praise.setEnabled(false);
			if ("".equals(praiseCount)) {
				praiseCount = "0";
			}
			praise_count.setText(String.valueOf(Integer.parseInt(praiseCount) + 1));
			PraiseTask praiseTask = new PraiseTask();
			String url = "http://api.campus.example/paxy_eassy/sofa/updateSofaArticlePraiseCountToInterface.action";
			praiseTask.execute(url);
			break;
		case R.id.img_sofa_repost:
			showShare();
			break;
		case R.id.img_sofa_collect:
			if (!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				// Disabled while the request runs; CollectTask enables it again if the request
				// fails.
				sofa_collect.setEnabled(false);
				CollectTask collectTask = new CollectTask();
				String url1 = "http://api.campus.example/paxy_eassy/sofa/insertSofaMyArticleCollect.action";
				collectTask.execute(url1);
			} else {
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 分享文章
	 */
	private void showShare() {
		// Shares to four targets, using the title, the article title and an icon, and links to the
		// same page that initData loads.
		Bitmap icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_notify);
		UMImage image = new UMImage(this, icon);
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE };
		new ShareAction(this).setDisplayList(displaylist)
				.withTitle("平安校园").withText(String.valueOf(newTitle))
				.withMedia(image).withTargetUrl("http://api.campus.example/paxy_eassy/"+url+"?code="+sofa.getArticleCode())
				.setCallback(umShareListener).open();

	}

	/**
	 * 分享回调
	 */
	private UMShareListener umShareListener = new ShareResultListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 5 returning ok=1 reloads the first comment page. Every result is also forwarded
		// to the share API so that its callbacks arrive.
		if (requestCode == 5 && data != null && data.getIntExtra("ok", 0) == 1) {

			pagenum = 1;
			initComment();
		}
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Both refresh gestures run their task after a 500 ms delay on the refresh view.
		refreshView.postDelayed(new WorkShopRefreshTask(this), 500);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new WorkShopLoadMoreTask(this), 500);

	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		// Turns the header's right text into the comment button; #dd000000 is black with an alpha
		// of 0xdd.
		setupHeadbar(R.drawable.btn_head_left_black, sofa.getArticleTitle(), 0);
		setupHeadColor(R.color.white, R.color.black);
		tvBaseheadRight.setTextSize(18);
		tvBaseheadRight.setTextColor(Color.parseColor("#dd000000"));
		tvBaseheadRight.setText("评论");
		tvBaseheadRight.setVisibility(View.VISIBLE);
		initwidget();
	}

	@Override
	public void initData() {
		videowebview.setVisibility(View.VISIBLE);
		// For example, url "a.html" and code "X" load ".../paxy_eassy/a.html?code=X". The first
		// comment page is requested straight after.
		videowebview.loadUrl("http://api.campus.example/paxy_eassy/"+url +"?code="+sofa.getArticleCode());
		initComment();
	}

	private Gson gson;

	/**
	 * Expands only the groups whose reply list is not null. It indexes comments by the adapter's
	 * group count, so it relies on the adapter having just been built from comments.
	 */
	private void expandListview() {
		int gcount = adapter.getGroupCount();
		for (int i = 0; i < gcount; i++) {
			ArrayList<CommentGroupBean> gb = comments;
			if (gb.get(i).getReplyList() != null) {
				lv.expandGroup(i);
			}
		}
		lv.setOnGroupClickListener(new NoGroupClickListener(this));
	}

	// 显示评论输入框
	private void showCommentDialog(SofaBean sofa) {
		// The dialog is shown before its window is changed so that the window exists. Clearing
		// FLAG_ALT_FOCUSABLE_IM lets the EditText receive keyboard input, and the soft-input mode
		// opens the keyboard at once.
		commentDialgo = new AlertDialog.Builder(mBaseActivity).create();
		if (!commentDialgo.isShowing()) {
			commentDialgo.show();
			commentDialgo.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
							| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			commentDialgo.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			Window window = commentDialgo.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.sofa_dialog_comment);
			final TextView okbtn = (TextView) window
					.findViewById(R.id.btn_dialog_comment_send);
			okbtn.setEnabled(true);
			EditText et = (EditText) window
					.findViewById(R.id.et_dialog_comment_write);
			et.setGravity(Gravity.TOP);// 设置输入框顶部对齐
			et.setHint("回复" + this.sofa.getAuthor());
			et.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			et.setHorizontallyScrolling(false);
			et.setSingleLine(false);
			// A text box to the keyboard, set raw so that it keeps its lines and its send key.
			et.setRawInputType(InputType.TYPE_CLASS_TEXT);
			et.setImeOptions(4);
			et.setFocusable(true);
			et.setFocusableInTouchMode(true);
			et.requestFocus();
			et.requestFocusFromTouch();
			// Both the editor action and the send button get the same EditText and article, so
			// either one can submit the comment.
			et.setOnEditorActionListener(new WorkShopCommentEditorActionListener(this,
					et, sofa));
			window.findViewById(R.id.btn_dialog_comment_send)
					.setOnClickListener(
							new WorkShopCommentSendClickListener(this, okbtn, et, sofa));
			// 取消
			window.findViewById(R.id.btn_dialog_comment_cancel)
					.setOnClickListener(new WorkShopCommentDialogCancelListener(this));

		}
	}

	/**
	 * 动态测量一个ListView的高度
	 */
	public static void setListViewHeightBasedOnChildren(
			ExpandableListView listView) {
		// 获取ListView对应的Adapter
		ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			// 计算group的高度
			View viewGroup = listAdapter
					.getGroupView(i, true, null, listView);
			viewGroup.measure(0, 0);
			totalHeight += viewGroup.getMeasuredHeight();
			// 计算child的高度
			for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
				// 计算child的高度
				View viewChild = listAdapter.getChildView(i, j, false, null,
						listView);
				viewChild.measure(0, 0);
				totalHeight += viewChild.getMeasuredHeight();
			}

		}
		// 获取listview的布局参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 所有group和child的高度之和，加上分隔线高度，再加500
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1))
				+ 500;
		// 重新设置listview的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Measures each row at exactly the list's current width so that wrapped text gets its real
	 * height; the height spec 0 leaves height unspecified. Children are counted even for collapsed
	 * groups. A total under 10 falls back to 200; for example, an empty list gives 0 plus a
	 * divider times -1, which is negative, so the height becomes 200.
	 */
	private void setListViewHeight(ExpandableListView listView) {
		// 获取ListView对应的Adapter
		ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();

		int totalHeight = 0;
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				listView.getWidth(), View.MeasureSpec.EXACTLY);
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			// 计算group的高度
			View viewGroup = listAdapter.getGroupView(i, false, null, listView);
			viewGroup.measure(widthMeasureSpec, 0);
			totalHeight += viewGroup.getMeasuredHeight();
			// 计算child的高度
			for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
				// 计算child的高度
				View viewChild = listAdapter.getChildView(i, j, false, null,
						listView);
				viewChild.measure(widthMeasureSpec, 0);
				totalHeight += viewChild.getMeasuredHeight();
			}

		}
		// 获取listview的布局参数
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// 所有group和child的高度之和加上分隔线高度，过小时使用200
		int height = totalHeight + (listView.getDividerHeight() * (listAdapter
				.getGroupCount() - 1));
		params.height = (height < 10) ? 200 : height;
		listView.setLayoutParams(params);
		listView.requestLayout();

	}

	// 提交评论
	class CommentSubmitTask extends AsyncTask<Object, String, String> {

		/**
		 * params[0] is the URL and params[1] is the list of form pairs; any exception leaves the
		 * result null.
		 */
		@Override
		protected String doInBackground(Object... params) {
			HttpUtil got = new HttpUtil();
			String request = null;

			try {
				ToastUtils.showToast(mBaseActivity, "正在提交");
				request = got.postForm((ArrayList<BasicNameValuePair>) params[1],
						(String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				JSONObject jo = JsonUtils.parseObject(result);
				
				// "0" reports a failure and "1" reloads the comments from page 1; any other value
				// does nothing.
				if (JsonUtils.getString(jo, "result").equals("0")) {
					ToastUtils.showToast(mBaseActivity, "评论失败，请稍后再试");
				}
				if (JsonUtils.getString(jo, "result").equals("1")) {
					pagenum = 1;
					initComment();

				}
			} else {
				ToastUtils.showToast(mBaseActivity, "服务器异常，请稍候再试");
			}
		}
	}

	// 收藏文章
	class CollectTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Posts articleCode and the stored userCode as form fields; an exception leaves the
			// result null.
			HttpUtil got = new HttpUtil();
			String request = null;

			try {
				ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair beartv = new BasicNameValuePair(
						"articleCode", sofa.getArticleCode());
				BasicNameValuePair temptv = new BasicNameValuePair("userCode",
						mBaseSpUtils.getString("edu_user_code"));

				list.add(beartv);
				list.add(temptv);
				System.out.println("list的内容是：" + list);
				request = got.postForm(list, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				JSONObject jo = JsonUtils.parseObject(result);
				// Only an int result of 1 counts as success. Any other response, or an empty one,
				// enables the collect button again so the user can retry.
				if (JsonUtils.getInt(jo, "result") == 1) {
					ToastUtils.showToast(mBaseActivity, "收藏成功");
				} else {
					ToastUtils.showToast(mBaseActivity, "服务器忙，请稍后再试");
					sofa_collect.setEnabled(true);
				}
			} else {
				ToastUtils.showToast(mBaseActivity, "服务器异常，请稍候再试");
				sofa_collect.setEnabled(true);
			}
		}
	}

	// 点赞加1
	class PraiseTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Sends only articleCode; the response is not acted on.
			HttpUtil got = new HttpUtil();
			String request = null;

			try {
				ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair beartv = new BasicNameValuePair(
						"articleCode", sofa.getArticleCode());
				list.add(beartv);
				request = got.postForm(list, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {

			}
		}
	}

	// 加载评论
	class LoadCommentsTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			HttpUtil got = new HttpUtil();
			String request = null;

			try {
				// Fetches the comment page with the URL built in initComment; an exception leaves
				// the result null.
				request = got.post(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return request;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An empty response shows a toast and keeps the current list as it is.
			if (TextUtils.isEmpty(result)) {
				ToastUtils.showToast(mBaseActivity, "服务器异常，请稍候再试");
				return;
			}
			// 有数据
			ArrayList<CommentGroupBean> tuijian = new ArrayList<CommentGroupBean>();
			if (!TextUtils.isEmpty(result)) {
				JSONObject jo = JsonUtils.parseObject(result);

				String list = JsonUtils.getString(jo, "rows");
				// The "rows" array is parsed into comment groups; a null parse becomes an empty
				// list so that the merge below is safe.
				tuijian = gson.fromJson(list,
						new CommentGroupListType(this).getType());
				if (tuijian == null) {
					tuijian = new ArrayList<CommentGroupBean>();
				}

			}

			if (comments == null) {
				comments = tuijian;
			} else {
				// 如果是第一页数据，刷新
				if (pagenum == 1) {
					comments = tuijian;
				} else {
					// 加至原来list
					comments.addAll(tuijian);
				}
			}

			// A new adapter is built on every load, then groups are expanded and the list height
			// is recomputed from the new rows.
			adapter = new CommentExpandableAdapter(comments, mBaseActivity,
					sofa.getArticleCode(), handler);
			lv.setAdapter(adapter);
			expandListview();
			setListViewHeight(lv);
			adapter.notifyDataSetChanged();
		}
	}

}
