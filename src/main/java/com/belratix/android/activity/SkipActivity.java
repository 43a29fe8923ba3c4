/*
 * Detail screen that loads a layout with a back label, a WebView and a waiting image, then lets
 * LAgent.showDetailContent fill the WebView. SlideActivity supplies swipe-to-close, and the back
 * label finishes the activity.
 */
package com.belratix.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.sdk.WebView;

public class SkipActivity extends SlideActivity {
	private ImageView waitingImage;
	private WebView webView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"belratix_skip"));
		TextView back = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "tv_ma_back"));
		back.setClickable(true);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TLog.log("SkipActivity finishfinish!!");
				SkipActivity.this.finish();
			}
		});
		webView = (WebView) findViewById(MResource.getIdByName(getApplication(),
				"id", "web_skip"));
		waitingImage = (ImageView) findViewById(MResource.getIdByName(
				getApplication(), "id", "img_waiting"));
		// The waiting drawable is set before showDetailContent runs, so it is already in place
		// when that call receives the image view.
		waitingImage.setImageResource(MResource.getIdByName(getApplication(),
				"drawable", "wait02"));
		LAgent.showDetailContent(webView, this, waitingImage);
	}

}
