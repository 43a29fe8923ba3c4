/*
 * Full-screen splash screen that waits, optionally shows an ad with a per-second countdown, and
 * then routes to the main screen or to registration. All timing goes through timerHandler
 * messages: 1 chooses between ad and no ad, 3 ticks the countdown, and 2 reads the stored user
 * code and navigates. The ad comes from setAdBean, which must be called before message 1 fires 1.5
 * s after onCreate for the ad to show. onDestroy drops pending messages so no navigation runs
 * after the screen is gone.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.f;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratix.android.MAgent;
import com.umeng.a.c_2;
import com.talvedex.android.app.App;
import com.talvedex.android.bean.ADsbean;
import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.util.PreferenceStore;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.WelcomePresenter;
import com.talvedex.android.ui.base.ActivityCallback;

public class WelcomeActivity extends AppCompatActivity implements ActivityCallback {
    public static final String TAG = "WelcomeActivity";

    public f appConfig;
    public PreferenceStore prefs;
    @BindView(R.id.iv_welcome_page)
    public SimpleDraweeView ivWelcomePage;
    @BindView(R.id.tv_welcome_jump)
    public TextView tvJump;
    ADsbean adBean;

    private WelcomePresenter presenter;
    private int countdownSeconds;
    /**
     * Cleared when the ad is tapped, so the countdown stops and cannot route a second time.
     */
    private boolean skipEnabled = true;

    /**
     * Starts LauncherActivity, not this class.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        context.startActivity(intent);
    }

    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://有广告时显示广告图并开始倒计时，否则稍后跳转
                    // Only the ad's first image is shown, so its list must hold at least one; the
                    // countdown length is the ad's show time in seconds.
                    if (adBean != null) {
                        ivWelcomePage.setImageURI(adBean.getImg().get(0).getImage_url());
                        if (adBean.getClickable() == true) {
                            ivWelcomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShowURLActivity.start(WelcomeActivity.this, "", adBean.getLink(), false, TAG);
                                    skipEnabled = false;
                                    finish();
                                }
                            });
                        }
                        countdownSeconds = adBean.getShow_time();
                        tvJump.setVisibility(View.VISIBLE);
                        tvJump.setText(countdownSeconds + "秒后跳转");
                        Message timerMsg = timerHandler.obtainMessage(3);
                        timerHandler.sendMessageDelayed(timerMsg, 1000);
                    } else {
                        timerHandler.sendEmptyMessageDelayed(2, 1500);
                    }
                    break;
                case 2://startActivity
                    // A non-empty stored user code opens the main screen at item_push; otherwise
                    // the register entry screen opens.
                    String token = prefs.getString("edu_user_code");
                    if (CommonUtils.isNotEmpty(token)) {
                        MainActivity.start(WelcomeActivity.this, R.id.item_push);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                        finish();
                    } else {
                        RegisterEntryActivity.start(WelcomeActivity.this);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                        finish();
                    }
                    break;
                // With show time 3, the text reads 3, then 2 and 1 on the next ticks; on the third
                // tick the count hits 0 and routing is scheduled 500 ms later.
                case 3:
                    if (skipEnabled) {
                        countdownSeconds--;
                        if (countdownSeconds > 0) {
                            tvJump.setText(countdownSeconds + "秒后跳转");
                            Message timerMsg = timerHandler.obtainMessage(3);
                            timerHandler.sendMessageDelayed(timerMsg, 1000);
                            break;
                        } else {
                            timerHandler.sendEmptyMessageDelayed(2, 500);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);

        //设置闪屏显示时间
        timerHandler.sendEmptyMessageDelayed(1, 1500);

        // prefs is set after message 1 is queued but before it can run, since the handler cannot
        // fire until onCreate returns.
        prefs = PreferenceStore.getInstance(this);
        prefs.putBoolean("isUpdate", true);
        appConfig = new f();
        presenter = new WelcomePresenter(this);
        initAnalytics();
    }

    @Override
    public void initViews() {
        tvJump.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(int newState) {

    }

    /**
     * Starts the given intent with the fade transition and closes the splash, the same way message
     * 2 leaves.
     */
    @Override
    public void handleIntent(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.fade, R.anim.hold);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        // Passing null removes every pending message, so a queued tick or navigation cannot fire
        // on a destroyed screen.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }


    /**
     * 初始化各个第三方的统计分析工具
     */
    private void initAnalytics() {
        // 友盟统计集成
        c_2.a(this, c_2.a_2.E_UM_NORMAL);
        c_2.d(false);
        c_2.a(true);
        MAgent.init(getApplicationContext());
        MAgent.onError(this);
        // 设置用户标识
        String userUID = prefs.getString("edu_user_code");
        // The user id is reported only when a user code is stored.
        if (!"".equals(userUID)) {
            MAgent.setUserId(userUID);
            MAgent.setUserIdType("5");
        }
    }

    public void setAdBean(ADsbean adBean) {
        this.adBean = adBean;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // 友盟统计
        c_2.b(this);
        // getSimpleName is empty only for anonymous classes; here it gives WelcomeActivity, so the
        // page name sent is WelcomeActivityUrl.
        String activityName = getClass().getSimpleName();
        if (!"".equals(activityName)) {
            MAgent.onResume(this, activityName + "Url", null, activityName);
        } else {
            MAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 友盟统计
        c_2.a(this);
        MAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, calls finishAll on the App instance this activity
        // registered with in onCreate.
        App.getInstance().finishAll();
    }
}
