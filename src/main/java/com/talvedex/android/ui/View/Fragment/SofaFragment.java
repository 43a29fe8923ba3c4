/*
 * Sofa section screen: a pager of three child pages (new, list, special) under a row of tab
 * labels, plus buttons for a prize list and for writing an entry. Clicks on the tab labels call
 * onViewClicked, which sets the pager item; the page-change listener then restyles the labels so
 * only the selected one is highlighted. initView needs the views bound in onCreateView, fills the
 * page list, attaches adapter and listener, and opens on the list tab. Write, my-articles and
 * collection actions check for a stored "edu_user_code" and start the login screen when it is
 * empty. A popup menu built by initPopupWindow routes its four items through onClick.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ah;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvedex.android.ui.R;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.ui.View.activity.LoginActivity;
import com.talvedex.android.ui.View.activity.ShowURLActivity;
import com.talvedex.android.ui.View.activity.SofaListActivity;
import com.talvedex.android.ui.View.activity.SofaPrizeListActivity;
import com.talvedex.android.ui.View.activity.SofaWriteActivity;
import com.talvedex.android.ui.presenter.SofaFragmentPresenter;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 沙发区fragment
 */

public class SofaFragment extends BaseFragment implements View.OnClickListener  {

    /**
     * Page indexes; they match the order in which initView adds the three child fragments.
     */
    public static final int TAB_NEW = 0;
    public static final int TAB_LIST = 1;
    public static final int TAB_SPECIAL = 2;

    @BindView(R.id.ll_sofa_bottom)
    LinearLayout llSofaBottom;
    @BindView(R.id.nsvg_sofa_main)
    NoScrollViewPager mViewPager;
    @BindView(R.id.sofa_tv_look_good)
    TextView sofaTvLookGood;
    @BindView(R.id.sofa_rl_write)
    RelativeLayout sofaRlWrite;
    @BindView(R.id.tv_sofa_new)
    TextView tvSofaNew;
    @BindView(R.id.tv_sofa_list)
    TextView tvSofaList;
    @BindView(R.id.tv_sofa_special)
    TextView tvSofaSpecial;
    /**
     * List index is the pager position; initView appends to it, so it holds three entries after
     * one call.
     */
    List<Fragment> fragments = new ArrayList<>();
    private SofaFragmentPresenter presenter;
    private SofaPagerAdapter pagerAdapter;
    /**
     * Stays null until initPopupWindow runs; onClick dismisses it without a null check, relying on
     * its items existing only inside that popup.
     */
    private PopupWindow popupWindow;
    private TextView tvWriteSofa;
    private TextView tvSofaExplain;
    private TextView tvCollect;
    private TextView tvMySofa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after setContentLayout, and the binder requires all seven ids under the
        // returned root.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_sofa);
        presenter = new SofaFragmentPresenter(this);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void initView() {
        fragments.add(new SofaNewFragment());
        fragments.add(new SofaListFragment());
        fragments.add(new SofaSpecialFragment());
        // The child fragment manager makes the three pages children of this fragment rather than
        // of the activity.
        pagerAdapter = new SofaPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position: from page 0,
        // pages 1 and 2 are both within two steps.
        mViewPager.setOffscreenPageLimit(2);
        // The listener is attached before the simulated click so the first page change already
        // restyles the labels.
        mViewPager.setOnPageChangeListener(new SofaPageChangeListener());
        // The click goes through the bound listener to onViewClicked and selects TAB_LIST; moving
        // from 0 to 1 fires onPageSelected(1), which highlights the list label.
        tvSofaList.performClick();
    }

