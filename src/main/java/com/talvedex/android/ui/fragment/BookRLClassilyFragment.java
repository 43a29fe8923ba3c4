/*
 * Shows the book category tree. initData fetches the category list on a background thread, and the
 * reply is parsed directly as a JSON array of categories into bkCategorys, which CategoryAdapter
 * reads. Each row shows a top-level category name above a grid of its child categories, and every
 * getView call builds a new grid adapter and item-click listener for that row. A parse failure or
 * a null result becomes an empty list, so the list view still gets an adapter, with zero rows.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.BookCategorybean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.MyGridView;

import java.util.ArrayList;

/**
 * 
 * 图书畅听，classily
 */
public class BookRLClassilyFragment extends BaseFragment implements
		View.OnClickListener {

	@AnnotationView(id = R.id.lv_bookrl_classily_category, click = "onClick")
	private ListView lvCategory;
	private Gson gson;

	/**
	 * Reassigned on every getView call, so it only refers to the grid of the most recently drawn
	 * row.
	 */
	private BaseListAdapter<BookCategorybean> modelAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_book_rl_classily);
		return view;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		gson = new Gson();
		setupHeadColor(R.color.white, R.color.tv_bookreadlisten_title);
		setupHeadbar(0, "分类", 0);
	}

	@Override
	public void initData() {
		// Unlike the book queries, this request has no paging or filter parameters.
		String url = "http://audiobook.example/library/category/getBookCategoryListToInterface.action";
		new CategoryLoadTask().execute(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_bookrl_classily_category:

			break;
		}
	}

	/**
	 * Starts empty and is replaced by CategoryLoadTask. The adapter reads this field and not a
	 * copy, so getCount and getView follow whatever list it holds.
	 */
	ArrayList<BookCategorybean> bkCategorys = new ArrayList<BookCategorybean>();

	class CategoryLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!TextUtils.isEmpty(result)) {
				try {
					// The whole reply is parsed as the list, with no "rows" wrapper object.
					bkCategorys = gson.fromJson(result,
							new BookCategoryListTypeToken(this).getType());
				} catch (JsonParseException e) {
					bkCategorys = null;
				}
				// This covers both a thrown JsonParseException and Gson returning null.
				if (bkCategorys == null) {
					bkCategorys = new ArrayList<BookCategorybean>();
				}
				// A new adapter is set for each non-empty reply; an empty reply leaves the list
				// view without one.
				lvCategory.setAdapter(new CategoryAdapter());
			}
		}

	}

	class CategoryAdapter extends BaseAdapter {
		final BookRLClassilyFragment fragment = BookRLClassilyFragment.this;

		ArrayList<BookCategorybean> categories = new ArrayList<BookCategorybean>();
		ArrayList<BookCategorybean> bCs;
		LayoutInflater inflater;

		@Override
		public int getCount() {
			// Returns the list size, or 0 when the list is empty.
			return bkCategorys.size() > 0 ? bkCategorys.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return bkCategorys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			inflater = LayoutInflater.from(mActivity);
			CategoryViewHolder holder;
			// A recycled row reuses the views cached in its tag, so only new rows inflate the
			// layout and look up their children.
			if (convertView == null) {
				holder = new CategoryViewHolder();
				convertView = inflater.inflate(R.layout.item_bookrl_classily,
						parent, false);
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_item_bookrl_classily_name);
				holder.gv = (MyGridView) convertView
						.findViewById(R.id.gv_item_bookrl_classily_categoryname);
				convertView.setTag(holder);
			} else {
				holder = (CategoryViewHolder) convertView.getTag();
			}
			holder.name.setText(bkCategorys.get(position).getCategoryName());

			// A new grid adapter is made each time a row is bound, and it is filled with that
			// row's child categories.
			modelAdapter = new BookCategoryAdapter(this, mActivity,
					R.layout.item_bookrl_classily_gv);
			modelAdapter.update(bkCategorys.get(position).getChildCategory());
			holder.gv.setAdapter(modelAdapter);
			// The listener is given this adapter together with the row position.
			holder.gv.setOnItemClickListener(new BookCategoryItemClick(this,
					position));
			return convertView;
		}

	}

	class CategoryViewHolder {
		public GridView gv;
		public TextView name;
	}

}
