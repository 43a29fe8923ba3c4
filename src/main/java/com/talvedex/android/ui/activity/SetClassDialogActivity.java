/*
 * Lets the user pick a city, district, school and class from drop-down popup lists, choose one of
 * three roles, and submit that choice to the server. The province and its city list come from the
 * "papers" extra. District, school and class lists are fetched by background GET tasks and parsed
 * with Gson into the list fields that the adapters read. Item-click and dismiss listeners receive
 * this activity and work on its shared code and name fields. The submit step reads those fields,
 * falls back to the hand-typed school and class text, and posts a form through UpdateRoleTask. On
 * success it finishes with RESULT_OK.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.talvedex.android.databean.CityBean;
import com.talvedex.android.bean.PapersBean;
import com.talvedex.android.bean.OrgBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetClassDialogActivity extends BaseActivity implements View.OnClickListener {
	protected static final String TAG = "JoinActivity";
	/** 地区 */
	TextView city;
	private TextView province;
	/** 学校 */
	TextView school;
	/** 班级 */
	TextView mClass;
	TextView district;

	EditText etSchool;
	EditText etclass;
	/** 确定 */
	private Button ok;
	private RadioButton rb_sutdent;
	private RadioButton rb_teacher;
	private RadioButton rb_home;

	/** 弹出窗口 */
	PopupWindow popupWindowc;
	PopupWindow popupWindop;

	/** 地区弹出窗口 */
	PopupWindow popupWindowd;
	/** 弹出窗口中的listview */

	private ListView schoolView, cListView, classView, dListView;
	/** 适配器 */
	private ClassListAdapter classAdapter;
	private CityListAdapter cAdapter;
	private SchoolListAdapter SAdapter;
	private DistrictListAdapter dAdapter;
	private String provinceName = "";
	/** cityCode */
	String cityCode = "";
	String cityName = "";
	/**
	 * Each code and name pair holds the current selection. An empty string means nothing is chosen
	 * yet, which the click checks and the submit step test with TextUtils.isEmpty.
	 */
	String districtCode = "";
	String districtName = "";
	String SchoolCode = "";
	String SchoolName = "";
	String classCode = "";
	String className = "";
	/** 市列表 */
	List<CityBean> cList;
	/**
	 * Stays null until DistrictListTask gets a non-empty reply, and the district click treats null
	 * as still loading.
	 */
	List<CityBean> dList;
	/** 学校列表 */
	List<OrgBean> schoolList;

	/**
	 * Null until ClassListTask parses a usable reply; ClassListAdapter counts null as zero rows.
	 */
	List<OrgBean> classList;
	
	private PapersBean papers = new PapersBean();
	/**
	 * Role sent as examRole: 1 for rb_sutdent (the default), 2 for rb_teacher, 3 for rb_home. Only
	 * 2 changes which code is sent as organizationCode.
	 */
	private int flag = 1;
	/**
	 * Label of the extra item with an empty code that the school and class tasks append to the end
	 * of each fetched list.
	 */
	String  WriteSchoolBySelf="手写输入学校";
	String WriteClassBySelf="手写输入班级" ;
	
	private Gson gson ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_set_class);
		// The intent must carry a PapersBean under "papers". A null extra throws at the next line,
		// and cList is taken straight from it for the city adapter.
		papers = (PapersBean) getIntent().getSerializableExtra("papers");
		provinceName = papers.getProvinceName();
		cList = papers.getCitys();

		// Created here so it exists before any task's onPostExecute parses a reply.
		gson = new Gson();
		province = (TextView) findViewById(R.id.tv_province);
		province.setText(provinceName);
	}

	final void initDistrict() {
		// Fetches districts for the current cityCode; dList keeps its old value until the reply is
		// parsed.
		new DistrictListTask().execute("http://server.example/paxy_cms4m//city/list.action?pid=" + cityCode);
	}

	final void initSchool() {
		// Uses the province code from papers plus the current cityCode and districtCode. An empty
		// districtCode is still sent as an empty parameter.
		new SchoolListTask().execute("http://server.example/paxy_cms4m//organizationManager/getSchoolList.action?"
				+ "provinceCode=" + papers.getProvinceCode() + 
				"&cityCode="+ cityCode + "&districtCode=" + districtCode);
	}

	final void initClass() {
		// Needs SchoolCode; with an empty code the request is sent with an empty schoolCode value.
		new ClassListTask().execute("http://server.example/paxy_cms4m//organizationManager/getClassList.action?schoolCode="
				+ SchoolCode);
	}

	
	@Override
	@SuppressLint("ResourceAsColor")
	public void initViews() {
		setupHeadColor(R.color.head_bar_green, R.color.white);
		setupHeadbar(R.drawable.btn_head_left, R.string.set_class, 0);

		ok = (Button) findViewById(R.id.bt_set_pos_right);

		city = (TextView) findViewById(R.id.tv_city);
		district = (TextView) findViewById(R.id.tv_district);
		school = (TextView) findViewById(R.id.tv_school);
		mClass = (TextView) findViewById(R.id.tv_class);

		rb_sutdent = (RadioButton) findViewById(R.id.rb_sutdent);
		rb_teacher = (RadioButton) findViewById(R.id.rb_teacher);
		rb_home = (RadioButton) findViewById(R.id.rb_home);

		etSchool = (EditText) findViewById(R.id.et_school);
		etclass=(EditText) findViewById(R.id.et_class);

		// Every tappable field and radio button routes to onClick below, which switches on the
		// view id.
		ok.setOnClickListener(this);
		city.setOnClickListener(this);
		district.setOnClickListener(this);
		school.setOnClickListener(this);
		mClass.setOnClickListener(this);
		rb_sutdent.setOnClickListener(this);
		rb_teacher.setOnClickListener(this);
		rb_home.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			finish();
			break;
		// 地区
		case R.id.tv_city:
			showCityDialog();
			city.setBackgroundResource(R.drawable.join_tv_open);
			break;
		case R.id.tv_district:
			// A district list only makes sense after a city is chosen, so an empty cityCode stops
			// here with a toast.
			if (TextUtils.isEmpty(cityCode)) {
				ToastUtils.show(this, "请选择市");
				return;
			}
			if (dList != null) {
				showDistricDialog();
				district.setBackgroundResource(R.drawable.join_tv_open);
			} else {
				ToastUtils.show(getApplication(), "正在加载中");
			}
			break;
		case R.id.tv_school:
			// Schools are also gated on cityCode alone. A null schoolList means the fetch has not
			// returned yet.
			if (TextUtils.isEmpty(cityCode)) {
				ToastUtils.show(this, "请选择区或市");
				return;
			}
			if (schoolList != null) {
				showSchoolDialog();
				school.setBackgroundResource(R.drawable.join_tv_open);
			} else {
				ToastUtils.show(getApplication(), "正在加载中");
			}
			break;
		case R.id.tv_class:
			// Passes if a school was picked from the list or typed by hand. A null classList is
			// then reported as a network problem rather than as loading.
			if (TextUtils.isEmpty(SchoolCode) && TextUtils.isEmpty(etSchool.getText().toString().trim())) {
				ToastUtils.show(this, "请选择学校");
				return;
			}
			if (classList != null) {
				showClassDialog();
				mClass.setBackgroundResource(R.drawable.join_tv_open);
			} else {
				ToastUtils.show(getApplication(), "网络异常，请稍后再试");
			}
			break;
		case R.id.rb_sutdent:
			// Each radio button has its own listener, so the other two are cleared by hand to keep
			// exactly one checked and matching flag.
			flag = 1;
			rb_sutdent.setChecked(true);
			rb_teacher.setChecked(false);
			rb_home.setChecked(false);
			break;
		case R.id.rb_teacher:
			flag = 2;
			rb_sutdent.setChecked(false);
			rb_teacher.setChecked(true);
			rb_home.setChecked(false);
			break;
		case R.id.rb_home:
			flag = 3;
			rb_sutdent.setChecked(false);
			rb_teacher.setChecked(false);
			rb_home.setChecked(true);
			break;
		case R.id.bt_set_pos_right:
			// Checks run in the order city, school, class. School and class each pass if either
			// the picker text or the trimmed typed text is non-empty.
			if (TextUtils.isEmpty(city.getText())) {
				ToastUtils.show(this, "请选择市");
				return;
			}
			if (TextUtils.isEmpty(school.getText())
					&& TextUtils.isEmpty(etSchool.getText().toString().trim())) {
				ToastUtils.show(this, "请选择学校");
				return;
			}
			if (TextUtils.isEmpty(mClass.getText())
					&& TextUtils.isEmpty(etclass.getText().toString().trim())) {
				ToastUtils.show(this, "请选择班级");
				return;
			}
			// Blocks repeat submits while the request runs; UpdateRoleTask turns it back on after
			// any failure.
			ok.setClickable(false);
			// A picked name wins; the typed text is used only when no name was picked. For
			// example, an empty SchoolName and typed " No.1 " send "No.1".
			String schoolNameValue = SchoolName;
			if(TextUtils.isEmpty(schoolNameValue) ){
				schoolNameValue= etSchool.getText().toString().trim() ;
			}
			String classNameValue = className;
			if(TextUtils.isEmpty(classNameValue)){
				classNameValue = etclass.getText().toString().trim();
			}
			String organizationCode = "";
			// A teacher (flag 2) is tied to the school, so SchoolCode is sent; the other roles
			// send classCode. Either code may be empty when the name was typed by hand.
			if(flag==2){
				organizationCode = TextUtils.isEmpty(SchoolCode)
				? "": SchoolCode;
			}else{
				organizationCode = TextUtils.isEmpty(classCode)
				? "": classCode;
			}
			ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// The user code is read from the base preferences under "edu_user_code", and examRole
			// is the flag as text, e.g. "2".
			pairs.add(new BasicNameValuePair("userCode",mBaseSpUtils.getString("edu_user_code")));
			pairs.add(new BasicNameValuePair("province",papers.getProvinceName()));
			pairs.add(new BasicNameValuePair("city",cityName));
			pairs.add(new BasicNameValuePair("district",districtName));
			pairs.add(new BasicNameValuePair("examRole",flag+""));
			pairs.add(new BasicNameValuePair("schoolName",schoolNameValue));
			pairs.add(new BasicNameValuePair("tempClassName",classNameValue));
			pairs.add(new BasicNameValuePair("organizationCode",organizationCode));
			
			// UpdateRoleTask expects the URL at index 0 and the pair list at index 1.
			new UpdateRoleTask().execute("http://server.example/paxy_cms4m//retailusermanager/updateUserExamRoleToInterface.action",pairs);
			break;
		}
	}

	private void showSchoolDialog() {
		initSchoolView();
		// The popup is 4 px narrower than the anchor and shifted 2 px right, giving a 2 px margin
		// on each side. The -5 offset lifts it to overlap the field's bottom edge.
		popupWindop = new PopupWindow(schoolView, province.getWidth() - 4,
				LayoutParams.WRAP_CONTENT);
		popupWindop.setOutsideTouchable(true);
		// PopupWindow needs a background for outside touches and the back key to dismiss it.
		popupWindop.setBackgroundDrawable(new BitmapDrawable());
		popupWindop.setFocusable(true);
		popupWindop.showAsDropDown(school, 2, -5);
		popupWindop.setOnDismissListener(new SchoolPopupDismissListener(this));
	}

	private void initSchoolView() {
		// A new ListView and adapter are built on every open, so the list shows whatever
		// schoolList holds at that moment.
		schoolView = new ListView(this);
		schoolView.setBackgroundResource(R.drawable.listview_background);
		schoolView.setDividerHeight(1);
		schoolView.setVerticalScrollBarEnabled(false);
		SAdapter = new SchoolListAdapter();
		schoolView.setAdapter(SAdapter);
		schoolView.setOnItemClickListener(new SetClassDialogSchoolItemClickListener(this));
	}

	// City
	private void showCityDialog() {
		initCityListView();
		popupWindowc = new PopupWindow(cListView, city.getWidth() - 4,
				LayoutParams.WRAP_CONTENT);
		popupWindowc.setOutsideTouchable(true);
		popupWindowc.setBackgroundDrawable(new BitmapDrawable());
		popupWindowc.setFocusable(true);
		popupWindowc.showAsDropDown(city, 2, -5);
		// The listener receives the activity, so it can act on the city field once the popup
		// closes.
		popupWindowc.setOnDismissListener(new CityPopupDismissListener(this));
	}

	private void initCityListView() {
		cListView = new ListView(this);
		cListView.setBackgroundResource(R.drawable.listview_background);
		cListView.setDividerHeight(1);
		cListView.setVerticalScrollBarEnabled(false);
		cAdapter = new CityListAdapter();
		cListView.setAdapter(cAdapter);
		cListView.setOnItemClickListener(new SetClassDialogCityItemClickListener(this));
	}

	// District
	private void showDistricDialog() {
		initDistrictView();
		popupWindowd = new PopupWindow(dListView, district.getWidth() - 4,
				LayoutParams.WRAP_CONTENT);
		popupWindowd.setOutsideTouchable(true);
		popupWindowd.setBackgroundDrawable(new BitmapDrawable());
		popupWindowd.setFocusable(true);
		popupWindowd.showAsDropDown(district, 2, -5);
		popupWindowd
				.setOnDismissListener(new DistrictPopupDismissListener(this));
	}

	private void initDistrictView() {
		dListView = new ListView(this);
		dListView.setBackgroundResource(R.drawable.listview_background);
		dListView.setDividerHeight(1);
		dListView.setVerticalScrollBarEnabled(false);
		dAdapter = new DistrictListAdapter();
		dListView.setAdapter(dAdapter);
		dListView.setOnItemClickListener(new SetClassDialogDistrictItemClickListener(this));
	}

	// Class
	private void showClassDialog() {
		initClassView();
		// The class popup reuses the popupWindowd field and is sized from the district field, but
		// anchored under mClass.
		popupWindowd = new PopupWindow(classView, district.getWidth() - 4,
				LayoutParams.WRAP_CONTENT);
		popupWindowd.setOutsideTouchable(true);
		popupWindowd.setBackgroundDrawable(new BitmapDrawable());
		popupWindowd.setFocusable(true);
		popupWindowd.showAsDropDown(mClass, 2, -5);
		// This popup gets DistrictPopupResetListener rather than the DistrictPopupDismissListener
		// used by the district popup.
		popupWindowd.setOnDismissListener(new DistrictPopupResetListener(this));
	}

	private void initClassView() {
		classView = new ListView(this);
		classView.setBackgroundResource(R.drawable.listview_background);
		classView.setDividerHeight(1);
		classView.setVerticalScrollBarEnabled(false);
		classAdapter = new ClassListAdapter();
		classView.setAdapter(classAdapter);
		classView.setOnItemClickListener(new ClassItemClickListener(this));

	}

	// City 绑定adapter

	class CityListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// cList must be non-null, since a null list throws here. An empty list gives zero
			// rows.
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
			// Each row is a fresh TextView with 20 dp left padding and 5 dp top and bottom
			// padding, converted to pixels by dpToPx.
			TextView tv = new TextView(getApplicationContext());
			tv.setText(cList.get(position).getLocationName());
			tv.setTextSize(16);
			int padding = CommonUtils.dpToPx(getApplicationContext(), 20);
			int padding2 = CommonUtils.dpToPx(getApplicationContext(), 5);
			tv.setPadding(padding, padding2, 0, padding2);
			tv.setTextColor(android.graphics.Color.BLACK);
			return tv;
		}
	}

	// District 绑定adapter

	class DistrictListAdapter extends BaseAdapter {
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
			TextView tv = new TextView(getApplicationContext());
			tv.setText(dList.get(position).getLocationName());
			tv.setTextSize(16);
			int padding = CommonUtils.dpToPx(getApplicationContext(), 20);
			int padding2 = CommonUtils.dpToPx(getApplicationContext(), 5);
			tv.setPadding(padding, padding2, 0, padding2);
			tv.setTextColor(android.graphics.Color.BLACK);
			return tv;
		}
	}

	class ClassListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return classList == null ? 0 : classList.size();
		}

		@Override
		public Object getItem(int position) {
			return classList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(getApplicationContext());
			tv.setText(classList.get(position).getOrgName());
			tv.setTextSize(16);
			int padding = CommonUtils.dpToPx(getApplicationContext(), 20);
			int padding2 = CommonUtils.dpToPx(getApplicationContext(), 5);
			tv.setPadding(padding, padding2, 0, padding2);
			tv.setTextColor(android.graphics.Color.BLACK);
			return tv;
		}
	}

	// School 绑定
	class SchoolListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// schoolList is non-null here because the school click only opens this popup after a
			// successful fetch.
			return schoolList.size() > 0 ? schoolList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return schoolList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = new TextView(getApplicationContext());
			tv.setText(schoolList.get(position).getOrgName());
			tv.setTextSize(16);
			int padding = CommonUtils.dpToPx(getApplicationContext(), 20);
			int padding2 = CommonUtils.dpToPx(getApplicationContext(), 5);
			tv.setPadding(padding, padding2, 0, padding2);
			tv.setTextColor(android.graphics.Color.BLACK);
			return tv;
		}
	}
	/**
	 * 获取班级
	 * */
	class ClassListTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			HttpUtil httputil = new HttpUtil();
			// Returns the raw response body; onPostExecute decides whether it is usable.
			return httputil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Only a non-empty reply other than "[]" is parsed. Any other reply hides the class
			// picker and shows the typed-class field instead.
			if ((result != null && !"".equals(result)) && !"[]".equals(result)) {
				classList = gson.fromJson(result,
						new ClassListTypeToken(this).getType());
				// Appended after parsing, so the typed-class choice is always the last row; its
				// code is empty.
				classList.add(new OrgBean("",WriteClassBySelf));
				mClass.setVisibility(View.VISIBLE);
				etclass.setVisibility(View.GONE);
			}else{
				mClass.setVisibility(View.GONE);
				etclass.setVisibility(View.VISIBLE);
			}
			if ("[]".equals(result)) {
				mClass.setVisibility(View.GONE);
				etclass.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * 获取区域
	 * */
	class DistrictListTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			HttpUtil httputil = new HttpUtil();
			return httputil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty reply leaves dList unchanged, so a first failure keeps the district click
			// reporting loading.
			if ((result == null || "".equals(result))) {
				ToastUtils.show(getApplication(), "网络异常，请稍后再试");
				return;
			}
			dList = gson.fromJson(result,
					new SetClassDialogCityListTypeToken(this).getType());
		}
	}

	/**
	 * 获取学校
	 * */
	class SchoolListTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			HttpUtil httputil = new HttpUtil();
			return httputil.get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// "[]" means no schools are known for the area, so both pickers switch to typed input.
			if ("[]".equals(result)) {
				school.setVisibility(View.GONE);
				etSchool.setVisibility(View.VISIBLE);
				mClass.setVisibility(View.GONE);
				etclass.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(result) && !"[]".equals(result)) {
				schoolList = gson.fromJson(result,
						new SchoolListTypeToken(this).getType());
				// The same trailing typed-input entry as for classes, with an empty code.
				schoolList.add(new OrgBean("",WriteSchoolBySelf));
				school.setVisibility(View.VISIBLE);
				etSchool.setVisibility(View.GONE);
				mClass.setVisibility(View.VISIBLE);
				etclass.setVisibility(View.GONE);
			}else{
				school.setVisibility(View.GONE);
				etSchool.setVisibility(View.VISIBLE);
				mClass.setVisibility(View.GONE);
				etclass.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 提交信息到服务器
	 * */
	 
	class UpdateRoleTask extends AsyncTask<Object, String, String> {
		@Override
		protected String doInBackground(Object... params) {
			HttpUtil httputil = new HttpUtil();
			String result  = null;
			try {
				// If the post throws, the trace is printed and null is returned, which
				// onPostExecute treats as a network error.
				result = httputil.postForm((ArrayList<NameValuePair>) params[1],(String) params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return result ;
		}

		@Override
		protected void onPostExecute(String result) {
			if ((result == null || "".equals(result))) {
				ToastUtils.show(getApplication(), "网络异常，请稍后再试");
				ok.setClickable(true);
				return;
			}
			// The reply is read as JSON, and its "result" field, trimmed, must equal "1" for
			// success; any other value is shown as a network error.
			String status = com.talvedex.android.utils.JsonUtils.getString(com.talvedex.android.utils.JsonUtils.parseObject(result), "result").trim();
			if("1".equals(status)){
				ToastUtils.show(getApplication(), "已经加入相应分组");
				Intent intent = new Intent();  
				intent.putExtra("result", true);   
				// The caller gets RESULT_OK with the boolean extra "result" set to true before
				// this activity closes.
				setResult(RESULT_OK,intent);  
				finish();
			}
			else{
				ToastUtils.show(getApplication(), "网络异常，请稍后再试");
				ok.setClickable(true);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics event name is the simple class name plus "Url", here
		// "SetClassDialogActivityUrl".
		String className = getClass().getSimpleName();
		String eventUrl = className + "Url";
		com.belratix.android.MAgent.onResume(this, eventUrl, null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MAgent.onResume call above.
		com.belratix.android.MAgent.onPause(this);
	}
	
}
