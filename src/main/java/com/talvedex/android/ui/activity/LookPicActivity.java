/*
 * Shows one card category as a paged grid loaded over HTTP, with pull-down and pull-up gestures
 * each handled by a runnable posted after a delay. onCreate reads the category code and name from
 * the launching intent, which the title and request URL use later. Each LoadPicListTask adds its
 * page to modelList and hands the whole list to the adapter. The header's right text opens
 * PicFreeActivity with cards read from an asset file. isPurchased, payoffMethod, showPayAlert and
 * intentAcitvity send integral requests, show the price dialog and open PicActivity at the stored
 * position.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.CardBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class LookPicActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	PullToRefreshView mRefreshView;
	private com.google.gson.Gson gson;
	private GridView gvList;
	private BaseListAdapter<CardBean> modelAdapter;
	/**
	 * Integral values kept as strings; userIntegral and oldUseIntegral are shown as-is in the
	 * purchase dialog.
	 */
	String userIntegral,oldUseIntegral,newUseIntegral;
	/**
	 * One-based page index sent with each list request, while pageSize is fixed at 30 cards.
	 */
	int pageNumber = 1;
	private static final int pageSize = 30;
	/**
	 * Holds every page loaded so far and is the list given to the adapter and to PicActivity.
	 */
	private ArrayList<CardBean> modelList = new ArrayList<CardBean>();
	private String code;
	private String name;
	/**
	 * Grid index passed to PicActivity as the "data2" extra.
	 */
	int pos;
	
	@AnnotationView(click = "onClick" ,id=R.id.btn_common_head_left)
	private Button btnLeft;
	
	@AnnotationView(click = "onClick" ,id=R.id.tv_common_head_right)
	private TextView tvRight;
	
	@AnnotationView(id = R.id.tv_common_head_title)
	private TextView tvTitle;
	
	@AnnotationView(id=R.id.rl_common_head)
	private RelativeLayout rlHead;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// A missing CLASSCODE extra leaves code null, so the request query then contains the text
		// categoryCode=null.
		code = this.getIntent().getStringExtra("CLASSCODE");
		name = this.getIntent().getStringExtra("CLASSNAME");
		
		this.gson = new com.google.gson.Gson();
		setBaseContent(R.layout.activity_lookpic);
	}
	@Override
	protected void onResume() {
		super.onResume();
		String name = getClass().getSimpleName();
		MAgent.onResume(this, name + "Url", null, name);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
	@Override
	public void initData() {
		
		// For example, code "A1" on the first page gives
		// ?categoryCode=A1&pageNumber=1&pageSize=30.
		String params = "?categoryCode="+code + "&pageNumber=" + this.pageNumber + "&pageSize=" + pageSize;
		new LoadPicListTask().execute("http://cards.example/app_card//card/getCardListByCategoryToInterface.action" + params);
	}
	
	
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		hideHeadBar();
		rlHead.setBackgroundResource(R.color.white);
		btnLeft.setBackgroundResource(R.drawable.btn_head_left_black);
		
		tvTitle.setText(this.name);
		tvTitle.setTextColor(getResources().getColor(R.color.pic_title_text_color));
		tvRight.setText(R.string.btn_lookpic_right);
		tvRight.setTextColor(getResources().getColor(R.color.black));
		mRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_lookpic_refresh);
		
		this.gvList = (GridView)findViewById(R.id.gv_lookpic_list);
		
		mBaseSpUtils.putString("",this.name);
		
		mRefreshView.setOnHeaderRefreshListener(this);
		mRefreshView.setOnFooterRefreshListener(this);
		this.modelAdapter = new LookPicAdapter(this, getApplicationContext(),
				R.layout.lookpic_item_gv);
		this.gvList.setAdapter(this.modelAdapter);
		this.gvList.setOnItemClickListener(new LookPicItemClickListener(this));
		
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Defers the reload by 500 ms on the refresh view's message queue instead of running it
		// inside the callback.
		this.mRefreshView.postDelayed(new RefreshReloadRunnable(this), 500L);
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Uses the same 500 ms delay for the load-more runnable.
		this.mRefreshView.postDelayed(new LookPicLoadMoreRunnable(this), 500L);
	}
	
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_common_head_left:
			this.onBackPressed();
			break;
		
		case R.id.tv_common_head_right:
			// Opens the preview from the local asset, with no network request.
			this.initJsonData();
			break;
		
		
		default:
			break;
		}
	}

	/**
	 * Fetches one page on a background thread and merges it into the grid on the UI thread.
	 */
	class LoadPicListTask extends AsyncTask<String, String, String> {
		
		@Override
		protected String doInBackground(String... paramArrayOfString) {
			String result = new HttpUtil().get(paramArrayOfString[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String response) {
			ArrayList<CardBean> list = new ArrayList<CardBean>();
			// A null or empty response skips parsing, so only the adapter refresh below runs.
			if(response!=null && !"".equals(response)){
				String rows = JsonUtils.getString(JsonUtils.parseObject(response), "rows");
				list = (ArrayList<CardBean>) LookPicActivity.this.gson
						.fromJson(rows, new CardListTypeToken(this).getType());
			}
			
			// Gson returns null for a null JSON string, and this guard keeps addAll from receiving
			// null.
			if (list != null) {
				modelList.addAll(list);
			}
			
			// Passes the full accumulated list, not just the page that just arrived.
			modelAdapter.update(modelList);
		}
	}
	/**
	 * 读取json文件方法
	 */
	private void initJsonData() {
		 try {
		 StringBuffer sb = new StringBuffer();
		 // Copies the asset in 1 KB chunks, then decodes all the bytes as GBK.
		 InputStream is = getAssets().open("pics.json");
		 int len = -1;
		 byte[] buf = new byte[1024];
		 ByteArrayOutputStream bos = new ByteArrayOutputStream();
		 while ((len = is.read(buf)) != -1) {
		 bos.write(buf, 0, len);
		 }
		 is.close();
		 sb.append(new String(bos.toByteArray(), "gbk"));
		 // This local list shadows the field, so the grid's modelList is left unchanged.
		 ArrayList<CardBean> modelList = new ArrayList<CardBean>();
		 String rows = JsonUtils.getString(JsonUtils.parseObject(sb.toString()), "rows");
		 modelList = (ArrayList<CardBean>)gson.fromJson(rows, new CardListToken(this).getType());
		 
		 Intent intent=new Intent(getApplicationContext(),PicFreeActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("data1", modelList);
			intent.putExtras(bundle);
			this.startActivity(intent);
		 } catch (Exception e) {
		 e.printStackTrace();
		 }
		}
	final void goEduLoginActivity() {
		Intent intent = new Intent(this,LoginActivity.class);
		// Sends tag 1 to LoginActivity as an int extra.
		intent.putExtra("tag", 1);
		startActivity(intent);
	}
	final void isPurchased(String modelcode ,int postion){
		String params = "?userCode="+ modelcode
				;
		LookPicIntegralResultHandler mIntegral = new LookPicIntegralResultHandler(this);
		// The position argument is not used here; LookPicIntegralResultHandler receives the
		// response.
		mIntegral.doGet(this.getApplicationContext(),"http://cards.example/app_card//card/getIsPayedAndTimeLimitToInterface.action" + params, null);
	}

	public void payoffMethod() {
		// Builds the query from the stored user code, with integralDetailType fixed at 2.
		String params = "?userCode=" + mBaseSpUtils.getString("edu_user_code")+
				"&integralDetailType=2";
		LookPicResultCallback mCallback = new LookPicResultCallback(this);
		mCallback.doGet(this.getApplicationContext(),
				"http://cards.example/app_card//integralDetail/insertIntegralDetailToInterface.action" + params, null);
		
	}
	
	public void intentAcitvity() {
		Intent intent = new Intent(this,PicActivity.class);
		Bundle bundle = new Bundle();
		// Sends the whole accumulated list together with pos, so PicActivity can open at that
		// card.
		bundle.putSerializable("data1",this.modelList);
		bundle.putInt("data2", pos);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}
	
	final void showPayAlert(){
		//初始化alertdialog;
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// show() comes before setContentView because AlertDialog installs its own content when
		// shown, which would replace a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_integral);
		TextView dialogTitle =(TextView)window.findViewById(R.id.tv_dialog_integral_title);
		TextView dialogIntegral =(TextView)window.findViewById(R.id.tv_dialog_integral_content);
		TextView dialogCutIntegral =(TextView)window.findViewById(R.id.tv_dialog_oldUseIntegral_content);
		TextView dialogItemName = (TextView)window.findViewById(R.id.tv_dialog_item_name);
		dialogItemName.setText("购买项目：看图读物");
		dialogTitle.setText("购买提示");
		// Both values are shown unformatted, and a null field leaves its text view empty.
		dialogIntegral.setText(this.userIntegral);
		dialogCutIntegral.setText(this.oldUseIntegral);
		window.findViewById(R.id.tv_dialog_integral_cancle).setOnClickListener(new LookPicDialogCancelListener(this,dialog));
		// Each button listener receives the dialog, so it can close it.
		window.findViewById(R.id.tv_dialog_integral_ok).setOnClickListener(new LookPicPayConfirmListener(this,dialog));
	}
	
}
