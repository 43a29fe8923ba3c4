/*
 * Lists image albums from AlbumHelper in a grid, with a close control and item taps handled by
 * listener classes. onCreate initialises the shared AlbumHelper with the application context and
 * reads the "FROM" extra. It then loads data before building views, since the adapter is created
 * from dataList.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.views.testpic.AlbumHelper;
import com.talvedex.android.views.testpic.ImageBucket;
import com.talvedex.android.views.testpic.ImageBucketAdapter;

import java.util.List;

public class PhotoListActivity extends Activity {
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	public TextView close;
	public String from = "";
	
	List<ImageBucket> dataList;
	GridView gridView;
	ImageBucketAdapter adapter;	
	AlbumHelper helper;

	/**
	 * Static, so the placeholder bitmap decoded in initData is held by the class rather than by
	 * one activity instance.
	 */
	public static Bitmap bimap ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		helper = AlbumHelper.getInstance();
		// The application context is passed so the singleton helper does not hold this activity.
		helper.init(getApplicationContext());
		
		from = getIntent().getStringExtra("FROM");
		initData();
		initView();
	}
	private void initData() {
		dataList = helper.getBucketList(false);
		bimap = BitmapFactory.decodeResource(
				getResources(),
				R.drawable.icon_addpic_unfocused);
	}
	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		adapter = new ImageBucketAdapter(PhotoListActivity.this,dataList);
		gridView.setAdapter(adapter);
		close = (TextView) findViewById(R.id.tv_left_close);
		close.setOnClickListener(new PhotoListCloseListener(this));
		gridView.setOnItemClickListener(new PhotoListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		String fragName = this.getClass().getSimpleName();
		MAgent.onResume(this, fragName + "Url", null, fragName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
}
