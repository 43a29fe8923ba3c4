/*
 * Shows the comments of one article, passed in the "ARTICLE_BEAN_FROM_NEWS" extra, a page at a
 * time. initData builds a URL from page, rows, the article id and the stored user code, then
 * starts CommentLoadTask. initViews binds the adapter to commentList. Tapping the item at position
 * commentList.size()+1 moves to the next page and loads again. The bottom icons collect the
 * article, open CommentActivity, open another comment list for the same article, or share it.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talvedex.android.R;
import com.talvedex.android.adapter.ArticleCommentAdapter;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.databean.CommentBean;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * @Description:评论列表界面
 */
public class CommentListActivity extends BaseActivity {
	@AnnotationView(id = R.id.comment_prl)
	private PullToRefreshView refreshView;// 封装的下拉刷新控件
	@AnnotationView(id = R.id.lv_news_comment, itemClick = "onItemClick")
	private ListView mListView;// 评论数据区域
	private ArticleBean mArticleBean;
	@AnnotationView(id = R.id.tv_title)
	private TextView titleTv;// Description:页面标题
	@AnnotationView(id = R.id.btn_back, click = "onClick")
	private Button leftBtn;// Description:头部中的返回按钮
	@AnnotationView(id = R.id.favImg, click = "onClick")
	private ImageView favImg;// 收藏按钮
	@AnnotationView(id = R.id.writeImg, click = "onClick")
	private ImageView writeImg;// 评论按钮
	@AnnotationView(id = R.id.count, click = "onClick")
	private ImageView countImg;// 查看评论按钮
	@AnnotationView(id = R.id.repostImg, click = "onClick")
	private ImageView repostImg;// 转发按钮
	@AnnotationView(id = R.id.tv_comment_count)
	private TextView commentCountTv;// 评论参与总数
	/**
	 * The adapter is built over this same list in initViews, so the adapter reads whatever this
	 * list holds.
	 */
	ArrayList<CommentBean> commentList = new ArrayList<CommentBean>();// 从服务器中获取CommentBean类型的数据，即自定义的评论类型
	ArticleCommentAdapter mAdapter;// 评论的适配器类CommentAdapter
	/**
	 * Incremented only by onItemClick; initData reads it when building each request.
	 */
	private int page = 1;// 内容页面页数
	private int rows = 20;// 每页显示多少条

	/**
	 * @Description:转发新闻
	 */
	private void showShare() {
		// The share SDK is set up before OnekeyShare is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// The article path is used as title link, text and URL. The image is read from test.jpg at
		// the root of external storage.
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher,
				this.getString(R.string.app_name));
		// 分享的标题
		oks.setTitle(getString(2131165213));
		// 标题的连接路径
		oks.setTitleUrl(mArticleBean.getArticlePath());
		// 文本内容
		oks.setText(mArticleBean.getArticlePath());
		// 图片
		oks.setImagePath(Environment.getExternalStorageDirectory().getPath()
				+ "/test.jpg");
		// 链接
		oks.setUrl(mArticleBean.getArticlePath());
		// 站点名称
		oks.setSite(this.getString(R.string.app_name));
		// 站点地址
		oks.setSiteUrl("http://portal.example/");
		oks.show(this);
	}

	/**
	 * 收藏
	 * 
	 * @param session
	 */
	public void collectNews(String session) {
		// A null or empty session means the user is not logged in, and only a toast is shown.
		if (null != session && !"".equals(session)) {
			String url = "?articleId=" + mArticleBean.getArticleId() + "&userId="
					+ session;
		} else {
			ToastUtils.show(mBaseActivity, "未登录");
		}
	}

	/**
	 * 按页加载评论列表
	 */
	@Override
	public void initData() {
		String mainCommontListUrl = "http://cms.example/cms4m//appCmsArticleCommentarymanager/getCommentaryActionByArtId.action";
		String userId= mBaseSpUtils.getString("edu_user_code"); 
		//"?page=" +page + "&rows=" + rows 用于分页
		mainCommontListUrl += "?page=" +page + "&rows=" + rows+"&articleId="+ mArticleBean.getArticleId()+"&userId="+userId;					
		new CommentLoadTask(this).execute(mainCommontListUrl);
	}

	/**
	 * @Description:初始化页面控件的显示内容
	 * 
	 */
	@Override
	public void initViews() {
		// 初始化头部
		setupHeadbar(R.drawable.popu_back_selector, "评论列表", 0);
		// Appending "" turns the count into a String, so setText treats it as text and not as a
		// resource id.
		commentCountTv.setText(mArticleBean.getCommentaryCount() + "");// 刚进入界面时，界面上列出的评论总数
		// ListView 和 adapter
		mAdapter = new ArticleCommentAdapter(mBaseActivity, commentList);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * @Description:点击事件的响应函数，通过v.getId()判断具体的触发事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:// 如果点击到后退按钮，调用onBackPressed()函数
			onBackPressed();
			break;
		case R.id.favImg:
			// Description:如果点击到收藏按钮，则调用collectNews()函数
			String loadSession = mBaseSpUtils.getString("edu_user_code");
			collectNews(loadSession);
			break;
		case R.id.writeImg:
			// Description:如果点击的是写评论按钮，这进入${@link CommentActivity}界面
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("ARTICLE_BEAN_FROM_NEWS", mArticleBean);
			startNewAty(intent);
			break;
		case R.id.count:
			// Description:如果点击的是查看评论按钮，则进入${@link CommentListActivity}界面
			Intent intentToCommentList = new Intent(mBaseActivity,
					CommentListActivity.class);
			intentToCommentList.putExtra("ARTICLE_BEAN_FROM_NEWS", mArticleBean);
			startNewAty(intentToCommentList);
			break;
		case R.id.repostImg:// 如果点击到转发按钮，调用${@link #showShare()}函数
			showShare();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mArticleBean = (ArticleBean) getIntent().getSerializableExtra(
				"ARTICLE_BEAN_FROM_NEWS");
		setBaseContent(R.layout.act_comment_list);
	}

	// 点击列表末尾时加载下一页
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 20 comments loaded, a tap at position 21 raises page to 2 before initData, so the
		// request asks for the second page.
		if (position ==  commentList.size()+1) {
			page ++;
			initData();
		}
	}
}
