/*
 * Main screen with a toolbar, two navigation drawers and a content area. onCreate binds the views,
 * wires both drawers, runs an update check and shows the section whose menu id arrived in the
 * launch intent, with push news as the default. Login state is read from the 'edu_user_code'
 * preference whenever it matters, and onRestart refreshes the right drawer's header. Back presses
 * use a two-step exit timed by a Handler. Update results pass from UpdateCheckCallback to
 * showUpdateDialog and then to UpdateDownloadCallback.
 */
package com.talvedex.android.ui.View.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.belratix.android.MAgent;
import com.talvedex.android.app.App;
import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.util.PreferenceStore;
import com.talvedex.android.util.VersionInfo;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.View.Fragment.PushNewsFragment;

import java.io.File;

public class MainActivity extends AppCompatActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_main_right_image)
    Button ivMainRightImage;
    @BindView(R.id.rl_main_content)
    RelativeLayout rlMainContent;
    @BindView(R.id.drawer_main_content)
    RelativeLayout mainContent;
    @BindView(R.id.ntv_left)
    NavigationView ntvLeft;
    @BindView(R.id.ntv_right)
    NavigationView ntvRight;
    @BindView(R.id.dl_main)
    DrawerLayout mDrawer;
    @BindView(R.id.tb_main_head_bar)
    Toolbar tbMainHeadBar;

    /**
     * Intent extra that carries the menu item id, which openInitialFragment passes to
     * selectMenuItem.
     */
    private static final String SWITCH_FRAGMENT_KEY = "launcher_switch_fragment";
    private Activity activity;
    /**
     * Set by the first back press and cleared by handler message 0 two seconds later. A back press
     * while it is true calls exitApp.
     */
    private boolean exitPending = false;
    /**
     * Kept as a field because the dialog's button listeners cancel it.
     */
    private AlertDialog updateDialog;
    public PreferenceStore preferences;
    /**
     * Preference that gates checkUpdate. It is written as false when the user dismisses the update
     * dialog with txt_action_2, which stops later checks.
     */
    public static final String IS_UPDATE_KEY = "isUpdate";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // onBackPressed sends this message with a 2000 ms delay to end the exit
                    // window.
                    exitPending = false;
                    break;
                case 1:
                    App.getInstance().exitApp();
                    break;

            }
        }
    };

    /**
     * fragmentMenuItem must be a menu item id. item_home and item_push change the screen, while
     * any other id only runs the drawer calls at the top of selectMenuItem.
     */
    public static void start(Context context, int fragmentMenuItem) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(SWITCH_FRAGMENT_KEY, fragmentMenuItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = MainActivity.this;
        // The order matters: layout first, then ButterKnife.bind, then preferences.
        // setupNavigation and checkUpdate read both the bound views and the preferences.
        setContentView(R.layout.activity_main);
        // Paired with removeActivity in onDestroy.
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        preferences = PreferenceStore.getInstance(activity);
        setupNavigation();

        checkUpdate();

        openInitialFragment();
    }

    private void checkUpdate() {
        // A missing key counts as true, so a fresh install checks for updates.
        if (preferences.getBoolean(IS_UPDATE_KEY, true)) {
            BDAutoUpdateSDK.cpUpdateCheck(this, new UpdateCheckCallback());
        }
    }

    private void setupNavigation() {
        tbMainHeadBar.setNavigationIcon(R.drawable.btn_head_left_black);
        // With the lock mode LOCKED_CLOSED, user swipes cannot open the drawers, so only code
        // moves them.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tbMainHeadBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.e(Gravity.LEFT);
            }
        });

        // A null tint list keeps each menu icon's own colors instead of applying one tint to all
        // of them.
        ntvLeft.setItemIconTintList(null);
        ntvLeft.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                selectMenuItem(item.getItemId());
                return true;
            }
        });

        ntvRight.setItemIconTintList(null);
        // Header view 0 of the right drawer holds the welcome text.
        TextView tvRightWelcome = (TextView) ntvRight.getHeaderView(0).findViewById(R.id.tv_right_welcome);
        // A non-empty 'edu_user_code' means logged in, and the header shows the stored real name.
        // Otherwise menu item 1 is retitled to the login label, item 0 is hidden, and tapping the
        // header opens RegisterEntryActivity.
        if (CommonUtils.isNotEmpty(preferences.getString("edu_user_code"))) {
            tvRightWelcome.setText(preferences.getString("edu_user_real_name"));
        } else {
            ntvRight.getMenu().getItem(1).setTitle("登录");
            ntvRight.getMenu().getItem(0).setVisible(false);
            tvRightWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegisterEntryActivity.start(MainActivity.this);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            });
        }
        ntvRight.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.right_user:
                        mDrawer.f(Gravity.RIGHT);
                        Intent intent = new Intent(activity, PersonalCenterActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.set_position:
                        intent = new Intent(activity, SetPositionActivity.class);
                        startActivity(intent);
                        break;
                    // Logout writes empty strings over the login code, the tag strings, the role
                    // and the push tags, so every isNotEmpty check in this class then sees a
                    // logged-out user. Both branches then open RegisterEntryActivity.
                    case R.id.right_login_out:
                        mDrawer.f(Gravity.RIGHT);
                        if (CommonUtils.isNotEmpty(preferences.getString("edu_user_code"))) {
                            //清空登录信息
                            preferences.putString("edu_user_code", "");
                            preferences.putString("tags_string7", "");
                            preferences.putString("tags_string8", "");
                            preferences.putString("tags_string9", "");
                            preferences.putString("tags_string10", "");
                            preferences.putString("roleCode", "");
                            preferences.putString("PUSHTAGS", "");
                            MAgent.clearUserId();//清除统计的用户标识
                            RegisterEntryActivity.start(MainActivity.this);
                            overridePendingTransition(R.anim.fade, R.anim.hold);

                        } else {
                            RegisterEntryActivity.start(MainActivity.this);
                            overridePendingTransition(R.anim.fade, R.anim.hold);
                        }
                        break;
                    case R.id.right_disclaimer: {
                        // ShowURLActivity receives the page address, the title and showHead=true
                        // through extras. The about item below does the same.
                        intent = new Intent(activity, ShowURLActivity.class);
                        intent.putExtra("html", "http://www.site.example/view/front/about/statement.html");
                        intent.putExtra("title", "免责声明");
                        intent.putExtra("showHead", true);
                        startActivity(intent);
                    }
                    break;
                    case R.id.right_who_we_are: {
                        intent = new Intent(activity, ShowURLActivity.class);
                        intent.putExtra("html", "http://www.site.example/view/front/about/about.html");
                        intent.putExtra("title", "关于我们");
                        intent.putExtra("showHead", true);
                        startActivity(intent);
                    }
                    break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    private void selectMenuItem(int itemId) {
        mDrawer.f(Gravity.LEFT);
        mDrawer.f(Gravity.RIGHT);

        switch (itemId) {
            case R.id.item_home:
                // Home goes to LauncherActivity when the user is logged in and to
                // RegisterEntryActivity otherwise. This activity finishes in both cases.
                if (CommonUtils.isNotEmpty(preferences.getString("edu_user_code"))) {
                    startActivity(new Intent(activity, LauncherActivity.class));
                    finish();
                } else {
                    RegisterEntryActivity.start(this);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                    finish();
                }

                break;
            case R.id.item_push:
                // The right image id is non-zero, so setupHeader shows the right button with that
                // drawable as its background.
                setupHeader(R.string.item_push, R.drawable.btn_head_left_black, R.drawable.right_people_black, R.color.white, R.color.black);
                PushNewsFragment courseContainerFragment = new PushNewsFragment();
                getSupportFragmentManager().a().b(R.id.rl_main_content, courseContainerFragment)
                        .h();
                break;
        }
    }

    private void openInitialFragment() {
        // Falls back to item_push when the launch intent has no such extra.
        int initialFragmentId = getIntent().getIntExtra(MainActivity.SWITCH_FRAGMENT_KEY,
                R.id.item_push);
        selectMenuItem(initialFragmentId);
    }

    private void applyHeaderStyle(int backgroundColor, int titleFontColor) {
        tbMainHeadBar.setBackgroundResource(backgroundColor);
        // titleFontColor is a color resource id resolved here to a color value, while
        // backgroundColor is applied directly as a resource.
        final int textColor = this.getResources().getColor(titleFontColor);
        tvMainTitle.setTextColor(textColor);
    }

    private void setupHeader(int titleResId, int leftImageResId, int rightImageResId, int backgroundColor, int titleFontColor) {
        tbMainHeadBar.setNavigationIcon(leftImageResId);
        // A value of 0 means no right button, so it is set to GONE and takes no space. Any other
        // id becomes the button's background.
        if ((rightImageResId == 0)) {
            ivMainRightImage.setVisibility(View.GONE);
        } else {
            ivMainRightImage.setVisibility(View.VISIBLE);
            ivMainRightImage.setBackgroundResource(rightImageResId);
        }
        applyHeaderStyle(backgroundColor, titleFontColor);
        tvMainTitle.setText(titleResId);
    }

    @OnClick(R.id.iv_main_right_image)
    public void onViewClicked() {
        mDrawer.e(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 8 with RESULT_OK and a true 'result' extra re-runs openInitialFragment,
        // which reads the launch intent's menu id again. Any other result goes only to super.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("result", false) == true) {

                openInitialFragment();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast, sets the flag and queues message 0 for 2000 ms. A second
        // press inside that window finds the flag set and calls exitApp. For example, presses at 0
        // ms and 1500 ms exit the app, while presses at 0 ms and 2500 ms only show the toast
        // twice.
        if (exitPending) {
            App.getInstance().exitApp();
        }
        CommonUtils.showToast(activity, R.string.down_again_exit);
        exitPending = true;
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        App.getInstance().removeActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN. On each new touch, the focused view's keyboard is hidden when
        // CommonUtils.shouldHideInput says so, and the event then goes through normal dispatch.
        if (ev.getAction() == 0) {
            View localView = getCurrentFocus();
            if (CommonUtils.shouldHideInput(localView, ev)) {
                CommonUtils.hideSoftInput(localView);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions are offered to the window first and fall back to onTouchEvent when no view
        // consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the header logic from setupNavigation so that a login or logout made in another
        // activity shows on return. The logged-in branch also removes the header's login listener
        // and restores item 0 and the logout title.
        TextView tvRightWelcome = (TextView) ntvRight.getHeaderView(0).findViewById(R.id.tv_right_welcome);
        if (CommonUtils.isNotEmpty(preferences.getString("edu_user_code"))) {
            tvRightWelcome.setText(preferences.getString("edu_user_real_name"));
            tvRightWelcome.setOnClickListener(null);
            ntvRight.getMenu().getItem(0).setVisible(true);
            ntvRight.getMenu().getItem(1).setTitle("退出登录");
        } else {
            tvRightWelcome.setText("立即登录");
            ntvRight.getMenu().getItem(1).setTitle("登录");
            ntvRight.getMenu().getItem(0).setVisible(false);
            tvRightWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RegisterEntryActivity.start(MainActivity.this);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            });
        }
    }

    private void showUpdateDialog(final AppUpdateInfo info,
                                  final AppUpdateInfoForInstall info2) {
        updateDialog = new AlertDialog.Builder(this)
                .b();
        if (!updateDialog.isShowing()) {
            // The custom layout is installed after show(), because the dialog sets its own content
            // when it is first shown and would replace a layout set earlier.
            updateDialog.show();
            Window win = updateDialog.getWindow();
            win.setContentView(R.layout.bdp_update_activity_confirm_dialog);
            TextView minorTipTV = (TextView) win.findViewById(R.id.txt_minor_tip);
            TextView mainTipTV = (TextView) win.findViewById(R.id.txt_main_tip);
            String tipString = null;

            // UpdateCheckCallback passes exactly one non-null argument, and info takes precedence
            // when present. Its change log is trimmed and each '<br>' becomes a newline.
            if (info != null) {
                tipString = info.getAppChangeLog().trim();
                tipString = tipString.replace("<br>", "\n");
            } else {
                tipString = info2.getAppChangeLog();
            }

            if (info != null) {
                // The main tip shows the current version, an arrow, the new version, and then the
                // size divided by 1024 twice with an 'm' suffix.
                mainTipTV.setText(VersionInfo.getVersionName(activity) + "→" + info.getAppVersionName() + "/" + info.getAppSize() / 1024
                                / 1024 + "m");
                minorTipTV.setText(tipString);
            } else {
                minorTipTV.setText(info2.getAppChangeLog());
            }

            win.findViewById(R.id.txt_action_2).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing also stores IS_UPDATE_KEY as false, so checkUpdate skips
                            // all later checks.
                            updateDialog.cancel();
                            preferences.putBoolean(IS_UPDATE_KEY, false);
                        }
                    });

            win.findViewById(R.id.txt_action_3).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With remote info, the package is downloaded and
                            // UpdateDownloadCallback opens the installer. With a local package,
                            // the SDK installs it straight from its path.
                            if (info != null) {
                                BDAutoUpdateSDK.cpUpdateDownload(activity,
                                        info, new UpdateDownloadCallback());
                            } else {
                                BDAutoUpdateSDK.cpUpdateInstall(
                                        getApplicationContext(),
                                        info2.getInstallPath());
                            }
                            updateDialog.cancel();
                        }
                    });

        }
    }

    /**
     * Receives download events from the update SDK. Only onStart and onDownloadComplete act on
     * them.
     */
    private class UpdateDownloadCallback implements CPUpdateDownloadCallback {

        @Override
        public void onDownloadComplete(String apkPath) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uriForFile = FileProvider.getUriForFile(activity,
                        "com.talvedex.android.ui.fileprovider", new File(
                                apkPath));
                intent.setDataAndType(uriForFile,
                        "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(
                        Uri.fromFile(new File(apkPath)),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }

        @Override
        public void onStart() {
            CommonUtils.showToast(activity, "正在下载，请稍后!");
        }

        @Override
        public void onPercent(int percent, long rcvLen, long fileSize) {
        }

        @Override
        public void onFail(Throwable error, String content) {
        }

        @Override
        public void onStop() {
        }
    }

    private class UpdateCheckCallback implements CPCheckUpdateCallback {

        @Override
        public void onCheckUpdateCallback(AppUpdateInfo info,
                                          AppUpdateInfoForInstall infoForInstall) {
            // 已下载好的安装包优先安装
            if (infoForInstall != null
                    && !TextUtils.isEmpty(infoForInstall
                    .getInstallPath())) {
                showUpdateDialog(null, infoForInstall);
            } else if (info != null) {
                showUpdateDialog(info, null);
            }
        }
    }
}
