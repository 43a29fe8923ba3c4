/*
 * Handwriting practice screen that draws red finger strokes on a transparent square bitmap laid
 * over a word's picture. It starts either with a WordDetail extra or with a word summary list and
 * a position from ExcerciseAllActivity. In the second case mWordDetail is null, so initData
 * fetches the detail through WordDetailTask instead of drawing. initData builds the bitmap, canvas
 * and paint, sizes the image view and sets the word picture as its background; onTouch then
 * extends a Path onto that canvas. The confirm button opens CustomDialogActivity, and its result
 * either moves to the next word in the list or clears the drawing.
 */
package com.talvedex.android.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvedex.android.R;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.databean.ImageInfo;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.FileNameUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.AnnotationView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ExcerciseActivity extends BaseActivity  implements View.OnTouchListener{
	
	@AnnotationView(id = R.id.img_background)
	private ImageView bgImg;

	@AnnotationView(id = R.id.img_clear, click = "onClick")
	private ImageView clearImg;
	@AnnotationView(id = R.id.img_sure, click = "onClick")
	private ImageView sureImg;
	@AnnotationView(id = R.id.img_back, click = "onClick")
	private ImageView backImg;


	private boolean isStartFromAll;

	WordDetail mWordDetail;
	private ArrayList<WordSummary> mWordSummaryList;
	private int iPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Either entry mode may leave the other extras absent: a direct start brings a WordDetail,
		// and a start from the list brings the list and position.
		mWordDetail = (WordDetail) getIntent().getSerializableExtra("WORD_DETAIL_FORM_LITERACY");
		iPosition = getIntent().getIntExtra("CURRENT_POSITION_IN_SUMMARY_LIST", 0);
		mWordSummaryList = (ArrayList<WordSummary>) getIntent().getSerializableExtra(ExcerciseAllActivity.WORD_SUMMARY_LIST_FROM_ALL);
		// This mode is fixed once here; later setting mWordDetail to null to move on does not
		// change it.
		if (mWordDetail == null) {
			isStartFromAll = true;
		} else {
			isStartFromAll = false;
		}
		setBaseContent(R.layout.activity_word_excercise);
	}
	@Override
	public void initViews() {
		hideHeadBar();
		bgImg.setOnTouchListener(this);
	}
	
	private void getWordDetail() {
		// Requires a non-null list and iPosition within its range; the selected word's code is
		// sent as a query parameter.
		String param = "?wordCode=" + mWordSummaryList.get(iPosition).getWORDCODE();
		new WordDetailTask(this).execute("http://cms.server.example/content_cms//getPhecmsLiteracyByWordCodeToInterface" + param);
	}
	
	private Paint mPaint;
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void initData() {
		if (mWordDetail != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			// The drawing square is 93.75% of the screen width: a width of 1080 gives iWidth 1012
			// (1012.5 truncated), and the stroke width below is 1080/17 = 63.5, truncated to 63.
			iWidth = (int) (width*0.9375);
			// A new ARGB_4444 bitmap starts fully transparent, so the word picture set as
			// background shows through under the strokes.
			mBaseBitmap = Bitmap.createBitmap(iWidth, iWidth, Bitmap.Config.ARGB_4444);
			mPath = new Path();
			mCanvas = new Canvas(mBaseBitmap);
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(0xFFFF0000);
			int strokeW = (int) (width/17.0);
			mPaint.setStrokeWidth(strokeW);
			mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(iWidth, iWidth);
			param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			bgImg.setLayoutParams(param);
			bgImg.setImageBitmap(mBaseBitmap);
			String imgUrl = "";
			// Only images of type "1" are used, and if several match the last one wins; the path
			// points into the local literacy directory under the URL's file name.
			for (ImageInfo info : mWordDetail.getImageInfos()) {
				if (info.getIMAGETYPE().equals("1")) {
					imgUrl = AppConstants.literacyDir + "/" + FileNameUtils.getFileName(info.getIMAGEURL());
				}
			}
			Bitmap b = null;
			FileInputStream fis = null;
			try {
				 fis = new FileInputStream(imgUrl);
				 // The decode is used to confirm that the file loads and to read its width; the
				 // background itself is loaded again from the path below.
				 b	= BitmapFactory.decodeStream(fis);
			} catch (FileNotFoundException e) {
				// If the file cannot be opened the exception is printed, b stays null, and the
				// view gets no background picture.
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (b != null) {
				// Ratio of the square's width to the picture's width: with iWidth 1012 and a
				// 506-pixel image, mScale is 2.0.
				mScale = iWidth/(float)(b.getWidth());
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					bgImg.setBackground(Drawable.createFromPath(imgUrl));//为当前背景添加背景图片
				} else {
					bgImg.setBackgroundDrawable(Drawable.createFromPath(imgUrl));//为当前背景添加背景图片
				}
			} 
		} else {
			// No detail is held yet, so it is requested for the current position instead of
			// drawing.
			getWordDetail();
		}
	}

	private Canvas mCanvas;
	private float mX;
	private float mY;
	private Bitmap mBaseBitmap;
	private int iWidth;
	private Path mPath; 
	private float mScale;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			touchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(event);
			break;
		default:
			break;
		}
		// Returning true consumes ACTION_DOWN, which is needed for the later ACTION_MOVE events of
		// the same gesture to reach this listener.
		return true;
	}

	private void touchDown(MotionEvent event) { 
		// Each new touch starts a fresh path; earlier strokes stay because they were already drawn
		// into the bitmap.
		mPath.reset();
		float x = event.getX();
		float y = event.getY(); 
		mX = x;
		mY = y;
		mPath.moveTo(x, y);
	} 
	int crossCount;
	private void touchMove(MotionEvent event) {
		float x = event.getX();
		float y = event.getY(); 
		float previousX = mX;
		float previousY = mY; 
		float dx = Math.abs(x - previousX);
		float dy = Math.abs(y - previousY); 
					
		// smooth the stroke with a quadratic curve once the finger moved at least 3px
		if (dx >= 3 || dy >= 3) {
			// The previous point is the control point and the midpoint is the end point: moving
			// from (10,10) to (16,10) gives dx 6 and quadTo(10,10,13,10).
			float cX = (x + previousX) / 2;
			float cY = (y + previousY) / 2;
			mPath.quadTo(previousX, previousY, cX, cY);
			mX = x;
			mY = y;
		}
		// The path is redrawn on every move, even below the threshold, and the bitmap is set again
		// so the view shows the new strokes.
		mCanvas.drawPath(mPath, mPaint);
		bgImg.setImageBitmap(mBaseBitmap);
	} 
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled: with data the screen moves to the next word, and without data
		// the drawing is cleared.
		switch (resultCode) {
		case RESULT_OK:
			if (data != null) {
				// At the last word of the list a toast is shown and the position stays the same.
				if (mWordSummaryList.size() == iPosition + 1) {
					ToastUtils.show(this, "已经是本单元最后一个字");
					break;
				}
				iPosition += 1;
				// Clearing mWordDetail makes initData request the next word's detail instead of
				// drawing the old one.
				mWordDetail = null;
				crossCount = 0;
				initData();
			} else {
				clear();
			}
			break;

		default:
			break;
		}
	}

	public void clear() {  
		crossCount = 0;
		// Needs iWidth already set by initData with a word detail, since Bitmap.createBitmap
		// rejects a width of 0; the stroke width uses the same width/17 rule as initData.
		mBaseBitmap = Bitmap.createBitmap(iWidth,iWidth,Bitmap.Config.ARGB_4444);  
		mCanvas = new Canvas(mBaseBitmap);  
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); 
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(0xFFFF0000);
		mPaint.setStrokeWidth((int) (getResources().getDisplayMetrics().widthPixels/17.0));
		mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
		bgImg.setImageBitmap(mBaseBitmap);  
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_clear:
			clear();
			break;
		case R.id.img_sure:
			Intent intent = new Intent(this, CustomDialogActivity.class);
			// The dialog gets "which" 3 in list mode and 1 in single-word mode; its result comes
			// back through onActivityResult with request code 1.
			if (isStartFromAll) {
				intent.putExtra("which", 3);
			} else {
				intent.putExtra("which", 1);
			}
			startActivityForResult(intent, 1);
			break;
		case R.id.img_back:
			onBackPressed();
			break;
		default:
			break;
		}
		
	}
}
