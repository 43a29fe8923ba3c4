/*
 * Runs one exam paper as a quiz screen. On start it fetches the paper and the user's answer info
 * for the paper at the given list position. It then shows one topic at a time, as a header above a
 * list of answer options, and scores each topic when the user moves forward. Per-topic scores
 * build up in mScoreList in topic order, so while navigating its size equals the current topic
 * index. Committing on the last topic totals the scores, checks the total against the paper's
 * maximum, submits it by HTTP GET and opens the result screen on success. A second request caches
 * the book catalogue JSON in preferences under BOOKS.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.AnswerBean;
import com.talvedex.android.bean.EventBean;
import com.talvedex.android.bean.ExamBean;
import com.talvedex.android.bean.EventsQuestionBean;
import com.talvedex.android.bean.PaperBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaperActivity extends BaseActivity implements View.OnClickListener {

	private ImageLoader mLoader;
	private DisplayImageOptions mOptions;
	/**
	 * Elapsed-realtime stamp taken in onCreate; the difference to submit time is reported as the
	 * time spent, in milliseconds.
	 */
	private long lCurrentTime;
	private PaperBean mPaperBean;
	private RelativeLayout mQuestionLayout;
	private TextView topicTv, multiTv;
	/**
	 * Topics of the first paper in mList, filled when the paper response arrives and indexed by
	 * iCurrentTopic.
	 */
	private ArrayList<EventsQuestionBean> mExamTopicList;
	private long lTotalScore;
	/**
	 * Index of the displayed topic, starting at 0, and the topic count of the loaded paper; both
	 * stay 0 until the paper loads.
	 */
	private int iCurrentTopic, iTotalTopic;
	private EventBean mEventBean;
	private ImageView topicImg;

	/**
	 * Answers flagged correct for the displayed topic; showTopicAndAnswers rebuilds it on every
	 * topic change.
	 */
	private ArrayList<AnswerBean> mCorrectAnswerBeanList = new ArrayList<AnswerBean>();
	/**
	 * Counts every topic with a nonzero score, so half-scored topics are included.
	 */
	private int iCorrectCount;

	public static final String TOTAL_SCORE_FROM_PAPER = "total_score_from_paper";
	public static final String CORRECT_TOPIC_COUNT_FROM_PAPER = "correct_topic_count_from_paper";
	public static final String TOPIC_COUNT_FROM_PAPER = "topic_count_from_paper";
	public static final String SCORE_LIST_FROM_PAPER = "score_list_from_paper";
	public static final String TOTAL_POINT_FROM_PAPER = "total_point_from_paper";
	public static final String EXAM_TOPIC_LIST_FROM_PAPER = "exam_topic_list_from_paper";

	@AnnotationView(id = R.id.lv_paper_list, itemClick = "onItemClick")
	private ListView mListView;
	@AnnotationView(id = R.id.tv_paper_indicator, click = "onClick")
	private TextView indicatorTv;
	@AnnotationView(id = R.id.tv_paper_commit, click = "onClick")
	private TextView commitTv;
	@AnnotationView(id = R.id.tv_paper_pre, click = "onClick")
	private TextView preTv;
	@AnnotationView(id = R.id.tv_paper_next, click = "onClick")
	private TextView nextTv;

	private AnswerAdapter mAdapter;

	/**
	 * Answers picked on the displayed topic; cleared on each topic change, read by calScores and
	 * by the adapter to set toggle states.
	 */
	ArrayList<AnswerBean> mAnswerBeanChooseList = new ArrayList<AnswerBean>();
	/**
	 * One score per completed topic in topic order: index i holds the score of topic i.
	 */
	private ArrayList<Long> mScoreList = new ArrayList<Long>();

	private static final String IP = "http://exam.example/cms4m/";

	private static final String BOOKS_BASE_URL = "http://books.example/";

	// 从后台获取试卷信息的接口
	private static final String EXAM_PAPER_URL=IP+"/exam/getExamPapersAndUserAnswerInfoToInterface.action";

	// 提交试卷的接口
	private static final String SUBMMIT_PAPER_URL=IP+"/exam/insertExamScoreToInterface.action";

	// 从后台获取教材信息的接口
	private static final String BOOK_URL = BOOKS_BASE_URL
			+ "commodity/getCommodityListToInterface.action";

	private Gson gson;
	private ArrayList<PaperBean> mPaperList = new ArrayList<PaperBean>();

	/**
	 * Papers parsed from the load response; only the first entry supplies topics, the maximum
	 * score and the submitted paper code.
	 */
	private ArrayList<ExamBean> mList = new ArrayList<ExamBean>();
	/**
	 * Index into mPaperList of the paper being taken, from the POSITION extra, defaulting to 0.
	 */
	private int pos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent so it can be attached as the list's header view in initViews.
		mQuestionLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.paper_question, null);
		mLoader = ImageLoader.getInstance();
		mOptions = ImageUtils2.getDefaultOptions();
		lCurrentTime = SystemClock.elapsedRealtime();
		mPaperBean = (PaperBean) getIntent().getSerializableExtra(
				"PAPER_BEAN_FROM_EXAMS");
		mEventBean = (EventBean) getIntent().getSerializableExtra(
				"EVENT_BEAN_FROM_EXAMS");
		findViews(mQuestionLayout);
		mPaperList = (ArrayList<PaperBean>) getIntent().getSerializableExtra(
				"PaperBean");
		pos = getIntent().getIntExtra("POSITION", 0);
		gson = new Gson();
		setBaseContent(R.layout.activity_paper);
	}

	private void findViews(RelativeLayout layout) {
		topicTv = (TextView) layout.findViewById(R.id.paper_topic_tv);
		multiTv = (TextView) layout.findViewById(R.id.paper_topic_multi);
		topicImg = (ImageView) layout.findViewById(R.id.paper_topic_img);
	}

	@Override
	public void initData() {
		String url = EXAM_PAPER_URL;
		// Query values are concatenated without URL encoding; subject and user codes come from the
		// base preferences.
		String params = "?paperCode="
				+ mPaperList.get(pos).getEXAMINATION_PAPER_CODE()
				+ "&subjectCode="
				+ mBaseSpUtils.getString("subjectCode")
				+ "&userCode="
				+ mBaseSpUtils.getString("edu_user_code");
		url += params;
		new LoadPapersTask().execute(url);
		// Runs independently of the paper request; its response only writes preferences and never
		// touches this screen's views.
		new LoadBooksTask().execute(BOOK_URL);
	}

	@Override
	public void initViews() {
		setHeadBackgroud(R.color.head_bar_green);
		setupHeadbar(R.drawable.btn_head_left, mPaperList.get(pos)
				.getEXAMINATION_PAPER_NAME(), 0);

		mAdapter = new AnswerAdapter(this);
		// On older Android releases addHeaderView fails once an adapter is set, so the header goes
		// in before setAdapter.
		mListView.addHeaderView(mQuestionLayout);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			// Returns to ExamsActivity with the paper list, position and FROMRESULT flag; finish
			// discards the answers given so far.
			Intent i = new Intent(PaperActivity.this, ExamsActivity.class);
			i.putExtra("PaperBean", mPaperList);
			i.putExtra("POSITION", pos);
			i.putExtra("FROMRESULT", true);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
		case R.id.tv_paper_commit:
			// Disabled before committing so repeated taps cannot start parallel submissions; each
			// failure path turns it back on.
			commitTv.setEnabled(false);
			commitClick();
			break;
		case R.id.tv_paper_pre:
			preClick();
			break;
		case R.id.tv_paper_next:
			nextClick();
			break;
		default:
			break;
		}
	}

	public void nextClick() {
		// Moving past the last topic happens only through commit.
		if (iCurrentTopic == iTotalTopic - 1) {
			ToastUtils.show(this, "已经是最后一题");
		} else {
			// Requires a choice first; an empty selection would pass containsAll in calScores and
			// score as a half answer.
			if (mAnswerBeanChooseList.isEmpty()) {
				ToastUtils.show(this, "还未选择");
			} else {
				// Scored before the increment so the score lands at index iCurrentTopic, keeping
				// mScoreList's size equal to the new topic index.
				calScores();
				iCurrentTopic++;
				showTopicAndAnswers(iCurrentTopic);
			}
		}
	}

	/**
	 * Appends the current topic's score, using AnswerBean equality: full if the choices equal the
	 * correct set, half by long division if they are a proper subset, 0 if any choice is wrong.
	 * Example with a 5-point topic and correct {A, C}: {A, C} gives 5, {A} gives 5/2 = 2, {A, B}
	 * gives 0.
	 */
	public void calScores() {
		// 根据用户选择的答案计算当前试题的得分
		if (mCorrectAnswerBeanList.containsAll(mAnswerBeanChooseList)) {
			if (mCorrectAnswerBeanList.size() == mAnswerBeanChooseList.size()) {// 全对
				mScoreList.add(mExamTopicList.get(iCurrentTopic).getTopicScore());
			} else {// 半对
				mScoreList.add(mExamTopicList.get(iCurrentTopic).getTopicScore() / 2);
			}
		} else {
			mScoreList.add(0L);
		}
	}

	public void commitClick() {
		// Commit works only on the last topic; elsewhere it shows a toast and re-enables the
		// button.
		if (iCurrentTopic == iTotalTopic - 1) {
			if (mAnswerBeanChooseList.isEmpty()) {
				ToastUtils.show(this, "还未选择");
				commitTv.setEnabled(true);
			} else {
				// The final topic is scored here rather than in nextClick, bringing mScoreList to
				// iTotalTopic entries.
				calScores();
				commitPaper();
			}
		} else {
			ToastUtils.show(this, "还没有答完题");
			commitTv.setEnabled(true);
		}
	}

	public void commitPaper() {
		// 先求总分
		lTotalScore = 0;
		iCorrectCount = 0;
		// Needs exactly one score per topic; a 10-topic paper needs 10 entries.
		if (mScoreList.size() != iTotalTopic) {
			ToastUtils.show(this, "交卷失败");
			commitTv.setEnabled(true);
			return;
		}

		// Example: scores [5, 2, 0] give lTotalScore 7 and iCorrectCount 2.
		for (Long i : mScoreList) {
			if (i != 0) {// 分数不为0时候才把这道题添加到正确题数
				lTotalScore += i;
				iCorrectCount++;
			}
		}

		// On a total above the first paper's maximum, the final topic's score is dropped so a
		// retried commit can add it again.
		if (lTotalScore > Integer.parseInt(mList.get(0).getPaperScore())) {
			mScoreList.remove(mScoreList.size() - 1);
			ToastUtils.show(this, "交卷失败");
			commitTv.setEnabled(true);
		} else {
			ToastUtils.show(this, "正在提交答案");
			// Stored as a millisecond string; the URL computes the elapsed time again, so the two
			// values can differ by the time between the calls.
			mList.get(0).setTimingTime(
					SystemClock.elapsedRealtime() - lCurrentTime + "");
			String params = "?scores=" + lTotalScore + "&subjectCode="
					+ mBaseSpUtils.getString("subjectCode")
					+ "&examinationPaperCode="
					+ mList.get(0).getPaperCode() + "&timingTime="
					+ (SystemClock.elapsedRealtime() - lCurrentTime)
					+ "&userId=" + mBaseSpUtils.getString("edu_user_code")
					+ "&joinWay=android";
			String url = SUBMMIT_PAPER_URL + params;
			// The final topic's score stays in mScoreList until SubmitScoreTask's onPostExecute
			// removes it.
			new SubmitScoreTask().execute(url);

		}
	}

	public void preClick() {
		if (iCurrentTopic == 0) {
			ToastUtils.show(this, "已经是第一道题");
		} else {
			// After the decrement the index names the topic being returned to. Removing its score
			// keeps the size equal to iCurrentTopic: on topic 3 with scores for 0, 1 and 2, going
			// back to topic 2 leaves two scores.
			iCurrentTopic--;
			mScoreList.remove(iCurrentTopic);
			showTopicAndAnswers(iCurrentTopic);
		}
	}

	/**
	 * Resets both answer lists, sets the "n/total" indicator and rebuilds the correct set from
	 * answers flagged exactly "Y". Topic text and picture are shown only when non-empty, and the
	 * topic's answers go to the adapter.
	 */
	public void showTopicAndAnswers(int iWhichTopic) {
		// 每次切换试题都先把上一个试题用户选择的答案列表清空
		mAnswerBeanChooseList.clear();
		mCorrectAnswerBeanList.clear();

		indicatorTv.setText((iWhichTopic + 1) + "/" + iTotalTopic);
		EventsQuestionBean examTopic = mExamTopicList.get(iWhichTopic);
		ArrayList<AnswerBean> answerBeans = examTopic.getExamAnswers();
		// 将正确答案列表添加到mCorrectAnswerBeanList中
		for (AnswerBean answer : answerBeans) {
			if (answer.getIscorrectanswers().equals("Y")) {
				mCorrectAnswerBeanList.add(answer);
			}
		}

		multiTv.setText("(" + examTopic.getTopicTypeName() + ")");
		String content = examTopic.getTopicContent();
		// 把图片的基地址加上后再设置imageView
		String pictureUrl = examTopic.getTopicPictures();
		if (content == null || "".equals(content)) {
			topicTv.setVisibility(View.GONE);
		} else {
			topicTv.setVisibility(View.VISIBLE);
			topicTv.setText(content);
		}
		if (pictureUrl == null || "".equals(pictureUrl)) {
			topicImg.setVisibility(View.GONE);
		} else {
			topicImg.setVisibility(View.VISIBLE);
			// Topic pictures are relative paths joined to the IP base.
			mLoader.displayImage(IP + pictureUrl, topicImg, mOptions);
		}
		// setList invalidates the adapter, so rows rebind against the just-cleared selection.
		mAdapter.setList(examTopic.getExamAnswers());
	}

	// 固定代码
	@Override
	protected void onResume() {
		super.onResume();
		String tag = this.getClass().getSimpleName();
		// Reports the resume to MAgent with the simple class name as tag; onPause below sends the
		// matching pause.
		MAgent.onResume(this, tag + "Url", null, tag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	class AnswerViewHolder {
		ToggleButton optionBtn;
		ImageView optionImg, option;
		TextView optionTv;
	}

	/**
	 * Lists the displayed topic's answers and reads the activity's mAnswerBeanChooseList to decide
	 * which toggles are checked.
	 */
	class AnswerAdapter extends BaseAdapter {
		final PaperActivity activity = PaperActivity.this;

		ArrayList<AnswerBean> answers;
		LayoutInflater inflater;

		public AnswerAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setList(ArrayList<AnswerBean> list) {
			answers = list;
			notifyDataSetInvalidated();
		}

		@Override
		public int getCount() {
			// Zero rows until the first setList call.
			return answers == null ? 0 : answers.size();
		}

		@Override
		public Object getItem(int pos) {
			return answers == null ? null : answers.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			AnswerViewHolder holder = null;

			AnswerBean answerBean = answers.get(pos);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.paper_item, parent,
						false);
				holder = new AnswerViewHolder();
				holder.optionBtn = (ToggleButton) convertView
						.findViewById(R.id.paper_item_option_ck);
				holder.optionTv = (TextView) convertView
						.findViewById(R.id.paper_item_text);
				holder.optionImg = (ImageView) convertView
						.findViewById(R.id.paper_item_image);
				holder.option = (ImageView) convertView
						.findViewById(R.id.iv_paper_item_option);
				// The holder is stored under an id key, which leaves room for a second tag on the
				// same row.
				convertView.setTag(R.id.abs__action_bar_container, holder);
			} else {
				holder = (AnswerViewHolder) convertView
						.getTag(R.id.abs__action_bar_container);
			}

			// Letter backgrounds exist only for the first four positions; rows past the fourth get
			// none set here.
			switch (pos) {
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

			String content = answerBean.getCorrectName();
			String pictureUrl = answerBean.getAnswersPictures();

			if (content == null || "".equals(content)) {
				holder.optionTv.setVisibility(View.GONE);
			} else {
				holder.optionTv.setVisibility(View.VISIBLE);
				holder.optionTv.setText(content);
			}

			holder.optionImg
					.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

			if (pictureUrl == null || "".equals(pictureUrl)) {
				holder.optionImg.setVisibility(View.GONE);
			} else {
				holder.optionImg.setVisibility(View.VISIBLE);
				mLoader.displayImage(IP + pictureUrl, holder.optionImg, mOptions);
			}

			// 控制单选和多选的状态
			if (mAnswerBeanChooseList.contains(answerBean)) {
				holder.optionBtn.setChecked(true);
			} else {
				holder.optionBtn.setChecked(false);
			}

			// The row's toggle is stored under a second key, and each bind attaches a new click
			// listener built with this adapter.
			convertView.setTag(R.id.abs__action_bar, holder.optionBtn);
			convertView.setOnClickListener(new PaperActionClickListener(this));

			holder.optionBtn.setTag(answerBean);
			// The toggle carries its AnswerBean as tag and gets a fresh checked-change listener on
			// every bind.
			holder.optionBtn
					.setOnCheckedChangeListener(new PaperAnswerCheckedListener(
							this));
			return convertView;
		}

	}

	/**
	 * Shows a progress dialog, fetches the paper JSON off the UI thread, then parses it and shows
	 * the first topic on the UI thread.
	 */
	class LoadPapersTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpUtil mHttp;
			mHttp = new HttpUtil();
			String response = mHttp.get(params[0]);
			return response;
		}

		@Override
		protected void onPostExecute(String str) {
			// An empty response leaves no topics loaded and iTotalTopic at 0; the dialog is
			// dismissed either way.
			if (!TextUtils.isEmpty(str)) {
				JSONObject json = JsonUtils.parseObject(str);
				String papers = JsonUtils.getString(json, "papers");

				// The "papers" value is parsed as an ExamBean list through a Gson type token.
				mList = gson.fromJson(papers,
						new ExamListTypeToken(this).getType());
				mExamTopicList = mList.get(0).getPaperTopics();

				iTotalTopic = mList.get(0).getPaperTopics().size();
				// iCurrentTopic is still 0 at this point, so the first topic is shown.
				showTopicAndAnswers(iCurrentTopic);
			}
			dismissDialog();
		}

	}

	class SubmitScoreTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil mHttp;
			mHttp = new HttpUtil();
			String response = mHttp.get(params[0]);
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or whitespace-only response counts as a failed submission.
			if (result == null || "".equals(result.trim())) {
				ToastUtils.show(PaperActivity.this, "交卷失败");
				commitTv.setEnabled(true);
			} else {
				JSONObject json = JsonUtils.parseObject(result);
				int result_result = JsonUtils.getInt(json, "result");
				int isAllowToDraw = JsonUtils.getInt(json, "canDraw");
				// Result 1 means success; the canDraw value is forwarded to the result screen.
				if (result_result == 1) {
					mList.get(0).setScores(lTotalScore);
					mList.get(0).setSubmitTime("1");
					// The score is written into both the exam bean and the paper list entry passed
					// on to ExamResultActivity.
					mPaperList.get(pos).setSCORE(lTotalScore + "");
					ToastUtils.show(PaperActivity.this, "提交分数成功");
					Intent intent = new Intent(PaperActivity.this,
							ExamResultActivity.class);
					intent.putExtra(CORRECT_TOPIC_COUNT_FROM_PAPER,
							iCorrectCount);
					intent.putExtra("ExamList", mList);
					intent.putExtra("POSITION", pos);
					intent.putExtra("PaperBean", mPaperList);
					intent.putExtra("canDraw", isAllowToDraw);
					intent.putExtra("From", 2);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.push_right_in,
							R.anim.push_left_out);
				} else {
					ToastUtils.show(PaperActivity.this, "提交分数失败");
					commitTv.setEnabled(true);
				}
			}
			// Runs after every non-crashing response and drops the final topic's score, so a
			// repeated commit recomputes it without going past iTotalTopic entries.
			mScoreList.remove(mScoreList.size() - 1);
			commitTv.setEnabled(true);
		}
	}

	/**
	 * Fetches the book catalogue and caches its "rows" JSON under BOOKS; an empty response leaves
	 * the cached value unchanged.
	 */
	class LoadBooksTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil mHttp;
			mHttp = new HttpUtil();
			String response = mHttp.get(params[0]);
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = JsonUtils.parseObject(result);
				String rows = JsonUtils.getString(json, "rows");
				mBaseSpUtils.putString("BOOKS", rows);
			}
			super.onPostExecute(result);
		}
	}

}
