/*
 * Base screen listing sound articles for one education model and column, with pull-to-refresh and
 * a bottom bar linking to the collect, download and record lists. onCreate reads the EduModelBean
 * and EduColumnBean from the intent before setBaseContent. initViews then finds the views,
 * registers listeners and attaches an ArticleAdapter to the list. Each bottom-bar link and
 * initIntent forwards both beans to the next screen. articleList, articleAdapter and pageNumber
 * are protected state that this class declares but does not fill, and initData and onItemClick do
 * nothing here.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.adapter.BeanAdapter;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.utils.annotationview.AnnotationView;
import com.talvedex.android.views.OnFooterRefreshListener;
import com.talvedex.android.views.OnHeaderRefreshListener;
import com.talvedex.android.views.PullToRefreshView;
import com.talvedex.ui.fragment.EduModelFragment;

import java.util.ArrayList;

public class BaseEduSoundListActivity extends com.talvedex.android.ui.base.BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnHeaderRefreshListener,
		OnFooterRefreshListener {

	@AnnotationView(id = R.id.collect_tv, click = "onClick")
	protected TextView collectTv;
	@AnnotationView(id = R.id.download_tv, click = "onClick")
	protected TextView downloadTv;
	@AnnotationView(id = R.id.record_tv, click = "onClick")
	protected TextView recordTv;

	@AnnotationView(id = R.id.sound_lv, itemClick = "onItemClick")
	protected ListView soundLv;

	@AnnotationView(id = R.id.refresh_view)
	protected PullToRefreshView refreshView;

	@AnnotationView(id = R.id.leftBtn, click = "onClick")
	protected Button leftBtn;
	/**
	 * Unlike its neighbours it has no AnnotationView, so only findViews sets it, and calling
	 * hideBottom before initViews throws NullPointerException.
	 */
	protected LinearLayout bottomLl;
	@AnnotationView(id = R.id.titleTv)
	protected TextView titleTv;

	protected EduModelBean mEduModelBean;
	protected EduColumnBean mEduColumnBean;

	protected ArrayList<EduArticleBean> articleList;
	protected BeanAdapter<EduArticleBean> articleAdapter;

	/**
	 * Starts at 1, and nothing in this class changes it.
	 */
	protected int pageNumber = 1;

	@AnnotationView(id = R.id.rightBtn, click = "onClick")
	protected Button rightBtn;

	/**
	 * Opens cls with the current model and column beans under the same keys that onCreate reads
	 * them from.
	 */
	public void startAty(Class cls) {
		Intent intent = new Intent(BaseEduSoundListActivity.this, cls);
		intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
		intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN,
				mEduColumnBean);
		startNewAty(intent);
	}

	private void findViews() {
		// Each view is looked up directly, overwriting any value already set through the
		// annotations.
		leftBtn = (Button) findViewById(R.id.leftBtn);
		rightBtn =  (Button) findViewById(R.id.rightBtn);
		titleTv = (TextView) findViewById(R.id.titleTv);
		collectTv = (TextView) findViewById(R.id.collect_tv);
		downloadTv = (TextView) findViewById(R.id.download_tv);
		recordTv = (TextView) findViewById(R.id.record_tv);
		soundLv = (ListView) findViewById(R.id.sound_lv);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
		bottomLl = (LinearLayout) findViewById(R.id.bottom_ll);
	}

	protected void hideBottom() {
		bottomLl.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
	}
	
	/**
	 * 向intent中放入播放所需的参数
	 */
	protected Intent initIntent(Intent intent, int position) {
		// The whole articleList is passed alongside the index, so the receiver can index into the
		// same list. If articleList is still null, the extra is null.
		intent.putExtra("EDU_ARTICLE_POSITION_TO_PLAY", position);
		intent.putExtra("EDU_ARTICLE_LIST_TO_PLAY", articleList);
		intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
		intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN,
				mEduColumnBean);
		return intent;
	}

	@Override
	public void initViews() {
		findViews();
		setupListeners();
		articleAdapter = new ArticleAdapter(BaseEduSoundListActivity.this,
				mActivity, R.layout.item_edu_sound);
		soundLv.setAdapter(articleAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			onBackPressed();
			break;
		case R.id.collect_tv:
			startAty(EduCollectListActivity.class);

			break;
		case R.id.download_tv:
			startAty(EduDownListActivity.class);
			break;
		case R.id.record_tv:
			startAty(EduRecordListActivity.class);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEduModelBean = (EduModelBean) getIntent().getSerializableExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL);
		mEduColumnBean = (EduColumnBean) getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN);
		setBaseContent(R.layout.activity_edusound);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The refresh task is posted to run on the UI thread about 1000 ms later rather than
		// immediately. The header refresh below uses the same delay.
		refreshView.postDelayed(new FooterRefreshTask(this), 1000L);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new HeaderRefreshTask(this), 1000L);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	private void setupListeners() {
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		// Clicks on titleTv and rightBtn match no case in onClick here, so they are ignored unless
		// a subclass overrides onClick.
		titleTv.setOnClickListener(this);
		collectTv.setOnClickListener(this);
		downloadTv.setOnClickListener(this);
		recordTv.setOnClickListener(this);

		soundLv.setOnItemClickListener(this);

		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
	}

}
