/*
 * Shows the user's profile page (avatar, welcome line, coin and points counts and a short menu
 * list) and lets the user replace the avatar. initViews prepares the storage folders and shows a
 * cached avatar file. initData starts UserInfoTask to fetch the counts and, when no cached avatar
 * exists, to download the server copy. Tapping the avatar opens AvatarPopupWindow; a camera or
 * gallery result goes to ClipActivity, whose result is shown and then uploaded through
 * submitAnswerAsyn. Login state is judged throughout by a non-empty "edu_user_code" preference.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.FileDownloader;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.UriUtils;
import com.talvedex.android.views.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalCenterActivity extends BaseActivity{
    /* 请求识别码 */
    public static final int PHOTOZOOM = 0; // 相册
    public static final int PHOTOTAKE = 1; // 拍照
    public static final int CROPREQCODE = 3; //剪切
    public static final int IMAGE_COMPLETE = 2; // 结果
    
    
    @AnnotationView(id=R.id.iv_personal_center_img,click="onClick") CircleImageView photo; // 头像
    @AnnotationView(id=R.id.tv_personal_certer_welcome,click="onClick") private TextView welcome;
    
    @AnnotationView(id=R.id.iv_personal_center_article,click="onClick") private ImageView mySofa;
	
    @AnnotationView(id=R.id.iv_personal_center_collection,click="onClick") private ImageView myYuedu;
	@AnnotationView(id=R.id.tv_personal_center_ppb,click="onClick") private TextView ppb;
	@AnnotationView(id=R.id.tv_personal_center_integral,click="onClick") private TextView integral;
    @AnnotationView(id=R.id.ll_personal_ppb_integral) private LinearLayout ppb_integral;
    
	@AnnotationView(id=R.id.lv_personal_center_content,click="onItemClick") private ListView lvPersonCerter;
	private ArrayList<Map<String, Object>> dataList;
	
	
	/**
	 * photoSaveName is renewed by photo() for each capture and read back in onActivityResult to
	 * find the file the camera wrote, so it must not change between the two.
	 */
	private String photoSaveName;// 图片名
	private String photoSavePath; // 保存路径
	private String path; // 图片全路径
	Handler handler=new PersonalCenterPhotoHandler(this);
	/**
	 * Cached avatar at photoDir/<user code>.JPEG; it is set in initViews and checked by
	 * UserInfoTask before any download.
	 */
	File localFile;//本地头像资源文件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_personal_certer);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_basehead_head_left:
			finish();
			break;
		case R.id.iv_personal_center_img:  //头像：拍照或相册
			new AvatarPopupWindow(mBaseActivity, v);
			break;
			
		case R.id.iv_personal_center_article:  //我的文章
			// Both "my" entries need a logged-in user; otherwise LoginActivity is opened with tag
			// 1 instead.
			if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
				Intent intent = new Intent(mBaseActivity,SofaListActivity.class);
				intent.putExtra("rankType", "ME");
				intent.putExtra("titleName", "我的文章");
				startNewAty(intent);
			}else{
				Intent intent = new Intent(mBaseActivity,LoginActivity.class);
				intent.putExtra("tag",1);
				startNewAty(intent);
			}
			break;
			
            case R.id.iv_personal_center_collection://我的快播
			
			if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
				Intent intent = new Intent(mBaseActivity,KuaiBoMyYueduListActivity.class);
				startNewAty(intent);
			}else{
				Intent intent = new Intent(mBaseActivity,LoginActivity.class);
				intent.putExtra("tag",1);
				startNewAty(intent);
			}
			break;
		}
	}

	@SuppressLint("ResourceAsColor") @Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.black);
		setupHeadbar(R.drawable.btn_head_left_black, "个人中心", 0);
		// 头像目录存在与否
		File file = new File(AppConstants.photoDir);
		// Both the avatar folder and the camera cache folder are created up front, since the
		// cached avatar lives in photoDir and the camera writes its file under photoSavePath.
		if (!file.exists()) {
			file.mkdirs();
		}
		photoSavePath = Environment.getExternalStorageDirectory()
				+ "/ClipHeadPhoto/cache/";
		// Initial name only; photo() replaces it with a fresh timestamp before each capture.
		photoSaveName = System.currentTimeMillis() + ".png";
		File file1 = new File(photoSavePath);
		if (!file1.exists()) {
			file1.mkdirs();
		}
		if(!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))){
			welcome.setText("欢迎光临:"+mBaseSpUtils.getString("edu_user_real_name"));
		}
		
		// The default icon is set first and replaced only when the cached avatar file exists, so a
		// missing file leaves the default icon showing.
		photo.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_notify));
		
		localFile = new File(AppConstants.photoDir,mBaseSpUtils.getString("edu_user_code")+".JPEG");//本地资源
        if(localFile.exists()){//存在就直接显示
            Bitmap bt = BitmapFactory.decodeFile(localFile.getPath());
            photo.setImageBitmap(bt);
        }
	
	}

	@Override
	public void initData() {
		// Fetches the profile for the stored user code; the task's result fills the counts and may
		// trigger the avatar download.
		String userInfoUrl = "http://books.example//showUserInfoToInterface.action?userCode="+mBaseSpUtils.getString("edu_user_code");
		new UserInfoTask().execute(userInfoUrl);
		dataList = new ArrayList<Map<String, Object>>();
		
		// icons and content are paired by index, so both arrays must keep the same order and
		// content must have at least as many entries as icons; this gives three rows.
		int[] icons = new int[] {R.drawable.personal_center_info,R.drawable.personal_center_aboutus,R.drawable.personal_center_exit };
		String[] content = new String[] {"个人信息", "关于我们","账户退出"};
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("icon", icons[i]);
			map.put("content", content[i]);
			dataList.add(map);
		}
		// Each map's "icon" is bound to the row image and its "content" to the row text.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, dataList,
				R.layout.item_personal_center, new String[] { "icon", "content" },
				new int[] { R.id.iv_item_personal_center_img, R.id.tv_item_personal_center_content });
		lvPersonCerter.setAdapter(simpleAdapter);
        
        // Runs after setAdapter, so the list already holds its rows when its height is set from
        // them.
        ListViewHeightUtils listViewHeightUtils = new ListViewHeightUtils();
        listViewHeightUtils.setListViewHeightBasedOnChildren(lvPersonCerter);
        lvPersonCerter.setOnItemClickListener(new PersonalCenterItemClickListener(this));
	}
	
	/**
     * 相机
     */
    public void photo() {
        // A new timestamp name per capture keeps each photo in its own file; onActivityResult
        // rebuilds the same path from photoSavePath and this name.
        photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
        intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        // EXTRA_OUTPUT makes the camera write the image to that file, so the PHOTOTAKE result is
        // read from disk rather than from the returned intent.
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PHOTOTAKE);
    }

    /**
     * 相册
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The pick comes back as PHOTOZOOM, with the chosen content Uri in the intent data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTOZOOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including cancelled ones, before the RESULT_OK check returns.
        photo.setEnabled(true);
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri;
        switch (requestCode) {
            case PHOTOTAKE:
                // Camera case: the returned intent is not read; the path is rebuilt from the
                // fields set in photo() and handed to ClipActivity under "path".
                String takenPath = photoSavePath + photoSaveName;
                uri = Uri.fromFile(new File(takenPath));
                Intent intent = new Intent(mBaseActivity, ClipActivity.class);  
                intent.putExtra("path", takenPath);
                startActivityForResult(intent, IMAGE_COMPLETE);
                break;

            case PHOTOZOOM:
                if (data != null) {
                uri = data.getData();  
                //裁剪进入剪裁activity，实现剪裁功能  
                String pickedPath = UriUtils.getPath(mBaseActivity, uri);  
                Intent intent2 = new Intent(mBaseActivity, ClipActivity.class);  
                intent2.putExtra("path", pickedPath);  
                startActivityForResult(intent2, IMAGE_COMPLETE);  
                }
                break;
            case IMAGE_COMPLETE:
                if (data != null) {
                    // Clip result: the cropped image path comes back in "path"; it is decoded for
                    // display, then the file photoDir/<user code>.JPEG is uploaded.
                    String picPath = data.getStringExtra("path");
                    Bitmap bt = getLoacalBitmap(picPath);//从Sd中找头像，转换成Bitmap  
                    photo.setImageBitmap(bt);
            		File file = new File(AppConstants.photoDir,mBaseSpUtils.getString("edu_user_code")+".JPEG");//本地资源
            			try {
            				showDialog();
            				ToastUtils.show(mBaseActivity, "正在提交");
            				submitAnswerAsyn(file);
            			} catch (Exception e) {
            				e.printStackTrace();
            			}  
                    }
                break;
        }
    }

    /** 
     * 加载本地图片 
     */  
    public static Bitmap getLoacalBitmap(String url) {  
         // Returns null when the file cannot be opened, and BitmapFactory also returns null for
         // data it cannot decode, so callers may get null either way; the stream is closed in
         // finally whatever decodeStream returns.
         try {  
              FileInputStream fis = new FileInputStream(url);  
              try {
                  return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片        
              } finally {
                  try {
                      fis.close();
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
              }
  
         } catch (FileNotFoundException e) {  
              e.printStackTrace();  
              return null;  
        }  
    } 

    /**
     * 异步上传头像
     * @param file
     * @throws FileNotFoundException
     */
    public void submitAnswerAsyn(File file) throws FileNotFoundException{
    	// Posts a multipart form with the user code and the image file, with an 18000 ms (18
    	// second) timeout; the reply goes to PhotoUploadResponseHandler. RequestParams.put with a
    	// File throws FileNotFoundException when the file is missing, hence the throws clause.
    	showDialog();
    	com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
    	client.setTimeout(18000);
		String fileUrl = "http://works.example/works//sofa/uploadUserHeadImageToInterface.action";
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("userCode", mBaseSpUtils.getString("edu_user_code"));
		params.put("userHeadImage", file);
		client.post(fileUrl, params, new PhotoUploadResponseHandler(this));
    }
	
    private void downResource(String url,String path){
        // An empty or literal "null" URL sends message 1 to the handler instead of downloading.
        // Otherwise a FileDownloader is created only when the target file is not already in
        // photoDir, with the relative URL appended to the server base.
        if(url.length()<=0 || url.equals("") || url.equals("null")){
            handler.sendEmptyMessage(1);
        }else{
        	
            if(!new File(AppConstants.photoDir,path).exists()){
                new FileDownloader("http://works.example/works/"+url, AppConstants.photoDir,path,handler);
            }
            
        }
    }
	
	class UserInfoTask extends AsyncTask<String, String, String> {
		/**
		 * Runs off the UI thread; the response body is returned unchanged for onPostExecute.
		 */
		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil=new HttpUtil();
			String result =httpUtil.get(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread; an empty body leaves the counts untouched and
			// the coin/points row's visibility unchanged.
			if(!TextUtils.isEmpty(result)){
				ppb_integral.setVisibility(View.VISIBLE);
			JSONObject json = JsonUtils.parseObject(result);
			
			int getPpCoin = JsonUtils.getInt(json, "ppCoin");
			int getIntegral = JsonUtils.getInt(json, "integral");
			String headUrl = JsonUtils.getString(json, "userHeadImage");
			ppb.setText("pp币："+getPpCoin);
			integral.setText("积分："+getIntegral);
			// A download starts only when the server reports an avatar URL and localFile, set in
			// initViews, is still absent, so a cached avatar is never overwritten here.
			if(!TextUtils.isEmpty(headUrl) ){
			    if(!localFile.exists()){
			        String path = mBaseSpUtils.getString("edu_user_code")+".JPEG";
			        downResource(headUrl,path);
			    }
			}
			}
		}
	}
	
	
	// 头像修改弹框
	public class AvatarPopupWindow extends PopupWindow {
		/**
		 * Outer activity reference, passed on through this window to the button listeners.
		 */
		final PersonalCenterActivity activity = PersonalCenterActivity.this;
		/**
		 * Constructing the window shows it at once: it fills the screen and is anchored at the
		 * bottom of parent's window, with a fade on the whole view and a slide-in on ll_popup.
		 */
		public AvatarPopupWindow(final Context context, View parent) {
			// 设置动画
			View view = View.inflate(context, R.layout.item_popupwindows, null);
			Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
			view.startAnimation(alphaAnimation);
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			// 动画对象,参数是动画类型
			Animation translateAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2);
			ll_popup.startAnimation(translateAnimation);
			this.setWidth(LayoutParams.FILL_PARENT);
			this.setHeight(LayoutParams.FILL_PARENT);
			// A background drawable is set so that, together with focusable and outside-touchable,
			// touches outside the content dismiss the window.
			this.setBackgroundDrawable(new BitmapDrawable());
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			this.setContentView(view);
			// 显示在底部
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			this.update();

			// 三个按钮
			Button picture1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button picture2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			// 相机
			picture1.setOnClickListener(new PhotoPickDialogCameraListener(this));
			// photo
			picture2.setOnClickListener(new PhotoPickDialogGalleryListener(this));
			// 取消
			cancelButton.setOnClickListener(new PhotoPickDialogCancelListener(this));
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        String fragName = this.getClass().getSimpleName();
        // Reports the screen to MAgent under the class simple name, e.g. "PersonalCenterActivity"
        // with "PersonalCenterActivityUrl"; onPause reports the pause.
        MAgent.onResume(this, fragName + "Url", null, fragName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MAgent.onPause(this);
    }
	
}
