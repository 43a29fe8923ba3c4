/*
 * Lets the user write a titled post with up to nine photos and upload it as a multipart form.
 * onCreate replaces the shared ImagePickerState.bitmaps list and, unless the intent says
 * otherwise, loads a saved draft title and content from preferences. initViews fills the fields
 * and builds a photo grid that reads ImagePickerState.bitmaps, plus one trailing add-picture cell.
 * A camera shot goes through photo(), which remembers the target path; onActivityResult appends
 * that path to ImagePickerState.imagePaths, and onRestart then restarts the background load so the
 * grid is refreshed. Publishing in onClick turns each picked path into a file under
 * BitmapFileSaver.savePath, checks the title and content, and passes the files to
 * submitAnswerAsyn.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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

@SuppressLint("ResourceAsColor")
public class SofaWriteActivity extends BaseActivity {
	GridView noScrollgridview;
	PhotoGridAdapter adapter;
	/**
	 * Draft text shown in the fields by initViews; stays empty when the intent turns draft loading
	 * off.
	 */
	String titleStr = "", contentStr = "";
	/**
	 * Upload file paths rebuilt on every publish tap; cleared first so repeated taps do not pile
	 * up duplicates.
	 */
	private List<String> mList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh list on each creation, so the grid starts with only the add cell until the
		// loader fills it.
		ImagePickerState.bitmaps = new ArrayList<Bitmap>();
		// The default is true, so an intent without WriteFlag also restores the draft.
		boolean have_content = getIntent().getBooleanExtra("WriteFlag", true);
		if (have_content) {
			titleStr = mBaseSpUtils.getValue("SOFATITLE");
			contentStr = mBaseSpUtils.getValue("SOFACONTENT");

		}
		setBaseContent(R.layout.activity_sofa_write);
	}

	@AnnotationView(id = R.id.et_sofa_write_title, click = "onClick")
	TextView mtitle;
	@AnnotationView(id = R.id.et_sofa_write_content, click = "onClick")
	TextView mcontent;

	@Override
	public void initViews() {
		mtitle.setText(titleStr);
		mcontent.setText(contentStr);
		setupHeadbar(R.drawable.btn_head_left_black, "书写文章", 0);
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		tvBaseheadRight.setVisibility(View.VISIBLE);
		// The head bar's right text acts as the publish button; onClick handles it under
		// tv_basehead_head_right.
		tvBaseheadRight.setText("发表");
		noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
		// A transparent selector hides the grid's default press highlight.
		noScrollgridview.setSelector(new ColorDrawable(0));
		adapter = new PhotoGridAdapter(this);
		// Starts the background load before the adapter is attached; the grid refreshes when the
		// load reports back.
		adapter.update();
		noScrollgridview.setAdapter(adapter);
		noScrollgridview
		.setOnItemClickListener(new SofaWriteGridItemClickListener(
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

	/**
	 * One cell per bitmap in ImagePickerState.bitmaps, followed by an add-picture cell. The shape
	 * and selectedPosition values are only stored and returned here.
	 */
	public class PhotoGridAdapter extends BaseAdapter {
		final SofaWriteActivity activity = SofaWriteActivity.this;
		private LayoutInflater inflater;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public PhotoGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);

		}

		public void update() {
			loading();
		}

		public int getCount() {

			// The +1 is the add cell. For example, 3 bitmaps give 4 cells, and the add cell is at
			// position 3.
			return (ImagePickerState.bitmaps.size() + 1);

		}

		public Object getItem(int arg0) {

			// Cells are addressed only by position, so no item object or stable id is supplied.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a cell only when there is none to recycle, and keeps its ImageView in a
			// holder tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Visibility is reset because a recycled view may have been hidden as the add cell.
			holder.image.setVisibility(View.VISIBLE);
			// The position equal to the bitmap count is the trailing add cell.
			if (position == ImagePickerState.bitmaps.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				// With nine bitmaps the add cell falls at position 9 and is hidden, so no tenth
				// picture can be started from the grid.
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(ImagePickerState.bitmaps.get(position));
			}
			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * Created with no Looper argument, so it is bound to the thread that builds the adapter,
		 * which is the UI thread in initViews. Message what 1 calls notifyDataSetChanged on the
		 * activity's adapter field.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		public void loading() {
			// Each call starts a new thread, so loads started from initViews and onRestart can
			// overlap.
			new Thread(new SofaWriteImageLoadTask(this)).start();
		}
	}

	/**
	 * Builds the popup and shows it at the bottom of the parent during construction, offering
	 * camera, album and cancel buttons.
	 */
	public class PhotoPopupWindow extends PopupWindow {
		final SofaWriteActivity activity = SofaWriteActivity.this;

		public PhotoPopupWindow(Context context, View parent) {
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			view.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.push_bottom_in_2));
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// A background drawable, together with outside-touchable, lets a tap outside the popup
			// dismiss it.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			bt1.setOnClickListener(new PhotoDialogCameraListener(this));
			bt2.setOnClickListener(new PhotoDialogAlbumListener(this));
			bt3.setOnClickListener(new PhotoDialogCancelListener(this));
		}

	}

	/**
	 * Request code 0, the only code onActivityResult handles.
	 */
	private static final int TAKE_PICTURE = 0x000000;
	/**
	 * Path that the last camera request was told to write to; a newer request overwrites it.
	 */
	private String path = "";

	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Shots go to pp/sofa/image on external storage; mkdirs also creates missing parent
		// folders.
		File path2 = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/pp/sofa/image/");

		if (!path2.exists()) {
			path2.mkdirs();
		}

		// Named after the current time in milliseconds plus .jpg, so each shot gets its own file.
		File out = new File(path2, System.currentTimeMillis() + ".jpg");

		path = out.getPath();

		Uri uri = Uri.fromFile(out);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
		// in the result intent.
		openCameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);

		startActivityForResult(openCameraIntent, TAKE_PICTURE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// The path is kept only after a successful shot and while fewer than nine paths are
			// stored.
			if (ImagePickerState.imagePaths.size() < 9 && resultCode == RESULT_OK) {
				ImagePickerState.imagePaths.add(path);
			}
			break;
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			// Clears the shared selection and resets the index before leaving, so the next visit
			// starts empty.
			ImagePickerState.imagePaths.removeAll(ImagePickerState.imagePaths);
			ImagePickerState.index = 0;
			SofaWriteActivity.this.onBackPressed();
			break;
		case R.id.tv_basehead_head_right:
			mList.clear();
			for (int i = 0; i < ImagePickerState.imagePaths.size(); i++) {
				// Keeps the name between the last slash and the last dot, e.g. ".../image/123.jpg"
				// becomes savePath + "123.JPEG". Each path needs a dot after its last slash, or
				// substring throws.
				String code = ImagePickerState.imagePaths.get(i).substring(
						ImagePickerState.imagePaths.get(i).lastIndexOf("/") + 1,
						ImagePickerState.imagePaths.get(i).lastIndexOf("."));
								mList.add(BitmapFileSaver.savePath+ code + ".JPEG");
			}
			// The title and content are checked after the list is built. Blank or whitespace-only
			// input shows a toast and stops before any upload.
			if (TextUtils.isEmpty(mtitle.getText().toString().trim())) 
			{
				ToastUtils.show(mBaseActivity, "请输入标题");
				return;
			}
			if (TextUtils.isEmpty(mcontent.getText().toString().trim())) 
			{
				ToastUtils.show(mBaseActivity, "请输入正文");
				return;
			}
			// Existence is not checked here; a missing file surfaces as FileNotFoundException from
			// submitAnswerAsyn and is caught below with a toast.
			File[] files = new File[mList.size()];
			for (int j = 0; j < mList.size(); j++) {
				files[j] = new File(mList.get(j));
			}
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			BasicNameValuePair title = new BasicNameValuePair("title",
					mtitle.getText().toString());
			BasicNameValuePair author = new BasicNameValuePair("author",
					mBaseSpUtils.getValue("edu_user_real_name"));
			BasicNameValuePair userCode = new BasicNameValuePair("userCode",
					mBaseSpUtils.getValue("edu_user_code"));
			BasicNameValuePair eventCode = new BasicNameValuePair("eventCode",
					mBaseSpUtils.getValue("SofaEventCode"));
			BasicNameValuePair content = new BasicNameValuePair("content",
					mcontent.getText().toString());
			
			params.add(title);
			params.add(author);
			params.add(userCode);
			params.add(eventCode);
			params.add(content);
			try {
				submitAnswerAsyn(params, files);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				ToastUtils.show(mBaseActivity, "图片文件不存在");
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the text fields and the photo files as AsyncHttpClient RequestParams, shows the
	 * dialog and posts them. SofaWriteSubmitCallback receives the response.
	 */
	public void submitAnswerAsyn(List<BasicNameValuePair> params, File[] files)
			throws FileNotFoundException {
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		// 18000 ms, that is 18 seconds.
		client.setTimeout(18000);
		com.loopj.android.http.RequestParams fileparam = new com.loopj.android.http.RequestParams();
		fileparam.put("title", mtitle.getText().toString());
		fileparam.put("author", mBaseSpUtils.getValue("edu_user_real_name"));
		fileparam.put("userCode", mBaseSpUtils.getValue("edu_user_code"));
		fileparam.put("eventCode", mBaseSpUtils.getValue("SofaEventCode"));
		fileparam.put("content", mcontent.getText().toString());
		// All files go under the single key "photo"; the array is empty when no picture was
		// picked.
		fileparam.put("photo", files);
		showDialog();
		ToastUtils.show(mBaseActivity, "正在提交");
		client.post(
				"http://jzsf.campus.example/paxy_works/sofa/insertSofaWorksToInterface.action",
				fileparam, new SofaWriteSubmitCallback(this));

	}

	/**
	 * Builds "?name=value&..." from the pairs, and deleteCharAt drops the trailing "&". For
	 * example, title=a and author=b give "?title=a&author=b". An empty list yields "".
	 */
	private static String getParams(List<BasicNameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		for (BasicNameValuePair temp : params) {
			sb.append(temp.getName()).append("=").append(temp.getValue())
					.append("&");
		}
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
	@Override
	protected void onResume() {
		super.onResume();
		String cuName = getClass().getSimpleName();
		// Reports the screen's simple class name to MAgent, with the name plus "Url" as the second
		// argument; onPause makes the matching call.
		MAgent.onResume(this, cuName + "Url" , null, cuName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(SofaWriteActivity.this);
	}
}
