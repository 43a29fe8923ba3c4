/*
 * Shows the user's collected articles from the local article DAO one page at a time in a
 * pull-to-refresh list, and opens the player for a tapped row. onCreate takes the DAO and reads
 * the model and column beans from the launching intent. initData loads page pageNumber and swaps
 * it into the adapter, and the pull gestures post delayed runnables on the refresh view.
 * onItemClick hands the current page, the row position and both beans to EduPlayActivity, while
 * resume and pause are reported to MAgent under the class's simple name.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.dao.EduArticleDao;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.fragment.EduModelFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * 我的——我的收藏
 */
public class EduCollectListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	@AnnotationView(id = R.id.ptrv_edu_collectlist_refreshlist)
	PullToRefreshView ptrvReFresh;
	@AnnotationView(id = R.id.lv_edu_collectlist_content, itemClick = "onItemClick")
	private ListView lvCollect;
	
	protected BaseListAdapter<EduArticleBean> articleAdapter;
	protected ArrayList<EduArticleBean> articleList;
	protected EduModelBean mEduModelBean;
	protected EduColumnBean mEduColumnBean;
	protected int pageNumber = 1;
	
	private EduArticleDao dao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The DAO is taken before super.onCreate, so it is already set for anything the base class
		// runs while the activity is being created.
		dao = EduArticleDao.getInstance(this);
		
		super.onCreate(savedInstanceState);
		mEduModelBean = (EduModelBean) getIntent().getSerializableExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL); 
		mEduColumnBean = (EduColumnBean) getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN); 
		setBaseContent(R.layout.activity_edu_collectlist);
	}
	
	@Override
	public void initData() {
		// A loaded page replaces articleList rather than being appended, so the adapter and the
		// player only ever see the most recent page. When a page above 1 comes back null or empty,
		// pageNumber steps back; for example an empty page 3 leaves pageNumber at 2. An empty
		// first page leaves both the list and the adapter unchanged.
		ArrayList<EduArticleBean> page = dao.findCollectedPage(pageNumber);
		if(page != null && !page.isEmpty()) {
			articleList = page;
			articleAdapter.update(articleList);
		} else if (pageNumber > 1) {
			pageNumber--;
		}
	}
	
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this, EduPlayActivity.class);
		// The CONTENTAUDIO source marker is sent along with the list, position and beans that
		// initIntent adds.
		intent.putExtra("EDU_ARTICLE_WHERE_FROM_TO_PLAY", "CONTENTAUDIO");
		initIntent(intent, position);
		startNewAty(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left: // 点击返回键
			finish();
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Both pull gestures post their runnable on the refresh view with a one-second delay
		// instead of running it at once.
		ptrvReFresh.postDelayed(new LoadMoreRunnable(this), 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		ptrvReFresh.postDelayed(new RefreshResetRunnable(this), 1000);
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left, R.string.my_collect, 0);
		setupHeadColor(R.color.orange, R.color.white);
		articleAdapter = new ArticleItemAdapter(this, mBaseActivity, R.layout.item_edu);
		lvCollect.setAdapter(articleAdapter);
		ptrvReFresh.setOnHeaderRefreshListener(this);
		ptrvReFresh.setOnFooterRefreshListener(this);
	}
	
	private Intent initIntent(Intent intent, int position) {
		intent.putExtra("EDU_ARTICLE_POSITION_TO_PLAY", position);
		// articleList is the page last loaded by initData, and position indexes into that page.
		intent.putExtra("EDU_ARTICLE_LIST_TO_PLAY", articleList);
		intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
		intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, mEduColumnBean);
		return intent;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//此处需用到onResume()和onPause()方法传递抽象的activity参数
		String className=getClass().getSimpleName();
		// MAgent gets the simple class name plus Url as the page key and the plain class name as
		// the page name.
		MAgent.onResume(mBaseActivity,className+"Url",null,className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(mBaseActivity);
	}
}
