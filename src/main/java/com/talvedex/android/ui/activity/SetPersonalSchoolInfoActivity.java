/*
 * Shows the user's stored region, school and class from preferences and, when the account is not
 * fully set up, lets the user pick a province, city and district from dropdown popups and save
 * them as push tags. initData starts the province download; each AsyncTask fetches text over HTTP
 * and parses the JSON with the shared Gson into a list field that the matching adapter reads.
 * onClick opens a popup only once its list has loaded and the parent code (provinceCode for
 * cities, cityCode for districts) is set. Saving checks the three selector labels in order, builds
 * cumulative tags from the stored tags_string4 to tags_string6 values, writes them to preferences
 * and the push service, then finishes.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belratix.android.MAgent;
import com.talvedex.android.bean.ClasslBean;
import com.talvedex.android.databean.CityBean;
import com.talvedex.android.bean.OrgBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.LogUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *@描述 设置个人的标签页
 */
public class SetPersonalSchoolInfoActivity extends BaseActivity {
	/**
	 * Views are bound by id through AnnotationView; the three selector fields further down also
	 * name onClick as their click handler, so their taps arrive in onClick's switch.
	 */
	@AnnotationView(id = R.id.tv_set_schoolInfo_city_prev)
	private TextView tvCityPrev;
	@AnnotationView(id = R.id.tv_set_schoolInfo_district_prev)
	private TextView tvDistrictPrev;
	@AnnotationView(id = R.id.tv_set_schoolInfo_province_prev)
	private TextView tvProvincePrev;
	@AnnotationView(id = R.id.tv_set_schoolInfo_class_name)
	private TextView tvClassName;
	@AnnotationView(id = R.id.tv_set_schoolInfo_position)
	private TextView tvPosition;
	@AnnotationView(id = R.id.tv_set_schoolInfo_schoolname)
	private TextView tvSchoolName;
	/**
	 * Save checks the text of these three selectors, so an empty label counts as "not chosen" even
	 * if a code field was set.
	 */
	@AnnotationView(id = R.id.tv_set_schoolInfo_province, click = "onClick")
	TextView tvProvince;
	@AnnotationView(id = R.id.tv_set_schoolInfo_city, click = "onClick")
	TextView tvCity;
	@AnnotationView(id = R.id.tv_set_schoolInfo_district, click = "onClick")
	TextView tvDistrict;
	/**
	 * The ListViews and PopupWindows are rebuilt on every dropdown open, so these fields only ever
	 * hold the most recently shown instance.
	 */
	private ListView lvProvince;
	private ListView lvCity;
	private ListView lvDistrict;
	PopupWindow pwProvince;
	PopupWindow pwCity;
	PopupWindow pwDistrict;
	private ProvinceAdapter mProvinceAdapter;
	private CityAdapter mCityAdapter;
	private DistrictAdapter mDistrictAdapter;
	/** 用来保存标签：省、省市、省市区 */
	private List<String> posList = new ArrayList<String>();
	/**
	 * Filled by SchoolLoadTask and ClassLoadTask and read by SchoolAdapter and ClassAdapter.
	 */
	private List<OrgBean> mSchoolList;
	private List<OrgBean> mClassList;


