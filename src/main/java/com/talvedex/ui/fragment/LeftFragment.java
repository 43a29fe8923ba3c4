package com.talvedex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.adapter.LeftGroupAdapter;
import com.talvedex.android.databean.ChannelBean;
import com.talvedex.android.databean.LeftGroupBean;
import com.talvedex.android.db.AreaDatabase;
import com.talvedex.android.json.JsonUtils;
import com.talvedex.android.listener.ChannelSelectListener;
import com.talvedex.android.listener.PushMessageListener;
import com.talvedex.android.prefs.PreferenceHelper;
import com.talvedex.android.push.client.MyPushMessageReceiver;
import com.talvedex.android.ui.activity.ChannelActivity;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Side menu of twelve groups. It also listens for push message counts.
 */
public class LeftFragment extends Fragment implements PushMessageListener{
	ExpandableListView mListView;
	ChannelSelectListener mCallBack;
	LeftGroupAdapter mAdapter;
	Activity mActivity;
	private int mAreaId;
	PreferenceHelper mPreference;
	private ArrayList<String> mSelectCityChannelList;
	private AreaDatabase mAreaDB;
	private ImageView mCollectImg;
	public static final int AREA_CHOOSE_REQUEST_CODE = 44;
	/**
	 * These are static, so the last selection outlives this fragment and is reused when a new
	 * instance builds its view. -1 is the starting child value.
	 */
	public static int SELECT_GROUP_POSITION = 0;
	public static int SELECT_CHILD_POSITION = -1;
	
	public void goChannelActivity() {
		Intent i = new Intent(mActivity,ChannelActivity.class);
		// This request code tags the result coming back from ChannelActivity.
		startActivityForResult(i, AREA_CHOOSE_REQUEST_CODE);
		// Called right after starting the activity so the custom enter and exit animations apply
		// to this transition.
		mActivity.overridePendingTransition(R.anim.area_in, R.anim.area_out);
	}
	
	public void handleChannels(String result,int cityCode){
		// A null result, or an empty "result" array, writes nothing: neither valueKey nor channels
		// are saved.
		if(result==null)
			return;
		JSONObject object = JsonUtils.toJsonObject(result);
		JSONArray infoArray = JsonUtils.getJsonArray(object, "result");
		int valueKey = JsonUtils.getInt(object, "VALUEKEY");
		LinkedList<ChannelBean> channels = new LinkedList<ChannelBean>();
		if(infoArray==null||infoArray.length()==0){
			return;
		}
		int length = infoArray.length();
		for (int i = 0; i < length; i++) {
			JsonUtils.getJsonObject(infoArray, i);
			JSONObject jo = JsonUtils.getJsonObject(infoArray, i);
			String sectionId = JsonUtils.getString(jo, "SECTIONID");
			String sectionName = JsonUtils.getString(jo, "SECTIONNAME");
			String sectionStatus = JsonUtils.getString(jo, "SECTIONSTATUS");
			String num = JsonUtils.getString(jo, "ORDERBYNUM");
			String selectState = "channel_have_select";
			// Only the first eight channels (i = 0 to 7) start as selected. For example, 10
			// channels give 8 selected and 2 not.
			if(i>7){
				selectState = "channel_have_not_select";
			}
			String cityCodeToString = String.valueOf(cityCode);
			channels.add(new ChannelBean(sectionId,sectionName,sectionStatus,num,selectState,cityCodeToString,""));
		}
		// The key is the city code followed by "valueKey", e.g. city 110000 gives
		// "110000valueKey".
		mPreference.putInt(cityCode+"valueKey", valueKey);
		mAreaDB.saveChannels(channels);
	}
	
	@Override
	public void onNewPushMsg(int msgCount) {
		if(msgCount==1){
			mAdapter.showUnreadMessage();
		}else{
			mAdapter.hideUnreadMessage();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// Both fields are set before onCreate, which needs mActivity. The cast throws if the host
		// activity does not implement ChannelSelectListener.
		mActivity = activity;
		mCallBack = (ChannelSelectListener) activity;
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mPreference = PreferenceHelper.getInstance(mActivity);
		mAreaDB = AreaDatabase.getInstance(mActivity);
		mSelectCityChannelList = new ArrayList<>();
		// The contains check stops this instance from being added twice when onCreate runs again.
		if(!MyPushMessageReceiver.listeners.contains(this))
			MyPushMessageReceiver.listeners.add(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.base_left_fragment, null);
		mCollectImg = (ImageView) v.findViewById(R.id.left_collect);
		mListView = (ExpandableListView) v.findViewById(R.id.left_group_list);
		
		ArrayList<LeftGroupBean> groups = new ArrayList<>();
		mSelectCityChannelList.add("建议区");
		// Group order gives the positions in the trailing comments. The click listeners get this
		// same list, so reordering changes what each position opens.
		groups.add(new LeftGroupBean(getString(R.string.left_channels), mSelectCityChannelList, R.drawable.left_group_1));//0
		groups.add(new LeftGroupBean(getString(R.string.left_exchange), null, R.drawable.left_group_2));
		groups.add(new LeftGroupBean(getString(R.string.left_about), null, R.drawable.left_group_6));
		groups.add(new LeftGroupBean(getString(R.string.left_local_services), null, R.drawable.left_group_7));//3
		groups.add(new LeftGroupBean(getString(R.string.left_jiagyou), null, R.drawable.left_group_3));
		groups.add(new LeftGroupBean(getString(R.string.left_my_details), null, R.drawable.left_group_12));//5
		groups.add(new LeftGroupBean(getString(R.string.left_hunlian), null, R.drawable.left_group_9));
		groups.add(new LeftGroupBean(getString(R.string.left_jiaoyu), null, R.drawable.left_group_11));
		groups.add(new LeftGroupBean(getString(R.string.left_lvyou), null, R.drawable.left_group_10));//8
		groups.add(new LeftGroupBean(getString(R.string.left_pingjialy), null, R.drawable.left_group_8));
		groups.add(new LeftGroupBean(getString(R.string.left_my_comments), null, R.drawable.left_group_4));
		groups.add(new LeftGroupBean(getString(R.string.left_jiaju), null, R.drawable.left_group_5));//11
		
		mAdapter = new LeftGroupAdapter(mActivity,groups);
		mListView.setAdapter(mAdapter);
		//根据未读消息数量显示或隐藏提示
		if(mPreference.getInt("unreadNum")!=0){
			mAdapter.showUnreadMessage();
			mAdapter.notifyDataSetInvalidated();
		}else{
			mAdapter.hideUnreadMessage();
			mAdapter.notifyDataSetInvalidated();
		}
		if(mPreference.getInt("unReadKB")>0){
			mAdapter.showUnreadKb();
			mAdapter.notifyDataSetInvalidated();
		}else{
			mAdapter.hideUnreadKb();
			mAdapter.notifyDataSetInvalidated();
		}
		
		//高亮上次选中的一级栏目，并展开所有栏目
		mListView.setSelectedGroup(SELECT_GROUP_POSITION);
		// Every group is expanded, one pass per adapter group.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mListView.expandGroup(i);
		}
		
		mListView.setOnChildClickListener(new LeftChildClickListener(this,groups));
		mListView.setOnGroupClickListener(new LeftGroupClickListener(this,groups));
		
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
}
