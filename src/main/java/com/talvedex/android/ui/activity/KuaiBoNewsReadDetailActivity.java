package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.bean.PushReadBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.QiandaoUserBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 所任班级传阅记录
 */
public class KuaiBoNewsReadDetailActivity extends BaseActivity {
	private com.google.gson.Gson gson;
	private ClasslBean classs;
	private List<QiandaoUserBean> user1 = new ArrayList<QiandaoUserBean>();
	private List<String> str1 = new ArrayList<String>();
	private List<String> str2 = new ArrayList<String>();
	private ReadUserAdapter s1adapter;
	private ReadUserAdapter s2adapter;
	@AnnotationView(id = R.id.tv_kuaiboreaddetail_noread)
	private TextView tvNoRead;
	@AnnotationView(id = R.id.tv_kuaiboreaddetail_read)
	private TextView tvRead;
	@AnnotationView(id = R.id.tv_read_detail)
	private TextView tvRead_detail;
	@AnnotationView(id = R.id.lv_kuaiboreaddetail_content1)
	private ListView leftListView;
	@AnnotationView(id = R.id.lv_kuaiboreaddetail_content2)
	private ListView rightListView;
	private PushBean mKuaiboMsgBean;
	private PushReadBean mReadCount;
	/**
	 * The only message code sent to mHandler; its case in handleMessage does nothing.
	 */
	private static int mKuaiboNewsReadWhat = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_kuaibonewsreaddetail);
		gson = new com.google.gson.Gson();
		
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		Intent intent = getIntent();
		// All three extras must be present. classs is dereferenced just below, and mKuaiboMsgBean
		// is dereferenced in initData.
		mReadCount = (PushReadBean) getIntent().getSerializableExtra("count");
		mKuaiboMsgBean = (PushBean) intent.getSerializableExtra("KuaiboMsgsBean");
		classs = (ClasslBean) intent.getSerializableExtra("classs");
		setupHeadbar(R.drawable.btn_head_left, classs.getOrg_name() + "阅读情况", 0);
		setupHeadColor(R.color.head_bar_green, R.color.white);
		// Unread count = class size minus readers, e.g. 30 and 26 give "已阅读26人,未阅读4人".
		tvRead_detail.setText("已阅读" + classs.getReadCount() + "人,未阅读" + (classs.getClassCount() - classs.getReadCount())
				+ "人");
		tvNoRead.setText("未阅读学生(" + (classs.getClassCount() - classs.getReadCount()) + "人)");
		tvRead.setText("已阅读学生(" + classs.getReadCount() + "人)");

		s1adapter = new ReadUserAdapter(mBaseActivity);
		s2adapter = new ReadUserAdapter(mBaseActivity);
		leftListView.setAdapter(s1adapter);
		rightListView.setAdapter(s2adapter);
		tvRead_detail.setFocusable(true);
		tvRead_detail.setFocusableInTouchMode(true);
		tvRead_detail.requestFocus();
		tvRead_detail.requestFocusFromTouch();
	}

	@Override
	public void initData() {
		String orgCode = classs.getOrg_code();
		String fileExpandCode = mKuaiboMsgBean.getFileExpandCode();
		// Both codes are appended as they are, without URL encoding.
		String param = "?classCode=" + orgCode + "&fexpandid=" + fileExpandCode;
		LogUtils.log("KuanboNewsReadDetail中","开始打印http://server.example/portal//fileInfo/queryReadDetailtoInterface"+param);
		ReadDetailLoadTask task = new ReadDetailLoadTask();
		task.execute("http://server.example/portal//fileInfo/queryReadDetailtoInterface" + param);
	}

	class ReadDetailLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String list = null;
			HttpUtil httpUtil = new HttpUtil();
			list = httpUtil.get(params[0]);
			return list;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null, empty or "[]" response leaves both lists as they were.
			if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
				LogUtils.log("KuaiboNewReadDetail阅读情况返回结果", result);
				String json = JsonUtils.getString(JsonUtils.toJsonObject(result), "list");
				user1 = gson.fromJson(json, new ReadDetailUserTypeToken(this).getType());
				// Readers go to str1, shown in leftListView, and non-readers go to str2, shown in
				// rightListView. The lists are never cleared, so each run appends to what is
				// already there.
				if (user1.size() > 0) {
					for (int i = 0; i < user1.size(); i++) {
						// users without a file expand code have not read the file
						if (TextUtils.isEmpty(user1.get(i).getFileExpandCode())) {
							str2.add(user1.get(i).getUserRealName());
						} else {
							str1.add(user1.get(i).getUserRealName());
						}
					}
				}
				mHandler.sendEmptyMessage(mKuaiboNewsReadWhat);
				s1adapter.setList(str1);
				// The height is computed after setList, so it uses the new row count.
				new ListViewHeightUtils().setListViewHeightBasedOnChildren(leftListView);
				s2adapter.setList(str2);
				new ListViewHeightUtils().setListViewHeightBasedOnChildren(rightListView);
			}

		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = this.getClass().getSimpleName();
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	class ReadUserViewHolder {

		public TextView name1;
		public TextView name2;

	}
	private class ReadUserAdapter extends BaseAdapter {

		private Context context;

		List<String> list;

		public ReadUserAdapter(Context context) {
			this.context = context;
		}

		public void setList(List<String> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (list == null) {
				return 0;
			} else {
				// two names per row
				if(list.size()%2!=1){
					return  list.size()/2;
				}else{
					return  list.size()/2+1;
				}
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReadUserViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ReadUserViewHolder();
				convertView = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_push_qiandao, null);
				viewHolder.name1 = (TextView) convertView.findViewById(R.id.tv_push_name1);
				viewHolder.name2 = (TextView) convertView.findViewById(R.id.tv_push_name2);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ReadUserViewHolder) convertView.getTag();
			}
			
			// Row p shows names 2p and 2p+1. With 5 names, row 2 fills only the first slot with
			// index 4.
			viewHolder.name1.setText(list.get(position*2));
			if((position*2+1)<list.size()){
				viewHolder.name2.setText(list.get(position*2+1));
			}
			return convertView;
		}
		
	}

}
