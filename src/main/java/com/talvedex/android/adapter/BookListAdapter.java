/*
 * Renders audio books in the item_bookrl_me row, built once per row view and recycled through a
 * ViewHolder kept in the view's tag. setBooks swaps in the caller's list; before it the list is
 * null and there are no rows. Covers are loaded by the shared ImageLoader from an address
 * ImageUtils2 builds from the book's image path and a fixed library base.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * A list of audio books (BookRLMoreActivity), in the book row of "my books" without its
 * favourite and delete marks: cover, name, finished mark, author and chapter count.
 */
public class BookListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<RLBookBean> books;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public BookListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		this.displayOptions = ImageUtils2.getDisplayOptions();
	}

	/** Shows the given books (the list itself is kept, not a copy). */
	public void setBooks(ArrayList<RLBookBean> books) {
		this.books = books;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return books == null ? 0 : books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bookrl_me, parent, false);
			holder = new ViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_rlbookme_img);
			holder.isend = (ImageView) convertView.findViewById(R.id.iv_bookrl_isend);
			holder.name = (TextView) convertView.findViewById(R.id.tv_rlbookme_name);
			// The author text goes into the view with the read-history id; that line of the layout
			// is reused for the author.
			holder.author = (TextView) convertView.findViewById(R.id.tv_rlbookme_readhistory);
			holder.chapterCount = (TextView) convertView.findViewById(R.id.tv_rlbookme_chapterCount);
			// The favourite and delete marks are hidden only when the row is inflated; recycled
			// rows keep them hidden because nothing below shows them again.
			convertView.findViewById(R.id.iv_rlbookme_collection).setVisibility(View.GONE);
			convertView.findViewById(R.id.iv_rlbookme_delete).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RLBookBean book = books.get(position);
		imageLoader.displayImage(ImageUtils2.buildImageUrl(book.getImgUrl(),
				"http://read.library.example/library_book/"), holder.cover, displayOptions);
		holder.name.setText(book.getBookName());
		// An isend value of exactly "1" picks bookrl_isend_over; any other value, null included,
		// picks bookrl_isend_ok.
		holder.isend.setBackgroundResource("1".equals(book.getIsend())
				? R.drawable.bookrl_isend_over : R.drawable.bookrl_isend_ok);
		holder.author.setText("作者：" + book.getAuthor());
		// The chapter count is wrapped in fixed text on both sides, so a count of 12 gives 共12章.
		holder.chapterCount.setText("共" + book.getChapterCount() + "章");
		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		ImageView isend;
		TextView name;
		TextView author;
		TextView chapterCount;
	}
}
