/*
 * Profile screen that shows the name and school stored in the session cache and opens the
 * change-password screen when its row is tapped.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.UserInfoPresenter;
import com.talvedex.android.ui.base.BaseActivity;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_userinfo_username)
    TextView tvUserinfoUsername;

    @BindView(R.id.ll_userinfo_editpassword)
    LinearLayout llUserinfoEditpassword;

    @BindView(R.id.tv_userinfo_schoolname)
    TextView tvUserinfoSchoolname;

    private UserInfoPresenter presenter;

    /**
     * Opens this screen from any context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_user_info);
        presenter = new UserInfoPresenter(this);
    }

    @Override
    public void initViews() {
        setHeader(R.drawable.btn_head_left_white, "个人信息", 0);
        setHeaderColors(R.color.orange,R.color.white);
        // Values are read from the session cache each time the views are set up, under the keys
        // edu_user_real_name and tags_string7.
        tvUserinfoUsername.setText(sessionCache.get("edu_user_real_name"));
        tvUserinfoSchoolname.setText(sessionCache.get("tags_string7"));
    }

    @Override
    public void onStateChanged(int newState) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }
    /**
     * Wired to the row's click by the view binder, which calls it through a debouncing listener.
     */
    @OnClick(R.id.ll_userinfo_editpassword)
    public void onClick() {
        EditPassWordActivity.launch(context);
    }
}
