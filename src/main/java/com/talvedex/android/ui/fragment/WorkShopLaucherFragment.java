/*
 * Splash step shown before the work-shop screen. When an event image address is stored, initViews
 * shows workShopbg.png from the photo directory and copies the current "EventimageTag" into
 * "EventimageTagOld". When none is stored, it switches at once. The launch button replaces the
 * main container's content with a new WorkShopFragment. A delayed message 0 is also posted to a
 * handler built with this fragment.
 */
package com.talvedex.android.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;

public class WorkShopLaucherFragment extends BaseFragment implements
		View.OnClickListener {
	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;

	@AnnotationView(id = R.id.iv_work_shop_bg)
	private ImageView bg;
	@AnnotationView(id = R.id.btn_workshop_laucher, click = "onClick")
	Button btnLaucher;

	/**
	 * The handler is handed this fragment; its message 0 is scheduled in onCreateView and
	 * cancelled in onDestroyView.
	 */
	Handler mHandler = new WorkShopLaucherHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		options = ImageUtils2.getDisplayOptions();
		setBaseContent(R.layout.fragment_workshop_laucher);
		// Message 0 is delivered after 3000 ms unless onDestroyView removes it first.
		mHandler.sendEmptyMessageDelayed(0, 3000);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Removing the pending message stops it from arriving after this view is gone, for example
		// when the button replaced the fragment early.
		mHandler.removeMessages(0);
		super.onDestroyView();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		hideHeadBar();
		if (!TextUtils.isEmpty(mSpUtils.getString("EventimageAddress"))) {
			// Copying the current tag into "EventimageTagOld" marks this event image as already
			// shown.
			mSpUtils.putInt("EventimageTagOld", mSpUtils.getInt("EventimageTag"));

			Bitmap background = BitmapFactory.decodeFile(AppConstants.photoDir
					+ "/workShopbg.png");
			bg.setImageBitmap(background);

		} else {
			// With no event image there is nothing to display, so the button's click path switches
			// to the work-shop screen right away.
			btnLaucher.performClick();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_workshop_laucher:
			changeToWorkShopFragment();
			break;
		default:
			break;
		}
	}

	private void changeToWorkShopFragment() {
		// Replaces whatever fills fl_main_container in the host activity, so this splash fragment
		// is removed by the commit.
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		WorkShopFragment fragment = new WorkShopFragment();
		fragmentManager.beginTransaction()
				.replace(R.id.fl_main_container, fragment).commit();
	}
}
