/*
 * Lists articles that have recordings, one DAO page at a time, in the base sound-list screen. A
 * tap opens EduPlayActivity with the RECORD key, so the chosen article's recorded file is played.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belratix.android.MAgent;
import com.talvedex.android.dao.EduArticleDao;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseEduSoundListActivity;

public class EduRecordListActivity extends BaseEduSoundListActivity{
	
	private EduArticleDao articleDao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the DAO is ready when the base class runs its setup.
		articleDao=EduArticleDao.getInstance(this);
		super.onCreate(savedInstanceState);
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public void initData() {
		setupHeadbar(R.drawable.btn_head_left, R.string.my_record, 0);
		setupHeadColor(R.color.orange,R.color.white);
		hideBottom();
		// Loads the current page of recorded articles; a null or empty result leaves the adapter
		// as it was.
		articleList=articleDao.findRecordedPage(pageNumber);
		if(articleList==null||articleList.isEmpty()){
			return;
		}else{
			articleAdapter.update(articleList);
			return;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent i=new  Intent(EduRecordListActivity.this,EduPlayActivity.class);
		i.putExtra(EduPlayActivity.EDU_ARTICLE_WHERE_FROM_TO_PLAY, EduPlayActivity.RECORD);
		// The base class's initIntent adds the list data for the tapped position.
		initIntent(i,position);
		startNewAty(i);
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
}
