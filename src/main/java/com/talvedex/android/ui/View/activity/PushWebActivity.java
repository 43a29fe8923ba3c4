/*
 * Shows a pushed article in a WebView with its title, inscribe, time, view count and a school
 * read-detail bar, and handles repost, read details and back. onCreate sets the layout, creates a
 * PushWebPresenter and records whether the "tag" extra is 2. initViews then configures the WebView
 * and installs the chrome and view clients. bindPush, loadContent and showSchoolInfo fill the
 * views. Repost goes through presenter.repost, behind a storage-permission request on API 23 and
 * later. Full-screen video works by moving the page's custom view into flKuaibopushWeb, with
 * customView as the shared marker that the back key and hideCustomView check.
 */
package com.talvedex.android.ui.View.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.ui.activity.NewLauncherActivity;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.PushWebPresenter;
import com.talvedex.android.ui.base.BaseActivity;

/**
 *阅读快播推送文章
 */
public class PushWebActivity extends BaseActivity {
    private PushWebPresenter presenter;
    /**
     * Callback received in onShowCustomView and called when the full-screen view is hidden; it
     * only applies while customView is non-null.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private PushWebChromeClient chromeClient;
    /**
     * Non-null only while a full-screen view sits inside flKuaibopushWeb; isCustomViewShowing and
     * the back key read it.
     */
    private View customView;
    /**
     * Set by onConfigurationChanged. Orientations other than landscape and portrait leave it
     * unchanged.
     */
    private Boolean isPortrait = true;
    @BindView(R.id.fl_kuaibopush_web) FrameLayout flKuaibopushWeb;
    @BindView(R.id.wv_kuaibopush) WebView wvKuaibopush;
    @BindView(R.id.tv_school_class) TextView tvSchoolClass;
    @BindView(R.id.tv_read_count) TextView tvReadCount;
    @BindView(R.id.ll_kuaibo_readDetail) LinearLayout llKuaiboReadDetail;
    @BindView(R.id.img_kuaibo_look) TextView imgKuaiboLook;
    @BindView(R.id.tv_kuaibo_look_count) TextView tvKuaiboLookCount;
    @BindView(R.id.img_kuaibo_repost) ImageView imgKuaiboRepost;
    @BindView(R.id.img_kuaibo_comment) Button imgKuaiboComment;
    @BindView(R.id.tv_push_title) TextView htmlTitle;
    @BindView(R.id.tv_push_time) TextView htmlTime;
    @BindView(R.id.tv_push_inscribe) TextView htmeInscribe;
    /**
     * 1 means the back key only finishes; 2 means it starts NewLauncherActivity before finishing.
     * Only onCreate changes it.
     */
    private int entryTag =1;

    public static void start(Context context, PushBean pushBean){
        Intent intent  = new Intent(context, PushWebActivity.class);
        intent.putExtra("pushBean",pushBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_push_web);
        presenter = new PushWebPresenter(this);
        //tag为2时，返回后启动LauncherActivity
        if(getIntent().getIntExtra("tag",1)==2){
            entryTag = 2;
        }
    }

    @Override
    public void initViews() {
        initPage();
        WebSettings webSetting = wvKuaibopush.getSettings();
        webSetting.setBuiltInZoomControls(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //设置WebView对屏幕的适配
        // A wide viewport with overview mode makes pages laid out for wider screens open zoomed
        // out to fit the width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSaveFormData(true);
        // JavaScript and DOM storage are turned on so pages that rely on scripts and localStorage
        // work.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //视频
        chromeClient = new PushWebChromeClient();
        // The chrome client handles progress and full-screen video; the view client keeps link
        // navigation inside this WebView.
        wvKuaibopush.setWebChromeClient(chromeClient);
        wvKuaibopush.setWebViewClient(new PushWebViewClient());
    }

    public class PushWebChromeClient extends WebChromeClient {
        private Bitmap defaultVideoPoster;
        private View loadingView;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Window progress runs from 0 to 10000, so a page progress of 45 becomes 4500.
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            if (isPortrait) {
            }
            // 0 asks for landscape; 1 in onHideCustomView asks for portrait again.
            setRequestedOrientation(0);
            wvKuaibopush.setVisibility(View.GONE);
            // 已有自定义视图时直接结束新视图
            if (customView != null) {
                // Tells WebView that the new view is dismissed, so it is not left waiting for one
                // that is never shown.
                callback.onCustomViewHidden();
                return;
            }
            flKuaibopushWeb.addView(view);
            customView = view;
            customViewCallback = callback;
            flKuaibopushWeb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {

            // With nothing shown there is nothing to restore, so a second hide call does nothing.
            if (customView == null) {
                return;
            }
            setRequestedOrientation(1);
            customView.setVisibility(View.GONE);
            flKuaibopushWeb.removeView(customView);
            // customView is cleared before the callback fires, so anything WebView does in
            // response sees no view showing.
            customView = null;
            flKuaibopushWeb.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            wvKuaibopush.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once and cached for the lifetime of this chrome client.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_notify);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {

            if (loadingView == null) {
                // Inflated once with a null parent, so the root's layout params are not applied,
                // and the same view is returned on later calls.
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                loadingView = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return loadingView;
        }
    }
    public class PushWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every link itself instead of passing it to
            // another app.
            return false;
        }
    }

