/*
 * Shows the details of one book from a JSON book list saved in shared preferences. onCreate
 * decodes the "BOOKS" string with Gson and takes the entry at the "SelectBook" index before
 * setBaseContent is called. initViews fills the screen with the cover, prices, author, publisher,
 * introduction and a WebView detail page. The buy button opens login when no user code is stored,
 * or the order screen with the book attached otherwise. onResume and onPause report the screen to
 * MAgent.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.bean.CommodityImagesBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class BookActivity extends BaseActivity implements View.OnClickListener {
	@AnnotationView(id = R.id.iv_book_img)
	private ImageView ivBookImg;
	@AnnotationView(id = R.id.tv_book_name)
	private TextView tvBoookName;
	@AnnotationView(id = R.id.tv_book_originalPrice)
	private TextView tvBookOriginalPrice;
	@AnnotationView(id = R.id.tv_book_presentPrice)
	private TextView tvBookPresentPrice;
	@AnnotationView(id = R.id.tv_book_author)
	private TextView tvBookAuthor;
	@AnnotationView(id = R.id.tv_book_publisher)
	private TextView tvBookPublisher;
	@AnnotationView(id = R.id.tv_book_introduction)
	private TextView tvBookIntroduction;
	@AnnotationView(id = R.id.wv_book_mDetailUrl)
	private WebView wvBookDetailUrl;
	/**
	 * The buy button's annotation also names onClick as its click handler.
	 */
	@AnnotationView(id = R.id.btn_book_buynow, click = "onClick")
	private Button btnBookBuyNow;

	private ArrayList<BookBean> bookList;
	private BookBean book;
	private Gson gson;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		// The stored string must decode to a list, and the stored SelectBook index must be within
		// it, or the get call below throws.
		bookList = gson.fromJson(mBaseSpUtils.getString("BOOKS"),
				new BookListTypeToken(this).getType());
		book = bookList.get(mBaseSpUtils.getInt("SelectBook"));
		imageLoader = ImageLoader.getInstance();
		options = ImageUtils2.getDisplayOptions();
		setBaseContent(R.layout.activity_book);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, R.string.synopsis, 0);
		// Uses the thumbnail of the first commodity image, so the book needs at least one image;
		// the path is resolved against the books host.
		imageLoader.displayImage(
				ImageUtils2.getImageUrl(((CommodityImagesBean) book.getCommodityImages().get(0))
						.getThumbnailUrl(), "http://books.example/"), ivBookImg, options);
		tvBoookName.setText(book.getCommodityName());
		// Prices get a currency sign and two spaces as a prefix, and the original price is shown
		// struck through.
		tvBookOriginalPrice.setText("￥  " + book.getOriginalPrice());
		// 用中横线标示原价
		tvBookOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tvBookPresentPrice.setText("￥  " + book.getPresentPrice());
		tvBookAuthor.setText("作　者：" + book.getAuthor());
		tvBookPublisher.setText("出版社：" + book.getPublisher());
		tvBookIntroduction
				.setText(book.getIntroduction());
		// The detail page loads with zoom, a wide viewport, fit-to-overview, JavaScript and DOM
		// storage turned on. Its path is appended to the books host.
		WebSettings settings = wvBookDetailUrl.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSavePassword(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		wvBookDetailUrl.loadUrl("http://books.example/" + book.getmDetailUrl());
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header's left button acts as back.
		case R.id.btn_basehead_head_left:
			this.onBackPressed();
			break;
		case R.id.btn_book_buynow:
			// An empty stored user code sends the user to login with tag 1. Otherwise the book
			// goes to the order screen as a Serializable extra under "book".
			if (TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				Intent loginIntent = new Intent(mBaseActivity, LoginActivity.class);
				loginIntent.putExtra("tag", 1);
				startNewAty(loginIntent);
			} else {
				Intent bookintent = new Intent(mBaseActivity,
						BookOrderActivity.class);
				Bundle bookbundle = new Bundle();
				bookbundle.putSerializable("book", book);
				bookintent.putExtras(bookbundle);
				startActivity(bookintent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen name comes from the class name, so this screen reports "BookActivityUrl" and
		// "BookActivity".
		String className = getClass().getSimpleName();
		MAgent.onResume(mBaseActivity, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}

}
