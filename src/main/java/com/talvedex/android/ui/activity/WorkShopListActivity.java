/*
 * Shows a paged list of SofaBean articles whose source depends on the rankType intent extra.
 * onCreate reads the extras, initViews wires the ListView, adapter and pull-to-refresh callbacks,
 * and initData picks an endpoint and starts LoadSofaListTask. The task builds the form in the
 * background from the shared fields mpageNumber, mpageSize, mNum, specialCode and searchName, then
 * on the UI thread parses "rows" and either replaces or appends to sofaList before handing it to
 * the adapter. Header and footer pulls post WorkShopListRefreshTask or WorkShopListLoadMoreTask
 * after a delay, and the write button opens the compose screen or login.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.adapter.SofaListAdapter;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 沙发文章列表
 */
public class WorkShopListActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	@AnnotationView(id = R.id.lv_sofa, click = "onItemClick")
	private ListView sofa_lv;

	@AnnotationView(id = R.id.rl_sofa_write, click = "onClick")
	private RelativeLayout write;

	private SofaListAdapter sAdapter;

	private String rankType;

	/**
	 * Read from the intent only when rankType is "SPECIAL"; otherwise it stays null and is only
	 * ever sent in that mode.
	 */
	private String specialCode;// 专题code

	private String titleName;

	private String searchName;

	private Gson	gson;

	/**
	 * The list the adapter shows: page 1 replaces it, and later pages are appended to this same
	 * reference before it is passed to setSofas again.
	 */
	ArrayList<SofaBean> sofaList = new ArrayList<SofaBean>();

	PullToRefreshView mRefreshView;

	/**
	 * Sent as pageSize only for "ME", "COLLECT" and "SPECIAL"; "O" sends a fixed "5" and "S" a
	 * fixed "10".
	 */
	private int mpageSize = 20;// 每页条数

	/**
	 * At 1, results replace sofaList; above 1 they are appended, so page 2 with pageSize 20 asks
	 * for items 21 to 40.
	 */
	int mpageNumber = 1;// 当前页码

	/**
	 * Used only by "O", which pages by this value instead of page number: "0" makes the next
	 * result replace the list, and each "O" response overwrites it with the server's num, which is
	 * sent on the next request.
	 */
	private String mNum = "0";// 服务器返回的 num 参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		// rankType must be present: initData and the task call equals on it without a null check.
		rankType = getIntent().getStringExtra("rankType");
		titleName = getIntent().getStringExtra("titleName");
		searchName = getIntent().getStringExtra("searchName");
		if (rankType.equals("SPECIAL")) { // 专题页进入该页要接收专题的code 以查询相应专题下的沙发
			specialCode = getIntent().getStringExtra("specialCode");
		}
		setBaseContent(R.layout.activity_sofa_list);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.black);
		setupHeadbar(R.drawable.btn_head_left_black, titleName, 0);

		// Both pull directions report to this activity, which defers the work to posted tasks.
		mRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_sofa_refresh);
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		sAdapter = new SofaListAdapter(mBaseActivity);
		sofa_lv.setAdapter(sAdapter);
		sofa_lv.setOnItemClickListener(new WorkShopItemClickListener(this));
	}

	@Override
	public void initData() {
		// Each rankType maps to one endpoint; a value matching none of these branches loads
		// nothing.
		if (rankType.equals("O")) {
			String url = "http://sofa.example/essay/sofa/getAllPrizeSofaPushArticleListToInterface.action";
			new LoadSofaListTask().execute(url);
		} else if (rankType.equals("ME")) {
			String url = "http://sofa.example/essay/sofa/getMyArticlesByUserCode.action";
			new LoadSofaListTask().execute(url);
		} else if (rankType.equals("COLLECT")) {
			String url = "http://sofa.example/essay/sofa/getMyCollectArticlesByUserCode.action";
			new LoadSofaListTask().execute(url);
		} else if (rankType.equals("SPECIAL")) {
			String url = "http://sofa.example/essay/sofa/getSofaArticlesBySpecialCode.action";
			new LoadSofaListTask().execute(url);
		}  else if (rankType.equals("S")) {
			// For "S" the first page arrives as the "rows" extra that the caller already fetched,
			// so no request is made; later pages query the search endpoint with searchName.
			if (mpageNumber > 1) {
				String url = "http://sofa.example/essay/sofa/getByTitleOrAuthorArticleListToInterface.action";
				new LoadSofaListTask().execute(url);
			}else{
				String  rows = getIntent().getStringExtra("rows");
				// SofaListType supplies the generic list type Gson needs; the parsed rows replace
				// sofaList outright.
				sofaList = gson.fromJson(rows, new SofaListType(this).getType());
				sAdapter.setSofas(sofaList, "L");
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		// 上墙
		case R.id.rl_sofa_write:
			// A stored user code counts as logged in; without one the user goes to login instead
			// of the editor.
			if (!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				Intent intent = new Intent(mBaseActivity,
						WorkShopWriteActivity.class);
				// false makes WorkShopWriteActivity skip restoring the saved SOFATITLE and
				// SOFACONTENT draft.
				intent.putExtra("WriteFlag", false);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mBaseActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 加载文章列表
	 */
	class LoadSofaListTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			HttpUtil httpUtil = new HttpUtil();
			ArrayList<BasicNameValuePair> data;

			String json = null;
			try {
				data = new ArrayList<BasicNameValuePair>();
				if (rankType.equals("O")) {
					// "O" always asks for page 1 of size 5; paging there is driven only by num.
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", "5");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", "1");
					BasicNameValuePair num = new BasicNameValuePair("num", mNum);
					data.add(pageSize);
					data.add(pageNumber);
					data.add(num);
				} else if (rankType.equals("ME")) {
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", String.valueOf(mpageSize));
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", String.valueOf(mpageNumber));
					BasicNameValuePair userCode = new BasicNameValuePair(
							"userCode", mBaseSpUtils.getString("edu_user_code"));
					data.add(pageSize);
					data.add(pageNumber);
					data.add(userCode);
				} else if (rankType.equals("COLLECT")) {
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", String.valueOf(mpageSize));
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", String.valueOf(mpageNumber));
					BasicNameValuePair userCod = new BasicNameValuePair(
							"userCode", mBaseSpUtils.getString("edu_user_code"));
					data.add(pageSize);
					data.add(pageNumber);
					data.add(userCod);
				} else if (rankType.equals("SPECIAL")) {
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", String.valueOf(mpageSize));
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", String.valueOf(mpageNumber));
					BasicNameValuePair specialCod = new BasicNameValuePair(
							"specialCode", specialCode);
					data.add(pageSize);
					data.add(pageNumber);
					data.add(specialCod);
				} else if (rankType.equals("S")) {
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", "10");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", String.valueOf(mpageNumber));
					BasicNameValuePair titleOrAuthor = new BasicNameValuePair(
							"titleOrAuthor", searchName);
					data.add(titleOrAuthor);
					data.add(pageSize);
					data.add(pageNumber);
				}

				// params[0] is the endpoint URL chosen in initData.
				json = httpUtil.postForm(data, params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<SofaBean> articleList = new ArrayList<SofaBean>();
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = JsonUtils.parseObject(result);
				String rows = JsonUtils.getString(json, "rows");
				// Gson returns null when rows is null, which is why every branch below checks
				// articleList for null.
				articleList = gson.fromJson(rows, new WorkShopListPageType(this)
						.getType());
				if (rankType.equals("O")) {
					if (articleList != null && !articleList.isEmpty()) {
						// Example: the first "O" load runs with mNum "0" and replaces the list;
						// once a response has set num to another value, the next load appends.
						if (!mNum.equals("0")) {
							sofaList.addAll(articleList);
							sAdapter.setSofas(sofaList, "L");
						} else {
							sofaList = articleList;
							sAdapter.setSofas(sofaList, "L");
						}
					}
					// num is taken from every "O" response, even one with no rows.
					mNum = JsonUtils.getString(json, "num");
				} else if (rankType.equals("ME")) {
					if (articleList != null && !articleList.isEmpty()) {
						if (mpageNumber > 1) {
							sofaList.addAll(articleList);
							sAdapter.setSofas(sofaList, "L");
						} else {
							sofaList = articleList;
							sAdapter.setSofas(sofaList, "L");
						}
					}
				} else if (rankType.equals("COLLECT")) {
					if (articleList != null && !articleList.isEmpty()) {
						if (mpageNumber > 1) {
							sofaList.addAll(articleList);
							sAdapter.setSofas(sofaList, "L");
						} else {
							sofaList = articleList;
							sAdapter.setSofas(sofaList, "L");
						}
					}
				} else if (rankType.equals("ME")) {
					if (mpageNumber > 1) {
						sofaList.addAll(articleList);
						sAdapter.setSofas(sofaList, "L");
					} else {
						sofaList = articleList;
						sAdapter.setSofas(sofaList, "L");
					}
				} else if (rankType.equals("SPECIAL") && articleList != null) {
					if (mpageNumber > 1) {
						sofaList.addAll(articleList);
						sAdapter.setSofas(sofaList, "L");
					} else {
						sofaList = articleList;
						sAdapter.setSofas(sofaList, "L");
					}
				} else if (rankType.equals("S")) {
					if (articleList != null && !articleList.isEmpty()) {
						if (mpageNumber > 1) {
							sofaList.addAll(articleList);
							sAdapter.setSofas(sofaList, "L");
						} else {
							sofaList = articleList;
							sAdapter.setSofas(sofaList, "L");
						}
					}
				}
			} else {
				Toast.makeText(mBaseActivity, "服务器忙，请稍后再试",
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The refresh task runs 500 ms later on the refresh view's thread.
		mRefreshView.postDelayed(new WorkShopListRefreshTask(this), 500);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new WorkShopListLoadMoreTask(
				this), 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = this.getClass().getSimpleName();
		// Reports under the simple class name, for example "WorkShopListActivityUrl" as the url
		// argument.
		MAgent.onResume(this, className +"Url", null, className);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
