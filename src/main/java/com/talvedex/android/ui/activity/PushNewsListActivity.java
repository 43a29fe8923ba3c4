/*
 * Lists pushed news for one category page by page, fetched from the server and shown through
 * NewsListAdapter inside a pull-to-refresh view. onCreate reads the category code, name and tags
 * from the Intent, and initData starts a fetch through initPush and LoadNewsListTask. Paging uses
 * endTime, the publish time of the last item in the last group received, which is sent with the
 * next request. pagenum decides whether a response replaces newsList or is appended to it. Pull
 * gestures post PushNewsLoadMoreTask or PushNewsRefreshTask with a delay.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.NewsListAdapter;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

/**
 * 推送新闻列表
 * 
 * 
 */
public class PushNewsListActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @AnnotationView(id = R.id.ptrv_pushnews_list_refresh)
    PullToRefreshView mRefreshView;

    private Gson gson;
    // 推送新闻code
    private String code;
    // 推送新闻名字
    private String name;
    @AnnotationView(id = R.id.lv_pushnews_list, click = "onItemClick")
    private ListView lv_push;
    @AnnotationView(id = R.id.ll_pushnews_list_nopush)
    private LinearLayout llNoPush;
    // 时间倒序排列字段
    private String endTime = "";
    // 页面加载的页数
    int pagenum = 1;
    // 每一次更新数据条数
    private static final int maxnum = 20;
    // 装载新闻信息的集合
    ArrayList<NewsBean> kmsgs = new ArrayList<NewsBean>();
    // 存放所有的新闻
    private ArrayList<ArrayList<NewsBean>> newsList = new ArrayList<ArrayList<NewsBean>>();
    // 新闻列表适配器
    private NewsListAdapter adapter;

    private String mTags = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        adapter = new NewsListAdapter(mBaseActivity);
        code = this.getIntent().getStringExtra("CODE");
        name = this.getIntent().getStringExtra("NAME");
        mTags = this.getIntent().getStringExtra("TAGS");
        setBaseContent(R.layout.activity_push_news_list);
        
        
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        setupHeadbar(R.drawable.btn_head_left, name, 0);
        setupHeadColor(R.color.head_bar_green, R.color.white);
        mRefreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener)this);
        mRefreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener)this);
        lv_push.setOnItemClickListener(new PushNewsListItemClickListener(this));
    }

    @Override
    public void initData() {
        // The first page always starts from the newest items by clearing the cursor.
        if (pagenum == 1) {
            endTime = "";
        }
        initPush();
    }

    // PullToRefreshView对象上设置刷新和加载回调事件
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Loading more is posted after one second and refreshing after half a second.
        mRefreshView.postDelayed(new PushNewsLoadMoreTask(this), 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mRefreshView.postDelayed(new PushNewsRefreshTask(this), 500);
    }

    public void initPush() {
        // Requests with ismore=1, the category code, the encoded tags and the endTime cursor,
        // which is empty on the first page.
        new LoadNewsListTask().execute("http://news-server.example/paxy_oa/newsInfo/getMorePushNewsListToInterface.action?ismore=1&newsCa=" + code + "&tags=" + Uri.encode(mTags)
                + "&endTime=" + endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_basehead_head_left:
            this.onBackPressed();
            break;

        default:
            break;
        }
    }

    class LoadNewsListTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return new HttpUtil().get(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Starts empty, so a null or empty response leaves the shown list unchanged.
            ArrayList<ArrayList<NewsBean>> temp = new ArrayList<ArrayList<NewsBean>>();
            if (result != null && !"".equals(result)) {

                temp = gson.fromJson(result, new KuaiboNewsListTypeToken(this).getType());
                if (temp != null && !temp.isEmpty()) {
                    // The cursor comes from the last item of the last group; for groups
                    // [[a,b],[c,d]], endTime becomes the publish time of d.
                    kmsgs = temp.get(temp.size() - 1);
                    if (kmsgs != null && !kmsgs.isEmpty()) {
                        endTime = kmsgs.get(kmsgs.size() - 1).getPublishTime();
                    }
                }
            }
            
          
            if (temp != null && !temp.isEmpty()) {
                // When appending, the view scrolls to the first new group; with 5 old groups and 3
                // new ones, the list grows to 8 and the selection is 5.
                if (pagenum > 1) {
                    newsList.addAll(temp);
                    adapter.setData(newsList);
                    lv_push.setAdapter(adapter);
                    lv_push.setSelection(newsList.size() - temp.size());

                } else {
                    newsList = temp;
                    adapter.setData(newsList);
                    lv_push.setAdapter(adapter);
                }
            }
        }
    }

    
	@Override
	protected void onResume() {
		super.onResume();

		// Same naming as the detail screen, giving "PushNewsListActivityUrl".
		String clsName=this.getClass().getSimpleName();
		MAgent.onResume(PushNewsListActivity.this, clsName+"Url", null, clsName);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MAgent.onPause(PushNewsListActivity.this);
	}

}
