/*
 * Shows one education column's audio articles and routes taps either straight to the player or,
 * for articles with a nonzero INTEGRAL value, through a login and purchase check first. initData
 * requests page pageNumber of the column's list, 40 items per page, and hands the JSON to
 * SoundListCallback. A check request goes to SoundPayoffCallback along with the tapped row's
 * position. The head bar's right button cycles a sleep timer in PlayerService, and onResume and
 * onPause report the screen to MAgent.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.EduArticleListBean;
import com.talvedex.android.service.PlayerService;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseEduSoundListActivity;
import com.talvedex.android.utils.ToastUtils;

public class EduSoundListActivity extends BaseEduSoundListActivity {

	public static final String  ARTICLE_LIST_FROM_EDU_ACTIVITY     ="ARTICLE_LIST_FROM_EDU_ACTIVITY";
	public static final String  ARTICLE_BEAN_FROM_EDU_ACTIVITY     ="ARTICLE_BEAN_FROM_EDU_ACTIVITY";
	public static final String  ARTICLE_POSITION_FROM_EDU_ACTIVITY ="ARTICLE_POSITION_FROM_EDU_ACTIVITY";
	
	/**
	 * Counts right-button taps from 1 to 5 for this activity instance; setClock resets it to 0 on
	 * the fifth tap so the cycle starts again at 30 minutes.
	 */
	int clickTime;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
    }

	@SuppressLint("ResourceAsColor")
	@Override
	public void initData() {
		
		// The head title comes from the column bean, so mEduColumnBean must already be set when
		// initData runs.
		setupHeadbar(R.drawable.btn_head_left,mEduColumnBean.getCOLUMNSNAME(),R.drawable.edu_list_clock);
		setupHeadColor(R.color.orange, R.color.white);

        // The progress dialog is opened before the request, and closing it is left to the
        // callback.
        showDialog();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://content.portal.example/rmlj_cms//getPhecmsContentListToInterface");
        urlBuilder.append("?pageSize=40");
        urlBuilder.append("&pageNumber="+pageNumber);
        urlBuilder.append("&columnsCode="+mEduColumnBean.getCOLUMNSCODE());
        	new SoundListCallback(this).doGetJson(mBaseActivity, urlBuilder.toString(),null,EduArticleListBean.class);
	}
	
	@Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long timeTag) {

		// A zero INTEGRAL plays at once. Any other value needs a signed-in user, detected by a
		// non-null, non-empty stored edu_user_code, and then a server check.
		if(articleList.get(position).getINTEGRAL() != 0)
        {
            String eduUserCode = mBaseSpUtils.getString("edu_user_code");
            if(eduUserCode == null || eduUserCode.equals(""))
            {
                Intent intent = new Intent(mBaseActivity,LoginActivity.class);
                startNewAty(intent);
            }else{
                isPurchased(eduUserCode,articleList.get(position));
            }

        }else{
            play(position);
        }
    }

	/** Opens the player on the article. */
	final void play(int position) {
            Intent i = new Intent(mBaseActivity, EduPlayActivity.class);
            i.putExtra("EDU_ARTICLE_WHERE_FROM_TO_PLAY", "CONTENTAUDIO");
            // initIntent fills the remaining extras from this position, so position must be a
            // valid index into articleList.
            initIntent(i,position);
            startNewAty(i);
	}
	
	private void isPurchased(String userCode,EduArticleBean articleBean){
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("http://cms.portal.example//integralManager/isReadArticleToInterface.action");
        urlBuilder.append("?userCode="+userCode);
        urlBuilder.append("&moduleType=01");
        urlBuilder.append("&columnCode="+articleBean.getCOLUMNSCODE());
        showDialog();
        // The bean is turned back into its list index so that the callback receives the row
        // position rather than the bean.
        new SoundPayoffCallback(this, articleList.indexOf(articleBean)).doGet(mBaseActivity, urlBuilder.toString(),null);

    }

	@Override
	public void onClick(View v) {
		// super runs first so the base head-bar buttons keep their behaviour; only the right
		// button is added here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_basehead_head_right:
			setClock();
			break;

		default:
			break;
		}
	}
	
	// Each click advances the sleep timer by 30 minutes; the fifth click cancels it.
	public void setClock(){
		clickTime ++;
		switch (clickTime) {
		case 1:
			ToastUtils.showToast(this,"30分钟后停止播放");
			// Durations are in milliseconds: 30*60*1000 = 1,800,000, and the fourth tap's
			// 120*60*1000 = 7,200,000.
			PlayerService.startSleepTimer(30*60*1000);
			break;
		case 2:
			ToastUtils.showToast(this,"60分钟后停止播放");
			PlayerService.startSleepTimer(60*60*1000);
			break;
		case 3:
			ToastUtils.showToast(this,"90分钟后停止播放");
			PlayerService.startSleepTimer(90*60*1000);
			break;
		case 4:
			ToastUtils.showToast(this,"120分钟后停止播放");
			PlayerService.startSleepTimer(120*60*1000);
			break;
		case 5:
			clickTime = 0;
			ToastUtils.showToast(this,"取消定时");
			PlayerService.cancelSleepTimer();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		String className = getClass().getSimpleName();
		// The page name sent is the simple class name plus "Url", for example
		// "EduSoundListActivityUrl"; onPause reports the pause to the same agent.
		MAgent.onResume(mBaseActivity, className+"Url", null, className);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
}
