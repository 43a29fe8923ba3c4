/*
 * Records the user's voice for one article into a 3gp file while showing the article's text, and
 * passes the recording to EduPlayActivity. onCreate takes the article from the intent and swaps in
 * the stored DAO row, keeping the text. The record button toggles recordOrStop. Starting builds a
 * new MediaRecorder and a one-second timer task; stopping releases both and saves the file path
 * with RECORDSTATUS 1. The play button opens EduPlayActivity in RECORD mode with a one-item list
 * and closes this screen.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.dao.EduArticleDao;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.fragment.EduModelFragment;
import com.talvedex.android.utils.AnnotationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class EduRecordActivity extends BaseActivity implements OnClickListener {

	@AnnotationView(id = R.id.tv_play_content)
	private TextView content;

	@AnnotationView(click = "onClick", id = R.id.img_record_record)
	private ImageView recordImg;

	@AnnotationView(click = "onClick", id = R.id.img_record_play)
	private ImageView playImg;
	
	@AnnotationView(id=R.id.tv_record_time)
	TextView recordTimeTv;

	private EduArticleBean mEduArticleBean;

	/**
	 * Flipped only at the end of recordOrStop, so a failed start returns early and leaves it
	 * false.
	 */
	private boolean isRecording;

	private EduArticleDao articleDao;
	
	@AnnotationView(id=R.id.ll_play_bottom)
	private LinearLayout playLl;
	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new RecordTimerHandler(EduRecordActivity.this);
	/**录音机*/
	private MediaRecorder recorder;
	/**计时器*/
	private Timer recordTimer;
	/**录音时长变量，供Handler更改值*/
	int iRecordTime;
	/**录音计时器任务*/
	private TimerTask recordTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		articleDao=EduArticleDao.getInstance(this);
		mEduArticleBean = (EduArticleBean) getIntent().getSerializableExtra(
				"ARTICLE_BEAN_FROM_EDU_ACTIVITY");
		// Same merge as in EduPlayActivity: the stored row supplies the statuses, and the text
		// comes from the intent's bean.
		EduArticleBean findByContentCode = articleDao.findByContentCode(mEduArticleBean);
		if(findByContentCode!=null){
			findByContentCode.setCONTENT(mEduArticleBean.getCONTENT());
			mEduArticleBean=findByContentCode;
		}
		setBaseContent(R.layout.activity_edu_play);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		// The layout is shared with EduPlayActivity, so its playback bar is hidden here.
		playLl.setVisibility(View.GONE);
		setupHeadbar(R.drawable.btn_head_left, mEduArticleBean.getCONTENTTITLE(),
				R.drawable.ic_action_favor);
		setupHeadColor(R.color.orange, R.color.white);
		if(mEduArticleBean.getCOLLECTSTATUS()==1){
			btnBaseheadRight.setSelected(true);
		}
	}
	
	@Override
	public void initData() {
		content.setText(mEduArticleBean.getCONTENT());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_basehead_head_right:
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
		case R.id.img_record_record:
			playImg.setSelected(false);
			recordImg.setSelected(true);
			// The file is named after the article title plus ".3gp" in the recorder directory.
			recordOrStop(AppConstants.recorderDir, mEduArticleBean.getCONTENTTITLE()+".3gp");
			break;
		case R.id.img_record_play:
			playImg.setSelected(true);
			recordImg.setSelected(false);
			// A one-item list at position 0 with the RECORD key makes EduPlayActivity read this
			// article's RECORDPATH. The model and column extras are passed on, and finish()
			// removes this screen from the back stack.
			ArrayList<EduArticleBean> mArticleBeans = new ArrayList<EduArticleBean>();
			mArticleBeans.add(mEduArticleBean);
			Intent i=new Intent(EduRecordActivity.this,EduPlayActivity.class);
			i.putExtra(EduPlayActivity.EDU_ARTICLE_WHERE_FROM_TO_PLAY, EduPlayActivity.RECORD);
			i.putExtra(EduPlayActivity.EDU_ARTICLE_POSITION_TO_PLAY, 0);
			i.putExtra(EduPlayActivity.EDU_ARTICLE_LIST_TO_PLAY, mArticleBeans);
			i.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, getIntent().getSerializableExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL));
			i.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN));
			startNewAty(i);
			finish();
			break;
		}
	}
	private void recordOrStop(String path,String title){
		System.out.println("recordOrStop方法："+isRecording);
		// Start branch: any old recorder is released, a new one is made, the folder is created if
		// needed, and the recorder is prepared and started before the timer restarts. On any
		// exception the recorder is released and the button reset, and the method returns without
		// flipping isRecording.
		if(!isRecording){
			resetRecorder();
            initRecorder();
			System.out.println("运行到此行。。。");
			File dir = new File(path);
			System.out.println(path);
			if (!dir.exists()) {
				System.out.println("新建" + path + "文件夹");
				dir.mkdirs();
			}
			// Colons are removed from the file name, so "Unit 1: Hi.3gp" becomes "Unit 1 Hi.3gp";
			// the stop branch removes them the same way.
			title=title.replace(":", "");
			File file = new File(path, title);
			recorder.setOutputFile(file.getAbsolutePath());
			// 准备、开始
			try {
				recorder.prepare();
				recorder.start();
				destoryTimerAndTask();
				initTimerAndTask();
			} catch (Exception e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
				recordImg.setSelected(false);
				return;
			}		
		}else{
			// Stop branch: the recorder and timer are released before the path and RECORDSTATUS 1
			// are saved, so the stored path points at a closed file.
			resetRecorder();
			destoryTimerAndTask();
			System.out.println("正在录音");
			// 与录音文件名保持一致
			mEduArticleBean.setRECORDPATH(path+"/"+title.replace(":", ""));
			mEduArticleBean.setRECORDSTATUS(1);
			articleDao.save(mEduArticleBean);
		}
		isRecording=!isRecording;
	}
	/**
	 * MediaRecorder needs the audio source set before the output format, and the format before the
	 * encoder. recordOrStop then sets the output file before calling prepare().
	 */
	public void initRecorder() {
		recordImg.setSelected(true);
        // 新建录音
        System.out.println("new时停止");
        recorder = new MediaRecorder();
        // 设置录音资源
        System.out.println("设置录音资源时停止...");
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置输出格式
        System.out.println("设置输出格式时停止...");
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        // 设置录音编码
        System.out.println("设置录音编码时停止...");
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	}
	/**停止并重置录音机*/
	public void resetRecorder() {
		// With no recorder, only the button is deselected. stop() throws a RuntimeException if
		// nothing valid was recorded, and catching it lets reset and release still run.
		recordImg.setSelected(false);
		 if (recorder != null) {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.reset();
        recorder.release();
        recorder = null;
		 }
	}
	/** 
     * 初始化计时器以及任务 
     */  
	public void initTimerAndTask() {
        recordTimer = new Timer();  
        recordTask = new RecordTimerTask(this);  
        // The first tick runs at once and then every 1000 ms on the Timer's own thread.
        recordTimer.schedule(recordTask, 0, 1000);  
    }  
    /** 
     * 停止并销毁计时器以及任务 
     */  
	public void destoryTimerAndTask() {
        // Each field is cancelled only if set and then nulled, so a call with nothing running does
        // nothing, and it can run before initTimerAndTask.
        if(recordTimer != null){  
            recordTimer.cancel();  
            recordTimer = null;  
        }  
        if(recordTask != null){  
            recordTask.cancel();  
            recordTask = null;  
        }  
}
	protected void onResume(){	
		super.onResume();
		String id=this.getClass().getSimpleName();
		MAgent.onResume(mBaseActivity,id+"Url",null,id);
	}
	@Override
	protected void onPause(){
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
	@Override
	public void onDestroy(){
		// The recorder and timer are released before the base teardown so neither outlives the
		// activity.
		resetRecorder();
		destoryTimerAndTask();
		super.onDestroy();
	}
	
}
