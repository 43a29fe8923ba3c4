/*
 * Loads today's question with a GET when data is initialised, then shows either the question with
 * its option list or the no-question layout. The user ticks options, which fills the shared
 * answers list, and picks login or anonymous answering, which sets userCode and reveals the
 * look-answer button once something is ticked. Pressing that button posts the joined choices with
 * userCode and the question code, then shows the right answer and its explanation. questionBean is
 * set by the load task and read by the submit step, and onResume refreshes userCode and the
 * welcome line each time the fragment comes back.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvedex.android.bean.QuestionBean;
import com.talvedex.android.bean.QuestionOptionBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EventsRegistActivity;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 每日一问：today's question with its options. The user answers logged in (points are given for a
 * right answer) or anonymously, then sees the right answer and its explanation.
 */
public class PerdayQuestionFragment extends BaseFragment {

	/**
	 * The question is fetched from the first address with a GET; answers go to the second as a
	 * form POST.
	 */
	private static final String TODAY_QUESTION_URL = "http://www.quiz-portal.example//question/getTodayQuestion.action";
	private static final String SUBMIT_ANSWER_URL = "http://www.quiz-portal.example//question/sumbitUserAnswer.action";

	// 题目布局
	@AnnotationView(id = R.id.rl_perdayquestion_all_question)
	private RelativeLayout allQuestion;
	// 没有题目时
	@AnnotationView(id = R.id.ll_perdayquestion_noquestion)
	private LinearLayout noQuestion;
	@AnnotationView(id = R.id.tv_perdayquestion_question_subject)
	private TextView tvSubject;
	@AnnotationView(id = R.id.tv_perdayquestion_question_content)
	private TextView tvContent;
	@AnnotationView(id = R.id.lv_perdayquestion_option)
	private ListView lvOption;
	// 查看答案
	@AnnotationView(id = R.id.btn_perdayquestion_lookanswer, click = "onClick")
	private Button lookAnswer;
	@AnnotationView(id = R.id.tv_perdayquestion_welcome)
	private TextView tvWelcome;
	// 登录答题、匿名答题
	@AnnotationView(id = R.id.ll_perdayquestion_login_anonymity)
	private LinearLayout loginAnonymity;
	@AnnotationView(id = R.id.btn_perdayquestion_login_answer, click = "onClick")
	private Button loginAnswer;
	@AnnotationView(id = R.id.btn_perdayquestion_anonymity_answer, click = "onClick")
	private Button anonymityAnswer;
	// 用户名密码：登录在 LoginActivity 中完成
	@AnnotationView(id = R.id.ll_perdayquestion_user_password)
	private LinearLayout userPassword;
	@AnnotationView(id = R.id.ll_perdayquestion_register)
	private LinearLayout llRegister;
	@AnnotationView(id = R.id.btn_perdayquestion_register, click = "onClick")
	private Button register;
	// 正确答案和解析
	@AnnotationView(id = R.id.ll_perdayquestion_true_answer)
	private LinearLayout llTrueAnswer;
	@AnnotationView(id = R.id.tv_perdayquestion_true_answer)
	private TextView tvTrueAnswer;
	@AnnotationView(id = R.id.ll_perdayquestion_explain)
	private LinearLayout llExplain;
	@AnnotationView(id = R.id.tv_perdayquestion_answerMsg)
	private TextView tvAnswerMsg;

