/*
 * Shows one sofa article, with its title and counts taken from the presenter's sofaBean and a
 * WebView that plays its video, including full-screen playback. onCreate inflates the layout,
 * binds the views and builds the presenter; initData fills the header and configures the WebView.
 * VideoChromeClient moves the player's full-screen view into the videoview frame and back,
 * tracking it in fullscreenView and customViewCallback. isCustomViewShown and hideCustomView read
 * the same state. The praise, repost and collect icons all go through onViewClicked.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SofaContentPresenter;
import com.talvedex.android.ui.base.BaseActivity;

public class SofaContentActivity extends BaseActivity {

    @BindView(R.id.tv_sofa_look_count)
    TextView tvSofaLookCount;
    @BindView(R.id.img_sofa_praise)
    ImageView imgSofaPraise;
    @BindView(R.id.tv_sofa_praise_count)
    TextView tvSofaPraiseCount;
    @BindView(R.id.img_sofa_repost)
    ImageView imgSofaRepost;
    @BindView(R.id.img_sofa_collect)
    public ImageView imgSofaCollect;
    @BindView(R.id.video_view)
    FrameLayout videoview;
    @BindView(R.id.video_webview)
    WebView videowebview;

    /**
     * Kept so hideCustomView reaches the same client instance that manages the full-screen state.
     */
    private VideoChromeClient videoChromeClient;

    private SofaContentPresenter presenter;

    /** 是否为竖屏 **/
    private Boolean isPortrait = true;

    /** 全屏时视频加载view **/
    private View fullscreenView;
    /** view加载显示回调 **/
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sofa_content);
        ButterKnife.bind(this);
        // The presenter gets this activity and is created after binding, so views are already set
        // when it is built.
        presenter = new SofaContentPresenter(this);
    }

    @Override
    public void initData() {
        // Reads presenter.sofaBean, so the presenter created in onCreate must exist before this
        // runs.
        setTitleBar(R.drawable.btn_head_left_black, presenter.sofaBean.getArticleTitle(), 0);
        setTitleBarColors(R.color.white, R.color.black);
        tvSofaLookCount.setText(presenter.sofaBean.getClickCount());
        tvSofaPraiseCount.setText(presenter.sofaBean.getPraiseCount());

        initVideoWebView();
    }

    private void initVideoWebView() {
        // 开启JavaSacript支持
        WebSettings settings = videowebview.getSettings();
        settings.setBuiltInZoomControls(true); // 显示放大缩小 controler
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with setLoadWithOverviewMode, a wide viewport makes the page open zoomed out to
        // fit the screen width.
        settings.setUseWideViewPort(true); // 可任意比例缩放
        settings.setLoadWithOverviewMode(true); // setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式
        settings.setSaveFormData(true);// 保存表单数据
        settings.setJavaScriptEnabled(true);// 设置支持Javascript
        settings.setDomStorageEnabled(true);// 设置可以使用localStorage

        // 支持其它
        videoChromeClient = new VideoChromeClient();
        // The chrome client handles full-screen video, the loading view, the title and progress.
        // The view client keeps link navigation inside this WebView.
        videowebview.setWebChromeClient(videoChromeClient);
        videowebview.setWebViewClient(new VideoWebViewClient());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait leave isPortrait unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }
    }

    /**
     * 判断是否处于全屏状态
     */
    public boolean isCustomViewShown() {
        // fullscreenView is non-null only between onShowCustomView adding a view and
        // onHideCustomView removing it.
        return fullscreenView != null;
    }

    /**
     * 隐藏视频
     */
    public void hideCustomView() {
        // Does nothing when no full-screen view is shown, because onHideCustomView returns early
        // in that case.
        videoChromeClient.onHideCustomView();
    }

    @Override
    public void handleCode(int code) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @OnClick({R.id.img_sofa_praise, R.id.img_sofa_repost, R.id.img_sofa_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sofa_praise:
                imgSofaPraise.setBackgroundResource(R.drawable.news_praise_ok);
                imgSofaPraise.setEnabled(false);
                // An empty count is treated as zero before parsing; a non-numeric count makes
                // parseInt throw NumberFormatException.
                if("".equals(presenter.sofaBean.getPraiseCount())){
                    presenter.sofaBean.setPraiseCount("0");
                }
                int mPraiseCount = Integer.parseInt(presenter.sofaBean.getPraiseCount());
                // Only the label shows the incremented value: a stored "12" displays 13, while the
                // bean still holds "12". The icon was disabled above, so one visit to the screen
                // adds at most one praise.
                tvSofaPraiseCount.setText("" + (++mPraiseCount));
                presenter.praise();
                break;
            case R.id.img_sofa_repost:
                presenter.repost(mContext);
                break;
            case R.id.img_sofa_collect:
                // Disabled at once so repeated taps send at most one collect request. It is
                // re-enabled only on the login branch below.
                imgSofaCollect.setEnabled(false);
                // A non-empty stored user code counts as logged in; otherwise the login screen
                // opens with tag 1.
                if(CommonUtils.isNotEmpty(mPreferences.getString("edu_user_code"))) {
                    presenter.collect();
                }else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("tag", 1);
                    imgSofaCollect.setEnabled(true);
                    startActivity(intent);
                }
                break;
        }
    }

    public class VideoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every clicked link itself.
            return false;
        }
    }

    public class VideoChromeClient extends WebChromeClient{
        private Bitmap defaultVideoPoster;
        private View videoLoadingView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (isPortrait) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videowebview.setVisibility(android.view.View.GONE);
            // 如果一个视图已经存在，那么立即终止
            if (fullscreenView != null) {
                // When a full-screen view is already present, the new one is refused by telling
                // the player it was hidden at once.
                callback.onCustomViewHidden();
                return;
            }
            // The player's view is shown inside the videoview frame while the WebView is gone. The
            // callback is kept so onHideCustomView can report the exit.
            videoview.addView(view);
            fullscreenView = view;
            customViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (fullscreenView == null) {
                return;
            }
            
            // The view is removed and fullscreenView cleared before the callback runs, so
            // isCustomViewShown already reports false. The WebView is shown again last.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreenView.setVisibility(View.GONE);
            videoview.removeView(fullscreenView);
            fullscreenView = null;

            videoview.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            // Show the content view.
            videowebview.setVisibility(View.VISIBLE);
        }

        /**
        * 视频加载时进程loading
        */
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated on the first call and reused for later ones.
            if (videoLoadingView == null) {
                //视频加载时loading界面
                videoLoadingView = LayoutInflater.from (getApplicationContext()).inflate (R.layout.video_loading_progress , null);
            }
            return videoLoadingView;
        }

        /**
         * 更新视频页面标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            //更新视频页面标题
            setTitle(title);
        }

        /**
         * 现实网页加载进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //设置加载进度
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }
    }
}
