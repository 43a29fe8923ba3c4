/*
 * Loads the contest's expert page into a WebView from the URL extra and TITLE extra. At the same
 * time it fetches the advice list for the stored EVENT_CODE. AdviceListTask parses that list with
 * Gson and fills a plain text list with one row per advice, made of the expert's real name, a
 * full-width colon and the content.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belratix.android.MAgent;
import com.google.gson.Gson;
import com.talvedex.android.bean.CompositionAdviceBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;

import java.util.List;

/**
 * 专家指导区：the expert page of the contest and the experts' advice for this contest.
 */
public class CompositionDescActivity extends BaseActivity {

	private static final String ADVICE_LIST_URL = "http://www.library.example/composition/getCompositionAdviceListToInterface.action";

	@AnnotationView(id = R.id.wv_composition_desc)
	private WebView webView;
	@AnnotationView(id = R.id.lv_composition_desc_advice)
	private ListView adviceList;
	private ArrayAdapter<String> adviceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_composition_desc);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		setupHeadbar(R.drawable.btn_head_left_black, getIntent().getStringExtra("TITLE"), 0);
		// Link taps stay inside this WebView. JavaScript is not enabled here, unlike in
		// CompositionActivity.
		webView.setWebViewClient(new WebViewClient());
		// The adapter starts empty; rows appear only when AdviceListTask has finished.
		adviceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		adviceList.setAdapter(adviceAdapter);
	}

	@Override
	public void initData() {
		webView.loadUrl(CompositionActivity.COMPOSITION_HOST + getIntent().getStringExtra("URL"));
		// The event code comes from the stored preferences and is appended as the eventCode query
		// parameter.
		new AdviceListTask().execute(ADVICE_LIST_URL + "?eventCode=" + mBaseSpUtils.getString("EVENT_CODE"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取专家指导意见列表
	 */
	class AdviceListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty reply leaves the list as it was.
			if (TextUtils.isEmpty(result)) {
				return;
			}
			List<CompositionAdviceBean> advices = new Gson().fromJson(result,
					new CompositionAdviceListTypeToken(this).getType());
			// The list is cleared first, so a later load replaces the rows rather than adding to
			// them.
			adviceAdapter.clear();
			for (CompositionAdviceBean advice : advices) {
				adviceAdapter.add(advice.getUserRealName() + "：" + advice.getContent());
			}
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
