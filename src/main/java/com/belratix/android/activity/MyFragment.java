/*
 * Shows one tab page. onCreate reads an adspot string from the "text" argument, and onCreateView
 * inflates a layout holding a WebView and hands the WebView and adspot to LAgent, with
 * SkipActivity as the screen for opened items. The inflated view is cached in rootView so later
 * view creations reuse it.
 */
package com.belratix.android.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.tencent.smtt.sdk.WebView;

public class MyFragment extends Fragment {
	private WebView webView;
	ProgressBar progressBar;
	private String adspot;
	private View rootView = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			adspot = getArguments().getString("text");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup,
			Bundle savedInstanceState) {

		// Reusing the cached view keeps the same WebView and its loaded page when the fragment's
		// view is created again.
		if (rootView != null) {
			return rootView;
		} else {
			rootView = inflater.inflate(
					MResource.getIdByName(getActivity(), "layout",
							"belratix_view"), viewgroup, false);
			webView = (WebView) rootView.findViewById(MResource.getIdByName(
					getActivity(), "id", "web"));
			/*** 以ADSPOT 以及要跳转的activity 开启列表 ***/
			if (adspot != null) {
				LAgent.showWebViewLbm(getActivity(), webView,
						SkipActivity.class, adspot);
			} else {
				TextView view = new TextView(getActivity());
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				view.setGravity(Gravity.CENTER);
				view.setTextColor(Color.RED);
				view.setText("ERR! ADSPOT IS NULL!");
				// With no adspot, an error label is returned and rootView stays null, so the next
				// view creation tries to inflate the page again.
				rootView = null;
				return view;
			}
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
