/*
 * Shows a paged list of sofa articles whose source is chosen by the "rankType" intent extra: "O",
 * "ME", "COLLECT", "SPECIAL" or "S". initData picks an endpoint for that type and starts
 * SofaListLoadTask. The task builds form parameters from the same type and the shared paging
 * fields, posts them on a background thread, and on the main thread parses the response's "rows"
 * array into SofaBean objects. A first-page result replaces sofaList and a later page is appended,
 * and the adapter is always handed the whole list with mode "L". Pull-down and pull-up post helper
 * runnables, which receive this activity, after a 500 ms delay.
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
import com.talvedex.android.adapter.SofaAdapter;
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

/**沙发列表页
 */
public class SofaListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {
	
	 
	 /**
	  * Its click is routed to onClick, which opens the editor only when a user code is stored.
	  */
	 @AnnotationView(id = R.id.rl_sofa_write,click="onClick")
	 private RelativeLayout write;
	 
	
	 @AnnotationView(id = R.id.lv_sofa,click="onItemClick")
	 private ListView sofa_lv;
	 
	
	 private SofaAdapter sAdapter;
	 
	 private Gson gson;
	 
	 /**
	  * Selects both the endpoint in initData and the parameter set in SofaListLoadTask; it is
	  * compared with equals, so the intent must supply it.
	  */
	 private String rankType;
	 
	 private String titleName;
	 
	 /**
	  * Read from the intent only when rankType is "SPECIAL", and sent as the specialCode
	  * parameter.
	  */
	 private String specialCode;
	 
	 /**
	  * Sent as the titleOrAuthor parameter for "S" searches.
	  */
	 private String searchName;
	
     PullToRefreshView mRefreshView;
	 
	 /**
	  * List handed to the adapter: replaced on a first page and appended to on later ones, so the
	  * adapter always sees every row loaded so far.
	  */
	 ArrayList<SofaBean> sofaList = new ArrayList<SofaBean>();
	 
	/**
	 * 每页记录数
	 */
	private int mpageSize = 20;
	/**
	 * (初始化)第几页
	 */
	int mpageNumber = 1;
	
