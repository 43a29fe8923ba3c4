/*
 * Shows the answer key of one exam paper one question at a time, with each option listed and the
 * correct ones checked. The questions come from the "ExamList" intent extra, or, when a "POSITION"
 * extra is present, from a server request for the paper at that position in the "PaperBean" extra.
 * initData depends on initViews having already read the extras and found the views. The previous
 * and next buttons move currentTopic and call showTopicAndAnswers. That method rebuilds
 * answerBeans, which AnswerAdapter reads to decide which option toggles to check.
 */
package com.talvedex.android.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.AnswerBean;
import com.talvedex.android.bean.ExamBean;
import com.talvedex.android.bean.EventsQuestionBean;
import com.talvedex.android.bean.PaperBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;

import java.util.ArrayList;

/**
 * 查看全部试题
 *
 */
public class TotalTopicsActivity extends BaseActivity implements View.OnClickListener {

	private TextView centerTitle;
	private Button leftBtn , rightBtn ;

	private ListView mlListView;
	private AnswerAdapter adapter;

	private ImageView topicImg;
	private TextView topicTv , multiTv ;
	private TextView indicator , next , pre;

	private ImageLoader loader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions options;
	private RelativeLayout questionLayout ;
	
	/**
	 * Correct options of the question on screen. showTopicAndAnswers refills it before handing the
	 * options to the adapter, so getView always compares against the current question.
	 */
	private ArrayList<AnswerBean> answerBeans = new ArrayList<AnswerBean>();

	//试题总数
	private int totalTopics;

	/**
	 * Questions of the first exam in mList; totalTopics caches its size for the indicator and the
	 * bounds checks.
	 */
	private ArrayList<EventsQuestionBean> examTopics;

	//当前是第几题
	private int currentTopic;

	private LoadingDialog dialog;

