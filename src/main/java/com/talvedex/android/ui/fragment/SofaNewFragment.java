/*
 * Builds the newest-articles screen: an image banner with a sliding indicator dot, a paged article
 * list and a title-or-author search box. initData starts SofaBannerTask, whose result either hides
 * the pager and shows a static image or fills the ViewPager, adds one gray dot per image and sets
 * a page listener that moves the red dot. onStart resets pageNumber to 1 and reloads the list with
 * rankType T, so each start of the fragment begins again from the first page. A search posts the
 * entered text and, when rows come back, hands the raw rows JSON to SofaListActivity instead of
 * showing them here.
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
import com.talvedex.android.adapter.SofaAdapter;
import com.talvedex.android.adapter.SofaBannerAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.bean.SofaNewBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.SofaListActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SofaNewFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{
	@AnnotationView(id = R.id.ptrv_sofa_new_refresh)
	PullToRefreshView mRefreshView;
	@AnnotationView(id = R.id.sofa_lv, click = "onItemClick")
	ListView lv;
	@AnnotationView(id = R.id.vp_sofa_container)
	private ViewPager mViewPager;
	@AnnotationView(id = R.id.ll_sofa_pointgroup)
	LinearLayout llPointGroup;
	@AnnotationView(id = R.id.v_sofa_slidepoint)
	private View viewRedPoint;
	/**
	 * Banner entries parsed from the banner reply; its size sets the number of dots and the modulo
	 * used by the page listener.
	 */
	private ArrayList<SofaNewBean> pageSofas = new ArrayList<SofaNewBean>();
	@AnnotationView(id = R.id.frament_et_sofa)
	private EditText sofa_name;
	@AnnotationView(click = "onClick", id = R.id.frament_bt_search)
	private Button search;
	@AnnotationView(id = R.id.rl_sofa_vp)
	RelativeLayout vp;
	@AnnotationView(id = R.id.iv_sofa_banner)
	ImageView banner;
	
	private SofaBannerAdapter pAdapter;
	private SofaAdapter sAdapter;
	private Gson gson;
	/**
	 * Page 1 of each load replaces this list and later pages append, so it holds every row loaded
	 * since the last reset to page 1.
	 */
	List<SofaBean> newSofas = new ArrayList<SofaBean>();
	int pageNumber = 1;
	private int pageSize = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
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
			case R.id.frament_bt_search:
				// Empty input only shows a prompt toast; any non-empty text starts a new search
				// task.
				if (TextUtils.isEmpty(sofa_name.getText().toString()))
				{
					ToastUtils.show(mActivity, "请输入要查询的文章标题");
				}
				else
				{
					int len = sofa_name.getText().length();
					if (len >= 1)
					{
						new SofaSearchTask()
								.execute("http://portal.example/works/"
										+ "sofa/getByTitleOrAuthorArticleListToInterface.action");
					}
				}
				break;
			
			default:
				break;
		}
	}
	
	@Override
	public void onStart()
	{
		// Reset before loading so the result replaces newSofas rather than appending; this runs on
		// every start, not just the first.
		pageNumber = 1;
		initSofa();
		super.onStart();
	}
	
	@Override
	public void initViews()
	{
		hideHeadBar();
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		// The adapter is attached to the list only when the first article page arrives.
		sAdapter = new SofaAdapter(mActivity);
		lv.setOnItemClickListener(new SofaNewItemClickListener(this));
	}
	
	@Override
	public void initData()
	{
		// gson is created here and used in every task's onPostExecute, so it must exist before any
		// of them finishes, including the list task started from onStart.
		gson = new Gson();
		new SofaBannerTask()
				.execute("http://portal.example/works/" + "sofa/getSofaHomePageRotateImagesToInterface.action");
	}
	
	// 初始化最新数据
	public void initSofa()
	{
		new SofaNewArticlesTask()
				.execute("http://portal.example/works/"
						+ "/sofa/getSofaArticleListToInterface.action");
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// Refresh and load-more work run 500 ms later through the refresh view's handler on the UI
		// thread.
		mRefreshView.postDelayed(new SofaNewRefreshTask(this), 500);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		mRefreshView.postDelayed(new SofaNewLoadMoreTask(this), 500);
	}
	
	/**
	 * 设置小圆点
	 */
	public void initPoin()
	{
		// One 10x10 dp gray dot per banner entry; each dot after the first gets a 10 dp left
		// margin, so dot starts are 20 dp apart, e.g. three entries give dots at 0, 20 and 40 dp.
		int len = pageSofas.size();
		for (int i = 0; i < len; i++)
		{
			View poin = new View(mActivity);
			poin.setBackgroundResource(R.drawable.shape_point_gray_low);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					CommonUtils.dpToPx(mActivity, 10.0F),
					CommonUtils.dpToPx(mActivity, 10.0F));
			if (i > 0)
			{
				params.leftMargin = CommonUtils.dpToPx(mActivity, 10.0F);
			}
			poin.setLayoutParams(params);
			llPointGroup.addView(poin);
		}
		// The global layout listener is registered after the dots are added, so it runs on layout
		// passes that already include them.
		llPointGroup.getViewTreeObserver().addOnGlobalLayoutListener(new SofaNewPointLayoutListener(this));
	}
	
	/**
	 * Step in pixels that the red dot moves per banner page; the page listener multiplies it by
	 * the page index.
	 */
	int mPointWidth;
	
	/**
	 * 文章图片轮播图
	 */
	public class SofaBannerTask extends AsyncTask<String, String, String>
	{
		
		@Override
		protected String doInBackground(String... params)
		{
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			result = httpUtil.get(params[0]);
			return result;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A null, empty or "[]" body shows the static banner image and hides both the pager
			// and its container.
			if (TextUtils.isEmpty(result) || result.equals("[]"))
			{
				banner.setVisibility(View.VISIBLE);
				vp.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
			}
			else
			{
				// Here the body itself is the JSON array of banner entries, unlike the list
				// replies that wrap their rows in an object.
				pageSofas = gson.fromJson(result, new SofaNewListTypeToken(this).getType());
				initPoin();
				pAdapter = new SofaBannerAdapter(mActivity, pageSofas);
				mViewPager.setAdapter(pAdapter);
				mViewPager.setOnPageChangeListener(new BannerPageChangeListener());
			}
		}
	}
	
	class BannerPageChangeListener implements ViewPager.OnPageChangeListener
	{
		int len;
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels)
		{
			if (position % pageSofas.size() <= pageSofas.size())
			{
				// Left margin is the page index modulo the entry count times mPointWidth, plus the
				// scrolled fraction of one step; e.g. with mPointWidth 40, position 1 and offset
				// 0.5 the dot sits at 20 + 40 = 60 px.
				len = (int) (mPointWidth * positionOffset) + position % pageSofas.size() * mPointWidth;
			}
			
			// 移动小红点，修改左边距
			// 获取小红点的布局参数对象
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
			// The changed margin takes effect only when written back through setLayoutParams,
			// which lays the red dot out again at the new offset.
			params.leftMargin = len;
			
			// 重新设置小点对应的布局参数
			viewRedPoint.setLayoutParams(params);
		}
		
		@Override
		public void onPageSelected(int position)
		{
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state)
		{
			
		}
		
	}
	
	/**
	 * 最新数据
	 */
	class SofaNewArticlesTask extends AsyncTask<String, String, String>
	{
		
		@Override
		protected String doInBackground(String... params)
		{
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try
			{
				ArrayList<BasicNameValuePair> basicParames = new ArrayList<BasicNameValuePair>();
				BasicNameValuePair pageSize = new BasicNameValuePair(
						"pageSize", SofaNewFragment.this.pageSize + "");
				BasicNameValuePair pageNumber = new BasicNameValuePair(
						"pageNumber", SofaNewFragment.this.pageNumber + "");
				BasicNameValuePair type = new BasicNameValuePair(
						"rankType", "T");
				basicParames.add(pageSize);
				basicParames.add(pageNumber);
				basicParames.add(type);
				result = httpUtil.postForm(basicParames,
						params[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			List<SofaBean> nSofas = new ArrayList<SofaBean>();
			if (!TextUtils.isEmpty(result))
			{
				String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				nSofas = gson.fromJson(rows, new SofaNewThirdSofaTypeToken(this).getType());
				// pageNumber is read when the reply arrives, so its value at that moment decides
				// whether the rows replace or append.
				if (pageNumber == 1)
				{
					newSofas = nSofas;
				}
				else
				{
					newSofas.addAll(nSofas);
				}
				sAdapter.setData(newSofas, "L");
				// The first successful load attaches the adapter; later loads only notify it that
				// the data changed.
				if (lv.getAdapter() == null)
				{
					lv.setAdapter(sAdapter);
				} else
				{
					sAdapter.notifyDataSetChanged();
				}
			}
			else
			{
				// A null or empty reply leaves newSofas untouched and only shows an error toast.
				ToastUtils.show(mActivity, "网络异常");
			}
			
		}
		
	}
	
	class SofaSearchTask extends AsyncTask<String, String, String>
	{
		
		@Override
		protected String doInBackground(String... params)
		{
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try
			{
				ArrayList<BasicNameValuePair> basicParames = new ArrayList<BasicNameValuePair>();
				// A search always asks for the first page of 10 results, separate from the list's
				// own paging.
				BasicNameValuePair pageSize = new BasicNameValuePair(
						"pageSize", "10");
				BasicNameValuePair pageNumber = new BasicNameValuePair(
						"pageNumber", "1");
				BasicNameValuePair name = new BasicNameValuePair(
						"titleOrAuthor", sofa_name.getText().toString());
				basicParames.add(name);
				basicParames.add(pageSize);
				basicParames.add(pageNumber);
				result = httpUtil.postForm(basicParames,
						params[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			ArrayList<SofaBean> sofas = new ArrayList<SofaBean>();
			if (TextUtils.isEmpty(result))
			{
				Toast.makeText(mActivity, "服务器忙，请稍后再试", Toast.LENGTH_SHORT)
						.show();
			}
			else
			{
				String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				sofas = gson.fromJson(rows, new SofaNewSofaListTypeToken(this).getType());
				// An empty parsed list shows a no-results toast; otherwise the same rows JSON
				// string is passed on with rankType S, a title and the search text for
				// SofaListActivity to display.
				if (sofas.size() < 1)
				{
					Toast.makeText(mActivity, "没有相关文章", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Intent intent = new Intent(mActivity, SofaListActivity.class);
					intent.putExtra("rankType", "S");
					intent.putExtra("titleName", "文章搜索");
					intent.putExtra("rows", rows);
					intent.putExtra("searchName", sofa_name
							.getText().toString());
					startActivity(intent);
				}
			}
			super.onPostExecute(result);
		}
		
	}
}
