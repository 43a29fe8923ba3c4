/*
 * Shows one push message. initViews reads the PushBean and tag from the launching intent and
 * configures a JavaScript-enabled WebView. initData then either shows the message's title and
 * text, or loads its HTML page relative to a fixed base address. VideoChromeClient moves
 * full-screen video into flKuaiBoPushWeb in landscape and back again, and xCustomView marks
 * whether such a view is attached.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;

public class NotifyActivity extends BaseActivity {

    private RelativeLayout rlKuaiBoPushContent, rlKuaiBoPush;
    private FrameLayout flKuaiBoPushWeb;
    private WebView wvKuaiBoPush;
    private PushBean msg;
    private String url, titleStr, content;
    private TextView tvTitle, tvContent;
    /**
     * 2 when opened from NewLauncherActivity's welcome notification, otherwise 1 by default. It
     * decides where back press goes.
     */
    private int tag;
    /**
     * Non-null only while a full-screen video view is attached to flKuaiBoPushWeb.
     */
    private View xCustomView;
    private VideoChromeClient xwebchromeclient;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * True in portrait and false in landscape, updated in onConfigurationChanged.
     */
    private Boolean islandport = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContent(R.layout.activity_notify);
    }

    @Override
    public void onBackPressed() {
        // While video is full screen, back press only leaves full screen.
        if (inCustomView()) {
            hideCustomView();
            return;
        } else {
            // Replaces the loaded page before leaving. Tag 2 simply finishes, and any other tag
            // opens WelcomeActivity first.
            wvKuaiBoPush.loadUrl("about:blank");
            if (tag == 2) {
                finish();
            } else {
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity, and onResume resumes it.
        wvKuaiBoPush.onPause();
        MAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        wvKuaiBoPush.onResume();
        String mUrlName = getClass().getSimpleName();
        MAgent.onResume(this, mUrlName + "Url", null, mUrlName);
    }

    @Override
    public void onConfigurationChanged(Configuration arg0) {
        super.onConfigurationChanged(arg0);
        if (arg0.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            islandport = false;

        } else if (arg0.orientation == Configuration.ORIENTATION_PORTRAIT) {
            islandport = true;

        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Delegates to the chrome client created in initViews, which returns early when no custom view
     * is attached.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }

    public class VideoChromeClient extends WebChromeClient {
        private View xprogressvideo;
        private Bitmap xdefaltvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            islandport.booleanValue();

            // Full-screen video is always forced to landscape and the page view hidden.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            wvKuaiBoPush.setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The full-screen view goes into the frame layout and is remembered with its callback
            // for onHideCustomView.
            flKuaiBoPushWeb.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            flKuaiBoPushWeb.setVisibility(View.VISIBLE);

        }

        @Override
        public void onHideCustomView() {
            if (xCustomView == null) {
                return;
            }

            // Reverses onShowCustomView: portrait, view removed, frame hidden, page shown again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            xCustomView.setVisibility(View.GONE);
            flKuaiBoPushWeb.removeView(xCustomView);
            xCustomView = null;
            flKuaiBoPushWeb.setVisibility(View.GONE);
            // Tells the WebView its full-screen view is gone, after the view has been detached.
            xCustomViewCallback.onCustomViewHidden();
            wvKuaiBoPush.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {

            // Decoded once on first request and cached for later calls.
            if (xdefaltvideo == null) {
                xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify);
            }
            return xdefaltvideo;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }

            return xprogressvideo;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Scales 0–100 page progress to the window's 0–10000 progress range, so 50 becomes
            // 5000.
            NotifyActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

    }

    public class UrlLoadClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every link itself.
            return false;
        }
    }

    @Override
    public void onClick(View arg0) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        hideHeadBar();
        Intent i = getIntent();
        // A launch without the KuaiboMsgsBean extra fails on the next line, because msg is read at
        // once.
        msg = (PushBean) i.getSerializableExtra("KuaiboMsgsBean");
        titleStr = msg.getFileTitle();
        url = msg.getHtmlUrl();
        tag = i.getIntExtra("tag", 1);
        tvTitle = (TextView) findViewById(R.id.tv_kuaibopush_title);
        tvContent = (TextView) findViewById(R.id.tv_kuaibopush_content);
        rlKuaiBoPushContent = (RelativeLayout) findViewById(R.id.rl_kuaibopush_content);
        rlKuaiBoPush = (RelativeLayout) findViewById(R.id.rl_kuaibopush);
        flKuaiBoPushWeb = (FrameLayout) findViewById(R.id.fl_kuaibopush_web);
        wvKuaiBoPush = (WebView) findViewById(R.id.wv_kuaibopush);
        WebSettings webSettings = wvKuaiBoPush.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        // JavaScript and DOM storage are enabled for the loaded HTML pages.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        xwebchromeclient = new VideoChromeClient();
        wvKuaiBoPush.setWebChromeClient(xwebchromeclient);

        wvKuaiBoPush.setWebViewClient(new UrlLoadClient());

    }

    @Override
    public void initData() {
        // Uses msg set in initViews, so initViews must run first. An empty HTML url means the
        // message is shown as plain text.
        if (TextUtils.isEmpty(msg.getHtmlUrl())) {
            content = msg.getFileContent();
            titleStr = msg.getFileTitle();
            rlKuaiBoPushContent.setVisibility(View.VISIBLE);

            tvTitle.setText(titleStr);
            tvContent.setText(content);
        } else {
            rlKuaiBoPush.setBackgroundColor(Color.BLACK);
            rlKuaiBoPushContent.setVisibility(View.GONE);
            wvKuaiBoPush.setVisibility(View.VISIBLE);

            // The message's url is appended to a fixed base address.
            wvKuaiBoPush.loadUrl("http://oa.example/paxy_oa/" + url);
        }
    }

}
