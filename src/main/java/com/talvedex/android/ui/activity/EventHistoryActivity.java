/*
 * Lists past exam events. initData starts EventListTask with isHistory=1, which fetches the JSON
 * off the UI thread, reads its "result" field into mEventList with Gson, and then either fills the
 * adapter or shows the ll_stop view. Taps open ExamsActivity with the chosen EventBean when a user
 * code is stored, and otherwise open LoginActivity with tag 1.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.EventAdapter;
import com.talvedex.android.bean.EventBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;

import java.util.ArrayList;

public class EventHistoryActivity extends BaseActivity {

	public static final String EVENT_BEAN_FROM_EVENTS_FRAGMENT = "event_bean_from_events_fragment";
	/**
	 * Bound through AnnotationView to lv_event_list, with taps sent to onItemClick by name.
	 */
	@AnnotationView(id = R.id.lv_event_list, itemClick = "onItemClick")
	private ListView listLv;
	/**
	 * Made visible when the fetch returns nothing usable or an empty event list.
	 */
	@AnnotationView(id = R.id.ll_stop)
	private LinearLayout stop;

	private EventAdapter mAdapter;
	/**
	 * Assigned only in onPostExecute. onItemClick indexes it by the tapped position, which matches
	 * because the adapter is given this same list.
	 */
	private ArrayList<EventBean> mEventList;

	private com.google.gson.Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.fragment_events);
		// Created here so it already exists when the task started from initData reaches
		// onPostExecute.
		gson = new com.google.gson.Gson();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.head_bar_write);
		setupHeadbar(R.drawable.btn_head_left, "历史活动列表", 0);
		mAdapter = new EventAdapter(mBaseActivity);
		listLv.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		String body = "?isHistory=1&mobileType=android";
		new EventListTask().execute("http://portal.example/paxy_cms4m//examEventsSubjectManager/getExamEventsSubjectToInterface.action"+body);
	}

	public void onItemClick(AdapterView<?> arg0, View view,
			int position, long timeTag) {
		EventBean eventBean = mEventList.get(position);
		String userCode = mBaseSpUtils.getString("edu_user_code");
		// A code made only of spaces counts as signed out, because it is trimmed before the empty
		// check.
		if(null != userCode && !"".equals(userCode.trim())){
			Intent intent = new Intent(mBaseActivity, ExamsActivity.class);
			intent.putExtra(EVENT_BEAN_FROM_EVENTS_FRAGMENT, eventBean);
			startNewAty(intent);
		} else {
			Intent intent = new Intent(mBaseActivity, LoginActivity.class);
			intent.putExtra("tag", 1);
			startNewAty(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left head button is handled, by going back; super.onClick is not called here.
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		MAgent.onResume(mBaseActivity, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}

	class EventListTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... param) {
			String url = param[0];
			String jsonStr = new HttpUtil().get(url);
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// Null, an empty body and the literal text "null" are all treated as no data and show
			// the stop view.
			if (result != null && !"".equals(result) && !"null".equals(result)) {
				String str = JsonUtils.getString(JsonUtils.parseObject(result), "result");
				// The type from EventListType tells Gson which list to build from the "result"
				// string.
				mEventList = gson.fromJson(str, new EventListType(this).getType());
				if (!mEventList.isEmpty()) {
					listLv.setVisibility(View.VISIBLE);
					mAdapter.setEvents(mEventList);
				} else {
					stop.setVisibility(View.VISIBLE);
				}
			} else {
				stop.setVisibility(View.VISIBLE);
			}
			// Runs on every path, closing the dialog opened in onPreExecute.
			dismissDialog();
		}
	}
}
