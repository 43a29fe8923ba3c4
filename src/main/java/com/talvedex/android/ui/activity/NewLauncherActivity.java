/*
 * Serves as the home screen. On creation it starts the Getui push SDK and sets its layout.
 * initViews then checks for app updates through the Baidu auto-update SDK, tags the device for
 * Baidu push and fills a three-entry grid, while initData starts a background download of banner
 * JSON. When that download returns a non-empty array, HomePagesLoadTask parses it into homePages,
 * initPoin builds one indicator dot per banner, and a page listener slides the highlighted dot as
 * the pager scrolls. The shared handler gets a delayed message 2 at start and message 0 after a
 * back press, and every pending message is dropped in onDestroy.
 */
package com.talvedex.android.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.LauncherGridAdapter;
import com.talvedex.android.adapter.RotateBannerAdapter;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.LauncherItemBean;
import com.talvedex.android.bean.RotateImagesBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.receiver.GetuiReceiver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.DeviceInfoUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class NewLauncherActivity extends BaseActivity implements View.OnClickListener {
    public static final String IS_UPDATE = "isUpdate";

	/**
	 * Fetched in initData only while the "flastPut" preference is true, and again in initNotify.
	 */
	public NotificationManager manager;
    @AnnotationView(id = R.id.home_iv_love, click = "onClick")
    ImageView love;
    @AnnotationView(id = R.id.rl_home_page)
    RelativeLayout page;
	private static final int REQUEST_PERMISSION = 0;
	@AnnotationView(id = R.id.vp_launcher_container)
	ViewPager mViewPager;
    private RotateBannerAdapter pAdapter;
    @AnnotationView(id = R.id.ll_launcher_pointgroup)
    LinearLayout llPointGroup;
    @AnnotationView(id = R.id.v_launcher_slidepoint)
    private View viewRedPoint;
    @AnnotationView(id = R.id.gv_Launcher_model_list, click = "onItemClick")
    MyGridView mGridView;
    LauncherGridAdapter mAdapter;
    /**
     * Message code posted to the handler from initData, delayed by TIME_INTERVAL.
     */
    private final int TAG_VIEWPAGER_TIME = 2;
    @AnnotationView(id = R.id.btn_sign_in, click = "onClick")
    Button sign;
    /**
     * Pixels the red dot moves per page. No method of this class assigns it, and
     * HomePageChangeListener multiplies the scroll position by it.
     */
    int mPointWidth;
    int TIME_INTERVAL = 4000;
    ArrayList<LauncherItemBean> items;
    /**
     * Starts empty and is replaced as a whole by the parsed banner list, so initPoin and the page
     * listener must read it only after the parse.
     */
    ArrayList<RotateImagesBean> homePages = new ArrayList<RotateImagesBean>();
    private com.google.gson.Gson gson;
    @SuppressLint("HandlerLeak")
    Handler handler = new LauncherAutoScrollHandler(this);
    /**
     * Set by the first back press. A press while it is still true exits the app.
     */
    boolean isExit = false;
    AlertDialog dlg = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new com.google.gson.Gson();
        initGetui();
        setBaseContent(R.layout.activity_launcher_new);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the hint, sets isExit and posts message 0 to the handler
        // after 2000 ms. A second press while isExit holds calls exitApp on the application
        // object.
        if (isExit) {
            DemoApplication.getInstance().exitApp();
        }
        ToastUtils.showShortToast(this, "再按一次退出");
        isExit = true;
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void initData() {
        // The preference defaults to true, so a fresh install fetches the notification manager
        // here. initNotify writes it to false.
        if (mBaseSpUtils.getBoolean("flastPut", true)) {
            DemoApplication.getInstance();
            manager = DemoApplication.getNotificationManager();
        }
        // The banner JSON is fetched off the main thread, and the result is applied in
        // onPostExecute.
        new HomePagesLoadTask().execute("http://works.example/paxy_works/sofa/getAppHomePageRotateImagesToInterface.action");
        // Posts message 2 after TIME_INTERVAL (4000 ms) whether or not any banners arrive.
        handler.sendEmptyMessageDelayed(TAG_VIEWPAGER_TIME, TIME_INTERVAL);

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_sign_in:

                startNewAty(new Intent(mBaseActivity, SignInActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews() {
        // The update check runs unless IS_UPDATE has been stored as false. It defaults to true.
        if (mBaseSpUtils.getBoolean(IS_UPDATE, true)) {
        BDAutoUpdateSDK.cpUpdateCheck(this, new UpdateCheckCallback());
        }
        hideHeadBar();
        List<String> tagList = new ArrayList<String>();
        tagList.add("平安校园测试a");
        // Registers one push tag for this device with Baidu push.
        PushManager.setTags(mBaseActivity, tagList);
        items = new ArrayList<LauncherItemBean>();
        // The grid gets three entries, and the first has an empty title and icon 0.
        items.add(new LauncherItemBean("", "", 0));
        items.add(new LauncherItemBean("", "快播平台", R.drawable.icon_launcher_allpush));
        items.add(new LauncherItemBean("", "个人中心", R.drawable.icon_launcher_people));
        mAdapter = new LauncherGridAdapter(mBaseActivity);
        mAdapter.setItems(items);
        mGridView.setAdapter(mAdapter);
        // LauncherItemClickListener receives this activity to handle grid taps.
        mGridView.setOnItemClickListener(new LauncherItemClickListener(this));

    }

    /**
     * Adds a 10 dp dot to llPointGroup for each entry in homePages. Each dot after the first gets
     * a 10 dp left margin, so dots start 20 dp apart: three banners give three dots. This must
     * follow the parse of homePages. The layout listener is registered after the dots are added,
     * so it runs once they have been laid out.
     */
    public void initPoin() {

        for (int i = 0; i < homePages.size(); i++) {
            // 初始化小点
            View view = new View(mBaseActivity);
            view.setBackgroundResource(R.drawable.shape_point_gray_low);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(mBaseActivity, 10.0F),
                    CommonUtils.dpToPx(mBaseActivity, 10.0F));
            // 向左边距
            if (i > 0) {
                params.leftMargin = CommonUtils.dpToPx(mBaseActivity, 10.0F);
            }
            view.setLayoutParams(params);
            llPointGroup.addView(view);
        }
        // 获取绘制结束的监听
        llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new LauncherPointLayoutListener(this));
    }

    /**
     * Posts the welcome notification under id 0, so a repeat call replaces it, then writes
     * flastPut false. Tapping it opens NotifyActivity with a PushBean given only a title and text,
     * and tag 2 makes NotifyActivity's back press simply finish.
     */
    public void initNotify() {
        PushBean msg = new PushBean();
        msg.setFileTitle(getResources().getString(R.string.app_name));
        msg.setFileContent("\t尊敬的家长，您已安装成功。欢迎您使用市教育局的平安校园安全预警与安全教育信息快播平台。请您将平安校园客户端的通知功能和位置访问设置为允许状态，您将免费接收到教育局和学校发送的学生安全预警和相关教育信息。祝工作顺利！");
        Intent intent = new Intent(getApplicationContext(), NotifyActivity.class);
        // Starts NotifyActivity in a new task and clears any activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KuaiboMsgsBean", msg);
        intent.putExtra("tag", 2);
        DemoApplication.getInstance();
        manager = DemoApplication.getNotificationManager();
        Notification notification = new NotificationCompat.Builder(this)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify))
                .setSmallIcon(R.drawable.icon_notify_s).setTicker("平安校园").setContentTitle("平安校园")
                .setContentText("尊敬的家长，您已安装成功。欢迎您使用市教育局的平安校园安全预警与安全教育信息快播平台。").setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)).build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // FLAG_UPDATE_CURRENT on request code 0 means a reposted notification carries the latest
        // extras.
        manager.notify(0 , notification);
        mBaseSpUtils.putBoolean("flastPut", false);
    }

    /**
     * 个推
     */
    private void initGetui() {
        PackageManager pkgManager = getPackageManager();

        // 权限检查的结果目前未被使用
        boolean sdCardWritePermission = pkgManager.checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        boolean phoneSatePermission = pkgManager.checkPermission(
                Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // Initialises the Getui SDK with the application context, whatever the two permission
        // checks above returned.
        com.igexin.sdk.PushManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For REQUEST_PERMISSION (0), both branches initialise Getui. They differ only in logging
        // when the result is not exactly two grants, both granted. Other request codes go to the
        // superclass.
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                if(grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    com.igexin.sdk.PushManager.getInstance().initialize(this.getApplicationContext());
                } else {
                    Log.e("GetuiSdkDemo", "we highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some "
                                    + "functions will not work");
                    com.igexin.sdk.PushManager.getInstance().initialize(this.getApplicationContext());
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy(){
        // Empties GetuiReceiver's static logBuffer by deleting from 0 to its current length.
        GetuiReceiver.logBuffer.delete(0, GetuiReceiver.logBuffer.length());
        // A null token removes every pending message, including the delayed 0 and 2, so none is
        // handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Chooses which info reaches showPayAlert. If there is no install info, or its install path is
     * empty, only appUpdateInfo is passed, and nothing is shown when that is null too. Otherwise
     * only the install info is passed.
     */
    private class UpdateCheckCallback implements CPCheckUpdateCallback {

        @Override
        public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo, AppUpdateInfoForInstall appUpdateInfoForInstall) {
            if (appUpdateInfoForInstall == null || TextUtils.isEmpty(appUpdateInfoForInstall.getInstallPath())) {
                if (appUpdateInfo != null) {

                    showPayAlert(appUpdateInfo, null);

                }
            } else {
                showPayAlert(null, appUpdateInfoForInstall);

            }
        }

    }

    /**
     * On completion it hands the path reported by the SDK to cpUpdateInstall. On start it shows a
     * toast, and it ignores progress, failure and stop.
     */
    class UpdateDownloadCallback implements CPUpdateDownloadCallback {


		@Override
		public void onDownloadComplete(String arg0) {
			BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), arg0);
		}

		@Override
		public void onStart() {
            ToastUtils.showLongToast(mBaseActivity, "正在下载，请稍后!");
		}

		@Override
		public void onPercent(int arg0, long arg1, long arg2) {
			
		}

		@Override
		public void onFail(Throwable arg0, String arg1) {
		}

		@Override
		public void onStop() {

		}

	}

    /**
     * Only url[0] is fetched, and the raw response string is passed on to onPostExecute.
     */
    public class HomePagesLoadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... url) {
            String json = new HttpUtil().get(url[0]);
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty body or the literal "[]" counts as no banners and hides the pager.
            // Otherwise the love image is hidden and the banner page shown before parsing.
            if (!TextUtils.isEmpty(result) && !result.equals("[]")) {
                love.setVisibility(View.GONE);
                page.setVisibility(View.VISIBLE);
                homePages = gson.fromJson(result,
                        new RotateImagesListTypeToken(this).getType());
                // Dots and adapter both read the freshly parsed homePages, so they come after the
                // parse.
                initPoin();
                pAdapter = new RotateBannerAdapter(mBaseActivity, homePages);
                mViewPager.setAdapter(pAdapter);
                mViewPager.setOnPageChangeListener(new HomePageChangeListener());
            } else {
                mViewPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ViewPager滑动监听
     */
    class HomePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Keeps the last computed offset and is reused as the margin on every scroll event.
         */
        int len;

        /**
         * 页面被选择 position 选中页面的对应的下标
         */
        @Override
        public void onPageSelected(int arg0) {
        }

        /**
         * 页面滑动的时候调用
         *
         * @param position             当前滑动页面的下标
         * @param positionOffset       页面偏移的百分比
         * @param positionOffsetPixels 偏移像素
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 更新小红点的X值
            // positionOffset:0-1
            // 屏幕滑动一页，焦点滑动一个点
            if (position % homePages.size() <= homePages.size()) {
                // The offset is whole pages plus the fraction of the current page, and the modulo
                // maps positions past the last banner back onto the dots. For example, with
                // mPointWidth 40, three banners, position 4 and positionOffset 0.5: 4 % 3 = 1, so
                // len = 20 + 40 = 60.
                len = (int) (mPointWidth * positionOffset) + position % homePages.size() * mPointWidth;
            }

            // 要对控件的布局参数 进行修改，要找谁呀？ 爹 --->
            // 要修改谁的东西， 你就找到谁， 在找布局的时候 ，一定要 找对应的布局
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
            // The cast and leftMargin depend on viewRedPoint's parent being a RelativeLayout.
            layoutParams.leftMargin = len;
            // 通知小红点， 更新布局
            viewRedPoint.setLayoutParams(layoutParams);
        }

        /**
         *
         * @param arg0
         *            当前页面的状态 0 静止状态 1 滑动状态 2 滑动结束状态
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Each call builds and shows a new dialog, stores it in dlg, and sets the
     * bdp_update_activity_confirm_dialog layout on its window. With appInfo, the main line reads
     * current version → new version / size in megabytes, so 5242880 bytes gives 5. The minor line
     * shows the trimmed change log with <br> turned into line breaks. With only appInstallInfo,
     * the minor line shows that change log as is. Action 3's listener receives both info objects.
     */
    private void showPayAlert(AppUpdateInfo appInfo, AppUpdateInfoForInstall appInstallInfo) {
        dlg = new AlertDialog.Builder(this).create();
        if (!dlg.isShowing()) {
            dlg.show();
            Window window = dlg.getWindow();
			window.setContentView(R.layout.bdp_update_activity_confirm_dialog);
            TextView message1 = (TextView) window.findViewById(R.id.txt_minor_tip);

            TextView message = (TextView) window.findViewById(R.id.txt_main_tip);
            String log = appInfo != null ? appInfo.getAppChangeLog().trim().replace("<br>", "\n") : null;
            if (appInfo != null) {
                message.setText(new StringBuilder(String.valueOf(DeviceInfoUtils.getDeviceVersion(mBaseActivity))).append("→").append(appInfo.getAppVersionName()).append("/")
                        .append((appInfo.getAppSize() / 1024 / 1024) + "m").toString());
                message1.setText(log);
            } else {

                message1.setText(appInstallInfo.getAppChangeLog());
            }

            // 设置点击事件

            window.findViewById(R.id.txt_action_2).setOnClickListener(new LauncherDialogCancelListener(this));
            window.findViewById(R.id.txt_action_3)
                    .setOnClickListener(new LauncherUpdateClickListener(this, appInfo, appInstallInfo));

        }

    }

	@Override
	protected void onResume() {
		super.onResume();
        // The simple class name gives the key "NewLauncherActivityUrl".
        String mUrlName = getClass().getSimpleName();
        MAgent.onResume(this, mUrlName + "Url", null, mUrlName);
	}

	@Override
	protected void onPause() {
		super.onPause();
        // Pairs with the MAgent.onResume call above.
        MAgent.onPause(this);
	}

}
