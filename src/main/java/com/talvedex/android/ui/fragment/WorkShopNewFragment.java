/*
 * Shows an article list with a banner carousel, pull-to-refresh paging and a title-or-author
 * search, all fed by HTTP calls run in AsyncTasks. initData starts BannerLoadTask, whose result
 * builds one indicator dot per banner item and a pager whose scrolling moves a red dot across
 * them. onStart resets pageNumber to 1 and runs ArticleListLoadTask, which posts the paging fields
 * and replaces or extends newSofas before refreshing the shared sAdapter. The search button runs
 * SearchTask, which opens WorkShopListActivity when rows come back. gson comes from initData and
 * sAdapter from initViews; each task's onPostExecute needs them already set.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvedex.android.adapter.SofaBannerAdapter2;
import com.talvedex.android.adapter.SofaListAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.bean.SofaNewBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.WorkShopListActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WorkShopNewFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{

    /**
     * Hidden in initViews and not shown again anywhere in this class.
     */
    @AnnotationView(id = R.id.iv_sofa_banner)
    ImageView banner;
    @AnnotationView(id = R.id.ptrv_sofa_new_refresh)
    PullToRefreshView mRefreshView;
    @AnnotationView(id = R.id.vp_sofa_container)
    private ViewPager mViewPager;
    @AnnotationView(id = R.id.ll_sofa_pointgroup)
    LinearLayout llPointGroup;
    @AnnotationView(id = R.id.frament_et_sofa)
    private EditText sofa_name;
    /**
     * Container of the carousel; hidden together with the pager when the banner response is empty.
     */
    @AnnotationView(id = R.id.rl_sofa_vp)
    RelativeLayout vp;
    /**
     * Red dot whose left margin PageChangeListener updates while the pager scrolls.
     */
    @AnnotationView(id = R.id.v_sofa_slidepoint)
    private View viewRedPoint;
    @AnnotationView(click = "onClick", id = R.id.frament_bt_search)
    private Button search;
    @AnnotationView(click = "onItemClick", id = R.id.sofa_lv)
    ListView lv;

    /**
     * Created in initData and shared by every task's onPostExecute, so it must be set before any
     * response arrives.
     */
    private Gson gson;
    /**
     * Replaced by page 1's list and grown by later pages; sAdapter is pointed at it after every
     * successful load.
     */
    List<SofaBean> newSofas = new ArrayList<SofaBean>();// 最新文章
    /**
     * Its size sets the number of dots and the modulus used to place the red dot.
     */
    ArrayList<SofaNewBean> pageSofas = new ArrayList<SofaNewBean>();// 首页顶部轮播图
    private SofaBannerAdapter2 pAdapter;// 顶部轮播图adapter
    /**
     * Spacing in pixels between neighbouring dots; while it is 0, every offset computes to 0 and
     * the red dot stays at the left edge.
     */
    int mPointWidth;
    /**
     * Read twice per load: when the request is built and again when the response arrives, to
     * choose between replacing and appending.
     */
    int pageNumber = 1;// 最新文章默认页
    private int pageSize = 20;// 最新文章每页显示条数,默认20条
    /**
     * Created in initViews but attached to lv only after the first article page arrives.
     */
    private SofaListAdapter sAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setBaseContent(R.layout.fragment_sofa_new);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.frament_bt_search:// 搜文章
                // Empty text only shows a prompt; nothing is sent.
                if (TextUtils.isEmpty(sofa_name.getText().toString()))
                {
                    ToastUtils.show(mActivity, "请输入要查询的文章标题");
                } else if (sofa_name.getText().length() >= 1)
                {
                    // Only the URL is passed; SearchTask reads the search text from sofa_name
                    // itself, both for the request and for the extras.
                    new SearchTask().execute("http://api.example/paxy_eassy/sofa/getByTitleOrAuthorArticleListToInterface.action");
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onStart()
    {
        // Each start reloads from page 1, so pages appended earlier are replaced by the fresh
        // first page.
        pageNumber = 1;
        initSofa();
        super.onStart();
    }

    @Override
    public void initViews()
    {
        hideHeadBar();
        banner.setVisibility(View.GONE);
        mRefreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) this);
        mRefreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) this);

        sAdapter = new SofaListAdapter(mActivity);
        lv.setOnItemClickListener(new WorkShopNewItemClickListener(this));
    }

    @Override
    public void initData()
    {
        gson = new Gson();
        // 顶部banner加载
        new BannerLoadTask().execute("http://api.example/paxy_eassy/sofa/getSofaHomePageRotateImagesToInterface.action");
    }

    /**
     * 顶部banner加载
     */
    public class BannerLoadTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            HttpUtil httpUtil = new HttpUtil();
            // A plain GET whose raw body is handed to onPostExecute on the main thread.
            String result = httpUtil.get(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Only an empty body or the exact text [] count as no banners; anything else is parsed
            // as the banner list.
            if (!TextUtils.isEmpty(result) && !result.equals("[]"))
            {
                pageSofas = gson.fromJson(result, new WorkShopNewListTypeToken(this).getType());
                // Must follow the assignment above, since it makes one dot per pageSofas item.
                initPoin();
                pAdapter = new SofaBannerAdapter2(mActivity, pageSofas);
                mViewPager.setAdapter(pAdapter);
                // The listener reads pageSofas and mPointWidth on every scroll callback to place
                // the red dot.
                mViewPager.setOnPageChangeListener(new PageChangeListener());
            } else
            {
                vp.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
            }
        }
    }

    public void initSofa()
    {
        // The request uses pageNumber as it stands when the background step runs, for example 1
        // right after onStart.
        new ArticleListLoadTask().execute("http://api.example/paxy_eassy//sofa/getSofaArticleListToInterface.action");
    }

    /**
     * 搜索文章
     */
    class SearchTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            HttpUtil httpUtil = new HttpUtil();
            // Stays null if building or posting the form throws; onPostExecute then shows the
            // busy-server toast.
            String result = null;
            try
            {
                List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
                // Search always asks for the first 10 matches, apart from the list's own pageSize
                // and pageNumber fields.
                NameValuePair pageSize = new BasicNameValuePair("pageSize", "10");
                NameValuePair pageNumber = new BasicNameValuePair("pageNumber", "1");
                NameValuePair sofaName = new BasicNameValuePair("titleOrAuthor", sofa_name.getText().toString());
                searchParams.add(sofaName);
                searchParams.add(pageSize);
                searchParams.add(pageNumber);
                result = httpUtil.postForm(searchParams, params[0]);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            ArrayList<SofaBean> searchResult = new ArrayList<SofaBean>();
            if (TextUtils.isEmpty(result))
            {
                // The 0 here is Toast.LENGTH_SHORT.
                Toast.makeText(mActivity, "服务器忙，请稍后再试", 0).show();
            } else
            {
                // Only the rows member is parsed, and the same raw rows text is handed on to
                // WorkShopListActivity.
                String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
                searchResult = gson.fromJson(rows, new WorkShopNewSofaListTypeToken(this).getType());
                // searchResult serves only this emptiness check; the activity receives the rows
                // string, not the parsed list.
                if (searchResult.size() < 1)
                {
                    Toast.makeText(mActivity, "没有相关文章", 0).show();
                } else
                {
                    Intent intent = new Intent(mActivity, WorkShopListActivity.class);
                    intent.putExtra("rankType", "S");
                    intent.putExtra("titleName", "文章搜索");
                    intent.putExtra("rows", rows);
                    intent.putExtra("searchName", sofa_name.getText().toString());
                    startActivity(intent);
                }
            }
            super.onPostExecute(result);
        }
    }

    // 文章列表的异步加载请求
    class ArticleListLoadTask extends AsyncTask<String, String, String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            HttpUtil httpUtil = new HttpUtil();

            String result = null;
            try
            {

                List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
                // The fragment's fields are named explicitly because the locals here shadow them.
                NameValuePair pageSize = new BasicNameValuePair("pageSize", WorkShopNewFragment.this.pageSize + "");
                NameValuePair pageNumber = new BasicNameValuePair("pageNumber", WorkShopNewFragment.this.pageNumber + "");
                // rankType is fixed at T for this list, while search results are opened with S.
                NameValuePair rankType = new BasicNameValuePair("rankType", "T");
                searchParams.add(pageSize);
                searchParams.add(pageNumber);
                searchParams.add(rankType);
                // Any exception leaves result null, which onPostExecute reports as a network
                // error.
                result = httpUtil.postForm(searchParams, params[0]);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            List<SofaBean> sofas = new ArrayList<SofaBean>();
            if (!TextUtils.isEmpty(result))
            {
                String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
                sofas = gson.fromJson(rows, new WorkShopNewThirdSofaTypeToken(this).getType());

                // pageNumber is checked when the response arrives: 1 replaces the list, 2 or more
                // appends, so a second page of 20 rows after a first of 20 leaves 40.
                if (pageNumber == 1)
                {
                    // The parsed list itself becomes newSofas, so later pages are added to this
                    // same object.
                    newSofas = sofas;
                } else
                {
                    newSofas.addAll(sofas);
                }
                // Passed again every time because newSofas may have just been replaced by a new
                // list object.
                sAdapter.setSofas(newSofas, "L");
                // The first successful load attaches the adapter; later loads only notify it of
                // the change.
                if (lv.getAdapter() == null)
                {
                    lv.setAdapter(sAdapter);
                } else
                {
                    sAdapter.notifyDataSetChanged();
                }

            } else
            {
                ToastUtils.show(mActivity, "网络异常");
            }
        }
    }

    // ------------上拉加载更多的任务----------
    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        // The load-more task runs 500 ms later, posted through the refresh view.
        mRefreshView.postDelayed(new WorkShopNewLoadMoreTask(this), 500);
    }

    // ------------下拉刷新的任务----------
    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        // The refresh task runs 500 ms later, posted through the refresh view.
        mRefreshView.postDelayed(new WorkShopNewRefreshTask(this), 500);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Last computed left margin for the red dot, in pixels.
         */
        int len;

        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
            // 计算滑动距离
            if (arg0 % pageSofas.size() <= pageSofas.size())
            {
                // Offset is the page's slot plus the swipe fraction: page 1 of 3 banners at offset
                // 0.5 with 40 px spacing gives 20 + 40 = 60, and the modulus makes page 4 place
                // like page 1.
                len = (int) (arg1 * (mPointWidth)) + arg0 % pageSofas.size() * mPointWidth;
            }
            // The cast requires viewRedPoint's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
            layoutParams.leftMargin = len;
            viewRedPoint.setLayoutParams(layoutParams);

        }

        @Override
        public void onPageSelected(int arg0)
        {
        }
    }

    public void initPoin()
    {
        // Adds one gray 10 dp dot per banner item; every dot after the first gets a 10 dp left
        // margin, so left edges sit 20 dp apart.
        for (int i = 0; i < pageSofas.size(); i++)
        {
            View view = new View(mActivity);
            view.setBackgroundResource(R.drawable.shape_point_gray_low);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils
                    .dpToPx(mActivity, 10.0F), CommonUtils.dpToPx(mActivity, 10.0F));
            if (i > 0)
            {
                params.leftMargin = CommonUtils.dpToPx(mActivity, 10.0F);
            }
            view.setLayoutParams(params);
            llPointGroup.addView(view);
        }
        // The pixel spacing can be read only once the dots are laid out, so it is left to a global
        // layout listener.
        llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new WorkShopNewPointLayoutListener(this));
    }

}
