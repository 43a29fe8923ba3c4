/*
 * Shows one image and lets the user confirm or cancel sending it, returning a compression quality
 * to the caller. onCreate reads the "fromwhere" extra. The value "notme" loads the image from the
 * intent's data URI and keeps the title and bottom bars. Any other value is decoded as a file path
 * and shown alone, with those bars hidden. Taps on the buttons, checkboxes and image all go to
 * onClick, and onDestroy recycles the bitmap being shown.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvedex.android.R;

public class SendImageActivity extends Activity implements OnClickListener{
	private Button leftBtn;
	private Button rightBtn;
	private CheckBox origCb;
	private CheckBox selectCb;
	private ImageView image;
	private RelativeLayout bottomLayout;
	private RelativeLayout titleLayout;
	private Uri imageUri;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_img);
		findViewByIds();
		Intent intent = getIntent();
		String str = intent.getStringExtra("fromwhere");
		// The extra must be present, and any value other than "notme" is treated as a file path
		// below.
		if(str.equals("notme")){
			imageUri = intent.getData();
			if(imageUri!=null){
				Bitmap source = getBitmapFromUri(imageUri);
				if(source!=null){
					image.setImageBitmap(Bitmap.createBitmap(source));
				}
			}
		}else{
			titleLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			// Path mode shows only the image; decodeFile returns null for an unreadable path,
			// which leaves the view blank.
			Bitmap bitmap = BitmapFactory.decodeFile(str);
			image.setImageBitmap(bitmap);
		}
		
	}

	private void findViewByIds() {
		titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
		bottomLayout = (RelativeLayout)findViewById(R.id.ll_send_img_bottom);
		leftBtn = (Button)findViewById(R.id.canlce_btn);
		rightBtn = (Button)findViewById(R.id.send_btn);
		leftBtn.setBackgroundResource(R.drawable.button_cancal);
		rightBtn.setBackgroundResource(R.drawable.button_send);
		origCb = (CheckBox)findViewById(R.id.cb_origin_pfoto);
		selectCb = (CheckBox)findViewById(R.id.cb_select_photo);
		image = (ImageView)findViewById(R.id.image);
		// initViews later replaces this listener with the activity itself, whose onClick forwards
		// image taps to a new ImageClickListener.
		image.setOnClickListener(new ImageClickListener(this));
		initViews();
	}
	private Bitmap getBitmapFromUri(Uri uri){
		Bitmap bitmap = null;
		ContentResolver resolver = this.getContentResolver();
		try {
			 // Any failure while loading is caught and logged, so the caller gets null instead of
			 // an exception and shows nothing.
			 bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	 }
	
	private void initViews() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		origCb.setOnClickListener(this);
		selectCb.setOnClickListener(this);
		image.setOnClickListener(this);
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.canlce_btn:
			finish();
			break;
		case R.id.send_btn:
			Intent i = new Intent();
			// Send returns quality 60 when the original-photo box is checked and 30 otherwise, as
			// an extra on a RESULT_OK intent.
			if(origCb.isChecked()){
				i.putExtra("quality", 60);
			}else{
				i.putExtra("quality", 30);
			}
			setResult(RESULT_OK, i);
			finish();
			break;
		case R.id.image:
			new ImageClickListener(this).onClick(v);
			break;
		}
      }
	@Override
	protected void onResume() {
		super.onResume();
	}
 

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the bitmap the ImageView is drawing so its pixel memory is freed with the
		// activity; nothing may draw it after this.
		Drawable dr = image.getDrawable();
		if (null != dr && dr instanceof BitmapDrawable) {
			Bitmap map = ((BitmapDrawable)dr).getBitmap();
			if (null != map) 
				map.recycle();
		} 
	}

}
