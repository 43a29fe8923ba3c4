/*
 * Shows a remote catalogue of books. initData starts a background GET, and initViews attaches
 * BookListAdapter2 and the item click handler. When the reply arrives, the "rows" JSON is cached
 * in mSpUtils under "BOOKS", parsed with Gson into BookBean objects and handed to the adapter. An
 * empty reply shows the no-book notice instead.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvedex.android.adapter.BookListAdapter2;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;

public class BookShopFragment extends BaseFragment {

	@AnnotationView(id = R.id.lv_bookshop_list)
	ListView lv;
	private BookListAdapter2 bAdapter;
	private ArrayList<BookBean> mBookList;
	private Gson gson;

	@AnnotationView(id = R.id.ll_bookshop_noPush)
	private LinearLayout noPush;
	@AnnotationView(id = R.id.tv_bookshop_null_notify)
	TextView null_notify;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The Gson instance is created here and reused by each BookListTask result.
		gson = new Gson();
		setBaseContent(R.layout.fragment_bookshop);
		return view;
	}

	@Override
	public void initData() {
		// The GET runs in doInBackground, off the main thread; the views are touched only in
		// onPostExecute.
		new BookListTask()
				.execute("http://books.library.example/commodity/getCommodityListToInterface.action");

	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left, R.string.left_book_shop,
				R.drawable.right_people);
		setupHeadColor(R.color.head_bar_green, R.color.head_bar_write);
		// onPostExecute passes its list to this adapter, so it has to exist when the request
		// finishes.
		bAdapter = new BookListAdapter2(mActivity);
		lv.setAdapter(bAdapter);
		lv.setOnItemClickListener(new BookShopItemClick(this));
	}

	class BookListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil net = new HttpUtil();
			String result = net.get(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// TextUtils.isEmpty covers both null and ""; the literal text "null" is treated as
			// empty too.
			if (TextUtils.isEmpty(result) || result.equals("null")) {
				noPush.setVisibility(View.VISIBLE);
				null_notify.setText(R.string.no_book);
			} else {
				JSONObject obj = JsonUtils.parseObject(result);
				String rows = JsonUtils.getString(obj, "rows");
				// The raw rows string is cached before parsing, so it is stored even if Gson then
				// fails on it.
				mSpUtils.putString("BOOKS", rows);
				mBookList = gson.fromJson(rows,
						new BookListTypeToken(this).getType());
				bAdapter.setBooks(mBookList);
			}
			super.onPostExecute(result);
		}
	}
}
