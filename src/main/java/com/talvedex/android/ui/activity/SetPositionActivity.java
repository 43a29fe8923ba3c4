/*
 * Lets the user pick a province, then a city, then a district from three drop-down lists, and on
 * confirm passes posList to PushManager.setTags before closing. Each level's list comes from an
 * AsyncTask that GETs the same list endpoint, with a pid parameter for city and district, and
 * parses the JSON into pList, cList or dList on the UI thread. A field's popup opens only once its
 * list is non-null; otherwise a loading toast is shown. Opening the province popup clears cList
 * and opening the city popup clears dList. provinceCode and cityCode decide whether the city and
 * district fields open and supply each request's pid.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.databean.CityBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**设置位置信息页面 
 *  一共三级菜单，选择后点击确定按钮
 */
public class SetPositionActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Each list stays null until its task gets a non-empty response other than the text null, and
	 * a null list is what makes the matching field show the loading toast.
	 */
	List<CityBean> pList,cList,dList;//省、市、区
	private ProvinceAdapter pAdapter;
	private CityAdapter cAdapter;
	private DistrictAdapter dAdapter;
	private ListView pListView,cListView,dListView;
	@AnnotationView(id=R.id.tv_set_position_pos)private TextView tv_pos;
	PopupWindow popupWindop,popupWindowc,popupWindowd;
	/**
	 * While empty, the city field only shows a prompt, and initCity sends pid with no value.
	 */
	String provinceCode = "";
	/**
	 * While empty, the district field only shows a prompt, and initDistrict sends pid with no
	 * value.
	 */
	String cityCode = "";
	private Gson gson;
    /**
     * Tags handed to PushManager.setTags when the confirm label is tapped.
     */
    List<String> posList; 
    private Boolean push=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		posList=new ArrayList<String>();
		//为true时返回设置结果
		push = getIntent().getBooleanExtra("push", false);
		setBaseContent(R.layout.set_position);
	}
	
	/** 区 */
	@AnnotationView(id=R.id.tv_set_position_district,click="onClick")
	TextView district;

	/** 请求区地址 */
	final void initDistrict() {
		// The pid is cityCode, so cityCode must be set before this runs; a usable response
		// replaces dList.
		new DistrictTask().execute("http://oa.example/app_oa//city/list.action"
				+ "?pid=" + cityCode);
	}
	
	/** 市 */
	@AnnotationView(id = R.id.tv_set_position_city, click = "onClick")
	TextView city;

	/** 请求市地址 */
	final void initCity() {
		// The pid is provinceCode, so provinceCode must be set before this runs; a usable response
		// replaces cList.
		new CityTask().execute("http://oa.example/app_oa//city/list.action"
				+ "?pid=" + provinceCode);
	}
	/** 省 */
	@AnnotationView(id = R.id.tv_set_position_province, click = "onClick")
	TextView province;
	/** 请求位置地址 */
	private void initProvince() {
		// Called from initData with no pid; the response is parsed as the province list.
		new ProvinceTask().execute("http://oa.example/app_oa//city/list.action");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.tv_basehead_head_right:
			// The confirm label turns black at once and goes back to white on each failed check,
			// so it stays black only on the path that ends in finish.
			tvBaseheadRight.setTextColor(Color.BLACK);
			 // Checks run province, city, district in that order, and each break leaves the switch
			 // after the first empty field, so only one prompt is shown.
			 if(TextUtils.isEmpty(province.getText())){
				 tvBaseheadRight.setTextColor(Color.WHITE);
				 ToastUtils.show(mBaseActivity, "请选择省");
				 break;
			 }else if(TextUtils.isEmpty(city.getText())){
				 tvBaseheadRight.setTextColor(Color.WHITE);
				 ToastUtils.show(mBaseActivity, "请选择市");
				 break;
			 }else if(TextUtils.isEmpty(district.getText())){
				 tvBaseheadRight.setTextColor(Color.WHITE);
				 ToastUtils.show(mBaseActivity, "请选择区");
				 break;
			 }			
			PushManager.setTags(mBaseActivity,posList);
			// Disabling the label means a second tap cannot repeat setTags while the activity is
			// finishing.
			tvBaseheadRight.setClickable(false);
			//如果是弹出设置的位置
			if(push){
				Intent intent=new Intent();
				intent.putExtra("result", true);
				setResult(Activity.RESULT_OK, intent);
			}
			finish();
			break;
		case R.id.tv_set_position_province://当点击省时，省数据已请求到则显示列表，否则提示正在加载
			if (pList!=null) {
				// Clearing cList makes the city field show the loading toast until a new CityTask
				// result arrives, so the city list of the previous province is not offered.
				cList = null;
				showProvinceDialog();
				// Gives the field its open background while its popup is shown.
				province.setBackgroundResource(R.drawable.join_tv_open);
			} else {
				ToastUtils.show(mBaseActivity, R.string.now_lodding);
			}
			break;
		case R.id.tv_set_position_city:
			// 首先要选择省
			if (TextUtils.isEmpty(provinceCode)) {
				ToastUtils.show(mBaseActivity, "请选择省");
			} else {
				if (cList != null) {
					// Clearing dList makes the district field wait for a new DistrictTask result,
					// so the district list of the previous city is not offered.
					dList = null;
					showCityDialog();
					city.setBackgroundResource(R.drawable.join_tv_open);
				} else {
					ToastUtils.show(mBaseActivity, R.string.now_lodding);
				}
			}
			break;
		case R.id.tv_set_position_district:
			// 首先要选择市
			if (TextUtils.isEmpty(cityCode)) {
				ToastUtils.show(SetPositionActivity.this, "请选择市");
			} else {
				if (dList != null) {
					showDistricDialog();
					district.setBackgroundResource(R.drawable.join_tv_open);
				} else {
					ToastUtils.show(mBaseActivity, R.string.now_lodding);
				}
			}
			break;
		}
	}
	
	/**
	 * Builds a new ListView and adapter on every open, so the popup always reads the current
	 * pList.
	 */
	private void showProvinceDialog() {
		initProvinceView();
		// The popup is 4 px narrower than the field, and showAsDropDown shifts it 2 px right,
		// which centres it under the field: for a 300 px field it spans x=2 to x=298.
		popupWindop = new PopupWindow(pListView, province.getWidth()-4,
				LayoutParams.WRAP_CONTENT);
		popupWindop.setOutsideTouchable(true);
		// setOutsideTouchable takes effect only when a background is set, so this empty drawable
		// lets a tap outside close the popup; setFocusable lets the popup take touches and the
		// back key.
		popupWindop.setBackgroundDrawable(new BitmapDrawable());
		popupWindop.setFocusable(true);
		popupWindop.showAsDropDown(province,2, -5);
		popupWindop.setOnDismissListener(new PositionProvinceDismissListener(this));
	}
	/** 初始化省对话框 */
	private void initProvinceView() {
		pListView = new ListView(this);
		pListView.setBackgroundResource(R.drawable.listview_background);
		pListView.setDividerHeight(1);
		pListView.setVerticalScrollBarEnabled(false);
		pAdapter = new ProvinceAdapter();
		pListView.setAdapter(pAdapter);
		pListView.setOnItemClickListener(new PositionProvinceClickListener(this));	
	}
	
	/**
	 * Same layout and offsets as the province popup, anchored under the city field and fed from
	 * cList.
	 */
	private void showCityDialog() {
	initCityListView();
	popupWindowc = new PopupWindow(cListView, city.getWidth()-4,
			LayoutParams.WRAP_CONTENT);
	popupWindowc.setOutsideTouchable(true);
	popupWindowc.setBackgroundDrawable(new BitmapDrawable());
	popupWindowc.setFocusable(true);
	popupWindowc.showAsDropDown(city, 2, -5);
	popupWindowc.setOnDismissListener(new PositionCityDismissListener(this));
   }
	
