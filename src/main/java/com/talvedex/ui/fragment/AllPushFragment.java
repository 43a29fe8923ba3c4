/*
 * Shows pushed messages in a list and asks the server for new ones by the user's saved tags.
 * onCreateView creates the adapter, two empty lists and a MessageDao. initViews loads the stored
 * messages in reverse order and shows either the list or the empty view. When there are none,
 * initPush builds a comma-joined tag string from six preference keys and hands a request URL to
 * BatchFileListTask. If tag 4 is unset, initData first opens SetPositionActivity with request code
 * 8, and onActivityResult fetches again once it reports success.
 */
package com.talvedex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvedex.android.R;
import com.talvedex.android.bean.OAKuaiboMsgBean;
import com.talvedex.android.dao.MessageDao;
import com.talvedex.android.ui.activity.SetPositionActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;

import java.util.ArrayList;
import java.util.List;

public class AllPushFragment extends BaseFragment {

	@AnnotationView(id = R.id.lv)
	ListView lv;
	@AnnotationView(id = R.id.no_push)
	LinearLayout noPush;
	PushMsgAdapter adapter;
	ArrayList<OAKuaiboMsgBean> msgs;
	/**
	 * Receives the reversed copy of the stored messages; msgs is then pointed at this same list.
	 */
	private ArrayList<OAKuaiboMsgBean> msgls;
	MessageDao dao;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=super.onCreateView(inflater, container, savedInstanceState);
		adapter = new PushMsgAdapter(this, getActivity());
		msgs = new ArrayList<OAKuaiboMsgBean>();
		msgls=new ArrayList<OAKuaiboMsgBean>();
		dao=new MessageDao(getActivity());
		setBaseContent(R.layout.fragment_alltag);
		return v;
	}

	@Override
	public void initViews() {
		lv.setOnItemClickListener(new PushItemClickListener(this));
		hideHeadBar();
		// The "unReadKB" counter is reset to 0 each time the views are set up.
		mSpUtils.putInt("unReadKB", 0);
		// A null result leaves msgs as the empty list created in onCreateView.
		if(dao.getMessages()!=null){
			msgs=dao.getMessages();
		}
		if(msgs!=null&&msgs.size()>0){
			// Copies from the end backwards, e.g. stored [A, B, C] becomes [C, B, A].
			for(int i=0;i<msgs.size();i++)
			{
				msgls.add(msgs.get(msgs.size()-i-1));
			}
			msgs=msgls;
			noPush.setVisibility(View.GONE);
			lv.setVisibility(View.VISIBLE);
			adapter.setList(msgs);
			lv.setAdapter(adapter);
		}else{
			// With no stored messages only the empty view is shown, and a server fetch is started.
			noPush.setVisibility(View.VISIBLE);
			initPush();
		}
	}

	@Override
	public void initData() {
		// An empty "tags_string4" sends the user to pick a position first; the result arrives in
		// onActivityResult under request code 8.
		if("".equals(mSpUtils.getString("tags_string4"))){
			Intent intent=new Intent(mActivity,SetPositionActivity.class);
			intent.putExtra("push", true);
			startActivityForResult(intent, 8);
		}else{
			initPush();
		}
	}

	public void initPush(){
		StringBuffer sb = new StringBuffer();
		List<String> tags = new ArrayList<String>();
		// Each of the six keys is added only when its stored value is not the empty string.
		if (!"".equals(mSpUtils.getString("tags_string1"))){
			tags.add(mSpUtils.getString("tags_string1"));
		}
		if (!"".equals(mSpUtils.getString("tags_string2"))){
			tags.add(mSpUtils.getString("tags_string2"));
		}
		if (!"".equals(mSpUtils.getString("tags_string3"))){
			tags.add(mSpUtils.getString("tags_string3"));
		}
		if (!"".equals(mSpUtils.getString("tags_string4"))){
			tags.add(mSpUtils.getString("tags_string4"));
		}
		if (!"".equals(mSpUtils.getString("tags_string5"))){
			tags.add(mSpUtils.getString("tags_string5"));
		}
		if (!"".equals(mSpUtils.getString("tags_string6"))){
			tags.add(mSpUtils.getString("tags_string6"));
		}
		for (String tag : tags) {
			sb.append(tag + ",");
		}
		// An empty buffer means no tags, so no request is made; e.g. tags a and b give "a,b," and
		// the substring below drops the last comma to give "a,b".
		if (sb.length() > 0){
			long startTime=0;
			// startTime stays 0 unless a positive "lastTime" is stored.
			if(mSpUtils.getLong("lastTime")>0){
				startTime=mSpUtils.getLong("lastTime");
			}
			String sTags=sb.substring(0, sb.length() - 1);
			StringBuffer absoluteurl=new StringBuffer();
			// Uri.encode escapes the commas, so "a,b" is sent as "a%2Cb".
			absoluteurl.append("http://oa.example/portal_oa//fileInfo/getBatchFileListToInterface.action").append("?tags=")
			.append(Uri.encode(sTags)).append("&startTime=")
			.append(startTime).append("&os=A");
			new BatchFileListTask(this).execute(absoluteurl.toString());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful request-8 result whose "result" extra is true triggers the dialog and
		// a new fetch.
		if(requestCode==8&&resultCode==Activity.RESULT_OK&&data!=null){
			boolean re=data.getBooleanExtra("result", false);
			if(re){
				showDialog();
				initPush();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
