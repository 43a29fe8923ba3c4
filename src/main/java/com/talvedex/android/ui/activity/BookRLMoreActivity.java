/*
 * Shows a paged list of books for a query string and title passed in the intent. initData requests
 * one page of 30, built from that query string and pageNumber. Each reply's "rows" are appended to
 * modelList, and the whole list is handed to the adapter again. Pull-down and pull-up on the
 * refresh view post RefreshTimeRunnable or RefreshLoadRunnable after 500 ms. Row taps go to
 * BookRLItemClickListener, and the head button closes the screen.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.BookListAdapter;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

public class BookRLMoreActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	/**
	 * Number of books asked for per page request.
	 */
	private static final int pageSize = 30;
	PullToRefreshView mRefreshView;
	private ListView lv;
	private ArrayList<RLBookBean> rlBooks = new ArrayList<RLBookBean>();
	private com.google.gson.Gson gson;
	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	/**
	 * pamas is the query string from the intent and must begin with "?", because the paging
	 * parameters are joined to it with "&".
	 */
	private String pamas, title;
	private BookListAdapter bAdapter;
	private TextView right;
	/**
	 * Page requested by the next initData call; it starts at 1.
	 */
	int pageNumber = 1;
	private TextView titleTv;
	private Button leftBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		options = ImageUtils2.defaultOptions();
		gson = new com.google.gson.Gson();
		pamas = getIntent().getStringExtra("PAMAS");
		title = getIntent().getStringExtra("BOOKNAME");
		setBaseContent(R.layout.activity_book_rl_more);
	}

	@Override
	public void initViews() {
		// The base head bar is hidden because this layout brings its own back button and title.
		hideHeadBar();

		mRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_bookrl_refresh);
		lv = (ListView) findViewById(R.id.lv_bookrl_model_list);
		leftBtn = (Button) this.findViewById(R.id.btn_bookrl_head_left);
		leftBtn.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.tv_bookrl_head_title);

		titleTv.setText(title);

		mRefreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) this);
		mRefreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) this);

		bAdapter = new BookListAdapter(mBaseActivity);
		lv.setAdapter(bAdapter);
		lv.setOnItemClickListener(new BookRLItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bookrl_head_left:
			this.finish();
			break;
		}
	}

	@Override
	public void initData() {

		// For example, pamas "?type=2" on page 1 gives "?type=2&pageNumber=1&pageSize=30" appended
		// to the list action.
		String params = pamas + "&pageNumber=" + pageNumber + "&pageSize="
				+ pageSize;

		new LoadBookListTask().execute("http://read.library.example/book_api/book/getBookListToInterface.action" + params);
	}

	/**
	 * 异步拉去RL listView数据
	 * 
	 */
	public class LoadBookListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {

				String json = com.talvedex.android.utils.JsonUtils.getString(
						com.talvedex.android.utils.JsonUtils
								.parseObject(result), "rows");
				// rlBooks holds only the latest page, while modelList keeps every page loaded so
				// far.
				rlBooks = gson.fromJson(json, new RLBookListTypeToken(this).getType());
				// An empty or missing "rows" leaves the shown list unchanged; only an empty
				// response body shows the busy toast.
				if (rlBooks != null && rlBooks.size() > 0) {
					modelList.addAll(rlBooks);
					bAdapter.setBooks(modelList);
				}

			} else
				Toast.makeText(getApplicationContext(), "服务器忙，请稍后再试",
						Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * All books loaded so far, in page order; the adapter receives this list.
	 */
	ArrayList<RLBookBean> modelList = new ArrayList<>();

	private void goEduLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		// Opens the login screen with "tag" set to 1.
		intent.putExtra("tag", 1);
		startActivity(intent);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The refresh work runs in RefreshTimeRunnable, posted on the refresh view's handler with
		// a 500 ms delay.
		mRefreshView.postDelayed(new RefreshTimeRunnable(this), 500);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new RefreshLoadRunnable(this), 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		MAgent.onResume(mBaseActivity, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
}