	// 标签
	private String mTags;
	private Gson gson;
	private Context mContext;
	/**
	 * Each list stays null until its load task parses a response; onClick uses null to decide
	 * whether a dropdown can open.
	 */
	List<CityBean> mProvinceList, mCityList, mDistrictList;
	/**
	 * The codes start empty so the TextUtils.isEmpty checks in onClick block the city and district
	 * dropdowns until a parent is chosen; they are appended unencoded into request query strings.
	 */
	String provinceCode = new String();
	String cityCode = new String();
	String districtCode = new String();
	private String schoolCode = new String();
	private String className = null;
	private List<String> classList = new ArrayList<String>();
	private String classCode = null;
	/**
	 * When true, the header back button is refused and a successful save returns RESULT_OK with
	 * result=true.
	 */
	private Boolean push = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gson is needed by initViews when it parses tags_string10 and by every load task's
		// onPostExecute, so it must be set before either runs.
		mContext = this;
		gson = new Gson();
		// Defaults to false when the launching intent carries no "push" extra.
		push = getIntent().getBooleanExtra("push", false);
		setBaseContent(R.layout.activity_set_pensonalschooleinfo);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.orange, R.color.white);
		setupHeadbar(R.drawable.btn_head_left,
				R.string.right_set_personalschoolinfo, 0);
		// The header's right text acts as the save button; its clicks reach the
		// tv_basehead_head_right case in onClick.
		tvBaseheadRight.setVisibility(View.VISIBLE);
		tvBaseheadRight.setText(R.string.yes);
		tvBaseheadRight.setTextSize(18);
		tvBaseheadRight.setTextColor(getResources().getColor(R.color.white));
		tvBaseheadRight.setOnClickListener(this);
		// The location line is shown only when the district value tags_string6 is non-empty, and
		// joins province, city and district values with no separator.
		if (!"".equals(mBaseSpUtils.getString("tags_string6"))) {
			tvPosition.setText("区域位置："
					+ mBaseSpUtils.getString("tags_string4")
					+ mBaseSpUtils.getString("tags_string5")
					+ mBaseSpUtils.getString("tags_string6"));
		} else {
			tvPosition.setVisibility(View.GONE);
		}
		// Each label is shown only when its stored value is non-empty; trim removes surrounding
		// whitespace from the stored text.
		if (!"".equals(mBaseSpUtils.getString("tags_string7"))) {
			tvSchoolName.setText("学校名称："
					+ mBaseSpUtils.getString("tags_string7").trim());
			tvSchoolName.setVisibility(View.VISIBLE);
		} else {
			tvSchoolName.setVisibility(View.GONE);
		}
		if (!"".equals(mBaseSpUtils.getString("tags_string8"))) {
			tvClassName.setVisibility(View.VISIBLE);
			tvClassName.setText("班级名称："
					+ mBaseSpUtils.getString("tags_string8").trim());
		} else {
			tvClassName.setVisibility(View.GONE);
		}
		// For roleCode "7" or "8" the school label comes from orgName instead of tags_string7, and
		// the class label from the JSON list in tags_string10, overriding what was set above.
		if ("7".equals(mBaseSpUtils.getString("roleCode")) ||"8".equals(mBaseSpUtils.getString("roleCode"))) {
			if (!"".equals(mBaseSpUtils.getString("orgName"))) {
				tvSchoolName.setText("学校名称："
						+ mBaseSpUtils.getString("orgName").trim());
				tvSchoolName.setVisibility(View.VISIBLE);
			} else {
				tvSchoolName.setVisibility(View.GONE);
			}
			if (!"".equals(mBaseSpUtils.getString("tags_string10"))) {
				// tags_string10 is parsed as a JSON array of ClasslBean; each element's
				// getOrg_name is collected, and an exception on one element is printed and skipped
				// so the remaining names are still gathered.
				List<ClasslBean> stringpersonalclassbean = gson.fromJson(
						mBaseSpUtils.getString("tags_string10"),
						new PersonalClassListTypeToken(this).getType());
				List<String> data = new ArrayList<String>();
				for (int i = 0; i < stringpersonalclassbean.size(); i++) {
					try {
						data.add(stringpersonalclassbean.get(i).getOrg_name());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				LogUtils.log("setPersonalSchoolActivity中", data.toString());
				// Joins names with commas and drops the trailing one: ["1班", "2班"] gives "1班,2班,"
				// then "1班,2班"; the trim step only runs when something was appended.
				StringBuffer sb = new StringBuffer();
				for (final String str:data)
				{
					sb.append(str+",");
				}
				if(sb.length()>0)
				{
					mTags = sb.substring(0, sb.length()-1);
				}
				LogUtils.log("setPersonalSchoolActivity中mTags的值",mTags);
				tvClassName.setText("班级名称：" + mTags);
				tvClassName.setVisibility(View.VISIBLE);
			} else {
				tvClassName.setVisibility(View.GONE);
			}

		}
		// Runs last so its visibility choices override the ones above, e.g. the school and class
		// labels are hidden whenever the selectors are shown.
		hideView();
	}

	@Override
	public void initData() {
		// Only provinces are fetched up front; cities and districts need a chosen parent code, so
		// they are fetched through initCity and initDistrict.
		initProvinces();
	}



	/**
	 * 已有账号信息时隐藏省市区选择，否则显示选择并隐藏学校、班级
	 */
	private void hideView() {
		// With both edu_user_code and XMPP_PASS_WORD stored, the screen is read-only: selectors,
		// their captions and the save button are hidden, leaving only the info labels.
		if (!"".equals(mBaseSpUtils.getString("edu_user_code"))
				&& !"".equals(mBaseSpUtils.getString("XMPP_PASS_WORD"))) {
			tvDistrict.setVisibility(View.GONE);
			tvDistrictPrev.setVisibility(View.GONE);
			tvCity.setVisibility(View.GONE);
			tvCityPrev.setVisibility(View.GONE);
			tvProvince.setVisibility(View.GONE);
			tvProvincePrev.setVisibility(View.GONE);
			tvBaseheadRight.setVisibility(View.GONE);

		} else {
			tvProvincePrev.setVisibility(View.VISIBLE);
			tvProvince.setVisibility(View.VISIBLE);
			tvCityPrev.setVisibility(View.VISIBLE);
			tvCity.setVisibility(View.VISIBLE);
			tvDistrictPrev.setVisibility(View.VISIBLE);
			tvDistrict.setVisibility(View.VISIBLE);
			tvBaseheadRight.setVisibility(View.VISIBLE);
			tvSchoolName.setVisibility(View.GONE);
			tvClassName.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			// Opened with push=true, the back button shows a toast instead of leaving, so the
			// screen can only be left through a successful save.
			if (push) {
				ToastUtils.show(mContext, "请先选择位置");
			} else {
				onBackPressed();
			}
			break;
		/**
		 * @描述点击保存按钮后，将省市区标签保存到sp里面，并设置推送标签
		 */

		case R.id.tv_basehead_head_right:
			// The save text turns black as press feedback and is reset to white on each validation
			// failure.
			tvBaseheadRight.setTextColor(Color.BLACK);
			// Checks run province, then city, then district; the first empty label shows its toast
			// and stops the save.
			if (TextUtils.isEmpty(tvProvince.getText().toString().trim())) {
				tvBaseheadRight.setTextColor(Color.WHITE);
				ToastUtils.show(mContext, "请选择省");
			} else if (TextUtils.isEmpty(tvCity.getText().toString().trim())) {
				tvBaseheadRight.setTextColor(Color.WHITE);
				ToastUtils.show(mContext, "请选择市");
			} else if (TextUtils
					.isEmpty(tvDistrict.getText().toString().trim())) {
				tvBaseheadRight.setTextColor(Color.WHITE);
				ToastUtils.show(mContext, "请选择区");
			} else {

				// Tags are built from the preference values tags_string4 to tags_string6, not from
				// the selector labels, so they reflect whatever those keys currently hold.
				posList.add(mBaseSpUtils.getString("tags_string4"));
				posList.add(mBaseSpUtils.getString("tags_string4")
						+ mBaseSpUtils.getString("tags_string5"));
				posList.add(mBaseSpUtils.getString("tags_string4")
						+ mBaseSpUtils.getString("tags_string5")
						+ mBaseSpUtils.getString("tags_string6"));
				// Same comma join as in initViews: [A, AB, ABC] becomes "A,AB,ABC".
				StringBuffer sb = new StringBuffer();
				for (final String str:posList)
				{
					sb.append(str+",");
				}
				if(sb.length()>0)
				{
					mTags = sb.substring(0, sb.length()-1);
				}
				mBaseSpUtils.putString("PUSHTAGS", mTags);//保存起来
				// Without push the activity finishes with its default result.
				if (push) {
					Intent intent = new Intent();
					intent.putExtra("result", true);
					setResult(RESULT_OK, intent);
				}
				// 保存标签
				PushManager.setTags(mBaseActivity, posList);
				finish();
			}
			break;

		case R.id.tv_set_schoolInfo_province:

			// The province dropdown opens only after ProvinceLoadTask has stored a list; before
			// that the tap does nothing. Clearing mCityList makes the city dropdown show the
			// loading toast until a new city list is stored.
			if (mProvinceList != null) {
				mCityList = null;
				showProvinceDialog();
				tvProvince.setBackgroundResource(R.drawable.join_tv_open);
			}
			break;
		case R.id.tv_set_schoolInfo_city:
			// The city dropdown needs a province code first, then a loaded city list; with a code
			// but no list yet it shows the loading toast. Clearing mDistrictList keeps a stale
			// district list from being shown.
			if (TextUtils.isEmpty(provinceCode)) {
				ToastUtils.show(mBaseActivity, "请选择省");
			} else if (mCityList != null) {
				mDistrictList = null;
				showCityDialog();
				tvCity.setBackgroundResource(R.drawable.join_tv_open);
			} else
				ToastUtils.show(mBaseActivity, R.string.now_lodding);
			break;
		case R.id.tv_set_schoolInfo_district:
			// Same gating as the city case, using cityCode and mDistrictList.
			if (TextUtils.isEmpty(cityCode)) {
				ToastUtils.show(SetPersonalSchoolInfoActivity.this, "请选择市");
			} else if (mDistrictList != null) {
				showDistrictDialog();
				tvDistrict.setBackgroundResource(R.drawable.join_tv_open);
			} else
				ToastUtils.show(mBaseActivity, R.string.now_lodding);
			break;

		default:
			break;
		}

	}

    private void initProvinces()
    {
		// The province request carries no pid parameter, while city and district requests add pid
		// with the parent code.
		new ProvinceLoadTask().execute("http://oa.schoolinfo.example/paxy_oa//city/list.action");
	}

    private void showProvinceDialog() {
        // The list view is rebuilt first so the popup gets a fresh adapter over the current
        // mProvinceList.
        initProvinceView();
        // The popup is as wide as the selector label and as tall as its content.
        pwProvince = new PopupWindow(lvProvince, tvProvince.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, a background drawable and focus together let a touch outside or the
        // back key dismiss the popup.
        pwProvince.setOutsideTouchable(true);
        pwProvince.setBackgroundDrawable(new BitmapDrawable());
        pwProvince.setFocusable(true);
        // Drops below the selector, shifted 2 px right and 5 px up.
        pwProvince.showAsDropDown(tvProvince, 2, -5);
        // The dismiss listener receives this activity so it can act on its views when the popup
        // closes.
        PersonalProvincePopupDismissListener mProvincePopupDismissListener = new PersonalProvincePopupDismissListener(
                this);
        pwProvince.setOnDismissListener(mProvincePopupDismissListener);
    }

    private void initProvinceView() {
        lvProvince = new ListView(mContext);
        lvProvince.setBackgroundResource(R.drawable.listview_background);
        lvProvince.setDividerHeight(1);
        lvProvince.setVerticalScrollBarEnabled(false);
        mProvinceAdapter = new ProvinceAdapter();
        lvProvince.setAdapter(mProvinceAdapter);
        // The item click listener receives this activity so a picked row can update the activity's
        // fields.
        SetPersonalSchoolInfoProvinceItemClickListener itemClickListener = new SetPersonalSchoolInfoProvinceItemClickListener(
                this);
        lvProvince.setOnItemClickListener(itemClickListener);
    }

    final void initCity() {
		// Appends provinceCode as pid; an empty code yields a query ending in "pid=".
		new CityLoadTask().execute("http://oa.schoolinfo.example/paxy_oa//city/list.action?pid="
				+ provinceCode);
	}

    /**
     * Same popup setup as showProvinceDialog, anchored to the city selector.
     */
    private void showCityDialog() {
        initCityView();
        pwCity = new PopupWindow(lvCity, tvCity.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pwCity.setOutsideTouchable(true);
        pwCity.setBackgroundDrawable(new BitmapDrawable());
        pwCity.setFocusable(true);
        pwCity.showAsDropDown(tvCity, 2, -5);
        SetPersonalSchoolInfoCityDismissListener mCityDismissListener = new SetPersonalSchoolInfoCityDismissListener(
                this);
        pwCity.setOnDismissListener(mCityDismissListener);
    }

    private void initCityView() {
		lvCity = new ListView(mContext);
		lvCity.setBackgroundResource(R.drawable.listview_background);
		lvCity.setDividerHeight(1);
		lvCity.setVerticalScrollBarEnabled(false);
        mCityAdapter = new CityAdapter();
        lvCity.setAdapter(mCityAdapter);
        SetPersonalSchoolInfoCityItemClickListener itemClickListener = new SetPersonalSchoolInfoCityItemClickListener(
                this);
        lvCity.setOnItemClickListener(itemClickListener);
    }

    final void initDistrict() {
        // Appends cityCode as pid, the same way initCity uses provinceCode.
        new DistrictLoadTask()
				.execute("http://oa.schoolinfo.example/paxy_oa//city/list.action?pid="
						+ cityCode);
	}

    /**
     * Same popup setup as showProvinceDialog, anchored to the district selector.
     */
    private void showDistrictDialog() {
        initDistrictView();
        pwDistrict = new PopupWindow(lvDistrict, tvDistrict.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pwDistrict.setOutsideTouchable(true);
        pwDistrict.setBackgroundDrawable(new BitmapDrawable());
        pwDistrict.setFocusable(true);
        pwDistrict.showAsDropDown(tvDistrict, 2, -5);
        SetPersonalSchoolInfoDistrictDismissListener mDistrictDismissListener = new SetPersonalSchoolInfoDistrictDismissListener(
                this);
        pwDistrict.setOnDismissListener(mDistrictDismissListener);
    }

    private void initDistrictView() {
		lvDistrict = new ListView(mContext);
		lvDistrict.setBackgroundResource(R.drawable.listview_background);
		lvDistrict.setDividerHeight(1);
		lvDistrict.setVerticalScrollBarEnabled(false);
        mDistrictAdapter = new DistrictAdapter();
        lvDistrict.setAdapter(mDistrictAdapter);
        SetPersonalSchoolInfoDistrictItemClickListener itemClickListener = new SetPersonalSchoolInfoDistrictItemClickListener(
                this);
        lvDistrict.setOnItemClickListener(itemClickListener);
    }

	/**
	 * Reads mProvinceList on every call, so it always reflects the list the last ProvinceLoadTask
	 * stored.
	 */
	class ProvinceAdapter extends BaseAdapter
	{
		@Override
        public int getCount() {
            return mProvinceList.size() > 0 ? mProvinceList.size() : 0;
        }

		@Override
        public Object getItem(int for_position) {
            return mProvinceList.get(for_position);
        }

		@Override
        public long getItemId(int position) {
            return position;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is created for every row and convertView is not reused; rows get 20dp
            // left padding and 5dp top and bottom.
            TextView itemView = new TextView(mContext);
            itemView.setText(mProvinceList.get(position).getLocationName());
            itemView.setTextSize(16);
			int padding20dp = CommonUtils.dpToPx(mContext, 20.0F);
			int padding5dp = CommonUtils.dpToPx(mContext, 5.0F);
			itemView.setPadding(padding20dp, padding5dp, 0, padding5dp);
            itemView.setTextColor(Color.BLACK);

            return itemView;
        }

    }

	/**
	 * Same row layout as ProvinceAdapter, reading mCityList.
	 */
	class CityAdapter extends BaseAdapter
	{
		@Override
        public int getCount() {
            return mCityList.size() > 0 ? mCityList.size() : 0;
        }

		@Override
        public Object getItem(int for_position) {
            return mCityList.get(for_position);
        }

		@Override
        public long getItemId(int position) {
            return position;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemView = new TextView(mContext);
            itemView.setText(mCityList.get(position).getLocationName());
            itemView.setTextSize(16);
			int padding20dp = CommonUtils.dpToPx(mContext, 20.0F);
			int padding5dp = CommonUtils.dpToPx(mContext, 5.0F);
			itemView.setPadding(padding20dp, padding5dp, 0, padding5dp);
            itemView.setTextColor(Color.BLACK);

            return itemView;
        }

    }

	/**
	 * Same row layout as ProvinceAdapter, reading mDistrictList.
	 */
	class DistrictAdapter extends BaseAdapter
	{
		@Override
        public int getCount() {
            return mDistrictList.size() > 0 ? mDistrictList.size() : 0;
        }

		@Override
        public Object getItem(int for_position) {
            return mDistrictList.get(for_position);
        }

		@Override
        public long getItemId(int position) {
            return position;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemView = new TextView(mContext);
            itemView.setText(mDistrictList.get(position).getLocationName());
            itemView.setTextSize(16);
			int padding20dp = CommonUtils.dpToPx(mContext, 20.0F);
			int padding5dp = CommonUtils.dpToPx(mContext, 5.0F);
			itemView.setPadding(padding20dp, padding5dp, 0, padding5dp);
            itemView.setTextColor(Color.BLACK);

            return itemView;
        }

    }

    /**
     * The request runs on a background thread and parsing happens on the UI thread in
     * onPostExecute. An empty body, "null" or "[]" shows the network toast and leaves
     * mProvinceList unchanged, so the province dropdown stays closed.
     */
    class ProvinceLoadTask extends AsyncTask<String, String, String> {

		@Override
        protected String doInBackground(String... params) {
            return new HttpUtil().get(params[0]);
        }

		@Override
		protected void onPostExecute(String result) {
			if (TextUtils.isEmpty(result) || result.equals("null")
					|| result.equals("[]")) {
                 Toast.makeText(mContext, "网络异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// A JsonParseException shows the same toast and likewise keeps the previous
					// list.
					mProvinceList = gson.fromJson(result, new DistrictPositionListTypeToken(this)
							.getType());
				} catch (JsonParseException e) {
					Toast.makeText(mContext, "网络异常，请稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

    /**
     * Same flow as ProvinceLoadTask, storing into mCityList, which makes the city dropdown
     * openable.
     */
    class CityLoadTask extends AsyncTask<String, String, String> {

		@Override
        protected String doInBackground(String... params) {
            return new HttpUtil().get(params[0]);
        }

		@Override
		protected void onPostExecute(String result) {
			if (TextUtils.isEmpty(result) || result.equals("null")
					|| result.equals("[]")) {
                Toast.makeText(mContext, "网络异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					mCityList = gson.fromJson(result, new ProvincePositionListTypeToken(this)
							.getType());
				} catch (JsonParseException e) {
					Toast.makeText(mContext, "网络异常，请稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

    /**
     * Same flow as ProvinceLoadTask, storing into mDistrictList, which makes the district dropdown
     * openable.
     */
    class DistrictLoadTask extends AsyncTask<String, String, String> {

		@Override
        protected String doInBackground(String... params) {
            return new HttpUtil().get(params[0]);
        }

		@Override
		protected void onPostExecute(String result) {
			if (TextUtils.isEmpty(result) || result.equals("null")
					|| result.equals("[]")) {
                 Toast.makeText(mContext, "网络异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					mDistrictList = gson.fromJson(result, new CityPositionListTypeToken(this)
							.getType());
				} catch (JsonParseException e) {
					Toast.makeText(mContext, "网络异常，请稍后再试",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Sends all three region codes as query parameters; any that is still empty goes out as an
	 * empty value.
	 */
	private void initSchool() {
		new SchoolLoadTask()
				.execute("http://oa.schoolinfo.example/paxy_oa//organizationManager/getSchoolList.action?provinceCode="
						+ provinceCode
						+ "&cityCode="
						+ cityCode
						+ "&districtCode=" + districtCode);
	}

	/**
	 * Requests the classes of the school identified by schoolCode.
	 */
	private void initClass() {
		new ClassLoadTask()
				.execute("http://oa.schoolinfo.example/paxy_oa//organizationManager/getClassList.action?schoolCode="
						+ schoolCode);
	}

	/**
	 * Labels rows with OrgBean.getOrgName and uses the same row layout as the region adapters.
	 */
	class SchoolAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mSchoolList.size() > 0 ? mSchoolList.size() : 0;
		}

		@Override
		public Object getItem(int for_position) {
			return mSchoolList.get(for_position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView itemView = new TextView(mContext);
			itemView.setText(mSchoolList.get(position).getOrgName());
			itemView.setTextSize(16);
			int padding20dp = CommonUtils.dpToPx(mContext, 20.0F);
			int padding5dp = CommonUtils.dpToPx(mContext, 5.0F);
			itemView.setPadding(padding20dp, padding5dp, 0, padding5dp);
			itemView.setTextColor(Color.BLACK);

			return itemView;
		}

	}

	/**
	 * Rejects empty, "null" and "[]" like the region tasks but has no JsonParseException handler
	 * around its parse.
	 */
	class SchoolLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (TextUtils.isEmpty(result) || result.equals("null")
					|| result.equals("[]")) {
				Toast.makeText(mContext, "网络异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				mSchoolList = gson.fromJson(result, new SchoolRefreshListTypeToken(this)
						.getType());
			}
		}

	}

	class ClassLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Empty, "null" and "[]" are checked in separate branches that show the same toast,
			// and mClassList is then left unchanged.
			if (TextUtils.isEmpty(result) || result.equals("null")) {
				Toast.makeText(mContext, "网络异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else if ("[]".equals(result)) {
				Toast.makeText(mContext, "网络异常，请稍后再试",
						Toast.LENGTH_SHORT).show();
			} else {
				mClassList = gson.fromJson(result, new SetPersonalSchoolInfoSchoolListTypeToken(this)
						.getType());
			}
		}
	}

	// 选择班级
	class ClassAdapter extends BaseAdapter {

		/**
		 * Reads mClassList on every call, so it reflects the list ClassLoadTask last stored.
		 */
		@Override
		public int getCount() {
			return mClassList.size() > 0 ? mClassList.size() : 0;
		}

		@Override
		public Object getItem(int for_position) {
			return mClassList.get(for_position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView itemView = new TextView(mContext);
			itemView.setText(mClassList.get(position).getOrgName());
			itemView.setTextSize(16);
			int padding20dp = CommonUtils.dpToPx(mContext, 20.0F);
			int padding5dp = CommonUtils.dpToPx(mContext, 5.0F);
			itemView.setPadding(padding20dp, padding5dp, 0, padding5dp);
			itemView.setTextColor(Color.BLACK);

			return itemView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The simple class name is the page code, with "Url" appended for the second argument of
		// the MAgent page-tracking call.
		String pageCode = getClass().getSimpleName();
		MAgent.onResume(this, pageCode + "Url", null, pageCode);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Matches the onResume call so MAgent sees the page end when the activity pauses.
		MAgent.onPause(this);
	}

}
