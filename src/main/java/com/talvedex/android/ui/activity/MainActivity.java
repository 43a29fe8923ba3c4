/*
 * Hosts the app's main screen inside a sliding-menu activity, with a left menu fragment, a
 * secondary right menu fragment and a main content area. onCreate builds both menus and reads an
 * integer from the launching intent. It passes that integer to deliver, which maps codes to menu
 * actions or to one of the changeToMain methods. Each changeToMain method records a menu position
 * in the static LeftFragment.SELECT_GROUP_POSITION, may toggle the menu depending on the stored
 * "LeftOpen" preference, and replaces the fragment in fl_main_container. onResume and onPause
 * report the page to three analytics agents.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.analytics.tracking.PageStatistics;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.belratix.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.preferences.ActionDispatcher;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.fragment.BookReadListenFragment;
import com.talvedex.android.ui.fragment.BookShopFragment;
import com.talvedex.android.ui.fragment.CompositionFragment;
import com.talvedex.android.ui.fragment.ContactUsFragment;
import com.talvedex.android.ui.fragment.EduFragment;
import com.talvedex.android.ui.fragment.EventsFragment;
import com.talvedex.android.ui.fragment.ExpandFragment;
import com.talvedex.android.ui.fragment.LeftFragment;
import com.talvedex.android.ui.fragment.LookPicFragment;
import com.talvedex.android.ui.fragment.LoveFragment;
import com.talvedex.android.ui.fragment.PerdayQuestionFragment;
import com.talvedex.android.ui.fragment.PushNewsFragment;
import com.talvedex.android.ui.fragment.RightFragment;
import com.talvedex.android.ui.fragment.SofaFragment;
import com.talvedex.android.ui.fragment.TempPushNewsFragment;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.android.ui.fragment.WorkShopFragment;
import com.talvedex.android.ui.fragment.WorkShopLaucherFragment;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

/**
 * 主activity
 */

