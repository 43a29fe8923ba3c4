/*
 * Runs registration in stages on one screen. A class number is entered first. The presenter's
 * class lookup then comes back through showClassInfo, which swaps in the student-details form. The
 * register call comes back through showRegisterResult, which shows the login details. The
 * registerSuccess flag, set only on that last step, decides whether the toolbar's back arrow and
 * the back key lead on to MainActivity or back to RegisterEntryActivity. The presenter is built in
 * onCreate and receives this activity, so its results call back into the public show methods
 * above.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedex.android.bean.RegisterClassBean;
import com.talvedex.android.bean.RegisterResultBean;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.util.StatusBarUtil;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.RegisterPresenter;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.ui.base.BaseActivity;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_register_num)
    EditText etRegisterNum;
    @BindView(R.id.bt_commit_register_num)
    Button btCommitRegisterNum;
    @BindView(R.id.ll_register_num)
    LinearLayout llRegisterNum;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.femle)
    RadioButton femle;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.sl_user_info)
    ScrollView slUserInfo;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_login_password)
    TextView tvLoginPassword;
    @BindView(R.id.ll_register_result)
    RelativeLayout llRegisterResult;
    @BindView(R.id.bt_login)
    public Button btLogin;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    /**
     * Created in onCreate, so it must exist before any click handler runs.
     */
    private RegisterPresenter registerPresenter;
    /** 提示框 */
    public AlertDialog integralDialog = null;
    /**
     * Stays false until showRegisterResult runs; both exit paths read it to choose the next
     * screen.
     */
    private boolean registerSuccess = false;
    private String classNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_register);
        registerPresenter = new RegisterPresenter(this);
    }

    @Override
    public void initView() {
        // The color here is the same literal that RegisterEntryActivity passes to StatusBarUtil,
        // so the two screens match.
        StatusBarUtil.setColor(this, 0xff7b00, 1);
        setHeadColor(R.color.orange, R.color.white);
        setHead(R.drawable.btn_head_left_white, "输入班级号", 0);
        // The two gender images mirror the male button's state. Checking male highlights the boy
        // image and dims the girl image; when male loses its check, the pair swaps.
        male.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isCheck) {
                if (isCheck) {
                    ivBoy.setBackgroundResource(R.drawable.boy);
                    ivGirl.setBackgroundResource(R.drawable.girl_normal);
                } else {
                    ivBoy.setBackgroundResource(R.drawable.boy_normal);
                    ivGirl.setBackgroundResource(R.drawable.girl);
                }
            }
        });
    }

    @Override
    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @OnClick({R.id.bt_commit_register_num, R.id.bt_register,R.id.tv_no_class_num})
    public void onViewClicked(View view) {
        // One handler serves three ids, and it tells them apart by the tapped view's id.
        switch (view.getId()) {
            case R.id.bt_commit_register_num:
                String registerNum=etRegisterNum.getText().toString();
                // An empty class number never reaches the presenter; the user gets the same
                // explanatory dialog that the no-class-number link shows.
                if (CommonUtils.isNotEmpty(registerNum)){
                    registerPresenter.getClassInfo(registerNum);
                }else{
                    showDialog("", "需要输入班级号来找到你的班级，若你没有，请询问老师", "关闭");
                }
                break;
            case R.id.tv_no_class_num:
                showDialog("", "需要输入班级号来找到你的班级，若你没有，请询问老师", "关闭");
                break;
            case R.id.bt_register:
                // The default of 1 covers male only and neither button checked. Only femle checked
                // alone gives 2. With both checked, the first branch keeps 1, so the value is
                // never 0.
                int sex = 1;
                if (male.isChecked() && femle.isChecked()) {
                    sex = 1;
                } else if (femle.isChecked()) {
                    sex = 2;
                }
                // Only the name is required. The phone text is passed as typed, even if empty.
                if (CommonUtils.isNotEmpty(etName.getText().toString()))
                registerPresenter.register(etName.getText().toString(), etPhone.getText().toString(),sex);
                else
                ToastUtils.show(context,"请输入学生姓名");
                break;
            default:
                break;
        }
    }

    /**
     * Called with the presenter's class lookup result. It hides the class-number step, reveals the
     * details form, and clears the header title.
     */
    public void showClassInfo(RegisterClassBean classInfo) {
        llRegisterNum.setVisibility(View.GONE);
        slUserInfo.setVisibility(View.VISIBLE);
        tvSchool.setText(classInfo.getSchname());
        tvClass.setText(classInfo.getClassname());
        setHead(R.drawable.btn_head_left_white,"",0);
    }

    public void showRegisterResult(RegisterResultBean registerResult) {
        setHead(R.drawable.btn_head_left_white,"",0);
        slUserInfo.setVisibility(View.GONE);
        llRegisterResult.setVisibility(View.VISIBLE);
        tvLoginName.setText(registerResult.getUser_name());
        // The password shown is a fixed string, not one read from registerResult.
        tvLoginPassword.setText("888888");
        registerSuccess=true;
        // The navigation listener is replaced after success, so the toolbar arrow leads to
        // MainActivity. The else branch still covers the flag being false.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (registerSuccess){
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class).putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12));
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                    RegisterActivity.this.finish();
                }else{
                    onBackPressed();
                }
            }
        });

    }

    @OnClick(R.id.bt_login)
    public void onViewClicked() {
        startActivity(new Intent(RegisterActivity.this, MainActivity.class).putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12));
        overridePendingTransition(R.anim.fade, R.anim.hold);
        RegisterActivity.this.finish();
    }

    /**
     * 弹出提示框，标题为空时只显示内容
     *
     * @param titleText  标题
     * @param showMethod 内容
     * @param str        按钮文字
     */
    public void showDialog(String titleText, String showMethod, String str) {
        // A fresh dialog is built on each call and stored in integralDialog, so the OK listener
        // below cancels the dialog from this call.
        integralDialog = new AlertDialog.Builder(this).create();
        if (!integralDialog.isShowing()) {
            integralDialog.show();
            Window window = integralDialog.getWindow();
            window.setContentView(R.layout.dialog_integral);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog size is set in dp, 240 by 140, and converted to pixels with dip2px so it
            // keeps the same physical size across screen densities.
            params.width = CommonUtils.dip2px(context, 240.0F);
            params.height = CommonUtils.dip2px(context, 140.0F);
            window.setBackgroundDrawableResource(R.color.touMing);
            TextView tvTitle = (TextView) window.findViewById(R.id.tv_dialog_integral_title);
            TextView tvScore = (TextView) window.findViewById(R.id.tv_dialog_integral_content);
            // With a title, the title is centered and the message goes in the content view. With
            // an empty title, as every call in this class uses, the message moves into the title
            // view and the content view is hidden.
            if (CommonUtils.isNotEmpty(titleText)) {
                tvTitle.setText(titleText);
                tvTitle.setGravity(Gravity.CENTER);
                tvScore.setText(showMethod);
            } else {
                tvTitle.setText(showMethod);
                tvScore.setVisibility(View.GONE);

            }
            TextView tvOK = (TextView) window.findViewById(R.id.tv_dialog_integral_ok);
            tvOK.setText(str);
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    integralDialog.cancel();
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, the flag picks the next screen. A registered user goes
        // on to MainActivity; otherwise the user returns to the entry screen with its popup
        // animation.
        super.onBackPressed();
        if (registerSuccess){
            startActivity(new Intent(this, MainActivity.class).putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12));
            overridePendingTransition(R.anim.fade, R.anim.hold);
            this.finish();
        }else{
            RegisterEntryActivity.start(this);
            overridePendingTransition(R.anim.view_popup_enter, R.anim.view_popup_exit);
            this.finish();
        }

    }
}
