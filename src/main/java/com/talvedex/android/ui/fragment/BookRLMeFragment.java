/*
 * Lists the user's books in three tabs (collection, download and history), each loaded from
 * RLBookDao by a "1" flag column and drawn by the inner adapter. The `flag` field holds the
 * current tab and is shared by three places: the adapter reads it to pick each row's progress
 * text, Delete() reads it to choose which column to clear, and onClick sets it. The head-right
 * button toggles a delete mode that swaps each row's favourite icon for a delete marker and shows
 * the delete bar. Delete() clears the tab's column for every book in deletebks, then clicks the
 * same tab again so the list is queried and bound afresh.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.dao.ChapterDao;
import com.talvedex.android.dao.RLBookDao;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

public class BookRLMeFragment extends BaseFragment implements View.OnClickListener {

	@AnnotationView(click = "onClick", id = R.id.btn_basehead_head_right)
	private Button btnBaseFragmentRight;
	@AnnotationView(id = R.id.lv_bookrl_me_booklist)
	private ListView lvBookList;

	@AnnotationView(click = "onClick", id = R.id.rb_bookrl_me_collection)
	RadioButton rbCollection;
	@AnnotationView(click = "onClick", id = R.id.rb_bookrl_me_download)
	private RadioButton rbDownload;
	@AnnotationView(click = "onClick", id = R.id.rb_bookrl_me_history)
	private RadioButton rbHistory;

	/**
	 * Holds the current tab's query result; each tab click replaces it, and delete-all copies all
	 * of it into deletebks.
	 */
	ArrayList<RLBookBean> bks = new ArrayList<RLBookBean>();
	/**
	 * Books that Delete() will clear the current tab's column on; only the delete-all path fills
	 * and clears it here.
	 */
	ArrayList<RLBookBean> deletebks = new ArrayList<RLBookBean>();
	BookListAdapter bAdapter = null;
	RLBookDao dao = null;
	/**
	 * True means the next head-right click enters delete mode; each tab switch and each delete
	 * resets it to true so the button starts a new delete mode.
	 */
	Boolean flagDelete = true;

	@AnnotationView(id = R.id.ll_bookrl_me_delete)
	private LinearLayout llDelete;
	@AnnotationView(click = "onClick", id = R.id.bt_bookrl_me_delete)
	private Button btnDelete;
	@AnnotationView(click = "onClick", id = R.id.btn_bookrl_me_deleteAll)
	private Button btnDeleteAll;
	private ChapterDao db;
	private ArrayList<RLBookBean> deleteBks = new ArrayList<RLBookBean>();
	// 1: collection, 2: download, 3: history
	private int flag = 1;

	/**
	 * initViews posts an empty message 0 to this handler after a 100 ms delay.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new BookRLMeHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// onClick and the adapter's getView rely on dao, db and bAdapter, so they are created
		// here, at view creation.
		dao = RLBookDao.getInstance(mActivity);
		db = ChapterDao.getInstance(mActivity);
		bAdapter = new BookListAdapter(mActivity);
		setBaseContent(R.layout.fragment_book_rl_me);
		return view;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadColor(R.color.white, R.color.tv_bookreadlisten_title);
		setupHeadbar(0, "我的", R.drawable.bookrl_me_delete);
		mHandler.sendEmptyMessageDelayed(0, 100);

		lvBookList.setOnItemClickListener(new BookRLMeItemClick(this));

	}

	@Override
	public void initData() {

	}

	/**
	 * Binds RLBookBean rows to item_bookrl_me views; isDelete chooses between favourite and delete
	 * icons, and the progress text follows the outer fragment's flag.
	 */
	public class BookListAdapter extends BaseAdapter {
		final BookRLMeFragment fragment = BookRLMeFragment.this;
		Context context;
		LayoutInflater inflater;
		private ArrayList<RLBookBean> books;
		ImageLoader imageLoader;
		com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
		private Boolean isDelete = false;
		private int tabFlag = 0;

		public BookListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance();
			displayOptions = ImageUtils2.getDisplayOptions();
		}

		/**
		 * Keeps the caller's list rather than a copy, so the adapter and the fragment's bks can
		 * end up as the same list object.
		 */
		public void setList(ArrayList<RLBookBean> books) {
			this.books = books;
			notifyDataSetChanged();
		}

		public void setIsDelete(Boolean isDelete) {
			this.isDelete = isDelete;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Before the first setList the list is null, which counts as zero rows.
			return books == null ? 0 : books.size();
		}

		@Override
		public Object getItem(int position) {
			// With an empty or null list this returns null for any position instead of indexing.
			return (books == null || books.size() == 0) ? null : books
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates and looks up child views only when the list has no view to recycle; the
			// holder rides in the view's tag so reused rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_bookrl_me, parent,
						false);
				holder.iv = (ImageView) convertView
						.findViewById(R.id.iv_rlbookme_img);
				holder.isend = (ImageView) convertView
						.findViewById(R.id.iv_bookrl_isend);
				holder.collection = (ImageView) convertView
						.findViewById(R.id.iv_rlbookme_collection);
				holder.delete = (ImageView) convertView
						.findViewById(R.id.iv_rlbookme_delete);
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_rlbookme_name);
				holder.readHistory = (TextView) convertView
						.findViewById(R.id.tv_rlbookme_readhistory);
				holder.chapterCount = (TextView) convertView
						.findViewById(R.id.tv_rlbookme_chapterCount);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The image address comes from ImageUtils2.buildImageUrl, given the book's imgUrl and
			// a fixed base path.
			imageLoader.displayImage(
					ImageUtils2.buildImageUrl(books.get(position).getImgUrl(),
							"http://read.library.example/library_book/"), holder.iv, displayOptions);
			holder.name.setText(books.get(position).getBookName());
			// The flag is compared as the string "1", so a null or any other value shows the "off"
			// icon.
			if ("1".equals(books.get(position).getIscollection())) {
				holder.collection.setBackgroundResource(R.drawable.bookrl_fav_ok);
			} else {
				holder.collection
						.setBackgroundResource(R.drawable.bookrl_fav_off);
			}
			if ("1".equals(books.get(position).getIsend())) {
				holder.isend.setBackgroundResource(R.drawable.bookrl_isend_over);
			} else {
				holder.isend.setBackgroundResource(R.drawable.bookrl_isend_ok);
			}
			// For a book with 12 chapters this reads "共12章".
			holder.chapterCount.setText("共"
					+ books.get(position).getChapterCount() + "章");

			if (flag == 1) {
				holder.readHistory.setText("看到："
						+ books.get(position).getReadHistory());
			} else if (flag == 2) {
				// In the download tab each bind asks ChapterDao for that book's downloaded
				// chapters and shows only how many came back.
				holder.readHistory.setText("已下载："
						+ db.findDownloaded(books.get(position).getBookCode())
								.size());
			} else if (flag == 3) {
				holder.readHistory.setText("看到："
						+ books.get(position).getReadHistory());
			}

			// In delete mode the delete marker takes the favourite icon's place.
			if (isDelete) {
				holder.delete.setVisibility(View.VISIBLE);
				holder.collection.setVisibility(View.GONE);
			} else {
				holder.delete.setVisibility(View.GONE);
				holder.collection.setVisibility(View.VISIBLE);
			}

			// getIsdelete() is an int here, unlike the string flags above; 1 shows the selected
			// delete icon.
			if (books.get(position).getIsdelete() == 1) {
				holder.delete.setBackgroundResource(R.drawable.bookrl_delete_okk);
			} else {
				holder.delete
						.setBackgroundResource(R.drawable.bookrl_delete_off);
			}
			// Stores this row's bean on the favourite icon under the abs__action_bar id key, and
			// sets a new listener on each bind, because a recycled view may now show a different
			// book.
			holder.collection.setTag(R.id.abs__action_bar, books.get(position));
			holder.collection.setOnClickListener(new FavoriteToggleClick(this));
			return convertView;
		}

		class ViewHolder {
			public ImageView iv;
			public ImageView isend;
			public TextView name;
			public TextView readHistory;
			public TextView chapterCount;
			public ImageView collection;
			public ImageView delete;
		}
	}

	public void notifyChange(Intent intent) {
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			mCallBack.deliver(1);
			break;
		case R.id.btn_basehead_head_right:
			// Alternates modes: the first click shows markers and the delete bar, the next hides
			// them.
			if (flagDelete) {
				bAdapter.setIsDelete(true);
				llDelete.setVisibility(View.VISIBLE);
			} else {
				bAdapter.setIsDelete(false);
				llDelete.setVisibility(View.GONE);
			}
			flagDelete = !flagDelete;

			break;
		// Each tab case leaves delete mode, sets all three radio states itself, and sets flag
		// before loading, so rows drawn after setList get that tab's progress text.
		case R.id.rb_bookrl_me_collection:
			bAdapter.setIsDelete(false);
			llDelete.setVisibility(View.GONE);
			flagDelete = true;
			rbCollection.setChecked(true);
			rbHistory.setChecked(false);
			rbDownload.setChecked(false);
			flag = 1;
			bks = null;
			bks = dao.findBooks("iscollection=?",
					new String[] { "1" });
			lvBookList.setAdapter(bAdapter);
			bAdapter.setList(bks);
			if (bks.size() > 0) {
				lvBookList.setVisibility(View.VISIBLE);
				lvBookList.setAdapter(bAdapter);
				bAdapter.setList(bks);
			} else {
				// With no matching books only the list view is hidden.
				lvBookList.setVisibility(View.GONE);
			}
			break;
		case R.id.rb_bookrl_me_download:
			bAdapter.setIsDelete(false);
			llDelete.setVisibility(View.GONE);
			flagDelete = true;
			rbCollection.setChecked(false);
			rbHistory.setChecked(false);
			rbDownload.setChecked(true);
			flag = 2;
			bks = null;
			bks = dao.findBooks("isdown=?",
					new String[] { "1" });
			if (bks.size() > 0) {
				lvBookList.setVisibility(View.VISIBLE);
				lvBookList.setAdapter(bAdapter);
				bAdapter.setList(bks);
			} else {
				// When nothing matches, the adapter keeps whatever list it held before; it is just
				// not visible.
				lvBookList.setVisibility(View.GONE);
			}

			break;
		case R.id.rb_bookrl_me_history:
			bAdapter.setIsDelete(false);
			llDelete.setVisibility(View.GONE);
			flagDelete = true;
			rbCollection.setChecked(false);
			rbHistory.setChecked(true);
			rbDownload.setChecked(false);
			flag = 3;
			bks = null;
			bks = dao.findBooks("ishistory=?",
					new String[] { "1" });
			if (bks.size() > 0) {
				lvBookList.setVisibility(View.VISIBLE);
				lvBookList.setAdapter(bAdapter);
				bAdapter.setList(bks);
			} else {
				lvBookList.setVisibility(View.GONE);
			}
			break;
		// Fills deletebks with every book of the current tab, then runs the same steps as the
		// single delete button below.
		case R.id.btn_bookrl_me_deleteAll:
			llDelete.setVisibility(View.GONE);
			bAdapter.setIsDelete(false);
			flagDelete = true;
			deletebks.clear();
			// Takes every row of the current tab, so the next Delete() clears the whole tab.
			deletebks.addAll(bks);
			Delete();
			break;
		case R.id.bt_bookrl_me_delete:
			bAdapter.setIsDelete(false);
			llDelete.setVisibility(View.GONE);
			flagDelete = true;
			// Uses deletebks as it stands; neither this case nor Delete() empties it.
			Delete();
			break;
		default:
			break;
		}
	}

	/**
	 * Example: in the download tab (flag 2) with two books queued, each gets isdown "0" and is
	 * saved through updateDownload, then the download tab reloads its isdown=1 query without them.
	 * An empty deletebks skips both the updates and the reload.
	 */
	private void Delete() {
		if (deletebks.size() > 0) {
			for (RLBookBean book : deletebks) {
				if (flag == 1) {
					book.setIscollection("0");
					dao.updateCollection(book);
				} else if (flag == 2) {
					book.setIsdown("0");
					dao.updateDownload(book);
				} else if (flag == 3) {
					book.setIshistory("0");
					dao.updateHistory(book);
				}
			}
			// performClick goes through onClick, which resets delete mode and queries the tab
			// again.
			if (flag == 1) {
				rbCollection.performClick();
			} else if (flag == 2) {
				rbDownload.performClick();
			} else if (flag == 3) {
				rbHistory.performClick();
			}
		}
	}
}
