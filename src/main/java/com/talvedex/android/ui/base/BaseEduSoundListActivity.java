/*
 * Base for the audio article list screens. onCreate reads the model and column beans from the
 * intent, then builds the list layout through setBaseContent, which runs initViews and initData;
 * the collect, download and record tabs open sibling lists carrying the same beans, and pulling
 * the header or footer schedules a reload of page 1 or of the next page one second later.
 * Subclasses create articleList, fill it in initData and decide what a row tap does.
 */
package com.talvedex.android.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EduCollectListActivity;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.activity.EduDownListActivity;
import com.talvedex.android.ui.activity.EduRecordListActivity;
import com.talvedex.android.ui.fragment.EduModelFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * <p>文件描述：自己分类列表的基类<p>
 */
public class BaseEduSoundListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Either bean is null when the intent lacks that extra; startAty and initIntent pass both on
     * unchanged.
     */
    protected EduModelBean mEduModelBean;
    protected EduColumnBean mEduColumnBean;
    @AnnotationView(id = R.id.lv_list_recent, itemClick = "onItemClick")
    protected ListView soundLv;
    @AnnotationView(click = "onClick", id = R.id.tv_sound_list_collect)
    protected TextView collectTv;
    @AnnotationView(click = "onClick", id = R.id.tv_sound_list_download)
    protected TextView downloadTv;
    @AnnotationView(click = "onClick", id = R.id.tv_sound_list_record)
    protected TextView recordTv;
    @AnnotationView(id = R.id.ptrv_refresh_list)
    protected PullToRefreshView refreshView;
    /**
     * Starts at 1; the header refresh sets it back to 1 and the footer refresh adds one.
     */
    protected int pageNumber = 1;
    public BaseListAdapter<EduArticleBean> articleAdapter;
    /**
     * Not created in this class; a subclass must create it before a header refresh, since
     * RefreshRunnable clears it.
     */
    public ArrayList<EduArticleBean> articleList;
    /**
     * Set only by findViews, as it has no injection annotation.
     */
    protected LinearLayout bottomLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEduModelBean = (EduModelBean) getIntent().getSerializableExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL);
        mEduColumnBean = (EduColumnBean) getIntent().getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN);
        // The beans are read first because setBaseContent runs initViews and initData straight
        // away.
        setBaseContent(R.layout.activity_sound_list);
    }

    @Override
    public void initViews() {
        // The views carry injection annotations, but findViews looks them up again by id before
        // listeners are attached to them.
        findViews();
        setupListeners();
        articleAdapter = new EduArticleAdapter(this, mBaseActivity, R.layout.item_edu);
        soundLv.setAdapter(articleAdapter);
    }

    private void setupListeners() {
        collectTv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);
        recordTv.setOnClickListener(this);
        soundLv.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) this);
        refreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) this);
    }

    private void findViews() {
        collectTv = (TextView) findViewById(R.id.tv_sound_list_collect);
        downloadTv = (TextView) findViewById(R.id.tv_sound_list_download);
        recordTv = (TextView) findViewById(R.id.tv_sound_list_record);
        soundLv = (ListView) findViewById(R.id.lv_list_recent);
        refreshView = (PullToRefreshView) findViewById(R.id.ptrv_refresh_list);
        bottomLl = (LinearLayout) findViewById(R.id.ll_sound_list_bottom);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Overriding onClick replaces BaseActivity's back handling, so the head's left button
            // is matched here by id to keep going back.
            case R.id.btn_basehead_head_left:
                onBackPressed();
                break;
            case R.id.tv_sound_list_collect:
                startAty(EduCollectListActivity.class);
                break;
            case R.id.tv_sound_list_download:
                startAty(EduDownListActivity.class);
                break;
            case R.id.tv_sound_list_record:
                startAty(EduRecordListActivity.class);
                break;
        }
    }

    /**
     * Any list screen opened this way gets both beans and the push-down animation from
     * startNewAty.
     */
    public void startAty(Class<?> clss) {
        Intent intent = new Intent(this, clss);
        intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
        intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, mEduColumnBean);
        startNewAty(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * For a tap on the third row, position 2 is sent with the whole articleList, whose elements
     * must be Serializable for the extra.
     */
    protected Intent initIntent(Intent intent, int position) {
        intent.putExtra("EDU_ARTICLE_POSITION_TO_PLAY", position);
        intent.putExtra("EDU_ARTICLE_LIST_TO_PLAY", articleList);
        intent.putExtra(EduModelFragment.MODEL_BEAN_FROM_EDU_MODEL, mEduModelBean);
        intent.putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, mEduColumnBean);
        return intent;
    }

    protected void hideBottom() {
        bottomLl.setVisibility(View.GONE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The reload waits 1000 ms on the refresh view's message queue.
        refreshView.postDelayed(new RefreshRunnable(this), 1000);
    }

    static class RefreshRunnable implements Runnable {
        final BaseEduSoundListActivity baseEduSoundListActivity;

        RefreshRunnable(BaseEduSoundListActivity baseEduSoundListActivity1) {
            baseEduSoundListActivity = baseEduSoundListActivity1;
        }

        @Override
        public void run() {
            // Rows are cleared and the adapter told before initData, so stale rows are not shown
            // before page 1 is loaded again.
            baseEduSoundListActivity.articleList.clear();
            baseEduSoundListActivity.articleAdapter.notifyDataSetChanged();
            baseEduSoundListActivity.pageNumber = 1;
            baseEduSoundListActivity.initData();
            // The header's spinner is stopped only after initData returns.
            baseEduSoundListActivity.refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new LoadMoreRunnable(this), 1000);
    }

    static class LoadMoreRunnable implements Runnable {
        final BaseEduSoundListActivity baseEduSoundListActivity;

        LoadMoreRunnable(BaseEduSoundListActivity baseEduSoundListActivity1) {
            baseEduSoundListActivity = baseEduSoundListActivity1;
        }

        @Override
        public void run() {
            // The footer is stopped first, then pageNumber moves on, so initData sees the next
            // page; for example page 1 becomes 2.
            baseEduSoundListActivity.refreshView.onRefreshComplete();
            baseEduSoundListActivity.pageNumber++;
            baseEduSoundListActivity.initData();
        }
    }
}
