/*
 * Shows read counts for the pushed file passed in the intent: teacher and student totals, plus one
 * row per class. initViews sets the headings by role code and reads the PushBean extra. initData
 * then posts the user, role, org and the file's expand code on a background task. That task's
 * onPostExecute parses the JSON, fills the summary labels and attaches a new adapter. The adapter
 * reads the shared classs field each time it draws, so the list shows whatever that field holds at
 * that moment.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.bean.PushReadBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传阅记录班级列表
 */
public class KuaiBoClassListActivity extends BaseActivity implements View.OnClickListener {
	@AnnotationView(click = "onClick", id = R.id.img_literacy_back)
	private ImageView mTitleBack;
	@AnnotationView(click = "onItemClick", id = R.id.lv_book_shop)
	private ListView lv_push;
	@AnnotationView(id = R.id.tv_read_student)
	private TextView tvReadDetailNamestu;
	@AnnotationView(id = R.id.tv_readDetail_name)
	private TextView tvReadDetailName;
	@AnnotationView(id = R.id.tv_read_bzr)
	private TextView tvReadDetailNameBZR;
	@AnnotationView(id = R.id.tv_read_class)
	private TextView tvReadClassName;
	@AnnotationView(id = R.id.tv_name)
	private TextView tv_name;

	private com.google.gson.Gson gson;
	private ClassListAdapter adapter;
	PushBean mKuaiboMsgBean;
	private int mTeasAll,mTeasRea,mStusAll,mStusRea;
	/**
	 * Starts as an empty list so the adapter counts 0 before loading; onPostExecute replaces it
	 * wholesale with the parsed class list.
	 */
	List<ClasslBean> classs=new ArrayList<ClasslBean>();
    PushReadBean mReadCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new com.google.gson.Gson();
		setBaseContent(R.layout.activity_kuaibo_class_list);

	}

	@Override
	public void initViews() {
		hideHeadBar();
		// Role 7 gets school-wide headings and role 8 class headings; any other code keeps the
		// layout's own text.
		if (mBaseSpUtils.getString("roleCode").equals("7")) {
			tv_name.setText("学校各班级情况");
			tvReadDetailName.setText("学校阅读详情");
			tvReadClassName.setText("各班阅读详情");
		} else if (mBaseSpUtils.getString("roleCode").equals("8")) {
			tv_name.setText("所任班级情况");
			tvReadDetailName.setText("班级阅读详情");
			tvReadClassName.setText("班级阅读详情");
		}

		// initData dereferences this bean for the file expand code, so the extra must be present
		// before data loading starts.
		mKuaiboMsgBean=(PushBean) getIntent().getSerializableExtra("KuaiboMsgsBean");
		lv_push.setOnItemClickListener(new KuaiBoClassItemClickListener(this));
	}

	@Override
	public void initData() {
			List<NameValuePair> parPairs = new ArrayList<NameValuePair>();
			parPairs.add(new BasicNameValuePair("userCode", mBaseSpUtils.getString("edu_user_code")));
			parPairs.add(new BasicNameValuePair("roleCode", mBaseSpUtils.getString("roleCode")));
			parPairs.add(new BasicNameValuePair("orgCode", mBaseSpUtils.getString("orgCode")));
			parPairs.add(new BasicNameValuePair("fileCode",mKuaiboMsgBean.getFileExpandCode()));
			ClassListLoadTask readTask = new ClassListLoadTask();
			// The order of arguments matters: doInBackground casts params[0] to the URL and
			// params[1] to the parameter list.
			readTask.execute("http://server.example/portal//fileReadManager/readClass.action", parPairs);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_literacy_back:
			onBackPressed();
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

	class ClassListLoadTask extends AsyncTask<Object, String, String> {

		@Override
		protected String doInBackground(Object... params) {
			String list = null;
			HttpUtil httpUtil = new HttpUtil();
			try {
				// A failed post is only logged, leaving list null, which onPostExecute treats as
				// no data.
				list = httpUtil.postForm((ArrayList) params[1], (String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(String result) {

			List<PushBean> kuaiboMsgs = new ArrayList<PushBean>();
			// A null, empty or "[]" response skips every UI update, so the labels and list stay as
			// they were.
			if (result != null && !"".equals(result) && !"[]".equals(result)) {
				try {
					JSONObject jsons = new JSONObject(result);
					// Both values are read as strings holding JSON arrays and decoded again by
					// Gson below.
					String classNameList=jsons.getString("classNameArray");
					
					String classReadCount=jsons.getString("classReadCount");
					classs=gson.fromJson(classNameList, new KuaiBoClassTypeToken(this).getType());
					List<PushReadBean> mReadCountList=gson.fromJson(classReadCount, new KuaiBoReadTypeToken(this).getType());
					// Only the first read-count entry feeds the summary; e.g. stusRea 30 and
					// stusAll 45 give 学生：30人阅/共45人.
					mReadCount=mReadCountList.get(0);
					// The head-teacher line is shown and filled only for role 7; other roles keep
					// that view's layout visibility.
					if(mBaseSpUtils.getString("roleCode").equals("7")){
						tvReadDetailNameBZR.setVisibility(View.VISIBLE);
						tvReadDetailNameBZR.setVisibility(View.VISIBLE);
						tvReadDetailNameBZR.setText("班主任："+mReadCount.getTeasRea()+"人阅/共"+mReadCount.getTeasAll()+"人");
					}
					tvReadDetailNamestu.setText("学生："+mReadCount.getStusRea()+"人阅/共"+mReadCount.getStusAll()+"人");
					// The new adapter reads the classs field assigned above, so it draws the
					// freshly parsed classes.
					initList(classs);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void initList(List<ClasslBean> classs) {
		adapter = new ClassListAdapter(mBaseActivity);
		lv_push.setAdapter(adapter);
	}

	class ClassListViewHolder {

		public TextView push_theme;

	}

	private class ClassListAdapter extends BaseAdapter {

		private Context context;

		public ClassListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Guards against Gson yielding null for a JSON null array, which would otherwise throw
			// here.
			return classs == null ? 0 : classs.size();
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
			ClassListViewHolder viewHolder;
			// Recycled rows reuse the holder stored in the view tag, so findViewById runs once per
			// inflated row.
			if (convertView == null) {
				viewHolder = new ClassListViewHolder();
				convertView = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_push_class, null);
				viewHolder.push_theme = (TextView) convertView.findViewById(R.id.tv_push_theme);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ClassListViewHolder) convertView.getTag();
			}
			ClasslBean clas=classs.get(position);
			// Row text is the org name with read and total counts; e.g. Class A with readCount 12
			// and classCount 40 gives Class A(12阅/共40人).
			viewHolder.push_theme.setText(clas.getOrg_name()+"("+clas.getReadCount()+"阅/共"+clas.getClassCount()+"人"+")");
			return convertView;
		}
	}

}
