/*
 * Shows a news article in a WebView, with actions to favorite it, share it, read its comments and
 * write a comment. Fields are declared with AnnotationView ids, and clickable ones name onClick,
 * whose switch uses the same ids. initData loads the page and sends a favorite check, while
 * collectNews uses the isCollect flag to choose between the add and cancel requests.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.AnnotationView;

public class NewsDetailActivity extends BaseActivity {
	
	
	@AnnotationView(id=2131296617)
	private WebView webView;
	@AnnotationView(id=2131297055,click="onClick")
	private ImageView countImg;//评论个数
	@AnnotationView(id=2131297054,click="onClick")
	private ImageView writeImg;//写评论
	@AnnotationView(id=2131297057,click="onClick")
	private ImageView repostImg;//分享
	@AnnotationView(id=2131297053,click="onClick")
	ImageView favImg;//是否是收藏
	@AnnotationView(id=2131297056)
	private TextView commentCountTv;
	
	@AnnotationView(id=2131296358,click="onClick")
	private Button leftBtn;//返回
	private ArticleBean mArticleBean;

	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData, initViews and the click actions all dereference this bean, so the extra must
		// be present.
		mArticleBean = (ArticleBean) getIntent().getSerializableExtra("ARTICLE_BEAN_FROM_NEWS");
		setBaseContent(2130903104);
	}

	@Override
	public void initData() {
		webView.loadUrl(mArticleBean.getArticlePath());
		
		
		// The favorite button is disabled before the check request is sent.
		favImg.setEnabled(false);//检测 是否已经收藏
		isCollect();//收藏按钮的状态
	}

	@Override
	public void initViews() {
		setupHeadbar(2130837713, "正文", 0);
		// Appending "" turns the count into text; an int passed to setText would be read as a
		// resource id.
		commentCountTv.setText(mArticleBean.getCommentaryCount()+""); 
		webView.setWebViewClient(new ArticleWebViewClient(this));  
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, before going to the
        // network.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setAppCacheEnabled(false);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case 2131296358:
			onBackPressed();
			break;
		case 2131297053://收藏
			String userId = mBaseSpUtils.getString("edu_user_code");
			collectNews(userId);
			break;
		case 2131297057:
			showShare();
			break; 
		case 2131297055:
			Intent countIntent = new Intent(mBaseActivity,CommentListActivity.class);
			countIntent.putExtra("ARTICLE_BEAN_FROM_NEWS", mArticleBean);
			startNewAty(countIntent);
			break;
		case 2131297054://写评论
			Intent intent = new Intent(this,CommentActivity.class);
			intent.putExtra("ARTICLE_BEAN_FROM_NEWS", mArticleBean);
			startNewAty(intent);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Defaults to false, so until it becomes true a favorite tap sends the insert request.
	 */
	boolean isCollect;
	
	//收藏/取消收藏
		public void collectNews(String userId) {
			// A null or empty user code only shows the not-logged-in toast.
			if(userId != null && !"".equals(userId)){
			// The same query string serves both endpoints; the article id and user id are not
			// encoded.
			String params = "?articleId=" + mArticleBean.getArticleId() + "&userId=" + userId;
			if(isCollect){
				new CancelFavoriteTask(this).execute("http://cms.portal.example/paxy_cms4m//articlefavoritesmanager/deleteFavoritesToInterface.action" + params);
			}else{
				new AddFavoriteTask(this).execute("http://cms.portal.example/paxy_cms4m//articlefavoritesmanager/insertFavoritesToInterface.action" + params);
			}
			}else{
				ToastUtils.show(mBaseActivity, "未登录");
			}
			
		}
		
		public void isCollect(){
			String params = "?articleId=" + mArticleBean.getArticleId() + "&userId=" + mBaseSpUtils.getString("edu_user_code");
			new CheckFavoriteTask(this).execute("http://cms.portal.example/paxy_cms4m//articlefavoritesmanager/isArticleFavoriteToInterface.action" + params);
			
		}
		
		private void showShare(){
			// The SDK is initialized before OnekeyShare is built; the article path is used as
			// title URL, text and share URL.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			oks.disableSSOWhenAuthorize();
			oks.setNotification(2130838057, getString(2131165272));
			oks.setTitle(getString(2131165213));
			oks.setTitleUrl(mArticleBean.getArticlePath());
			oks.setText(mArticleBean.getArticlePath());
			// Points the share image at test.jpg in the root of external storage.
			oks.setImagePath(Environment.getExternalStorageDirectory().getPath() + "/test.jpg");
			oks.setUrl(mArticleBean.getArticlePath());
			oks.setSite(getString(2131165272));
			oks.setSiteUrl("http://www.portal.example/");
			oks.show(this);		
		}

	

}
