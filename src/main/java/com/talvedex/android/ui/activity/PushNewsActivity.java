/*
 * Shows one pushed news article in a WebView and lets the user like it, share it, or watch
 * embedded video full screen. initViews reads the page path, news code, counts, title and tag from
 * the launching Intent and configures the WebView. initData then builds the page address from url
 * and code, so it depends on initViews having run first. VideoWebChromeClient moves full-screen
 * video into flPushNewsVideo and records it in xCustomView, which onBackPressed checks through
 * inCustomView so that back leaves full screen before it leaves the page.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;

/**
 * 推送新闻详情
 * 
 * 
 */
public class PushNewsActivity extends BaseActivity implements View.OnClickListener {
    private WebView wvPushNewsVideo; // 推送新闻详情webview
    private FrameLayout flPushNewsVideo; // 视频添加的容器
    /**
     * Set from configuration changes: true in portrait, false in landscape; any other orientation
     * leaves it unchanged.
     */
    private Boolean islandport = true; // 是否是竖屏
    private VideoWebChromeClient xwebchromeclient;
    /**
     * Non-null exactly while a full-screen video is shown; set in onShowCustomView and cleared in
     * onHideCustomView.
     */
    private View xCustomView;
    /**
     * Must be invoked when leaving full screen so the WebView can take the video back.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private RelativeLayout rlPushNewsBottombar;
    // 推送新闻的url
    String url = "";
    // 推送新闻的code
    String code = "";
    // 点击率
    private String clickCount = "";
    // 点赞数
    private String praiseCount = "";
    // 新闻标题
    String newTitle="";

    private TextView look_count;
    private TextView praise_count;

    private ImageView news_praise;
    private ImageView news_repost;
    private Button left;
    /**
     * Comes from the Intent extra "tag" and defaults to 1; the value 1 makes back simply finish,
     * and any other value opens WelcomeActivity first.
     */
    private int tag ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContent(R.layout.activity_push_news);
    }

    @Override
    public void onBackPressed() {
        // While a video is full screen, back only leaves full screen and the article stays open.
        if (inCustomView()) {
            hideCustomView();
            return;
        } else {
            // Replacing the page with a blank one stops the article's media before the activity
            // goes away.
            wvPushNewsVideo.loadUrl("about:blank");
            // An Intent without "tag" gets 1 and just finishes; a value such as 0 sends the user
            // to WelcomeActivity.
            if (tag == 1) {
                finish();
            }else {
                // 跳转到首页
                Intent intent = new Intent(PushNewsActivity.this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
        
        super.onBackPressed();
        
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the WebView pause its processing while the activity is not in front; onResume
        // undoes this.
        wvPushNewsVideo.onPause();
        MAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        wvPushNewsVideo.onResume();
        // The simple class name is passed to MAgent, and the second argument adds "Url" to it,
        // giving "PushNewsActivityUrl".
        String clsName=this.getClass().getSimpleName();
        MAgent.onResume(PushNewsActivity.this, clsName+"Url", null, clsName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            islandport = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            islandport = true;
        }
    }

    /**
     * Handles full-screen video by swapping the WebView with the video container, and supplies the
     * poster, the loading view, the title and the progress.
     */
    public class VideoWebChromeClient extends WebChromeClient {

        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // These two steps come before the duplicate check below, so they run even when the
            // request is turned down.
            PushNewsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏幕
            PushNewsActivity.this.wvPushNewsVideo.setVisibility(View.GONE); // 隐藏WebView

            // 如果已有视图，立即结束新的全屏请求
            if (xCustomView != null) {
                // Reporting the new view as hidden at once tells the WebView the request was
                // declined, so the container holds at most one video.
                callback.onCustomViewHidden();
                return;
            }

            flPushNewsVideo.addView(view); // 把视频添加到容器中

            xCustomView = view;
            // Keeping the callback lets onHideCustomView hand the video back later.
            xCustomViewCallback = callback;
            flPushNewsVideo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // This guard makes a second hide, or a hide with no video showing, do nothing.
            if (xCustomView == null)// 不是全屏播放状态
                return;

            PushNewsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The view is removed and xCustomView cleared before the callback runs, and the
            // WebView is shown again last.
            xCustomView.setVisibility(View.GONE);
            flPushNewsVideo.removeView(xCustomView);
            xCustomView = null;
            flPushNewsVideo.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            wvPushNewsVideo.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (xdefaltvideo == null) {
                // Decoded on first use and cached, so later calls return the same bitmap.
                xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify);
            }
            return xdefaltvideo;

        }

        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // Inflated once without a parent and reused on every call.
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            PushNewsActivity.this.setTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Window progress runs from 0 to 10000 while the WebView reports 0 to 100, so 45
            // percent becomes 4500.
            PushNewsActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);

        }

    }

    public class PushWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link inside this WebView rather than handing it to
            // another app.
            return false;
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        // Goes through the client so that back runs the same teardown as when the WebView leaves
        // full screen itself.
        xwebchromeclient.onHideCustomView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_news_bottom_left:
            finish();
            break;
        case R.id.img_news_praise:
            // The like button is disabled after one tap, so the user can like the article once
            // each time the screen is open.
            news_praise.setBackgroundResource(R.drawable.news_praise_ok);
            news_praise.setClickable(false);
            news_praise.setEnabled(false);
            // The new count is computed locally from the Intent value, for example "12" becomes
            // 13, and it is not re-read from the server.
            int num =Integer.parseInt(praiseCount)+1;
            praise_count.setText(""+num); 
            new UpdatePraiseTask().execute("http://news-server.example/paxy_oa/newsInfo/updateNewsPraiseCountToInterface.action?newsCode="+ code);
            break;
        case R.id.img_news_repost:
            // The share image is the app's notification icon, decoded again on each tap.
            UMImage image = new UMImage(PushNewsActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify));
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE};

            // The board offers four platforms, and the user's choice is passed to
            // mShareBoardlistener.
            new ShareAction(PushNewsActivity.this).setDisplayList(displaylist).setDisplayList(displaylist)
                                                  .setShareboardclickCallback(mShareBoardlistener)
                          .open();

            break;
        default:
            break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        hideHeadBar();
        Intent intent = this.getIntent();
        url = intent.getStringExtra("NEWS");
        code = intent.getStringExtra("CODE");
        clickCount = intent.getStringExtra("clickCount");
        praiseCount = intent.getStringExtra("praiseCount");
        newTitle = intent.getStringExtra("TITLE");
        // If the extra is absent, the default 1 makes back just finish.
        tag = intent.getIntExtra("tag", 1);
        setupHeadColor(R.color.white, R.color.black);
        setupHeadbar(R.drawable.btn_head_left_black,newTitle, 0);

        wvPushNewsVideo = (WebView) findViewById(R.id.wv_pushnews_video);
        look_count = (TextView) findViewById(R.id.tv_news_look_count);
        praise_count = (TextView) findViewById(R.id.tv_news_praise_count);
        news_praise = (ImageView) findViewById(R.id.img_news_praise);
        news_praise.setOnClickListener(this);
        news_repost = (ImageView) findViewById(R.id.img_news_repost);
        news_repost.setOnClickListener(this);
        left = (Button) findViewById(R.id.btn_news_bottom_left);
        left.setOnClickListener(this);
        rlPushNewsBottombar = (RelativeLayout) findViewById(R.id.rl_pushnews_bottombar);
        // The bottom bar with the counts is made visible only when a click count was passed;
        // otherwise it keeps its layout visibility.
        if(!TextUtils.isEmpty(clickCount)){
            rlPushNewsBottombar.setVisibility(View.VISIBLE);
        }
        look_count.setText(clickCount);
        praise_count.setText(praiseCount);
        // webview的容器
        flPushNewsVideo = (FrameLayout) findViewById(R.id.fl_pushnews_video);
        // JavaScript and DOM storage serve the page's scripts, and a wide viewport with overview
        // mode fits the page width to the screen.
        WebSettings webSettings = wvPushNewsVideo.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存，总是从网络上取数据。

        // Kept in a field so that hideCustomView can reach the same client.
        xwebchromeclient = new VideoWebChromeClient();

        wvPushNewsVideo.setWebChromeClient(xwebchromeclient);
        wvPushNewsVideo.setWebViewClient(new PushWebViewClient());
    }

    @Override
    public void initData() {
        wvPushNewsVideo.setVisibility(View.VISIBLE);
        // The address is the server base path, then the relative url, then the code as a query;
        // for example, url "n/a.html" with code "A1" ends in "n/a.html?code=A1".
        wvPushNewsVideo.loadUrl("http://news-server.example/paxy_oa/" + url + "?code=" + code);

    }

    /**
     * Sends the like update as a GET on a background thread; params[0] is the full request
     * address.
     */
    class UpdatePraiseTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return new HttpUtil().get(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                
            }
        }

    }
    
    UMShareListener umShareListener  = new PushNewsShareListener(this);

    /**
     * Receives the platform the user picks on the share board opened in onClick.
     */
    private ShareBoardlistener mShareBoardlistener = new PushNewsShareBoardListener(this) ;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to the share API lets the platform's share flow complete after its
        // screen returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