	/**
	 * Stays -1 when the intent has no "POSITION" extra, which makes initData use the passed exam
	 * list instead of loading one.
	 */
	private int pos = -1;//判断 点击哪个试题
	private ArrayList<ExamBean> mList = new ArrayList<ExamBean>();//查询试卷信息
	private ArrayList<PaperBean> mPaperList = new ArrayList<PaperBean>();//试卷列表信息
	private com.google.gson.Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_topics);
	}

	@Override
	public void initData() {
		// With a position the questions arrive later, in LoadExamTask.onPostExecute; without one
		// the first passed exam is shown immediately.
		if(pos != -1){
			//传参
			String paramUrl = "?paperCode="+mPaperList.get(pos).getEXAMINATION_PAPER_CODE()+"&subjectCode="+mBaseSpUtils.getString("subjectCode")+"&userCode="+mBaseSpUtils.getString("edu_user_code");
			String getExamPaperUrl = "http://exam.example/paxy_cms4m//exam/getExamPapersAndUserAnswerInfoToInterface.action" + paramUrl;
			new LoadExamTask().execute(getExamPaperUrl);
		}else{
			examTopics = mList.get(0).getPaperTopics();
			totalTopics = examTopics.size();
			showTopicAndAnswers(currentTopic);
		}
	}

	/**
	 * Fills the header and option list for the question at index, which must lie in
	 * 0..totalTopics-1; the callers check this first. For example, index 2 of 10 questions sets
	 * the indicator to "3/10".
	 */
	public void showTopicAndAnswers(int index){

		final EventsQuestionBean topic = examTopics.get(index);

		answerBeans.clear();
		// Only options flagged "Y" are kept. If options B and D are flagged, two beans are stored
		// and both of their toggles are checked.
		for(AnswerBean bean : topic.getExamAnswers()){
			if(bean.getIscorrectanswers().equals("Y")){
				answerBeans.add(bean);
			}
		}
		indicator.setText((index+1)+"/"+totalTopics);

		multiTv.setText("("+topic.getTopicTypeName()+")");

		String content = topic.getTopicContent();
		String pictures = topic.getTopicPictures();

		// An empty text or picture hides its view, so a question can be shown as text only or
		// picture only.
		if(content == null || "".equals(content)){
			topicTv.setVisibility(View.GONE);
		}else{
			topicTv.setVisibility(View.VISIBLE);
			topicTv.setText(content);
		}
		if(pictures == null || "".equals(pictures)){
			topicImg.setVisibility(View.GONE);
		}else{
			topicImg.setVisibility(View.VISIBLE);
			loader.displayImage("http://exam.example/paxy_cms4m/" + pictures, topicImg, options);
		}

		// The adapter gets every option, not just the correct ones; the height helper runs
		// afterwards so it works on the new rows.
		adapter.setList(topic.getExamAnswers());
		new ListViewHeightUtils().setListViewHeightBasedOnChildren(mlListView);
	}	

	@Override
	public void initViews() {
		hideHeadBar();
		// These three extras decide the data source; pos defaults to -1 when absent.
		mList = (ArrayList<ExamBean>) getIntent().getSerializableExtra("ExamList");
		mPaperList = (ArrayList<PaperBean>) getIntent().getSerializableExtra("PaperBean");
		pos = getIntent().getIntExtra("POSITION", -1);
		dialog = LoadingDialog.create(this);

		adapter = new AnswerAdapter(this);
		loader = ImageLoader.getInstance();
		options = ImageUtils2.getDisplayOptions();
		// The question header is inflated without a parent. findViewByIds looks up the topic views
		// inside it, so it must exist before that call.
		questionLayout = (RelativeLayout) LayoutInflater.from(TotalTopicsActivity.this).inflate(R.layout.paper_question, null);
		gson = new com.google.gson.Gson();
		findViewByIds();

		centerTitle.setText("试卷答案");
		leftBtn.setBackgroundResource(R.drawable.btn_head_left);
		leftBtn.setOnClickListener(new TotalTopicsBackListener(this));
		rightBtn.setVisibility(View.GONE);

		// The header is added before setAdapter so it appears above the option rows.
		mlListView.addHeaderView(questionLayout);
		mlListView.setAdapter(adapter);

		pre.setOnClickListener(this);
		next.setOnClickListener(this);

	}

	private void findViewByIds(){
		topicTv = (TextView) questionLayout.findViewById(R.id.paper_topic_tv);
		multiTv = (TextView) questionLayout.findViewById(R.id.paper_topic_multi);
		topicImg = (ImageView) questionLayout.findViewById(R.id.paper_topic_img);

		centerTitle = (TextView) findViewById(R.id.center_title);
		leftBtn = (Button) findViewById(R.id.left_btn);
		rightBtn = (Button) findViewById(R.id.right_btn);

		mlListView = (ListView) findViewById(R.id.topics_list);

		pre = (TextView) findViewById(R.id.topics_pre);
		indicator = (TextView) findViewById(R.id.topics_indicator);
		next = (TextView) findViewById(R.id.topics_next);
	}

	/**系统返回键*/
	@Override
	public void onBackPressed() {
		this.finish();
		// Leaves with the push-up animation instead of the default transition.
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topics_pre:
			// Both ends are guarded: with 5 questions, pressing next at index 4 only shows a toast
			// and the index stays within examTopics.
			if(currentTopic == 0){
				ToastUtils.showToast(this, "已经是第一道题");
			}else{
				currentTopic--;
				showTopicAndAnswers(currentTopic);
			}
			break;

		case R.id.topics_next:
			if(currentTopic == totalTopics-1){
				ToastUtils.showToast(this, "已经是最后一道题");
			}else{
				currentTopic++;
				showTopicAndAnswers(currentTopic);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Lists every option of the current question; a null list gives zero rows.
	 */
	class AnswerAdapter extends BaseAdapter{

		LayoutInflater inflater;
		ArrayList<AnswerBean> answers;
		public AnswerAdapter(Context context){
			inflater = LayoutInflater.from(context);

		}
		public void setList(ArrayList<AnswerBean> answerBeans){
			this.answers = answerBeans;
			// Invalidated rather than changed, so the list rebuilds its rows for the new option
			// list.
			notifyDataSetInvalidated();
		}
		@Override
		public int getCount() {
			return answers == null ? 0 : answers.size();
		}

		@Override
		public Object getItem(int position) {
			return answers == null ? null : answers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup arg2) {
			OptionViewHolder holder;
			// Views are recycled through the holder stored in the tag, so each field set below
			// must be set on every call.
			final AnswerBean bean = answers.get(position);
			if(v == null){
				v = inflater.inflate(R.layout.paper_item, arg2,false);
				holder = new OptionViewHolder();
				holder.optionBtn = (ToggleButton) v.findViewById(R.id.paper_item_option_ck);
				holder.optionTv = (TextView) v.findViewById(R.id.paper_item_text);
				holder.optionImg = (ImageView) v.findViewById(R.id.paper_item_image);
				holder.option = (ImageView) v.findViewById(R.id.iv_paper_item_option);
				v.setTag(holder);
			}else{
				holder = (OptionViewHolder) v.getTag();
			}
			// Positions 0 to 3 get letter badges a to d; any later position leaves the badge as it
			// was.
			switch (position) {
			case 0:
				holder.option.setBackgroundResource(R.drawable.a);
				break;
			case 1:
				holder.option.setBackgroundResource(R.drawable.b);
				break;
			case 2:
				holder.option.setBackgroundResource(R.drawable.c);
				break;
			case 3:
				holder.option.setBackgroundResource(R.drawable.d);
				break;
			default:
				break;
			}
			String content = bean.getCorrectName();
			String pictures = bean.getAnswersPictures();
			if(content == null || "".equals(content)){
				holder.optionTv.setVisibility(View.GONE);
			}else{
				holder.optionTv.setVisibility(View.VISIBLE);
				holder.optionTv.setText(content);
			}
			if(pictures == null || "".equals(pictures)){
				holder.optionImg.setVisibility(View.GONE);
			}else{
				holder.optionImg.setVisibility(View.VISIBLE);
				loader.displayImage("http://exam.example/paxy_cms4m/" + pictures, holder.optionImg, options);
			}
			// answerBeans holds the same objects taken from topic.getExamAnswers(), so this check
			// marks exactly the correct options.
			if(answerBeans.contains(bean)){
				holder.optionBtn.setChecked(true);
			}else{
				holder.optionBtn.setChecked(false);
			}
			// Disabled so the toggle only displays the key; the bean is kept in its tag.
			holder.optionBtn.setEnabled(false);
			holder.optionBtn.setTag(bean);

			return v;
		}
	}

	class OptionViewHolder{
		ToggleButton optionBtn;
		ImageView optionImg,option;
		TextView optionTv;
	}

	/**
	 * Runs the GET on a background thread, then parses the result and updates the views on the UI
	 * thread.
	 */
	class LoadExamTask extends AsyncTask<String, String, String>{

		@Override
		protected void onPreExecute() {
			if(dialog != null){
				dialog.show();
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String papers = new HttpUtil().get(params[0]);
			return papers;
		}

		@Override
		protected void onPostExecute(String result) {
			// On an empty response the dialog is closed and no question is shown.
			if(TextUtils.isEmpty(result) && dialog != null && dialog.isShowing()){
				dialog.cancel();
			}
			if(!TextUtils.isEmpty(result)){
				// The "papers" field of the response is read as a list of ExamBean through the
				// type token, and the first exam supplies the questions.
				String papers = JsonUtils.getString(JsonUtils.parseObject(result), "papers");
				mList = gson.fromJson(papers, new TotalTopicsExamTypeToken(this).getType());
				examTopics = mList.get(0).getPaperTopics();
				totalTopics = mList.get(0).getPaperTopics().size();
				showTopicAndAnswers(currentTopic);
				if(dialog != null && dialog.isShowing()){
					dialog.cancel();
				}
				// The award dialog appears only when the first exam has award text and the
				// selected paper's isAward flag equals 1; it lists the award text and the redeem
				// code.
				if(!TextUtils.isEmpty(mList.get(0).getAwardContent()) && mPaperList.get(pos).getIsAward() == 1){
					new AlertDialog.Builder(TotalTopicsActivity.this)
					.setTitle("获得红包")
					.setItems(new String[]{mList.get(0).getAwardContent(), "兑换码："+mList.get(0).getAwardNum()}, null)
					.setNegativeButton("确定", null)
					.show();		
				}
			}

		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// The page is reported under its simple class name, for example "TotalTopicsActivity" with
		// "TotalTopicsActivityUrl".
		MAgent.onResume(this, className + "Url",null , className);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Called after super.onPause, matching the onResume report.
		MAgent.onPause(this);
	}
}