/** 初始化市对话框 */
private void initCityListView() {
	cListView = new ListView(this);
	cListView.setBackgroundResource(R.drawable.listview_background);
	cListView.setDividerHeight(1);
	cListView.setVerticalScrollBarEnabled(false);
	cAdapter = new CityAdapter();
	cListView.setAdapter(cAdapter);
	cListView.setOnItemClickListener(new PositionCityClickListener(this));
   }
	
/* 显示区弹出菜单 */
private void showDistricDialog() {
	initDistrictView();
	popupWindowd = new PopupWindow(dListView, district.getWidth()-4,
			LayoutParams.WRAP_CONTENT);
	popupWindowd.setOutsideTouchable(true);
	popupWindowd.setBackgroundDrawable(new BitmapDrawable());
	popupWindowd.setFocusable(true);
	popupWindowd.showAsDropDown(district, 2, -5);
	popupWindowd.setOnDismissListener(new PositionDistrictDismissListener(this));
  }

/** 初始化区对话框 */
private void initDistrictView() {
	dListView = new ListView(this);
	dListView.setBackgroundResource(R.drawable.listview_background);
	dListView.setDividerHeight(1);
	dListView.setVerticalScrollBarEnabled(false);
	dAdapter = new DistrictAdapter();
	dListView.setAdapter(dAdapter);
	dListView.setOnItemClickListener(new PositionDistrictClickListener(this));
}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.orange,R.color.white);
		setupHeadbar(R.drawable.btn_head_left, R.string.set_position,0);
		tvBaseheadRight.setVisibility(View.VISIBLE);
		tvBaseheadRight.setText(R.string.yes);
		tvBaseheadRight.setTextSize(18);
		tvBaseheadRight.setTextColor(getResources().getColor(R.color.white));
		tvBaseheadRight.setOnClickListener(this);
		// The saved-position line shows only when the stored "tags_string6" value is non-empty;
		// its text joins the values under "tags_string4", "tags_string5" and "tags_string6" with
		// no separator.
		if (!"".equals(mBaseSpUtils.getString("tags_string6"))) {
			tv_pos.setText("手动定位为："+mBaseSpUtils.getString("tags_string4")+mBaseSpUtils.getString("tags_string5")+mBaseSpUtils.getString("tags_string6"));
		} else {
			tv_pos.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void initData() {
		// Only the province list is requested up front; the city and district lists come from
		// initCity and initDistrict.
		initProvince();
	}
	
	
	/** 请求地址实现类 */
	class ProvinceTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; params[0] is the full request URL.
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty body or the literal text null leaves pList unchanged, so if it was still
			// null the province field keeps showing the loading toast.
			if (!TextUtils.isEmpty(result)&&!result.equals("null")) {
				pList = gson.fromJson(result, new PositionProvinceListTypeToken(this).getType());
			}
		}
	}
	class CityTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)&&!result.equals("null")) {
				cList = gson.fromJson(result, new PositionCityListTypeToken(this).getType());
			}
		}
	}
	class DistrictTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (!TextUtils.isEmpty(result)&&!result.equals("null")) {
				dList = gson.fromJson(result, new PositionDistrictListTypeToken(this).getType());	
			}
		}
	}
	
	/** 省份适配器 */
	class ProvinceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reads pList directly, which is non-null here because showProvinceDialog runs only
			// then; the ternary returns the size, or 0 for an empty list.
			return pList.size() > 0 ? pList.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return pList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is a new black 16sp TextView with 20 dp of left padding and 5 dp of top and
			// bottom padding, converted to pixels for the current screen.
			TextView pInfo = new TextView(getApplicationContext());
			pInfo.setText(pList.get(position).getLocationName());
			pInfo.setTextSize(16);
			int paddingLeft=CommonUtils.dpToPx(getApplicationContext(), 20);
			int paddingTop = CommonUtils.dpToPx(getApplicationContext(), 5);
			pInfo.setPadding(paddingLeft,paddingTop, 0, paddingTop);
			pInfo.setTextColor(Color.BLACK);
			return pInfo;
		}
	}
	/** 市适配器 */
	class CityAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cList.size() > 0 ? cList.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return cList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView cInfo = new TextView(getApplicationContext());
			cInfo.setText(cList.get(position).getLocationName());
			cInfo.setTextSize(16);
			int paddingLeft=CommonUtils.dpToPx(getApplicationContext(), 20);
			int paddingTop = CommonUtils.dpToPx(getApplicationContext(), 5);
			cInfo.setPadding(paddingLeft,paddingTop, 0, paddingTop);
			cInfo.setTextColor(Color.BLACK);
			return cInfo;
		}
	}
	/** 区适配器 */
	class DistrictAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return dList.size() > 0 ? dList.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return dList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView dInfo = new TextView(getApplicationContext());
			dInfo.setText(dList.get(position).getLocationName());
			dInfo.setTextSize(16);
			int paddingLeft=CommonUtils.dpToPx(getApplicationContext(), 20);
			int paddingTop = CommonUtils.dpToPx(getApplicationContext(), 5);
			dInfo.setPadding(paddingLeft,paddingTop, 0, paddingTop);
			dInfo.setTextColor(Color.BLACK);
			return dInfo;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the resume to MAgent with the class's simple name, that name plus "Url", and
		// null as arguments.
		String simpleName = getClass().getSimpleName();
		MAgent.onResume(SetPositionActivity.this, simpleName+"Url",
				null, simpleName);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MAgent.onResume call, so each resume report has a matching pause.
		MAgent.onPause(this);
	}

}
