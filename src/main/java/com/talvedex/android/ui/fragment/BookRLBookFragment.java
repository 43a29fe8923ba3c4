/*
 * Builds the audiobook home tab from three background requests that initData starts against one
 * list endpoint, each with its own query flag: banner books, newly published books and best
 * sellers. Each task's onPostExecute runs on the UI thread, takes the "rows" array from the JSON
 * reply and stores the parsed books in a field. The click handler later reads that field, so a tap
 * made before its request has finished finds an empty list and is ignored. The banner reply also
 * builds one dot per book, and a page listener slides a marker dot across them while the pager
 * scrolls. Tapping a cover opens that book; tapping a section header opens the full list with the
 * section's query flag.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.talvedex.android.adapter.BannerPagerAdapter;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.BookRLActivity;
import com.talvedex.android.ui.activity.BookRLMoreActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 
 * 图书畅听，book
 */
public class BookRLBookFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Pager for the recommended-book banner; it gets an adapter only when BannerTask receives a
	 * non-empty reply.
	 */
	@AnnotationView(id = R.id.vp_bookrl_book_container)
	private ViewPager mViewPager;
	/**
	 * Built from vpBooks in BannerTask, so it stays null if the banner reply is empty.
	 */
	private BannerPagerAdapter rlVPAdapter;

	/**
	 * The loader and the display options are shared by both book-list tasks, which use them to
	 * fetch each cover image into its slot.
	 */
	private ImageLoader mImageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions mOptions;
	// VP底部按点装换布局
	@AnnotationView(id = R.id.ll_bookrl_book_pointgroup)
	LinearLayout llPointGroup;
	// 表示小圆点的可移动view
	@AnnotationView(id = R.id.v_bookrl_book_slidepoint)
	private View viewRedPoint;
	// 相邻圆点之间的距离
	int mPointWidth;
	/**
	 * Replaced as a whole by BannerTask; initPoin reads its size for the dot count and the page
	 * listener reads it for its modulo arithmetic.
	 */
	private ArrayList<RLBookBean> vpBooks = new ArrayList<RLBookBean>();
	/**
	 * Starts empty, so startBookAt ignores taps until NewPublishTask swaps in a list of at least
	 * six books.
	 */
	private ArrayList<RLBookBean> newPublishBooks = new ArrayList<RLBookBean>();
	/**
	 * Starts empty for the same reason and is replaced only by BestSellerTask once a reply holds
	 * six or more books.
	 */
	private ArrayList<RLBookBean> bestSelleBooks = new ArrayList<RLBookBean>();

	/**
	 * Slots are bound by position: name view n and cover view n show element n-1 of the section
	 * list.
	 */
	@AnnotationView(id = R.id.tv_bookrl_book_newPublish1_name, click = "onClick")
	private TextView newPublish1_name;
	@AnnotationView(id = R.id.tv_bookrl_book_newPublish2_name, click = "onClick")
	private TextView newPublish2_name;
	@AnnotationView(id = R.id.tv_bookrl_book_newPublish3_name, click = "onClick")
	private TextView newPublish3_name;
	@AnnotationView(id = R.id.tv_bookrl_book_newPublish4_name, click = "onClick")
	private TextView newPublish4_name;
	@AnnotationView(id = R.id.tv_bookrl_book_newPublish5_name, click = "onClick")
	private TextView newPublish5_name;
	@AnnotationView(id = R.id.tv_bookrl_book_newPublish6_name, click = "onClick")
	private TextView newPublish6_name;

	@AnnotationView(id = R.id.iv_bookrl_book_newPublish1, click = "onClick")
	private ImageView newPublish1;
	@AnnotationView(id = R.id.iv_bookrl_book_newPublish2, click = "onClick")
	private ImageView newPublish2;
	@AnnotationView(id = R.id.iv_bookrl_book_newPublish3, click = "onClick")
	private ImageView newPublish3;
	@AnnotationView(id = R.id.iv_bookrl_book_newPublish4, click = "onClick")
	private ImageView newPublish4;
	@AnnotationView(id = R.id.iv_bookrl_book_newPublish5, click = "onClick")
	private ImageView newPublish5;
	@AnnotationView(id = R.id.iv_bookrl_book_newPublish6, click = "onClick")
	private ImageView newPublish6;

	@AnnotationView(id = R.id.tv_bookrl_book_bestSelle1_name, click = "onClick")
	private TextView bestSelle1_name;
	@AnnotationView(id = R.id.tv_bookrl_book_bestSelle2_name, click = "onClick")
	private TextView bestSelle2_name;
	@AnnotationView(id = R.id.tv_bookrl_book_bestSelle3_name, click = "onClick")
	private TextView bestSelle3_name;
	@AnnotationView(id = R.id.tv_bookrl_book_bestSelle4_name, click = "onClick")
	private TextView bestSelle4_name;
	@AnnotationView(id = R.id.tv_bookrl_book_bestSelle5_name, click = "onClick")
	private TextView bestSelle5_name;
	@AnnotationView(id = R.id.tv_bookrl_book_bestSelle6_name, click = "onClick")
	private TextView bestSelle6_name;

	@AnnotationView(id = R.id.iv_bookrl_book_bestSelle1, click = "onClick")
	private ImageView bestSelle1;
	@AnnotationView(id = R.id.iv_bookrl_book_bestSelle2, click = "onClick")
	private ImageView bestSelle2;
	@AnnotationView(id = R.id.iv_bookrl_book_bestSelle3, click = "onClick")
	private ImageView bestSelle3;
	@AnnotationView(id = R.id.iv_bookrl_book_bestSelle4, click = "onClick")
	private ImageView bestSelle4;
	@AnnotationView(id = R.id.iv_bookrl_book_bestSelle5, click = "onClick")
	private ImageView bestSelle5;
	@AnnotationView(id = R.id.iv_bookrl_book_bestSelle6, click = "onClick")
	private ImageView bestSelle6;

	private Gson gson;

	/**
	 * Both list queries use these values; they ask for pageSize+2 rows, which gives the six rows
	 * the six slots need (pageSize 4 sends pageSize=6).
	 */
	private int pageNumber=1;
	private int pageSize=4;
	/**
	 * Each "more" header opens the full list screen for its own section.
	 */
	@AnnotationView(id = R.id.rl_bookrl_book_newPublish_more, click = "onClick")
	private RelativeLayout newPublish_more;
	@AnnotationView(id = R.id.rl_bookrl_book_bestSelle_more, click = "onClick" )
	private RelativeLayout bestSelle_more;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Both list tasks read the loader and the options when their replies arrive, so they are
		// set up here once per view creation.
		mImageLoader = ImageLoader.getInstance();
		mOptions = ImageUtils2.getDisplayOptions();
		setBaseContent(R.layout.fragment_book_rl_book);
		return view;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		// Every task parses its reply with this instance, so it must exist before any reply comes
		// back.
		gson = new Gson();
		setupHeadColor(R.color.white, R.color.tv_bookreadlisten_title);
		setupHeadbar(R.drawable.btn_head_left_black, "图书畅听", 0);
	}

	@Override
	public void initData() {
		String bannerUrl = "http://audiobook.example/library/book/getBookListToInterface.action";
		StringBuffer sb = new StringBuffer();
		// The banner query carries only isrecommend=1 and no paging, so the pager shows however
		// many rows the server returns.
		sb.append(bannerUrl).append("?isrecommend=1");
		new BannerTask().execute(sb.toString());

		String newPubUrl = "http://audiobook.example/library/book/getBookListToInterface.action";
		StringBuffer sb2 = new StringBuffer();
		// With pageNumber 1 and pageSize 4 this appends "?newPublish=1&pageNumber=1&pageSize=6".
		sb2.append(newPubUrl).append("?newPublish=1&pageNumber="+pageNumber+"&pageSize="+(pageSize+2)+"");
		new NewPublishTask().execute(sb2.toString());

		String bestSellerUrl = "http://audiobook.example/library/book/getBookListToInterface.action";
		StringBuffer sb3 = new StringBuffer();
		// Same endpoint and paging as the new-publish query, filtered with bestSeller=1 instead.
		sb3.append(bestSellerUrl).append("?bestSeller=1&pageNumber="+pageNumber+"&pageSize="+(pageSize+2)+"");
		new BestSellerTask().execute(sb3.toString());
	}

	@Override
	public void onClick(View v) {
		// Each cover id maps to a fixed index in its section list. Each "more" id passes the
		// section title and the same query flag that initData uses for that section.
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			// The left header button does not open a screen; it hands the value 1 to the host's
			// callback.
			mCallBack.deliver(1);
			break;
		case R.id.rl_bookrl_book_newPublish_more:
			StartMoreRLBookIntent("最近更新","?newPublish=1");
			break;
		case R.id.iv_bookrl_book_newPublish1:
			startBookAt(newPublishBooks, 0);
			break;
		case R.id.iv_bookrl_book_newPublish2:
			startBookAt(newPublishBooks, 1);
			break;
		case R.id.iv_bookrl_book_newPublish3:
			startBookAt(newPublishBooks, 2);
			break;
		case R.id.iv_bookrl_book_newPublish4:
			startBookAt(newPublishBooks, 3);
			break;
		case R.id.iv_bookrl_book_newPublish5:
			startBookAt(newPublishBooks, 4);
			break;
		case R.id.iv_bookrl_book_newPublish6:
			startBookAt(newPublishBooks, 5);
			break;
		case R.id.rl_bookrl_book_bestSelle_more:
			StartMoreRLBookIntent("畅销排行","?bestSeller=1");
			break;
		case R.id.iv_bookrl_book_bestSelle1:
			startBookAt(bestSelleBooks, 0);
			break;
		case R.id.iv_bookrl_book_bestSelle2:
			startBookAt(bestSelleBooks, 1);
			break;
		case R.id.iv_bookrl_book_bestSelle3:
			startBookAt(bestSelleBooks, 2);
			break;
		case R.id.iv_bookrl_book_bestSelle4:
			startBookAt(bestSelleBooks, 3);
			break;
		case R.id.iv_bookrl_book_bestSelle5:
			startBookAt(bestSelleBooks, 4);
			break;
		case R.id.iv_bookrl_book_bestSelle6:
			startBookAt(bestSelleBooks, 5);
			break;
		}
	}

	// A tap on a slot with no book loaded yet does nothing.
	private void startBookAt(ArrayList<RLBookBean> books, int index) {
		// For example, a tap on the sixth cover (index 5) opens nothing while the list still has
		// its starting size of 0.
		if (index < books.size()) {
			StartRLBookIntent(books.get(index));
		}
	}

	// 获取图书信息
	private void StartRLBookIntent(RLBookBean rlBookBean) {
		Intent it = new Intent(mActivity, BookRLActivity.class);
		// The whole bean is put in the "RLBOOK" extra, which requires RLBookBean to be
		// Serializable or Parcelable.
		it.putExtra("RLBOOK", rlBookBean);
		startActivity(it);
	}
	
	//获取更多相关图书信息
	private void StartMoreRLBookIntent(String titile,String params) {
		Intent it = new Intent(mActivity, BookRLMoreActivity.class);
		// "PAMAS" carries the query string, with its leading "?", and "BOOKNAME" carries the
		// header title for the list screen.
		it.putExtra("PAMAS", params);
		it.putExtra("BOOKNAME", titile);
		startActivity(it);
	}

	public void initPoin() {
		// 根据所有的List集合元素个数创建圆点
		for (int i = 0; i < vpBooks.size(); i++) {
			View point = new View(mActivity);
			point.setBackgroundResource(R.drawable.shape_point_gray_low);
			// 创建布局参数，并设置宽高
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonUtils.dpToPx(mActivity, 10.0F),
					CommonUtils.dpToPx(mActivity, 10.0F));
			// Every dot is 10dp square, and each dot after the first gets a 10dp left margin, so
			// dot starts are 20dp apart; three books give dots starting at 0, 20 and 40dp.
			if (i > 0) {
				params.leftMargin = CommonUtils.dpToPx(mActivity, 10.0F);
			}
			point.setLayoutParams(params);
			// 将圆点放入小圆点容器中
			llPointGroup.addView(point);
		}
		/**
		 * 当某个布局文件执行了Measure Layout Draw之后会回调OnGlobalLayoutListener接口，
		 * 在此之前小圆点容器的宽高是不确定的。
		 */
		llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(
				new PointWidthLayoutListener(this));
	}
	
	public class BestSellerTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Returns the raw response body; onPostExecute skips all work when it is null or
			// empty.
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				// Only the "rows" field of the reply is turned into books; any other top-level
				// fields are ignored.
				String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				ArrayList<RLBookBean> books = gson.fromJson(rows,
						new RLBookSecondListTypeToken(this).getType());
				// Fewer than six rows, or none, also leave the six slots unchanged.
				if (books == null || books.size() < 6) {
					return;
				}
				// The list is swapped only after the size check, so taps see either the old list
				// or a new one with at least six entries.
				bestSelleBooks = books;

				// The server gives cover paths relative to the library base URL, so each one is
				// prefixed before the loader fetches it and sets it into its view.
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ bestSelleBooks.get(0).getImgUrl(),
						bestSelle1, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ bestSelleBooks.get(1).getImgUrl(),
						bestSelle2, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ bestSelleBooks.get(2).getImgUrl(),
						bestSelle3, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ bestSelleBooks.get(3).getImgUrl(),
						bestSelle4, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ bestSelleBooks.get(4).getImgUrl(),
						bestSelle5, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ bestSelleBooks.get(5).getImgUrl(),
						bestSelle6, mOptions);
				
				// Slot n gets element n-1; any rows past the sixth stay in the list but are not
				// shown.
				bestSelle1_name.setText(bestSelleBooks.get(0).getBookName());
				bestSelle2_name.setText(bestSelleBooks.get(1).getBookName());
				bestSelle3_name.setText(bestSelleBooks.get(2).getBookName());
				bestSelle4_name.setText(bestSelleBooks.get(3).getBookName());
				bestSelle5_name.setText(bestSelleBooks.get(4).getBookName());
				bestSelle6_name.setText(bestSelleBooks.get(5).getBookName());
			}
		}
	}

	// 最新出版
	public class NewPublishTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				ArrayList<RLBookBean> books = gson.fromJson(rows, new
						RLBookListTypeToken(this).getType());
				// The same six-row minimum as for best sellers applies here: a reply holding five
				// books leaves the whole section as it was.
				if (books == null || books.size() < 6) {
					return;
				}
				newPublishBooks = books;

				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ newPublishBooks.get(0).getImgUrl(),
								newPublish1, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ newPublishBooks.get(1).getImgUrl(),
								newPublish2, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ newPublishBooks.get(2).getImgUrl(),
								newPublish3, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ newPublishBooks.get(3).getImgUrl(),
								newPublish4, mOptions);
				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ newPublishBooks.get(4).getImgUrl(),
								newPublish5, mOptions);

				mImageLoader.displayImage(
						"http://audiobook.example/library/"
								+ newPublishBooks.get(5).getImgUrl(),
								newPublish6, mOptions);
				// Names follow the same index mapping as the covers above, so name n and cover n
				// describe the same book.
				newPublish1_name.setText(newPublishBooks.get(0).getBookName());
				newPublish2_name.setText(newPublishBooks.get(1).getBookName());
				newPublish3_name.setText(newPublishBooks.get(2).getBookName());
				newPublish4_name.setText(newPublishBooks.get(3).getBookName());
				newPublish5_name.setText(newPublishBooks.get(4).getBookName());
				newPublish6_name.setText(newPublishBooks.get(5).getBookName());
			}
		}
	}

	// 封装ViewPager图片数据
	public class BannerTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				// Unlike the two section tasks, any non-empty reply replaces vpBooks, with no size
				// check.
				vpBooks = gson.fromJson(rows,
						new BannerRLBookListTypeToken(this).getType());

				// 根据所有的List集合元素个数创建圆点
				initPoin();
				// The dots are created first, and only then is the adapter built over the same
				// list the dots were counted from.
				rlVPAdapter = new BannerPagerAdapter(mActivity, vpBooks);
				mViewPager.setAdapter(rlVPAdapter);
				mViewPager.setOnPageChangeListener(new PageChangeListener());
			} else {
				// An empty or failed reply hides the banner instead of leaving an empty pager on
				// screen.
				mViewPager.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Moves the marker dot by setting its left margin to a pixel offset worked out from the page
	 * index and the scroll fraction.
	 */
	class PageChangeListener implements
	ViewPager.OnPageChangeListener {

		/**
		 * Holds the last computed margin between scroll callbacks.
		 */
		int len;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (position % vpBooks.size() <= vpBooks.size()) {
				// Example: with mPointWidth 60, three books, position 4 and offset 0.5, this gives
				// 30 + (4 % 3) * 60 = 90 pixels.
				len = (int) (mPointWidth * positionOffset) + position
						% vpBooks.size() * mPointWidth;
			}
			// 获取小控件（红点）的布局参数
			RelativeLayout.LayoutParams Rlp = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
			// 更新小控件的左边距
			Rlp.leftMargin = len;
			// 设置小控件的布局参数
			viewRedPoint.setLayoutParams(Rlp);
		}

		@Override
		public void onPageSelected(int position) {
		}

	}

}
