/*
 * Home screen with an auto-scrolling image banner and a grid of module entries, filled through the
 * public setupBanner and showItems. setupBanner builds one gray dot per image, measures the dot
 * spacing after layout and starts a timed message loop on handler that advances the pager, while
 * PageChangeListener slides a highlight dot along the row as pages scroll. Grid taps open a
 * MainActivity page, the personal center or the login screen. handler also drives the
 * press-back-twice exit, and onDestroy empties it.
 */
package com.talvedex.android.ui.View.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvedex.android.app.App;
import com.talvedex.android.adapter.LauncherBannerAdapter;
import com.talvedex.android.adapter.LauncherItemAdapter;
import com.talvedex.android.bean.LauncherItemBean;
import com.talvedex.android.bean.VPImageBean;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.LauncherPresenter;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.views.MyGridView;

import java.util.ArrayList;

public class LauncherActivity extends BaseActivity {

    public static final int MODE_DEFAULT = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LauncherActivity.class));
    }

    @BindView(R.id.vp_launcher_container)
    ViewPager vpLauncher;
    @BindView(R.id.ll_launcher_pointgroup)
    LinearLayout llLauncherPointgroup;
    @BindView(R.id.v_launcher_slidepoint)
    View vLauncherSlidepoint;

    private LauncherBannerAdapter imageAdapter;
    LauncherItemAdapter itemAdapter;

    private LauncherPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_launcher);
        presenter = new LauncherPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Removing every pending message stops the banner loop and the exit-reset timer, which
        // would otherwise keep firing into a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initViews() {
        hideHeadBar();
    }

    @Override
    public void showToast(int id) {
        CommonUtils.showToast(context, id);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    //双击退出
    private boolean exitPending = false;
    @Override
    public void onBackPressed() {
        // A second press within two seconds of the first exits the app; the first press only warns
        // and arms exitPending.
        if (exitPending) {
            App.getInstance().exitApp();
        }
        showToast(R.string.down_again_exit);
        exitPending = true;
        // Message 0 clears exitPending after 2000 ms, closing the window for the second press.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    exitPending = false;
                    break;
                case 1:
                    App.getInstance().exitApp();
                    break;
                case scrollMessageWhat:
                    // Advances one page and wraps to the first after the last, so with three
                    // images the pager goes 0, 1, 2, 0. The message is re-sent each time, which
                    // keeps the loop running until onDestroy removes it.
                    int n = vpLauncher.getCurrentItem();
                    if (n < images.size() - 1) {
                        n++;
                    } else {
                        n = 0;
                    }
                    vpLauncher.setCurrentItem(n);
                    handler.sendEmptyMessageDelayed(scrollMessageWhat, scrollInterval);
                    break;
            }
        }
    };


    private ArrayList<VPImageBean> images;
    /**
     * This value must stay distinct from 0 and 1, which handleMessage uses for the exit logic.
     */
    private final int scrollMessageWhat = 2;
    private int scrollInterval = 4000;
    public void setupBanner(ArrayList<VPImageBean> images) {

        this.images = images;

        initIndicators();
        imageAdapter = new LauncherBannerAdapter(context, images);
        vpLauncher.setAdapter(imageAdapter);
        vpLauncher.setOnPageChangeListener(new PageChangeListener());
        // This first delayed message starts the loop that handleMessage then re-posts every
        // scrollInterval milliseconds.
        handler.sendEmptyMessageDelayed(scrollMessageWhat, scrollInterval);
    }

    private int pageStep;

    public void initIndicators() {
        // Each dot is 10 dp square, and every dot after the first gets a 10 dp left margin, so the
        // dot starts are evenly spaced.
        for (int k = 0; k < images.size(); k++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.shape_point_gray_low);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(CommonUtils.dp2px(context, 10.0F), CommonUtils.dp2px(context, 10.0F));
            if (k > 0) {
                params.leftMargin = CommonUtils.dp2px(context, 10.0F);
            }
            view.setLayoutParams(params);
            llLauncherPointgroup.addView(view);
        }
        // Child positions are known only after layout, so pageStep is measured in a global layout
        // listener that removes itself on its first call. pageStep is the distance between the
        // left edges of the first two dots, 20 dp for a horizontal row (10 dp dot plus 10 dp
        // margin), and it stays 0 with a single image.
        llLauncherPointgroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llLauncherPointgroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (images.size() > 1) {
                    pageStep = llLauncherPointgroup.getChildAt(1).getLeft() - llLauncherPointgroup.getChildAt(0).getLeft();
                }
            }
        });

    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        int offset;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position % images.size() <= images.size()) {
                // offset places the highlight dot between the current and the next gray dot in
                // proportion to the scroll; with pageStep 40 px, position 1 and positionOffset 0.5
                // it is 20 + 40 = 60 px.
                offset = (int) (pageStep * positionOffset) + position % images.size() * pageStep;
            }
            // The dot is moved by rewriting its left margin, which requires its parameters to be
            // RelativeLayout ones.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vLauncherSlidepoint.getLayoutParams();
            layoutParams.leftMargin = offset;
            vLauncherSlidepoint.setLayoutParams(layoutParams);
        }


        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @BindView(R.id.rl_Launcher_page)
    RelativeLayout rlLauncherPage;
    @BindView(R.id.gv_Launcher_model_list)
    MyGridView gvLauncherModelList;

    public void showItems(final ArrayList<LauncherItemBean> items) {
        itemAdapter = new LauncherItemAdapter(context);
        itemAdapter.setItems(items);
        gvLauncherModelList.setAdapter(itemAdapter);
        gvLauncherModelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's icon resource id chooses the destination, so a new grid item needs a
                // matching case here; an unmatched icon does nothing.
                int icon = items.get(position).getICON();

                switch (icon){
                    case R.drawable.icon_launcher_allpush:
                        // Each MainActivity case finishes the launcher after starting the next
                        // screen, while the people entry leaves it on the back stack.
                        MainActivity.start(LauncherActivity.this, R.id.item_push);
                        finish();
                        break;
                    case R.drawable.icon_launcher_bookshop:
                        MainActivity.start(LauncherActivity.this, 2);
                        finish();
                        break;
                    case R.drawable.icon_launcher_edu:
                        MainActivity.start(LauncherActivity.this, 1);
                        finish();
                        break;
                    case R.drawable.icon_launcher_people:
                        //已登录进入个人中心，否则跳转登录
                        String eduUserCode = preferences.getString("edu_user_code");
                        if (CommonUtils.isNotEmpty(eduUserCode)) {
                            Intent intent1 = new Intent(context, PersonalCenterActivity.class);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case R.drawable.icon_launcher_sofa:
                        MainActivity.start(LauncherActivity.this, 3);
                        finish();
                        break;
                    case R.drawable.icon_launcher_work_shop:
                        MainActivity.start(LauncherActivity.this, 4);
                        finish();
                        break;
                }
            }
        });
    }
}
