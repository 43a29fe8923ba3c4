/*
 * Shows the personal-center screen: profile fields read from PrefsUtils, and a round avatar loaded
 * from a PNG named after edu_user_code in AppConstants.rootDir/headerimg. Tapping the avatar
 * slides in a menu that offers the camera or the gallery. Either result goes to a crop activity
 * (request 300), whose returned bitmap is displayed, written to that same PNG and passed to
 * AvatarUploadTask. An OK result from the edit-info screen (request 400) reloads the profile
 * fields. imageUri is shared between doPhotograph, the gallery result and the camera result. Umeng
 * analytics is paused and resumed along with the activity.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.ui.utils.BitmapUtils;
import com.talvedex.android.ui.utils.HttpUploader;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.ui.utils.UploadFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhongXinActivity extends Activity implements OnClickListener {
	Intent intent = null;
	private LinearLayout menu_dialog;
	private RelativeLayout photo_dialog;
	private ImageView userHeader;
	private TextView xinwen;
	private TextView user_jianjie;
	private TextView user_name;
	private TextView user_gender;
	private TextView user_email;
	private TextView user_phone;
	Map<String, String> map = new HashMap<String, String>();
	// 拍照
	private static final int DOPHOTOGRAPH = 200;
	// 读取相册
	private static final int DOSELECTPHOTO = 100;
	// 照片路径
	private Uri imageUri;
	private Button leftBtn, rightBtn;
	private TextView centerTitle;
	PrefsUtils ps;

	private void findViewByIds() {
		leftBtn = (Button) findViewById(R.id.left_title_btn);
		rightBtn = (Button) findViewById(R.id.right_title_btn);
		centerTitle = (TextView) findViewById(R.id.center_title_tv);
		leftBtn.setBackgroundResource(R.drawable.ic_png_nav_back);
		leftBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.GONE);
		centerTitle.setText("个人中心");
		xinwen = (TextView) findViewById(R.id.tv_xinwen);
		xinwen.setVisibility(View.GONE);
		xinwen.setOnClickListener(this);
		
		userHeader = (ImageView) findViewById(R.id.civ_portrait);
		userHeader.setOnClickListener(this);
		photo_dialog = (RelativeLayout) findViewById(R.id.photo_dialog);
		photo_dialog.setOnClickListener(this);
		menu_dialog = (LinearLayout) findViewById(R.id.menu_dialog);
		menu_dialog.findViewById(R.id.doPhotograph).setOnClickListener(this);
		menu_dialog.findViewById(R.id.doSelectPhoto).setOnClickListener(this);
		menu_dialog.findViewById(R.id.doCancel).setOnClickListener(this);
		
		user_phone = (TextView) findViewById(R.id.tv_phone);
		user_jianjie = (TextView) findViewById(R.id.user_jianjie);
		user_gender = (TextView) findViewById(R.id.tv_gender);
		user_email = (TextView) findViewById(R.id.tv_email);
		user_name = (TextView) findViewById(R.id.tv_name);
		initViews();
	}
	
	/**
	 * Reads every field through ps, so onCreate must assign ps before findViewByIds calls this. It
	 * runs again when the edit screen returns OK.
	 */
	private void initViews(){
		ps.getString("userUnit");
		user_jianjie.setText(ps.getString("userDesc"));
		user_name.setText(ps.getString("userNameCn"));
		user_gender.setText(ps.getString("gender"));
		user_email.setText(ps.getString("userEmail"));
		user_phone.setText(ps.getString("userPhone1"));
		String headerimg = AppConstants.rootDir
				+ "/headerimg/"+ps.getString("edu_user_code")+".png";
		File file = new File(headerimg);
		// When no saved avatar file exists, the ImageView keeps its layout default.
		if (file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(headerimg);
            ImageView image = userHeader;  
            // The output is a new ARGB_8888 bitmap of the same size, so pixels outside the oval
            // stay transparent.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);  
            Canvas canvas = new Canvas(output);  
          
            final Paint paint = new Paint();  
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());  
            final RectF rectF = new RectF(rect);  
          
            // 先画圆形，再只在圆内绘制头像
            canvas.drawOval(rectF, paint);  
                 
            // SRC_IN keeps avatar pixels only where the oval already drawn is opaque, clipping the
            // image to the ellipse inscribed in its bounds; a 200x100 image gives an ellipse, not
            // a circle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
            canvas.drawBitmap(bitmap, rect, rectF, paint);  
            image.setImageBitmap(output);  		
		}
	}

	/**
	 * Slides the menu in only when op is VISIBLE and the menu is not already visible. Every other
	 * call, including VISIBLE on a menu that is already shown, plays push_up_out and passes
	 * dialog, op and the overlay to AvatarMenuAnimationListener instead of changing visibility
	 * here.
	 */
	public void controlMenu(View click_dialog, View dialog, int op) {
		Animation am;
		if(op == View.VISIBLE && dialog.getVisibility() != View.VISIBLE ){
			am = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
			if (click_dialog != null) {
				click_dialog.setVisibility(op);
			}
			dialog.setVisibility(op);
			dialog.startAnimation(am);
		}else{
			am = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
			dialog.startAnimation(am);
			am.setAnimationListener(new AvatarMenuAnimationListener(this, dialog, op, click_dialog));
		}
	}

	protected void doPhotograph() {
		String picDir = AppConstants.rootDir + "/headerimg";
		PrefsUtils prefs=PrefsUtils.getInstance(this);
		String picName = "/" + prefs.getString("edu_user_code") + ".png";
		File dir = new File(picDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String[] filePaths = { picDir, picName };
		// 指定图片的存储路径
		imageUri = Uri.parse("file://" + filePaths[0] + filePaths[1]);
		// 调用系统的照相功能
		intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 将拍摄的照片保存到指定的路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// 第一个参数，为需要显示的页面
		// 第二个参数，为请求码，是一个整型数字，用于标识startActivityForResult
		// 启动的是哪个Activity
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intent, DOPHOTOGRAPH);
	}

	public void doSelectPhoto() {
		// 打开图库
		Intent intent = new Intent();
		intent.setType("image/*"); // 设置文件类型
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The gallery result comes back under request code 100 (DOSELECTPHOTO).
		startActivityForResult(intent, DOSELECTPHOTO);
	}

	/**
	 * Turns signState from the parsed response into a toast: 1 failure, 2 already signed today, 3
	 * success (userBox is read), anything else unknown error. If signState or userBox is missing,
	 * a JSONException is thrown and only printed.
	 */
	public void handleResult(String result) {
		JSONObject jsonResponse = JsonUtils.parseObject(result);
		try {
			if (jsonResponse.getInt("signState") == 1) {
				ToastUtils.showToast(this, "签到失败！");
			} else if (jsonResponse.getInt("signState") == 2) {
				ToastUtils.showToast(this, "今天已经签到！");
			} else if (jsonResponse.getInt("signState") == 3) {
				int res = jsonResponse.getInt("userBox");
				Map<String, String> result1 = new HashMap<String, String>();
				result1.put("userScore", String.valueOf(res));
				ToastUtils.showToast(this, "签到成功！");
			} else {
				ToastUtils.showToast(this, "未知错误！");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case DOSELECTPHOTO:
			// A gallery result carries the picked image URI in data; a cancelled pick or null data
			// does nothing.
			if (data != null && resultCode == RESULT_OK) {
				// 处理选择的照片
				imageUri = data.getData();
				startPhotoZoom(imageUri);
			}
			break;
		case DOPHOTOGRAPH:
			// The camera saves to EXTRA_OUTPUT, so the result is read through the stored imageUri.
			// imageUri is not saved in the instance state, so if the activity was recreated
			// meanwhile it is null, and the same path is rebuilt from edu_user_code.
			if (resultCode == RESULT_OK) {
				// 拍摄的照片
				if (imageUri != null) {
					startPhotoZoom(imageUri);
				} else {
					String uriStr = AppConstants.rootDir + "/headerimg/";
					PrefsUtils prefs=PrefsUtils.getInstance(this);
					uriStr += prefs.getString("edu_user_code")+".png";
					startPhotoZoom(Uri.parse("file://" + uriStr));
				}
			}
			break;
		case 300:
			if (resultCode == RESULT_OK) {
				// With return-data set, the crop activity returns the cropped image as the "data"
				// parcelable extra.
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					// The compressed copy is only displayed; the uncompressed photo bitmap is what
					// gets saved and uploaded.
					userHeader.setImageBitmap(BitmapUtils.compressBitmap(photo, 300, 300, 240)); // 用ImageView显示出来
					try {
						AvatarUploadTask mAvatarUploadTask = new AvatarUploadTask(this);
						String filaPath = AppConstants.rootDir + "/headerimg";
						File file1 = new File(filaPath);
						if (!file1.exists()) {
							file1.mkdirs();
						}
						PrefsUtils prefs=PrefsUtils.getInstance(this);
						String picPath = "/" + prefs.getString("edu_user_code")
								+ ".png";
						File file = new File(filaPath + picPath);
						// createNewFile returns false when the file already exists, but
						// FileOutputStream truncates it anyway, so an older avatar is overwritten.
						file.createNewFile();
						BufferedOutputStream bos = null;
						bos = new BufferedOutputStream(new FileOutputStream(file));
						// PNG is lossless, so Bitmap.compress ignores the quality value 80.
						photo.compress(Bitmap.CompressFormat.PNG, 80, bos);
						bos.flush();
						bos.close();
						// The upload starts only after the stream is flushed and closed, so the
						// task sees the complete file. An IOException earlier skips the upload and
						// shows a save-failure toast.
						mAvatarUploadTask.execute(file);
					} catch (IOException e) {
						e.printStackTrace();
						ToastUtils.showToast(this, "头像保存失败！");
					}
				}
			}
			break;
		case 400:
			if (resultCode == RESULT_OK) {
				// The edit screen returned OK, so the profile fields are read from preferences
				// again.
				initViews();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_edit_info:
			startActivityForResult(new Intent(this, EditInfoActivity.class), 400);
			break;
		case R.id.left_title_btn:
			this.finish();
			break;
		case R.id.tv_setting:
			ToastUtils.showToast(this, "设置");
			break;
		case R.id.doCancel:
			controlMenu(photo_dialog, menu_dialog, View.GONE);
			break;
		case R.id.photo_dialog:
			controlMenu(photo_dialog, menu_dialog, View.GONE);
			break;
		case R.id.civ_portrait:
			// The overlay is made visible first. controlMenu then takes its VISIBLE branch only if
			// menu_dialog is still hidden.
			photo_dialog.setVisibility(View.VISIBLE);
			controlMenu(photo_dialog, menu_dialog, View.VISIBLE);
			break;
		case R.id.doPhotograph:
			// Each menu choice starts its activity first and then animates the menu out.
			doPhotograph();
			controlMenu(photo_dialog, menu_dialog, View.GONE);
			break;
		case R.id.doSelectPhoto:
			doSelectPhoto();
			controlMenu(photo_dialog, menu_dialog, View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhongxin);
		// ps must be set before findViewByIds, because that method calls initViews, which reads
		// every field through ps.
		ps=PrefsUtils.getInstance(this);
		findViewByIds();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking is paired with onResume and must be called in every onPause.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to 100x100, returned inline as a bitmap and
	 * without face detection, under request code 300, which onActivityResult handles.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		// 是否将数据保留在Bitmap中返回
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 300);
	}

	/**
	 * Sends the file through HttpUploader to the upload action as a part named file with type
	 * application/octet-stream, plus a fileName parameter set to its name. Any exception is caught
	 * and logged, and the method returns "OK" in every case.
	 */
	public String uploadFile(File file) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("fileName", file.getName());
			HttpUploader.upload("http://oa.example/paxy_oa//uploadFileInterface.action", params,
					new UploadFile[] { new UploadFile(file.getName(), file,
							"file", "application/octet-stream") });
		} catch (Exception e) {
			LogUtils.log("uploadFile", "upload error");
			e.printStackTrace();
		}
		LogUtils.log("uploadFile", "upload end");
		return "OK";
	}
	
}
