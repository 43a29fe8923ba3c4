/*
 * Shows the home screen of tiles and opens MainActivity with a number that says which fragment to
 * show. Each tile's click goes to onClick, which sets that number, cancels the delayed handler
 * message queued in onCreate, starts MainActivity and closes this screen. On the first run,
 * initData posts a notification, once, that tapping opens NotifyActivity. Back needs two presses
 * to exit the app, tracked by isExit. MAgent is told of each resume and pause.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.belratix.android.MAgent;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ToastUtils;

/**
 * 启动之后的首页
 * 
 */

public class LauncherActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each tile is bound to its layout id by AnnotationView with click set to onClick, so every
	 * tile tap goes to the one switch in onClick.
	 */
	@AnnotationView(id = R.id.ll_launcher_book_shop, click = "onClick")
	private LinearLayout mbook_shop;
	@AnnotationView(id = R.id.ll_launcher_love, click = "onClick")
	private LinearLayout mLove;
	@AnnotationView(id = R.id.ll_launcher_composition, click = "onClick")
	private LinearLayout mComposition;
	@AnnotationView(id = R.id.ll_launcher_book_rl, click = "onClick")
	private LinearLayout mbook_rl;
	@AnnotationView(id = R.id.ll_launcher_edu_word, click = "onClick")
	private LinearLayout mEdu_word;
	@AnnotationView(id = R.id.ll_launcher_look_pic, click = "onClick")
	private LinearLayout mLook_pic;
	@AnnotationView(id = R.id.ll_launcher_act, click = "onClick")
	private LinearLayout mAct;
	@AnnotationView(id = R.id.ll_launcher_office, click = "onClick")
	private LinearLayout mOffice;
	@AnnotationView(id = R.id.ll_launcher_edu, click = "onClick")
	private LinearLayout mEdu;
	@AnnotationView(id = R.id.ll_launcher_app, click = "onClick")
	private LinearLayout mApp;
	// 随便提问
	@AnnotationView(id = R.id.ll_launcher_question, click = "onClick")
	private LinearLayout mQuestion;
	@AnnotationView(id = R.id.launcher_sofa, click = "onClick")
	private LinearLayout mSofa;
	@AnnotationView(id = R.id.launcher_app_contact_us, click = "onClick")
	private LinearLayout mContactUs;
	@AnnotationView(id = R.id.ll_launcher_allPush, click = "onClick")
	LinearLayout mAllPush;
	/**
	 * Set by the first back press; a later back press while it is still true exits the app.
	 */
	boolean isExit = false;

	/**
	 * Filled from DemoApplication before posting the first-run notification.
	 */
	public NotificationManager manager;

	/**
	 * Gets the what=0 message queued in onCreate and the what=1 message queued by onBackPressed.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new LauncherHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_launcher);
		// The what=0 message is delivered after ten seconds unless onClick removes it first.
		mHandler.sendEmptyMessageDelayed(0, 10000);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, MainActivity.class);
		// Removes the pending ten-second message so it is not delivered after this screen has
		// navigated away.
		mHandler.removeMessages(0);
		// Maps the tapped view id to the fragment number MainActivity reads; for example, tapping
		// the sofa tile sends 21. An id not listed leaves the extra unset.
		switch (v.getId()) {
		case R.id.ll_launcher_love:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 16);
			break;

		// 看图写话
		case R.id.ll_launcher_look_pic:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 14);
			break;

		case R.id.ll_launcher_allPush:
			// The all-push tile also stores isPush=true before opening its fragment.
			mBaseSpUtils.putBoolean("isPush", true);
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 12);
			break;

		// 随便提问
		case R.id.ll_launcher_question:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 11);
			break;

		// 好书架
		case R.id.ll_launcher_book_shop:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 15);
			break;
		// 英语口语
		case R.id.ll_launcher_edu_word:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 13);

			break;
		// 联系
		case R.id.launcher_app_contact_us:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 20);
			break;

		// 好作文
		case R.id.ll_launcher_composition:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 18);
			break;

		// 绘本听书
		case R.id.ll_launcher_book_rl:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 17);
			break;

		// 活动分享
		case R.id.ll_launcher_act:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 8);
			break;
		// 备课
		case R.id.ll_launcher_office:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 7);
			break;

		// 教学
		case R.id.ll_launcher_edu:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 5);
			break;
		case R.id.ll_launcher_app:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 10);
			break;

		// 沙发
		case R.id.launcher_sofa:
			intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 21);
			break;

		default:
			break;
		}
		// Every tap starts MainActivity, with or without the extra, and finish removes this screen
		// from the back stack.
		startNewAty(intent);
		finish();
	}

	/**
	 * 发软件安装成功的推送
	 */
	public void initNotify() {
		// The PushBean carries the full welcome text to NotifyActivity; the notification itself
		// shows only a shorter version.
		PushBean kuaibo = new PushBean();
		kuaibo.setFileTitle(getResources().getString(R.string.app_name));
		kuaibo.setFileContent("\t尊敬的家长，您已安装成功。欢迎您使用市教育局的平安校园安全预警与安全教育信息快播平台。请您将平安校园客户端的通知功能和位置访问设置为允许状态，您将免费接收到教育局和学校发送的学生安全预警和相关教育信息。祝工作顺利！");
		Intent notifyIntent = new Intent(getApplicationContext(), NotifyActivity.class);
		// A tap on the notification opens NotifyActivity in a new task and clears that task first.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		notifyIntent.putExtra("KuaiboMsgsBean", kuaibo);
		// tag=2 travels with the bean so NotifyActivity receives both extras.
		notifyIntent.putExtra("tag", 2);
		DemoApplication.getInstance();
		manager = DemoApplication.getNotificationManager();
		Notification notification = new NotificationCompat.Builder(this).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify)) // 设置下拉列表中的图标（大图标）
		.setSmallIcon(R.drawable.icon_notify_s) // 设置状态栏内的小图标
		.setTicker("平安校园") // 设置状态栏的显示的信息
		.setContentTitle("平安校园") // 设置下拉列表里的标题
		.setContentText("尊敬的家长，您已安装成功。欢迎您使用市教育局的平安校园安全预警与安全教育信息快播平台。") // 设置下拉列表里的内容
		.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true).setContentIntent(PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)) // 设置该通知发生时执行的Intent
		.build();
		// Adds the ongoing flag to the flags the builder already set.
		notification.flags |= Notification.FLAG_ONGOING_EVENT; // 标记为正在进行的通知
		// Uses notification id 0, so a second post with this id replaces the first.
		manager.notify(0, notification);
		// Clearing flastPut stops initData from posting this notification again.
		mBaseSpUtils.putBoolean("flastPut", false);

	}

	@Override
	public void onBackPressed() {
		// On a second press, exitApp is called; the toast and the timer below still run
		// afterwards.
		if (isExit) {
			DemoApplication.getInstance().exitApp();
		}
		ToastUtils.show(this, getResources().getString(R.string.repeat_again_exit));
		isExit = true;
		// Queues what=1 two seconds later on the handler.
		mHandler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void initViews() {
		// 隐藏 HeadBar
		hideHeadBar();
	}

	@Override
	public void initData() {
		// flastPut defaults to true, so this runs on first launch and stops once initNotify has
		// stored false.
		if (mBaseSpUtils.getBoolean("flastPut", true)) {
			DemoApplication.getInstance();
			manager = DemoApplication.getNotificationManager();
			initNotify();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = getClass().getSimpleName();
		// MAgent gets the class name twice, once with "Url" appended.
		MAgent.onResume(LauncherActivity.this, simpleName + "Url", null, simpleName );
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(LauncherActivity.this);
	}
}
