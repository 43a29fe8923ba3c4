/*
 * Shows the daily quiz question with its options and lets the user answer either logged in or
 * anonymously, then submits the chosen answers. initViews reads the stored user code to pick the
 * welcome text and which panels show, and initData starts TodayQuestionTask to fetch the question.
 * initQuestion fills the subject and content once questionBean is set, and binds the option
 * adapter. onClick drives the login or anonymous choice and the submission through LoginTask and
 * SubmitAnswerTask. The answers list and userCode are shared between these steps: the submit
 * button is revealed only once answers is non-empty, and the userCode chosen by the login or
 * anonymous path is the one sent with the answer.
 */
package com.talvedex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.talvedex.android.R;
import com.talvedex.android.bean.QuestionBean;
import com.talvedex.android.bean.QuestionOptionBean;
import com.talvedex.android.json.JsonUtils;
import com.talvedex.android.ui.activity.EventsRegistActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.utils.ListViewUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;
import com.talvedex.android.xmpp.XmppService;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class QuestionFragment extends BaseFragment {
	// 正常显示布局
	@AnnotationView(id = R.id.question)
	private LinearLayout question;
	// 题目科目
	@AnnotationView(id = R.id.tv_subject)
	private TextView tv_subject;
	// 题目内容
	@AnnotationView(id = R.id.tv_content)
	private TextView tv_content;
	// 选项
	@AnnotationView(id = R.id.lv_option)
	private ListView lv_option;
	// 查看答案按钮
	@AnnotationView(id = R.id.look_answer, click = "onClick")
	Button look_answer;
	// 欢迎语
	@AnnotationView(id = R.id.tv_welcome)
	private TextView tv_welcome;
	// 点击登陆布局
	@AnnotationView(id = R.id.login)
	private LinearLayout login;
	// 用户名
	@AnnotationView(id = R.id.username)
	private EditText username;
	// 密码
	@AnnotationView(id = R.id.password)
	private EditText password;
	// 登陆按钮
	@AnnotationView(id = R.id.login_answer, click = "onClick")
	private Button login_answer;
	// 匿名按钮
	@AnnotationView(id = R.id.anonymity_answer, click = "onClick")
	private Button anonymity_answer;
	// 注册按钮
	@AnnotationView(id = R.id.register, click = "onClick")
	private Button register;
	// 布局集合
	@AnnotationView(id = R.id.all_question)
	RelativeLayout all_question;
	// 没有题目时
	@AnnotationView(id = R.id.noquestion)
	LinearLayout noquestion;
	// 匿名答题隐藏布局
	@AnnotationView(id = R.id.login_anonymity)
	LinearLayout login_anonymity;
	// 用户名密码隐藏布局
	@AnnotationView(id = R.id.user_password)
	LinearLayout user_password;
	// 正确答案
	@AnnotationView(id = R.id.true_answer)
	TextView true_answer;
	// 正确答案
	@AnnotationView(id = R.id.answerMsg)
	TextView answerMsg;
	// 答案
	@AnnotationView(id = R.id.ll_answer)
	LinearLayout ll_answer;
	// 解析
	@AnnotationView(id = R.id.ll_explain)
	LinearLayout ll_explain;
	// 注册按钮布局
	@AnnotationView(id = R.id.ll_register)
	LinearLayout ll_register;

	protected static final String TAG = "QuestionFragment";
	// 回答结果
	ArrayList<String> answers = new ArrayList<String>();
	// 题目
	QuestionBean questionBean;
	// 选项
	ArrayList<QuestionOptionBean> optionBeans;
	// 适配器
	QuestionAdapter mAdapter;
	/**
	 * An empty string marks an anonymous answer, and this value is sent as the userCode parameter.
	 */
	private String userCode = "";
	private String name;
	/**
	 * Kept as a field so that loginSuccess, which runs after the asynchronous login returns, can
	 * still store the password that was typed.
	 */
	private String pass;
	/**
	 * Set to true when the login button is pressed and to false when the anonymous button is
	 * pressed.
	 */
	Boolean flag = false;
	
	@Override
	public void initViews() {
		hideHeadBar();
		// preference 保存用户登陆实体
		userCode = mSpUtils.getString("edu_user_code");
		tv_subject = (TextView) rootView.findViewById(R.id.tv_subject);
		// 已登陆状态
		if (userCode != null && !"".equals(userCode)) {
			tv_welcome.setTypeface(face);
			tv_welcome.setText(mSpUtils.getString("edu_user_real_name") + ","
					+ "您已登录,答题正确可以获得双倍积分");
			// Already logged in, so the registration prompt is hidden.
			ll_register.setVisibility(View.GONE);
		} else {// 未登陆状态
			// Not logged in, so the username and password inputs are shown.
			user_password.setVisibility(View.VISIBLE);
			tv_welcome.setText("亲，登陆后答题可以获得积分呦！");
		}
		// The adapter is only created here; it is bound in initQuestion, so initViews must run
		// before initQuestion.
		mAdapter = new QuestionAdapter(this, mActivity);
	}

	@Override
	public void initData() {
		new TodayQuestionTask(this)
				.execute("http://www.quiz-portal.example//question/getTodayQuestion.action");
	}

	/**
	 * 初始化问题
	 */
	public void initQuestion() {
		// The texts are filled only when a question was loaded, but the adapter is bound either
		// way. Example: question number 12 with subject Math gives "【第12期】科目：Math".
		if (questionBean != null && !"".equals(questionBean)) {
			tv_subject.setTypeface(face);
			tv_subject.setText("【第" + questionBean.getQuestionNum() + "期】" + "科目："
					+ questionBean.getSubject());
			tv_content.setTypeface(face);
			tv_content.setText("题目：" + questionBean.getQuestionContent());
		}
		lv_option.setAdapter(mAdapter);
		new ListViewUtils().setListViewHeight(lv_option);
	}

	/**
	 * 点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_answer:// 登陆参加
			flag = true;
			// A code stored by an earlier login skips the network login; the submit button only
			// appears once at least one option is chosen.
			if (mSpUtils.getString("edu_user_code") != null && !"".equals(mSpUtils.getString("edu_user_code"))) {
				userCode = mSpUtils.getString("edu_user_code") ;
				if (answers.size() > 0) {
					look_answer.setVisibility(View.VISIBLE);
				} else {
					ToastUtils.show(mActivity, "请先选择答案");
				}
			}else{
			// Otherwise both fields are checked, and an empty name or password ends the click with
			// a toast before any request is sent.
			name = username.getText().toString();
			pass = password.getText().toString();
			// 登陆
			if (name == null || "".equals(name)) {
				ToastUtils.show(mActivity, "请输入用户名");
				return;
			}
			if (pass == null || "".equals(pass)) {
				ToastUtils.show(mActivity, "请输入密码");
				return;
			}
			// Credentials go out as form pairs; LoginTask runs asynchronously, so userCode is not
			// updated by this click.
			ArrayList<BasicNameValuePair> arrayList = new ArrayList<BasicNameValuePair>();
			arrayList.add(new BasicNameValuePair("userName", name));
			arrayList.add(new BasicNameValuePair("password", pass));
			new LoginTask(this)
					.execute(
							"https://oa.office-portal.example/portal_oa//retailUserManager/userLoginToInterface.action",
							arrayList);
			}
			break;
		case R.id.anonymity_answer:// 匿名参加
			flag = false;
			// Clearing userCode makes the submission anonymous, even after a login earlier in this
			// session.
			userCode = "";
			if (answers.size() > 0) {
				look_answer.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.show(mActivity, "请先选择答案");
			}
			break;
		case R.id.look_answer:
			user_password.setVisibility(View.GONE);
			// Disables further clicks on the button after the first submission.
			look_answer.setClickable(false);
			// ArrayList.toString wraps the items in brackets, and the brackets are cut off:
			// ["A","C"] becomes "[A, C]", which becomes "A, C".
			String answerText = answers.toString().substring(1,
					answers.toString().length() - 1);
			ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
			list.add(new BasicNameValuePair("userCode", userCode));
			list.add(new BasicNameValuePair("userAnswer", answerText));
			// Requires questionBean to be loaded, because getQuestionCode is called on it
			// directly.
			list.add(new BasicNameValuePair("questionCode", questionBean
					.getQuestionCode()));
			list.add(new BasicNameValuePair("answerWay", "android"));
			new SubmitAnswerTask(this).execute(
					"http://www.quiz-portal.example//question/sumbitUserAnswer.action",
					list);
			break;
		case R.id.register:
			startActivity(new Intent(mActivity, EventsRegistActivity.class));
			break;
		}
	}

	/**
	 * 回答失败登陆成功或登录回答
	 * 
	 * @param json
	 */
	public void loginSuccess(JSONObject json) {
		// After login, Baidu push is stopped and XmppService is started in its place.
		PushManager.stopWork(mActivity);
		mActivity.startService(new Intent(mActivity, XmppService.class));
		ToastUtils.show(mActivity, "登陆成功");
		// Each profile field from the login reply is copied into preferences; edu_user_code is the
		// key that initViews and onClick check for a login.
		userCode = JsonUtils.getString(json, "userCode");
		String userNum = JsonUtils.getString(json, "userNum ");
		String userName = JsonUtils.getString(json, "userName");
		String userRealName = JsonUtils.getString(json, "userRealName");
		String protocolState = JsonUtils.getString(json, "protocolState");
		String joinOrgState = JsonUtils.getString(json, "joinOrgState");
		String roleCode = JsonUtils.getString(json, "roleCode");
		String roleName = JsonUtils.getString(json, "roleName");
		String orgCode = JsonUtils.getString(json, "orgCode");
		String orgName = JsonUtils.getString(json, "orgName");
		// 存入登陆实体
		mSpUtils.putString("edu_user_code", userCode);
		mSpUtils.putString("edu_user_num", userNum);
		mSpUtils.putString("edu_user_name", userName);
		mSpUtils.putString("edu_user_real_name", userRealName);
		mSpUtils.putString("protocolState", protocolState);
		mSpUtils.putString("joinOrgState", joinOrgState);
		mSpUtils.putString("roleCode", roleCode);
		mSpUtils.putString("roleName", roleName);
		mSpUtils.putString("orgCode", orgCode);
		mSpUtils.putString("orgName", orgName);
		// Stores the password from the login form next to the profile.
		mSpUtils.putString("XMPP_PASS_WORD", pass);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class creates the root, and setBaseContent puts fragment_question into it.
		View root = super.onCreateView(inflater, container, savedInstanceState);
		this.setBaseContent(R.layout.fragment_question);
		return root;
	}
}
