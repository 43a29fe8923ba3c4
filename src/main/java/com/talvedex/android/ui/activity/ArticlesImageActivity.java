/*
 * Shows an article's image gallery in a ViewPager with its title, comment count, comment links and
 * a share action. onCreate reads the ArticleBean from the intent under ARTICLE_BEAN_FROM_NEWS, and
 * both initViews and initData dereference it, so it must be set before either runs. initData
 * starts ArticleImagesTask with the article id as a query parameter, and handleImagesResult turns
 * a JSON reply into HomeImage objects. The field homeImageList is the shared gallery state:
 * setupImgInfo reads its size for the page indicator, and showShare picks the current page's image
 * from it by pager index.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talvedex.android.R;
import com.talvedex.android.databean.ArticleBean;
import com.talvedex.android.databean.HomeImage;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.AnnotationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlesImageActivity extends com.talvedex.android.ui.base.BaseActivity implements
		View.OnClickListener {

	/**
	 * showShare looks up the element at pager.getCurrentItem(), so this list's order must match
	 * the pager's pages.
	 */
	ArrayList<HomeImage> homeImageList = new ArrayList<HomeImage>();

	@AnnotationView(id = R.id.viewPager)
	ViewPager pager;

	@AnnotationView(id = R.id.articleTitle)
	private TextView articleTitle;

	@AnnotationView(click = "onClick", id = R.id.leftBtn)
	private Button leftBtn;
	@AnnotationView(click = "onClick", id = R.id.countImg)
	private ImageView countImg;
	@AnnotationView(click = "onClick", id = R.id.favImg)
	private ImageView favImg;
	@AnnotationView(click = "onClick", id = R.id.writeImg)
	private ImageView writeImg;
	@AnnotationView(click = "onClick", id = R.id.repostImg)
	private ImageView repostImg;

	@AnnotationView(id = R.id.commentCountTv)
	private TextView commentCountTv;

	@AnnotationView(id = R.id.imgTitle)
	private TextView imageTitle;
	@AnnotationView(id = R.id.title)
	private TextView intro;
	@AnnotationView(id = R.id.indicator)
	private TextView indicator;

	private ArticleBean mArticleBean;

	/**
	 * One placeholder drawable covers loading, an empty URI and a failed load. Images are cached
	 * in memory and on disk, stretched to the exact target size, and decoded as RGB_565, which
	 * uses 2 bytes per pixel instead of 4 for ARGB_8888. resetViewBeforeLoading clears the view
	 * first, so a reused view does not briefly show the previous image.
	 */
	public DisplayImageOptions getListOptions() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_download_image)
				.showImageForEmptyUri(R.drawable.bg_download_image)
				.showImageOnFail(R.drawable.bg_download_image).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.build();
		return options;
	}

	/**
	 * 处理查询图集的请求结果
	 */
	final ArrayList<HomeImage> handleImagesResult(String content) {
		// A new local list is built and returned; the field of the same name is not modified here.
		final ArrayList<HomeImage> homeImageList = new ArrayList<HomeImage>();
		JSONObject obj = JsonUtils.parseObject(content);
		JSONArray arr = JsonUtils.getArray(obj, "result");
		// A missing or empty result array yields an empty list, not null.
		if (arr != null && arr.length() != 0) {
			int arrLen = arr.length();
			for (int i = 0; i < arrLen; i++) {
				obj = JsonUtils.getObject(arr, i);
				final String imgPath = JsonUtils.getString(obj, "IMAGEPATH");
				final String imgTitle = JsonUtils.getString(obj, "IMAGETITLE");
				final String imgLink = JsonUtils.getString(obj, "IMAGEDESC");
				// Each entry becomes a HomeImage with zeroed numeric fields. IMAGEDESC goes into
				// the link slot, which setupImgInfo later shows as the intro text.
				HomeImage img = new HomeImage(0, imgTitle, imgPath, imgLink, 0L);
				homeImageList.add(img);
			}
		}
		return homeImageList;
	}

	@Override
	public void initData() {

		// For example, an article id of 42 gives the query string ?articleId=42, which is appended
		// to the endpoint below.
		String params = "?articleId=" + mArticleBean.getArticleId();

		new ArticleImagesTask(this).execute("http://cms.example/cms4m//articleimagemanager/getArticlesImagesToInterface.action" + params);
	}

	@Override
	public void initViews() {
		setupHeadbar(R.drawable.back_arrow, "图集", 0);

		// String.valueOf keeps a numeric count from being passed to setText(int), which would look
		// it up as a string resource id.
		commentCountTv
				.setText(String.valueOf(mArticleBean.getCommentaryCount()));
		articleTitle.setText(mArticleBean.getArticleName());

		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			onBackPressed();
			break;
		case R.id.writeImg:
			// 写评论栏目
			Intent intent_write = new Intent(this, CommentActivity.class);
			// This is the same extra key that onCreate reads, so the comment screen receives this
			// article.
			intent_write.putExtra("ARTICLE_BEAN_FROM_NEWS",
					mArticleBean);
			startNewAty(intent_write);
			break;
		case R.id.countImg:
			// 评论列表栏目
			Intent intent_count = new Intent(this, CommentListActivity.class);
			intent_count.putExtra("ARTICLE_BEAN_FROM_NEWS",
					mArticleBean);
			startNewAty(intent_count);
			break;
		case R.id.repostImg:
			showShare();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mArticleBean = (ArticleBean) intent.getSerializableExtra("ARTICLE_BEAN_FROM_NEWS");
		setBaseContent(R.layout.activity_article_photoview);
	}

	public void setupImgInfo(HomeImage image, int position) {
		imageTitle.setText(image.getImagetTitle());
		intro.setText(image.getImageLink());
		// Position is zero-based, so the first of five images shows 1/5.
		indicator.setText((position + 1) + "/" + homeImageList.size());
	}

	private void showShare() {
		// ShareSDK is initialised on every share, before the OnekeyShare dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.app_logo,
				getString(R.string.site_name));
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl(mArticleBean.getArticlePath());
		// text是分享文本
		oks.setText(mArticleBean.getArticleName());
		// imageUrl是当前显示的图片；图集未到时不带图片
		if (!homeImageList.isEmpty()) {
			oks.setImageUrl(homeImageList.get(pager.getCurrentItem()).getImageUrl());
		}
		// url是分享的链接
		oks.setUrl(mArticleBean.getArticlePath());
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.site_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.portal.example/");

		// 启动分享GUI
		oks.show(this);
	}
}
