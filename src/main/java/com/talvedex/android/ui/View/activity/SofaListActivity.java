/*
 * Lists sofa articles with pull-down refresh and pull-up paging. The activity registers itself for
 * both gestures. Each gesture waits half a second, closes its indicator, sets presenter.page and
 * asks the presenter to load. Results come back through showSofaList, which refills the adapter
 * and opens SofaContentActivity for a tapped item, passing its bean as the "SOFA" extra.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvedex.android.adapter.SofaListAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SofaListPresenter;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;

public class SofaListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    @BindView(R.id.ptrv_sofa_refresh)
    PullToRefreshView mRefreshView;
    @BindView(R.id.lv_sofa)
    ListView lvSofa;
    @BindView(R.id.rl_sofa_write)
    RelativeLayout rlSofaWrite;

    private SofaListPresenter presenter;

    private SofaListAdapter adapter;
    private ArrayList<SofaBean> sofaBeans=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sofa_list);
        ButterKnife.bind(this);
        presenter = new SofaListPresenter(this);

    }

    @Override
    public void initData() {
        setTitleBarColors(R.color.white, R.color.black);
        setTitleBar(R.drawable.btn_head_left_black, presenter.title, 0);
        // Both listeners point at this activity, so footer pulls reach onLoadMore and header pulls
        // reach onRefresh.
        mRefreshView.setOnFooterRefreshListener(this);
        mRefreshView.setOnHeaderRefreshListener(this);
        adapter=new SofaListAdapter(mContext);
        lvSofa.setAdapter(adapter);

    }

    @Override
    public void handleCode(int code) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @OnClick(R.id.rl_sofa_write)
    public void onViewClicked() {

    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        // After 500 ms the footer closes and the next page is requested; for example, page 2
        // becomes 3 before loadSofaList runs.
        mRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.onFooterRefreshComplete();
                presenter.page++;
                presenter.loadSofaList();
            }
        }, 500);
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        mRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh resets paging to the first page, and the header shows the local time of
                // the update.
                mRefreshView.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
                presenter.page = 1;
                presenter.loadSofaList();
            }
        }, 500);
    }

    public void showSofaList(final ArrayList<SofaBean> beans, String tag) {
        adapter.setData(beans, "L");
        // The listener is set again on each call, so taps look up positions in the list passed
        // most recently.
        lvSofa.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,SofaContentActivity.class);
                // The bean is cast to Parcelable so it can be stored in the intent.
                intent.putExtra("SOFA",(Parcelable) beans.get(position));
                startActivity(intent);
            }
        });
    }

}
