/*
 * Plays a book's chapters as audio through MusicService and shows the current chapter's text,
 * fetched over HTTP, along with a sliding chapter drawer, a text-size panel and a sleep-timer
 * panel. The book, the chapter list and the starting index arrive as intent extras. pos indexes
 * chapters, and initData turns it into the current chapter, the title, the read history and a
 * content request. onClick routes every tap. Boolean fields track which panel is open, and each
 * panel opener closes the other two. The activity puts itself in the static MusicPlayer.callback
 * to receive buffer, progress and completion events, and clears it on destroy only if it still
 * holds it.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.dao.ChapterDao;
import com.talvedex.android.dao.RLBookDao;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.service.MusicService;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ChapterDownloader;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.MusicPlayer;
import com.talvedex.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookRLReadActivity extends BaseActivity
		implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MusicPlayer.PlaybackCallback {

	@AnnotationView(id = R.id.iv_bookrl_read_headback, click = "onClick")
	private ImageView ivHeadBack;
	@AnnotationView(id = R.id.tv_bookrl_read_titlename)
	private TextView tvTitleName;
	@AnnotationView(id = R.id.lv_bookrl_read_chapter)
	private ListView lvChapter;
	@AnnotationView(id = R.id.tv_bookrl_read_content, click = "onClick")
	private TextView tvContent;

	@AnnotationView(id = R.id.tv_bookrl_read_chapter, click = "onClick")
	private TextView tvChapter;
	@AnnotationView(id = R.id.tv_bookrl_read_fontsize, click = "onClick")
	private TextView tvFontSize;
	@AnnotationView(id = R.id.iv_bookrl_read_timing, click = "onClick")
	private ImageView ivTiming;

	@AnnotationView(id = R.id.btn_bookrl_read_collect, click = "onClick")
	private Button btnCollect;
	@AnnotationView(id = R.id.btn_bookrl_read_pre, click = "onClick")
	private Button btnPre;
	@AnnotationView(id = R.id.btn_bookrl_read_play, click = "onClick")
	private Button btnPlay;
	@AnnotationView(id = R.id.btn_bookrl_read_next, click = "onClick")
	private Button btnNext;
	@AnnotationView(id = R.id.btn_bookrl_read_download, click = "onClick")
	private Button btnDownLoad;

	@AnnotationView(id = R.id.ll_bookrl_read_chapters)
	private LinearLayout llChapters;// 章节的linearlayout
	@AnnotationView(id = R.id.ll_bookrl_read_textsize)
	private LinearLayout llTextSize;
	@AnnotationView(id = R.id.ll_bookrl_read_timing)
	private LinearLayout llTiming;

	@AnnotationView(id = R.id.ll_bookrl_read_bottom)
	private LinearLayout llBottom;
	@AnnotationView(id = R.id.ll_bookrl_read_playhead)
	private LinearLayout llPlayHead;

	@AnnotationView(id = R.id.sb_bookrl_read_process)
	private SeekBar sbProcess;
	@AnnotationView(id = R.id.tv_bookrl_read_progress)
	private TextView tvProgress;
	@AnnotationView(id = R.id.tv_bookrl_read_total)
	private TextView tvTotal;

	/**
	 * The four size images go into ivList in initViews in this order, so list index 0 to 3 matches
	 * the position passed to initIvBg.
	 */
	@AnnotationView(id = R.id.iv_bookrl_read_textsize_little)
	private ImageView iv_text_l;// 大小设置按钮等级1-4
	@AnnotationView(id = R.id.iv_bookrl_read_textsize_standard)
	private ImageView ivTextsizeStandand;
	@AnnotationView(id = R.id.iv_bookrl_read_textsize_large)
	private ImageView ivTextsizeLarge;
	@AnnotationView(id = R.id.iv_bookrl_read_textsize_extralarge)
	private ImageView ivTextsizeExtraLarge;

	@AnnotationView(click = "onClick", id = R.id.rl_bookrl_read_textsize_little)
	private RelativeLayout rlTextsizeLittle;
	@AnnotationView(click = "onClick", id = R.id.rl_bookrl_read_textsize_standard)
	private RelativeLayout rlTextsizeStandard;
	@AnnotationView(click = "onClick", id = R.id.rl_bookrl_read_textsize_large)
	private RelativeLayout rlTextsizeLarge;
	@AnnotationView(click = "onClick", id = R.id.rl_bookrl_read_textsize_extralarge)
	private RelativeLayout rlTextsizeExtraLarge;

	/**
	 * The four time labels go into tvList in this order, so index 0 to 3 stands for 15, 30, 45 and
	 * 60 minutes.
	 */
	@AnnotationView(click = "onClick", id = R.id.tv_bookrl_read_time15)
	private TextView tvTime15;
	@AnnotationView(click = "onClick", id = R.id.tv_bookrl_read_time30)
	private TextView tvTime30;
	@AnnotationView(click = "onClick", id = R.id.tv_bookrl_read_time45)
	private TextView tvTime45;
	@AnnotationView(click = "onClick", id = R.id.tv_bookrl_read_time60)
	private TextView tvTime60;
	@AnnotationView(click = "onClick", id = R.id.bt_bookrl_read_begintiming)
	private Button btnBeginTiming;

	/**
	 * Replaced in onCreate by the list from the intent; ChapterAdapter is handed this same list
	 * object.
	 */
	private ArrayList<ChapterBean> chapters = new ArrayList<>();
	/**
	 * The chapter at pos, reassigned whenever pos moves; the download button and ContentLoadTask
	 * act on it.
	 */
	private ChapterBean chapter;
	private RLBookBean book;
	/**
	 * True while the drawer is closed, so the next openChapter opens it; every path that slides
	 * the drawer shut sets it back to true.
	 */
	private Boolean lvFlag = true;// 是否显示章节列表
	/**
	 * True while the text-size panel is hidden; openTextSize shows the panel when it is true.
	 */
	private Boolean sizeFlag = true;// 是否显示字体大小设置
	private Boolean isPlay = false;// 是否在播放
	/**
	 * True while the bottom bar and play head are shown, so the next tap on the text hides them.
	 */
	private Boolean isHide = true;
	/**
	 * True while the timing panel is hidden; every method that hides that panel resets it to true.
	 */
	private Boolean isTime = true;// 是否显示时间
	/**
	 * True when the begin button will start a sleep timer, false when it will cancel one; each
	 * press flips it.
	 */
	private Boolean timeFlag = true;// 是否开启定时
	/**
	 * Index into chapters; playPre, playNext and onComplete check the bounds before moving it,
	 * keeping it in 0 to size - 1.
	 */
	int pos;
	/**
	 * Sleep-timer length in minutes, set only by the four time labels.
	 */
	private int time = 15;
	private RLBookDao mdao;
	private ChapterDao db;
	private List<ImageView> ivList = new ArrayList<>();
	private ArrayList<TextView> tvList = new ArrayList<>();

	/**
	 * Pixel equivalents of 5dp and 10dp, computed in onCreate.
	 */
	private int x = 0;
	private int y = 0;

	MusicService mService;
	ServiceConnection conn = new MusicServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starting as well as binding keeps the service running under Android's rules even after
		// this activity unbinds.
		Intent intent = new Intent(getApplicationContext(), MusicService.class);
		bindService(intent, conn, Context.BIND_AUTO_CREATE);
		startService(intent);
		x = CommonUtils.dpToPx(getApplicationContext(), 5.0F);
		y = CommonUtils.dpToPx(getApplicationContext(), 10.0F);
		// The list must hold index pos (default 0), or chapters.get(pos) throws.
		book = (RLBookBean) getIntent().getSerializableExtra("BOOK");
		chapters = (ArrayList<ChapterBean>) getIntent().getSerializableExtra("CHAPTERS");
		pos = getIntent().getIntExtra("POS", 0);
		chapter = chapters.get(pos);
		db = ChapterDao.getInstance(this);
		mdao = RLBookDao.getInstance(this);
		setBaseContent(R.layout.activity_book_rl_read);
	}

	@Override
	public void onClick(View v) {
		// The size rows pass positions 0 to 3; the time labels set time in minutes before
		// highlighting index 0 to 3.
		switch (v.getId()) {
		case R.id.iv_bookrl_read_headback:
			this.finish();
			break;
		case R.id.tv_bookrl_read_chapter:
			openChapter();
			break;
		case R.id.tv_bookrl_read_fontsize:
			openTextSize();
			break;
		case R.id.iv_bookrl_read_timing:
			openTiming();
			break;
		case R.id.btn_bookrl_read_collect:
			initCellectiong();
			break;
		case R.id.btn_bookrl_read_pre:
			playPre();
			break;
		case R.id.btn_bookrl_read_play:
			playOrPause();
			break;
		case R.id.btn_bookrl_read_next:
			playNext();
			break;
		case R.id.btn_bookrl_read_download:
			initDown();
			break;
		case R.id.tv_bookrl_read_content:
			hideView();
			break;
		case R.id.rl_bookrl_read_textsize_little:
			initIvBg(0);
			break;
		case R.id.rl_bookrl_read_textsize_standard:
			initIvBg(1);
			break;
		case R.id.rl_bookrl_read_textsize_large:
			initIvBg(2);
			break;
		case R.id.rl_bookrl_read_textsize_extralarge:
			initIvBg(3);
			break;
		case R.id.tv_bookrl_read_time15:
			time = 15;
			initTvBg(0);
			break;
		case R.id.tv_bookrl_read_time30:
			time = 30;
			initTvBg(1);
			break;
		case R.id.tv_bookrl_read_time45:
			time = 45;
			initTvBg(2);
			break;
		case R.id.tv_bookrl_read_time60:
			time = 60;
			initTvBg(3);
			break;
		case R.id.bt_bookrl_read_begintiming:
			initTime();
			break;
		default:
			break;
		}
	}

	/**
	 * Starts or cancels the sleep timer according to timeFlag, then closes the timing and
	 * text-size panels.
	 */
	private void initTime() {
		isTime = true;
		llTextSize.setVisibility(View.GONE);
		sizeFlag = true;
		llChapters.setClickable(false);
		llChapters.setEnabled(false);
		// Example: with time 30 the timer gets 30 * 60 * 1000 = 1,800,000 ms.
		if (timeFlag) {
			MusicService.startSleepTimer(time * 60 * 1000);
			ivTiming.setBackgroundResource(R.drawable.bookrl_timing_ok);
			btnBeginTiming.setBackgroundResource(R.drawable.bookrl_timing_btn_off);
		} else {
			MusicService.cancelSleepTimer();
			ivTiming.setBackgroundResource(R.drawable.bookrl_timing_off);
			btnBeginTiming.setBackgroundResource(R.drawable.bookrl_timing_btn_ok);
		}
		llTiming.setVisibility(View.GONE);
		timeFlag = !timeFlag;

	}

	/**
	 * Toggles a full-text view: on the first tap it closes every panel and hides both bars, and on
	 * the next tap it restores only the bars.
	 */
	private void hideView() {
		if (isHide) {
			isTime = true;
			llTiming.setVisibility(View.GONE);
			llTextSize.setVisibility(View.GONE);
			sizeFlag = true;
			llChapters.setClickable(false);
			llChapters.setEnabled(false);
			// If the drawer is open, it slides out to the right and lvFlag goes back to closed, so
			// the next chapter tap opens it again.
			if (!lvFlag) {
				TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
						0);
				animation.setDuration(500);
				animation.setFillAfter(true);
				llChapters.setAnimation(animation);
				lvFlag = !lvFlag;
			}
			llChapters.setVisibility(View.GONE);
			lvChapter.setVisibility(View.GONE);
			llBottom.setVisibility(View.GONE);
			llPlayHead.setVisibility(View.GONE);
		} else {
			llBottom.setVisibility(View.VISIBLE);
			llPlayHead.setVisibility(View.VISIBLE);
		}
		isHide = !isHide;

	}

	private void playOrPause() {
		// The first press starts the whole list at pos. Later presses pause or resume according to
		// the service's own playing state, because isPlay stays true from then on.
		if (!isPlay) {
			isPlay = !isPlay;
			btnPlay.setBackgroundResource(R.drawable.bookrl_stop_btn);
			play();
		} else {
			// 如果正在播放

			MusicPlayer.callback = this;
			if (mService.isPlaying()) {
				// 如果正在播放
				btnPlay.setBackgroundResource(R.drawable.bookrl_play_btn_off);
				mService.pause();
			} else {
				btnPlay.setBackgroundResource(R.drawable.bookrl_stop_btn);
				mService.resume();
			}
		}
	}

	/**
	 * Hands the service the full list and the index, not a single URL.
	 */
	public void play() {
		isPlay = true;
		btnPlay.setBackgroundResource(R.drawable.bookrl_stop_btn);
		MusicPlayer.callback = this;
		mService.play(chapters, pos);
	}

	/**
	 * Flips the button's selected state only while the service reports playing; otherwise the
	 * state is left as it is.
	 */
	private void changePlayBtn() {
		if (mService.isPlaying()) {
			btnPlay.setSelected(!btnPlay.isSelected());
		} else {
			btnPlay.setSelected(btnPlay.isSelected());
		}
	}

	/**
	 * initData runs before play so that chapter, title, history and text follow the new pos; play
	 * then restarts the service at that index.
	 */
	private void playPre() {
		if (pos == 0) {
			ToastUtils.show(this, "第一章");
		} else {
			pos--;
			isPlay = true;
			btnPlay.setBackgroundResource(R.drawable.bookrl_stop_btn);
			initData();
			play();
		}
	}

	private void playNext() {
		// Example: with 10 chapters, pos 9 is the last one, and pressing next there only shows a
		// toast.
		if (pos == chapters.size() - 1) {
			ToastUtils.show(this, "已经是最后一章");
		} else {
			pos++;
			isPlay = true;
			btnPlay.setBackgroundResource(R.drawable.bookrl_stop_btn);
			initData();
			play();
		}
	}

	protected void initPlayState() {
		MusicPlayer.callback = this;
		changePlayBtn();
	}

	/**
	 * Returns the local path when the chapter is marked downloaded (status 1) and its file exists;
	 * otherwise the server address. Returns "" only when chapters is empty.
	 */
	public String getUrl(ChapterBean chapter) {
		// The File is built before the empty check, so the stored record is looked up even when ""
		// is returned. The status comes from the passed bean, but the path comes from the stored
		// record.
		File file = new File(db.findByCode(chapter).getDOWNLOADPATH());
		if (!(chapters == null || chapters.isEmpty())) {
			if (chapter.getDOWNLOADSTATUS() == 1 && file.exists()) {
				// 本地文件
				return db.findByCode(chapter).getDOWNLOADPATH();
			} else {
				// 返回服务器文件地址
				return "http://read.audiobook.example/book_api/" + chapter.getAudioUrl();
			}
		}
		return "";
	}

	/**
	 * Treats duration as whole seconds and formats it as mm:ss, e.g. 7 gives "00:07", 125 gives
	 * "02:05" and 3725 gives "62:05", since minutes are not folded into hours.
	 */
	private String getTime(int duration) {
		String strMinute;
		String strSecond;
		String total;
		if (duration < 60) {
			strMinute = "00";
			strSecond = duration < 10 ? "0" + duration : duration + "";
			total = strMinute + ":" + strSecond;
		} else {
			int second = duration % 60;
			int minute = duration / 60;
			strMinute = minute < 10 ? "0" + minute : minute + "";
			strSecond = second < 10 ? "0" + second : second + "";
			total = strMinute + ":" + strSecond;
		}
		return total;
	}

	/**
	 * Any value other than "1", null included, becomes "1"; the new value is persisted at once
	 * through mdao.
	 */
	private void initCellectiong() {
		if ("1".equals(book.getIscollection())) {
			book.setIscollection("0");
			btnCollect.setBackgroundResource(R.drawable.bookrl_cellec_btn_off);
		} else {
			book.setIscollection("1");
			btnCollect.setBackgroundResource(R.drawable.bookrl_cellec_btn_ok);
		}
		mdao.updateCollection(book);
	}

	/**
	 * Status 1 means downloaded, 2 means downloading and 3 means paused, as the toasts show. Any
	 * status other than 1 or 2 starts a new download. The status is saved before the downloader is
	 * paused or created.
	 */
	private void initDown() {
		if (chapter.getDOWNLOADSTATUS() == 1) {
			ToastUtils.show(this, "已下载");
		} else if (chapter.getDOWNLOADSTATUS() == 2) {
			chapter.setDOWNLOADSTATUS(3);
			db.save(chapter);
			// The running downloader is found by chapter code in the shared map, and it may be
			// absent.
			ChapterDownloader downloader = ChapterDownloader.downloads.get(chapter.getChapterCode());
			if (downloader != null) {
				downloader.pause();
			}
			ToastUtils.show(this, "暂停下载");
		} else {
			ToastUtils.show(this, "开始下载");
			chapter.setDOWNLOADSTATUS(2);
			db.save(chapter);
			new ChapterDownloader(chapter, AppConstants.rlbookAudioDir, this);
		}
	}

	/**
	 * Sets 16 + 4 * position sp: 0 gives 16, 1 gives 20, 2 gives 24 and 3 gives 28. position must
	 * be 0 to 3 for ivList.get. The index is stored as TEXT_SIZE.
	 */
	private void initIvBg(int position) {
		for (ImageView imageView : ivList) {
			imageView.setBackgroundColor(Color.parseColor("#00000000"));
		}
		tvContent.setTextSize(16 + 4 * position);// 最小16sp，增长间隔为4
		ivList.get(position).setBackgroundColor(Color.parseColor("#47bc63"));
		mBaseSpUtils.putInt("TEXT_SIZE", position);
	}

	private void initTvBg(int position) {
		for (int i = 0; i < tvList.size(); i++) {
			tvList.get(i).setTextColor(0xFF000000);
		}
		tvList.get(position).setTextColor(Color.parseColor("#0079ff"));
		// Stores position * 15, so index 0 to 3 is saved as 0, 15, 30 or 45; initViews divides by
		// 15 to recover the index.
		mBaseSpUtils.putInt("PLAYTIME", position * 15);
	}

	/**
	 * Opens or closes the drawer according to lvFlag and closes the other two panels first.
	 */
	final void openChapter() {
		isTime = true;
		llTiming.setVisibility(View.GONE);
		llTextSize.setVisibility(View.GONE);
		sizeFlag = true;
		if (lvFlag) {
			llChapters.setEnabled(true);
			lvChapter.setEnabled(true);
			llChapters.setVisibility(View.VISIBLE);
			// Slides in from 90% of the drawer's own width to its resting place over 500 ms;
			// fillAfter holds the end position.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.9f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f);
			animation.setDuration(500);
			animation.setFillAfter(true);
			llChapters.setAnimation(animation);
			lvChapter.setVisibility(View.VISIBLE);
		} else {
			llChapters.setEnabled(false);
			lvChapter.setEnabled(false);
			// Slides out by one full width to the right before the drawer is set to GONE.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(500);
			animation.setFillAfter(true);
			llChapters.setAnimation(animation);
			llChapters.setVisibility(View.GONE);
			lvChapter.setVisibility(View.GONE);
		}
		lvFlag = !lvFlag;
	}

	/**
	 * Closes the drawer if it is open, toggles the text-size panel and hides the timing panel.
	 */
	private void openTextSize() {
		if (!lvFlag) {
			llChapters.setEnabled(false);
			lvChapter.setEnabled(false);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(500);
			animation.setFillAfter(true);
			llChapters.setAnimation(animation);
			llChapters.setVisibility(View.GONE);
			lvChapter.setVisibility(View.GONE);
			lvFlag = !lvFlag;
		}
		if (sizeFlag) {
			llTextSize.setVisibility(View.VISIBLE);
		} else {
			llTextSize.setVisibility(View.GONE);
		}
		sizeFlag = !sizeFlag;
		isTime = true;
		llTiming.setVisibility(View.GONE);
	}

	/**
	 * Toggles the timing panel and closes the text-size panel and the drawer.
	 */
	private void openTiming() {
		if (isTime) {
			llTiming.setVisibility(View.VISIBLE);
		} else {
			llTiming.setVisibility(View.GONE);
		}
		isTime = !isTime;
		llTextSize.setVisibility(View.GONE);
		sizeFlag = true;
		if (!lvFlag) {
			llChapters.setEnabled(false);
			lvChapter.setEnabled(false);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(500);
			animation.setFillAfter(true);
			llChapters.setAnimation(animation);
			llChapters.setVisibility(View.GONE);
			lvChapter.setVisibility(View.GONE);
			lvFlag = !lvFlag;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {

	}

	@Override
	public void onBufferUpdate(MediaPlayer mp, int percent) {
		// The buffer percentage goes straight into the bar's secondary progress.
		sbProcess.setSecondaryProgress(percent);
	}

	@Override
	public void onComplete(MediaPlayer mp) {
		changePlayBtn();
		if (pos == chapters.size() - 1) {
			ToastUtils.show(this, "已经是最后一篇");
		} else {
			pos++;
			chapter = chapters.get(pos);
			MusicPlayer.callback = this;
			initData();
		}
	}

	@Override
	public void onProgressChange(MediaPlayer mp, int percent, int now, int total) {
		// now and total are formatted by getTime as seconds.
		sbProcess.setProgress(percent);
		tvTotal.setText("/" + getTime(total));
		tvProgress.setText(getTime(now));
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Progress set by onProgressChange arrives with fromUser false, so only drags by the user
		// reach seekTo.
		if (fromUser) {
			mService.seekTo(progress);
		}
	}

	@Override
	public void initViews() {
		hideHeadBar();
		// The order of adds fixes the indexes used by initIvBg, initTvBg and onClick.
		ivList.add(iv_text_l);
		ivList.add(ivTextsizeStandand);
		ivList.add(ivTextsizeLarge);
		ivList.add(ivTextsizeExtraLarge);
		tvList.add(tvTime15);
		tvList.add(tvTime30);
		tvList.add(tvTime45);
		tvList.add(tvTime60);
		tvProgress.setText("0");
		tvTotal.setText("/100");
		sbProcess.setSecondaryProgress(0);
		sbProcess.setProgress(0);
		sbProcess.setOnSeekBarChangeListener(this);

		// A stored 0 shows 20 sp with the standard row highlighted; any other index i shows 16 + 4
		// * i, e.g. 2 gives 24 sp with the large row highlighted.
		if (mBaseSpUtils.getInt("TEXT_SIZE") == 0) {
			tvContent.setTextSize(20);
			ivTextsizeStandand.setBackgroundColor(Color.parseColor("#47bc63"));
		} else {
			tvContent.setTextSize(16 + 4 * mBaseSpUtils.getInt("TEXT_SIZE"));// 默认16sp,间隔四个sp
			ivList.get(mBaseSpUtils.getInt("TEXT_SIZE")).setBackgroundColor(Color.parseColor("#47bc63"));
		}

		if (mBaseSpUtils.getInt("PLAYTIME") == 0) {
			tvList.get(0).setTextColor(Color.parseColor("#0079ff"));
		} else {
			// Example: a stored 30 highlights index 2, the 45-minute label.
			tvList.get(mBaseSpUtils.getInt("PLAYTIME") / 15).setTextColor(Color.parseColor("#0079ff"));
		}

		// Only the collected state is drawn here; the off drawable is left as the layout gives it.
		if (book.getIscollection().equals("1")) {
			btnCollect.setBackgroundResource(R.drawable.bookrl_cellec_btn_ok);
		}
		ChapterAdapter adapter = new ChapterAdapter();
		lvChapter.setAdapter(adapter);
		adapter.setList(chapters);
		lvChapter.setOnItemClickListener(new ChapterItemClickListener(this));
	}

	@Override
	public void initData() {
		// Reloads everything that follows pos, and marks the book as read up to this chapter in
		// the book table.
		chapter = chapters.get(pos);
		tvTitleName.setText(chapter.getChapterName());
		book.setIshistory("1");
		book.setReadHistory(chapter.getChapterName());
		mdao.updateHistory(book);
		if (chapter.getDOWNLOADSTATUS() == 1) {
			btnDownLoad.setBackgroundResource(R.drawable.bookrl_down_btn_ok);
		}

		String url = "http://read.audiobook.example/book_api/book/getChapterContentToInterface.action";
		// The chapter code is appended unencoded as the only query parameter.
		String param = "?chapterCode=" + chapter.getChapterCode();
		// A new task per call; its captured chapter lets a late reply be told apart from the
		// current one.
		new ContentLoadTask().execute(url + param);
	}

	class ChapterAdapter extends BaseAdapter {

		ArrayList<ChapterBean> chapters = new ArrayList<>();

		/**
		 * Keeps the reference it is given, so the adapter and the activity share one list.
		 */
		public void setList(ArrayList<ChapterBean> list) {
			chapters = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return chapters.size() > 0 ? chapters.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return chapters.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled through ViewHolder, so findViewById runs only for newly inflated rows.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.bookrl_chapter_item, parent,
						false);
				viewHolder.name = (TextView) convertView.findViewById(R.id.tv_bookrl_chapter_name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.name.setText(chapters.get(position).getChapterName());
			return convertView;
		}

		class ViewHolder {
			public TextView name;
		}
	}

	class ContentLoadTask extends AsyncTask<String, String, String> {
		// The chapter whose text is asked for; a skip meanwhile moves the field on.
		private final ChapterBean loading = chapter;

		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			// Runs off the main thread; the reply string goes to onPostExecute on the main thread.
			return httpUtil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or blank reply leaves both the screen and the database untouched.
			if (null != result && !"".equals(result.trim())) {
				String Content = JsonUtils.getString(JsonUtils.parseObject(result), "chapterContent");
				if (loading == chapter) {
					tvContent.setText(Content);
				}
				// The fetched text is kept on its chapter and saved with it.
				loading.setChapterContent(Content);
				db.save(loading);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String name = getClass().getSimpleName();
		// Passes the activity's simple class name, once with "Url" appended and once as it stands.
		MAgent.onResume(mBaseActivity, name + "Url", null, name);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (MusicPlayer.callback == this) {
			MusicPlayer.callback = null;
		}
	}

}
