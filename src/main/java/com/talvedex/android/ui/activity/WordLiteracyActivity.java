/*
 * Runs a literacy card screen that pages through words from a CMS five at a time and shows one
 * word's card in detail. initData requests page iCurrentPage. WordSummaryListTask then stores the
 * rows in mWordSummaryList, fills the five word slots and calls getWordDetail. Its WordDetailTask
 * loads the word at iCurrent into mWordDetail, starts the file downloads, lists the phrases and
 * fills the pronunciation list. downResource and writeFileSdcardFile report progress to handler by
 * message, and the horn thread reads the readUrl fields set here. A second mode turns the exercise
 * image into a drawing pad, and initBitmap must build the path, canvas and paint before touches
 * draw or clear does anything.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.WordListAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.databean.ExampleInfo;
import com.talvedex.android.databean.ImageInfo;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.databean.WordSummary;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.gifview.GifView;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.FileDownloader;
import com.talvedex.android.utils.FileNameUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WordLiteracyActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
	public static final String WORD_DETAIL_FORM_LITERACY="WORD_DETAIL_FORM_LITERACY";
	@AnnotationView(id=R.id.tv_literacy_words)
	private TextView words;//词组
	@AnnotationView(id=R.id.lv_phonetic)
	private ListView phonetic;//拼音解释
	@AnnotationView(click="onClick",id=R.id.rl_phonetic_mor)
	private RelativeLayout phonetic_more;//跳转到拼音解释的更多页面
	
	@AnnotationView(id=R.id.gif_literacy_gif)
	private GifView mGifView;
	@AnnotationView(id=R.id.img_literacy_cover)
	private ImageView mCover;
	@AnnotationView(click="onClick",id=R.id.ll_literacy_tool)
	private LinearLayout mExampleLayout;
	@AnnotationView(click="onClick",id=R.id.img_literacy_phonetic_horn)
	private ImageView mHorn;
	@AnnotationView(click="onClick",id=R.id.img_literacy_excese)
	private ImageView mExcese;
	@AnnotationView(click="onClick",id=R.id.img_literacy_stroke)
	private ImageView mStroke;
	@AnnotationView(click="onClick",id=R.id.img_literacy_all)
	private ImageView mTitleExcercise;
	@AnnotationView(click="onClick",id=R.id.img_literacy_back)
	private ImageView mTitleBack;
	@AnnotationView(id=R.id.rl_excercise_tool)
	private RelativeLayout excercise_tool;
	@AnnotationView(id=R.id.img_excercise_bg)
	private ImageView mExcercise;
	/**
	 * Has the same id as mExcercise, so both fields refer to one view: the image hidden and shown
	 * as the exercise is also the surface the pad is painted on and touched.
	 */
	@AnnotationView(id=R.id.img_excercise_bg)
	private ImageView bgImg;
	@AnnotationView(click="onClick",id=R.id.img_excercise_clear)
	private ImageView clearImg;
	@AnnotationView(click="onClick",id=R.id.img_excercise_sure)
	private ImageView sureImg;
	@AnnotationView(click="onClick",id=R.id.rl_literacy_pre)
	private RelativeLayout mPre;
	@AnnotationView(click="onClick",id=R.id.rl_literacy_next)
	private RelativeLayout mNext;
	@AnnotationView(click="onClick",id=R.id.tv_literacy_word1)
	private TextView mWord1;
	@AnnotationView(click="onClick",id=R.id.tv_literacy_word2)
	private TextView mWord2;
	@AnnotationView(click="onClick",id=R.id.tv_literacy_word3)
	private TextView mWord3;
	@AnnotationView(click="onClick",id=R.id.tv_literacy_word4)
	private TextView mWord4;
	@AnnotationView(click="onClick",id=R.id.tv_literacy_word5)
	private TextView mWord5;
	
	
	/**
	 * Detail of the selected word, replaced by every WordDetailTask result even when parsing
	 * yields null; the sure button and initBitmap check for null before using it.
	 */
	WordDetail mWordDetail;
	/**
	 * The current page of summaries, requested with pageSize=5, and replaced only when a page
	 * comes back non-empty.
	 */
	ArrayList<WordSummary> mWordSummaryList;
	
	ArrayList<String> phoneticList=new ArrayList<String>();// 获取读音
	ArrayList<String> interpretationList=new ArrayList<String>();// 获取详解
	
	private MediaPlayer mPlayer;
	private String readUrl1;
	private String readUrl2;
	private String readUrl3;
	private String readUrl4;
	private String readUrl5;
	
	private String mExecUrl;
	private String mCoverUrl;
	private String mGifUrl;
	
	private String phonetic1;
	private String phonetic2;
	private String phonetic3;
	private String phonetic4;
	private String phonetic5;
	
	private String interpretation1;
	private String interpretation2;
	private String interpretation3;
	private String interpretation4;
	private String interpretation5;
	
	/**
	 * Index of the selected word in mWordSummaryList, set by wordPressed and reset to 0 on each
	 * new page.
	 */
	int iCurrent;
	int iCountHaveDownLoaded;
	/**
	 * Number of downResource calls for the current word: downloadResources sets it to 0 and each
	 * call adds one, so a word with three images and two readings ends at 5.
	 */
	int iCountNeedToDownload=5;
	private Typeface face;
	private EduColumnBean mEduColumnBean;
	private EduModelBean mEduModelBean;
	/**
	 * 1-based page number sent as pageNumber; the next button raises it before the request and an
	 * empty reply steps it back.
	 */
	private int iCurrentPage=1;
	
	/**
	 * Stroke being drawn; null until initBitmap runs, and touch handling and clear treat null as a
	 * pad that is not ready.
	 */
	private Path mPath;
	private Paint mPaint;
	int crossCount;
	private Bitmap mBaseBitmap;
	private Canvas mCanvas;
	private float mX, mY;
	private int iWidth;
	/**
	 * True only while the drawing pad is showing, and onTouch draws only then.
	 */
	private Boolean isExcercise=false;
	private com.google.gson.Gson gson;
	/**
	 * Chooses what the stroke button shows next: true shows the animation, false the cover. Each
	 * stroke press flips it, and a new word or the exercise button sets it back to true.
	 */
	private Boolean isGif=true;
	/**
	 * Reads the column and module beans the list request needs and creates the single MediaPlayer
	 * reused for every reading, then sets the layout last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mEduColumnBean=(EduColumnBean) getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN);
		mEduModelBean=(EduModelBean) getIntent().getSerializableExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL);
		mPlayer= new MediaPlayer();
		face= Typeface.createFromAsset(getAssets(), "fonts/kaiti.ttf");
		gson=new com.google.gson.Gson();
		setBaseContent(R.layout.activity_word_literacy);
	}


	/**
	 * Starts with the animation hidden behind the cover, and hooks the drawing surface to onTouch
	 * and the pronunciation list to its item listener.
	 */
	@SuppressLint("ResourceAsColor") 
	@Override
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "识字大卡", 0);
		
		mGifView.setVisibility(View.INVISIBLE);
		bgImg.setOnTouchListener(this);
		
		phonetic.setOnItemClickListener(new WordLiteracyItemClickListener(this));//注册点击事件
	}

	/**
	 * Builds the list request from the page number, the column and module codes and the stored
	 * user code, so page 2 sends pageNumber=2. The dialog shown here is dismissed by the task's
	 * onPostExecute.
	 */
	@Override
	public void initData() {
		String attr="?pageSize=5&pageNumber="+iCurrentPage+"&columnId="+mEduColumnBean.getCOLUMNSCODE()+"&moduleCode="+mEduModelBean.getMODULECODE()+"&moduleTypeCode="+mEduModelBean.getMODULETYPEID()+"&terminalOs=Android&operationUserCode="+mBaseSpUtils.getString("edu_user_code");
		showDialog();
		new WordSummaryListTask().execute("http://cms.example/app_cms//getPhecmsLiteracyListToInterface"+attr);
	}
	
	/**
	 * Fills the slots from the current page and marks slot one as selected, matching the iCurrent
	 * of 0 set just before.
	 */
	private void initWords() {
		initWordsWhileCount(mWordSummaryList.size());
		mWord1.setSelected(true);
		mWord2.setSelected(false);
		mWord3.setSelected(false);
		mWord4.setSelected(false);
		mWord5.setSelected(false);
	}
	/**
	 * Blanks and disables all five slots, then fills and enables the first count of them in list
	 * order. A count of 3 fills slots one to three, and 0 or more than 5 leaves every slot blank
	 * and disabled.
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
        if (count==1) {
        	mWord1.setText(mWordSummaryList.get(0).getWORD());
        	mWord1.setEnabled(true);
		}else if (count==2) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord1.setEnabled(true);
        	mWord2.setEnabled(true);
		}else if (count==3) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord3.setText(mWordSummaryList.get(2).getWORD());
			mWord1.setEnabled(true);
        	mWord2.setEnabled(true);
        	mWord3.setEnabled(true);
		}else if (count==4) {
			mWord1.setText(mWordSummaryList.get(0).getWORD());
			mWord2.setText(mWordSummaryList.get(1).getWORD());
			mWord3.setText(mWordSummaryList.get(2).getWORD());
			mWord4.setText(mWordSummaryList.get(3).getWORD());
			mWord1.setEnabled(true);
        	mWord2.setEnabled(true);
        	mWord3.setEnabled(true);
        	mWord4.setEnabled(true);
		}else if (count==5) {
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
	 * Requests the detail for the word at iCurrent, which must be a valid index into
	 * mWordSummaryList.
	 */
	private void getWordDetail(){
		String attr="?wordCode="+mWordSummaryList.get(iCurrent).getWORDCODE();
		new WordDetailTask().execute("http://cms.example/app_cms//getPhecmsLiteracyByWordCodeToInterface"+attr);
	}
	
	/**
	 * Fetches one word's JSON off the main thread and applies it on the main thread.
	 */
	class WordDetailTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			showDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpUtil http = new HttpUtil();
			String result1 = http.get(params[0]);
			return result1;
		}

		/**
		 * For a parsed detail, returns the card to cover mode with the pad hidden, then starts the
		 * downloads before filling the phrases and pronunciations. A null parse only dismisses the
		 * dialog and leaves mWordDetail null.
		 */
		@Override
		protected void onPostExecute(String msg) {
			mWordDetail=gson.fromJson(msg, WordDetail.class);
			dismissDialog();
			if (mWordDetail!=null) {
				mCover.setVisibility(View.VISIBLE);
				mGifView.setVisibility(View.INVISIBLE);
				mExampleLayout.setVisibility(View.VISIBLE);
				mExcercise.setVisibility(View.GONE);
				excercise_tool.setVisibility(View.GONE);
				isGif=true;
				isExcercise=false;
				downloadResources();
				showPhrases();
				showPhonetics();
			}
		}		
	}
	
	/**
	 * Fetches a page of word summaries; unlike WordDetailTask it relies on initData to show the
	 * progress dialog.
	 */
	class WordSummaryListTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpUtil http = new HttpUtil();
			String result = http.get(params[0]);
			return result;
		}

		/**
		 * The paging buttons are enabled again on every result, including a failed one, undoing
		 * the disable done in onClick. A reply that is empty or the literal "null" changes nothing
		 * else.
		 */
		@Override
		protected void onPostExecute(String msg) {
			mPre.setEnabled(true);
			mNext.setEnabled(true);
			dismissDialog();
			if (!TextUtils.isEmpty(msg) && !msg.equals("null")) {
				String jsonStr = JsonUtils.getString(JsonUtils.parseObject(msg), "rows");
				ArrayList<WordSummary> tempList = gson.fromJson(jsonStr, new WordSummaryListType(this).getType());
				// An empty page keeps the previous words on screen and undoes the page step: going
				// next from page 3 to an empty page 4 sets iCurrentPage back to 3.
				if (tempList == null || tempList.isEmpty()) {
					if (iCurrentPage>1) {
						iCurrentPage--;
					}
					ToastUtils.show(WordLiteracyActivity.this, "没有更多词组");
					return;
				}
				mWordSummaryList=tempList;
				iCurrent=0;
				initWords();
				getWordDetail();
			}
		}
		
	}

	public void showPhrases() {
		ArrayList<ExampleInfo> exampleInfos = mWordDetail.getExampleInfos();
		// Phrases are joined with a trailing space. An empty list clears the text.
		if (!exampleInfos.isEmpty()) {
			String txt="";
			for (ExampleInfo exampleInfo : exampleInfos) {
				txt=txt+exampleInfo.getEXAMPLE()+" ";
			}
			if (!TextUtils.isEmpty(txt)) {
				words.setText(txt);
			}
		}else {
			words.setText("");
		}
	}

	/**
	 * Collects up to five pronunciations and five interpretations, dropping empty and "null"
	 * entries, so the two lists can differ in length and later entries move up: with
	 * pronunciation2 missing, pronunciation3 lands at index 1. The lists are cleared first because
	 * they are reused and also passed on to the interpretation page.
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
		
		WordListAdapter mAdapter=new WordListAdapter(mBaseActivity, phoneticList, interpretationList);
		phonetic.setAdapter(mAdapter);
	}
	
	public void downloadResources() {
		// Counted again by each downResource: the handler shows the pictures when all are there.
		iCountNeedToDownload = 0;
		// Each word sets its own pronunciation URLs; the files are fetched only when the word has
		// at least one image.
		readUrl1 = mWordDetail.getPronunciationUrl1();
		readUrl2 = mWordDetail.getPronunciationUrl2();
		readUrl3 = mWordDetail.getPronunciationUrl3();
		readUrl4 = mWordDetail.getPronunciationUrl4();
		readUrl5 = mWordDetail.getPronunciationUrl5();
		ArrayList<ImageInfo> imageInfos = mWordDetail.getImageInfos();
		if (!imageInfos.isEmpty()) {
			for (ImageInfo imageInfo : imageInfos) {
				String imageType = imageInfo.getIMAGETYPE();
				String url = imageInfo.getIMAGEURL();
				// Types "1", "2" and "3" set the URLs that initBitmap uses as the exercise image
				// and setupImgs uses as the animation and cover. Every image is downloaded
				// whatever its type.
				if ("1".equals(imageType)) {
					mExecUrl = url;
				} else if ("2".equals(imageType)) {
					mGifUrl = url;
				} else if ("3".equals(imageType)) {
					mCoverUrl = url;
				}
				downResource(url);
			}
			if (!TextUtils.isEmpty(readUrl1)) {
				downResource(readUrl1);
			}
			if (!TextUtils.isEmpty(readUrl2)) {
				downResource(readUrl2);
			}
			if (!TextUtils.isEmpty(readUrl3)) {
				downResource(readUrl3);
			}
			if (!TextUtils.isEmpty(readUrl4)) {
				downResource(readUrl4);
			}
			if (!TextUtils.isEmpty(readUrl5)) {
				downResource(readUrl5);
			}
		}
	}
	/**
	 * Routes taps on the head bar and on the card's controls.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		// Both paging buttons stay disabled until WordSummaryListTask finishes, so a second tap
		// cannot start another request. On page 1 they are enabled again at once.
		case R.id.rl_literacy_pre:
			mPre.setEnabled(false);
			mNext.setEnabled(false);
			if (iCurrentPage>1) {
				iCurrentPage--;
				initData();
			}else {
				mPre.setEnabled(true);
				mNext.setEnabled(true);
				ToastUtils.show(this, "没有更多词组");
			}
			break;
		case R.id.tv_literacy_word1:
			wordPressed(0);
			break;
		case R.id.tv_literacy_word2:
			wordPressed(1);
			break;
		case R.id.tv_literacy_word3:
			wordPressed(2);
			break;
		case R.id.tv_literacy_word4:
			wordPressed(3);
			break;
		case R.id.tv_literacy_word5:
			wordPressed(4);
			break;
		case R.id.rl_literacy_next:
			mPre.setEnabled(false);
			mNext.setEnabled(false);
			// The page is raised before the request with no upper check; an empty reply steps it
			// back.
			iCurrentPage++;
			initData();
			break;
		case R.id.img_literacy_all:// 本栏目全部汉字
			Intent all = new Intent(this, ExcerciseAllActivity.class);
			all.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, mEduColumnBean);
			startActivity(all);
			break;
		case R.id.img_excercise_clear:
			clear();
			break;
		case R.id.img_excercise_sure:
			if (mWordDetail!=null) {
				showKnowledgeAlert(mWordDetail.getKnowledge());
			}
			break;
		case R.id.img_literacy_phonetic_horn:
			// The clips play one after another on a thread of their own, so the screen stays live.
			new Thread(new Runnable() {
				@Override
				public void run() {
					playSounds();
				}
			}).start();
			break;
		// Shows the drawing pad over the exercise image and sets isGif so that the next stroke
		// press shows the animation.
		case R.id.img_literacy_excese:
			mExcese.setBackgroundResource(R.drawable.literacy_exercise_off);
			mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
			mExampleLayout.setVisibility(View.INVISIBLE);
			isExcercise=true;
			isGif=true;
			mGifView.setVisibility(View.INVISIBLE);
			mCover.setVisibility(View.INVISIBLE);
			mExcercise.setVisibility(View.VISIBLE);
			excercise_tool.setVisibility(View.VISIBLE);
			initBitmap();
			break;
		// Hides the pad and shows either the animation or the cover, as isGif says, then flips
		// isGif. Two presses after a new word show the animation and then the cover.
		case R.id.img_literacy_stroke:
			mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
			mExampleLayout.setVisibility(View.VISIBLE);
			mExcercise.setVisibility(View.GONE);
			excercise_tool.setVisibility(View.GONE);
			if (isGif) {
				mCover.setVisibility(View.INVISIBLE);
				mGifView.setVisibility(View.VISIBLE);
				mStroke.setBackgroundResource(R.drawable.literacy_write_off);
			}else {
				mCover.setVisibility(View.VISIBLE);
				mGifView.setVisibility(View.INVISIBLE);
				mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
			}
			isGif=!isGif?true:false;
			break;
		case R.id.rl_phonetic_mor:
			Intent intent = new Intent(WordLiteracyActivity.this, WordInterpretationActivity.class);
			intent.putExtra("word", mWordDetail.getWord());
			intent.putStringArrayListExtra("phoneticList", phoneticList);
			intent.putStringArrayListExtra("interpretationList", interpretationList);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Marks the pressed slot and loads that word's detail. Slots beyond the list size are
	 * disabled, so index stays within the list.
	 */
	public void wordPressed(int index) {
		mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
		if (mWordSummaryList.size()>0) {
			mWord1.setSelected(false);
			mWord2.setSelected(false);
			mWord3.setSelected(false);
			mWord4.setSelected(false);
			mWord5.setSelected(false);
			if (index==0) {
				mWord1.setSelected(true);
			}else if (index==1) {
				mWord2.setSelected(true);
			}else if (index==2) {
				mWord3.setSelected(true);
			}else if (index==3) {
				mWord4.setSelected(true);
			}else if (index==4) {
				mWord5.setSelected(true);
			}
			iCurrent=index;
			getWordDetail();
		}else {
			ToastUtils.show(this, "没有");
		}
	}
	/**
	 * Plays readings one to five in order and skips absent ones; it runs on the horn thread, so
	 * the sleep in each playSound spaces the clips.
	 */
	public void playSounds() {
		if (readUrl1 != null && !"".equals(readUrl1)&& !"null".equals(readUrl1)) {
			playSound(readUrl1);
		}
		if (readUrl2 != null && !"".equals(readUrl2)&& !"null".equals(readUrl2)) {
			playSound(readUrl2);
		}
		if (readUrl3 != null && !"".equals(readUrl3)&& !"null".equals(readUrl3)) {
			playSound(readUrl3);
		}
		if (readUrl4 != null && !"".equals(readUrl4)&& !"null".equals(readUrl4)) {
			playSound(readUrl4);
		}
		if (readUrl5 != null && !"".equals(readUrl5)&& !"null".equals(readUrl5)) {
			playSound(readUrl5);
		}
	}
	
	/**
	 * Plays the local copy of the file named by FileNameUtils in the download directory, not the
	 * URL. reset() returns the shared player to idle so setDataSource can be called again, and
	 * prepare() is synchronous. A file not yet on disk throws, the error is printed, and the next
	 * reading is tried.
	 */
	private void playSound(String url) {
		try {
			mPlayer.reset();
			mPlayer.setDataSource(AppConstants.literacyDir+"/"+FileNameUtils.getFileName(url));
			mPlayer.prepare();
			mPlayer.start();
			// Sleeps one second on the calling thread, the horn's own one. Each later reading resets
			// the player about a second after the previous one started.
			Thread.sleep(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Counts one expected file per call, so skipped and cached files still count toward the total.
	 * An empty or "null" URL, or a file already on disk, sends message 1 at once. Otherwise
	 * FileDownloader is given the CMS base plus the relative URL, the literacy directory and the
	 * handler.
	 */
	private void downResource(String url1) {
		iCountNeedToDownload++;
		if (url1.equals("")||"null".equals(url1)) {
			handler.sendEmptyMessage(1);
		}else {
			File file = new File(AppConstants.literacyDir, FileNameUtils.getFileName(url1));
			if (file.exists()) {
				handler.sendEmptyMessage(1);
			} else {
				new FileDownloader("http://cms.example/app_cms/"+url1, AppConstants.literacyDir, handler);
			}
		}
		
	}

	/**
	 * Receives the download messages: 1 from downResource for skipped or cached files, and 0 from
	 * writeFileSdcardFile after a write.
	 */
	private Handler handler = new WordLiteracyDownloadHandler(this);

	/**
	 * Adds str only when it has text and is not the literal "null".
	 */
	private void AddList(ArrayList<String> list,String str) {
		if (!TextUtils.isEmpty(str)&&!"null".equals(str)) {
			list.add(str);
		}
	}
	/**
	 * Creates the literacy directory if needed and writes content to fileName, which must be a
	 * full path, then sends message 0. Any failure is printed, nothing is thrown and no message is
	 * sent.
	 */
	public void writeFileSdcardFile(String fileName, byte[] content)
			throws IOException {
		try {
			File filePath = new File(AppConstants.literacyDir);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			FileOutputStream fout = new FileOutputStream(fileName);
			fout.write(content);
			fout.close();
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断当前Activity是否是处于栈顶可视状态
	 */
	public boolean isRunning() {
		ActivityManager mActivityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
		if (taskList != null && taskList.size() > 0) {
			return taskList.get(0).topActivity.getClassName().equals(getClass().getName());
		}
		return false;
	}

	/**
	 * The cover and the animation both come from the local files named by mCoverUrl and mGifUrl,
	 * so those files must be downloaded first. setBackground exists from API 16, and older devices
	 * take setBackgroundDrawable.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setupImgs() {
		if (Build.VERSION.SDK_INT>=16) {
			mCover.setBackground(Drawable.createFromPath(AppConstants.literacyDir+"/"+FileNameUtils.getFileName(mCoverUrl)));
		}else {
			mCover.setBackgroundDrawable(Drawable.createFromPath(AppConstants.literacyDir+"/"+FileNameUtils.getFileName(mCoverUrl)));
		}
		try {
			mGifView.setGifImage(new FileInputStream(AppConstants.literacyDir+"/"+FileNameUtils.getFileName(mGifUrl)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The animation takes the cover's current size, which is 0 by 0 if the cover has not been
		// laid out yet.
		mGifView.setShowDimension(mCover.getWidth(),mCover.getHeight());
	}

	/**
	 * Only down and move events draw. Returning true for every event keeps the gesture's later
	 * events coming to this listener.
	 */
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
		}
		return true;
	}

	/**
	 * Starts a new stroke at the touch point. Earlier strokes are already painted on the bitmap,
	 * so resetting the path drops only their segments, not their pixels.
	 */
	private void touchDown(MotionEvent event) {
		mPath.reset();// 清除掉上次的痕迹
		float x = event.getX();
		float y = event.getY();
		mX = x;
		mY = y;
		mPath.moveTo(x, y);
	}

	/**
	 * Adds a quadratic segment once the finger has moved 3 pixels on either axis, ending halfway
	 * to the new point. From (10,10) to (14,11), dx is 4, so the curve uses control (10,10), ends
	 * at (12,10.5), and (14,11) becomes the last point. Smaller moves add no segment but still
	 * redraw.
	 */
	private void touchMove(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		float previousX = mX;
		float previousY = mY;
		float dx = Math.abs(x - previousX);
		float dy = Math.abs(y - previousY);
		// 两点之间的距离大于等于3时，生成贝塞尔绘制曲线
		if (dx >= 3 || dy >= 3) {
			// 设置贝塞尔曲线的操作点为起点和终点的一半
			float cX = (x + previousX) / 2;
			float cY = (y + previousY) / 2;
			// 二次贝塞尔，实现平滑曲线；previousX, previousY为操作点，cX, cY为终点
			mPath.quadTo(previousX, previousY, cX, cY);
			mX = x;
			mY = y;
		}
		// The whole current stroke is painted again on each move; setting the bitmap again makes
		// the view show the change.
		mCanvas.drawPath(mPath, mPaint);
		bgImg.setImageBitmap(mBaseBitmap);
	}

	/**
	 * Replaces the pad bitmap with a new transparent one of the same size. mPath is kept, and the
	 * next touchDown resets it.
	 */
	public void clear() {
		// With no word loaded, initBitmap built no pad, so there is nothing to clear.
		if (mPath == null) {
			return;
		}
		crossCount = 0;
		// The stroke width is width / 17 as in initBitmap, and mPath is kept.
		mBaseBitmap = Bitmap.createBitmap(iWidth, iWidth,
				Bitmap.Config.ARGB_4444);
		mCanvas = new Canvas(mBaseBitmap);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.RED);// 前景色为红色
		mPaint.setStrokeWidth((int) (getResources().getDisplayMetrics().widthPixels/17.0));
		mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
		bgImg.setImageBitmap(mBaseBitmap);
	}
	/**
	 * Builds the square pad once a word is loaded and lays the exercise image under it as the
	 * view's background.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initBitmap() {
		if (mWordDetail==null) {
			return;
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width=dm.widthPixels;
		// The pad's side is 0.9375 of the screen width, so a screen 1080 pixels wide gives 1012.
		this.iWidth= (int) (0.9375f*width);
    	mBaseBitmap=Bitmap.createBitmap(iWidth, iWidth,
				Bitmap.Config.ARGB_4444);
    	mPath = new Path();
    	mCanvas = new Canvas(mBaseBitmap);
    	mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);// 设置不规则边的抗锯齿效果
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.RED);// 前景色为红色
		// The stroke width is a seventeenth of the screen width, which is 63 for 1080.
		int size=(int) (width/17);
		mPaint.setStrokeWidth(size);
		mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
		// The square is centred in its parent; -1 is the value of RelativeLayout.TRUE.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iWidth, iWidth);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		bgImg.setLayoutParams(lp);
    	bgImg.setImageBitmap(mBaseBitmap);
    	String url = AppConstants.literacyDir+"/"+FileNameUtils.getFileName(mExecUrl);
    	// The file is decoded only to check that it is a readable image. The background is then
    	// made from the path, and stays unchanged when decoding fails.
    	Bitmap bitmap=null;
		FileInputStream in=null;
		try {
			in = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in!=null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap!=null) {
			if (Build.VERSION.SDK_INT>=16) {
				bgImg.setBackground(Drawable.createFromPath(url));
			}else {
				bgImg.setBackgroundDrawable(Drawable.createFromPath(url));
			}
		}
	}
	/**
	 * Shows the answer dialog with the word's knowledge text, or a fixed motto when that text is
	 * empty or the literal "null".
	 */
	private void showKnowledgeAlert(String knowledge) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The custom layout is set after show() so that it replaces the content the dialog
		// installs when it is shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.activity_dialog_word);
		TextView tv = (TextView) window.findViewById(R.id.excercise_dialog_wordType);
		if (TextUtils.isEmpty(knowledge)) {
			tv.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
		}else if("null".equals(knowledge)){
			tv.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
		}else {
			tv.setText(knowledge);
		}
		
		
		
		// The next button gets a listener that holds this activity and the dialog.
		window.findViewById(R.id.excercise_dialog_next).setOnClickListener(new WordLiteracyNextListener(this,dialog));
	}
	/**
	 * Reports this screen to MAgent under its simple class name, with "Url" appended for the
	 * second argument, giving "WordLiteracyActivityUrl".
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String simpleName = getClass().getSimpleName();
		MAgent.onResume(this, simpleName+"Url", null, simpleName);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
	/**
	 * Releases the shared player and sets the field to null.
	 */
	@Override
	public void onDestroy() {
		if (mPlayer!=null) {
			mPlayer.release();
			mPlayer=null;
		}
		super.onDestroy();
	}

}
