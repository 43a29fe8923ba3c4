/*
 * Shows ranked article lists for year, week and month tabs in one shared ListView, keeping a
 * separate cache and page counter for each tab. A tab click recolors the three buttons and either
 * shows that tab's cached rows or, when the cache is empty, starts SofaArticleListTask, which
 * posts rankType, pageSize and pageNumber and parses the "rows" array of the JSON reply. Pull-down
 * and pull-up gestures post delayed runnables that receive this fragment. initData also fetches an
 * event code once and saves it in shared preferences.
 */
package com.talvedex.android.ui.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvedex.android.adapter.SofaAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SofaListFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{
	@AnnotationView(click = "onClick", id = R.id.tv_btn_year)
	TextView btn_year;
	@AnnotationView(click = "onClick", id = R.id.tv_btn_week)
	TextView btn_week;
	@AnnotationView(click = "onClick", id = R.id.tv_btn_month)
	TextView btn_month;
	@AnnotationView(id = R.id.ptrv_sofa_list_refresh)
	PullToRefreshView mRefreshView;
	@AnnotationView(id = R.id.sofa_lv, click = "onItemClick")
	ListView lv;
	/**
	 * Created in initViews and attached to the list right away, so onClick and task results can
	 * call setData on it only after initViews has run.
	 */
	private SofaAdapter sAdapter;
	private Gson gson;
	/**
	 * Per-tab caches; an empty list means the tab has not loaded yet, and that is what sends a tab
	 * click to the network instead of the cache.
	 */
	List<SofaBean> ySofas = new ArrayList<SofaBean>();
	List<SofaBean> wSofas = new ArrayList<SofaBean>();
	List<SofaBean> mSofas = new ArrayList<SofaBean>();
	/**
	 * Rows requested per page, the same for every tab.
	 */
	private int mpageSize = 20;
	/**
	 * Per-tab page numbers sent with the next request; a value of 1 makes the result replace that
	 * tab's cache, anything higher appends to it.
	 */
	int ypageNumber = 1;
	int wpageNumber = 1;
	int mpageNumber = 1;
	/**
	 * Current tab, starting on the week tab. Each list task captures it when created to build
	 * rankType and pageNumber and to choose the cache, so rows go to the tab that requested them.
	 */
	String flag = "W";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_sofa_list);
		gson = new Gson();
		return view;
	}
	
	@Override
	public void onClick(View v)
	{
		// The tab's flag is set before initSofas so the new task captures it; the selected button
		// turns green and the other two white.
		switch (v.getId())
		{
			case R.id.tv_btn_year:
				flag = "Y";
				btn_year.setTextColor(Color.parseColor("#76d297"));
				btn_week.setTextColor(Color.parseColor("#ffffff"));
				btn_month.setTextColor(Color.parseColor("#ffffff"));
				// Example: the first tap on Year with ySofas empty starts a request with rankType
				// Y and pageNumber ypageNumber; a later tap reuses the cached rows without any
				// request.
				if (ySofas.isEmpty())
				{
					initSofas();
				}
				else
				{
					sAdapter.setData(ySofas, "Y");
				}
				break;
			
			case R.id.tv_btn_week:
				flag = "W";
				btn_year.setTextColor(Color.parseColor("#ffffff"));
				btn_week.setTextColor(Color.parseColor("#76d297"));
				btn_month.setTextColor(Color.parseColor("#ffffff"));
				if (wSofas.isEmpty())
				{
					initSofas();
				}
				else
				{
					sAdapter.setData(wSofas, "W");
				}
				break;
			case R.id.tv_btn_month:
				flag = "M";
				btn_year.setTextColor(Color.parseColor("#ffffff"));
				btn_week.setTextColor(Color.parseColor("#ffffff"));
				btn_month.setTextColor(Color.parseColor("#76d297"));
				if (mSofas.isEmpty())
				{
					initSofas();
				}
				else
				{
					sAdapter.setData(mSofas, "W");
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void initViews()
	{
		hideHeadBar();
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		sAdapter = new SofaAdapter(mActivity);
		lv.setAdapter(sAdapter);
		lv.setOnItemClickListener(new SofaListItemClickListener(this));
	}
	
	@Override
	public void initData()
	{
		// Loads the starting week tab and, separately, requests the event code; the two tasks are
		// independent and may finish in either order.
		initSofas();
		new SofaEventCodeTask().execute("http://portal.example/works/sofa/getSofaEventToInterface.action");
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// The refresh work runs 500 ms later through the refresh view's handler on the UI thread.
		mRefreshView.postDelayed(new SofaListRefreshTask(this), 500);
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		mRefreshView.postDelayed(new SofaListLoadMoreTask(this), 500);
	}
	
	// 按当前所选排行类型加载文章列表
	final void initSofas()
	{
		// Each call builds a new task, since an AsyncTask instance can be executed only once.
		new SofaArticleListTask()
				.execute("http://portal.example/works/"
						+ "/sofa/getSofaArticleListToInterface.action");
	}
	
	class SofaArticleListTask extends AsyncTask<String, String, String>
	{
		/**
		 * Captured when the task object is constructed in initSofas on the UI thread, so switching
		 * tabs while the request is in flight does not redirect its rows.
		 */
		private final String taskFlag = flag;
		
		@Override
		protected String doInBackground(String... params)
		{
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try
			{
				ArrayList<BasicNameValuePair> basicParames = new ArrayList<BasicNameValuePair>();
				
				BasicNameValuePair type = new BasicNameValuePair(
						"rankType", taskFlag);
				BasicNameValuePair pageSize = new BasicNameValuePair(
						"pageSize", mpageSize + "");
				// Only the requesting tab's page number is sent; the counters are read when the
				// background thread runs, not when the task was created.
				if (taskFlag.equals("Y"))
				{
					basicParames.add(new BasicNameValuePair("pageNumber", ypageNumber + ""));
				}
				else if (taskFlag.equals("W"))
				{
					basicParames.add(new BasicNameValuePair("pageNumber", wpageNumber + ""));
				}
				else if (taskFlag.equals("M"))
				{
					basicParames.add(new BasicNameValuePair("pageNumber", mpageNumber + ""));
				}
				basicParames.add(type);
				basicParames.add(pageSize);
				// Any exception is printed and leaves result null, which onPostExecute treats as a
				// network failure.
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
			List<SofaBean> swSofas = new ArrayList<SofaBean>();
			if (!TextUtils.isEmpty(result))
			{
				// The reply is a JSON object whose "rows" field holds the article array that Gson
				// turns into SofaBean objects.
				String rows = JsonUtils.getString(JsonUtils.parseObject(result), "rows");
				swSofas = gson.fromJson(rows, new SofaListTypeToken(this).getType());
				if (taskFlag.equals("Y"))
				{
					if (ypageNumber == 1)
					{
						// Page 1 replaces the cache with the freshly parsed list; later pages
						// append to it, e.g. page 2 with 20 rows grows a 20-row cache to 40.
						ySofas = swSofas;
					}
					else
					{
						ySofas.addAll(swSofas);
					}
					// The adapter is updated only if the user is still on the tab that made the
					// request; otherwise the rows wait in the cache for the next click on that
					// tab.
					if (flag.equals(taskFlag)) sAdapter.setData(ySofas, "Y");
				}
				else if (taskFlag.equals("W"))
				{
					if (wpageNumber == 1)
					{
						wSofas = swSofas;
					}
					else
					{
						wSofas.addAll(swSofas);
					}
					if (flag.equals(taskFlag)) sAdapter.setData(wSofas, "W");
				}
				else if (taskFlag.equals("M"))
				{
					if (mpageNumber == 1)
					{
						mSofas = swSofas;
					}
					else
					{
						mSofas.addAll(swSofas);
					}
					if (flag.equals(taskFlag)) sAdapter.setData(mSofas, "W");
				}
			}
			else
			{
				// A null or empty body shows a network-error toast and leaves every cache
				// unchanged.
				Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	
	class SofaEventCodeTask extends AsyncTask<String, String, String>
	{
		
		@Override
		protected String doInBackground(String... params)
		{
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try
			{
				result = httpUtil.post(params[0]);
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
			super.onPostExecute(result);
			// Saved under "SofaEventCode" only when the reply has a non-empty eventCode, so a
			// failed or empty reply keeps any value saved earlier.
			if (!TextUtils.isEmpty(result))
			{
				String eventCode = JsonUtils.getString(JsonUtils.parseObject(result),"eventCode");
				if(!TextUtils.isEmpty(eventCode))
				{
					mSpUtils.putString("SofaEventCode", eventCode);
				}
			}
		}
		
	}
}
