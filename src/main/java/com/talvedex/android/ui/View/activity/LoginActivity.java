/*
 * Login screen. When the values are non-empty, the username and password fields are prefilled from
 * SessionCache under 'edu_user_name' and 'password', both in initData and on every onResume. The
 * login button passes the trimmed username and password to a LoginPresenter built with this
 * activity. The other clickable views open the user protocol or jump to LauncherActivity, and back
 * leads to RegisterEntryActivity; the jump and back paths finish this screen.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.LoginPresenter;
import com.talvedex.android.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.cb_login_remember)
    CheckBox cbLoginRemember;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.tv_login_jump)
    TextView tvLoginJump;

    private LoginPresenter presenter;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initData() {
        initViews();
        CommonUtils.hideSoftInput(etLoginUsername);
        CommonUtils.hideSoftInput(etLoginUsername);

        // Prefill happens only for non-empty cached values, so an empty cache leaves whatever the
        // fields already hold.
        if (CommonUtils.isNotEmpty(SessionCache.getString("edu_user_name")))
            etLoginUsername.setText(SessionCache.getString("edu_user_name"));
        if (CommonUtils.isNotEmpty(SessionCache.getString("password")))
            etLoginPassword.setText(SessionCache.getString("password"));
    }

    @Override
    public void showMessage(int resourceId) {
        CommonUtils.showToast(context, resourceId);
    }

    @Override
    public void navigateTo(Intent intent) {
        // Calling finish() after starting the next screen takes the login screen off the back
        // stack.
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.btn_login, R.id.tv_login_jump, R.id.cb_login_remember, R.id.tv_user_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both values are trimmed before they are sent, so '  bob ' goes out as 'bob', and
                // a password loses any leading or trailing spaces.
                presenter.login(etLoginUsername.getText().toString().trim(), etLoginPassword.getText().toString().trim());
                break;
            case R.id.tv_user_protocol:
                ShowURLActivity.startProtocol(context, true);
                break;
            case R.id.tv_login_jump:
                LauncherActivity.launch(this);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                this.finish();
                break;
            // cb_login_remember reaches this branch. Its click is routed to this method, but the
            // switch does nothing with it.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initData prefill so that values written to SessionCache while another screen
        // was on top appear on return.
        if (CommonUtils.isNotEmpty(SessionCache.getString("edu_user_name")))
            etLoginUsername.setText(SessionCache.getString("edu_user_name"));
        if (CommonUtils.isNotEmpty(SessionCache.getString("password")))
            etLoginPassword.setText(SessionCache.getString("password"));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling runs, the registration entry screen is started with the
        // popup animation and this activity is finished.
        super.onBackPressed();
        RegisterEntryActivity.start(this);
        overridePendingTransition(R.anim.view_popup_enter, R.anim.view_popup_exit);
        this.finish();
    }


}
