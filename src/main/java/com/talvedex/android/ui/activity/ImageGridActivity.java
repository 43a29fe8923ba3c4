/*
 * Shows the images passed in the "imagelist" extra in a grid and lets the user pick some. onCreate
 * initialises the shared AlbumHelper with the application context, then builds the grid. The
 * adapter receives mHandler, a count listener and an item-click listener. Separate listeners
 * handle the close text and the confirm button.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.views.testpic.AlbumHelper;
import com.talvedex.android.views.testpic.ImageGridAdapter;
import com.talvedex.android.views.testpic.ImageItem;

import java.util.List;

public class ImageGridActivity extends Activity{
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	List<ImageItem> dataList;
	GridView gridView;
	ImageGridAdapter adapter;
	AlbumHelper helper;
	Button confirmButton;
	TextView close;
	/**
	 * Replaced in onCreate by the "FROM" extra, which is null when the extra is absent.
	 */
	public String from="";

	/**
	 * Handed to ImageGridAdapter when the grid is built, so it must exist before initView runs.
	 */
	Handler mHandler = new ImageGridMaxHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);

		helper = AlbumHelper.getInstance();
		helper.init(getApplicationContext());

		from=getIntent().getStringExtra("FROM");
		// The grid shows exactly the list passed in; nothing is loaded from AlbumHelper here.
		dataList =(List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
		initView();
		close = (TextView) findViewById(R.id.sofa_select_photo_close);
		close.setOnClickListener(new ImageGridBackClickListener(this));
		confirmButton = (Button) findViewById(R.id.bt);
		confirmButton.setOnClickListener(new ImageGridDoneClickListener(this));

	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector removes the default highlight drawn on a tapped cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, dataList,
				mHandler);
		gridView.setAdapter(adapter);
		adapter.setCountListener(new ImageGridCountListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = getClass().getSimpleName();
		MAgent.onResume(this, simpleName+"Url", null, simpleName);
	}

	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	protected void onDestroy(){
		super.onDestroy();
	}
}
