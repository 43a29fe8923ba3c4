/*
 * Plays a list of articles' audio through a bound PlayerService while showing the current
 * article's text, title, favourite state and playback progress. onCreate binds and starts the
 * service and reads the article list, start index and source key from the intent. The source key
 * decides which path field getUrl reads, and that path tells whether the service is already on
 * this article. Button taps go through onClick to playPre, playNext or playOrPause, which move
 * currentIndex and call play(). play() hands the list, index and key to the service, then
 * refreshes the views and the text. The activity puts itself in the static AudioPlayer.listener to
 * get buffer, progress and completion callbacks.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.dao.EduArticleDao;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.service.PlayerService;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.fragment.EduModelFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.AudioDownloader;
import com.talvedex.android.utils.AudioPlayer;
import com.talvedex.android.utils.AudioPlayer.PlayerListener;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

public class EduPlayActivity extends BaseActivity implements
		OnClickListener, OnSeekBarChangeListener, PlayerListener {
	/**
	 * 跳转方式
	 */
	public static final String EDU_ARTICLE_WHERE_FROM_TO_PLAY="EDU_ARTICLE_WHERE_FROM_TO_PLAY";
	
	/**
	 * Values for whereFrom: in getUrl, RECORD reads getRECORDPATH, DOWNLOAD reads getDOWNLOADPATH
	 * and ONLINE reads getCONTENTAUDIO, and any other value gives "".
	 */
	public static final String RECORD="RECORDPATH";
	public static final String DOWNLOAD="DOWNLOADPATH";
	public static final String ONLINE="CONTENTAUDIO";
	
	/**
	 * 列表数据
	 */
	public static final String EDU_ARTICLE_LIST_TO_PLAY="EDU_ARTICLE_LIST_TO_PLAY";
	/**
	 * 当前播放的位置
	 */
	public static final String EDU_ARTICLE_POSITION_TO_PLAY="EDU_ARTICLE_POSITION_TO_PLAY";
	
	@AnnotationView(id = R.id.tv_play_content)
	private TextView content;

	@AnnotationView(id = R.id.sb_paly_process)
	private SeekBar processSb;

	@AnnotationView(id = R.id.tv_play_progress)
	private TextView progressTv;

	@AnnotationView(id = R.id.tv_play_total)
	private TextView totalTv;

	@AnnotationView(click = "onClick", id = R.id.btn_play_down)
	private Button downBtn;

	@AnnotationView(click = "onClick", id = R.id.btn_play_pre)
	private Button preBtn;

	@AnnotationView(click = "onClick", id = R.id.btn_play_next)
	private Button nextBtn;

	@AnnotationView(click = "onClick", id = R.id.btn_play_record)
	private Button recordBtn;

	@AnnotationView(click = "onClick", id = R.id.btn_play_play)
	private Button playBtn;
	
	private EduColumnBean mEduColumnBean;
	@AnnotationView(id=R.id.ll_record_bottom)
	private LinearLayout mRecordLayout;
	private EduArticleDao articleDao;
	/**
	 * Index into articles of the article shown and played; playNext, playPre and onComplete check
	 * the ends of the list before stepping it.
	 */
	private int currentIndex;
	private ArrayList<EduArticleBean> articles;
	EduArticleBean mEduArticleBean;
	EduModelBean mEduModelBean;

	/**
	 * Source key from the intent, passed to the service in play() and to getUrl.
	 */
	private String whereFrom;

	/**
	 * Used to bind PlayerService in onCreate and to unbind it in onDestroy.
	 */
	ServiceConnection conn = new PlayerServiceConnection(EduPlayActivity.this);

	/**
	 * Playback commands in this class (play, pause, resume, seekTo) and the is-playing checks all
	 * go through this reference.
	 */
	PlayerService mService;
	@SuppressLint("HandlerLeak")
	Handler handler = new ToastDismissHandler(this);
	PopupWindow toastWindow;

	/**
	 * Fetches the given URL off the UI thread with HttpUtil.get, then on the UI thread shows the
	 * CONTENT field of the JSON reply; a null or blank reply leaves the text as it was.
	 */
	class ContentLoadTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if(result!=null&&!"".equals(result.trim())){
				String string = JsonUtils.getString(JsonUtils.parseObject(result), "CONTENT");
				content.setText(string);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initToast();
		Intent intent = new Intent(EduPlayActivity.this, PlayerService.class);
		bindService(intent, conn, BIND_AUTO_CREATE);
		startService(intent);
		articleDao=EduArticleDao.getInstance(this);
		articles = (ArrayList<EduArticleBean>) getIntent().getSerializableExtra(EDU_ARTICLE_LIST_TO_PLAY);
		currentIndex=getIntent().getIntExtra(EDU_ARTICLE_POSITION_TO_PLAY, 0);
		whereFrom=getIntent().getStringExtra(EDU_ARTICLE_WHERE_FROM_TO_PLAY);
		mEduModelBean=(EduModelBean) getIntent().getSerializableExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL);
		mEduColumnBean=(EduColumnBean) getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN);
		setBaseContent(R.layout.activity_edu_play);
	}
	
	@Override
	public void initData() {
		// Shows the cached article text when it is non-empty; otherwise fetches it by content code
		// with ContentLoadTask. commitUserBehavier runs in both cases.
		if(mEduArticleBean!=null&&mEduArticleBean.getCONTENT()!=null&&!"".equals(mEduArticleBean.getCONTENT())){
			content.setText(mEduArticleBean.getCONTENT());
		}else{
			String url = "http://cms.example/cms//getPhecmsContentInfoToInterface";
			String param = "?contentCode=" + mEduArticleBean.getCONTENTCODE();
			new ContentLoadTask().execute(url+param);
		}
		commitUserBehavier();
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		progressTv.setText("0");
		totalTv.setText("/100");
		processSb.setSecondaryProgress(0);
		processSb.setProgress(0);
		// The article is taken from the list at currentIndex. If the DAO holds a row with the same
		// content code, that row is used instead, so the favourite and download states come from
		// storage, and the list bean's text is copied onto it.
		mEduArticleBean= articles.get(currentIndex);
		EduArticleBean findByContentCode = articleDao.findByContentCode(mEduArticleBean);
		if(findByContentCode!=null){
			findByContentCode.setCONTENT(mEduArticleBean.getCONTENT());
			mEduArticleBean=findByContentCode;
		}
		if(mEduArticleBean.getCOLLECTSTATUS()==1){
			btnBaseheadRight.setSelected(true);
		}
		this.setupHeadbar(R.drawable.btn_head_left, mEduArticleBean.getCONTENTTITLE(), R.drawable.ic_action_favor);
		processSb.setOnSeekBarChangeListener(this);
	}
	
	/**
	 * Acts only when the service is on this article's path for the current source and is playing:
	 * it re-registers this activity as the listener and flips the play button to its playing
	 * state.
	 */
	protected void initPlayState() {
		if(!mService.isCurrentUrl(getUrl(whereFrom))){
			return;
		}
		if(mService.isPlaying()){
			AudioPlayer.listener=this;
			changePlayBtn();
		}
	}
	
	/**
	 * Example: with whereFrom equal to RECORD, this returns the current article's RECORDPATH. A
	 * null or empty list, or an unknown key, gives "".
	 */
	public String getUrl(String fromWhere){
		if(articles!=null&&!articles.isEmpty()){
			if(RECORD.equals(fromWhere))
				return articles.get(currentIndex).getRECORDPATH();
			else if(DOWNLOAD.equals(fromWhere))
				return articles.get(currentIndex).getDOWNLOADPATH();
			else if(ONLINE.equals(fromWhere))
				return articles.get(currentIndex).getCONTENTAUDIO();
		}
		return "";
		
	}

	/**
	 * 初始化toast
	 */
	private void initToast() {
		// Builds a focusable popup from toast_layout with a transparent background, and it also
		// reacts to touches outside it; a tap on the layout goes to DownListClickListener, and
		// downArticle is where it is shown.
		LayoutInflater mLi = LayoutInflater.from(this);
		LinearLayout downLayout = (LinearLayout) mLi.inflate(
				R.layout.toast_layout, null);
		downLayout.setOnClickListener(new DownListClickListener(this));
		toastWindow = new PopupWindow(downLayout,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		toastWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		toastWindow.setOutsideTouchable(true);
	}
	/**
	 * 提交用户阅读信息
	 */
	private void commitUserBehavier() {
		// Starts a new thread running ArticleFetchRunnable, one per initData call, so the UI
		// thread is not blocked.
		new Thread(
				new ArticleFetchRunnable(this)).start();
	}

	/**
	 * Turns seconds into mm:ss. For example 7 gives "00:07" and 75 gives "01:15" (merge=1, yu=15).
	 * Minutes are not capped, so 6000 gives "100:00".
	 */
	private String getTime(int time) {
		String timeStr = "";
		if (time < 60) {
			timeStr += "00:";
			timeStr += time < 10 ? "0" + time : time;
		} else {
			int yu = time % 60;
			int merge = time / 60;
			timeStr += merge < 10 ? "0" + merge : merge;
			timeStr += ":";
			timeStr += yu < 10 ? "0" + yu : yu;
		}
		return timeStr;
	}

	@Override
	protected void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		String id=this.getClass().getSimpleName();
		MAgent.onResume(mBaseActivity,id+"url",null,id);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static listener only if it still points here, so a screen that registered
		// after this one keeps its callbacks.
		if(AudioPlayer.listener==this){
			AudioPlayer.listener=null;
		}
		// Undoes the bind from onCreate; because onCreate also called startService, unbinding by
		// itself does not stop the service.
		unbindService(conn);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
		MAgent.onPause(mBaseActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:// 返回
			onBackPressed();
			break;
		case R.id.btn_basehead_head_right:// 收藏
			// The button's selected state and COLLECTSTATUS are flipped together and saved, so the
			// favourite mark stays in storage.
			if(btnBaseheadRight.isSelected()){
				btnBaseheadRight.setSelected(false);
				mEduArticleBean.setCOLLECTSTATUS(0);
				articleDao.save(mEduArticleBean);
			}else{
				btnBaseheadRight.setSelected(true);
				mEduArticleBean.setCOLLECTSTATUS(1);
				articleDao.save(mEduArticleBean);
			}
			break;
		case R.id.btn_play_down:// 下载
			downArticle(mEduArticleBean);
			break;
		case R.id.btn_play_pre:// 前一首
			playPre();
			break;
		case R.id.btn_play_play:// 播放
			playOrPause();
			break;
		case R.id.btn_play_next:// 下一首
			playNext();
			break;
		case R.id.btn_play_record:// 录音
			Intent i=new Intent(this,EduRecordActivity.class);
			i.putExtra("ARTICLE_BEAN_FROM_EDU_ACTIVITY", mEduArticleBean);
			i.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, mEduColumnBean);
			startNewAty(i);
			break;
		}
	}

	private void playNext() {
		// At the last index it only shows a toast; otherwise it steps forward and starts playback.
		if(currentIndex==articles.size()-1){
			ToastUtils.show(mBaseActivity, "已经是最后一篇");
			return;
		}
		currentIndex++;
		play();
	}


	private void playPre() {
		if(currentIndex==0){
			ToastUtils.show(mBaseActivity, "第一篇文章");
			return;
		}
		currentIndex--;
		play();
	}

	private void playOrPause(){
		// If the service is on another URL, this starts this article from scratch. Otherwise it
		// flips the button first and then pauses or resumes, depending on the service's current
		// state.
		if(!mService.isCurrentUrl(getUrl(whereFrom))){
			play();
			return;
		}
		changePlayBtn();
		AudioPlayer.listener=this;
		if (mService.isPlaying()) {
			mService.pause();
		} else
			mService.resume();
	}
	
	/**
	 * Selected means playing. initViews runs before initData because initViews reloads
	 * mEduArticleBean from the DAO, and initData reads that bean.
	 */
	public void play(){
		AudioPlayer.listener=EduPlayActivity.this;
		mEduArticleBean=articles.get(currentIndex);
		playBtn.setSelected(true);
		mService.play(articles,currentIndex,whereFrom);
		initViews();
		initData();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The button's selected flag stands for the playing state, so each call swaps playing and
	 * paused.
	 */
	private void changePlayBtn() {
		playBtn.setSelected(!playBtn.isSelected());
	}

	/**
	 * Acts on DOWNLOADSTATUS. At 1 it only reports the file as already downloaded. At 2 it stores
	 * 3 and cancels the downloader registered under the content code, if there is one. Any other
	 * value stores 2, creates an AudioDownloader, shows the popup 150 px above the bottom and
	 * schedules the handler message.
	 */
	protected void downArticle(EduArticleBean bean) {
		if(bean.getDOWNLOADSTATUS()==1){
			ToastUtils.show(mBaseActivity, "已下载");
		}else if(bean.getDOWNLOADSTATUS()==2){
			bean.setDOWNLOADSTATUS(3);
			articleDao.save(bean);
			AudioDownloader downloader = AudioDownloader.downloads.get(bean.getCONTENTCODE());
			if(downloader!=null){
				downloader.cancel();
			}
			ToastUtils.show(EduPlayActivity.this, "暂停下载");
		}else{
			bean.setDOWNLOADSTATUS(2);
			articleDao.save(bean);
			AudioDownloader audioDownloader = new AudioDownloader(bean,AppConstants.audioDir,mBaseActivity);
			toastWindow.showAtLocation(content,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 150);
			handler.sendEmptyMessageDelayed(
					3,
					2000);

		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek: setProgress in onProgressChange also fires this callback, with
		// fromUser false.
		if (fromUser) {
			mService.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onBufferUpdate(MediaPlayer mp, int percent) {
		// The buffer percentage is drawn as the seek bar's secondary progress.
		processSb.setSecondaryProgress(percent);
	}

	@Override
	public void onComplete(MediaPlayer mp) {
		// The button is first set back to not playing. If there is a next article, the index moves
		// on, the listener is set again, the button returns to playing and the screen reloads; the
		// service is not called here.
		changePlayBtn();
		if (currentIndex==articles.size()-1) {
			ToastUtils.show(mBaseActivity, "已经是最后一篇");
		}else{
			currentIndex++;
			this.mEduArticleBean=articles.get(currentIndex);
			AudioPlayer.listener=EduPlayActivity.this;
			changePlayBtn();
			initViews();
			initData();
		}
	}


	@Override
	public void onProgressChange(MediaPlayer mp, int max, int current, int total) {

		// The max argument is written as the seek bar position, and total and current are
		// formatted with getTime.
		processSb.setProgress(max);
		totalTv.setText("/" + getTime(total));
		progressTv.setText(getTime(current));
	}
}
