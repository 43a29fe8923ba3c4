/*
 * Shows a page of up to five words from a server list, lets the user pick one, and loads the
 * picked word's detail: pronunciations and meanings, example phrases, a cover image, a stroke GIF
 * and a background for a finger-drawn writing pad. Paging through initData and picking through
 * wordPressed both end in requests run by WordListTask2 and WordDetailTask2. The shared fields
 * mWordSummaryList, iCurrent and mWordDetail carry those results to the display methods.
 * downloadResources saves images and audio under AppConfig.downloadDir, handing the handler to
 * each download or, for files already present, sending it message 1. setupImgs, initBitmap and
 * playSound later read those same files by name. The writing pad is a bitmap drawn through
 * touchDown and touchMove, once initBitmap has built it and the practice button has switched
 * isExcercise on.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.PhoneticAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.config.AppConfig;
import com.talvedex.android.databean.ExampleInfo;
import com.talvedex.android.databean.ImageInfo;
import com.talvedex.android.databean.WordDetail;
import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.gifview.GifView;
import com.talvedex.android.prefs.PreferenceUtils;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.utils.FileNameUtils;
import com.talvedex.android.ui.utils.ToastUtils;
import com.talvedex.android.utils.FileDownloader;
import com.talvedex.android.utils.ScreenUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;
import com.talvedex.ui.fragment.EduModelFragment;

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
 * The activity is its own click listener for every annotated view with click = "onClick", and its
 * own touch listener for the writing pad.
 */
