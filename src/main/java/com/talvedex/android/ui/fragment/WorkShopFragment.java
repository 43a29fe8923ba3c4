/*
 * Hosts the work-shop screen: a two-page ViewPager with a latest page and a ranking page, two
 * header tabs, and a popup menu opened from the right header button. Tapping a tab calls
 * setCurrentItem, and PageChangeListener restyles both tabs to match whichever page ends up
 * selected. The write entry, the collection entry and the my-articles entry share one login check:
 * a non-empty stored "edu_user_code" opens the target screen, and anything else opens
 * LoginActivity with tag 1. The popup is built once in initViews, and onClick needs it there for
 * toggling and dismissal. initData fills the page list before the adapter reads it.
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
import com.talvedex.android.ui.activity.WorkShopListActivity;
import com.talvedex.android.ui.activity.WorkShopWriteActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkShopFragment extends BaseFragment implements View.OnClickListener {
	@AnnotationView(id=R.id.nsvg_work_shop_main)
    private ViewPager mViewPager;
	@AnnotationView(id=R.id.btn_work_shop_head_left,click="onClick")
	private Button leftBtn;
	@AnnotationView(id=R.id.btn_work_shop_head_right,click="onClick")
	private Button rightBtn;
	@AnnotationView(id=R.id.tv_work_shop_new,click="onClick")
	private TextView work_shop_new;
	@AnnotationView(id=R.id.tv_work_shop_list,click="onClick")
	private TextView work_shop_list;
	@AnnotationView(id=R.id.work_shop_tv_look_good,click="onClick")
	TextView look_good;
	@AnnotationView(id=R.id.work_shop_rl_write,click="onClick")
	RelativeLayout rl_write;
    
    
	/**
	 * Page indexes for onPageSelected; they only match because initData adds the latest page first
	 * and the ranking page second.
	 */
	public static final int NEW = 0; // 最新
	public static final int LIST = 1;// 榜单
	
   	/**
   	 * Pages in pager order; FragmentsPagerAdapter reads this list directly, so index 0 must stay
   	 * the NEW page and index 1 the LIST page.
   	 */
   	public List<Fragment> fragments = new ArrayList<Fragment>();
   	private FragmentsPagerAdapter mAdapter;
   
   	/**
   	 * Built once by initPopuptWindow; onClick shows it, hides it or dismisses it after a popup
   	 * entry is handled.
   	 */
   	private PopupWindow mPopupWindow;
  	private TextView collect, write, explain, my_work_shop;
   
   
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The annotated view ids above all refer to this layout, so the views are used only after
		// this call.
		setBaseContent(R.layout.fragment_work_shop_main);
		return view;
	}

	@Override
	public void initData() {
		fragments.add(new WorkShopNewFragment());
		fragments.add(new WorkShopListFragment());
        // The child fragment manager nests the two pages inside this fragment rather than the host
        // activity.
        mAdapter = new FragmentsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either page or
        // repeat its loads.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new PageChangeListener());

	}

	@Override
	public void initViews() {
		hideHeadBar();
		initPopuptWindow();
		
		// onPageSelected does not fire for the starting page, so the tabs are styled here to match
		// page 0.
		work_shop_new.setBackgroundResource(R.drawable.sofa_title_bg);
	    work_shop_new.setText("最新");
	    work_shop_new.setTextColor(getResources().getColor(R.color.white));
	    
	    work_shop_list.setBackgroundColor(getResources().getColor(R.color.touming));
	    work_shop_list.setText("榜单");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_work_shop_head_left:
			// Reports the value 1 through the callback inherited from the base fragment.
			mCallBack.deliver(1);
			break;
		
        case R.id.btn_work_shop_head_right:
			// The right button toggles the menu: a second tap closes it instead of reopening it.
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
			} else {
				// The 10 dp are converted to pixels and passed negated as the y offset, so the
				// popup is lifted up over the button. At a density of 2.0 this is 20 px, giving a
				// y offset of -20. The x offset of 800 is raw pixels.
				int offsetX = CommonUtils.dpToPx(mActivity, 10.0F);// 弹出窗口向上的偏移量
				mPopupWindow.showAsDropDown(rightBtn, 800, -offsetX);
			}
			break;
		case R.id.tv_work_shop_new:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tv_work_shop_list:
			mViewPager.setCurrentItem(1);
			break;
		
		case R.id.work_shop_tv_look_good:
			Intent intent=new Intent(mActivity,SofaActivity.class);
			intent.putExtra("title", "作品店说明");
			intent.putExtra("URL", "http://works.example/essay//upload/html/stu_store_description.html");
			startActivity(intent);
			break;
		case R.id.work_shop_rl_write:
			// An empty or missing user code counts as logged out and sends the user to login with
			// tag 1 instead.
			if(!TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))){
			Intent write=new Intent(mActivity,WorkShopWriteActivity.class);
			// WriteFlag false is passed to the write screen.
			write.putExtra("WriteFlag", false);
			startActivity(write);
			}else{
				Intent login=new Intent(mActivity,LoginActivity.class);
				login.putExtra("tag",1);
				startNewAty(login);
				
			}
			// The popup is dismissed in both branches, so it never stays open behind the started
			// screen.
			mPopupWindow.dismiss();
			break;
			
		// Popup entry: lists collected articles by passing rankType "COLLECT" with its screen
		// title, behind the same login check.
		case R.id.tv_collect:
			if(!TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))){
				Intent collect=new Intent(mActivity,WorkShopListActivity.class);
				collect.putExtra("rankType", "COLLECT");
				collect.putExtra("titleName", "我的收藏");
				startActivity(collect);
				}else{
					Intent login=new Intent(mActivity,LoginActivity.class);
					login.putExtra("tag",1);
					startNewAty(login);
				}
			mPopupWindow.dismiss();
			break;
		// Popup entry: lists the user's own articles with rankType "ME", behind the same login
		// check.
		case R.id.tv_my_work_shop:
			if(!TextUtils.isEmpty(mSpUtils.getString("edu_user_code"))){
				Intent my_work=new Intent(mActivity,WorkShopListActivity.class);
				my_work.putExtra("rankType", "ME");
				my_work.putExtra("titleName","我的文章" );
				startActivity(my_work);
				}else{
					Intent login=new Intent(mActivity,LoginActivity.class);
					login.putExtra("tag",1);
					startNewAty(login);
				}
			mPopupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the collection and my-articles entries get this fragment as click listener. The size is
	 * 190 by 100 dp converted to pixels. The constructor's true makes the popup focusable. The
	 * background drawable lets touches outside dismiss it on older platform releases.
	 */
	private void initPopuptWindow() {
		View view = mInflater.inflate(R.layout.work_shop_add_popupwindow, null);
		collect = (TextView) view.findViewById(R.id.tv_collect);
		my_work_shop = (TextView) view.findViewById(R.id.tv_my_work_shop);
		collect.setOnClickListener(this);
		my_work_shop.setOnClickListener(this);
		
		
		
		int width = CommonUtils.dpToPx(mActivity, 190.0F);
		int height = CommonUtils.dpToPx(mActivity, 100.0F);
		mPopupWindow = new PopupWindow(view, width, height, true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.update();
		mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sofa_add));
	}
	  /**
	   * Serves the fragments list in order; the page count follows the list size.
	   */
	  private class FragmentsPagerAdapter extends FragmentPagerAdapter {
	    	
	        public FragmentsPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }
	        
	        @Override
	        public Fragment getItem(int position) {
	            return fragments.get(position);
	        }
	        
	        @Override
	        public int getCount() {
	            return fragments.size();
	        }

	    }

	    
	    class PageChangeListener implements ViewPager.OnPageChangeListener {

	        @Override
	        public void onPageScrollStateChanged(int arg0) {

	        }

	        @Override
	        public void onPageScrolled(int arg0, float arg1, int arg2) {

	        }

	        @Override
	        public void onPageSelected(int position) {
	            switch (position) {
	            case NEW:
	                work_shop_new.setBackgroundResource(R.drawable.sofa_title_bg);
	                work_shop_new.setTextColor(getResources().getColor(R.color.white));
	                
	                work_shop_list.setBackgroundColor(getResources().getColor(R.color.touming));	              
	                work_shop_list.setTextColor(getResources().getColor(R.color.black));
	                break;
	            case LIST:
	            	work_shop_new.setBackgroundColor(getResources().getColor(R.color.touming));
	            	work_shop_new.setTextColor(getResources().getColor(R.color.black));

	                work_shop_list.setBackgroundResource(R.drawable.sofa_title_bg);	               
	                work_shop_list.setTextColor(getResources().getColor(R.color.white));
	                break;

	            default:
	                break;
	            }
	        }
	       
	    }

}
