/*
 * Shows the details of one book from the catalogue cached in preferences. onCreate parses the JSON
 * stored under BOOKS, the key PaperActivity's book request writes, and picks the entry at the
 * stored SelectBook index. initViews fills the text fields, loads the first commodity image and
 * opens the book's detail page in a WebView. The head bar's back button calls onBackPressed.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class PersonalActivity extends BaseActivity implements View.OnClickListener {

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
	@AnnotationView(id = R.id.btn_book_buynow, click = "onClick")
	private Button btnBookBuyNow;

	private Gson gson;
	/**
	 * Parsed once in onCreate from the BOOKS preference string.
	 */
	private ArrayList<BookBean> bookList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private BookBean book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		// Parsing happens in onCreate so book is set before initViews reads it.
		bookList = gson.fromJson(mBaseSpUtils.getString("BOOKS"),
				new PersonalBookListTypeToken(this).getType());
		// SelectBook holds the index of the chosen book within the cached catalogue list.
		book = bookList.get(mBaseSpUtils.getInt("SelectBook"));
		imageLoader = ImageLoader.getInstance();
		options = ImageUtils2.getDefaultOptions();

		setBaseContent(R.layout.activity_book);
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, R.string.synopsis, 0);

		// The image is the first commodity image's thumbnail, made absolute against the books base
		// address.
		imageLoader.displayImage(
				ImageUtils2.buildImageUrl(book.getCommodityImages().get(0)
						.getThumbnailUrl(),
						"http://books.example/"), ivBookImg, options);
		tvBoookName.setText(book.getCommodityName());
		tvBookOriginalPrice.setText("￥  " + book.getOriginalPrice());
		// setFlags replaces the paint's flags instead of adding to them, leaving strike-through as
		// the only flag set.
		tvBookOriginalPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		tvBookPresentPrice.setText("￥  " + book.getPresentPrice());
		tvBookAuthor.setText("作　者：" + book.getAuthor());
		tvBookPublisher.setText("出版社：" + book.getPublisher());
		tvBookIntroduction.setText(book.getIntroduction());

		WebSettings webSettin = wvBookDetailUrl.getSettings();

		// 设置显示缩放按钮
		webSettin.setBuiltInZoomControls(true);
		// Narrow columns, a wide viewport and overview mode together fit the detail page to the
		// screen width.
		webSettin.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettin.setUseWideViewPort(true);
		webSettin.setLoadWithOverviewMode(true);

		webSettin.setSavePassword(true);
		webSettin.setSaveFormData(true);

		// 设置是否支持javaScript运行
		webSettin.setJavaScriptEnabled(true);
		webSettin.setDomStorageEnabled(true);

		// The detail path is relative and gets the books base address prepended.
		wvBookDetailUrl.loadUrl("http://books.example/" + book.getmDetailUrl());
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String tag = this.getClass().getSimpleName();
		// Reports the resume to MAgent with the simple class name as tag, paired with the pause
		// call in onPause.
		MAgent.onResume(this, tag + "Url", null, tag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

}