	/**
	 * Cursor for "O" lists: it starts at "0" and is overwritten by each response's "num" field,
	 * and while it is "0" a result replaces the list instead of appending.
	 */
	private String mNum = "0";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		rankType = getIntent().getStringExtra("rankType");
		titleName = getIntent().getStringExtra("titleName");
		searchName = getIntent().getStringExtra("searchName");
		if (rankType.equals("SPECIAL")) {
			specialCode = getIntent().getStringExtra("specialCode");
		}
		setBaseContent(R.layout.activity_sofa_list);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white,R.color.black);
		setupHeadbar(R.drawable.btn_head_left_black, titleName, 0);
		mRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_sofa_refresh);
		mRefreshView.setOnHeaderRefreshListener((com.talvedex.android.views.PullToRefreshView.OnHeaderRefreshListener) this);
		mRefreshView.setOnFooterRefreshListener((com.talvedex.android.views.PullToRefreshView.OnFooterRefreshListener) this);
		sAdapter = new SofaAdapter(mBaseActivity);
		sofa_lv.setAdapter(sAdapter);
		sofa_lv.setOnItemClickListener(new SofaListItemClickListener(this));
	}

	@Override
	public void initData() {
		if(rankType.equals("O")){
			new SofaListLoadTask()
			.execute("http://sofa.example/works/sofa/getAllPrizeSofaPushArticleListToInterface.action");
		}else if(rankType.equals("ME")){   //我的文章
			new SofaListLoadTask()
			.execute("http://sofa.example/works/sofa/getMyArticlesByUserCode.action");
		}else if(rankType.equals("COLLECT")){  //我的收藏
			new SofaListLoadTask().execute("http://sofa.example/works/sofa/getMyCollectArticlesByUserCode.action");
		
		}else if(rankType.equals("SPECIAL")){   //专题列表
			new SofaListLoadTask().execute("http://sofa.example/works/sofa/getSofaArticlesBySpecialCode.action");
		}else if(rankType.equals("S")){	 //查询列表	
			// For searches, page 1 comes from the "rows" JSON already carried in the intent, so no
			// request is made; only later pages go to the server.
			if(mpageNumber>1){
					new SofaListLoadTask()
					.execute("http://sofa.example/works/sofa/getByTitleOrAuthorArticleListToInterface.action");
				}else{
					String jsonString = getIntent().getStringExtra("rows");
					// The TypeToken gives Gson the generic ArrayList<SofaBean> type, which a plain
					// class literal cannot express.
					sofaList = (ArrayList<SofaBean>) gson.fromJson(jsonString,
							new SofaListTypeToken(this).getType());
					sAdapter.setData(sofaList,"L");
				}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;

		case R.id.rl_sofa_write:
			// 判断是否登录
			if (!TextUtils.isEmpty(mBaseSpUtils.getString("edu_user_code"))) {
				Intent writeIntent = new Intent(mBaseActivity,
						SofaWriteActivity.class);
				writeIntent.putExtra("WriteFlag", false);
				startActivity(writeIntent);

			} else {
				Intent loginItent = new Intent(mBaseActivity,
						LoginActivity.class);
				loginItent.putExtra("tag", 1);
				startNewAty(loginItent);
			}
			
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The refresh itself runs in SofaListRefreshTask, posted on the refresh view 500 ms later.
		mRefreshView.postDelayed(new SofaListRefreshTask(this), 500);
		
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		mRefreshView.postDelayed(new SofaListLoadMoreTask(this), 500);
		
	}
	
	//数据统计
	protected void onResume() {
		super.onResume();
		String classname = getClass().getSimpleName();
		// The page key is the simple class name plus "Url", for example "SofaListActivityUrl".
		MAgent.onResume(this, classname + "Url",null,classname);
		
	}

	protected void onPause() {
		super.onPause();	
		// Pairs with the statistics call in onResume so the page visit is closed.
		MAgent.onPause(this);
	}
	
	/**
	 * 发送网络请求
	 */
	class SofaListLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			HttpUtil httpUtil = new HttpUtil();
			// Stays null if postForm throws, which onPostExecute treats as a failed request.
			String jsonString = null;
			try {
				ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				if(rankType.equals("O")){
					// "O" always asks for page 1 with size 5; later batches are selected by the
					// num cursor instead of the page number.
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", "5");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", "1");
					BasicNameValuePair num = new BasicNameValuePair("num",mNum);
					params.add(pageSize);
					params.add(pageNumber);
					params.add(num);
				}else if(rankType.equals("ME")){
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", mpageSize + "");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", mpageNumber + "");
					BasicNameValuePair userCode = new BasicNameValuePair(
							"userCode", mBaseSpUtils.getString("edu_user_code"));
					params.add(pageSize);
					params.add(pageNumber);
					params.add(userCode);
				}else if(rankType.equals("COLLECT")){
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", mpageSize + "");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", mpageNumber + "");
					BasicNameValuePair userCode = new BasicNameValuePair(
							"userCode", mBaseSpUtils.getString("edu_user_code"));
					params.add(pageSize);
					params.add(pageNumber);
					params.add(userCode);
				}else if(rankType.equals("SPECIAL")){
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", mpageSize + "");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", mpageNumber + "");
					BasicNameValuePair specialcode = new BasicNameValuePair(
							"specialCode", specialCode);
					params.add(pageSize);
					params.add(pageNumber);
					params.add(specialcode);
				}else if(rankType.equals("S")){
					// Search pages hold 10 records, not mpageSize.
					BasicNameValuePair pageSize = new BasicNameValuePair(
							"pageSize", "10");
					BasicNameValuePair pageNumber = new BasicNameValuePair(
							"pageNumber", mpageNumber + "");
					BasicNameValuePair name = new BasicNameValuePair(
							"titleOrAuthor", searchName);
					params.add(name);
					params.add(pageSize);
					params.add(pageNumber);
				}
				// arg0[0] is the endpoint passed to execute by initData.
				jsonString = httpUtil.postForm(params, arg0[0]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			ArrayList<SofaBean> beans = new ArrayList<SofaBean>();
			// A null or empty body only shows a toast; the current list is left as it is.
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(mBaseActivity, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
			} else {
				JSONObject total = JsonUtils.parseObject(result);
				String rows = JsonUtils.getString(total, "rows");
				beans = (ArrayList<SofaBean>) gson.fromJson(rows,
						new SofaListPageTypeToken(this).getType());
				if (rankType.equals("O")){
					// An empty or missing page leaves the list unchanged for "O", "ME" and
					// "COLLECT".
					if (beans != null && !beans.isEmpty()) {
						if(!mNum.equals("0")){
							sofaList.addAll(beans);
							sAdapter.setData(sofaList,"L");
							
						}else{
							sofaList = beans;
							sAdapter.setData(sofaList,"L");
							
						}
					}
					// Taken from the response even when its rows are empty, so the next "O"
					// request sends the value the server returned.
					mNum = JsonUtils.getString(total, "num");
					
				}else if(rankType.equals("ME")){
					if (beans != null && !beans.isEmpty()) {
						// Example: page 1 returns 20 rows and page 2 returns 7, so 27 rows end up
						// shown.
						if(mpageNumber > 1){
							sofaList.addAll(beans);
							sAdapter.setData(sofaList,"L");
							
						}else{
							sofaList = beans;
							sAdapter.setData(sofaList,"L");
						}
					}
					
				}else if(rankType.equals("COLLECT")){
					if (beans != null && !beans.isEmpty()) {
						if(mpageNumber > 1 ){
							sofaList.addAll(beans);
							sAdapter.setData(sofaList,"L");
							
						}else{
							sofaList = beans;
							sAdapter.setData(sofaList,"L");
						}
					}
					
				}else if(rankType.equals("S") && beans != null){
						if(mpageNumber > 1 ){
						sofaList.addAll(beans);
						sAdapter.setData(sofaList,"L");						
					}else{
						sofaList = beans;
						sAdapter.setData(sofaList,"L");
					}
					
				}else if(rankType.equals("SPECIAL") && beans != null){
					if(mpageNumber > 1 ){
						sofaList.addAll(beans);
						sAdapter.setData(sofaList,"L");						
					}else{
						sofaList = beans;
						sAdapter.setData(sofaList,"L");
					}
				}
				
			}
			super.onPostExecute(result);
		}

	}
	
}
