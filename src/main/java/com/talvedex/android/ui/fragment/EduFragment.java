/*
 * Hosts the education section: a horizontally scrolling row of tabs above a ViewPager, with one
 * tab and one child page per module type. initData requests the type list through
 * EduColumnsCallback, using EduModelTypeListToken. initColumns turns such a list into
 * EduModelFragment pages, each carrying its EduModelTypeBean in its arguments, and into matching
 * TextView tabs, then sets the pager adapter. selectTab keeps columnSelectIndex, the row's scroll
 * position and the tabs' selected state in step. Page changes go to EduPageChangeListener and tab
 * clicks to EduTabClickListener.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.adapter.FragmentPageAdapter;
import com.talvedex.android.bean.EduModelTypeBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.views.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class EduFragment extends BaseFragment {

    /**
     * Bundle key under which initColumns stores each page's EduModelTypeBean; EduModelFragment
     * reads it back with the same key.
     */
    public static final String MODEL_TYPE_FROM_EDU = "model_type_from_edu";


    /**
     * 各栏目对应的页面列表
     */
    private ArrayList<Fragment> fragList = new ArrayList<>();
    /**
     * 当前选中的栏目
     */
    private int columnSelectIndex;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth = 0;
    /**
     * Item宽度
     */
    private int mItemWidth = 0;
    /**
     * 栏目页面适配器
     */
    private FragmentPageAdapter mAdapter;
    @AnnotationView(id = R.id.rl_edu_column)
    private RelativeLayout rl_column;
    /**
     * 自定义HorizontalScrollView
     */
    @AnnotationView(id = R.id.chs_edu_container)
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    @AnnotationView(id = R.id.ll_edu_group)
    LinearLayout mRadioGroup_content;
    @AnnotationView(id = R.id.ll_edu_more_columns)
    private LinearLayout llMoreColumns;
    @AnnotationView(id = R.id.button_more_columns)
    private ImageView button_more_columns;
    @AnnotationView(id = R.id.vp_edu_container)
    ViewPager vpContainer;
    @AnnotationView(id = R.id.iv_edu_shade_left)
    public ImageView ivShadeLeft;
    @AnnotationView(id = R.id.iv_edu_shade_right)
    public ImageView ivShadeRight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The screen width is read first because selectTab centres tabs against it and initColumns
        // may split it among the tabs.
        mScreenWidth = CommonUtils.getScreenWidth(mActivity);
        mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setBaseContent(R.layout.fragment_edu);
        return rootView;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        setupHeadColor(R.color.head_bar_green, R.color.head_bar_write);
        setupHeadbar(R.drawable.btn_head_left, "人民乐教", R.drawable.right_people);
        vpContainer.setOnPageChangeListener(new EduPageChangeListener(this));
    }

    @Override
    public void initData() {
        String url2 = "http://edu.example/rmlj_cms//getModuleTypeListToInterface";
        new EduColumnsCallback(this).doGetJsonArray(mActivity, url2, null, new EduModelTypeListToken(this));
    }

    /**
     * Marks tab tab_postion as the current column, scrolls the row so that tab sits mid-screen,
     * and selects only that tab. tab_postion must be a valid child index, or getChildAt returns
     * null and reading its width fails.
     */
    final void selectTab(int tab_postion) {
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            // Width and left edge only hold real values after layout; before that both are 0,
            // which gives a target of minus half the screen.
            int k = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // Scroll target is the tab's left edge plus half the tab minus half the screen, e.g.
            // 600 + 60 - 540 = 120 for a 120 px tab at x 600 on a 1080 px screen.
            int i2 = l + k / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 初始化栏目：为每个分类创建页面和标题，并交给ViewPager显示
     *
     * @param models 栏目分类列表
     */
    protected void initColumns(List<EduModelTypeBean> models) {
        // Each call appends to fragList and to the tab row. Page i and tab i come from the same
        // list entry, so a tab's id also equals its pager position. An empty list adds nothing.
        int count = models.size();
        for (int i = 0; i < count; i++) {
            EduModelFragment modelFragment = new EduModelFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(MODEL_TYPE_FROM_EDU, models.get(i));
            modelFragment.setArguments(bundle);
            fragList.add(modelFragment);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            //当频道少于4个时，平分屏幕；否则按内容宽度显示，可以看到后续频道。
            if (count < 4) {
                // With fewer than four types, each tab gets an equal share, e.g. 3 types on a 1080
                // px screen give 360 px each. This replaces the one-seventh width. The loop never
                // runs for an empty list, so count is never zero here.
                mItemWidth = mScreenWidth / count;
            } else {
                // With four or more types, tabs size to their text, so the row can be wider than
                // the screen and scroll.
                mItemWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            params.width = mItemWidth;
            params.gravity = Gravity.CENTER;
            final TextView columnTextView = new TextView(mActivity);
            columnTextView.setTextAppearance(mActivity, R.style.top_category_scroll_view_item_text);
            columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
            columnTextView.setPadding(10, 5, 10, 5);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setId(i);
            columnTextView.setSingleLine(true);
            columnTextView.setText(models.get(i).getMODULETYPENAME());
            columnTextView.setTextColor(mActivity.getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            columnTextView.setOnClickListener(new EduTabClickListener(this));
            // Pre-selects the tab for the current column, which is index 0 unless selectTab has
            // already run.
            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);
            }
            mRadioGroup_content.addView(columnTextView, i, params);

        }
        // The scroll view receives the screen width, the finished tab row, both edge shade images
        // and the more-columns views.
        mColumnHorizontalScrollView.setParam(mActivity, mScreenWidth, mRadioGroup_content, ivShadeLeft, ivShadeRight,
                llMoreColumns, rl_column);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        mAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragList);
        vpContainer.setAdapter(mAdapter);

    }
}
