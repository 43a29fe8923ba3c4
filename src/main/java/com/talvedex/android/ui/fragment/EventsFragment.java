/*
 * Lists exam events fetched from the portal, and opens an event's exams or the event history once
 * a user code is stored. initData runs LoadEventsTask, which shows the dialog, fetches off the
 * main thread, takes the "result" field from the JSON and decodes it with Gson into mEventList. A
 * non-empty list fills the adapter and reveals the list and the history icon. An empty or missing
 * response shows the stop layout instead. Both click handlers send users with no edu_user_code to
 * LoginActivity with tag 1.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.talvedex.android.adapter.EventAdapter;
import com.talvedex.android.bean.EventBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EventHistoryActivity;
import com.talvedex.android.ui.activity.ExamsActivity;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;

import java.util.ArrayList;

public class EventsFragment extends BaseFragment {

	/**
	 * Intent extra key that carries the tapped EventBean to ExamsActivity.
	 */
	public static final String EVENT_BEAN_FROM_EVENTS_FRAGMENT = "event_bean_from_events_fragment";
	@AnnotationView(id = R.id.ll_stop)
	private LinearLayout stop;
	@AnnotationView(id = R.id.lv_event_list, itemClick = "onItemClick")
	private ListView listLv;
	@AnnotationView(click = "onClick", id = R.id.iv_look_history_event)
	private ImageView history_event;
	private ArrayList<EventBean> mEventList;
	private EventAdapter mAdapter;

	private Gson gson;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_events);
		// Gson is created here because LoadEventsTask's onPostExecute needs it when the response
		// arrives.
		gson = new Gson();
		return rootView;

	}

	@SuppressLint("ResourceAsColor") @Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left, R.string.left_event, R.drawable.right_people);
		setupHeadColor(R.color.head_bar_green, R.color.head_bar_write);

		mAdapter = new EventAdapter(mActivity);
		listLv.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		new LoadEventsTask().execute("http://portal.example/paxy_cms4m//examEventsSubjectManager/getExamEventsSubjectToInterface.action?mobileType=android");
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_look_history_event:
			// Any non-empty stored code counts as logged in here, even one made only of spaces.
			if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))) {
				startActivity(new Intent(mActivity, EventHistoryActivity.class));
			} else {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * position indexes mEventList, which holds data only after a successful load; the adapter is
	 * filled from that same list, so rows and entries match.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EventBean event = mEventList.get(position);
		String eduUserCode = mSpUtils.getString("edu_user_code");
		// A null, empty or blank code counts as not logged in, e.g. " " trims to empty and goes to
		// login.
		if (eduUserCode == null || "".equals(eduUserCode.trim())) {
			Intent intent = new Intent(mActivity, LoginActivity.class);
			intent.putExtra("tag", 1);
			startNewAty(intent);
		} else {
			Intent intent = new Intent(mActivity, ExamsActivity.class);
			intent.putExtra(EVENT_BEAN_FROM_EVENTS_FRAGMENT, event);
			startNewAty(intent);
		}

	}

	class LoadEventsTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// The dialog shown here is dismissed at the end of onPostExecute on both outcomes.
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a background thread; params[0] is the URL passed to execute.
			String result = new HttpUtil().get(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The literal text "null" is treated like an empty body.
			if (result == null || "".equals(result) || "null".equals(result)) {
				stop.setVisibility(View.VISIBLE);
			} else {
				// Only the response's "result" value, not the whole body, goes to Gson.
				result = JsonUtils.getString(JsonUtils.parseObject(result), "result");
				java.lang.reflect.Type type = new EventListTypeToken(this).getType();
				mEventList = gson.fromJson(result, type);
				if (mEventList != null && !mEventList.isEmpty()) {
					listLv.setVisibility(View.VISIBLE);
					mAdapter.setEvents(mEventList);
					history_event.setVisibility(View.VISIBLE);
					ListViewHeightUtils utils = new ListViewHeightUtils();
					// The height is set from the rows after the adapter has its data, so this call
					// must come after setEvents.
					utils.setListViewHeightBasedOnChildren(listLv);
				} else {
					stop.setVisibility(View.VISIBLE);
				}
			}
			dismissDialog();
		}
	}
}
