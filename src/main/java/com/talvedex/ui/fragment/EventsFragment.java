/*
 * Lists exam events and opens an event only for a signed-in user. initViews sets the list adapter
 * and initData starts a load task bound to this fragment with the events endpoint. On a tap, the
 * user code stored in preferences decides the path. A non-blank code opens the exams activity with
 * the tapped event bean; otherwise the login activity opens without the event.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.EventAdapter;
import com.talvedex.android.databean.EventBean;
import com.talvedex.android.prefs.PreferenceHelper;
import com.talvedex.android.ui.activity.EduLoginActivity;
import com.talvedex.android.ui.activity.ExamsActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.util.ArrayList;

public class EventsFragment extends BaseFragment {
	@AnnotationView(id = R.id.exams_events_gv,itemClick="onItemClick")
	ListView listLv;
	@AnnotationView(id = R.id.exams_stop_use)
	LinearLayout stop;
	EventAdapter mAdapter;
	ArrayList<EventBean> mEventList;
	/**
	 * Intent extra key under which the tapped event bean is sent to the exams activity.
	 */
	public static final String EVENT_BEAN_FROM_EVENTS_FRAGMENT = "event_bean_from_events_fragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.exams_events_fragment);
		return v;
	}

	@Override
	public void initViews() {
		hideHeadBar();
		mAdapter = new EventAdapter(mActivity);
		listLv.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		// Unlike the module fragments, no progress dialog is shown before this load.
		String beAdress = "http://portal.example/exam_cms4m//examEventsSubjectManager/getExamEventsSubjectToInterface.action";
		EventsLoadTask EventTask = new EventsLoadTask(this);
		EventTask.execute(beAdress);
	}
	
	@SuppressWarnings("unused")
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// position indexes mEventList directly, so the list must match the adapter's order.
		EventBean eventBean = mEventList.get(position);
		PreferenceHelper mAreaPre = PreferenceHelper.getInstance(mActivity);
		String loginState = mAreaPre.getString("edu_user_code");
		// A null, empty or whitespace-only code such as "  " counts as not signed in.
		if(loginState!=null&&!"".equals(loginState.trim())){
			Intent intent = new Intent ( mActivity, ExamsActivity.class);
			intent.putExtra(EVENT_BEAN_FROM_EVENTS_FRAGMENT, eventBean);
			this.startNewAty(intent);
		}else{
			// The tapped event is not passed to the login activity.
			Intent intent = new Intent ( mActivity, EduLoginActivity.class);
			startNewAty(intent);
		}
	}
}
