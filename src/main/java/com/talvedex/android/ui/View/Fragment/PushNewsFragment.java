/*
 * Fragment that shows pushed news under a row of tabs. Tab 0 is a headline list of PushBean rows,
 * which may have one ad row inserted; the other tabs show grouped NewsBean rows for a category. A
 * PushNewsPresenter is created once the views are bound and hands results back through the public
 * show and set methods. Tab selection, pull-to-refresh and those methods share page, currentTab,
 * isHeadlineTab and lastPublishTime. Page 1 replaces the list and higher pages append; headline
 * results reach the ListView only through adHandler, 300 ms later.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvedex.android.adapter.NewsGroupAdapter;
import com.talvedex.android.adapter.PushBeanAdapter;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.bean.PushADsBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.PushNewsCategoryBean;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.View.activity.PushWebActivity;
import com.talvedex.android.ui.View.activity.PushWriteActivity;
import com.talvedex.android.ui.View.activity.ShowURLActivity;
import com.talvedex.android.ui.presenter.PushNewsPresenter;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushNewsFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    public static final String PUSH_BEAN_KEY = "pushBean";
    /**
     * Each name becomes one tab in list order, so index 0 is the headline tab.
     */
    private List<String> categoryNames = new ArrayList<>();
    private PushNewsPresenter newsPresenter;
    private int totalCount = 0;
    private int loadedCount = 0;
    private PushBeanAdapter pushBeanAdapter;
    private NewsGroupAdapter newsGroupAdapter;
    /**
     * Set by tab selection; both refresh callbacks pass it on so the presenter reloads the same
     * kind of list.
     */
    private boolean isHeadlineTab = true;
    private int lastTabPosition = 0;
    /**
     * Publish time of the last item of the last group shown; passed as the cursor for category
     * loads. Tab switches to a category tab and header refreshes reset it to "".
     */
    private String lastPublishTime = "";

    private int currentTab = 0;
    /**
     * 1 means the next result replaces the list; a footer refresh increments it so the result is
     * appended.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Whole headline list as displayed, ad rows included, so a clicked row's position indexes it
     * directly.
     */
    List<PushBean> pushBeans = new ArrayList<>();
    /**
     * Latest page exactly as received; adHandler uses its size to find where that page starts
     * inside pushBeans.
     */
    List<PushBean> pageBeans = new ArrayList<>();

    List<ArrayList<NewsBean>> newsGroups = new ArrayList<>();
    private List<NewsBean> lastNewsGroup = new ArrayList<>();
    @BindView(R.id.rl_temp_kuaibo_pushnews_addtitle)
    RelativeLayout writeTitle;
    @BindView(R.id.lv_pushnews_kuaibo)
    ListView lvPushnewsKuaibo;
    @BindView(R.id.ptrv_pushnews_refresh)
    PullToRefreshView ptrvRefresh;
    @BindView(R.id.iv_pushnews_shade_left)
    ImageView ivPushnewsShadeLeft;
    @BindView(R.id.iv_pushnews_shade_right)
    ImageView ivPushnewsShadeRight;
    @BindView(R.id.ll_pushnews_more_menus)
    LinearLayout llPushnewsMoreMenus;
    @BindView(R.id.rl_pushnews_indicater)
    RelativeLayout rlPushnewsIndicater;
    @BindView(R.id.tl_pushnews_tabmenu)
    TabLayout tlPushnewsTabmenu;

    /**
     * Remembered so showPushBeans can show the write entry again after showNewsGroups has hidden
     * it.
     */
    private boolean writeEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_push_news);
        // Binding happens before the presenter starts, so any view-touching method reached from
        // start finds its fields set.
        ButterKnife.bind(this, v);
        newsPresenter = new PushNewsPresenter(this);
        newsPresenter.start();
        return v;
    }

    @Override
    public void setupListeners() {
        initBaseViews();
        ptrvRefresh.setOnHeaderRefreshListener(this);
        ptrvRefresh.setOnFooterRefreshListener(this);
        lvPushnewsKuaibo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only tab 0 reacts, because position is looked up in pushBeans, which only backs
                // the headline list.
                if (currentTab == 0) {
                    // Ad rows open their link URL; ordinary rows open PushWebActivity with the
                    // bean itself.
                    if (pushBeans.get(position).isAd()) {
                        ShowURLActivity.start(activity, "", pushBeans.get(position).getHtmlUrl(), false, "");
                    } else
                        PushWebActivity.start(activity, pushBeans.get(position));
                }
            }
        });
    }


    public void setCategories(List<PushNewsCategoryBean> categories) {
        // A null list adds no names, but tabs are still built from whatever is already stored. A
        // second call appends the names again and adds the tabs again.
        if (categories != null) {
            for (PushNewsCategoryBean category : categories) {
                categoryNames.add(category.getCategoryName());
            }
        }
        initTabs();
    }

    private void initTabs() {
        // The listener is set before any tab is added, so adding the first tab as selected fires
        // onTabSelected and starts the first headline load.
        tlPushnewsTabmenu.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CommonUtils.log("PushnewsFragment的tab", tab.getText().toString());
                currentTab = lastTabPosition = tab.getPosition();
                CommonUtils.log("pushnewsFragment的tab位置", "" + currentTab);
                // Resetting to page 1 makes the new tab's result replace the old list rather than
                // append to it.
                page = 1;
                // 这里来判断时间线还是栏目切换
                if (currentTab == 0) {
                    isHeadlineTab = true;
                    newsPresenter.loadNews(page);
                } else {
                    lastPublishTime = "";
                    isHeadlineTab = false;
                    //加载栏目
                    newsPresenter.loadCategory(page, currentTab, lastPublishTime);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Only the first tab is added as selected.
        int size = categoryNames.size();
        for (int i = 0; i < size; i++) {
            boolean selected = false;
            if (i == 0)
                selected = true;
            tlPushnewsTabmenu.addTab(
                    tlPushnewsTabmenu.newTab()
                            .setText(categoryNames.get(i)),
                    selected);
        }
    }


    public void showNewsGroups(ArrayList<ArrayList<NewsBean>> newsGroups) {
        // Category lists never show the write entry.
        writeTitle.setVisibility(View.GONE);
        newsGroupAdapter = new NewsGroupAdapter(context);
        // An empty result leaves the list and lastPublishTime unchanged, so the next footer
        // refresh sends the same cursor with a higher page.
        if (newsGroups.size() > 0) {
            lastNewsGroup = newsGroups.get(newsGroups.size() - 1);
            // If the last group is empty, the previous cursor is kept.
            if (lastNewsGroup.size() > 0)
                lastPublishTime = lastNewsGroup.get(lastNewsGroup.size() - 1).getPublishTime();
            // Appending, e.g. 3 groups shown and 2 received: the total is 5, and the selection
            // moves to 5 - 2 = 3, the first new group.
            if (page > 1) {
                this.newsGroups.addAll(newsGroups);
                newsGroupAdapter.setData(this.newsGroups);
                lvPushnewsKuaibo.setAdapter(newsGroupAdapter);
                lvPushnewsKuaibo.setSelection(this.newsGroups.size() - newsGroups.size());
            } else {
                // Page 1 adopts the caller's list itself, so later appends grow that same list.
                this.newsGroups = newsGroups;
                newsGroupAdapter.setData(this.newsGroups);
                lvPushnewsKuaibo.setAdapter(newsGroupAdapter);
            }
        }
    }

    private Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //广告框转换成pushBean，插入
                    if (adsBean != null && pageBeans.size() > adsBean.getCode_idx()) {
                        PushBean adPush = new PushBean();
                        adPush.setFileTitle(adsBean.getTitle());
                        adPush.setFileContent("");
                        // Thumbnail comes from the ad's first image.
                        adPush.setThumbnailUrl(adsBean.getImg().get(0).getImage_url());
                        adPush.setHtmlUrl(adsBean.getLink());
                        adPush.setFileExpandCode("");
                        adPush.setFileCode("");
                        adPush.setCreateTime(adsBean.getTimestamp() + "");
                        adPush.setInscribe(adsBean.getSource());
                        adPush.setAd(true);
                        //插入到列表中 之前设置的是第几个开始列广告
                        int index = pushBeans.size() - pageBeans.size() + adsBean.getCode_idx() - 1;
                        // 加进列表
                        pushBeans.add(index, adPush);
                        pushBeanAdapter.setData(pushBeans);
                        lvPushnewsKuaibo.setAdapter(pushBeanAdapter);
                        // Continuing the example, 31 - 15 - 1 = 15 scrolls to the first row of the
                        // new page.
                        lvPushnewsKuaibo.setSelection(pushBeans.size() - pageBeans.size() - 1);
                    } else {
                        pushBeanAdapter.setData(pushBeans);
                        lvPushnewsKuaibo.setAdapter(pushBeanAdapter);
                        // Without an ad, 30 - 15 = 15 is that same first row.
                        lvPushnewsKuaibo.setSelection(pushBeans.size() - pageBeans.size());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public void showPushBeans(List<PushBean> listBeans) {
        // Stored before the message is posted, because the handler reads it to place the ad.
        this.pageBeans = listBeans;
        // The delay means adHandler runs after the list update below, even though the message is
        // sent first.
        adHandler.sendEmptyMessageDelayed(1, 300);
        if (writeEnabled)
            writeTitle.setVisibility(View.VISIBLE);
        // A fresh adapter each time; adHandler fills and attaches this one.
        pushBeanAdapter = new PushBeanAdapter(activity);
        if (page == 1) {
            pushBeans = listBeans;
        } else {
            pushBeans.addAll(listBeans);
        }
    }

    public void setWriteEnabled(boolean enabled) {
        this.writeEnabled = enabled;
        if (enabled) {
            writeTitle.setVisibility(View.VISIBLE);
            writeTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PushWriteActivity.start(activity, false);
                }
            });
        } else
            writeTitle.setVisibility(View.GONE);
    }

    @Override
    public void onPageChange(int position) {

    }


    @Override
    public void onNewIntent(Intent Intent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        // After one second the refresh indicator is finished, and the next page is requested in
        // the current mode with the current cursor.
        ptrvRefresh.postDelayed(new Runnable() {

            @Override
            public void run() {
                ptrvRefresh.onRefreshComplete();
                page++;
                newsPresenter.loadNews(isHeadlineTab, page, currentTab, lastPublishTime);
            }

        }, 1000);
    }

    @Override
    public void onHeaderRefresh(final PullToRefreshView view) {
        ptrvRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stamps the header with the device's local time of this refresh.
                ptrvRefresh.setLastUpdated("更新于:" + new Date().toLocaleString());
                // This resets to page 1 and, like a tab switch, clears lastPublishTime.
                page = 1;
                lastPublishTime = "";
                newsPresenter.loadNews(isHeadlineTab, page, currentTab, lastPublishTime);
            }

        }, 500);
    }

    /**
     * Set from outside and read only by adHandler when it builds the ad row.
     */
    private PushADsBean adsBean;

    public void setAdsBean(PushADsBean adsBean) {
        this.adsBean = adsBean;
    }
}
