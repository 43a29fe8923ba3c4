/*
 * Screen that steps through a list of WordDetail items passed in the launching intent and shows up
 * to five of them in selectable slots. Selecting a slot makes that item current. Its images and
 * pronunciation clips are fetched into AppConstants.literacyDir when not already there, and its
 * phrases and its pronunciation and interpretation lists are displayed. The horn plays the local
 * clips in sequence, and a toggle swaps the cover image for a stroke GIF. In exercise mode a
 * transparent square bitmap sits over the exercise image, and finger moves draw curves into it.
 * Confirming opens a dialog activity whose result clears the pad or advances to the next word,
 * with the current item, per-type URLs, index and mode flags kept in fields.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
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

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.WordListAdapter;
import com.talvedex.android.databean.ExampleInfo;
import com.talvedex.android.databean.ImageInfo;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.gifview.GifView;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.FileDownloader;
import com.talvedex.android.utils.FileNameUtils;
import com.talvedex.android.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 写字-identify word(class word)
 */
public class WordSearchLiteracyActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	public static final String WORD_DETAIL_FORM_LITERACY = "WORD_DETAIL_FORM_LITERACY";

	// 下一页
	@AnnotationView(id = R.id.rl_literacy_next, click = "onClick")
	private RelativeLayout mNext;
	// 上一页
	@AnnotationView(id = R.id.rl_literacy_pre, click = "onClick")
	private RelativeLayout mPre;

	// 播放音频
	@AnnotationView(id = R.id.img_literacy_phonetic_horn, click = "onClick")
	private ImageView mHorn;

	// 答案封面
	@AnnotationView(id = R.id.img_literacy_cover)
	private ImageView mCover;

	/**
	 * Shows the stroke animation in the same place as the cover; setupImgs feeds it the local GIF
	 * file and sizes it to the cover.
	 */
	@AnnotationView(id = R.id.gif_literacy_gif)
	private GifView mGifView;

	/**
	 * Switches to exercise mode, where the drawing pad replaces the cover and GIF.
	 */
	@AnnotationView(id = R.id.img_literacy_excese, click = "onClick")
	private ImageView mExcese;

	/**
	 * Leaves exercise mode and toggles between the stroke GIF and the cover, guided by isGif.
	 */
	@AnnotationView(id = R.id.img_literacy_stroke, click = "onClick")
	private ImageView mStroke;

	// 五个词
	@AnnotationView(id = R.id.tv_literacy_word1, click = "onClick")
	private TextView mWord1;

	@AnnotationView(id = R.id.tv_literacy_word2, click = "onClick")
	private TextView mWord2;

	@AnnotationView(id = R.id.tv_literacy_word3, click = "onClick")
	private TextView mWord3;

	@AnnotationView(id = R.id.tv_literacy_word4, click = "onClick")
	private TextView mWord4;
	
	@AnnotationView(id = R.id.tv_literacy_word5, click = "onClick")
	private TextView mWord5;
	

	// excese tool bar
	@AnnotationView(id = R.id.ll_literacy_tool, click = "onClick")
	private LinearLayout mExampleLayout;

	// title
	@AnnotationView(id = R.id.img_literacy_all, click = "onClick")
	private ImageView mTitleExcercise;

	/**
	 * A single player is shared by all clips of the current word; onDestroy releases it.
	 */
	private MediaPlayer mPlayer;
	/**
	 * Current word, set by getWordDetail and cleared just before moving on in onActivityResult;
	 * initBitmap does nothing while it is null.
	 */
	WordDetail mWordDetail;

	/**
	 * The URLs for image types "1", "2" and "3" keep their last value when a word lacks that type,
	 * so they can point to an earlier word's file.
	 */
	private String mGifUrl;
	private String mCoverUrl;
	private String mExecUrl;
	/**
	 * Set per word in downloadResources and read by playSounds on a background thread.
	 */
	private String readUrl1, readUrl2, readUrl3, readUrl4, readUrl5;
	private String phonetic1, phonetic2, phonetic3, phonetic4, phonetic5;

	private String interpretation1, interpretation2, interpretation3,
			interpretation4, interpretation5;
	/**
	 * Filled once in onCreate; its order is the slot order, and only the first five entries get a
	 * slot.
	 */
	private ArrayList<WordDetail> mWordDetails = new ArrayList<WordDetail>();
	
	/**
	 * Rebuilt by showPhonetics for each word; the same list objects go to the list adapter and to
	 * the interpretation screen.
	 */
	ArrayList<String> phoneticList=new ArrayList<String>();
	ArrayList<String> interpretationList=new ArrayList<String>();
	/**
	 * Zeroed whenever the pad is cleared or the next word is loaded.
	 */
	int crossCount;

	// 练习模式bg
	@AnnotationView(id = R.id.img_excercise_bg)
	private ImageView mExcercise;

	// 练习模式clear
	@AnnotationView(id = R.id.img_excercise_clear, click = "onClick")
	private ImageView clearImg;

	// 练习模式sure
	@AnnotationView(id = R.id.img_excercise_sure, click = "onClick")
	private ImageView sureImg;

	// excercise tool
	@AnnotationView(id = R.id.rl_excercise_tool)
	private RelativeLayout excercise_tool;

	// excercise
	@AnnotationView(id = R.id.img_excercise_bg)
	private ImageView bgImg;

	int iCountNeedToDownload = 5;

	/**
	 * Offscreen pad the strokes are drawn into; initBitmap creates it and clear swaps in a fresh
	 * blank one.
	 */
	private Bitmap mBaseBitmap;
	private Canvas mCanvas;
	private Path mPath;
	private Paint mPaint;
	/**
	 * Last point that was used as a curve control point, updated only when a move passes the 3 px
	 * threshold.
	 */
	private float mX, mY;

	/**
	 * Starts at 1 and only gates the previous-page button; both page buttons reload the list from
	 * its first word.
	 */
	private int iCurrentPage = 1;
	/**
	 * Index into mWordDetails of the selected word, used by onActivityResult to find the next one.
	 */
	private int iCurrent;
	/**
	 * While false, touches on the pad draw nothing.
	 */
	private Boolean isExcercise = false;
	/**
	 * True means the next stroke-button press shows the GIF, false means it shows the cover.
	 */
	private Boolean isGif = true;

	// Typeface(kaiti)
	private Typeface face;

	// 词组
	@AnnotationView(id = R.id.tv_literacy_words)
	private TextView words;

	@AnnotationView(id = R.id.lv_phonetic)
	private ListView phonetic;

	// 更多音标解释
	@AnnotationView(id = R.id.rl_phonetic_mor, click = "onClick")
	private RelativeLayout phonetic_more;

	int iCountHaveDownLoaded;

	/**
	 * Receives message code 1 from downResource and writeFileSdcardFile and is also handed to
	 * FileDownloader.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new WordSearchDownloadHandler(this);

	/**
	 * Side length of the square pad, computed in initBitmap and reused by clear.
	 */
	private int iWidth;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// TODO 获取屏幕宽度
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		//获取intent
		if (getIntent().getIntExtra("tag", 0) == 1) {
			// Tag 1 carries one WordDetail under "word"; tag 2 carries a list under "words".
			mWordDetail = (WordDetail) getIntent().getSerializableExtra("word");
			mWordDetails.add(mWordDetail);
		}
		
		// This check reads the extras Bundle directly, so it expects the intent to have extras.
		if (getIntent().getExtras().getInt("tag") == 2) {
			mWordDetails.addAll((List<WordDetail>) getIntent().getExtras()
					.getSerializable("words"));
		}
		mPlayer = new MediaPlayer();

		// The typeface is created after the layout is set, and initWordsWhileCount applies it to
		// every slot.
		setBaseContent(R.layout.activity_word_literacy);
		face = Typeface
				.createFromAsset(getAssets(), "fonts/kaiti.ttf");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, "识字大卡", 0);

		// init GifView
		mGifView.setVisibility(View.INVISIBLE);
		// TODO Touch bg
		bgImg.setOnTouchListener(this);
		// Taps on the pronunciation list go to a separate listener that gets this activity.
		phonetic.setOnItemClickListener(new WordSearchItemClickListener(this));
	}

	@Override
	public void initData() {
		// Every page change also lands here, so it resets to the first word.
		iCurrent=0;
		// 初始化五个词的状态和字
		initWords();
		getWordDetail(0);
	}

	private void initWords() {
		// Slot 1 is marked selected to match the word loaded by getWordDetail(0).
		initWordsWhileCount(mWordDetails.size());
		mWord1.setSelected(true);
		mWord2.setSelected(false);
		mWord3.setSelected(false);
		mWord4.setSelected(false);
		mWord5.setSelected(false);
	}

	/**
	 * Every slot is first blanked and disabled, then the first count slots get text and are
	 * enabled. With count 3, slots 1 to 3 show words 0 to 2 and slots 4 and 5 stay empty and
	 * disabled. A count of 0 or above 5 leaves all five blank and disabled.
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

	// TODO 下载资源
	private void getWordDetail(int i) {
		// The index must be valid for mWordDetails.
		mWordDetail = mWordDetails.get(i);

		// Loading a word always returns to cover mode, so exercise state from the previous word is
		// hidden.
		mCover.setVisibility(View.VISIBLE);
		mGifView.setVisibility(View.INVISIBLE);
		mExampleLayout.setVisibility(View.VISIBLE);
		mExcercise.setVisibility(View.GONE);
		excercise_tool.setVisibility(View.GONE);
		// isGif is reset so that the first stroke press on the new word shows the GIF.
		isGif = true;
		isExcercise = false;

		// Downloads start first; the phrase and phonetic views are filled from data the word
		// already has.
		downloadResources();
		showPhrases(); //词组例句
		showPhonetics();
	}

	public void showPhrases() {
		// getExampleInfos must not return null, since it is checked with isEmpty.
		ArrayList<ExampleInfo> exampleInfos = mWordDetail.getExampleInfos();
		if (!exampleInfos.isEmpty()) {

			String phrases = "";
			for (ExampleInfo exInfos : exampleInfos) {
				phrases = phrases + exInfos.getEXAMPLE() + " ";
			}
			// Each example is followed by a space, so two examples "A" and "B" give "A B ". With
			// no examples the text is cleared.
			if (!TextUtils.isEmpty(phrases)) {
				words.setText(phrases);
			}
		} else {
			words.setText("");
		}
	}

	public void showPhonetics() {

		// The lists are cleared in place because the previous adapter and the interpretation
		// screen intent hold these same objects.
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

		// Pronunciations and interpretations are filtered separately by AddList, so position n in
		// both lists matches only when the same slots were kept in each.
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

		WordListAdapter mWordListAdapter = new WordListAdapter(mBaseActivity,
				phoneticList, interpretationList);
		phonetic.setAdapter(mWordListAdapter);

	}

	public void downloadResources() {

		// Type "1" sets the exercise background, "2" the stroke animation and "3" the cover. A
		// type the word lacks leaves the previous word's URL in place. Each word sets its own
		// pronunciation URLs; audio is fetched only when the word has at least one image.
		readUrl1 = mWordDetail.getPronunciationUrl1();
		readUrl2 = mWordDetail.getPronunciationUrl2();
		readUrl3 = mWordDetail.getPronunciationUrl3();
		readUrl4 = mWordDetail.getPronunciationUrl4();
		readUrl5 = mWordDetail.getPronunciationUrl5();
		ArrayList<ImageInfo> imageInfos = mWordDetail.getImageInfos();
		if (!imageInfos.isEmpty()) {
			for (ImageInfo imfos : imageInfos) {
				String type = imfos.getIMAGETYPE();
				String url = imfos.getIMAGEURL();
				if ("1".equals(type)) {
					mExecUrl = url;
				} else if ("2".equals(type)) {
					mGifUrl = url;
				} else if ("3".equals(type)) {
					mCoverUrl = url;
				}

				// Every image URL is passed on whether or not its type matched, so files of other
				// types are fetched too.
				downResource(url);
			}
			
			
			// TODO audios
			downResource(readUrl1);
			downResource(readUrl2);
			downResource(readUrl3);
			downResource(readUrl4);
			downResource(readUrl5);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.rl_literacy_pre:
			// Page 1 is the floor; pressing previous there shows a toast.
			if (iCurrentPage > 1) {
				iCurrentPage = iCurrentPage - 1;
				initData();
			} else {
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
			// There is no upper bound on the page number.
			iCurrentPage = iCurrentPage + 1;
			initData();
			break;
		case R.id.img_excercise_clear:
			clear();
			break;
		case R.id.img_excercise_sure:
			// Request code 1; onActivityResult branches on the result code only.
			Intent intent = new Intent(this, CustomDialogActivity.class);
			intent.putExtra("which", 1);
			intent.putExtra("Knowledge", mWordDetail.getKnowledge());
			startActivityForResult(intent, 1);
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
		case R.id.img_literacy_excese:
			mExcese.setBackgroundResource(R.drawable.literacy_exercise_off);
			mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
			mExampleLayout.setVisibility(View.INVISIBLE);
			isExcercise = true;
			// isGif is set to true so leaving exercise through the stroke button shows the GIF
			// first.
			isGif = true;
			mGifView.setVisibility(View.INVISIBLE);
			mCover.setVisibility(View.INVISIBLE);
			mExcercise.setVisibility(View.VISIBLE);
			excercise_tool.setVisibility(View.VISIBLE);
			// The pad is rebuilt on each entry into exercise mode, so earlier strokes are dropped.
			initBitmap();
			break;
		case R.id.img_literacy_stroke:
			mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
			mExampleLayout.setVisibility(View.VISIBLE);
			mExcercise.setVisibility(View.GONE);
			excercise_tool.setVisibility(View.GONE);
			// The branch shows the GIF when isGif is true, then the flag flips. Starting from
			// true, press one shows the GIF, press two the cover, press three the GIF again.
			if (isGif) {
				mCover.setVisibility(View.INVISIBLE);
				mGifView.setVisibility(View.VISIBLE);
				mStroke.setBackgroundResource(R.drawable.literacy_write_off);
			} else {
				mCover.setVisibility(View.VISIBLE);
				mGifView.setVisibility(View.INVISIBLE);
				mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
			}
			isGif = isGif ? false : true;
			break;
		case R.id.rl_phonetic_mor:
			Intent intents = new Intent(this, WordInterpretationActivity.class);
			intents.putExtra("word", mWordDetail.getWord());
			// The lists are the ones last built by showPhonetics for the current word.
			intents.putStringArrayListExtra("phoneticList", phoneticList);
			intents.putStringArrayListExtra("interpretationList", interpretationList);
			startActivity(intents);
			break;
		}
	}

	public void wordPressed(int iCurrent) {
		// With an empty list a toast appears and nothing is loaded.
		if (mWordDetails.size() > 0) {
			mWord1.setSelected(false);
			mWord2.setSelected(false);
			mWord3.setSelected(false);
			mWord4.setSelected(false);
			mWord5.setSelected(false);

			if (iCurrent == 0) {
				mWord1.setSelected(true);
			} else if (iCurrent == 1) {
				mWord2.setSelected(true);
			} else if (iCurrent == 2) {
				mWord3.setSelected(true);
			} else if (iCurrent == 3) {
				mWord4.setSelected(true);
			} else if (iCurrent == 4) {
				mWord5.setSelected(true);
			}

			// The field is updated before loading so onActivityResult knows which word is current.
			this.iCurrent=iCurrent;
			getWordDetail(iCurrent);
		} else {
			ToastUtils.show(this, "没有");
		}
	}

	/**
	 * Null, empty and the literal "null" are skipped, and the rest play in order 1 to 5.
	 */
	public void playSounds() {
		if (readUrl1 != null && !"".equals(readUrl1)
				&& !"null".equals(readUrl1)) {
			playSound(readUrl1);
		}
		if (readUrl2 != null && !"".equals(readUrl2)
				&& !"null".equals(readUrl2)) {
			playSound(readUrl2);
		}
		if (readUrl3 != null && !"".equals(readUrl3)
				&& !"null".equals(readUrl3)) {
			playSound(readUrl3);
		}
		if (readUrl4 != null && !"".equals(readUrl4)
				&& !"null".equals(readUrl4)) {
			playSound(readUrl4);
		}
		if (readUrl5 != null && !"".equals(readUrl5)
				&& !"null".equals(readUrl5)) {
			playSound(readUrl5);
		}
	}

	private void playSound(String path) {
		try {
			// reset stops the previous clip, so each clip gets about one second before the next
			// one replaces it. With three usable URLs the sequence lasts about three seconds.
			mPlayer.reset();

			// Plays the locally cached copy, found under literacyDir by the name FileNameUtils
			// derives from the URL.
			mPlayer.setDataSource(AppConstants.literacyDir
					+ "/" + FileNameUtils.getFileName(path));
			mPlayer.prepare();
			mPlayer.start();

			Thread.sleep(1000);
		} catch (Exception e) {
			// A missing or unplayable file is logged and the one-second pause is skipped for that
			// clip.
			e.printStackTrace();
		}
	}

	private void downResource(String url) {

		// url must not be null, because equals is called on it. Empty and "null" URLs, like files
		// already cached, post message 1 at once instead of starting a download.
		if (!url.equals("") && !"null".equals(url)) {
			File file = new File(AppConstants.literacyDir,
					FileNameUtils.getFileName(url));
			if (!file.exists()) {
				// A missing file is requested by joining the fixed base address with the relative
				// URL, then saved into literacyDir with the handler attached.
				new FileDownloader("http://resources.example/cms/" + url,
						AppConstants.literacyDir, handler);
			} else {
				handler.sendEmptyMessage(1);
			}
		} else {
			handler.sendEmptyMessage(1);
		}

	}

	// 加入非空数组
	private void AddList(ArrayList<String> list, String url) {
		// Drops null, empty and the literal string "null", the same rule playSounds applies.
		if (!TextUtils.isEmpty(url) && !"null".equals(url))
			list.add(url);
	}

	/**
	 * 在SD卡上创建文件
	 * 
	 * @throws IOException
	 */
	public void writeFileSdcardFile(String fileName, byte[] bytes)
			throws IOException {
		try {

			// Only the literacy directory is created; fileName is opened as given and is not
			// joined to that directory.
			String strUrl = AppConstants.literacyDir;
			File files = new File(strUrl);
			if (!files.exists()) {
				files.mkdirs();
			}
			FileOutputStream fout = new FileOutputStream(fileName);
			fout.write(bytes);
			fout.close();
			// Message 1 is sent only after a successful write; any exception is caught and logged,
			// so a failure sends nothing.
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return 应用前台与否
	 */
	public boolean isRunning() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is asked for, and the result is true only when its top
		// activity is this class.
		List<RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cn = list.get(0).topActivity;
			if (cn.getClassName().equals(getClass().getName())) {
				return true;
			}

		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setupImgs() {
		// setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			mCover.setBackground(Drawable.createFromPath(AppConstants.literacyDir + "/"
					+ FileNameUtils.getFileName(mCoverUrl)));
		} else {
			mCover.setBackgroundDrawable(Drawable
					.createFromPath(AppConstants.literacyDir + "/"
							+ FileNameUtils.getFileName(mCoverUrl)));
		}

		// A missing GIF file is logged and the GIF view is left unchanged.
		try {
			mGifView.setGifStream(new FileInputStream(AppConstants.literacyDir
					+ "/" + FileNameUtils.getFileName(mGifUrl)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// The GIF is sized to the cover's current size, so it matches only after the cover has
		// been laid out.
		mGifView.setSize(mCover.getWidth(), mCover.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// mPath is null until initBitmap has built a pad.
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
		// Returning true on ACTION_DOWN keeps the MOVE events for the same gesture coming to this
		// listener.
		return true;
	}

	private void touchDown(MotionEvent event) {
		// The path holds only the current stroke; earlier strokes are already painted into
		// mBaseBitmap.
		mPath.reset();
		float x = event.getX();
		float y = event.getY();
		mX = x;
		mY = y;
		mPath.moveTo(mX, mY);
	}

	private void touchMove(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		// 两点之间的距离大于等于3时，生成贝塞尔绘制曲线,缺点为笔画毛糙不光滑
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// Moves shorter than 3 px on both axes add no curve, and mX and mY stay put.
		// From (10,10) to (12,14) dy is 4, so quadTo uses control (10,10) and ends at the midpoint
		// (11,12).
		if (dx >= 3 || dy >= 3) {
			// 设置贝塞尔曲线的操作点为起点和终点的一半
			float cX = (x + mX) / 2;
			float cY = (y + mY) / 2;

			// 二次贝塞尔，实现平滑曲线；mX, mY为操作点，cX, cY为终点
			mPath.quadTo(mX, mY, cX, cY);
			mX = x;
			mY = y;
		}
		// The whole current path is redrawn on each move, even when no segment was added.
		mCanvas.drawPath(mPath, mPaint);

		// Handing the same bitmap back to the view makes it show the new pixels.
		bgImg.setImageBitmap(mBaseBitmap);
	}

	public void clear() {
		// With no word loaded, initBitmap built no pad, so there is nothing to clear.
		if (mPath == null) {
			return;
		}
		// iWidth and mPath carry over from the last initBitmap call, and the old bitmap is dropped
		// rather than erased.
		crossCount = 0;
		// The stroke width is the same width-based value as in initBitmap.
		mBaseBitmap = Bitmap.createBitmap(iWidth, iWidth, Config.ARGB_4444);
		mCanvas = new Canvas(mBaseBitmap);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.RED); // 设置画笔颜色
		mPaint.setStrokeWidth((int) (getResources().getDisplayMetrics().widthPixels / 17.0));
		// Drawing the blank bitmap onto its own canvas adds nothing visible, so the pad starts
		// empty.
		mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
		bgImg.setImageBitmap(mBaseBitmap);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void initBitmap() {
		if (mWordDetail != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Despite its name, density holds the screen width in pixels.
			float density = dm.widthPixels;

			iWidth = (int) (0.9375 * density);
			// ARGB_4444 starts fully transparent, so the exercise image set as the background
			// shows through under the strokes.
			mBaseBitmap = Bitmap.createBitmap(iWidth, (int) iWidth, Config.ARGB_4444);
			
			mPath = new Path();
			mCanvas = new Canvas(mBaseBitmap);
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Color.RED); // 设置画笔颜色
			mPaint.setStrokeWidth((int) (density / 17)); // 设置画笔粗细
			mCanvas.drawBitmap(mBaseBitmap, new Matrix(), mPaint);
			
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iWidth, iWidth);
			// RelativeLayout takes -1 as its TRUE value for rules, centring the pad in its parent.
			params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			bgImg.setLayoutParams(params);
			
			bgImg.setImageBitmap(mBaseBitmap);

			String localExe = AppConstants.literacyDir + "/"
					+ FileNameUtils.getFileName(mExecUrl);
			Bitmap bitmap = null;
			FileInputStream in = null;
			try {
				in = new FileInputStream(localExe);
				bitmap = BitmapFactory.decodeStream(in);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// If the exercise file is missing or cannot be decoded, the background keeps its
			// previous image.
			if (bitmap != null) {

				if (Build.VERSION.SDK_INT >= 16) {
					bgImg.setBackground(Drawable.createFromPath(localExe));
				} else {
					bgImg.setBackgroundDrawable(Drawable
							.createFromPath(localExe));
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and any non-null data counts as a right answer. A null intent
		// clears the pad for another try.
		switch (resultCode) {
		case RESULT_OK:
			mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
			boolean iRight = data != null ? true : false;
			if (iRight) {
				// On the last word a toast appears and the current word stays loaded.
				if (mWordDetails.size() == iCurrent+1) {
					ToastUtils.show(this, "已经是本单元最后一个字");
				} else {
					iCurrent = iCurrent + 1;
					// wordPressed loads the next word, which also leaves exercise mode and resets
					// the cover view.
					mWordDetail=null;
					crossCount=0;
					wordPressed(iCurrent);
				}
			} else {
				clear();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String url = this.getClass().getSimpleName();
		// For this class the two names sent are "WordSearchLiteracyActivity" and
		// "WordSearchLiteracyActivityUrl".
		MAgent.onResume(this, "" + url + "Url", null, url);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		if (mPlayer != null) {
			// The field is nulled after release so the player is not released twice.
			mPlayer.release();
			mPlayer = null;
		}
		super.onDestroy();
	}
}
