/*
 * Decodes the picture named by the path extra at a reduced sample size. If it cannot be decoded,
 * the page shows a toast and closes. Otherwise a ClipImageLayout over that bitmap becomes the page
 * content. The head bar's right text becomes the confirm button, whose listener gets this activity
 * and through it can reach path, mClipImageLayout and loadingDialog.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;

/**
 * 头像裁剪：the picture at the "path" extra is shown under a square frame; "确定" saves the part in
 * the frame and returns its path (SaveClipBitmapRunnable).
 */
public class ClipActivity extends BaseActivity {

	/**
	 * 原图路径
	 */
	String path;
	ClipImageLayout mClipImageLayout;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("path");
		Bitmap bitmap = loadBitmap(path);
		if (bitmap == null) {
			ToastUtils.show(this, "图片加载失败");
			finish();
			return;
		}
		// The base dialog is kept under this field, so code outside this class can show and
		// dismiss it.
		loadingDialog = mBaseDialog;
		mClipImageLayout = new ClipImageLayout(this, bitmap);
		setBaseContent(mClipImageLayout);
	}

	/**
	 * Decodes the picture at no more than twice the screen width, which keeps large camera photos
	 * within memory.
	 */
	private Bitmap loadBitmap(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only reads the picture's size into options; it allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		// For example, on a screen 1080 pixels wide maxSide is 2160. A 4000×3000 photo fails at a
		// sample size of 1, passes at 2 (2000×1500) and is decoded at that size.
		int maxSide = 2 * getResources().getDisplayMetrics().widthPixels;
		options.inSampleSize = 1;
		// The sample size only doubles, which gives power-of-two sampling. If the size could not
		// be read, the loop does not run, the second decode returns null, and onCreate deals with
		// that.
		while (options.outWidth / options.inSampleSize > maxSide || options.outHeight / options.inSampleSize > maxSide) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		setupHeadbar(R.drawable.btn_head_left_black, "裁剪头像", 0);
		tvBaseheadRight.setVisibility(View.VISIBLE);
		tvBaseheadRight.setText("确定");
		tvBaseheadRight.setOnClickListener(new ClipConfirmClickListener(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_basehead_head_left) {
			onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// Reports the page to MAgent on resume, passing the simple class name once with "Url"
		// appended and once plain; onPause reports the pause.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
