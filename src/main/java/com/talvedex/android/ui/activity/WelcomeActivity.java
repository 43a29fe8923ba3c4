/*
 * Shows the splash screen, fading the background image in, while background tasks run and save
 * their results to shared preferences. initFirstOpenStatic trims the stored province, city and
 * district tags, then posts them with device details through TerminalStatTask. TerminalStatTask
 * sets "WelcomeStatistics" once the server answers with a positive number, so later launches skip
 * the post. NewsCategoryTask stores the pushed news category JSON, and EventImageTask stores the
 * event image address and tag and downloads the image when its tag is newer. goHomePage opens
 * NewLauncherActivity and closes this screen.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.belratix.android.MAgent;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.DeviceInfoUtils;
import com.talvedex.android.utils.FileDownloader;
import com.talvedex.android.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @ClassName:  WelcomeActivity   
 * @Description: 欢迎页
 */ 
public class WelcomeActivity extends BaseActivity{

	@AnnotationView(id = R.id.iv_welcome_bg)
	private ImageView welcome_pic;

	/**
	 * Given to FileDownloader in downResource so the download can report back to this activity.
	 */
	Handler handler =new WelcomeHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_welcome);
		//启动M系统
		startMAgent();
	}

	@Override
	public void initViews(){
		hideHeadBar();
		initFirstOpenStatic();
		//记录是否升级
		mBaseSpUtils.putBoolean("isUpdate", true);
		// Runs on every launch, after the upgrade flag has been written.
		DemoApplication application = (DemoApplication) getApplication();
		application.loadClasses();
	}

	@Override
	public void initData() {
		//启用统计数据加密
		AnalyticsConfig.enableEncrypt(true);
		// Turns off MobclickAgent's automatic per-activity duration tracking for the app.
		MobclickAgent.openActivityDurationTrack(false);
		initPushNewsMenusInfo();
		initAnimation();
	}
	/**
	 * 第一次打开应用的统计
	 */
	private void initFirstOpenStatic() {
		//判断记录中是否统计了，没统计才去进行统计
		if(!mBaseSpUtils.getBoolean("WelcomeStatistics",false)){
			//要统计的数据
			String tags_province = mBaseSpUtils.getString("tags_string4");
			// Per the comments below, tags_string4, 5 and 6 hold the province, city and district
			// names, and all three must be non-empty before anything is trimmed or sent.
			String tags_city = mBaseSpUtils.getString("tags_string5");
			String tags_district = mBaseSpUtils.getString("tags_string6");
			//城市tags有数据才进行统计
			if (!TextUtils.isEmpty(tags_province)
					&& !TextUtils.isEmpty(tags_city)
					&& !TextUtils.isEmpty(tags_district)) {//如果有一项为空，就不统计
				//手机返回的地址，有数据重复，所以截去重复部分
				if (!TextUtils.isEmpty(tags_district) && tags_district.contains(tags_city)) {//当有区信息的时候
					// For example, city "AB" and district "ABC" leave "C" stored as the district.
					// The value is written back to preferences, so the trimmed name stays for
					// later reads.
					mBaseSpUtils.putString("tags_string6", tags_district.replaceAll(tags_city, ""));
				}
				if (!TextUtils.isEmpty(tags_city) && tags_city.contains(tags_province)) {//当有市信息的时候
					// Runs after the district trim, which has already used the untrimmed city
					// name. With province "P" and city "PAB", "AB" is stored.
					mBaseSpUtils.putString("tags_string5",tags_city.replaceAll(tags_province, ""));
				}
				// The name fields below are read back from preferences, so they carry the trimmed
				// values, and a field trimmed down to empty is left out.
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("openTime", System.currentTimeMillis()+""));
				if (!TextUtils.isEmpty(mBaseSpUtils.getString("tags_string4"))) {//省 name
					params.add(new BasicNameValuePair("provinceName",mBaseSpUtils.getString("tags_string4")));
				}
				if (!TextUtils.isEmpty(mBaseSpUtils.getString("tags_string5"))) {//市 name
					params.add(new BasicNameValuePair("cityName",mBaseSpUtils.getString("tags_string5")));
				}
				if (!TextUtils.isEmpty(mBaseSpUtils.getString("tags_string6"))) {//区name
					params.add(new BasicNameValuePair("districtName",mBaseSpUtils.getString("tags_string6")));
				}
				params.add(new BasicNameValuePair("terminalMac",DeviceInfoUtils.getTerminalMac(mBaseActivity)));
				params.add(new BasicNameValuePair("terminalOs",DeviceInfoUtils.getTerminalOs()));
				params.add(new BasicNameValuePair("osVersion",DeviceInfoUtils.getOsVersion()));
				params.add(new BasicNameValuePair("terminalBrand",DeviceInfoUtils.getTerminalBrand()));
				params.add(new BasicNameValuePair("terminalModel",DeviceInfoUtils.getTerminalModel()));

				//如果区信息为空则不发送请求
				if(!TextUtils.isEmpty(mBaseSpUtils.getString("tags_string6"))){
					// The list must come first and the URL second, because TerminalStatTask casts
					// params[0] and params[1] in that order.
					new TerminalStatTask().execute(params, "http://cms.example/cms//addTerminalOpenTotalToInterface");
				}
			}
		}
	}
	//动画设置
	private void initAnimation() {
		// Both fades go from fully transparent to opaque over 1000 ms.
		AlphaAnimation alpha=new AlphaAnimation(0.0f, 1.0f);
		alpha.setDuration(1000);
		AlphaAnimation alpha2=new AlphaAnimation(0.0f, 1.0f);
		alpha2.setDuration(1000);
		//闪屏图
		alpha.setAnimationListener(new SplashAnimationListener(this));
		// Only the first fade is started on the image, and its listener reacts when it ends.
		welcome_pic.startAnimation(alpha);
		alpha2.setAnimationListener(new  SplashAnimationListener(this));
	}

	/**
	 * 跳转到主页面
	 */
	final void goHomePage(){
		// finish() removes the splash from the back stack, so pressing back on the launcher does
		// not return here.
		startNewAty(new Intent(this, NewLauncherActivity.class));
		finish();
	}

	/**
	 * 获取推送新闻栏目信息
	 */
	private void initPushNewsMenusInfo() {
		// Both tasks run off the main thread, and their results are only handled in onPostExecute,
		// which runs on the main thread.
		new NewsCategoryTask().execute(new String[]{"http://oa.example/oa//getNewsCategoryToInterface.action"});
		new EventImageTask().execute("http://essay.example/essay//getEventImageToInterface.action");
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 启动M系统，
	 */
	public void startMAgent(){
		MAgent.init(getApplicationContext());
		MAgent.onError(this);
		//设置M系统的用户身份。
		String mUserTel = mBaseSpUtils.getString("edu_user_code");
		// An empty stored code means no user is known, so no user id is set.
		if (!"".equals(mUserTel)) {
			MAgent.setUserId(mUserTel);
		}
	}


	/**
	 * 启动下载任务
	 * @param url
	 * @param name
	 */
	private void downResource(String url, String name) {
		// A download starts only when no file with this name exists in the photo directory.
		if (!new File(AppConstants.photoDir,name).exists()) {
			new FileDownloader(url,AppConstants.photoDir,name,handler);
		}
	}

	/**
	 * 获取活动图片信息
	 */
	class EventImageTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			String responseStr = null;
			try {
				// Any failure leaves responseStr null, which onPostExecute treats like an empty
				// reply.
				responseStr = httpUtil.post(params[0]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// Rejects an empty reply, the literal text "null" and an empty JSON array.
			if (!TextUtils.isEmpty(result) && !result.equals("null") && !result.equals("[]")) {
				// Only the first element of the returned array is used.
				JSONObject object = JsonUtils.getObjectAt(JsonUtils.parseArray(result), 0);
				String imageAddress = JsonUtils.getString(object, "imageAddress");
				int imageTag = JsonUtils.getInt(object, "imageTag");
				mBaseSpUtils.putString("EventimageAddress", imageAddress);
				mBaseSpUtils.putInt("EventimageTag", imageTag);
				//加载活动图片资源时两个需要判断，一是否是最新的，二是否已经存在本地文件
				if(mBaseSpUtils.getInt("EventimageTag") > mBaseSpUtils.getInt("EventimageTagOld")){
					downResource( imageAddress, "workShopbg.png");
				}
			}
		}

	}


	/**
	 * 获取推送新闻栏目信息
	 */
	class NewsCategoryTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			return httpUtil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			//记录推送栏目信息
			if (!TextUtils.isEmpty(result) && !result.equals("null") && !result.equals("[]")) {
				mBaseSpUtils.putString("pushNewsCategoryInfo", result);
			}
		}

	}

	/**
	 * 第一次用统计信息
	 */
	class TerminalStatTask extends AsyncTask<Object, String, String> {
		@Override
		protected String doInBackground(Object... params) {
			//执行耗时操作 param[0]携带数据包 post提交，param[1] URL
			HttpUtil httpUtil = new HttpUtil();
			String responseStr = null;
			try {
				// The casts depend on the order of the arguments given in initFirstOpenStatic.
				responseStr = httpUtil.postForm((ArrayList<NameValuePair>)params[0], (String)params[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// The flag is set only when the reply parses as a positive integer; any other reply
			// leaves it unset, so the next launch posts again.
			if (!TextUtils.isEmpty(result) && !result.equals("null") && isPositiveNumber(result)) {
					mBaseSpUtils.putBoolean("WelcomeStatistics",true);
			}

		}

		/**
		 * For example, "3" gives true, while "0", "-1" or "ok" give false.
		 */
		private boolean isPositiveNumber(String text) {
			try {
				return Integer.parseInt(text) > 0;
			} catch (NumberFormatException e) {
				return false;
			}
		}
	}
}
