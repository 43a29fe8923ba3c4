/*
 * Base for the app's screens: onCreate sets a shared frame of head bar and content area as the
 * content view, and each screen then adds its own layout to the content area with setBaseContent
 * or setContentLayout, which run the initViews and initData hooks. It also owns the loading dialog
 * and the prefs helper and reports resume and pause to Umeng analytics; the later members are
 * extra names that forward to the same head-bar helpers, or empty callbacks that screens override.
 */
package com.talvedex.android.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ViewUtils;
import com.talvedex.android.views.LoadingDialog;

/**
 * <p>文件描述：Activity基类<p>
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Equals this but is only set in onCreate, so it is null before that; the listeners pass it as
     * the Context for intents, dialogs and toasts.
     */
    public Activity mBaseActivity;
    protected RelativeLayout rlBaseHead;
    protected RelativeLayout rlBaseContent;
    protected LayoutInflater mBaseInflater;
    protected TextView tvBaseheadTitle;
    protected TextView tvBaseheadRight;
    protected Button btnBaseheadRight;
    private Button btnBaseheadLeft;
    public PrefsUtils mBaseSpUtils;
    /**
     * Created in onCreate and set to null in onDestroy, which turns showDialog and dismissDialog
     * into no-ops afterwards.
     */
    protected LoadingDialog mBaseDialog;

    /**
     * Empty hook run by setBaseContent and setContentLayout once the layout is added and views are
     * injected.
     */
    public void initViews() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseInflater = LayoutInflater.from(this);
        mBaseActivity = this;
        mBaseDialog = LoadingDialog.create(this);
        mBaseDialog.setMessage("正在加载");
        mBaseDialog.setCanceledOnTouchOutside(false);
        mBaseSpUtils = PrefsUtils.getInstance(this);

        // Inflated with no parent because it becomes the whole content view; a subclass may add
        // its layout only after super.onCreate, since rlBaseContent is null until here.
        RelativeLayout baseRl = (RelativeLayout) mBaseInflater.inflate(R.layout.activity_base_head, null);
        rlBaseHead = (RelativeLayout) baseRl.findViewById(R.id.rl_basehead_head);
        rlBaseContent = (RelativeLayout) baseRl.findViewById(R.id.rl_basehead_content);
        btnBaseheadLeft = (Button) baseRl.findViewById(R.id.btn_basehead_head_left);
        btnBaseheadRight = (Button) baseRl.findViewById(R.id.btn_basehead_head_right);
        tvBaseheadRight = (TextView) baseRl.findViewById(R.id.tv_basehead_head_right);
        tvBaseheadTitle = (TextView) baseRl.findViewById(R.id.tv_basehead_head_title);
        // All three head controls report to this activity's onClick, which only handles the left
        // button; the right controls do nothing unless a subclass overrides onClick.
        btnBaseheadLeft.setOnClickListener(this);
        btnBaseheadRight.setOnClickListener(this);
        tvBaseheadRight.setOnClickListener(this);
        setContentView(baseRl);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired: each onResume call here is matched by the onPause call
        // below.
        MobclickAgent.onResume(this);
        com.a.a.a_2.a(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        com.a.a.a_2.b(this);
    }

    /**
     * 设置返回上一页动画
     */
    @Override
    public void onBackPressed() {
        // The transition is set after finish so the closing screen uses the push-up animations
        // instead of the default.
        this.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    public void setHeadBackgroud(int resid) {
        rlBaseHead.setBackgroundResource(resid);
    }

    public void setHeadBackgroud(String colorStr) {
        rlBaseHead.setBackgroundColor(Color.parseColor(colorStr));
    }

    public void hideHeadBar() {
        rlBaseHead.setVisibility(View.GONE);
    }

    /**
     * The view is added first so injection and the hooks find its children; calling this twice
     * adds a second layout and runs the hooks again.
     */
    public void setBaseContent(View view) {
        rlBaseContent.addView(view);
        ViewUtils.injectViews(this);
        initViews();
        initData();
    }

    public void setBaseContent(int viewId) {
        // Inflating against rlBaseContent without attaching keeps the layout root's parameters for
        // the RelativeLayout before setBaseContent adds it.
        setBaseContent(mBaseInflater.inflate(viewId, rlBaseContent, false));
    }

    @SuppressLint("ResourceAsColor")
    public void setupHeadColor(int headBackgroudId, int textColorId) {
        rlBaseHead.setBackgroundResource(headBackgroudId);
        // textColorId is a colour resource id resolved here, and the right-hand text is hidden as
        // well.
        tvBaseheadTitle.setTextColor(mBaseActivity.getResources().getColor(textColorId));
        tvBaseheadRight.setVisibility(View.GONE);
    }

    public void setupHeadbar(int left, int mid, int right) {
        // mid is a string resource id, so 0 cannot hide the title here because getString(0)
        // throws; pass null to the String overload instead.
        setupHeadbar(left, getString(mid), right);
    }

    @SuppressLint("ResourceAsColor")
    public void setupHeadbar(int leftId, String midStr, int rightId) {
        // An id of 0 hides a button and a null title hides the title; setupHeadbar(backIcon,
        // "Books", 0) shows back button and title but no right button, and nothing here shows a
        // hidden part again.
        if (leftId == 0) {
            btnBaseheadLeft.setVisibility(View.GONE);
        } else {
            btnBaseheadLeft.setBackgroundResource(leftId);
        }
        if (rightId == 0) {
            btnBaseheadRight.setVisibility(View.GONE);
        } else {
            btnBaseheadRight.setBackgroundResource(rightId);
        }
        if (midStr == null) {
            tvBaseheadTitle.setVisibility(View.GONE);
        } else {
            tvBaseheadTitle.setText(midStr);
        }
    }

    protected void showDialog() {
        if (mBaseDialog != null && !mBaseDialog.isShowing()) {
            mBaseDialog.show();
        }
    }

    public void dismissDialog() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
            mBaseDialog.cancel();
        }
    }

    @Override
    public void onDestroy() {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            mBaseDialog.dismiss();
        }
        mBaseDialog = null;
        super.onDestroy();
    }

    public void startNewAty(Intent intent) {
        startActivity(intent);
        mBaseActivity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    // Members the View generation's screens call (pointing at what this base holds).

    /** This activity, as mBaseActivity. */
    protected Context context = this;

    /** The head bar under the View screens' name: its navigation is the head's left button. */
    protected final HeadBar toolbar = new HeadBar();

    /**
     * Replacing the left button's listener takes it away from this activity's onClick, so the
     * default back handling stops; call it only after onCreate, when the button exists.
     */
    public class HeadBar {
        public void setNavigationOnClickListener(View.OnClickListener listener) {
            btnBaseheadLeft.setOnClickListener(listener);
        }
    }

    /** As setBaseContent(int), binding the Butter Knife fields and clicks before the hooks run. */
    public void setContentLayout(int layout) {
        // Both injections run before any hook, so fields bound either way are ready in initView,
        // initViews and initData.
        rlBaseContent.addView(mBaseInflater.inflate(layout, rlBaseContent, false));
        ViewUtils.injectViews(this);
        ButterKnife.bind(this);
        initView();
        initViews();
        initData();
    }

    /** The View screens' init hook, run by setContentLayout. */
    public void initView() {
    }

    /** The screens that call it show their own layout without the head bar. */
    public void initHead() {
        hideHeadBar();
    }

    public void setHead(int leftId, String title, int rightId) {
        // Showing the head first undoes an earlier hideHeadBar, initHead or initPage.
        rlBaseHead.setVisibility(View.VISIBLE);
        setupHeadbar(leftId, title, rightId);
    }

    public void setHeadColor(int headBackgroudId, int textColorId) {
        setupHeadColor(headBackgroudId, textColorId);
    }

    public void hideHead() {
        hideHeadBar();
    }

    /** Presenter callbacks: an Intent to open, a code, an id and an Intent to handle. */
    public void openIntent(Intent intent) {
    }

    /**
     * Like the other callbacks below, this does nothing here; a screen overrides the ones it
     * receives.
     */
    public void onErrorCode(int errorCode) {
    }

    public void handleId(int id) {
    }

    public void handleIntent(Intent intent) {
    }

    /** This activity, as mBaseActivity, under the name the kuaibo push screens use. */
    protected Activity activity = this;

    /** More names for the presenter callbacks: a status code and an Intent to handle. */
    public void onLoadStatus(int status) {
    }

    public void onIntentReceived(Intent intent) {
    }

    public void onReceiveCode(int msgCode) {
    }

    public void onReceiveIntent(Intent intent) {
    }

    /** The head bar and its colours under the names the kuaibo push screens use. */
    public void setHeadBar(int leftId, String title, int rightId) {
        // Unlike setupHeadbar, this also brings a hidden head back.
        setHead(leftId, title, rightId);
    }

    public void setHeadColors(int headBackgroudId, int textColorId) {
        setupHeadColor(headBackgroudId, textColorId);
    }

    public void setHeadBarColors(int headBackgroudId, int textColorId) {
        setupHeadColor(headBackgroudId, textColorId);
    }

    public void hideTitleBar() {
        hideHeadBar();
    }

    /** As initHead: the screen that calls it shows its own title and bottom bar. */
    public void initPage() {
        hideHeadBar();
    }

    /** The head's left button goes back; screens with more clickable views handle them too. */
    @Override
    public void onClick(View v) {
        // Views are compared by identity, so any other view passed here is ignored.
        if (v == btnBaseheadLeft) {
            onBackPressed();
        }
    }
}
