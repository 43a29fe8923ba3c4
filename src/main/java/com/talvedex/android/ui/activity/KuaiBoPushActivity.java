/*
 * Shows one pushed article handed over in the intent as a PushBean, either as plain title and text
 * or as a page in a WebView, and lets the user mark it read, comment on it, share it and open a
 * class reading list. initViews reads the bean, binds the header fields and starts
 * CheckReadStatusTask, whose reply may start SignInTask. initData needs the views that initViews
 * looked up, then picks text or web display. Comment tasks run off the main thread and share
 * mPageNum, which decides whether a loaded page replaces commentList or extends it.
 * FullscreenChromeClient holds xCustomView while a video plays full screen, and onBackPressed
 * leaves that mode before doing anything else.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.talvedex.android.adapter.CommentAdapter2;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.bean.CommentGroupBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Acts as its own click listener and as both pull-to-refresh listeners; the view fields stay null
 * until initViews assigns them.
 */
public class KuaiBoPushActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	
	private WebView wvKuaiBoPush;
	private Button btnComment;
	private TextView more;
	private TextView htmlTitle;
	private TextView htmlTime;
	private TextView htmeInscribe;
	private TextView look_count;
	private TextView img_kuaibo_look;
	private Button left;
	private LinearLayout btnReadDetail;
	private TextView tvSchoolClass;
	private TextView tvReadCount;
	private LinearLayout ll_commont;
	private TextView tvTitle;
	private TextView tvContent;
	/**
	 * Set only by onConfigurationChanged: false in landscape, true in portrait.
	 */
	private Boolean islandport = true;
	private RelativeLayout rlKuaiBoPushContent;
	private RelativeLayout rlKuaiBoPush;
	private ImageView ivRepost;
	private FrameLayout flKuaiBoPushWeb;
	private String titleStr;
	private String content;
	private Gson mGson;
	private NewsBean kuaiboBean;
	private ImageView ivQiandao;
	/**
	 * Intent extra "tag", defaulting to 1; onBackPressed opens WelcomeActivity first for any other
	 * value.
	 */
	private int tag;
	/**
	 * Kept as a field so hideCustomView can drive the same client that showed the full-screen
	 * video.
	 */
	private FullscreenChromeClient xwebchromeclient;	
	/**
	 * Non-null exactly while a full-screen video view sits in flKuaiBoPushWeb; inCustomView reads
	 * this.
	 */
	private View xCustomView;
	private WebChromeClient.CustomViewCallback xCustomViewCallback;
	private CommentAdapter2 mCommentAdapter;

	// 评论Dialog
	AlertDialog commentDialgo;
	/**
	 * Required: initViews reads it from the intent and dereferences it at once, so a missing extra
	 * ends startup with an exception.
	 */
	PushBean mKuaiboMsgBean;
	private ExpandableListView lvComment;
	private ArrayList<CommentGroupBean> commentList = new ArrayList<CommentGroupBean>();
	PullToRefreshView mRefreshView;
	/**
	 * Comment page counter; 1 means the next LoadCommentsTask replaces commentList instead of
	 * appending to it.
	 */
	int mPageNum = 1;
	private String mArticleCode = "";
	String url;
	/**
	 * Filled from the "tags_string10" preference as JSON; stays empty when that preference is
	 * empty.
	 */
	private List<ClasslBean> mClassList = new ArrayList<ClasslBean>();  // 班级集合

	/**
	 * Passed to every CommentAdapter2 built in LoadCommentsTask.
	 */
	Handler handler = new KuaiBoPushHandler(this);
	UMShareListener umShareListener = new KuaiBoShareListener(this);

	private ShareBoardlistener shareBoardlistener = new ShareClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Created before setBaseContent so initViews and LoadCommentsTask find the parser ready.
        mGson = new Gson();
		setBaseContent(R.layout.activity_kuaibopush);
	}

	/**
	 *  重写按返回键的监听事件
	 *  全屏播放视频时先退出全屏
	 *  否则清空网页，tag不为1时先打开WelcomeActivity，再关闭当前页面
	 */	
	@Override
	public void onBackPressed() {		
		// Full-screen video is closed first and the page stays open, so one back press only leaves
		// video mode.
		if(inCustomView()){
			hideCustomView();
			return;
		}else{
			// Blanking the page stops whatever the article page is still playing or running before
			// the activity goes away.
			wvKuaiBoPush.loadUrl("about:blank");
			if(tag == 1){
				 finish();
			}else{
				startActivity(new Intent(KuaiBoPushActivity.this,WelcomeActivity.class));
			    finish();
			}
		}
		super.onBackPressed();
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView together with the activity, then reports the pause to MAgent.
		wvKuaiBoPush.onPause();
		MAgent.onPause(this);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		wvKuaiBoPush.onResume();
		String activityName = getClass().getSimpleName();
		// MAgent gets the simple class name, plus the same name with "Url" appended.
		MAgent.onResume(this, activityName + "Url", null, activityName);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Other orientation values leave islandport unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			islandport = false;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			islandport = true;
		}
	}
	
	/**
	 * 判断视频加载尺寸是否为全屏
	 */
	public boolean inCustomView() {
		return (xCustomView != null);
	}

	/**
	 * 全屏时按返加键执行退出全屏方法
	 */
	public void hideCustomView() {
		xwebchromeclient.onHideCustomView();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_kuaibo_qiandao:
			if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
				// Disabled at once so repeated taps don't send more sign-in requests; SignInTask
				// enables it again only when the reply's result is not 1.
				ivQiandao.setEnabled(false);
				String params = "?userCode=" + mBaseSpUtils.getString("edu_user_code") + "&fileExpandCode=" + mKuaiboMsgBean.getFileExpandCode();
				String requestUrl = "http://oa.server.example/app_oa//fileInfo/insertMyFileRead.action" + params;
				new SignInTask().execute(requestUrl);
			}else {
				// With no stored user code the user is sent to LoginActivity with tag 1 instead of
				// signing in.
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}
			
			break;
		case R.id.ll_kuaibo_readDetail:
			LogUtils.log("KuaiboPushActivity中班级集合", mClassList.toString());
			Intent detailIntent = new Intent(KuaiBoPushActivity.this, KuaiBoClassListActivity.class);
			detailIntent.putExtra("KuaiboMsgsBean", mKuaiboMsgBean);
			startActivity(detailIntent);
			
			break;
		case R.id.btn_push_bottom_left:
			onBackPressed();
			break;
		case R.id.img_kuaibo_comment:
			// Commenting also needs a stored user code; otherwise the same login redirect as
			// sign-in is used.
			if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
				showCommentDialog(mKuaiboMsgBean);
			}else {
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}
			break;
		case R.id.img_kuaibo_repost:
			showShare();
			break;

		default:
			break;
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "ResourceAsColor" })
	@Override
	public void initViews() {
		// 隐藏继承于父类的控件
		hideHeadBar();
		
		Intent intent = getIntent();
		// Defaults to 1 when the extra is absent, which makes back simply finish.
		tag = intent.getIntExtra("tag", 1);
		mKuaiboMsgBean = (PushBean)intent.getSerializableExtra("KuaiboMsgsBean");

		// 初始化界面颜色
		setupHeadColor(R.color.white,R.color.black);
		setupHeadbar(R.drawable.btn_head_left,"正文",0);
		tvBaseheadRight.setVisibility(View.VISIBLE);
		tvBaseheadRight.setText("阅读记录");
		
		titleStr = mKuaiboMsgBean.getFileTitle();
		url = mKuaiboMsgBean.getHtmlUrl();
		mArticleCode = mKuaiboMsgBean.getFileCode();
		ivRepost = (ImageView) findViewById(R.id.img_kuaibo_repost);
		ivRepost.setOnClickListener(this);
		btnComment = (Button) findViewById(R.id.img_kuaibo_comment);
		btnComment.setOnClickListener(this);
		btnReadDetail = (LinearLayout) findViewById(R.id.ll_kuaibo_readDetail);
		tvSchoolClass = (TextView) findViewById(R.id.tv_school_class);
		tvReadCount = (TextView) findViewById(R.id.tv_read_count);
		btnReadDetail.setOnClickListener(this);
		// The class-reading row appears only when a class list is stored and parses to at least
		// one entry. roleCode "7" and "8" choose the label; any other code keeps the layout's
		// text.
		if (!"".equals(mBaseSpUtils.getString("tags_string10"))) {

			if (mBaseSpUtils.getString("roleCode").equals("7")) {
				tvSchoolClass.setText("本校");
			} else if (mBaseSpUtils.getString("roleCode").equals("8")) {
				tvSchoolClass.setText("所任班级");
			}
			tvReadCount.setText(mKuaiboMsgBean.getRct()+ "人已阅");
			mClassList = mGson.fromJson(mBaseSpUtils.getString("tags_string10"), new KuaiBoClassListToken(this).getType());
			if(mClassList.size()>0){
				btnReadDetail.setVisibility(View.VISIBLE);
			}
		} 
		ivQiandao = (ImageView) findViewById(R.id.iv_kuaibo_qiandao);
		ivQiandao.setOnClickListener(this);
		// Starts with the yiyue drawable; CheckReadStatusTask switches it to yidu once the server
		// reports the article read.
		ivQiandao.setBackgroundResource(R.drawable.yiyue);
		mRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_kuaibopush_refresh);
		mRefreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) this);
		mRefreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) this);

		left = (Button) this.findViewById(R.id.btn_push_bottom_left);
		left.setOnClickListener(this);
		
		look_count = (TextView)this.findViewById(R.id.tv_kuaibo_look_count);
		img_kuaibo_look = (TextView)this.findViewById(R.id.img_kuaibo_look);
		ll_commont = (LinearLayout) this.findViewById(R.id.ll_kuaibopush_comment);
		htmlTitle = (TextView) this.findViewById(R.id.tv_push_title);
		htmlTime = (TextView) this.findViewById(R.id.tv_push_time);
		htmeInscribe = (TextView) this.findViewById(R.id.tv_push_inscribe);
		htmlTitle.setText(mKuaiboMsgBean.getFileTitle());
		htmeInscribe.setText(mKuaiboMsgBean.getInscribe());
		// createTime must be a numeric millisecond string, or Long.parseLong throws and startup
		// fails.
		String sendTime = DateUtils.formatTime(Long.parseLong(mKuaiboMsgBean.getCreateTime()));
		htmlTime.setText(sendTime);
		// With no click count, the count and its icon are both hidden rather than showing an empty
		// number.
		if(TextUtils.isEmpty(mKuaiboMsgBean.getClickCount())){
			look_count.setVisibility(View.GONE);
			img_kuaibo_look.setVisibility(View.GONE);
		}else{
			look_count.setText(mKuaiboMsgBean.getClickCount());
		}
		
		// 请求接口检查该篇文章是否已阅读以便更新阅读状态
		String params = "?userCode=" + mBaseSpUtils.getString("edu_user_code") + "&fileExpandCode=" + mKuaiboMsgBean.getFileExpandCode();
		String requestUrl = "http://oa.server.example/app_oa//fileInfo/getFileIsRead.action" + params;
		// Sent even when no user is stored, in which case userCode is empty in the query.
		new CheckReadStatusTask().execute(requestUrl);

		tvTitle = (TextView) findViewById(R.id.tv_kuaibopush_title);
		tvContent = (TextView) findViewById(R.id.tv_kuaibopush_content);
		rlKuaiBoPushContent = (RelativeLayout) findViewById(R.id.rl_kuaibopush_content);
		rlKuaiBoPush = (RelativeLayout) findViewById(R.id.rl_kuaibopush);
		flKuaiBoPushWeb = (FrameLayout) findViewById(R.id.fl_kuaibopush_web);
		
		wvKuaiBoPush = (WebView) findViewById(R.id.wv_kuaibopush);
		lvComment = (ExpandableListView) findViewById(R.id.lv_kuaibopush_comment);
		// The list starts with GroupClickSwallowListener; expandListview replaces it with
		// GroupClickBlockListener.
		lvComment.setOnGroupClickListener(new GroupClickSwallowListener(this));

		// 设置支持缩放
		WebSettings webSettings = wvKuaiBoPush.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Wide viewport with overview mode fits the page width to the screen; JavaScript and DOM
		// storage are on for page scripts.
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// LOAD_NO_CACHE fetches the article from the network on every load.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		xwebchromeclient = new FullscreenChromeClient();		
		wvKuaiBoPush.setWebChromeClient(xwebchromeclient);
		// PushWebViewClient keeps link taps inside this WebView.
		wvKuaiBoPush.setWebViewClient(new PushWebViewClient());
	}

	@Override
	public void initData() {

		// 判断是否为Html文章
		if (TextUtils.isEmpty(mKuaiboMsgBean.getHtmlUrl())) {
			content = mKuaiboMsgBean.getFileContent();
			titleStr =mKuaiboMsgBean.getFileTitle();
			rlKuaiBoPushContent.setVisibility(View.VISIBLE);
			tvTitle.setText(titleStr);
			tvContent.setText(content);
		}  else {
			rlKuaiBoPushContent.setVisibility(View.GONE);
			wvKuaiBoPush.setVisibility(View.VISIBLE);
			wvKuaiBoPush.loadUrl("http://oa.server.example/app_oa/" + url +"?code=" + mKuaiboMsgBean.getFileExpandCode());
		}
	}
	
	private void showShare() {
		UMImage image = new UMImage(mBaseActivity, BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify));
		// The share board offers exactly these four targets; a tap on one goes to
		// shareBoardlistener.
		SHARE_MEDIA[] displaylist = new  SHARE_MEDIA[]{
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE,
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE
		};
		new ShareAction(this).setDisplayList(displaylist)
		.setShareboardclickCallback(shareBoardlistener).open();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The share library gets the result of any activity it started so it can finish a share.
		UMShareAPI.get(KuaiBoPushActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 仅记录评论已停止显示
	 */
	private void initComment() {
		LogUtils.log(getClass().getSimpleName(), "停止显示评论");
	}

	/**
	 * Expects params[0] as the URL string and params[1] as the form field list; any other order
	 * fails the casts.
	 */
	class SubmitCommentTask extends AsyncTask<Object, String, String> {

		@Override
		protected String doInBackground(Object... params) {
			HttpUtil hUtil = new HttpUtil();
			String result = null;
			try {
				ToastUtils.show(mBaseActivity, "正在提交");
				result = hUtil.postForm((ArrayList<BasicNameValuePair>) params[1],
						(String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				// A result of "0" shows the failure toast; "1" resets paging so the next comment
				// load starts from page 1. Any other value does nothing.
				if (JsonUtils.getString(object, "result").equals("0")) {
					ToastUtils.show(mBaseActivity, "评论失败，请稍后再试");
				}

				// 提交成功后重置页码
				if (JsonUtils.getString(object, "result").equals("1")) {
					mPageNum = 1;
				}
			} else {
				ToastUtils.show(mBaseActivity, "评论失败，请稍后再试");
			}
		}
	}

	/**
	 * params[0] is the URL posted to; the response's "rows" field holds the comment groups as
	 * JSON.
	 */
	class LoadCommentsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			HttpUtil hUtil = new HttpUtil();
			try {
				result = hUtil.post(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			LogUtils.log(this.getClass().getSimpleName() + "中获取到的评论内容", result);
			ArrayList<CommentGroupBean> tmpCommentList = new ArrayList<CommentGroupBean>();
			
			// An empty response leaves tmpCommentList empty, so page 1 clears the list while a
			// later page adds nothing.
			if (!TextUtils.isEmpty(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				String rows = JsonUtils.getString(object, "rows");
				tmpCommentList = mGson.fromJson(rows, new CommentGroupListToken(this).getType());
			}
			

			if (commentList == null) {
				commentList = tmpCommentList;
			} else {
				// Page 1 replaces the list and later pages append: two pages of 10 give 20 groups.
				if (mPageNum == 1) {
					commentList = tmpCommentList;
				} else {
					commentList.addAll(tmpCommentList);
				}

			}

			// A new adapter is built on each load, and the list is then resized to fit its groups.
			mCommentAdapter = new CommentAdapter2(commentList, mBaseActivity,
					mKuaiboMsgBean.getFileCode(),handler);
			lvComment.setAdapter(mCommentAdapter);
			setListViewHeight(lvComment);
			mCommentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Posts articleCode set to the bean's file code to params[0]; the reply is not used.
	 */
	class ReportArticleReadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil hUtil = new HttpUtil();
			String result = null;
			try {
				ArrayList<BasicNameValuePair> paramlist = new ArrayList<BasicNameValuePair>();
				paramlist.add(new BasicNameValuePair("articleCode",
						mKuaiboMsgBean.getFileCode()));
				result = hUtil.postForm(paramlist, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null || "".equals(result)) {
				return;
			}
		}
	}
	
	/**
	 * The adapter must already be set. Height is the sum of the collapsed group views, each
	 * measured at the list's width with unspecified height, plus one divider between each pair.
	 * Three 100px groups with a 2px divider give 300 + 4 = 304. Below 10, e.g. no groups (0 + 2 ×
	 * -1 = -2), the list gets 200px instead.
	 */
	private void setListViewHeight(ExpandableListView expandableListView) { 
        ExpandableListAdapter adapter = expandableListView.getExpandableListAdapter();
        int adapterCount = adapter.getGroupCount();
        int totalHeight = 0; 
        int width = expandableListView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < adapterCount; i++) { 
                 View listItem = adapter.getGroupView(i, false, null, expandableListView); listItem.measure(widthSpec, 0); 
                 totalHeight += listItem.getMeasuredHeight(); 
        } 
       
         ViewGroup.LayoutParams params = expandableListView.getLayoutParams(); 
         int paramsHeight = totalHeight + (expandableListView.getDividerHeight() * (adapter.getGroupCount() -1)); 
         params.height = paramsHeight<10?200:paramsHeight; 
         expandableListView.setLayoutParams(params); 
         expandableListView.requestLayout(); 
   } 
	
	/**
	 * Assumes commentList and the adapter hold the same groups, since it indexes the list by
	 * adapter position.
	 */
	private void expandListview() {
		int count = mCommentAdapter.getGroupCount();
		for (int i = 0; i < count; i++) {
			CommentGroupBean gBean = commentList.get(i);
			// 展开有回复的评论分组
			if (gBean.getReplyList() != null) {
				lvComment.expandGroup(i);
			}
		}
		lvComment.setOnGroupClickListener(new GroupClickBlockListener(this));
	}

	private void showCommentDialog(final PushBean bean) {

		// A fresh dialog is built on each call.
		commentDialgo = new AlertDialog.Builder(mBaseActivity).create();
		if (!commentDialgo.isShowing()) {
			commentDialgo.show();
			// Clearing these two flags lets the dialog's EditText take focus and receive the soft
			// keyboard, and SOFT_INPUT_STATE_VISIBLE opens the keyboard with the dialog.
			commentDialgo.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			commentDialgo.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

			Window window = commentDialgo.getWindow();
			window.setGravity(Gravity.BOTTOM);
			// The content is set on the window after show(), so the custom layout replaces the
			// dialog's body.
			window.setContentView(R.layout.sofa_dialog_comment);
			final TextView button = (TextView) window
					.findViewById(R.id.btn_dialog_comment_send);
			button.setEnabled(true);
			
			final EditText etWrite = (EditText) window.findViewById(R.id.et_dialog_comment_write);
			
			etWrite.setGravity(Gravity.TOP);
			etWrite.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
			etWrite.setHorizontallyScrolling(false);
			etWrite.setSingleLine(false);
			// A text box to the keyboard, set raw so that it keeps its lines and its send key.
			etWrite.setRawInputType(EditorInfo.TYPE_CLASS_TEXT);
			etWrite.setImeOptions(EditorInfo.IME_ACTION_SEND);
			etWrite.setFocusable(true);
			etWrite.setFocusableInTouchMode(true);
			etWrite.requestFocus();
			etWrite.requestFocusFromTouch();

			// The keyboard's send action and the send button get separate listeners, both given
			// the same EditText and bean.
			etWrite.setOnEditorActionListener(new CommentEditorActionListener(this, etWrite, bean));

			window.findViewById(R.id.btn_dialog_comment_send)
					.setOnClickListener(new CommentSendClickListener(this, button, etWrite, bean));

			window.findViewById(R.id.btn_dialog_comment_cancel)
					.setOnClickListener(new CommentCancelClickListener(this));
		}
	}
	
	class CheckReadStatusTask extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... params) {
			// A GET request whose JSON "result" is 1 when the article has already been read.
			LogUtils.log(getClass().getSimpleName() + "中", "开始获取是否阅读");
			HttpUtil httpUtil = new HttpUtil();
			String httpResponse = httpUtil.get(params[0]);
			return httpResponse;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			if (!TextUtils.isEmpty(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				int isRead = JsonUtils.getInt(object, "result");
				// Already read: the yidu drawable is shown and the button stays disabled for good.
				if (isRead == 1) {
					ivQiandao.setBackgroundResource(R.drawable.yidu);
					ivQiandao.setEnabled(false);
					LogUtils.log("KusiboPushActivity中文章", "已经阅读");
				} else {
					LogUtils.log("KusiboPushActivity中文章", "还未阅读");
					ivQiandao.setEnabled(true);
				// An unread article is signed in automatically when a user is stored, so opening
				// it marks it read without a tap.
				if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
					String params1 = "?userCode=" + mBaseSpUtils.getString("edu_user_code") + "&fileExpandCode=" + mKuaiboMsgBean.getFileExpandCode();
					String requestUrl = "http://oa.server.example/app_oa//fileInfo/insertMyFileRead.action" + params1;
					new SignInTask().execute(requestUrl);
				}
				}
			}
		}
		
	}
	
	class SignInTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			String httpResponse = httpUtil.get(params[0]);
			return httpResponse;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				LogUtils.log("KuaiboPushActivity中签到返回结果", result);
				JSONObject object = JsonUtils.parseObject(result);
				int isRead = JsonUtils.getInt(object, "result");
				if (isRead == 1) {
					ivQiandao.setBackgroundResource(R.drawable.yidu);
					
				} else {
					// Any result other than 1 enables the button again so the user can retry by
					// tapping.
					ivQiandao.setEnabled(true); 
				}
			}
		}
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Both refresh directions wait 500 ms on the refresh view before running their runnable.
		mRefreshView.postDelayed(new KuaiBoPushRefreshRunnable(this), 500);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new KuaiBoPushLoadMoreRunnable(this), 500);
	}
	
	 public class FullscreenChromeClient extends WebChromeClient {

		 	private View progressView;
	        private Bitmap defaultVideoPoster;
			    
			@Override
	        public void onShowCustomView(View view,WebChromeClient.CustomViewCallback callback) {	            
				// Landscape is forced and the WebView hidden before the check, so a second request
				// still leaves the WebView hidden.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
		        wvKuaiBoPush.setVisibility(View.GONE);
				if (xCustomView != null) {
	            	// Only one custom view is kept: a new one while another is showing is released
	            	// through its own callback right away.
	            	callback.onCustomViewHidden();
					return;
	            }	    
	            flKuaiBoPushWeb.addView(view);
	            xCustomView = view;
	            xCustomViewCallback = callback;
	            flKuaiBoPushWeb.setVisibility(View.VISIBLE);
	        }
					
			@Override
	        public void onHideCustomView() {
	            
	            // Safe to call when nothing is full screen, as onBackPressed relies on
	            // inCustomView first.
	            if (xCustomView == null)
	                return;		            
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
	            xCustomView.setVisibility(View.GONE);	            
	            flKuaiBoPushWeb.removeView(xCustomView);
	            // Cleared before the callback fires, so inCustomView is already false when the
	            // WebView is notified.
	            xCustomView = null;
	            flKuaiBoPushWeb.setVisibility(View.GONE);
				xCustomViewCallback.onCustomViewHidden();
				wvKuaiBoPush.setVisibility(View.VISIBLE);
	        }
	   

	        @Override
	        public Bitmap getDefaultVideoPoster() {
	            // Decoded once and cached for later calls.
	            if (defaultVideoPoster == null) {
	                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify);
	            }
	            return defaultVideoPoster;
	        }

	        @Override
	        public View getVideoLoadingProgressView() {
	    
	            if (progressView == null) {
	                // Inflated once with the application context and reused.
	                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
	                progressView = inflater.inflate(R.layout.video_loading_progress, null);
	            }
	            return progressView;
	        }
	        @Override
	        public void onProgressChanged(WebView view, int progress){
	        	// WebView reports 0–100 while the window progress bar runs 0–10000, so 45 becomes
	        	// 4500.
	        	KuaiBoPushActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress * 100);
	        }

	   }
	 
	public class PushWebViewClient extends WebViewClient{
		 @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			 // Returning false lets this WebView load the link itself instead of handing it to
			 // another app.
			 return false;
		 }
	 }
}
