/*
 * Shows locally tracked audio downloads in two tabs, unfinished and finished, and lets the user
 * play finished items or pause and resume unfinished ones. The selected state of the two tab views
 * is the only record of the current tab. initData reads it to choose which download statuses to
 * load, and onItemClick reads it to choose between playing and toggling. downArticle changes an
 * article's status in the DAO, cancels or creates an AudioDownloader, then reloads the list.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.DownloadAdapter;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.dao.EduArticleDao;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.fragment.EduModelFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.AudioDownloader;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 下载界面。
 */
public class EduDownListActivity extends BaseActivity {
	
	@AnnotationView(click = "onClick", id = R.id.tv_down_downing)
	private TextView downingTv;
	@AnnotationView(click = "onClick", id = R.id.tv_down_complete)
	private TextView completeTv;
	@AnnotationView(id = R.id.lv_list_recent, itemClick = "onItemClick")
	private ListView listLv;
	
	private DownloadAdapter articleAdapter;
	private ArrayList<EduArticleBean> articleList;
	private EduArticleDao mArticleDB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化数据库对象
		mArticleDB = EduArticleDao.getInstance(this);
		setBaseContent(R.layout.activity_download);
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left, R.string.my_download, 0);
		setupHeadColor(R.color.orange, R.color.white);
		// The unfinished tab is selected as the default, and initData reads that state to pick its
		// query.
		selectDowning();
		articleAdapter = new DownloadAdapter(mBaseActivity);
		listLv.setAdapter(articleAdapter);
	}

	public void selectDowning() {
		downingTv.setSelected(true);
		downingTv.setTextColor(android.graphics.Color.BLACK);
		completeTv.setSelected(false);
		completeTv.setTextColor(android.graphics.Color.WHITE);
	}

	public void selectComplete() {
		downingTv.setSelected(false);
		downingTv.setTextColor(android.graphics.Color.WHITE);
		completeTv.setSelected(true);
		completeTv.setTextColor(android.graphics.Color.BLACK);
	}
	
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// In the finished tab a tap opens the player with the DOWNLOADPATH source marker. The
		// model and column beans are forwarded from this activity's own intent, whatever they
		// hold.
		if(completeTv.isSelected()) {
			Intent intent = new Intent(this, EduPlayActivity.class);
			intent.putExtra("EDU_ARTICLE_WHERE_FROM_TO_PLAY", "DOWNLOADPATH");
			intent.putExtra("EDU_ARTICLE_POSITION_TO_PLAY", position);
			intent.putExtra("EDU_ARTICLE_LIST_TO_PLAY", articleList);
			
			intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, getIntent().getSerializableExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL));
			intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN));
			startNewAty(intent);
		} else {
			// position indexes the list last loaded by initData.
			downArticle(articleList.get(position));
		}
	}

	@Override
	public void initData() {
		if (completeTv.isSelected()) {// 已完成
			// The finished tab loads status 1 rows. The unfinished tab loads status 2 rows and
			// then appends status 3 rows onto the list returned for status 2.
			articleList = mArticleDB.findDownloadStatus1();
		} else {//未完成
			articleList = mArticleDB.findDownloadStatus2();
			articleList.addAll(mArticleDB.findDownloadStatus3());
		}
		articleAdapter.setArticles(articleList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left: // 点击返回键
			onBackPressed();
			break;
		case R.id.tv_down_complete:
			selectComplete();
			initData();
			break;
		case R.id.tv_down_downing:
			selectDowning();
			initData();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 点击音频切换下载状态：已下载时提示，下载中则暂停，否则开始下载
	 * @param article
	 */
	protected void downArticle(EduArticleBean article) {
		// The row is looked up again so the toggle works on the status stored in the DAO, not on
		// the copy held in the list.
		EduArticleBean eduArticleBean = mArticleDB.findByContentCode(article);
		if (eduArticleBean.getDOWNLOADSTATUS() == 1) {
			ToastUtils.show(mBaseActivity, "已下载");
		} else if (eduArticleBean.getDOWNLOADSTATUS() == 2) {
			eduArticleBean.setDOWNLOADSTATUS(3);
			mArticleDB.save(eduArticleBean);
			AudioDownloader downloader = AudioDownloader.downloads
					.get(eduArticleBean.getCONTENTCODE());
			if(downloader != null) {
				downloader.cancel();
			}
		} else {
			// Any other status becomes 2 and is saved before a new AudioDownloader is created for
			// the article, using the app's audio download directory.
			eduArticleBean.setDOWNLOADSTATUS(2);
			mArticleDB.save(eduArticleBean);
			new AudioDownloader(eduArticleBean, AppConstants.audioDownloadDir,mBaseActivity);
		}
		// The list is reloaded after every branch, so the current tab shows each item's new
		// status.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//此处需用到onResume()和onPause()方法传递抽象的activity参数
		String className=getClass().getSimpleName();
		MAgent.onResume(mBaseActivity,className+"Url",null,className);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
}
