/*
 * Builds a scrolling row of channel tabs and a ViewPager of NewsFragment pages from the channels
 * that ChannelDao returns for one area id. initData reads the area id from the arguments, measures
 * the screen and posts SETCHANGEVIEW to the handler after 500 ms. setChangelView loads the channel
 * list, rebuilds the tabs and then rebuilds the pages, in that order because the last two both
 * read userChannelList. The tab at child index i, the channel at list index i and pager page i
 * stay aligned, and selectTab relies on this when it scrolls and highlights a tab. Returning from
 * ChannelActivity with result code 5 runs the same rebuild.
 */
package com.talvedex.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.talvedex.android.R;
import com.talvedex.android.adapter.FragmentPageAdapter;
import com.talvedex.android.bean.NewsChannelBean;
import com.talvedex.android.dao.ChannelDao;
import com.talvedex.android.ui.activity.ChannelActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewsContainerFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Index of the highlighted tab; initTabColumn marks the tab at this index as selected on every
	 * rebuild, so the choice survives a rebuild.
	 */
	private int columnSelectIndex = 0;
	/**
	 * Pages handed to the FragmentPageAdapter; initFragment clears and refills this list on every
	 * rebuild.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private int areaId;
	private List<NewsChannelBean> userChannelList;
	private int mScreenWidth = 0;
	private int mItemWidth = 0;
	/**
	 * Request code for ChannelActivity, matched again in onActivityResult.
	 */
	public static final int CHANNEL_MANAGE_REQUEST_CODE = 1;
	/**
	 * Bundle key under which each NewsFragment receives its channel bean; NewsFragment.onCreate
	 * reads it back with the same key.
	 */
	public static final String CHANNEL_BEAN_FROM_NEWS_CONTAINER = "CHANNEL_BEAN_FROM_NEWS_CONTAINER";
	private ChannelDao mChannelDao;
	
	/**
	 * Reloads the channels for areaId. When the DAO gives null or an empty list, SETCHANGEVIEW is
	 * posted again after 1000 ms so that loading is tried once more.
	 */
	private void initColumnData() {
		userChannelList = mChannelDao.getChannels(areaId);
		if(userChannelList==null||userChannelList.isEmpty()) {
			handler.sendEmptyMessageDelayed(SETCHANGEVIEW, 1000) ;
		}
	}

	// 当前的栏目viewPageFragment
	private void initFragment() {
		// Clearing first keeps a rebuild from appending a second set of pages after the old ones.
		fragments.clear();// 清空
		int count = userChannelList.size();
		for (int i = 0; i < count; i++) {
			Bundle data = new Bundle();
			// Page i gets channel i, which matches tab i built by initTabColumn.
			data.putSerializable(CHANNEL_BEAN_FROM_NEWS_CONTAINER,
					userChannelList.get(i));
			NewsFragment newfragment = new NewsFragment();
			newfragment.setArguments(data);
			fragments.add(newfragment);
		}
		// Uses the child fragment manager because the pages live inside this fragment, not
		// directly in the activity.
		FragmentPageAdapter mAdapetr = new FragmentPageAdapter(
				getChildFragmentManager(), fragments);

		mViewPager.setAdapter(mAdapetr);
		mViewPager.setOnPageChangeListener(pageListener);

	}

	public static final int SETCHANGEVIEW = 0X4d;

	// 选中栏目标签
	final void selectTab(int tab_postion) {
		// Records the new index, scrolls the strip so the chosen tab's centre lands at the
		// screen's centre, then sets selected on that tab only. The scroll target is left +
		// width/2 - screenWidth/2; for a tab at left 600 with width 120 on a 720-px screen, that
		// is 600 + 60 - 360 = 300.
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int k = checkView.getMeasuredWidth();
			int l = checkView.getLeft();
			int i2 = l + k / 2 - mScreenWidth / 2;
			mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
		}
		// 判断是否选中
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
	 * Full rebuild. The order matters because initTabColumn and initFragment both read the list
	 * that initColumnData loads.
	 */
	final void setChangelView() {
		initColumnData();
		initTabColumn();
		initFragment();
	}

	// 初始化栏目组件
	private void initTabColumn() {
		// Removing the old tabs first lets a rebuild after channel management start from an empty
		// strip.
		mRadioGroup_content.removeAllViews();
		int count = userChannelList.size();
		mColumnHorizontalScrollView.setup(mActivity, mScreenWidth,
				mRadioGroup_content, shade_left, shade_right, ll_more_columns,
				rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins, and the padding below, are raw pixel values, not dp.
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView columnTextView = new TextView(mActivity);
			columnTextView.setTextAppearance(mActivity,
					R.style.top_category_scroll_view_item_text);
			columnTextView
					.setBackgroundResource(R.drawable.radio_buttong_bg_top);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(15, 5, 15, 5);
			// The id equals the tab's position, so a tab's id is also its channel index and page
			// index.
			columnTextView.setId(i);
			String title = userChannelList.get(i).getSECTIONNAME();
			columnTextView.setText(title);
			columnTextView.setTextColor(mActivity.getResources()
					.getColorStateList(R.color.top_category_scroll_text_color));
			// Only the tab at columnSelectIndex starts selected; the others keep the default
			// unselected state.
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new TabClickListener(this));
			// Inserting at index i keeps the child index equal to the channel index, which
			// selectTab depends on.
			mRadioGroup_content.addView(columnTextView, i, params);
		}
	}

	@Override
	public void initData() {

		Bundle bundle = getArguments();
		mChannelDao = ChannelDao.getInstance(mActivity);
		// With no arguments, or no value under the key, the area id falls back to 0.
		if(bundle!=null) {
			areaId = bundle.getInt("extra_data_area_id", 0);
		} else {
			areaId = 0;
		}
		mScreenWidth = CommonUtils.getScreenWidth(mActivity);
		// Integer division: a 720-px screen gives items 102 px wide.
		mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
		// 初始化栏目视图
		handler.sendEmptyMessageDelayed(SETCHANGEVIEW, 500);

	}

	// handler处理逻辑
	@SuppressLint("HandlerLeak")
	Handler handler = new ContainerHandler(this);

	@Override
	public void initViews() {
		hideHeadBar();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case CHANNEL_MANAGE_REQUEST_CODE:
			// Only result code 5 triggers a rebuild. Any other result from ChannelActivity leaves
			// the current tabs and pages as they are.
			if (resultCode == 5) {
				setChangelView();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_more_columns:
			// Passes the current area id under the same key that initData reads, and uses
			// CHANNEL_MANAGE_REQUEST_CODE so the result returns to the matching case in
			// onActivityResult.
			Intent intent = new Intent(mActivity, ChannelActivity.class);
			intent.putExtra("extra_data_area_id", areaId);
			startActivityForResult(intent, CHANNEL_MANAGE_REQUEST_CODE);
			mActivity.overridePendingTransition(R.anim.slide_from_right_in,
					R.anim.drop_out);
			break;
		case R.id.nd_notify:
			// Passes 4 to the base class callback and hides the notification bar; nothing here
			// shows it again.
			mCallBack.deliver(4);
			notifyLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@AnnotationView(id = R.id.column_horizontalScrollView)
	// 水平逐行显示容器
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;

	// 水平逐行显示容器
	@AnnotationView(id = R.id.mRadioGroup_content, click = "onClick")
	LinearLayout mRadioGroup_content;

	@AnnotationView(id = R.id.rl_column, click = "onClick")
	RelativeLayout rl_column;
	@AnnotationView(id = 2131296893, click = "onClick")// 最左
	public ImageView shade_left;
	@AnnotationView(id = 2131296894, click = "onClick")// 最右
	public ImageView shade_right;

	@AnnotationView(id = R.id.button_more_columns, click = "onClick")
	private ImageView button_more_columns;

	@AnnotationView(id = R.id.vp)
	ViewPager mViewPager;
	@AnnotationView(id = R.id.ll_more_columns, click = "onClick")
	LinearLayout ll_more_columns;

	@AnnotationView(id = R.id.nd_notify, click = "onClick")
	private RelativeLayout notifyLayout;

	/**
	 * Set on the pager by initFragment on every rebuild.
	 */
	public ViewPager.OnPageChangeListener pageListener = new ColumnPageChangeListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view returned is the one super builds; setBaseContent then supplies this fragment's
		// layout.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		setBaseContent(R.layout.fragment_activity_neww);

		return view;
	}

}
