/*
 * Shows one character at a time from a list of word details passed in the launching intent, with
 * up to five tab buttons to switch between them. Selecting a character (wordPressed, then
 * getWordDetail) puts the screen back in cover mode, requests its image and pronunciation files
 * through downResource, and fills the example phrase text and the pronunciation list. The stroke
 * button switches between the cover picture and a GIF view, and the exercise button switches to a
 * writing pad where onTouch draws red strokes into an off-screen bitmap (initBitmap, touchDown,
 * touchMove, clear). Confirming opens a dialog activity for a result, and a RESULT_OK with data
 * moves on to the next character. The horn button plays up to five pronunciation clips on a
 * separate thread through the shared MediaPlayer.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.PhoneticAdapter;
import com.talvedex.android.config.AppConfig;
import com.talvedex.android.databean.ExampleInfo;
import com.talvedex.android.databean.ImageInfo;
import com.talvedex.android.databean.WordDetail;
import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.gifview.GifView;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.utils.FileNameUtils;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.utils.DownloadTask;
import com.talvedex.android.utils.ScreenUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 单字模块
 */
public class LiteracyWordSearchActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	/** 返回 */
	@AnnotationView(click = "onClick", id = R.id.action_bar_left)
	private ImageView mTitleBack;
	/** 默写 */
	@AnnotationView(click = "onClick", id = R.id.action_bar_right)
	private ImageView mTitleExcercise;
	/** 示例和笔顺动画布局 */
	@AnnotationView(click = "onClick", id = R.id.example_layout)
	private LinearLayout mExampleLayout;
	/** <word1> */
	@AnnotationView(click = "onClick", id = R.id.word1)
	private TextView mWord1;
	/** <word2> */
	@AnnotationView(click = "onClick", id = R.id.word2)
	private TextView mWord2;
	/** <word3> */
	@AnnotationView(click = "onClick", id = R.id.word3)
	private TextView mWord3;
	/** <word4> */
	@AnnotationView(click = "onClick", id = R.id.word4)
	private TextView mWord4;
	/** <word5> */
	@AnnotationView(click = "onClick", id = R.id.word5)
	private TextView mWord5;
	/** 笔顺 */
	@AnnotationView(click = "onClick", id = R.id.stroke_iv)
	private ImageView mStroke;
	/** 默写 */
	@AnnotationView(click = "onClick", id = R.id.excercise_iv)
	private ImageView mExcese;
	/** <喇叭> */
	@AnnotationView(click = "onClick", id = R.id.horn)
	private ImageView mHorn;
	/** cover */
	@AnnotationView(id = R.id.coverimage)
	private ImageView mCover;
	/** 下一页 */
	@AnnotationView(click = "onClick", id = R.id.rl_next)
	private RelativeLayout mNext;
	/** 上一页 */
	@AnnotationView(click = "onClick", id = R.id.rl_pre)
	private RelativeLayout mPre;
	/**
	 * List of pronunciations paired with interpretations, filled by showPhonetics; its item clicks
	 * go to a PhoneticItemClickListener set in initViews.
	 */
	@AnnotationView(id = R.id.phonetic)
	private ListView phonetic;
	/**
	 * Shows the example phrases of the current character, joined by showPhrases.
	 */
	@AnnotationView(id = R.id.word)
	private TextView words;
	/**
	 * Opens InterpretationActivity with the current word and both lists built by showPhonetics.
	 */
	@AnnotationView(click = "onClick", id = R.id.onece_ten)
	private RelativeLayout phonetic_more;
	/**
	 * Tool row shown only in exercise mode; it is hidden again whenever a character is loaded or
	 * the stroke button is pressed.
	 */
	@AnnotationView(id=R.id.practiceRl)
	private RelativeLayout excercise_tool;
	/**
	 * Uses the same view id as bgImg.
	 */
	@AnnotationView(id = R.id.imageView2)
	private ImageView mExcercise;
	/**
	 * Stroke-order animation, shown in place of the cover while isGif mode is on and fed from a
	 * file by setupImgs.
	 */
	@AnnotationView(id = R.id.gifview)
	private GifView mGifView;
	@AnnotationView(click = "onClick", id = R.id.clear_iv)
	private ImageView clearImg;
	/**
	 * Writing pad surface: initViews routes its touches to onTouch, it displays mBaseBitmap, and
	 * initBitmap sets the type "1" image as its background.
	 */
	@AnnotationView(id = R.id.imageView2)
	private ImageView bgImg;
	/**
	 * Opens CustomDialogActivity with request code 1, whose result is handled in onActivityResult.
	 */
	@AnnotationView(click = "onClick", id = R.id.sure_iv)
	private ImageView sureImg;
	
	// 单字的具体拼音
	private String phonetic1;
	private String phonetic2;
	private String phonetic3;
	private String phonetic4;
	private String phonetic5;

	// 不同词意的basic_interpretation_pinyin
	private String interpretation1;
	private String interpretation2;
	private String interpretation3;
	private String interpretation4;
	private String interpretation5;
	/**
	 * Ratio of pad width to the width of the type "1" image, set in initBitmap; a 675-pixel pad
	 * over a 450-pixel image gives 1.5.
	 */
	private float mScale;
	private int mScreenWith;
	/**
	 * Character on screen; filled in onCreate for tag 1, replaced by getWordDetail, and briefly
	 * null while onActivityResult advances.
	 */
	WordDetail mWordDetail;
	/**
	 * All characters of the page, filled once in onCreate; indexes 0 to 4 map to the tabs mWord1
	 * to mWord5.
	 */
	private ArrayList<WordDetail> mWordDetails = new ArrayList<WordDetail>();
	private ArrayList<WordSummary> mWordSummaryList;

	/**
	 * Set by downloadResources from image infos of type 3 and 2; they keep the previous
	 * character's values when the new one has no image of that type.
	 */
	private String mCoverUrl;
	private String mGifUrl;

	/**
	 * Created in onCreate and reused by every playSound call, which resets it first.
	 */
	private MediaPlayer mPlayer;

	/**
	 * Pronunciation paths of the current character, read only when it has at least one image info;
	 * playSounds skips null, empty and "null" values.
	 */
	private String readUrl1;
	private String readUrl2;
	private String readUrl3;
	private String readUrl4;
	private String readUrl5;

	/**
	 * Both lists hold only non-empty entries, so a missing pronunciation shifts the later ones
	 * down one index.
	 */
	ArrayList<String> phoneticList = new ArrayList<String>();
	ArrayList<String> interpretationList = new ArrayList<String>();

	/**
	 * 拼音里的的一句话，根据reUrl的个数，确认，等全部下载完成才显示界面
	 */
	int iCountNeedToDownload = 5;
	int iCountHaveDownLoaded;
	/**
	 * Set back to 0 by clear and when onActivityResult moves to the next character.
	 */
	int crossCount;
	/**
	 * Index of the selected character in mWordDetails; onActivityResult compares it with the list
	 * size to detect the last one.
	 */
	private int iCurrent;
	/**
	 * word详细信息中嵌套的单个word
	 */
	public static final String WORD_DETAIL_FORM_LITERACY = "WORD_DETAIL_FORM_LITERACY";
	/**
	 * Font loaded in onCreate from assets and applied to the five tabs by initWordsWhileCount.
	 */
	private Typeface face;
	/**
	 * True only after the exercise button is pressed; onTouch ignores touches while it is false.
	 */
	private Boolean isExcercise = false;
	/**
	 * Chooses what the next stroke press shows: true shows the GIF, false the cover, and each
	 * press flips it.
	 */
	private Boolean isGif = true;
	
	private Paint mPaint;
	/**
	 * mCanvas draws onto mBaseBitmap; mPath stays null until initBitmap runs, which is what
	 * onTouch and clear test before drawing.
	 */
	private Bitmap mBaseBitmap;
	private Canvas mCanvas;
	private Path mPath;
	/**
	 * Last accepted touch point, the control point of the next curve segment.
	 */
	private float mX,mY;
	private int iWidth;
	@SuppressLint("HandlerLeak")
	private Handler handler = new DownloadHandler(this);
	
	private int iPosition;
	/**
	 * Page counter starting at 1; the previous button lowers it only while above 1, and both page
	 * buttons reload through initData.
	 */
	private int iCurrentPage=1;
	
	/**
	 * Skips null, empty and the literal text "null", so absent fields never become list rows.
	 */
	private void AddList(ArrayList<String> words, String input) {
		if (!TextUtils.isEmpty(input) && !"null".equals(input)) {
			words.add(input);
		}
	}

	/**
	 * Nothing is fetched for a blank or "null" path or for a file already in the download folder;
	 * in those cases message 1 goes to the handler at once, otherwise a DownloadTask gets the
	 * server prefix plus url, the folder and the handler.
	 */
	private void downResource(String url) {
		if (!url.equals("") && !"null".equals(url)) {
			// The local name comes from FileNameUtils, the same mapping playSound, initBitmap and
			// setupImgs use to open the file.
			File f = new File(AppConfig.downloadPath, FileNameUtils.getFileName(url));
			if (f.exists()) {
				handler.sendEmptyMessage(1); 
				return;
			}
		} else {
			handler.sendEmptyMessage(1);
			return;
		}
		DownloadTask mDownloadTask = new DownloadTask("http://content.example/cms/"
				+ url, AppConfig.downloadPath, handler);
	}

	/**
	 * Makes the entry at position current and resets the screen to cover mode: cover shown, GIF
	 * and pad hidden, isGif true so the next stroke press shows the GIF, and isExcercise false so
	 * touches are ignored; then it starts downloads and fills phrases and pronunciations.
	 */
	private void getWordDetail(int position) {
		mWordDetail = mWordDetails.get(position);
		mCover.setVisibility(View.VISIBLE);
		mGifView.setVisibility(View.INVISIBLE);
		mExampleLayout.setVisibility(View.VISIBLE);
		mExcercise.setVisibility(View.GONE);
		excercise_tool.setVisibility(View.GONE);
		isGif = true;
		isExcercise = false;
		downloadResources();
		showPhrases();
		showPhonetics();

	}

	

	/**
	 * Fills the tabs from mWordDetails and marks only the first one selected.
	 */
	private void initWords() {
		initWordsWhileCount(mWordDetails.size());
		mWord1.setSelected(true);
		mWord2.setSelected(false);
		mWord3.setSelected(false);
		mWord4.setSelected(false);
		mWord5.setSelected(false);

	}

	/**
	 * Plays the local copy of url: reset stops any earlier clip, prepare blocks until the file is
	 * ready, and the one-second sleep after start lets it sound before the next call resets the
	 * player; any failure, such as a missing file, is printed and skipped.
	 */
	private void playSound(String url) {
		try {
			mPlayer.reset();
			mPlayer.setDataSource(AppConfig.downloadPath + "/"
					+ FileNameUtils.getFileName(url));
			mPlayer.prepare();
			mPlayer.start();
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1; an IOException ends the loop
	 * and returns what was read so far.
	 */
	private byte[] streamToBytes(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = inputStream.read(buffer)) >= 0) {
				outputStream.write(buffer, 0, len);
			}
		} catch (IOException e) {
		}
		return outputStream.toByteArray();
	}
	
	/**
	 * Starts a new stroke: resetting the path leaves earlier strokes only as pixels already drawn
	 * on mBaseBitmap, and the touch point becomes the anchor for touchMove.
	 */
	private void touchDown(MotionEvent event) {
        mPath.reset();//重置mPath
	    float x = event.getX();
        float y = event.getY();
        mX = x;
        mY = y;
        mPath.moveTo(mX, mY);
    }
    
    /**
     * Moves of under 3 pixels on both axes add nothing to the path, so jitter makes no segments;
     * otherwise a quadratic curve uses the last point as control and the midpoint as end, e.g.
     * from (100,100) to (110,104) dx is 10, so quadTo(100,100,105,102) runs and the anchor becomes
     * (110,104).
     */
    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        
        final float previousX = mX;
        final float previousY = mY;
        
        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);

        if (dx >= 3 || dy >= 3) {
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;
            mPath.quadTo(previousX, previousY, cX, cY);
            mX = x;
            mY = y;
        }
        
        // The whole current path is drawn again on every move, and the bitmap is set on the pad
        // again so the stroke appears.
        mCanvas.drawPath(mPath, mPaint);
        bgImg.setImageBitmap(mBaseBitmap);
    }
    
    /**
     * Returns true for every event so the pad keeps getting the move events of a gesture; drawing
     * happens only in exercise mode once a pad exists, and up events are not handled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
            	if(isExcercise && mPath != null) {
            		touchDown(event);
            	}
                break;
            }
            case MotionEvent.ACTION_MOVE: {
            	if(isExcercise && mPath != null) {
            		touchMove(event);
            	}
                break;
            }
        }
        return true;
    }
    
    /**
     * 清屏
     */
    public void clear(){
    	// With no word loaded, initBitmap built no pad, so there is nothing to clear.
    	if (mPath == null) {
    		return;
    	}
    	// Clearing swaps in a new transparent bitmap, canvas and paint of the same iWidth size;
    	// the new paint uses a fixed 30-pixel stroke rather than the width-based one set in
    	// initBitmap.
    	crossCount = 0;
    	mBaseBitmap = Bitmap.createBitmap(iWidth,iWidth, Bitmap.Config.ARGB_4444);
        mCanvas = new Canvas(mBaseBitmap);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(30);
        mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
        bgImg.setImageBitmap(mBaseBitmap);
    }

	/**
	 * Every image info is requested, type "1" included; type 2 is kept as the GIF path and type 3
	 * as the cover path. Pronunciation paths are read and requested only when at least one image
	 * info exists; otherwise readUrl1 to readUrl5 keep the previous character's values.
	 */
	public void downloadResources() {
		// 向服务器请求，如果不存在就下载下来，再显示界面
		ArrayList<ImageInfo> images = mWordDetail.getImageInfos();

		if (!images.isEmpty()) {
			for (ImageInfo info : images) {
				String type = info.getIMAGETYPE();
				String url = info.getIMAGEURL();
				if(!"1".equals(type)){
					if("2".equals(type)){
						mGifUrl = url;
					}else if("3".equals(type)){
						mCoverUrl = url;
					}
				}
				downResource(url);
			}
			readUrl1 = mWordDetail.getPronunciationUrl1();
			readUrl2 = mWordDetail.getPronunciationUrl2();
			readUrl3 = mWordDetail.getPronunciationUrl3();
			readUrl4 = mWordDetail.getPronunciationUrl4();
			readUrl5 = mWordDetail.getPronunciationUrl5();

			downResource(readUrl1);
			downResource(readUrl2);
			downResource(readUrl3);
			downResource(readUrl4);
			downResource(readUrl5);
		}
	}

	/**
	 * Builds a square pad at 0.9375 of the screen width, e.g. 720 pixels gives iWidth 675 and a
	 * stroke of 42, and puts the downloaded type "1" image behind it; with no current character it
	 * returns early and mPath stays null.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initBitmap() {
		
		if(mWordDetail==null){
			return;
		}
		/*
		 * 获取硬件分辨率
		 */
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		float fWidth = outMetrics.widthPixels ;
		iWidth = (int)(fWidth * 0.9375f);// 正方形书写区域
		
		mBaseBitmap = Bitmap.createBitmap(iWidth, iWidth, Bitmap.Config.ARGB_4444);// 创建新的bitmap
		mPath = new Path();
        mCanvas = new Canvas(mBaseBitmap);//在新bitmap上画画
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);//防锯齿
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);//笔画颜色
        mPaint.setStrokeWidth((int)(fWidth/17));
        mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iWidth, iWidth);
		// -1 is the value of RelativeLayout.TRUE, so the pad is centred in its parent.
		params.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		bgImg.setLayoutParams(params);
		bgImg.setImageBitmap(mBaseBitmap);
		
		String readPath = "";
		ArrayList<ImageInfo> images = mWordDetail
				.getImageInfos();
		// When several type "1" images exist the last one wins; with none readPath stays empty,
		// opening it throws, and no background is set.
		for (ImageInfo info : images) {
			if (info.getIMAGETYPE().equals("1")) {
				readPath = AppConfig.downloadPath + "/"
						+ FileNameUtils.getFileName(info.getIMAGEURL());
			}
		}
		Bitmap read = null;
		try {
			read = BitmapFactory.decodeStream(new FileInputStream(readPath));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (read != null) {
			int width = read.getWidth();

			// Computed only when the image decodes.
			mScale = iWidth / (float) width;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				bgImg.setBackground(Drawable
						.createFromPath(readPath));
			} else {
				bgImg.setBackgroundDrawable(Drawable
						.createFromPath(readPath));
			}
		}
	
		
	}

 

	/**
	 * Selects the first character and loads it; the page buttons change only iCurrentPage before
	 * calling this.
	 */
	@Override
	public void initData() {
		iCurrent = 0;
		initWords();
		getWordDetail(0);
	}

	/**
	 * Hides the head bar and the GIF view and wires pad touches and list item clicks.
	 */
	@Override
	public void initViews() {
		hideHeadBar();
		mGifView.setVisibility(View.INVISIBLE);
		bgImg.setOnTouchListener(this);
		phonetic.setOnItemClickListener(new PhoneticItemClickListener(this));
	}

	/**
	 * Clears and disables all five tabs, then fills and enables the first count of them in list
	 * order; a count outside 1 to 5 leaves every tab blank and disabled.
	 */
	public void initWordsWhileCount(int count) {
		mWord1.setText("");
		mWord2.setText("");
		mWord3.setText("");
		mWord4.setText("");
		mWord5.setText("");
		mWord1.setEnabled(false);
		mWord2.setEnabled(false);
		mWord3.setEnabled(false);
		mWord4.setEnabled(false);
		mWord5.setEnabled(false);
		mWord1.setTypeface(face);
		mWord2.setTypeface(face);
		mWord3.setTypeface(face);
		mWord4.setTypeface(face);
		mWord5.setTypeface(face);
		if (count == 1) {
			mWord1.setText(mWordDetails.get(0).getWord());
			mWord1.setEnabled(true);
		} else if (count == 2) {
			mWord1.setText(mWordDetails.get(0).getWord());
			mWord2.setText(mWordDetails.get(1).getWord());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
		} else if (count == 3) {
			mWord1.setText(mWordDetails.get(0).getWord());
			mWord2.setText(mWordDetails.get(1).getWord());
			mWord3.setText(mWordDetails.get(2).getWord());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
			mWord3.setEnabled(true);
		} else if (count == 4) {
			mWord1.setText(mWordDetails.get(0).getWord());
			mWord2.setText(mWordDetails.get(1).getWord());
			mWord3.setText(mWordDetails.get(2).getWord());
			mWord4.setText(mWordDetails.get(3).getWord());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
			mWord3.setEnabled(true);
			mWord4.setEnabled(true);
		} else if (count == 5) {
			mWord1.setText(mWordDetails.get(0).getWord());
			mWord2.setText(mWordDetails.get(1).getWord());
			mWord3.setText(mWordDetails.get(2).getWord());
			mWord4.setText(mWordDetails.get(3).getWord());
			mWord5.setText(mWordDetails.get(4).getWord());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
			mWord3.setEnabled(true);
			mWord4.setEnabled(true);
			mWord5.setEnabled(true);
		}

	}

	/**
	 * True when the top activity of the most recent task, from getRunningTasks(1), has this
	 * class's name; false when that list is null or empty.
	 */
	public boolean isRunning() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am
				.getRunningTasks(1);

		if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
			ComponentName f = runningTaskInfos.get(0).topActivity;
			String className = f.getClassName();
			if (className.equals(getClass().getName())) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Only RESULT_OK is handled, whatever the request code. With data it advances unless the
	 * current character is the last, which shows a toast; without data it clears the pad. E.g.
	 * three characters with iCurrent 1 becomes 2 and wordPressed(2) loads it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			mExcese.setBackgroundResource(R.drawable.excercise);
			if(data != null){
				if (mWordDetails.size() == iCurrent + 1) {
					ToastUtils.show(LiteracyWordSearchActivity.this,"已经是本单元最后一个字");
				} else {
					iCurrent++;
					// wordPressed sets it again through getWordDetail.
					mWordDetail = null;
					crossCount = 0;
					wordPressed(iCurrent);
				}
			}else{
				clear();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 监听左上角返回键
		case R.id.action_bar_left:
			onBackPressed();
			break;
		case R.id.word1:
			wordPressed(0);
			break;
		case R.id.word2:
			wordPressed(1);
			break;
		case R.id.word3:
			wordPressed(2);
			break;
		case R.id.word4:
			wordPressed(3);
			break;
		case R.id.word5:
			wordPressed(4);
			break;
		case R.id.clear_iv:
			clear();
			break;
		case R.id.sure_iv:
			// Request code 1 matches the dialog result handled in onActivityResult; "which" 1 and
			// the knowledge text go as extras.
			Intent intent = new Intent(this, CustomDialogActivity.class);
			intent.putExtra("which", 1);
			intent.putExtra("Knowledge", mWordDetail.getKnowledge());
			startActivityForResult(intent, 1);
			break;
		case R.id.stroke_iv:// 笔顺
			mExcese.setBackgroundResource(R.drawable.excercise);
			mExampleLayout.setVisibility(View.VISIBLE);
			mExcercise.setVisibility(View.GONE);
			excercise_tool.setVisibility(View.GONE);
			if(isGif){
				mCover.setVisibility(View.INVISIBLE);
				mGifView.setVisibility(View.VISIBLE);
				mStroke.setBackgroundResource(R.drawable.stroke_order);
			}
			else{
				mCover.setVisibility(View.VISIBLE);
				mGifView.setVisibility(View.INVISIBLE);
				mStroke.setBackgroundResource(R.drawable.stroke_order_no);
			}
			
			isGif = !isGif;
			break;
		case R.id.excercise_iv:// 默写
			mExcese.setBackgroundResource(R.drawable.excercise_no);
			mStroke.setBackgroundResource(R.drawable.stroke_order_no);
			mExampleLayout.setVisibility(View.INVISIBLE);
			isExcercise = true;
			isGif = true;
			mGifView.setVisibility(View.INVISIBLE);
			mCover.setVisibility(View.INVISIBLE);
			mExcercise.setVisibility(View.VISIBLE);
			excercise_tool.setVisibility(View.VISIBLE);
			// A GifLoadTask is started for each type "1" image url; the mode flags are set above
			// before it runs.
			ArrayList<ImageInfo> images = mWordDetail
					.getImageInfos();
			if (!images.isEmpty()) {
				for (ImageInfo info : images) {
					String type = info.getIMAGETYPE();
					String url = info.getIMAGEURL();
					if("1".equals(type)){
						new GifLoadTask(this).execute(url);
					}
				}
			}
			
			break;
		case R.id.horn:// 喇叭
			// The clips play one after another on a thread of their own, so the screen stays live.
			new Thread(new Runnable() {
				@Override
				public void run() {
					playSounds();
				}
			}).start();
			break;
		case R.id.rl_pre: {// 上一页

			if (iCurrentPage > 1) {
				iCurrentPage = iCurrentPage - 1;
				initData();
			} else {
				ToastUtils.show(LiteracyWordSearchActivity.this,"没有更多词组");
			}
			break;
		}
		case R.id.rl_next: {// 下一页
			// No upper bound: each press raises the page and reloads.
			iCurrentPage = iCurrentPage + 1;
			initData();
			break;
		}
		case R.id.onece_ten: {
			Intent intent2 = new Intent(this, InterpretationActivity.class);
			intent2.putExtra("word", mWordDetail.getWord());
			intent2.putStringArrayListExtra("phoneticList", this.phoneticList);
			intent2.putStringArrayListExtra("interpretationList",
					this.interpretationList);
				startActivity(intent2);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Fills mWordDetails from the intent before the layout is set: tag 1 carries one serialized
	 * WordDetail under "word", tag 2 a serialized list under "words". The player is made before
	 * the layout and the font is loaded last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenWith = ScreenUtils.getScreenWidth(this);

		if (getIntent().getIntExtra("tag", 0) == 1) {// 从下拉列表取出的
			mWordDetail = (WordDetail) getIntent()
					.getSerializableExtra("word");
			mWordDetails.add(mWordDetail);
		}
		if (getIntent().getExtras().getInt("tag") == 2) {// 单元字
			mWordDetails.addAll((ArrayList<WordDetail>) getIntent()
					.getExtras().getSerializable("words"));
		}
		mPlayer = new MediaPlayer();

		setBaseContent(R.layout.activty_ird_layout);

		face = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttf");
	}

	/**
	 * Plays the clips that are set, in order 1 to 5, each through playSound, so the horn's thread
	 * spends at least one second per clip.
	 */
	public void playSounds() {
		if (readUrl1 != null && !"".equals(readUrl1) && !"null".equals(readUrl1)) {
			playSound(readUrl1);
		}
		if (readUrl2 != null && !"".equals(readUrl2) && !"null".equals(readUrl2)) {
			playSound(readUrl2);
		}
		if (readUrl3 != null && !"".equals(readUrl3) && !"null".equals(readUrl3)) {
			playSound(readUrl3);
		}
		if (readUrl4 != null && !"".equals(readUrl4) && !"null".equals(readUrl4)) {
			playSound(readUrl4);
		}
		if (readUrl5 != null && !"".equals(readUrl5) && !"null".equals(readUrl5)) {
			playSound(readUrl5);
		}
	}

	/**
	 * Sets the cover file as the cover background and streams the GIF file into mGifView; a
	 * missing GIF file is printed and the GIF view gets no stream.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setupImgs() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			mCover.setBackground(Drawable.createFromPath(AppConfig.downloadPath
					+ "/" + FileNameUtils.getFileName(mCoverUrl)));
		} else {
			 mCover.setBackgroundDrawable(Drawable.createFromPath(AppConfig.downloadPath + "/"
					 + FileNameUtils.getFileName(mCoverUrl)));
		}
		FileInputStream in;
		try {
			in = new FileInputStream(AppConfig.downloadPath + "/" + FileNameUtils.getFileName(mGifUrl));
			mGifView.setGifStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The cover's width and height are 0 until it has been laid out.
		mGifView.setSize(mCover.getWidth(), mCover.getHeight());
	}

	/**
	 * Rebuilds both lists from the five pronunciation and five interpretation fields, dropping
	 * absent ones, and hands them to a new PhoneticAdapter.
	 */
	public void showPhonetics() {
		// 获取词包含的具体拼音，词包含的不同词意
		this.phoneticList.clear();
		this.interpretationList.clear();
		phonetic1 = mWordDetail.getPronunciation1();
		phonetic2 = mWordDetail.getPronunciation2();
		phonetic3 = mWordDetail.getPronunciation3();
		phonetic4 = mWordDetail.getPronunciation4();
		phonetic5 = mWordDetail.getPronunciation5();
		interpretation1 = mWordDetail.getInterpretation1();
		interpretation2 = mWordDetail.getInterpretation2();
		interpretation3 = mWordDetail.getInterpretation3();
		interpretation4 = mWordDetail.getInterpretation4();
		interpretation5 = mWordDetail.getInterpretation5();

		AddList(phoneticList, phonetic1);
		AddList(phoneticList, phonetic2);
		AddList(phoneticList, phonetic3);
		AddList(phoneticList, phonetic4);
		AddList(phoneticList, phonetic5);
		AddList(interpretationList, interpretation1);
		AddList(interpretationList, interpretation2);
		AddList(interpretationList, interpretation3);
		AddList(interpretationList, interpretation4);
		AddList(interpretationList, interpretation5);

		PhoneticAdapter phoneticAdapter = new PhoneticAdapter(mActivity,
				this.phoneticList, this.interpretationList);
		phonetic.setAdapter(phoneticAdapter);

	}
	
	/**
	 * Joins every example with a trailing space, e.g. two examples give "A B "; with none it
	 * returns early and the previous character's phrase text stays in place.
	 */
	public void showPhrases() {
		String entence = "";
		ArrayList<ExampleInfo> examples = mWordDetail.getExampleInfos();
		if (!examples.isEmpty()) {
			for (ExampleInfo info : examples) {
				entence += info.getEXAMPLE() + " ";
			}
		} else {
			return;
		}
		if (!TextUtils.isEmpty(entence)) {
			words.setText(entence);
		}

	}

	/**
	 * Creates the download folder if needed, then writes buff to fileName and sends message 0 on
	 * success; any failure is printed and no message is sent.
	 */
	public void writeFileSdcardFile(String fileName, byte[] buff) {
		try {
			File fileDir = new File(AppConfig.downloadPath);
			if (!fileDir.exists())
				fileDir.mkdirs();

			FileOutputStream ou = new FileOutputStream(fileName);
			ou.write(buff);
			ou.close();
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks only the tab for current as selected, where an index above 4 selects none, then loads
	 * that character; with an empty list only a toast is shown.
	 */
	public void wordPressed(int current) {
		if (mWordDetails.size() > 0) {
			mWord1.setSelected(false);
			mWord2.setSelected(false);
			mWord3.setSelected(false);
			mWord4.setSelected(false);
			mWord5.setSelected(false);
			if (current == 0) {
				mWord1.setSelected(true);
			} else if (current == 1) {
				mWord2.setSelected(true);
			} else if (current == 2) {
				mWord3.setSelected(true);
			} else if (current == 3) {
				mWord4.setSelected(true);
			} else if (current == 4) {
				mWord5.setSelected(true);
			}
			iCurrent = current;

			getWordDetail(current);
		} else {
			ToastUtils.show(LiteracyWordSearchActivity.this,
					"没有");
		}
	}
}