    @Override
    public void onLoadStatus(int status) {

    }

    @Override
    public void onIntentReceived(Intent intent) {

    }

    /**
     * 显示阅读详情栏
     */
    public void showSchoolInfo(String schoolName,String title){
        llKuaiboReadDetail.setVisibility(View.VISIBLE);
        tvSchoolClass.setText(schoolName);
        tvReadCount.setText(title);
    }
    /**
     * 加载网页并显示浏览数
     */
    public void loadContent(String url,String aCount){
        wvKuaibopush.loadUrl(url);
        // A null, empty or "0" count hides both the look label and the count. For "15" only the
        // text changes, and both views keep their current visibility.
        if(CommonUtils.isNotEmpty(aCount)&& !aCount.equals("0")){
            tvKuaiboLookCount.setText(aCount);
        }else{
            imgKuaiboLook.setVisibility(View.GONE);
            tvKuaiboLookCount.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // While full-screen video is showing, back only leaves full screen.
        if (isCustomViewShowing()) {
            hideCustomView();
            return;
        }else {
            // Loading about:blank replaces the page before the activity goes away, which also
            // stops any media it was playing.
            wvKuaibopush.loadUrl("about:blank");
            if(entryTag==1){
                finish();
            }else{
                //启动LauncherActivity
                startActivity(new Intent(this,NewLauncherActivity.class));
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested with
        // code 123 in onClick; a denial does nothing.
        if (requestCode == 123 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.repost(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }
    }

    /**
     * 点击事件：阅读详情、返回、转发
     */
    @OnClick({R.id.ll_kuaibo_readDetail,R.id.btn_push_bottom_left,R.id.img_kuaibo_repost})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_push_bottom_left://返回
                this.onBackPressed();
                break;
            case R.id.img_kuaibo_repost://转发
                // Runtime permission checks exist only from Android 6.0 (API 23). Older versions
                // grant the permission at install, so repost runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in onRequestPermissionsResult, which reposts if the
                        // permission was granted.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                123);
                    } else {
                        presenter.repost(activity);
                    }
                } else {
                    presenter.repost(activity);
                }
                break;
            case R.id.ll_kuaibo_readDetail://阅读详情
                Intent intent = new Intent(activity,PushReaddetialActivity.class);
                // Depends on presenter.pushBean being set. The extra key matches the one that
                // PushReaddetialActivity.start uses.
                intent.putExtra("pushBean",presenter.pushBean);
                startActivity(intent);
                break;
        }
    }
    public void bindPush(PushBean pushBean){
        htmlTitle.setText(pushBean.getFileTitle());
        htmeInscribe.setText(pushBean.getInscribe());
        // getCreateTime must hold a whole number as text; otherwise, including null,
        // Long.parseLong throws NumberFormatException.
        String time = DateUtils.format(Long.parseLong(pushBean.getCreateTime()));
        htmlTime.setText(time);
    }
    public boolean isCustomViewShowing() {
        return (customView != null);
    }

    public void hideCustomView() {
        // Delegates to the chrome client, which also does nothing when no view is shown.
        chromeClient.onHideCustomView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //交给友盟分享处理回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
