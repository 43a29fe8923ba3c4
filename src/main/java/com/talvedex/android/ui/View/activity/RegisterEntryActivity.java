/*
 * Offers the first choice after launch: register, log in, continue without logging in, or read the
 * user protocol. Each choice is handled in onViewClicked by the tapped view's id. Every path
 * except the protocol link finishes this activity, so it does not stay on the back stack. Pressing
 * back behaves like "not login" and opens MainActivity.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talvedex.android.util.StatusBarUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.ui.base.BaseActivity;

/**
 * 注册入口界面
 */
public class RegisterEntryActivity extends BaseActivity {

    /**
     * Static launcher used by RegisterActivity's back handling to return here.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,RegisterEntryActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_register_entry);
        StatusBarUtil.setColor(this,0xff7b00,1);
        // initView is called directly here so the header is set up as the layout appears.
        initView();
    }

    @Override
    public void initView() {
        initHead();
    }

    @Override
    public void openIntent(Intent intent) {

    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    @OnClick({R.id.bt_register, R.id.bt_goto_login, R.id.bt_not_login,R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_register:
                startActivity(new Intent(context, RegisterActivity.class));
                finish();
                break;
            case R.id.bt_goto_login:
                startActivity(new Intent(context, LoginActivity.class));
                finish();
                break;
            // Continuing without login opens MainActivity with the same launch extra value that
            // RegisterActivity uses on its exits.
            case R.id.bt_not_login:
                startActivity(new Intent(RegisterEntryActivity.this, MainActivity.class).putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12));
                overridePendingTransition(R.anim.fade, R.anim.hold);
                RegisterEntryActivity.this.finish();
                break;
            // Unlike the other branches, the protocol link leaves this screen open underneath.
            case R.id.tv_user_protocol:
                ShowURLActivity.startProtocol(context,true);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MainActivity opens and this screen finishes,
        // matching the not-login choice.
        super.onBackPressed();
        startActivity(new Intent(RegisterEntryActivity.this, MainActivity.class).putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12));
        overridePendingTransition(R.anim.fade, R.anim.hold);
        RegisterEntryActivity.this.finish();
    }
}