    @Override
    public void updateView(int position) {

    }
    @OnClick({R.id.tv_sofa_new, R.id.tv_sofa_list, R.id.tv_sofa_special, R.id.sofa_tv_look_good, R.id.sofa_rl_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sofa_new:
                mViewPager.setCurrentItem(TAB_NEW);
                break;
            case R.id.tv_sofa_list:
                mViewPager.setCurrentItem(TAB_LIST);
                break;
            case R.id.tv_sofa_special:
                mViewPager.setCurrentItem(TAB_SPECIAL);
                break;
            case R.id.sofa_tv_look_good:
                startActivity(new Intent(context, SofaPrizeListActivity.class));
                break;
            case R.id.sofa_rl_write:
                // A non-empty stored "edu_user_code" counts as signed in; otherwise the login
                // screen opens with "tag" set to 1.
                if (CommonUtils.isNotEmpty(prefs.getString("edu_user_code"))) {
                    Intent intent = new Intent(context, SofaWriteActivity.class);
                    intent.putExtra("WriteFlag", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                }
                // the popup is only created by initPopupWindow()
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_write_sofa:
                if (CommonUtils.isNotEmpty(prefs.getString("edu_user_code"))) {
                    Intent intent = new Intent(context, SofaWriteActivity.class);
                    intent.putExtra("WriteFlag", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                }
                popupWindow.dismiss();
                break;
            // My-articles and collection both open SofaListActivity and differ only in the
            // "rankType" value ("ME" or "COLLECT") and the title passed.
            case R.id.tv_my_sofa:
                if (CommonUtils.isNotEmpty(prefs.getString("edu_user_code"))) {
                    Intent intent = new Intent(context, SofaListActivity.class);
                    intent.putExtra("rankType", "ME");
                    intent.putExtra("titleName", "我的文章");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_collect: {
                if (CommonUtils.isNotEmpty(prefs.getString("edu_user_code"))) {
                    Intent intent = new Intent(context, SofaListActivity.class);
                    intent.putExtra("rankType", "COLLECT");
                    intent.putExtra("titleName", "我的收藏");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("tag", 1);
                    startActivity(intent);
                }
                popupWindow.dismiss();
                break;
            }
            // The explanation page needs no sign-in; "html" is a relative path given to
            // ShowURLActivity.
            case R.id.tv_sofa_explain: {
                Intent intent = new Intent(context, ShowURLActivity.class);
                intent.putExtra("title", "参加说明");
                intent.putExtra("html", "/view/front/sofa/sofa_description_mobile.html");
                startActivity(intent);
                popupWindow.dismiss();
                break;
            }
        }
    }

    /**
     * Builds the popup from its own layout; width and height are given in dp (190 by 200) and
     * converted to pixels by CommonUtils.dip2px before the window is created.
     */
    private void initPopupWindow() {
        View inflate = layoutInflater.inflate(R.layout.sofa_add_popupwindow, null);
        tvWriteSofa = (TextView) inflate.findViewById(R.id.tv_write_sofa);
        tvSofaExplain = (TextView) inflate.findViewById(R.id.tv_sofa_explain);
        tvCollect = (TextView) inflate.findViewById(R.id.tv_collect);
        tvMySofa = (TextView) inflate.findViewById(R.id.tv_my_sofa);
        tvWriteSofa.setOnClickListener(this);
        tvSofaExplain.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvMySofa.setOnClickListener(this);
        int width = 190, height = 200;
        width = CommonUtils.dip2px(context, width);
        height = CommonUtils.dip2px(context, height);
        // The fourth argument makes the window focusable; together with outside touches and a
        // background drawable, this lets a tap outside close it.
        popupWindow = new PopupWindow(inflate, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sofa_add, null));
    }
    /**
     * Pages come straight from the fragments list: a returns the entry at a position and getCount
     * its size, so positions 0 to 2 line up with the TAB constants.
     */
    class SofaPagerAdapter extends ah {
        public SofaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Only onPageSelected does any work; scroll callbacks are left empty.
     */
    class SofaPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Each case gives one label the title drawable and white text, and gives the other two a
         * transparent background with black text; positions outside 0 to 2 change nothing.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tvSofaNew.setBackgroundResource(R.drawable.sofa_title_bg);
                    tvSofaNew.setTextColor(getResources().getColor(R.color.white, null));
                    tvSofaList.setBackgroundColor(getResources().getColor(R.color.touMing, null));
                    tvSofaList.setTextColor(getResources().getColor(R.color.black, null));
                    tvSofaSpecial.setBackgroundColor(getResources().getColor(R.color.touMing, null));
                    tvSofaSpecial.setTextColor(getResources().getColor(R.color.black, null));
                    break;
                case 1:
                    tvSofaNew.setBackgroundColor(getResources().getColor(R.color.touMing, null));
                    tvSofaNew.setTextColor(getResources().getColor(R.color.black, null));
                    tvSofaList.setBackgroundResource(R.drawable.sofa_title_bg);
                    tvSofaList.setTextColor(getResources().getColor(R.color.white));
                    tvSofaSpecial.setBackgroundColor(getResources().getColor(R.color.touMing, null));
                    tvSofaSpecial.setTextColor(getResources().getColor(R.color.black, null));
                    break;
                case 2:
                    tvSofaNew.setBackgroundColor(getResources().getColor(R.color.touMing, null));
                    tvSofaNew.setTextColor(getResources().getColor(R.color.black, null));
                    tvSofaList.setBackgroundColor(getResources().getColor(R.color.touMing, null));
                    tvSofaList.setTextColor(getResources().getColor(R.color.black, null));
                    tvSofaSpecial.setBackgroundResource(R.drawable.sofa_title_bg);
                    tvSofaSpecial.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
        }
    }
}
