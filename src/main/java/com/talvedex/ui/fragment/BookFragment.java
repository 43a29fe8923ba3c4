/*
 * Builds the book home screen: a styled header, a pager of recommended books with one dot per
 * page, and two rows of three cover slots for new and best-selling books. initData starts three
 * tasks against one book-list endpoint, each given this fragment, for the recommended, new-publish
 * and best-seller lists. initPoin builds the pager dots from vpBooks, so it depends on that list
 * being filled first. In onClick, each "more" row opens BookRLMoreActivity with a query string and
 * a title, and each cover slot opens BookRLActivity for the book at that slot's index, if one is
 * loaded.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.talvedex.android.R;
import com.talvedex.android.adapter.RLBookPagerAdapter;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.ui.activity.BookRLActivity;
import com.talvedex.android.ui.activity.BookRLMoreActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.ui.utils.FileNameUtils;
import com.talvedex.android.utils.DensityUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.ArrayList;

public class BookFragment extends BaseFragment implements View.OnClickListener {
	Gson gson;

	// ViewPager
	@AnnotationView(id = R.id.vp)
	ViewPager mViewPager;
	/**
	 * initPoin adds one dot per entry here, so the dot count follows this list's size.
	 */
	ArrayList<RLBookBean> vpBooks = new ArrayList<RLBookBean>();
	RLBookPagerAdapter rlVPAdapter;
	ImageLoader mImageLoader;
	DisplayImageOptions mOptions;
	@AnnotationView(id = R.id.ll_point_group)
	LinearLayout llPointGroup;
	@AnnotationView(id = R.id.view_red_point)
	View viewRedPoint;
	int mPointWidth;
	// 最新出版
	@AnnotationView(id = R.id.newPublish_more, click = "onClick")
	private RelativeLayout newPublish_more;
	@AnnotationView(id = R.id.newPublish_1, click = "onClick")
	ImageView newPublish1;
	@AnnotationView(id = R.id.newPublish_2, click = "onClick")
	ImageView newPublish2;
	@AnnotationView(id = R.id.newPublish_3, click = "onClick")
	ImageView newPublish3;
	/**
	 * Positions 0, 1 and 2 back the slots newPublish1, newPublish2 and newPublish3.
	 */
	ArrayList<RLBookBean> newPublishBooks = new ArrayList<RLBookBean>();
	// 最热阅读
	private int pageNumber = 1;
	private int pageSize = 4;

	@AnnotationView(id = R.id.bestSelle_more, click = "onClick")
	private RelativeLayout bestSelle_more;
	@AnnotationView(id = R.id.bestSelle1, click = "onClick")
	ImageView bestSelle1;
	@AnnotationView(id = R.id.bestSelle2, click = "onClick")
	ImageView bestSelle2;
	@AnnotationView(id = R.id.bestSelle3, click = "onClick")
	ImageView bestSelle3;
	/**
	 * Positions 0, 1 and 2 back the slots bestSelle1, bestSelle2 and bestSelle3.
	 */
	ArrayList<RLBookBean> bestSelleBooks = new ArrayList<RLBookBean>();
	// head
	@AnnotationView(id = R.id.contact, click = "onClick")
	private Button leftBtn;
	@AnnotationView(id = R.id.qiuhou)
	private TextView tvTitle;
	@AnnotationView(id = R.id.location, click = "onClick")
	private Button rightBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		setBaseContent(R.layout.fragment_book_yueting);
		// ImageLoader is used as a shared singleton, and the display options come from
		// FileNameUtils.
		mImageLoader = ImageLoader.getInstance();
		mOptions = FileNameUtils.getOptions();
		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		gson = new Gson();
		// headRl comes from BaseFragment; the header is given a white background and dark-grey
		// title text.
		headRl.setBackgroundColor(Color.parseColor("#ffffff"));
		tvTitle.setTextColor(Color.parseColor("#333333"));
		setupHeadbar(2130837714, "\u56fe\u4e66\u7545\u542c", 0);
	}

	@Override
	public void initData() {
		// The recommended list has no paging parameters, while the two rows below ask for page 1
		// with 3 items each, matching their three slots.
		new RecommendTask(this)
				.execute("http://read.example/portal_book/book/getBookListToInterface.action" + "?isrecommend=1");
		new NewPublishTask(this).execute("http://read.example/portal_book/book/getBookListToInterface.action"
				+ "?newPublish=1&pageNumber=1&pageSize=3");
		new BestSellerTask(this).execute("http://read.example/portal_book/book/getBookListToInterface.action"
				+ "?bestSeller=1&pageNumber=1&pageSize=3");
	}

	// 添加ViewPager圆点
	public void initPoin() {
		// Each dot is 10dp square, and every dot after the first gets a 10dp left margin; e.g. 3
		// books give 3 dots spanning 10 + 20 + 20 = 50dp.
		for (int i = 0; i < vpBooks.size(); i++) {
			View point = new View(mActivity);
			point.setBackgroundResource(R.drawable.point_bg);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DensityUtils.dp2px(mActivity, 10),
					DensityUtils.dp2px(mActivity, 10));
			if (i > 0) {
				params.leftMargin = DensityUtils.dp2px(mActivity, 10);
			}
			point.setLayoutParams(params);

			llPointGroup.addView(point);
		}
		// The listener is registered after the dots are added, so the layout it observes already
		// includes them.
		llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(
				new PointLayoutListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact:
			// The left header button only forwards the value 1 to mCallBack.
			mCallBack.deliver(1);
			break;
		case R.id.newPublish_more:
			// The "more" screens get only the filter query; paging is left to BookRLMoreActivity.
			StartMoreRLBookIntent("\u6700\u8fd1\u66f4\u65b0", "?newPublish=1");
			break;
		case R.id.newPublish_1:
			// Indexes 0-2 expect the list to hold three books; a tap on a slot with no book
			// loaded yet does nothing.
			startBookAt(newPublishBooks, 0);
			break;
		case R.id.newPublish_2:
			startBookAt(newPublishBooks, 1);
			break;
		case R.id.newPublish_3:
			startBookAt(newPublishBooks, 2);
			break;
		case R.id.bestSelle_more:
			StartMoreRLBookIntent("\u7545\u9500\u6392\u884c", "?bestSeller=1");
			break;
		case R.id.bestSelle1:
			startBookAt(bestSelleBooks, 0);
			break;
		case R.id.bestSelle2:
			startBookAt(bestSelleBooks, 1);
			break;
		case R.id.bestSelle3:
			startBookAt(bestSelleBooks, 2);
			break;
		}
	}

	/**
	 * The whole bean goes in the "RLBOOK" extra, which putExtra accepts because RLBookBean is
	 * Serializable or Parcelable.
	 */
	private void StartRLBookIntent(RLBookBean book) {
		Intent intent = new Intent(mActivity, BookRLActivity.class);
		intent.putExtra("RLBOOK", book);
		startActivity(intent);
	}

	private void startBookAt(ArrayList<RLBookBean> books, int index) {
		// Only the upper bound is checked; callers pass 0 to 2, e.g. with 2 books loaded, index 2
		// is skipped.
		if (index < books.size()) {
			StartRLBookIntent(books.get(index));
		}
	}

	private void StartMoreRLBookIntent(String title, String pamas) {
		// "PAMAS" carries the query string and "BOOKNAME" the screen title.
		Intent intent = new Intent(mActivity, BookRLMoreActivity.class);
		intent.putExtra("PAMAS", pamas);
		intent.putExtra("BOOKNAME", title);
		startActivity(intent);
	}
}
