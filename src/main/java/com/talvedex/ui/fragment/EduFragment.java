/*
 * Builds a row of scrollable column tabs with a pager of matching pages from a list of module
 * types. initData requests the type list through ModuleTypeRequest with a ModuleTypeCallback, both
 * given this fragment. initColumns makes one EduModelFragment per type, with the type bean as its
 * argument, plus a TextView tab, then sets up the scroll strip and the pager adapter. selectTab
 * scrolls the strip to center the chosen tab and marks only that tab as selected.
 * EduPageChangeListener, given this fragment, receives pager changes.
 */
package com.talvedex.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.EduPagerAdapter;
import com.talvedex.android.bean.EduModelTypeBean;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.ScreenUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;
import com.talvedex.android.views.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class EduFragment extends BaseFragment {

	/**
	 * Bundle key under which each page fragment gets its module type bean.
	 */
	public static final String MODEL_TYPE_FROM_EDU = "model_type_from_edu";

	/** 自定义HorizontalScrollView */
	@AnnotationView(id = R.id.column_horizontalScrollView)
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	/** 新闻分类内容 */
	@AnnotationView(id = R.id.mRadioGroup_content)
	LinearLayout mRadioGroup_content;
	@AnnotationView(id = R.id.rl_column)
	RelativeLayout rl_column;
	/** 左阴影部分 */
	@AnnotationView(id = R.id.shade_left)
	public ImageView shade_left;
	/** 右阴影部分 */
	@AnnotationView(id = R.id.shade_right)
	public ImageView shade_right;
	/** ViewPager */
	@AnnotationView(id = R.id.mViewPager)
	ViewPager containerVp;
	/** 更多栏目 */
	@AnnotationView(id = R.id.ll_more_columns)
	LinearLayout ll_more_columns;
	/** +按钮 */
	@AnnotationView(id = R.id.button_more_columns)
	private ImageView button_more_columns;
	// -------------------------------------------------
	/** 当前选中的栏目 */
	private int columnSelectIndex;
	/** ViewPager适配器 */
	private EduPagerAdapter mAdapter;

	/**
	 * Page i here pairs with the tab whose view id is i.
	 */
	private ArrayList<Fragment> fragList = new ArrayList<Fragment>();;
	/** 屏幕宽度 */
	private int mScreenWidth = 0;
	/** Item宽度 */
	private int mItemWidth = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Screen width is read first; e.g. 1080px gives a default item width of 1080 / 7 = 154,
		// which initColumns replaces.
		mScreenWidth = ScreenUtils.getScreenWidth(mActivity);
		mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
		View v = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_edu);
		return v;
	}

	@Override
	public void initViews() {
		hideHeadBar();
		containerVp.setOnPageChangeListener(new EduPageChangeListener(this));
	}

	@Override
	public void initData() {
		new ModuleTypeRequest(EduFragment.this).doGetJsonArray(mActivity,
				"http://cms.example/portal_cms//getModuleTypeListToInterface", null, new ModuleTypeCallback(
						EduFragment.this));
	}

	/**
	 * 当栏目项发生变化时候调用
	 * 
	 * @param columnSelectIndex
	 */
	final void selectTab(int columnSelectIndex) {
		// The scroll target is left + width/2 - screenWidth/2, e.g. left 900, screen 1080, width
		// 120 gives 420.
		this.columnSelectIndex = columnSelectIndex;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(columnSelectIndex);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			int i2 = l + k / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
		}
		// 设置选中的index 为true
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			mRadioGroup_content.getChildAt(j).setSelected(
					(j == columnSelectIndex));
		}
	}

	protected void initColumns(List<EduModelTypeBean> modelList) {
		int count = modelList.size();
		for (int i = 0; i < count; i++) {
			EduModelFragment eduModelFragment = new EduModelFragment();
			Bundle b = new Bundle();
			b.putSerializable(MODEL_TYPE_FROM_EDU, modelList.get(i));
			eduModelFragment.setArguments(b);
			fragList.add(eduModelFragment);

			LayoutParams params = null;
			// Fewer than 4 columns share the screen evenly, e.g. 3 on 1080px gives 360 each; 4 or
			// more use wrap content.
			mItemWidth = count < 4 ? mScreenWidth / count : LayoutParams.WRAP_CONTENT;// 栏目数<4则平分屏幕宽度
			params = new LayoutParams(mItemWidth, LayoutParams.WRAP_CONTENT,
					1);
			params.gravity = Gravity.CENTER;

			TextView localTextView = new TextView(mActivity);
			localTextView.setTextAppearance(mActivity,
					R.style.top_category_scroll_view_item_text);
			localTextView.setBackgroundResource(R.drawable.edu_hanlder);
			localTextView.setPadding(10, 5, 10, 5);
			localTextView.setGravity(Gravity.CENTER);
			// The tab's view id is its position i.
			localTextView.setId(i);
			localTextView.setSingleLine(true);
			localTextView.setText(modelList.get(i).getMODULETYPENAME());
			localTextView.setTextColor(mActivity.getResources()
					.getColorStateList(R.color.edu_colum_tx_selete));
			localTextView
					.setOnClickListener(new TabClickListener(this));

			// columnSelectIndex starts at 0, so the first tab is selected unless it has been
			// changed beforehand.
			if (columnSelectIndex == i) {
				localTextView.setSelected(true);
			}
			mRadioGroup_content.addView(localTextView, i, params);
		}
		// The strip gets the screen width, the tab row, both shades and the more-columns area,
		// once all tabs are added.
		mColumnHorizontalScrollView.init(mActivity, mScreenWidth,
				mRadioGroup_content, shade_left, shade_right,
				ll_more_columns, rl_column);
		// The pager is given the full fragment list after the loop, through the child fragment
		// manager.
		mAdapter = new EduPagerAdapter(EduFragment.this.getChildFragmentManager(),fragList);
		containerVp.setAdapter(mAdapter);
	}
}
