/*
 * Lists the papers of an event and routes a tap either to the next unanswered paper, to the result
 * screen or to a class-selection dialog. initData takes one of two paths. With the FROMRESULT
 * extra, sent by ExamResultActivity, it reuses the passed paper list and sets the flag to "0".
 * Otherwise it stores the event's subject code in preferences and fetches the papers with
 * LoadPapersTask. The flag on papers decides the tap handling. SetClassDialogActivity, opened with
 * request code 8, can switch the flag to "0" through its "result" extra. initData calls mAdapter,
 * which initViews creates.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.PaperAdapter;
import com.talvedex.android.bean.EventBean;
import com.talvedex.android.bean.PaperBean;
import com.talvedex.android.bean.PapersBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 试卷列表页
 */
public class ExamsActivity extends BaseActivity{
	public static final String PAPER_BEAN_FROM_EXAMS = "PAPER_BEAN_FROM_EXAMS";
	/**
	 * Extra key under which the event is passed on to PaperActivity.
	 */
	public static final String EVENT_BEAN_FROM_EXAMS = "EVENT_BEAN_FROM_EXAMS";

	@AnnotationView(
			id = R.id.lv_exams_list,
			itemClick = "onItemClick"
			)
	private ListView mListView; 
	private ArrayList<PaperBean> mPaperList = new ArrayList<PaperBean>(); // 试卷第集合
	/**
	 * Holds the paper list, the flag, and the province and city data from the server. A flag of
	 * "0" lets taps go straight to papers or results.
	 */
	private PapersBean papers = new PapersBean();

	private PaperAdapter mAdapter;
	private EventBean mEventBean;
	private com.google.gson.Gson gson;

	private TextView titleTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_exams);

		gson=new com.google.gson.Gson();
	}

	public void initData() {
		Intent intent = getIntent();
		if (intent.getBooleanExtra("FROMRESULT", false)) {
			mPaperList = (ArrayList<PaperBean>) getIntent().getSerializableExtra("PaperBean");
			papers.setFlag("0");
			papers.setPapers(mPaperList);
			mAdapter.setPapers(mPaperList);
		}else {
			mEventBean = (EventBean) getIntent().getSerializableExtra("event_bean_from_events_fragment");
			// subjectCode is stored here because ExamResultActivity.draw later reads it from
			// preferences.
			mBaseSpUtils.putString("subjectCode", mEventBean.getSUBJECTCODE());
			String paperUrl = "http://exam.example/cms4m//examExaminationPaperManager/getExamExaminationPaperToInterface.action"
					+"?subjectId="+mEventBean.getSUBJECTCODE()
					+"&userId="+mBaseSpUtils.getString("edu_user_code");
			new LoadPapersTask().execute(paperUrl);
		}
	}

	public void initViews() {
		setHeadBackgroud(R.color.head_bar_green);
		setupHeadbar(R.drawable.btn_head_left, "试卷列表", 0); // 设置头
		mAdapter = new PaperAdapter(mBaseActivity);
		mListView.setAdapter(mAdapter);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Any flag other than "0" sends every tap to the class-selection dialog instead of a
		// paper.
		if ("0".equals(papers.getFlag())) {
			// An empty SCORE on the last paper means the run is unfinished, and the first paper
			// without a SCORE is opened, whichever row was tapped. For example, scores "80", "",
			// "" open index 1. This list is then finished.
			if (TextUtils.isEmpty(mPaperList.get(mPaperList.size()-1).getSCORE())) {// 说明可以继续闯关
				for (int i = 0;i < mPaperList.size(); i++) {
					if (TextUtils.isEmpty(mPaperList.get(i).getSCORE())) {
						Intent intent = new Intent(ExamsActivity.this, PaperActivity.class);
						intent.putExtra("PaperBean", mPaperList);
						intent.putExtra("POSITION", i);

						intent.putExtra(EVENT_BEAN_FROM_EXAMS, mEventBean);

						startNewAty(intent);
						finish();
						break;
					}
				}
			} else {
				// Every paper is scored, so the result screen opens for the tapped row.
				Intent intent = new Intent(ExamsActivity.this, ExamResultActivity.class);
				intent.putExtra("PaperBean", mPaperList);
				intent.putExtra("POSITION", position);
				startNewAty(intent);
			}
		}else {
			Intent intent = new Intent(mBaseActivity, SetClassDialogActivity.class);
			intent.putExtra("papers", papers);
			startActivityForResult(intent, 8);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only an OK reply to request 8 that carries an intent is read. A "result" of true unlocks
		// direct paper access.
		if (requestCode == 8 && resultCode == RESULT_OK && intent != null) {
			boolean isFinished = intent.getBooleanExtra("result", false);
			if (isFinished) {
				papers.setFlag("0");
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		}
	}

	/********** 获取试卷列表任务 ***********/
	class LoadPapersTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// The progress dialog opened here is dismissed in onPostExecute on both the success
			// and the failure branch.
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpUtil http = new HttpUtil();
			String paperListJson = http.get(params[0]);
			return paperListJson;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = JsonUtils.parseObject(result);
				String papersJson = JsonUtils.getString(jsonObject, "papers");
				String provinceCodesJson = JsonUtils.getString(jsonObject, "citys");
				// Replaces mPaperList with the server list. onItemClick reads this field, not only
				// the adapter.
				mPaperList = (ArrayList<PaperBean>) gson.fromJson(papersJson, new ExamsPaperTypeToken(this).getType());
				papers.setPapers(mPaperList);
				papers.setFlag(JsonUtils.getString(jsonObject, "flag"));
				papers.setProvinceCode(JsonUtils.getString(jsonObject, "provinceCode"));
				papers.setProvinceName(JsonUtils.getString(jsonObject, "provinceName"));
				gson.fromJson(provinceCodesJson, new ExamsCityTypeToken(this).getType());
				// The "citys" JSON is parsed into a list and stored on papers, which is passed to
				// the class-selection dialog.
				papers.setCitys((List) gson.fromJson(provinceCodesJson, new ExamsCityListTypeToken(this).getType()));
				mAdapter.setPapers(mPaperList);
			}else {
				ToastUtils.show(ExamsActivity.this, "获取试卷列表失败");
			}
			
			dismissDialog();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = getClass().getSimpleName();
		MAgent.onResume(mBaseActivity, simpleName+"Url", null, simpleName);
	}

	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
}
