/*
 * Hosts three child pages, newest, list and special, in a ViewPager under a row of three tab
 * TextViews, plus a drop-down PopupWindow with write, my articles, favorites and explanation
 * entries. initViews builds the popup and gives the tabs their initial look; initData fills the
 * fragment list, attaches the adapter and switches to the list page. A tab tap only sets the pager
 * item, and the pager's onPageSelected restyles the tabs, so the highlight follows both taps and
 * swipes. Actions that need an account check the stored "edu_user_code" and, when it is empty,
 * open LoginActivity with the extra "tag" set to 1. One onClick serves both the fragment layout's
 * views and the popup's views.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.SofaActivity;
import com.talvedex.android.ui.activity.SofaListActivity;
import com.talvedex.android.ui.activity.SofaPrizeListActivity;
import com.talvedex.android.ui.activity.SofaWriteActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 沙发座功能
 */
public class SofaFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Page indexes; they must match the order in which initData adds the child fragments and the
     * values passed to setCurrentItem.
     */
    public static final int NEW = 0;
    public static final int LIST = 1;
    public static final int SPECIAL = 2;
    @AnnotationView(click = "onClick", id = R.id.btn_sofa_head_left)
    private Button leftBtn;
    @AnnotationView(click = "onClick", id = R.id.btn_sofa_head_right)
    private Button rightBtn;

    @AnnotationView(click = "onClick", id = R.id.tv_sofa_new)
    private TextView sofa_new;
    @AnnotationView(click = "onClick", id = R.id.tv_sofa_list)
    private TextView sofa_list;
    @AnnotationView(click = "onClick", id = R.id.tv_sofa_special)
    private TextView sofa_special;
    @AnnotationView(id = R.id.nsvg_sofa_main)
    private ViewPager mViewPager;
    @AnnotationView(click = "onClick", id = R.id.sofa_rl_write)
    RelativeLayout rl_write;
    @AnnotationView(click = "onClick", id = R.id.sofa_tv_look_good)
    TextView look_good;

    /**
     * Views inside the popup layout, looked up by hand in initPopuptWindow since they are not part
     * of the fragment layout.
     */
    private TextView write;
    private TextView explain;
    private TextView collect;
    private TextView my_sofa;


    private SofaPagerAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Read by index in SofaPagerAdapter, so the list order defines which page sits at NEW, LIST
     * and SPECIAL.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setBaseContent(R.layout.fragment_sofa_main);
        return view;
    }

    @Override
    public void initData()
    {
        // Added in NEW, LIST, SPECIAL order: indexes 0, 1 and 2.
        fragments.add(new SofaNewFragment());
        fragments.add(new SofaListFragment());
        fragments.add(new SofaSpecialFragment());
        mAdapter = new SofaPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // swiping never destroys a child fragment's view.
        mViewPager.setOffscreenPageLimit(2);
        // After this, the list tab's click runs onClick, calling setCurrentItem(1); the pager
        // moves from 0 to 1, onPageSelected(1) fires and the list tab is highlighted.
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        // 默认进入为当前页签
        sofa_list.performClick();
    }

    @Override
    public void initViews()
    {
        hideHeadBar();
        initPopuptWindow();
        // The newest tab is styled as selected here; the switch to the list page in initData then
        // restyles all three tabs through onPageSelected.
        sofa_new.setBackgroundResource(R.drawable.sofa_title_bg);
        sofa_new.setText("最新");
        sofa_new.setTextColor(getResources().getColor(R.color.white));
        sofa_list.setBackgroundColor(getResources().getColor(R.color.touming));
        sofa_list.setText("榜单");
        sofa_special.setBackgroundColor(getResources().getColor(R.color.touming));
        sofa_special.setText("专题");
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_sofa_head_left:
                // Passes 1 to the host's callback.
                mCallBack.deliver(1);
                break;
            case R.id.btn_sofa_head_right:
                // The head right button toggles the popup: a second tap while it is showing
                // dismisses it.
                if (mPopupWindow.isShowing())
                {
                    mPopupWindow.dismiss();
                }
                else
                {
                    // The x offset is in raw pixels, while the y offset below is converted from 10
                    // dp.
                    int xOffset = 800;// 适当的调整PopupWindow的显示位置
                    int yOffset = CommonUtils.dpToPx(mActivity, 10.0F);
                    // Negating the offset lifts the popup 10 dp above the button's bottom edge, so
                    // it overlaps the anchor slightly.
                    mPopupWindow.showAsDropDown(rightBtn, xOffset, -yOffset);
                }
                break;
            case R.id.tv_sofa_new:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_sofa_list:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_sofa_special:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.sofa_tv_look_good:
                // These two views belong to the fragment layout; dismissing here does nothing when
                // the popup is not showing.
                startActivity(new Intent(mActivity, SofaPrizeListActivity.class));
                mPopupWindow.dismiss();
                break;
            case R.id.sofa_rl_write:
                if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code")))
                {

                    Intent shaweiWrite = new Intent(mActivity, SofaWriteActivity.class);
                    // SofaWriteActivity reads this flag as false for a new article.
                    shaweiWrite.putExtra("WriteFlag", false); // 非草稿箱列表点击而来
                    startActivity(shaweiWrite);
                }
                else
                {
                    Intent intentsss = new Intent(mActivity, LoginActivity.class);
                    // The login screen receives "tag" 1 in every sign-in redirect from this
                    // fragment.
                    intentsss.putExtra("tag", 1);
                    startNewAty(intentsss);
                }
                mPopupWindow.dismiss();
                break;
            // The popup's write entry repeats the sign-in check and the launch used for the
            // layout's write area.
            case R.id.tv_write_sofa:
                if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code")))
                {

                    Intent shaweiWrite = new Intent(mActivity, SofaWriteActivity.class);
                    shaweiWrite.putExtra("WriteFlag", false); // 非草稿箱列表点击而来
                    startActivity(shaweiWrite);
                }
                else
                {
                    Intent intentsss = new Intent(mActivity, LoginActivity.class);
                    intentsss.putExtra("tag", 1);
                    startNewAty(intentsss);
                }
                mPopupWindow.dismiss();
                break;
            case R.id.tv_my_sofa:

                if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code")))
                {
                    Intent intents = new Intent(mActivity, SofaListActivity.class);
                    // SofaListActivity gets "ME" for the user's own articles or "COLLECT" for
                    // favorites, together with the title text to show.
                    intents.putExtra("rankType", "ME");
                    intents.putExtra("titleName", "我的文章");
                    startActivity(intents);
                }
                else
                {
                    Intent intentsss = new Intent(mActivity, LoginActivity.class);
                    intentsss.putExtra("tag", 1);
                    startNewAty(intentsss);
                }
                mPopupWindow.dismiss();
                break;
            case R.id.tv_collect:
                if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code")))
                {
                    Intent intents = new Intent(mActivity, SofaListActivity.class);
                    intents.putExtra("rankType", "COLLECT");
                    intents.putExtra("titleName", "我的收藏");
                    startActivity(intents);
                }
                else
                {
                    Intent intentsss = new Intent(mActivity, LoginActivity.class);
                    intentsss.putExtra("tag", 1);
                    startNewAty(intentsss);
                }
                mPopupWindow.dismiss();
                break;
            // The explanation page needs no sign-in; SofaActivity receives a title and a page
            // address.
            case R.id.tv_sofa_explain:
                Intent intent = new Intent(mActivity, SofaActivity.class);
                intent.putExtra("title", "参加说明");
                intent.putExtra("URL", "http://www.appserver.example//view/front/sofa/sofa_description_mobile.html");
                startActivity(intent);
                mPopupWindow.dismiss();
                break;

        }
    }

    /**
     * 初始化PopuptWindow
     */
    private void initPopuptWindow()
    {
        // Inflated with no parent, so the popup layout's root size attributes are ignored; the
        // size is set explicitly below.
        View popupWindow_view = mInflater.inflate(R.layout.sofa_add_popupwindow, null);
        write = (TextView) popupWindow_view.findViewById(R.id.tv_write_sofa);
        explain = (TextView) popupWindow_view.findViewById(R.id.tv_sofa_explain);
        collect = (TextView) popupWindow_view.findViewById(R.id.tv_collect);
        my_sofa = (TextView) popupWindow_view.findViewById(R.id.tv_my_sofa);

        write.setOnClickListener(this);
        explain.setOnClickListener(this);
        collect.setOnClickListener(this);
        my_sofa.setOnClickListener(this);

        // 创建PopupWindow实例,190,200分别是宽度和高度
        int dpWidth = CommonUtils.dpToPx(mActivity, 190.0F);
        int dpHeight = CommonUtils.dpToPx(mActivity, 200.0F);
        // Focusable is true, so the popup takes input focus while it is shown.
        mPopupWindow = new PopupWindow(popupWindow_view, dpWidth, dpHeight, true);
        // On older platform versions, outside touches and the back key dismiss a popup only when
        // it has a background drawable, which is set below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.update();
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sofa_add));
    }

    /**
     * Returns the stored instances from fragments; FragmentPagerAdapter calls getItem only for a
     * position that has no fragment in the child manager yet.
     */
    private class SofaPagerAdapter extends FragmentPagerAdapter
    {
        public SofaPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }
    }

    /**
     * Only page selection is handled, so tab styling changes once a swipe settles, not during the
     * drag.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Each case gives the chosen tab the drawable background and white text, and the other
            // two a transparent background and black text.
            switch (position)
            {
                case NEW:
                    sofa_new.setBackgroundResource(R.drawable.sofa_title_bg);
                    sofa_new.setTextColor(getResources().getColor(R.color.white));
                    sofa_list.setBackgroundColor(getResources().getColor(R.color.touming));
                    sofa_list.setTextColor(getResources().getColor(R.color.black));
                    sofa_special.setBackgroundColor(getResources().getColor(R.color.touming));
                    sofa_special.setTextColor(getResources().getColor(R.color.black));
                    break;
                case LIST:
                    sofa_new.setBackgroundColor(getResources().getColor(R.color.touming));
                    sofa_new.setTextColor(getResources().getColor(R.color.black));
                    sofa_list.setBackgroundResource(R.drawable.sofa_title_bg);
                    sofa_list.setTextColor(getResources().getColor(R.color.white));
                    sofa_special.setBackgroundColor(getResources().getColor(R.color.touming));
                    sofa_special.setTextColor(getResources().getColor(R.color.black));
                    break;
                case SPECIAL:
                    sofa_new.setBackgroundColor(getResources().getColor(R.color.touming));
                    sofa_new.setTextColor(getResources().getColor(R.color.black));
                    sofa_list.setBackgroundColor(getResources().getColor(R.color.touming));
                    sofa_list.setTextColor(getResources().getColor(R.color.black));
                    sofa_special.setBackgroundResource(R.drawable.sofa_title_bg);
                    sofa_special.setTextColor(getResources().getColor(R.color.white));
                    break;

            }
        }

    }
}
