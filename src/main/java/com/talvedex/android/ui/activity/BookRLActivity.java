/*
 * Shows one book's detail page and keeps its chapters in the local database. The book from the
 * intent is first matched against the local book table. A background request then fetches the
 * introduction, points price and chapter list. The chapters are merged into the local chapter
 * table, and the list shown is always reloaded from that table. Buttons start reading at the first
 * chapter, expand or collapse the introduction, or toggle the collected flag. A points check
 * either opens the reader at pos or shows a purchase dialog.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.dao.ChapterDao;
import com.talvedex.android.dao.RLBookDao;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookRLActivity extends BaseActivity implements View.OnClickListener {

	@AnnotationView(click = "onClick", id = R.id.btn_book_rl_startread)
	private Button start_read;
	@AnnotationView(id = R.id.iv_book_rl_bookpic)
	private ImageView ivBookPic;
	@AnnotationView(id = R.id.tv_book_rl_bookname)
	private TextView tvBookName;
	@AnnotationView(id = R.id.tv_book_rl_chapterCount)
	private TextView tvChapterCount;
	@AnnotationView(id = R.id.tv_book_rl_publisher)
	private TextView tvPublisher;
	@AnnotationView(id = R.id.iv_book_rl_isEnd)
	private ImageView isend;
	@AnnotationView(id = R.id.lv_book_rl_chapters)
	private ListView lvChapters;
	@AnnotationView(id = R.id.tv_book_rl_introduction)
	private TextView introduction;
	@AnnotationView(click = "onClick", id = R.id.btn_book_rl_open)
	private Button open;
	@AnnotationView(click = "onClick", id = R.id.iv_book_rl_fav)
	private ImageView fav;

	/**
	 * Chapter and book tables, fetched once in onCreate through getInstance and used for every
	 * read and write below.
	 */
	com.talvedex.android.dao.ChapterDao db;
	com.talvedex.android.dao.RLBookDao mdao;
	/**
	 * Index into chapters that intentRead opens; it starts at 0.
	 */
	int pos;
	/**
	 * onClick treats true as collapsed to two lines and flips it on every press of the open
	 * button.
	 */
	private Boolean isClose = true;
	private String content = "";
	List<ChapterBean> chapters = new ArrayList<ChapterBean>();
	private com.google.gson.Gson gson;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	private ImageLoader imageLoader;
	RLBookBean book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry the book under "RLBOOK", since book is dereferenced right after
		// without a check.
		book = (RLBookBean) getIntent().getSerializableExtra("RLBOOK");
		imageLoader = ImageLoader.getInstance();
		options = ImageUtils2.defaultOptions();
		gson = new com.google.gson.Gson();
		db = ChapterDao.getInstance(mBaseActivity);
		mdao = RLBookDao.getInstance(mBaseActivity);

		// A non-empty stored code means the book is already saved, so the stored copy replaces the
		// intent's one and its saved collected flag wins. Otherwise the intent's book is inserted
		// as is.
		if (!TextUtils.isEmpty(mdao.findBook(book.getBookCode()).getBookCode()))
			book = mdao.findBook(book.getBookCode());
		else
			mdao.insert(book);
		
		setBaseContent(R.layout.activity_book_rl);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white,R.color.black);
		setupHeadbar(R.drawable.btn_head_left_black, "简介", 0);
		// The cover URL is built from the book's image path against the API base.
		imageLoader.displayImage(ImageUtils2.buildImageUrl(book.getImgUrl(),
				"http://read.library.example/book_api/"), ivBookPic,options);
		tvBookName.setText(book.getBookName());
		tvChapterCount.setText(book.getChapterCount() + "章");
		tvPublisher.setText("出版社：" + book.getPublisher());
		// For both isend and iscollection only the exact string "1" picks the first icon; null or
		// any other value picks the second.
		if ("1".equals(book.getIsend()))
			isend.setBackgroundResource(R.drawable.bookrl_isend_over);
		else
			isend.setBackgroundResource(R.drawable.bookrl_isend_ok);

		if ("1".equals(book.getIscollection()))
			fav.setBackgroundResource(R.drawable.bookrl_fav_ok);
		else
			fav.setBackgroundResource(R.drawable.bookrl_fav_off);
		lvChapters.setOnItemClickListener(new BookChapterClickListener(this));
	}

	@Override
	public void initData() {
		// The book code goes into the query string as is, without encoding.
		String params = "?bookCode=" + book.getBookCode();

		new LoadBookTask().execute("http://read.library.example/book_api/book/getBookAndChapterToInterface.action" + params);

	}

	/**
	 * Reads the outer chapters field on every call, so after chapters is reassigned the list needs
	 * a new adapter, as onPostExecute does.
	 */
	class ChapterAdapter extends BaseAdapter {
		final BookRLActivity activity = BookRLActivity.this;

		@Override
		public int getCount() {
			return chapters.size() > 0 ? chapters.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return chapters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This fresh holder is only used for new rows; a recycled row swaps in the holder
			// stored in its tag.
			ChapterViewHolder holder = new ChapterViewHolder();
			ChapterBean chapter = chapters.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(mBaseActivity).inflate(
						R.layout.item_rlbook_chapter, parent, false);
				holder.iv = (ImageView) convertView
						.findViewById(R.id.iv_rlbook_down);
				// Keeps the icon the row was inflated with, so the fallback branch below can
				// restore it when a recycled row shows a chapter with another status.
				holder.iv.setTag(R.id.iv_rlbook_down, holder.iv.getBackground());
				holder.ll = (LinearLayout) convertView
						.findViewById(R.id.ll_rlbook_down);
				holder.name = (TextView) convertView
						.findViewById(R.id.tv_rlbook_chapter_name);
				holder.bar = (ProgressBar) convertView
						.findViewById(R.id.pb_rlbook_down);
				convertView.setTag(holder);
			} else {
				holder = (ChapterViewHolder) convertView.getTag();
			}
			holder.name.setText(chapters.get(position).getChapterName());

			// The chapter and its code are re-attached on every bind, because a recycled row may
			// have held a different chapter.
			holder.ll.setTag(R.id.abs__action_bar, chapters.get(position));
			holder.bar.setTag(chapters.get(position).getChapterCode());

			// A new listener is made per bind, so it always sees this row's current holder.
			holder.ll.setOnClickListener(new BookRLDownloadClickListener(this,
					holder));
			// Download status 1 hides the download area; status 3 shows the stop icon, status 2
			// the download icon. Other values show the area with the icon it was inflated with.
			if (chapters.get(position).getDOWNLOADSTATUS() == 1
					)
				holder.ll.setVisibility(View.GONE);
			else {
				holder.ll.setVisibility(View.VISIBLE);
				if (chapters.get(position).getDOWNLOADSTATUS() == 3)
					holder.iv.setBackgroundResource(R.drawable.bookrl_stop);
				else if (chapters.get(position).getDOWNLOADSTATUS() == 2)
					holder.iv.setBackgroundResource(R.drawable.rlbook_down_btn);
				else
					holder.iv.setBackgroundDrawable((Drawable) holder.iv.getTag(R.id.iv_rlbook_down));
			}
			return convertView;
		}

		class ChapterViewHolder {
			public ImageView iv;
			public LinearLayout ll;
			public TextView name;
			public ProgressBar bar;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_book_rl_startread:
			// With no chapters loaded yet the button does nothing rather than index an empty list.
			if (chapters == null || chapters.isEmpty())
				break;
			Intent i = new Intent(mBaseActivity, BookRLReadActivity.class);
			i.putExtra("BOOK", book);
			i.putExtra("CHAPTER", chapters.get(0));
			i.putExtra("POS", 0);
			// The list is passed as Serializable, which holds only if its runtime type implements
			// it.
			i.putExtra("CHAPTERS", (Serializable) chapters);
			startActivity(i);
			break;

		case R.id.btn_book_rl_open:
			// 80 lines acts as the expanded state and 2 as collapsed; the label switches between
			// the matching texts.
			if (isClose) {
				introduction.setMaxLines(80);
				open.setText("【收起】");
				isClose = false;
			} else {
				introduction.setMaxLines(2);
				open.setText("【展开】");
				isClose = true;
			}
			break;
		case R.id.iv_book_rl_fav:
			// The flag is flipped in memory, the icon redrawn, then the change is written straight
			// to the book table.
			if ("1".equals(book.getIscollection())) {
				book.setIscollection("0");
				fav.setBackgroundResource(R.drawable.bookrl_fav_off);
			} else {
				book.setIscollection("1");
				fav.setBackgroundResource(R.drawable.bookrl_fav_ok);
			}
			mdao.updateCollection(book);
			break;
		}
	}

	class LoadBookTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null or empty response leaves the page as initViews drew it, with no chapter list.
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = com.talvedex.android.utils.JsonUtils
						.parseObject(result);
				String csJson = com.talvedex.android.utils.JsonUtils
						.getString(json, "chapters");
				content = com.talvedex.android.utils.JsonUtils.getString(json,
						"introduction");
				// The stored copy of a book has no points price: the book's reply gives it.
				book.setIntegral(com.talvedex.android.utils.JsonUtils.getString(json, "integral"));
				introduction.setText(content);

				// Gson needs the generic list type from this token to build ChapterBean items
				// instead of plain maps.
				chapters = gson.fromJson(csJson, new ChapterListType(this).getType());
				/* 网络比数据库多，增加。 */
				if (!db.findByBook(book).isEmpty())
				{
					if (chapters.size() > db.findByBook(book).size()) {
						
						for (int i = 0; i < db.findByBook(book).size(); i++) {
							chapters.remove(i);
							chapters.add(i, db.findByBook(book).get(i));
						}
						for (ChapterBean ch : chapters) {
							ch.setBookCode(book.getBookCode());
							db.save(ch);
						}
					}
				}
				else if (!chapters.isEmpty()) {
					for (ChapterBean ch : chapters) {
						ch.setBookCode(book.getBookCode());
						db.save(ch);
					}
				}
				// The shown list always comes back from the database, whichever branch ran above.
				chapters = db.findByBook(book);
				lvChapters.setAdapter(new ChapterAdapter());
				// Must follow setAdapter, since the height is measured from the adapter's rows.
				new ListViewHeightUtils()
						.setListViewHeightBasedOnChildren(lvChapters);
			}

		}

	}

	/**
	 * Points balance from the last check, which showPayAlert shows in the dialog.
	 */
	String userIntegral;

	/**
	 * 查询积分结果：1 直接阅读，-1 网络异常，其他弹出购买提示
	 */
	class CheckIntegralTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (!TextUtils.isEmpty(result)) {
				JSONObject json = JsonUtils.parseObject(result);
				String code = JsonUtils.getString(json, "result");
				// Read before branching so the balance is ready if the purchase dialog opens.
				userIntegral = JsonUtils.getString(json, "userIntegral");
				if ("-1".equals(code)) {
					Toast.makeText(mBaseActivity, "网络异常，请稍后再试",
							Toast.LENGTH_SHORT).show();
				} else if ("1".equals(code)) {
					intentRead();
				} else {
					showPayAlert();
				}
			}
		}

	}

	/**
	 * Needs chapters to hold an entry at pos; it passes the whole list too, so the reader can move
	 * between chapters.
	 */
	final void intentRead() {
		Intent intent = new Intent(mBaseActivity, BookRLReadActivity.class);
		intent.putExtra("BOOK", book);
		intent.putExtra("CHAPTER", chapters.get(pos));
		intent.putExtra("POS", pos);
		intent.putExtra("CHAPTERS", (Serializable) chapters);
		startActivity(intent);
	}

	private void showPayAlert() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		// The content is replaced after show(), so the dialog's views are looked up in its window,
		// not in the activity.
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_integral);
		TextView title = (TextView) window
				.findViewById(R.id.tv_dialog_integral_title);

		TextView content = (TextView) window
				.findViewById(R.id.tv_dialog_integral_content);

		TextView cost = (TextView) window
				.findViewById(R.id.tv_dialog_oldUseIntegral_content);

		TextView item = (TextView) window
				.findViewById(R.id.tv_dialog_item_name);
		title.setText("购买提示");
		item.setText("购买项目：" + book.getBookName());
		content.setText(userIntegral);
		cost.setText(book.getIntegral());
		window.findViewById(R.id.tv_dialog_integral_cancle)
				.setOnClickListener(new BookRLDialogCancelListener(this, dialog));
		window.findViewById(R.id.tv_dialog_integral_ok).setOnClickListener(
				new BookPayClickListener(this, dialog));
	}

	/**
	 * 去积分兑换
	 */
	final void payoffMethod(RLBookBean bean) {
		// A null bean sends nothing. The request uses the stored user code and this activity's
		// book code, and BookRedeemResultCallback handles the reply.
		if (bean != null) {
			String userCode = mBaseSpUtils.getString("edu_user_code");
			String params = "?userCode=" + userCode + "&bookCode="
					+ book.getBookCode();
			new BookRedeemResultCallback(this).doGet(mBaseActivity,
					"http://read.library.example/book_api/integral/insertBookIntegralDetailToInterface.action" + params, null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes the simple class name to MAgent, once as is and once with "Url" appended; onPause
		// makes the matching MAgent call.
		String className = getClass().getSimpleName();
		MAgent.onResume(mBaseActivity, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}

}
