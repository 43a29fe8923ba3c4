/*
 * Shows a web page, or the privacy agreement bundled in the app's assets, in a WebView with an
 * optional header. start and startProtocol only put extras on the launch intent. showUrl and
 * showPrivacyAgreement set the header and load a page. Back press checks the preActivity extra
 * and, when it names the welcome screen, opens NewLauncherActivity before closing.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.UrlPresenter;
import com.talvedex.android.ui.activity.NewLauncherActivity;
import com.talvedex.android.ui.base.BaseActivity;

public class ShowURLActivity extends BaseActivity {

    @BindView(R.id.wv_show_url)
    WebView wvShowUrl;

    private String preActivity;

    private UrlPresenter presenter;
    /**
     * The page address is stored under the extra key html, not url.
     */
    public static void start(Context context, String title, String url, boolean showHead, String preActivity) {
        Intent intent = new Intent(context, ShowURLActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("html", url);
        intent.putExtra("showHead", showHead);
        intent.putExtra("preActivity", preActivity);
        context.startActivity(intent);
    }

    /**
     * Puts only the isProtocol extra; title, html, showHead and preActivity are absent from this
     * intent.
     */
    public static void startProtocol(Context context, boolean isProtocol) {
        Intent intent = new Intent(context, ShowURLActivity.class);
        intent.putExtra("isProtocol", isProtocol);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_show_url);
        presenter = new UrlPresenter(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void handleId(int id) {

    }

    @Override
    public void handleIntent(Intent intent) {
    }

    public void showUrl(String title, String url, boolean showHead) {
        if (showHead) {
            // Shows a back icon with the given title, in black text on a white header.
            setHead(R.drawable.btn_head_left_black, title, 0);
            setHeadColor(R.color.white, R.color.black);
        } else {
            hideHead();
        }
        // The page loads whether or not the header is shown.
        wvShowUrl.loadUrl(url);
    }

    /**
     * 处理当从欢迎界面进入隐私协议界面时,不会回到欢迎界面的问题
     */
    @Override
    public void onBackPressed() {
        // Read from the intent on each back press; without the extra it is null and the check
        // below is skipped.
        preActivity = getIntent().getStringExtra("preActivity");
        if (!TextUtils.isEmpty(preActivity)) {
            // An exact, case-sensitive match on the string WelcomeActivity is needed before the
            // launcher is started.
            if (preActivity.equals("WelcomeActivity")) {
                startActivity(new Intent(this, NewLauncherActivity.class));
            }
        }
        finish();
        super.onBackPressed();
    }

    public void showPrivacyAgreement() {
        setHead(R.drawable.btn_head_left_black, "隐私协议和使用条款", 0);
        setHeadColor(R.color.white, R.color.black);
        wvShowUrl.loadUrl("file:///android_asset/registration_agreement.html");
    }
}