public class MainActivity extends SlidingFragmentActivity implements
		View.OnClickListener, ActionDispatcher {
	/**
	 * Intent extra key read in initViews; its int value is handed to deliver as the startup code,
	 * so a launcher passing 13 opens the word card screen.
	 */
	public static final String LAUNCHER_WHICH_FRAGMENT = "LAUNCHER_WHICH_FRAGMENT";
	/**
	 * 两次按返回键标识
	 */
	boolean isExit = false;// 结束
	/**
	 * Target of the delayed message posted by onBackPressed; the flag below is set just before
	 * that message is posted.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MainExitHandler(this);
	/**
	 * 加入机构状态
	 */
	private String joinOrgState;
	/**
	 * 协议书状态
	 */
	private String protocolState;
	/**
	 * Preference store created in onCreate; every changeToMain method reads "LeftOpen" from it, so
	 * it must exist before deliver runs.
	 */
	private PrefsUtils mSpUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the activity with the application object, which keeps the activities that
		// exitApp works on.
		DemoApplication.getInstance().addActivity(this);
		mSpUtils = PrefsUtils.getInstance(this);
		((DemoApplication) MainActivity.this.getApplication()).initLocation();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		SlidingMenu slidingMenu = getSlidingMenu();
		// The menu slides to leave one sixth of the screen width showing, e.g. 1080 px wide gives
		// a 180 px offset.
		slidingMenu.setBehindOffset(metrics.widthPixels / 6);
		slidingMenu.setMode(2);
		slidingMenu.setTouchModeAbove(2);
		// 设置左自定义菜单布局
		setBehindContentView(R.layout.left);
		// The behind view has to be set first, because this transaction targets fl_left_container,
		// which comes from the left layout.
		Fragment mLeftFragment = new LeftFragment();
		commit(R.id.fl_left_container, mLeftFragment);

		// Set before initViews because deliver may replace a fragment into fl_main_container right
		// away.
		setContentView(R.layout.activity_main);

		initViews();
		// 设置右自定义菜单布局
		slidingMenu.setSecondaryMenu(R.layout.right);
		// Fills the secondary menu that is attached on the line above, using the same replace
		// helper.
		Fragment mRightFragment = new RightFragment();
		commit(R.id.fl_right_container, mRightFragment);

	}

	// 初始化
	private void initViews() {
		// 设置到达的默认页面
		int defaultIndex = getIntent().getIntExtra(LAUNCHER_WHICH_FRAGMENT, 0);
		// With no extra the default 0 reaches the default case of deliver, so no content fragment
		// is added at startup.
		deliver(defaultIndex);

	}

	public void commit(int container, Fragment fragment) {
		// Replace removes whatever fragment currently sits in the container before adding the new
		// one.
		getSupportFragmentManager().beginTransaction().replace(container, fragment).commit();

	}

	@Override
	public void onBackPressed() {
		// Uses a two-press exit pattern: the first press only shows the hint and sets the flag,
		// and a later press while the flag is still true calls exitApp.
		if (isExit) {// 点两次返回键，就退出应用程序
			DemoApplication.getInstance().exitApp();
		}
		ToastUtils.show(this, "再按一次退出");
		isExit = true;
		// Posts message 0 to the handler two seconds later; the handler's processing of that
		// message determines how long the flag stays set.
		handler.sendEmptyMessageDelayed(0, 2000);
	}


	@Override
	public void deliver(Object data) {
		// Anything other than an Integer is ignored, and integers without a case (0, 3, 4, 19 and
		// so on) fall to the default and do nothing.
		if (data instanceof Integer) {
			// The dispatch codes are not the same as the menu positions the target methods store;
			// for example code 13 leads to position 2 and code 5 to position 9.
			switch ((Integer) data) {
			case 1:// 切换左slidingmenu
				getSlidingMenu().toggle();
				break;
			case 2:// 切换右slidingmenu
				getSlidingMenu().showSecondaryMenu();

				break;
			case 5:
				changeToMainEdu();
				break;
			case 8:
				changeToMainEvents();
				break;
			case 10:
				changeToMainExpand();
				break;
			case 11:
				// 每日一问
				changeToMainQuestion();
				break;
			case 12:
				changeToMainTemporary();
				break;

			case 13:
				changeToMainEduWord();
				break;
			case 14:
				changeToMainLookPic();
				break;
			case 15:
				changeToMainBookShop();
				break;
			case 16:
				changeToMainLove();
				break;
			case 18:
				changeToMainComposition();
				break;
			case 17:// 书读听
				changeToMainBookRl();
				break;
			case 20:
				changeToMainContact();
				break;
			case 21:
				changeToMainSofa();
				break;
			case 22:
				changeToMainWorkShop();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Every changeToMain method follows the same three steps: store the left menu's selected
	 * group, toggle the menu when the "LeftOpen" preference equals 2, then replace the main
	 * content with a fresh fragment instance.
	 */
	public void changeToMainAllPush() {
		LeftFragment.SELECT_GROUP_POSITION = 0;
		// getSlidingMenu().toggle() switches the menu's open state. It runs only when the stored
		// value is exactly 2, and any other stored value leaves the menu as it is.
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		// A new fragment is built on each call, so the screen is recreated rather than reused when
		// it is selected again.
		PushNewsFragment mEduWord = new PushNewsFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}
	public void changeToMainSofa() {
		LeftFragment.SELECT_GROUP_POSITION = 1;
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		SofaFragment mEduWord = new SofaFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}


	public void changeToMainEduWord() {
		LeftFragment.SELECT_GROUP_POSITION = 2;
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		WordCardFragment mEduWord = new WordCardFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}
	public void changeToMainLookPic() {
		LeftFragment.SELECT_GROUP_POSITION = 3;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		LookPicFragment mEduWord = new LookPicFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}
	public void changeToMainBookRl() {
		// 书读听
		LeftFragment.SELECT_GROUP_POSITION = 4;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		BookReadListenFragment mEduWord = new BookReadListenFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}
	public void changeToMainBookShop() {
	// 书城
	LeftFragment.SELECT_GROUP_POSITION = 5;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		BookShopFragment mEduWord = new BookShopFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}
	public void changeToMainLove() {
		LeftFragment.SELECT_GROUP_POSITION = 6;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		LoveFragment mEduWord = new LoveFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduWord).commit();
	}
	public void changeToMainEvents() {
		// 活动
		LeftFragment.SELECT_GROUP_POSITION = 7;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		EventsFragment mEvents = new EventsFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEvents).commit();
	}
	public void changeToMainComposition() {
		// 作文
		LeftFragment.SELECT_GROUP_POSITION = 8;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		CompositionFragment mCompositionFragment = new CompositionFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mCompositionFragment).commit();
	}


	public void changeToMainEdu() {
		LeftFragment.SELECT_GROUP_POSITION = 9;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		EduFragment mEduFragment = new EduFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mEduFragment).commit();
	}


	/**
	 * Position 11 follows 9, since no method in this class stores position 10.
	 */
	public void changeToMainQuestion() {
		// 每日一问
		LeftFragment.SELECT_GROUP_POSITION = 11;

		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		PerdayQuestionFragment mPerdayQuestionFragment = new PerdayQuestionFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mPerdayQuestionFragment).commit();
	}
	public void changeToMainExpand() {
		// 拓展库
		LeftFragment.SELECT_GROUP_POSITION = 12;
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		ExpandFragment mExpandFragment = new ExpandFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mExpandFragment).commit();
	}
	public void changeToMainContact() {
		// 联系我们
		LeftFragment.SELECT_GROUP_POSITION = 13;
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		ContactUsFragment mContactUsFragment = new ContactUsFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mContactUsFragment).commit();
	}

	/**
	 * Picks the launcher variant when the stored "EventimageTag" is greater than
	 * "EventimageTagOld", e.g. 3 against 2; equal or smaller values open the workshop directly.
	 */
	public void changeToMainWorkShop() {
		// 工作坊
		LeftFragment.SELECT_GROUP_POSITION = 14;
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}
		// This plain Fragment is replaced in both branches below, so it is never committed.
		Fragment mWorkShopFragment = new Fragment();
		if (mSpUtils.getInt("EventimageTag") > mSpUtils.getInt("EventimageTagOld")) {
			mWorkShopFragment = new WorkShopLaucherFragment();
		} else {
			// 直接进入工作坊
			mWorkShopFragment = new WorkShopFragment();
		}

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, mWorkShopFragment).commit();
	}

	/**
	 * Private, unlike its siblings, so within this class it is reached only through code 12 in
	 * deliver.
	 */
	private void changeToMainTemporary() {
		LeftFragment.SELECT_GROUP_POSITION = 15;
		if (mSpUtils.getInt("LeftOpen") == 2) {
			getSlidingMenu().toggle();
		}

		TempPushNewsFragment einfo = new TempPushNewsFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_main_container, einfo).commit();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		PageStatistics.onResume(this);
		// The simple class name supplies both the page name and a derived key, so for this class
		// MAgent gets "MainActivityUrl" and "MainActivity".
		String clsName = getClass().getSimpleName();
		MAgent.onResume(this, clsName + "Url", null, clsName);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each agent's pause call matches its call in onResume, so every agent sees the page both
		// start and stop.
		MobclickAgent.onPause(this);
		PageStatistics.onPause(this);
		MAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