	// 所选选项，OptionCheckedChangeListener 维护
	ArrayList<String> answers = new ArrayList<String>();
	/**
	 * Set by QuestionLoadTask. It is null or has no question code when none is available, and its
	 * code identifies the question in the submit form.
	 */
	private QuestionBean questionBean;
	private OptionAdapter mAdapter;
	// 答题所用的用户code，匿名答题时为空
	private String userCode = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_perdayquestion);
		return rootView;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, "每日一问", R.drawable.right_people_black);
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		// Hidden from the start; nothing in this class shows it again.
		userPassword.setVisibility(View.GONE);
		mAdapter = new OptionAdapter(this);
		lvOption.setAdapter(mAdapter);
	}

	@Override
	public void initData() {
		// The task fills questionBean and the adapter when it finishes.
		new QuestionLoadTask().execute(TODAY_QUESTION_URL);
	}

	/**
	 * Runs after onCreateView and again on the way back from LoginActivity, so the welcome line
	 * follows the login state.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// userCode takes the stored code, which is empty when logged out, every time the fragment
		// resumes.
		userCode = mSpUtils.getString("edu_user_code");
		if (!TextUtils.isEmpty(userCode)) {
			tvWelcome.setText(mSpUtils.getString("edu_user_real_name") + "，您已登录，答题正确可以获得双倍积分");
			llRegister.setVisibility(View.GONE);
		} else {
			tvWelcome.setText("亲，登录后答题可以获得积分呦！");
			llRegister.setVisibility(View.VISIBLE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_perdayquestion_login_answer:// 登录参加
			// With no stored code, LoginActivity opens with tag 1 and the method returns, so the
			// user presses the button again after coming back, by which time onResume has read the
			// new code.
			if (TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))) {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
				return;
			}
			userCode = mSpUtils.getString("edu_user_code");
			showLookAnswer();
			break;
		case R.id.btn_perdayquestion_anonymity_answer:// 匿名参加
			// Anonymous answering submits an empty userCode.
			userCode = "";
			showLookAnswer();
			break;
		case R.id.btn_perdayquestion_lookanswer:
			// One submission per question.
			lookAnswer.setClickable(false);
			// Choices are joined with commas in the list's order, so ["A","C"] is sent as "A,C".
			ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			list.add(new BasicNameValuePair("userCode", userCode));
			list.add(new BasicNameValuePair("userAnswer", TextUtils.join(",", answers)));
			list.add(new BasicNameValuePair("questionCode", questionBean.getQuestionCode()));
			list.add(new BasicNameValuePair("answerWay", "android"));
			new SubmitAnswerTask().execute(list);
			break;
		case R.id.btn_perdayquestion_register:
			startActivity(new Intent(mActivity, EventsRegistActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * This only reveals the button, and nothing is sent until it is pressed. With no option
	 * ticked, a toast appears and the button keeps its current visibility.
	 */
	private void showLookAnswer() {
		if (answers.size() > 0) {
			lookAnswer.setVisibility(View.VISIBLE);
		} else {
			ToastUtils.show(mActivity, "请先选择答案");
		}
	}

	/**
	 * 选项列表：每行一个选择框，点击整行即勾选
	 */
	class OptionAdapter extends BaseAdapter {
		/**
		 * Gives the adapter the fragment's inflater and the shared answers list.
		 */
		final PerdayQuestionFragment fragment;
		/**
		 * Starts empty, so getCount is 0 until the question loads.
		 */
		private List<QuestionOptionBean> options = new ArrayList<QuestionOptionBean>();

		OptionAdapter(PerdayQuestionFragment fragment) {
			this.fragment = fragment;
		}

		void setOptions(List<QuestionOptionBean> options) {
			// The field keeps the given list itself, and notifyDataSetChanged makes the ListView
			// ask for its rows again.
			this.options = options;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int position) {
			return options.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated fresh and convertView is ignored, so a checkbox never carries a
			// listener from an earlier position.
			View view = fragment.mInflater.inflate(R.layout.item_perdayquestion_option, parent, false);
			QuestionOptionBean option = options.get(position);
			CheckBox check = (CheckBox) view.findViewById(R.id.cb_perdayquestion_option);
			check.setText(option.getOptionNum());
			// The checked state is rebuilt from answers before the listener is attached, so this
			// setChecked does not trigger the listener.
			check.setChecked(fragment.answers.contains(option.getOptionNum()));
			check.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, option));
			// The checkbox is stored on the row under R.id.tv_perdayquestion_welcome, an id used
			// here only as a tag key.
			view.setTag(R.id.tv_perdayquestion_welcome, check);
			view.setOnClickListener(new TagClickForwardListener(this));
			return view;
		}
	}

	/**
	 * 获取今日题目
	 */
	class QuestionLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			// Returns the raw reply text; an empty reply means there is no question.
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			Gson gson = new Gson();
			// An empty reply skips Gson and leaves questionBean null. A null bean and a bean
			// without a question code both lead to the no-question layout.
			questionBean = TextUtils.isEmpty(result) ? null : gson.fromJson(result, QuestionBean.class);
			if (questionBean == null || TextUtils.isEmpty(questionBean.getQuestionCode())) {
				allQuestion.setVisibility(View.GONE);
				noQuestion.setVisibility(View.VISIBLE);
				return;
			}
			noQuestion.setVisibility(View.GONE);
			allQuestion.setVisibility(View.VISIBLE);
			tvSubject.setTypeface(face);
			// For question number 12 with subject 数学, this shows "【第12期】科目：数学".
			tvSubject.setText("【第" + questionBean.getQuestionNum() + "期】" + "科目：" + questionBean.getSubject());
			tvContent.setTypeface(face);
			tvContent.setText("题目：" + questionBean.getQuestionContent());
			// Options are read a second time from the same reply: the questionOption field is
			// taken as a string and parsed into a list through the type token, separately from the
			// QuestionBean parse.
			JSONObject object = JsonUtils.parseObject(result);
			List<QuestionOptionBean> options = gson.fromJson(JsonUtils.getString(object, "questionOption"),
					new QuestionOptionTypeToken(this).getType());
			mAdapter.setOptions(options);
			// Sizes the ListView to its rows, and it has to run after setOptions so that the new
			// rows are counted.
			new ListViewHeightUtils().setListViewHeightBasedOnChildren(lvOption);
		}
	}

	/**
	 * 提交答案，显示正确答案和解析
	 */
	class SubmitAnswerTask extends AsyncTask<ArrayList<BasicNameValuePair>, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(ArrayList<BasicNameValuePair>... params) {
			try {
				// Any exception becomes null, which onPostExecute handles like an empty reply.
				return new HttpUtil().postForm(params[0], SUBMIT_ANSWER_URL);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			// A failure makes the button clickable again so the user can retry; on success it
			// stays unclickable and is hidden.
			if (TextUtils.isEmpty(result)) {
				lookAnswer.setClickable(true);
				ToastUtils.show(mActivity, "提交失败，请稍后再试");
				return;
			}
			JSONObject object = JsonUtils.parseObject(result);
			// The answer and answerMsg fields fill the right-answer and explanation views. The
			// login and anonymous choices and the button are then hidden, so the question cannot
			// be submitted again from this screen.
			tvTrueAnswer.setText(JsonUtils.getString(object, "answer"));
			tvAnswerMsg.setText(JsonUtils.getString(object, "answerMsg"));
			loginAnonymity.setVisibility(View.GONE);
			lookAnswer.setVisibility(View.GONE);
			llTrueAnswer.setVisibility(View.VISIBLE);
			llExplain.setVisibility(View.VISIBLE);
		}
	}
}