@SuppressLint("HandlerLeak")
public class LiteracyWordActivity extends BaseActivity implements
		OnClickListener, OnTouchListener {
	public final static String WORD_DETAIL_FORM_LITERACY = "WORD_DETAIL_FORM_LITERACY";
	@AnnotationView(id = R.id.word_list)
	private ListView phonetic;
	@AnnotationView(id = R.id.bg_img)
	private ImageView bgImg;
	@AnnotationView(id = R.id.real_drawee_span)
	private TextView words;
	@AnnotationView(click = "onClick", id = R.id.clear)
	private ImageView clearImg;
	@AnnotationView(click = "onClick", id = R.id.ok_excute)
	private ImageView sureImg;
	@AnnotationView(click = "onClick", id = R.id.mExampleLayout)
	LinearLayout mExampleLayout;
	@AnnotationView(click = "onClick", id = R.id.pronunciIntePre)
	private RelativeLayout phonetic_more;
	@AnnotationView(click = "onClick", id = R.id.stroke)
	private ImageView mStroke;
	@AnnotationView(click = "onClick", id = R.id.iv_example)
	private ImageView mExcese;
	@AnnotationView(click = "onClick", id = R.id.mHorn)
	private ImageView mHorn;
	@AnnotationView(id = R.id.mCover)
	ImageView mCover;
	@AnnotationView(id = R.id.mGifView)
	GifView mGifView;
	@AnnotationView(click = "onClick", id = R.id.tv_word1)
	private TextView mWord1;
	@AnnotationView(click = "onClick", id = R.id.tv_word2)
	private TextView mWord2;
	@AnnotationView(click = "onClick", id = R.id.tv_word3)
	private TextView mWord3;
	@AnnotationView(click = "onClick", id = R.id.tv_word4)
	private TextView mWord4;
	@AnnotationView(click = "onClick", id = R.id.tv_word5)
	private TextView mWord5;

	@AnnotationView(click = "onClick", id = R.id.mPre)
	RelativeLayout mPre;
	@AnnotationView(click = "onClick", id = R.id.mNext)
	RelativeLayout mNext;
	@AnnotationView(click = "onClick", id = R.id.back_list)
	private ImageView mTitleBack;
	@AnnotationView(click = "onClick", id = R.id.excercise)
	private ImageView mTitleExcercise;

	/**
	 * Uses the same view id as bgImg, the writing pad, so the onClick cases show and hide the pad
	 * through this field.
	 */
	@AnnotationView(id = R.id.bg_img)
	ImageView mExcercise;
	@AnnotationView(id = R.id.excercise_tool)
	RelativeLayout excercise_tool;

	/**
	 * Raw pronunciation and meaning fields copied from mWordDetail by showPhonetics; only the
	 * non-blank ones reach the two lists below.
	 */
	private String phonetic1, phonetic2, phonetic3, phonetic4, phonetic5;
	private String interpretation1, interpretation2, interpretation3,
			interpretation4, interpretation5;

	/** 音标列表 */
	ArrayList<String> phoneticList = new ArrayList<String>();
	/** 解释列表 */
	ArrayList<String> interpretationList = new ArrayList<String>();

	/**
	 * Minimum movement in pixels, on either axis, before touchMove adds a new curve segment.
	 */
	private static final float TOUCH_TOLERANCE = 3;
	/**
	 * The pad is a square bitmap of side iWidth that mCanvas draws into and bgImg displays. mPath
	 * stays null until initBitmap runs with a loaded word, and onTouch and clear treat that null
	 * as "no pad yet".
	 */
	private Bitmap mBaseBitmap;
	private Canvas mCanvas;
	private Path mPath;
	private Paint mPaint;
	/**
	 * Last point added to mPath, used as the control point of the next curve segment.
	 */
	private float mX, mY;
	private int iWidth;

	/**
	 * isExcercise is set by the practice button and checked by onTouch before any drawing. isGif
	 * decides which of the GIF and the cover the stroke button shows next.
	 */
	Boolean isExcercise = false;
	Boolean isGif = true;
	private int mScreenWith;
	private float mScale;

	/**
	 * One player is reused for every clip; playSound resets it before each one.
	 */
	private MediaPlayer mPlayer;
	/**
	 * Pronunciation clip URLs of the current word, set by downloadResources; playSounds skips any
	 * that are null, empty or the text "null".
	 */
	private String readUrl1;
	private String readUrl2;
	private String readUrl3;
	private String readUrl4;
	private String readUrl5;
	private String mGifUrl;
	private String mCoverUrl;
	private Typeface face;

	int iCountNeedToDownload = 5;
	int iCountHaveDownLoaded;
	private int iPosition;
	/**
	 * 1-based page number sent as pageNumber; mPre stops it at 1.
	 */
	int iCurrentPage = 1;
	private EduColumnBean mEduColumnBean;
	private EduModelBean mEduModelBean;

	/**
	 * Passed to every FileDownloader, sent message 1 by downResource and message 0 by
	 * writeFileSdcardFile.
	 */
	private Handler handler = new LiteracyHandler(LiteracyWordActivity.this);
	WordDetail mWordDetail;
	/**
	 * The current page of words, at most five since initData asks for pageSize=5; iCurrent is the
	 * 0-based index of the picked word in it.
	 */
	ArrayList<WordSummary> mWordSummaryList;
	int iCurrent;

	/**
	 * Skips null or empty items (TextUtils.isEmpty) and the literal text "null", so only real
	 * values reach the list.
	 */
	private void AddList(ArrayList<String> list, String item) {
		if (!TextUtils.isEmpty(item) && !"null".equals(item)) {
			list.add(item);
		}
	}

	/**
	 * When the file named by FileNameUtils.getFileName already sits in AppConfig.downloadDir, or
	 * the URL is empty or "null", no download starts and message 1 goes to the handler instead.
	 */
	private void downResource(String absUrl) {
		if (!absUrl.equals("") && !"null".equals(absUrl)) {
			// 判断图片是否在本地
			File aFile = new File(AppConfig.downloadDir,
					(FileNameUtils.getFileName(absUrl)));
			if (!aFile.exists()) {
				new FileDownloader(absUrl, AppConfig.downloadDir, handler);
			} else {
				handler.sendEmptyMessage(1);// 发送未完成下载数
			}
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Requests the detail of the word at iCurrent through WordDetailTask2, so iCurrent must be a
	 * valid index into mWordSummaryList.
	 */
	void getWordDetail() {
		String paramsString = "?wordCode="
				+ mWordSummaryList.get(iCurrent).getWORDCODE();
		String urlString = "http://cms.example/cms//getPhecmsLiteracyByWordCodeToInterface"
				+ paramsString;
		new WordDetailTask2(this).execute(urlString);
	}

	/**
	 * Marks the first tab selected even when the list is empty and every tab is disabled.
	 */
	void initWords() {
		initWordsWhileCount(mWordSummaryList.size());

		mWord1.setSelected(true);
		mWord2.setSelected(false);
		mWord3.setSelected(false);
		mWord4.setSelected(false);
		mWord5.setSelected(false);
	}

	/**
	 * Plays a clip from its downloaded copy, found by file name in AppConfig.downloadDir. The
	 * one-second sleep blocks the calling thread, which is why playSounds runs on its own thread.
	 * After the sleep, the next call resets the player, so each clip gets about one second. Any
	 * failure, such as a missing file, is printed and the sleep is skipped.
	 */
	private void playSound(String path) {
		try {
			mPlayer.reset();
			mPlayer.setDataSource(AppConfig.downloadDir + "/"
					+ FileNameUtils.getFileName(path));
			mPlayer.prepare();
			mPlayer.start(); // 播放

			Thread.sleep(1 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the word's knowledge text in a custom dialog, with a fixed line in its place when the
	 * text is empty or "null". The layout is set on the window after show(), once the window
	 * exists. The OK button gets a DialogCloseListener holding the dialog.
	 */
	private void showKnowledgeAlert(String msg) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.knowledge_dialog_layout);
		TextView knowledgeMsg = (TextView) window
				.findViewById(R.id.knowledge_msg);
		if (TextUtils.isEmpty(msg)) {
			knowledgeMsg.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
		} else if ("null".equals(msg)) {
			knowledgeMsg.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
		} else {
			knowledgeMsg.setText(msg);
		}

		window.findViewById(R.id.knowledge_ok).setOnClickListener(
				new DialogCloseListener(this, dlg));
	}

	/**
	 * Reads the stream to its end in 1 KB chunks; read returns -1 at the end, which stops the
	 * loop. An IOException ends reading quietly and returns the bytes read so far.
	 */
	private byte[] streamToBytes(InputStream is) {
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = is.read(buffer)) >= 0) {
				os.write(buffer, 0, len);
			}
		} catch (IOException e) {
		}
		return os.toByteArray();
	}

	/**
	 * Starts a new stroke by emptying the path, so mPath holds only the current stroke while
	 * earlier strokes stay painted on the bitmap.
	 */
	private void touchDown(MotionEvent event) {
		mPath.reset();
		float x = event.getX();
		float y = event.getY();

		mX = x;
		mY = y;
		mPath.moveTo(mX, mY);
	}

	int crossCount;

	/**
	 * Smooths the stroke with quadratic curves. Example: from (10,10) to (16,12), dx is 6, so a
	 * curve with control point (10,10) ending at the midpoint (13,11) is added, and (16,12)
	 * becomes the last point. A move to (11,11) instead adds nothing and keeps (10,10).
	 */
	private void touchMove(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		float previousX = mX;
		float previousY = mY;

		float dx = Math.abs(x - previousX);
		float dy = Math.abs(y - previousY);

		// 两点之间的距离大于等于3时，生成贝塞尔绘制曲线
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			float cX = (x + previousX) / 2;
			float cY = (y + previousY) / 2;

			// 以上一点为控制点，两点的中点为终点
			mPath.quadTo(previousX, previousY, cX, cY);
			mX = x;
			mY = y;
		}
		// 绘制路径
		mCanvas.drawPath(mPath, mPaint);
		// The whole stroke so far is painted again on each move, then the bitmap is handed back to
		// bgImg so the new ink shows.
		bgImg.setImageBitmap(mBaseBitmap);
	}

	/**
	 * Replaces the pad with a fresh blank bitmap of the same side. The new paint uses a fixed
	 * 30-pixel stroke rather than the screen-based width from initBitmap, so strokes drawn after a
	 * clear can differ in thickness.
	 */
	public void clear() {
		// With no word loaded, initBitmap built no pad, so there is nothing to clear.
		if (mPath == null) {
			return;
		}
		crossCount = 0;
		mBaseBitmap = Bitmap.createBitmap(iWidth, iWidth,
				Bitmap.Config.ARGB_4444);
		mCanvas = new Canvas(mBaseBitmap);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.RED);
		mPaint.setStrokeWidth((int) (30));
		mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
		bgImg.setImageBitmap(mBaseBitmap);
	}

	/**
	 * Records the GIF and cover URLs from image types 2 and 3 and starts a download for every
	 * image, type 1 included. It then does the same for each non-empty pronunciation URL. Nothing,
	 * audio included, is fetched when the word has no images.
	 */
	public void downloadResources() {
		// 获取相关资源地址
		ArrayList<ImageInfo> imgLists = mWordDetail.getImageInfos();
		if (!imgLists.isEmpty()) {
			for (ImageInfo imageInfo : imgLists) {
				String type = imageInfo.getIMAGETYPE();
				String absUrl = imageInfo.getIMAGEURL();
				if ("1".equals(type)) {

				} else if ("2".equals(type)) {// GIF
					mGifUrl = absUrl;
				} else if ("3".equals(type)) {// 封面
					mCoverUrl = absUrl;
				}

				downResource(absUrl);
			}

			// 发音
			readUrl1 = mWordDetail.getPronunciationUrl1();
			readUrl2 = mWordDetail.getPronunciationUrl2();
			readUrl3 = mWordDetail.getPronunciationUrl3();
			readUrl4 = mWordDetail.getPronunciationUrl4();
			readUrl5 = mWordDetail.getPronunciationUrl5();

			if (!TextUtils.isEmpty(readUrl1))
				downResource(readUrl1);
			if (!TextUtils.isEmpty(readUrl2))
				downResource(readUrl2);
			if (!TextUtils.isEmpty(readUrl3))
				downResource(readUrl3);
			if (!TextUtils.isEmpty(readUrl4))
				downResource(readUrl4);
			if (!TextUtils.isEmpty(readUrl5))
				downResource(readUrl5);
		}
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initBitmap() {
		if (mWordDetail == null) {
			getWordDetail();
		} else {

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			// The pad is a square 15/16 of the screen width: 720 pixels gives 675, and the stroke
			// width 720/17 truncates to 42.
			iWidth = (int) (screenWidth * 0.9375f);

			mBaseBitmap = Bitmap.createBitmap(iWidth, iWidth,
					Bitmap.Config.ARGB_4444);
			mPath = new Path();
			mCanvas = new Canvas(mBaseBitmap);

			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Color.RED);
			mPaint.setStrokeWidth((int) (screenWidth / 17f));
			mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					iWidth, iWidth);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			bgImg.setLayoutParams(params);
			bgImg.setImageBitmap(mBaseBitmap);

			// 加载字帖背景
			String fileBg = "";
			ArrayList<ImageInfo> imgLists = mWordDetail.getImageInfos();
			for (ImageInfo imageInfo : imgLists) {
				String type = imageInfo.getIMAGETYPE();
				if (type.equals("1")) {
					fileBg = AppConfig.downloadDir + "/"
							+ FileNameUtils.getFileName(imageInfo.getIMAGEURL());
				}
			}

			Bitmap bgBitmap = null;
			try {
				bgBitmap = BitmapFactory.decodeStream(new FileInputStream(
						fileBg));
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			}

			if (bgBitmap != null) {
				// Ratio of pad side to background width, for example 675 / 450 = 1.5.
				mScale = iWidth / (float) bgBitmap.getWidth();

				// setBackground exists from API 16; older systems take the deprecated
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= 16) {
					bgImg.setBackground(Drawable.createFromPath(fileBg));
				} else {
					bgImg.setBackgroundDrawable(Drawable.createFromPath(fileBg));
				}
			}
		}
	}

	@Override
	public void initData() {
		int pageNumber = (int) iCurrentPage;
		String columnsCode = mEduColumnBean.getCOLUMNSCODE();
		String moduleCode = mEduModelBean.getMODULECODE();
		String moduleTypeCode = mEduModelBean.getMODULETYPEID();
		PreferenceUtils.init(this);

		String paramsString = "?pageSize=5&pageNumber=" + pageNumber
				+ "&columnId=" + columnsCode + "&moduleCode=" + moduleCode
				+ "&moduleTypeCode=" + moduleTypeCode
				+ "&terminalOs=Android&operationUserCode="
				+ PreferenceUtils.getString("edu_user_code");
		String urlString = "http://cms.example/cms//getPhecmsLiteracyListToInterface"
				+ paramsString;
		showDialog();
		new WordListTask2(this).execute(urlString);
	}

	@Override
	public void initViews() {
		hideHeadBar();
		mGifView.setVisibility(View.INVISIBLE);
		bgImg.setOnTouchListener(this);

		phonetic.setOnItemClickListener(new PhoneticClickListener(this));
	}

	/**
	 * Clears and disables all five tabs, then fills and enables the first n in list order. With n
	 * = 3, tabs 1 to 3 show words 0 to 2, and tabs 4 and 5 stay blank and disabled. Any n outside
	 * 1 to 5 leaves all five blank. Because unused tabs are disabled, wordPressed only receives
	 * indexes that exist.
	 */
	public void initWordsWhileCount(int iCountPart) {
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

		if (iCountPart == 1) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord1.setEnabled(true);
		} else if (iCountPart == 2) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
		} else if (iCountPart == 3) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord3.setText(mWordSummaryList.get(2).getWORD());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
			mWord3.setEnabled(true);
		} else if (iCountPart == 4) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord3.setText(mWordSummaryList.get(2).getWORD());
			mWord4.setText(mWordSummaryList.get(3).getWORD());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
			mWord3.setEnabled(true);
			mWord4.setEnabled(true);
		} else if (iCountPart == 5) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord3.setText(mWordSummaryList.get(2).getWORD());
			mWord4.setText(mWordSummaryList.get(3).getWORD());
			mWord5.setText(mWordSummaryList.get(4).getWORD());
			mWord1.setEnabled(true);
			mWord2.setEnabled(true);
			mWord3.setEnabled(true);
			mWord4.setEnabled(true);
			mWord5.setEnabled(true);
		}
	}

	/**
	 * True when the top activity of the most recent task is this class, compared by full class
	 * name.
	 */
	public boolean isRunning() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			if (topActivity.getClassName().equals(getClass().getName()))
				return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_list:
			onBackPressed();
			break;
		case R.id.excercise:
			Intent intent = new Intent(LiteracyWordActivity.this,
					ExcerciseAllActivity.class);
			intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN,
					mEduColumnBean);
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);// 切换需要去抽屉的动画
			break;
		case R.id.clear:
			// 清楚轨迹
			clear();
			break;
		// Needs a loaded mWordDetail, as do the explanation and practice cases below.
		case R.id.ok_excute:
			// 确定练习结果
			showKnowledgeAlert(mWordDetail.getKnowledge());
			break;
		// Opens the explanation screen with the word and the two lists built by showPhonetics.
		case R.id.pronunciIntePre:
			// 单词解释部分 点击
			// intent to InterpretationActivity
			Intent pronunceInter = new Intent(LiteracyWordActivity.this,
					InterpretationActivity.class);
			pronunceInter.putExtra("word", mWordDetail.getWord());
			pronunceInter.putStringArrayListExtra("phoneticList", phoneticList);
			pronunceInter.putStringArrayListExtra("interpretationList",
					interpretationList);
			startActivity(pronunceInter);
			break;
		// Switches to stroke view and alternates between animation and cover. With isGif true the
		// GIF shows and isGif turns false, so the next press shows the cover.
		case R.id.stroke:
			mExcese.setBackgroundResource(R.drawable.excercise);
			mExampleLayout.setVisibility(View.VISIBLE);
			mExcercise.setVisibility(View.GONE);
			excercise_tool.setVisibility(View.GONE);

			if (isGif) {
				mCover.setVisibility(View.INVISIBLE);
				mGifView.setVisibility(View.VISIBLE);
				mStroke.setBackgroundResource(R.drawable.stroke_pressed);

			} else {
				mCover.setVisibility(View.VISIBLE);
				mGifView.setVisibility(View.INVISIBLE);
				mStroke.setBackgroundResource(R.drawable.stroke_unpressed);
			}
			isGif = !isGif;

			break;
		// Enters practice mode: isExcercise lets onTouch draw, and isGif is reset so the next
		// stroke press starts with the GIF. An ImageLoadTask starts for each type 1 image.
		case R.id.iv_example:
			mExcese.setBackgroundResource(R.drawable.excercise_pressed);
			mStroke.setBackgroundResource(R.drawable.stroke_unpressed);
			mExampleLayout.setVisibility(View.INVISIBLE);
			isExcercise = true;

			isGif = true;
			mGifView.setVisibility(View.INVISIBLE);
			mCover.setVisibility(View.INVISIBLE);
			mExcercise.setVisibility(View.VISIBLE);
			excercise_tool.setVisibility(View.VISIBLE);

			ArrayList<ImageInfo> imgLists = mWordDetail.getImageInfos();
			if (!imgLists.isEmpty()) {
				for (ImageInfo imageInfo : imgLists) {
					String type = imageInfo.getIMAGETYPE();
					String absUrl = imageInfo.getIMAGEURL();
					if ("1".equals(type)) {// 背景
						
						new ImageLoadTask(this).execute(absUrl);
					}
				}
			}
			break;
		case R.id.mHorn:
			// The clips play one after another on a thread of their own, so the screen stays live.
			new Thread(new Runnable() {
				@Override
				public void run() {
					playSounds();
				}
			}).start();
			break;
		case R.id.tv_word1:
			wordPressed(0);
			break;

		case R.id.tv_word2:
			wordPressed(1);
			break;
		case R.id.tv_word3:
			wordPressed(2);
			break;
		case R.id.tv_word4:
			wordPressed(3);
			break;
		case R.id.tv_word5:
			wordPressed(4);
			break;
		// Both paging buttons are disabled while a page loads, so taps cannot stack requests. On
		// page 1 nothing loads, so they are enabled again at once.
		case R.id.mPre:
			mPre.setEnabled(false);
			mNext.setEnabled(false);
			if (iCurrentPage > 1) {
				iCurrentPage--;
				initData();
			} else {
				mPre.setEnabled(true);
				mNext.setEnabled(true);
				ToastUtils.show(this, "没有更多词组");
			}
			break;
		// iCurrentPage rises on every press; no upper bound is checked here.
		case R.id.mNext:
			mPre.setEnabled(false);
			mNext.setEnabled(false);
			iCurrentPage++;
			initData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWith = ScreenUtils.getScreenWidth(this);

		mEduColumnBean = (EduColumnBean) getIntent()
				.getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN);
		mEduModelBean = (EduModelBean) getIntent().getSerializableExtra(
				EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL);

		mPlayer = new MediaPlayer();
		setBaseContent(R.layout.activity_edu_word);

		face = Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttf");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isExcercise && mPath != null) {
				touchDown(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isExcercise && mPath != null) {
				touchMove(event);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return true;
	}

	/**
	 * Plays the five clips in order, skipping null, empty or "null" URLs, and each clip played
	 * holds the thread for about a second. Runs on the thread started by the horn button.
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

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setupImgs() {

		if (Build.VERSION.SDK_INT >= 16) {
			// API 16 及以上
			mCover.setBackground(Drawable.createFromPath(AppConfig.downloadDir
					+ "/" + FileNameUtils.getFileName(mCoverUrl)));
		} else {
			// API 16 以下
			mCover.setBackgroundDrawable(Drawable.createFromPath(AppConfig.downloadDir
					+ "/" + FileNameUtils.getFileName(mCoverUrl)));
		}

		try {
			mGifView.setGifStream(new FileInputStream(AppConfig.downloadDir + "/"
					+ FileNameUtils.getFileName(mGifUrl)));
		} catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		// Sizes the GIF to the cover's current width and height, which are 0 if the cover has not
		// been laid out yet.
		mGifView.setSize(mCover.getWidth(), mCover.getHeight());// 像素
	}

	/**
	 * Refills both lists from the current word, dropping blank and "null" entries, and hands them
	 * to a new adapter.
	 */
	public void showPhonetics() {
		phoneticList.clear();
		interpretationList.clear();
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
		PhoneticAdapter adapter = new PhoneticAdapter(mActivity, phoneticList,
				interpretationList);
		phonetic.setAdapter(adapter);
	}

	/**
	 * Joins the examples with a trailing space after each, so A and B give "A B ". With no
	 * examples, the text view keeps what it showed before.
	 */
	public void showPhrases() {
		String mPhrases = "";
		ArrayList<ExampleInfo> examples = mWordDetail.getExampleInfos();
		if (!examples.isEmpty()) {
			for (ExampleInfo exampleInfo : examples) {
				mPhrases += exampleInfo.getEXAMPLE() + " ";
			}

			if (!TextUtils.isEmpty(mPhrases))
				words.setText(mPhrases);
		}
	}

	/**
	 * Highlights tab i, makes it the current word and requests its detail; the practice icon goes
	 * back to its unpressed image. With an empty list, only a toast shows.
	 */
	public void wordPressed(int i) {
		mExcese.setBackgroundResource(R.drawable.excercise);
		if (mWordSummaryList.size() > 0) {
			mWord1.setSelected(false);
			mWord2.setSelected(false);
			mWord3.setSelected(false);
			mWord4.setSelected(false);
			mWord5.setSelected(false);

			if (i == 0) {
				mWord1.setSelected(true);
			} else if (i == 1) {
				mWord2.setSelected(true);
			} else if (i == 2) {
				mWord3.setSelected(true);
			} else if (i == 3) {
				mWord4.setSelected(true);
			} else if (i == 4) {
				mWord5.setSelected(true);
			}

			iCurrent = i;

			getWordDetail();
		} else {
			ToastUtils.show(this, "没有");
		}
	}

	/**
	 * 写文件到对应的文件
	 */
	public void writeFileSdcardFile(String filename, byte[] bs) {
		// filename is the full output path, and only AppConfig.downloadDir is created if missing.
		// Message 0 goes to the handler only after a successful write; any failure is printed and
		// nothing is sent.
		try {
			File desPath = new File(AppConfig.downloadDir);
			if (!desPath.exists()) {
				desPath.mkdirs();
			}
			FileOutputStream fout = new FileOutputStream(filename);
			fout.write(bs);
			fout.close();
			int i = 0;
			handler.sendEmptyMessage(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
