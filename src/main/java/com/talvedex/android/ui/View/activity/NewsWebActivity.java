/*
 * Shows one news item in a WebView with a bottom bar for back, view count, praise count and
 * repost, and lets embedded video go fullscreen. NewsActionHelper, created in onCreate, receives
 * the praise and repost taps, while updateNewsInfo and updatePraise are the entry points that fill
 * the page and the counts. FullscreenChromeClient swaps the WebView for the video's own view
 * inside flKuaibopushWeb and back, recording the shown view in customView. onBackPressed reads
 * that state first, so back leaves fullscreen before it leaves the page.
 */
package com.talvedex.android.ui.View.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.NewsActionHelper;
import com.talvedex.android.ui.base.BaseActivity;

public class NewsWebActivity extends BaseActivity {
    @BindView(R.id.btn_news_bottom_left)
    Button btnNewsBottomLeft;
    @BindView(R.id.tv_news_look_count)
    TextView tvNewsLookCount;
    @BindView(R.id.rl_look_count)
    RelativeLayout rlLookCount;
    @BindView(R.id.img_news_praise)
    ImageView imgNewsPraise;
    @BindView(R.id.tv_news_praise_count)
    TextView tvNewsPraiseCount;
    @BindView(R.id.img_news_repost)
    ImageView imgNewsRepost;
    @BindView(R.id.fl_kuaibopush_web)
    FrameLayout flKuaibopushWeb;
    @BindView(R.id.wv_kuaibopush)
    WebView wvKuaibopush;
    /**
     * Built in onCreate with this activity, and used for praise and repost.
     */
    private NewsActionHelper presenter;
    /**
     * The fullscreen video view while one is shown, otherwise null; isCustomViewShowing and both
     * fullscreen callbacks depend on it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Kept as a field so that hideCustomView reaches the same client instance the WebView uses.
     */
    private NewsWebActivity.FullscreenChromeClient chromeClient;

    /**
     * Follows the last orientation reported to onConfigurationChanged.
     */
    private Boolean isPortrait = true;
    private int backMode = 1;

    /**
     * Opens the page for one news item. The bean travels under the key NEWS, so it has to be a
     * type an Intent extra can hold.
     */
    public static void start(Context context, NewsBean newsBean) {
        Intent intent = new Intent(context, NewsWebActivity.class);
        intent.putExtra("NEWS", newsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_news_web);
        presenter = new NewsActionHelper(this);
    }

    /**
     * Configures the WebView so pages fit the screen width with zoom controls, JavaScript and DOM
     * storage are on, and LOAD_NO_CACHE makes every load come from the network instead of the
     * cache.
     */
    @Override
    public void initData() {
        hideTitleBar();
        WebSettings settings = wvKuaibopush.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);//enable javascript support
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is stored as well as installed because hideCustomView has to call this same
        // instance.
        chromeClient = new FullscreenChromeClient();
        wvKuaibopush.setWebChromeClient(chromeClient);
        wvKuaibopush.setWebViewClient(new UrlWebViewClient());
    }

    @Override
    public void onReceiveCode(int msgCode) {

    }

    @Override
    public void onReceiveIntent(Intent intent) {

    }


    @OnClick({R.id.btn_news_bottom_left, R.id.img_news_praise, R.id.img_news_repost})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_news_bottom_left:
                onBackPressed();
                break;
            case R.id.img_news_praise:
                // The praise icon is disabled before the request so repeated taps cannot send more
                // than one praise. Nothing in this class enables it again; updatePraise only swaps
                // its background.
                imgNewsPraise.setEnabled(false);
                presenter.praise();
                break;
            case R.id.img_news_repost:
                // From API 23 the storage permission is granted at run time. When it is not yet
                // held, the repost waits for onRequestPermissionsResult; older versions repost at
                // once.
                if (Build.VERSION.SDK_INT >= 23) {
                    int o = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (o != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    } else {
                        presenter.repost(activity);
                    }
                } else {
                    presenter.repost(activity);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 123 matches the request made in onViewClicked. A denial, or an empty result
        // such as from a dismissed dialog, leaves the repost undone.
        if (requestCode == 123 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.repost(activity);
        }
    }

    @Override
    public void onBackPressed() {
        // While a video is fullscreen, back only leaves fullscreen and stays on the page.
        if (isCustomViewShowing()) {
            hideCustomView();
            return;
        } else {
            // Loading a blank page stops the news page, including any media still playing, before
            // the activity finishes.
            wvKuaibopush.loadUrl("about:blank");
            if (backMode == 1)
                finish();
            else
                finish();
        }
        super.onBackPressed();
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
     * Counts arrive as text and are shown exactly as given. For example, (url, "120", "8") loads
     * url and shows 120 views and 8 praises.
     */
    public void updateNewsInfo(String web_url, String look_counts, String praise_counts) {
        wvKuaibopush.loadUrl(web_url);
        tvNewsLookCount.setText(look_counts);
        tvNewsPraiseCount.setText(praise_counts);
    }

    /**
     * Marks the item as praised by swapping the icon's background and shows the new total, so 9
     * appears as "9".
     */
    public void updatePraise(int num) {
        imgNewsPraise.setBackgroundResource(R.drawable.news_praise_ok);
        tvNewsPraiseCount.setText(num + "");
    }

    /**
     * Returning false lets the WebView open every link the page follows by itself, rather than
     * handing the link to another app.
     */
    public class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    public class FullscreenChromeClient extends WebChromeClient {
        private View loadingProgressView;
        private Bitmap defaultVideoPoster;

        /**
         * Forces landscape and hides the WebView. If a view is already shown, it tells the new
         * callback at once that its view is hidden, so only one fullscreen view ever exists.
         * Otherwise it adopts the new view and its callback into flKuaibopushWeb.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (isPortrait) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            wvKuaibopush.setVisibility(View.GONE);
            if (customView != null) {
                callback.onCustomViewHidden();
            } else {
                flKuaibopushWeb.addView(view);
                customView = view;
                customViewCallback = callback;
                flKuaibopushWeb.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a view is shown. Otherwise it reverses onShowCustomView: it
            // returns to portrait, removes and forgets the view, hides the frame, notifies the
            // saved callback and shows the WebView again.
            if (customView != null) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customView.setVisibility(View.GONE);
                flKuaibopushWeb.removeView(customView);
                customView = null;
                flKuaibopushWeb.setVisibility(View.GONE);
                customViewCallback.onCustomViewHidden();
                wvKuaibopush.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster is decoded on first use and then reused for every later request.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (loadingProgressView == null) {
                // Inflated once with no parent, because the WebView decides where to attach it;
                // later calls return the same view.
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                loadingProgressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return loadingProgressView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) { //动态显示进度
            // Window progress runs from 0 to 10000 while newProgress runs from 0 to 100, hence the
            // factor: 45 percent becomes 4500.
            NewsWebActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }
    }

    public boolean isCustomViewShowing() {
        return (customView != null);
    }

    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }
}
