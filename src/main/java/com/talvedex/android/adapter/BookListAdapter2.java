/*
 * Feeds a ListView of books: setBooks stores the list and asks the view to redraw, getCount and
 * getItem read that list, and getView builds or recycles one row per position. Each row's views
 * are looked up once and cached in a BookViewHolder kept as the row's tag, so a recycled row skips
 * the lookups. The cover comes from the first commodity image's thumbnail address, which
 * ImageUtils2 joins with a base address before the shared image loader binds it. The text views
 * get fixed labels put in front of the author, publisher and summary.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.bean.CommodityImagesBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.ImageUtils2;

import java.util.ArrayList;

/**
 * 书籍信息ListView的适配器
 */
public class BookListAdapter2 extends BaseAdapter {

	Context context;// 声明上下文
	/**
	 * Stays null until setBooks is called; getCount then reports 0, so the list asks for no rows.
	 */
	ArrayList<BookBean> books;// 用于存储书籍对象的集合

	LayoutInflater inflater;//声明布局Inflater
	ImageLoader imageLoader;
	/**
	 * Built once in the constructor by ImageUtils2 and reused for every cover request.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

	/**
	 * 构造（因为布局文件转换器需要上下文）
	 * @param context  上下文
	 */
	public BookListAdapter2(Context context) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageUtils2.getDisplayOptions();
	}

	/**
	 * 设置数据源并刷新
	 * @param books
	 */
	public void setBooks(ArrayList<BookBean> books) {
		// The caller's list is kept by reference, so later changes to it reach the screen only
		// after another notify call.
		this.books = books;
		this.notifyDataSetChanged();//刷新页面
	}

	/**
	 * 重写的方法，获取书籍数量
	 */
	@Override
	public int getCount() {
		return books == null ? 0 : books.size();// 判空
	}

	/**
	 * * 重写的方法，获取集合中指定下标的书籍对象
	 */
	@Override
	public Object getItem(int arg0) {
		// Returns null both when no list is set and when the list is empty; any other index goes
		// straight to ArrayList.get.
		return books == null || books.size()==0 ? null : books.get(arg0);// 判空
	}

	/**
	 * 重写的方法，获取集合中指定下标的对象的ID
	 */
	@Override
	public long getItemId(int arg0) {
		// The position serves as the ID, so IDs follow the rows' order rather than the books
		// themselves.
		return arg0;// 此处返回的ID与其下标相同
	}

	// ViewHolder，用于复用控件
	class BookViewHolder{
		public TextView title;// 声明书名控件
		public TextView author;// 声明作者控件
		public TextView press;// 声明出版社控件
		public TextView summary;// 声明简介控件
		public ImageView cover;// 声明书皮控件
	}

	/**
	 * 重写的方法，获取每一项的视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder=null;// 声明用于存储控件的ViewHolder
		if(convertView==null){// 如果父视图为空
			holder=new BookViewHolder();// 初始化
			convertView=inflater.inflate(R.layout.bookshop_item, parent, false);// 使用布局解析器来加载布局
			holder.cover=(ImageView)convertView.findViewById(R.id.iv_bookshop_item_img);
			holder.title=(TextView)convertView.findViewById(R.id.tv_bookshop_item_bookname);
			holder.author=(TextView)convertView.findViewById(R.id.tv_bookshop_item_author);
			holder.press=(TextView)convertView.findViewById(R.id.tv_bookshop_item_press);
			holder.summary=(TextView)convertView.findViewById(R.id.tv_bookshop_item_summary);
			convertView.setTag(holder);// 绑定好了之后给convertView打上标签，用于条目复用
		}else{
			// The tag set when this row was first inflated, so the five views need no new lookup.
			holder=(BookViewHolder)convertView.getTag();// 获得convertView标签
		}

		// Only the first entry of the commodity image list is read, and its thumbnail address is
		// joined with the base address by ImageUtils2.buildUrl. The loader then binds the image to
		// the recycled cover view with the shared display options.
		imageLoader.displayImage(ImageUtils2.buildUrl(((CommodityImagesBean) books.get(position).getCommodityImages().get(0)).getThumbnailUrl(), "http://books.example/"), holder.cover, displayOptions);
		holder.title.setText(books.get(position).getCommodityName());
		holder.author.setText("作　者："+books.get(position).getAuthor());
		holder.press.setText("出版社："+books.get(position).getPublisher());
		holder.summary.setText("[简介]"+books.get(position).getIntroduction());
		return convertView;
	}

}
