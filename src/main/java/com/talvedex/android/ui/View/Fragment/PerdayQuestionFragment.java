/*
 * Shows a daily question with selectable options and lets the user answer either with a stored or
 * entered login or anonymously. onCreateView inflates and binds the layout, creates the presenter
 * and calls initData, which sets the welcome text from stored preferences and asks the presenter
 * to load the question. The presenter calls back into the show and set...Visible methods to update
 * the screen. showQuestion fills the option list and starts tracking choices through the adapter's
 * listener, which writes the current selection into answers. onViewClicked checks answers and
 * passes it, together with userCode, to the presenter.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talvedex.android.adapter.AnswerAdapter;
import com.talvedex.android.bean.QuestionBean;
import com.talvedex.android.util.ListViewDecorator;
import com.talvedex.android.util.ToastUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.PerdayQuestionPresenter;
import com.talvedex.android.ui.base.BaseFragment;

import java.util.ArrayList;

public class PerdayQuestionFragment extends BaseFragment{

    @BindView(R.id.ll_perdayquestion_login)
    LinearLayout llPerdayquestionLogin;
    @BindView(R.id.rl_perdayquestion_all_question)
    RelativeLayout rlPerdayquestionAllQuestion;
    @BindView(R.id.tv_perdayquestion_question_subject)
    TextView tvPerdayquestionQuestionSubject;
    @BindView(R.id.tv_perdayquestion_question_content)
    TextView tvPerdayquestionQuestionContent;
    @BindView(R.id.lv_perdayquestion_option)
    ListView lvPerdayquestionOption;
    @BindView(R.id.btn_perdayquestion_lookanswer)
    Button btnPerdayquestionLookanswer;
    @BindView(R.id.ll_perdayquestion_question)
    LinearLayout llPerdayquestionQuestion;
    @BindView(R.id.tv_perdayquestion_welcome)
    TextView tvPerdayquestionWelcome;
    @BindView(R.id.et_perdayquestion_username)
    EditText etPerdayquestionUsername;
    @BindView(R.id.et_perdayquestion_password)
    EditText etPerdayquestionPassword;
    @BindView(R.id.btn_perdayquestion_login_answer)
    Button btnPerdayquestionLoginAnswer;
    @BindView(R.id.btn_perdayquestion_anonymity_answer)
    Button btnPerdayquestionAnonymityAnswer;
    @BindView(R.id.btn_perdayquestion_register)
    Button btnPerdayquestionRegister;
    @BindView(R.id.ll_perdayquestion_register)
    LinearLayout llPerdayquestionRegister;
    @BindView(R.id.ll_perdayquestion_explain)
    LinearLayout llPerdayquestionExplain;
    @BindView(R.id.tv_perdayquestion_true_answer)
    TextView tvPerdayquestionTrueAnswer;
    @BindView(R.id.tv_perdayquestion_answerMsg)
    TextView tvPerdayquestionAnswerMsg;
    @BindView(R.id.ll_perdayquestion_true_answer)
    LinearLayout llPerdayquestionTrueAnswer;
    @BindView(R.id.ll_perdayquestion_noquestion)
    LinearLayout llPerdayquestionNoquestion;
    @BindView(R.id.ll_perdayquestion_login_anonymity)
    LinearLayout llPerdayquestionLoginAnonymity;
    @BindView(R.id.ll_perdayquestion_user_password)
    LinearLayout llPerdayquestionUserPassword;
    private PerdayQuestionPresenter presenter;

    private AnswerAdapter adapter;
    /**
     * Emptied by the anonymous button; otherwise read from preferences under edu_user_code and
     * sent along with submitted answers.
     */
    public String userCode;      //用户code码
    public String username;      //用户认证姓名
    public String password;      //用户认证密码

    /**
     * Starts empty and is replaced, not appended to, by the adapter listener on each change; its
     * size decides whether the look-answer button appears.
     */
    private ArrayList<String> answers;//用户答案
    private boolean anonymous;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // answers is created before any click can reach onViewClicked, so answers.size() there
        // never meets null.
        answers = new ArrayList<>();
        // The layout must be set before ButterKnife.bind, because every view binding is required
        // and binding throws if an id is not yet inside view.
        setContentLayout(R.layout.fragment_perdayquestion);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before initData, which calls loadQuestion on it.
        presenter = new PerdayQuestionPresenter(this);
        initData();
        return view;
    }
    @OnClick({R.id.btn_perdayquestion_lookanswer, R.id.btn_perdayquestion_login_answer, R.id.btn_perdayquestion_anonymity_answer,R.id.btn_perdayquestion_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_perdayquestion_lookanswer:
                // The credential fields are hidden and the button is made unclickable so the
                // answers are submitted once. userCode may be empty here if the anonymous path
                // ran.
                llPerdayquestionUserPassword.setVisibility(View.GONE);
                btnPerdayquestionLookanswer.setClickable(false);
                // Re-registering replaces the adapter's listener; answers keeps its current list
                // until the next selection change.
                listenAnswers();
                presenter.submitAnswers(userCode,answers);
                break;
            case R.id.btn_perdayquestion_anonymity_answer:
                // The anonymous path clears userCode, so a later submit carries an empty code. The
                // look-answer button appears only when at least one option is chosen; otherwise a
                // toast is shown.
                anonymous = false;
                userCode = "";
                if (answers.size()>0){
                    btnPerdayquestionLookanswer.setVisibility(View.VISIBLE);
                }else{
                    ToastUtil.show(context,"\u8bf7\u5148\u9009\u62e9\u7b54\u6848");
                }
                break;
            case R.id.btn_perdayquestion_login_answer:
                anonymous = true;
                // A stored user code skips the credential fields. For example, with a code saved
                // earlier and two options chosen, answers has size 2 and the look-answer button is
                // shown without contacting the presenter.
                if (!TextUtils.isEmpty(preferences.getString("edu_user_code"))){
                    userCode = preferences.getString("edu_user_code");
                    listenAnswers();
                    if ( answers.size() >0){
                        btnPerdayquestionLookanswer.setVisibility(View.VISIBLE);
                    }else{
                        ToastUtil.show(context,"\u8bf7\u5148\u9009\u62e9\u7b54\u6848");
                    }
                    // return rather than break, so the credential checks below are skipped.
                    return;
                }
                // Trimmed, so input of only spaces counts as empty and is rejected with a toast.
                username = etPerdayquestionUsername.getText().toString().trim();
                password = etPerdayquestionPassword.getText().toString().trim();
                if (TextUtils.isEmpty(username)) {
                    ToastUtil.show(context, "\u8bf7\u8f93\u5165\u7528\u6237\u540d");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(context, "\u8bf7\u8f93\u5165\u5bc6\u7801");
                    return;
                }
                // Reached only with both fields non-empty; what happens after the login is left to
                // the presenter.
                presenter.login(username,password);
                break;
            default:
        }
    }

    @Override
    public void initData() {
        initViews();
        // An empty or missing code selects the logged-out welcome text and leaves the register
        // section as the layout has it.
        userCode = preferences.getString("edu_user_code");
        if(!TextUtils.isEmpty(userCode)){
             // The stored real name is prefixed to a fixed message, and the register section is
             // hidden for a logged-in user.
             tvPerdayquestionWelcome.setText(preferences.getString("edu_user_real_name")+"\uff0c\u60a8\u5df2\u767b\u9646\uff0c\u7b54\u9898\u6b63\u786e\u53ef\u4ee5\u83b7\u5f97\u53cc\u500d\u79ef\u5206");
            llPerdayquestionRegister.setVisibility(View.GONE);
        }else{
            etPerdayquestionPassword.setVisibility(View.VISIBLE);
            tvPerdayquestionWelcome.setText("\u4eb2\uff0c\u767b\u5f55\u540e\u7b54\u9898\u53ef\u83b7\u5f97\u79ef\u5206\u5466\uff01");
        }
        // The adapter is created before loadQuestion, because showQuestion, reached through the
        // presenter, uses it to hold the options.
        adapter = new AnswerAdapter(context);
        presenter.loadQuestion();
    }

    @Override
    public void handleIntent(Intent getExtra) {
    }

    @Override
    public void handleResult(int resultCode) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so presenter callbacks must not reach the show or
        // set...Visible methods once the view is destroyed.
        unbinder.unbind();
    }
    /**
     * Each of these setters maps true to VISIBLE and false to GONE, so a hidden section takes no
     * layout space.
     */
    public void setNoQuestionVisible(boolean noQuestionVisible) {
        if (noQuestionVisible) {
            llPerdayquestionNoquestion.setVisibility(View.VISIBLE);
        } else {
            llPerdayquestionNoquestion.setVisibility(View.GONE);
        }
    }

    public void setAllQuestionVisible(boolean allQuestionVisible) {
        if (allQuestionVisible) {
            rlPerdayquestionAllQuestion.setVisibility(View.VISIBLE);
        } else {
            rlPerdayquestionAllQuestion.setVisibility(View.GONE);
        }
    }

    public void setRegisterVisible(boolean registerVisible) {
        if (registerVisible) {
            llPerdayquestionRegister.setVisibility(View.VISIBLE);
        } else {
            llPerdayquestionRegister.setVisibility(View.GONE);
        }

    }

    public void setUserPasswordVisible(boolean userPasswordVisible) {
        if (userPasswordVisible) {
            llPerdayquestionUserPassword.setVisibility(View.VISIBLE);
        } else {
            llPerdayquestionUserPassword.setVisibility(View.GONE);
        }

    }

    public void setLookAnswerVisible(boolean lookAnswerVisible) {
        if (lookAnswerVisible) {
            btnPerdayquestionLookanswer.setVisibility(View.VISIBLE);
        } else {
            btnPerdayquestionLookanswer.setVisibility(View.GONE);
        }
    }

    public void setLoginAnonymityVisible(boolean loginAnonymityVisible) {
        if (loginAnonymityVisible) {
            llPerdayquestionLoginAnonymity.setVisibility(View.VISIBLE);
        } else {
            llPerdayquestionLoginAnonymity.setVisibility(View.GONE);
        }
    }
    public void showQuestion(QuestionBean mQuestion) {
        // A null question leaves the screen unchanged.
        if (mQuestion != null) {
            // Options go into the adapter before it is set on the list, so the first layout
            // already shows them.
            adapter.setOptions(mQuestion.getQuestionOption());
            // The number and subject are joined between fixed text pieces; for example, number 12
            // and subject Math give prefix, 12, middle text, Math.
            tvPerdayquestionQuestionSubject.setText("\u3010\u7b2c" +mQuestion.getQuestionNum() + "\u671f\u3011\u79d1\u76ee\uff1a" + mQuestion.getSubject());
            tvPerdayquestionQuestionContent.setText("\u9898\u76ee\uff1a" + mQuestion.getQuestionContent());
            lvPerdayquestionOption.setAdapter(adapter);
            ListViewDecorator decorator = new ListViewDecorator();
            // The decorator runs after setAdapter, so it works on a list that already has its
            // adapter.
            decorator.decorate(lvPerdayquestionOption);
            // Starts tracking choices only once a question is shown; before that, answers stays
            // empty.
            listenAnswers();
        }
    }
    public void showAnswer(String answer, String answerMsg) {
        // A null or empty value leaves the view's existing text in place.
        if (!TextUtils.isEmpty(answer)) {
            tvPerdayquestionTrueAnswer.setText(answer);
        }
        if (!TextUtils.isEmpty(answerMsg)) {
            tvPerdayquestionAnswerMsg.setText(answerMsg);
        }
    }
    //监听答案
    public void listenAnswers() {
        adapter.setAnswerListener(new AnswerAdapter.AnswerListener() {
            @Override
            public void onAnswersChanged(ArrayList<String> choice) {
                // answers becomes whatever list the adapter passes, replacing the previous one
                // rather than merging into it.
                answers = choice;
            }
        });
    }
    public ArrayList<String> getAnswers() {
        // Returns the field itself; a caller sees a later replacement only by calling this again.
        return answers;
    }
}
