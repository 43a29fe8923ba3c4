/*
 * Composes an article with a title, body text and up to nine photos, and publishes it as a
 * multipart post. Photo state lives in the static ImagePickerState (bitmaps, paths, index), which
 * the grid adapter, the loader thread and the popup listeners all share. photo() starts the camera
 * with an output file whose path is kept in a field, and onActivityResult appends that path to
 * ImagePickerState.paths. onRestart then posts adapter.update(), which reloads the grid in a
 * background WorkShopPhotoLoader. Publishing maps each picked path to a file under
 * BitmapFileSaver.dirPath, checks title and body, and sends everything through AsyncHttpClient.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.testpic.BitmapFileSaver;
import com.talvedex.android.views.testpic.ImagePickerState;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class WorkShopWriteActivity extends BaseActivity {

	GridView noScrollgridview;
	SofaImageAdapter adapter;
	@AnnotationView(id = R.id.et_sofa_write_title, click = "onClick")
	TextView mtitle;
	@AnnotationView(id = R.id.et_sofa_write_content, click = "onClick")
	TextView mcontent;
	String titleStr = "";
	String contentStr = "";
	/**
	 * Request code for the camera; it is the only code onActivityResult handles.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	/**
	 * Upload file paths, rebuilt from ImagePickerState.paths on every publish tap.
	 */
	private List<String> list = new ArrayList<String>();
	/**
	 * Camera output path saved in photo() and read back in onActivityResult, because the camera
	 * writes to EXTRA_OUTPUT and does not return the path.
	 */
	private String path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh list means the grid starts with just the add tile; paths and index are not reset
		// here.
		ImagePickerState.bitmaps = new ArrayList<Bitmap>();
		// WriteFlag defaults to true, so callers that omit it restore the saved draft; the list
		// screen passes false and starts with empty fields.
		if (getIntent().getBooleanExtra("WriteFlag", true)) {
			titleStr = mBaseSpUtils.getString("SOFATITLE");
			contentStr = mBaseSpUtils.getString("SOFACONTENT");
		}
		setBaseContent(R.layout.activity_sofa_write);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		// mtitle and mcontent must already be bound when this runs, because titleStr and
		// contentStr are pushed into them first.
		mtitle.setText(titleStr);
		mcontent.setText(contentStr);
		setupHeadbar(R.drawable.btn_head_left_black, "书写文章", 0);
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		tvBaseheadRight.setVisibility(View.VISIBLE);
		tvBaseheadRight.setText("发表");
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		// A transparent selector stops the grid from highlighting a tapped cell.
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new SofaImageAdapter(this);
		// Starts a loader thread before the adapter is attached; the grid shows whatever is
		// already in ImagePickerState.bitmaps meanwhile.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new WorkShopPhotoItemClickListener(
				this));
	}

	public String getString(String s) {
		String path = null;
		if (s == null)
			return "";
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}

	@Override
	protected void onRestart() {
		// Posted, so that it runs after onActivityResult has added a camera shot's path.
		noScrollgridview.post(new Runnable() {
			@Override
			public void run() {
				adapter.update();
			}
		});
		super.onRestart();
	}

	@SuppressLint("HandlerLeak")
	public class SofaImageAdapter extends BaseAdapter {
		final WorkShopWriteActivity activity = WorkShopWriteActivity.this;
		private LayoutInflater inflater;

		public SofaImageAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public void update() {
			loading();
		}

		public int getCount() {
			// One extra cell for the add tile, so 3 bitmaps give 4 cells with the add icon at
			// position 3.
			return (ImagePickerState.bitmaps.size() + 1);
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		private int selectedPosition = -1;

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ImageViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}

			// Reset first, because a recycled view may have been hidden as a full ninth-position
			// add tile.
			holder.image.setVisibility(View.VISIBLE);
			// The cell just past the last bitmap is the add tile; once nine bitmaps exist it sits
			// at position 9 and is hidden, matching the cap of nine in onActivityResult.
			if (position == ImagePickerState.bitmaps.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(ImagePickerState.bitmaps.get(position));
			}

			return convertView;
		}

		public class ImageViewHolder {
			public ImageView image;
		}

		/**
		 * Built with the adapter; the loader thread receives the adapter, which gives it access to
		 * this handler.
		 */
		Handler handler = new WorkShopPhotoHandler(this);

		public void loading() {
			// Each call starts a separate thread, so repeated updates can overlap.
			new Thread(new WorkShopPhotoLoader(this)).start();
		}

	}

	/**
	 * 拍照
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The shared image folder on external storage is created when it is missing, because the
		// camera cannot write into a missing directory.
		File pathz = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/pp/sofa/image/");
		if (!pathz.exists()) {
			pathz.mkdirs();
		}
		// 用当前时间给取得的图片命名
		File file = new File(pathz, String.valueOf(System.currentTimeMillis())
				+ ".jpg");
		// The file is named from the current time in milliseconds plus ".jpg", for example
		// 123.jpg.
		path = file.getPath();
		Uri imageUri = Uri.fromFile(file);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	


	// 回调函数
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// The path is added only when the camera returns RESULT_OK and fewer than nine paths
			// exist, so a cancelled shot or a tenth photo is dropped.
			if (ImagePickerState.paths.size() < 9 && resultCode == RESULT_OK) {
				ImagePickerState.paths.add(path);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = this.getClass().getSimpleName();
		MAgent.onResume(this, className +"Url", null, className);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	public class PhotoPopupWindow extends PopupWindow {
		final WorkShopWriteActivity activity = WorkShopWriteActivity.this;
		/**
		 * Shows itself from the constructor: it fills the screen and sits at the bottom of parent,
		 * with fade and slide-in animations.
		 */
		public PhotoPopupWindow(Context context, final View parent) {
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A background drawable is set so touches outside the content can dismiss the
			// focusable popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			// The camera, gallery and cancel buttons each get a listener that holds this popup.
			bt1.setOnClickListener(new WorkShopPhotoDialogClickListener(this));
			bt2.setOnClickListener(new ShowPhotoListClickListener(this));
			bt3.setOnClickListener(new DismissDialogClickListener(this));

		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			// Leaving empties the shared paths and resets index, so the next compose session
			// starts without photos.
			ImagePickerState.paths.removeAll(ImagePickerState.paths);
			ImagePickerState.index = 0;
			onBackPressed();
			break;
		case R.id.tv_basehead_head_right:
			list.clear();
			for (int i = 0; i < ImagePickerState.paths.size(); i++) {
				// Keeps the file name between the last "/" and the last ".", so
				// ".../pp/sofa/image/123.jpg" becomes dirPath + "123.JPEG".
				String pay_photo = ImagePickerState.paths.get(i).substring(
						ImagePickerState.paths.get(i).lastIndexOf("/") + 1,
						ImagePickerState.paths.get(i).lastIndexOf("."));
				list.add(BitmapFileSaver.dirPath + pay_photo + ".JPEG");
			}
			// Title and body are checked after trimming, so whitespace-only input is rejected with
			// a toast.
			if (TextUtils.isEmpty(mtitle.getText().toString().trim())) {
				ToastUtils.show(mBaseActivity, "请输入标题");
			} else if (TextUtils.isEmpty(mcontent.getText().toString().trim())) {
				ToastUtils.show(mBaseActivity, "请输入正文");
			} else {
				// One File per entry in list, in the same order as ImagePickerState.paths.
				File file[] = new File[list.size()];
				for (int j = 0; j < list.size(); j++) {
					file[j] = new File(list.get(j));
				}
				List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair title = new BasicNameValuePair("title",
						mtitle.getText().toString());
				BasicNameValuePair author = new BasicNameValuePair("author",
						mBaseSpUtils.getString("edu_user_real_name"));
				BasicNameValuePair userCode = new BasicNameValuePair("userCode",
						mBaseSpUtils.getString("edu_user_code"));
				BasicNameValuePair eventCode = new BasicNameValuePair(
						"eventCode", mBaseSpUtils.getString("SofaEventCode"));
				BasicNameValuePair content = new BasicNameValuePair("content",
						mcontent.getText().toString());
				form.add(title);
				form.add(author);
				form.add(userCode);
				form.add(eventCode);
				form.add(content);
				try {
					submitAnswerAsyn(form, file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtils.show(mBaseActivity, "图片文件不存在");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {

	}

	/**
	 * Builds RequestParams straight from the views and preferences, attaches the photo array,
	 * shows the dialog and posts; the reply goes to WorkShopPublishResponseHandler.
	 */
	public void submitAnswerAsyn(List<BasicNameValuePair> form, File[] files)
			throws FileNotFoundException {
		AsyncHttpClient client = new AsyncHttpClient();
		// 18000 ms, that is 18 seconds.
		client.setTimeout(18000);
		RequestParams params = new RequestParams();
		params.put("title", mtitle.getText().toString());
		params.put("author", mBaseSpUtils.getString("edu_user_real_name"));
		params.put("userCode", mBaseSpUtils.getString("edu_user_code"));
		params.put("eventCode", mBaseSpUtils.getString("SofaEventCode"));
		params.put("content", mcontent.getText().toString());
		// Adding the photo array is what can throw FileNotFoundException, which onClick catches
		// and reports with the "图片文件不存在" toast.
		params.put("photo", files);
		showDialog();
		ToastUtils.show(mBaseActivity, "正在提交");
		client.post("http://sofa.example/essay/sofa/insertSofaWorksToInterface.action", params,
				new WorkShopPublishResponseHandler(this));
	}

	private static String getParams(List<BasicNameValuePair> form) {
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		for (BasicNameValuePair basicNameValuePair : form) {
			sb.append(basicNameValuePair.getName());
			sb.append("=");
			sb.append(basicNameValuePair.getValue());
			sb.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

}
