/*
 * Lets the user pick a province, city and district from three cascading drop-down lists and, once
 * all three fields show text, registers posList as push tags and returns RESULT_OK with a "result"
 * extra of true. onCreate starts the province request and wires the click handlers. Tapping a
 * field opens a PopupWindow anchored under that TextView, rebuilt each time with a new ListView,
 * adapter and listener objects. A level opens only when its parent code (provinceCode, cityCode)
 * is set and its list (pList, cList, dList) is non-null. Opening a parent level clears the child
 * list.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.talvedex.android.R;
import com.talvedex.android.bean.PositionBean;
import com.talvedex.android.preference.PreferenceHelper;
import com.talvedex.android.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SetPosDialogActivity extends Activity implements
		OnClickListener {
	protected static final String TAG = "JoinActivity";
	List<PositionBean> pList, cList, dList;
	List<String> posList; 
	private Button ok; 
	private ListView pListView, cListView, dListView ;
	private ProvinceAdapter pAdapter;
	private CityAdapter cAdapter;
	private DistrictAdapter dAdapter;
	TextView province, city, district;
	PopupWindow popupWindop, popupWindowc, popupWindowd;
	PreferenceHelper mPrefService;
	/**
	 * Code of the chosen province. Empty means none is chosen, which blocks the city dropdown in
	 * onClick; initCity would also send it as an empty pid.
	 */
	String provinceCode = "";
	String cityCode = "";
	
	/**
	 * Requests the city list for the current provinceCode on a background task, appending the code
	 * as the pid query parameter, so provinceCode must be set first.
	 */
	final void initCity() {
		String httpUrl = "http://oa.example/paxy_oa//city/list.action?pid="+provinceCode;
		new CityListTask(this).execute(httpUrl);
	}
	
	/**
	 * Creates a new ListView and adapter on every call, so each opening of the city popup starts
	 * from a fresh adapter instead of the previous one.
	 */
	private void initCityListView() {
		cListView = new ListView(this);
		cListView.setBackgroundResource(R.drawable.ic_png_setpos_po);
		cListView.setDividerHeight(1);
		cListView.setVerticalScrollBarEnabled(false);
		cAdapter = new CityAdapter(this);
		cListView.setAdapter(cAdapter);
		cListView.setOnItemClickListener(new CityItemClickListener(this));
	}
	
	final void initDistrict() {
		String httpUrl = "http://oa.example/paxy_oa//city/list.action?pid="+cityCode;
		new DistrictListTask(this).execute(httpUrl);
	}
	
	private void initDistrictView() {
		dListView = new ListView(this);
		dListView.setBackgroundResource(R.drawable.ic_png_setpos_po);
		dListView.setDividerHeight(1);
		dListView.setVerticalScrollBarEnabled(false);
		dAdapter = new DistrictAdapter(this);
		dListView.setAdapter(dAdapter);
		dListView.setOnItemClickListener(new DistrictItemClickListener(this));
	}

	/**
	 * The province request carries no pid, which selects the top level; it is issued once, from
	 * onCreate.
	 */
	private void initProvince() {
		String httpUrl = "http://oa.example/paxy_oa//city/list.action";
		new ProvinceListTask(this).execute(httpUrl);
	}

	private void initProvinceView() {
		pListView = new ListView(this);
		pListView.setBackgroundResource(R.drawable.ic_png_setpos_po);
		pListView.setDividerHeight(1);
		pListView.setVerticalScrollBarEnabled(false);
		pAdapter = new ProvinceAdapter(this);
		pListView.setAdapter(pAdapter);
		pListView.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

	private void initView() {
		ok = (Button) findViewById(R.id.btnNext);
		province = (TextView) findViewById(R.id.tvProvince);
		city = (TextView) findViewById(R.id.tvCity);
		district = (TextView) findViewById(R.id.tvDistrict);
		ok.setOnClickListener(this);
		province.setOnClickListener(this);
		city.setOnClickListener(this);
		district.setOnClickListener(this);
	}

	private void showCityDialog() {
		initCityListView();
		// Width is the anchor width minus 4, and showAsDropDown shifts it right by 2, leaving 2
		// pixels on each side; e.g. a 200-px field gives a 196-px popup spanning x = 2 to 198.
		popupWindowc = new PopupWindow(cListView, (city.getWidth() - 4),
				LayoutParams.WRAP_CONTENT);
		popupWindowc.setOutsideTouchable(true);
		// PopupWindow needs a non-null background drawable for outside touches and the back key to
		// dismiss it on older platform versions.
		popupWindowc.setBackgroundDrawable(new BitmapDrawable());
		popupWindowc.setFocusable(true);
		popupWindowc.showAsDropDown(city, 2, -5);
		popupWindowc.setOnDismissListener(new CityDismissListener(this));
	}
	
	private void showDistricDialog() {
		initDistrictView();
		popupWindowd = new PopupWindow(dListView, (district.getWidth() - 4),
				LayoutParams.WRAP_CONTENT);
		popupWindowd.setOutsideTouchable(true);
		popupWindowd.setBackgroundDrawable(new BitmapDrawable());
		popupWindowd.setFocusable(true);
		popupWindowd.showAsDropDown(district, 2, -5);
		popupWindowd.setOnDismissListener(new DistrictDismissListener(this));
	}

	private void showProvinceDialog() {
		initProvinceView();
		popupWindop = new PopupWindow(pListView, (province.getWidth() - 4),
				LayoutParams.WRAP_CONTENT);
		popupWindop.setOutsideTouchable(true);
		popupWindop.setBackgroundDrawable(new BitmapDrawable());
		popupWindop.setFocusable(true);
		popupWindop.showAsDropDown(province, 2, -5);
		popupWindop.setOnDismissListener(new ProvinceDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			// The checks run in province, city, district order, and the first empty field stops
			// the submit with a toast asking for that level.
			if(TextUtils.isEmpty(province.getText())){
				ToastUtils.showToast(this, "请选择省");
				return;
			}
			if(TextUtils.isEmpty(city.getText())){
				ToastUtils.showToast(this, "请选择市");
				return;
			}
			if(TextUtils.isEmpty(district.getText())){
				ToastUtils.showToast(this, "请选择区");
				return;
			}
			// Hands posList to the push service as tags; posList is the list created in onCreate.
			PushManager.setTags(this, posList);
			// Makes the button unclickable before finishing, so a second tap cannot set tags and
			// the result again.
			ok.setClickable(false);
			Intent intent = new Intent(); 
			intent.putExtra("result", true);
			setResult(RESULT_OK,intent);
			finish();
			break;
		case R.id.tvProvince:
			if (pList != null) {
				// A new province makes the loaded cities stale, so cList is dropped; the city
				// field then shows the network toast until a new city list is present.
				cList = null;
				showProvinceDialog();
				province.setBackgroundResource(R.drawable.ic_png_setpos_bar_);
			}else {
				// A null pList means no province data has arrived yet, so a toast is shown instead
				// of an empty dropdown.
				ToastUtils.showToast(getApplication(), "网络异常，请稍后再试");
			}
			break;
		case R.id.tvCity:
			// Cities depend on a chosen province; without provinceCode the tap only asks the user
			// to pick a province.
			if(TextUtils.isEmpty(provinceCode)){
				ToastUtils.showToast(this, "请选择省");
				break;
			}
			if (cList != null) {
				// Same cascade rule one level down: opening the city list discards the loaded
				// districts.
				dList = null;
				showCityDialog();
				city.setBackgroundResource(R.drawable.ic_png_setpos_bar_);
			}else {
				ToastUtils.showToast(getApplication(), "网络异常，请稍后再试");
			}
			break;
		case R.id.tvDistrict:
			// Districts need cityCode. There is no lower level, so nothing is cleared before
			// showing them.
			if(TextUtils.isEmpty(cityCode)){
				ToastUtils.showToast(this, "请选择市");
				break;
			}
			if (dList != null) {
				showDistricDialog();
				district.setBackgroundResource(R.drawable.ic_png_setpos_bar_);
			}else {
				ToastUtils.showToast(getApplication(), "网络异常，请稍后再试");
			}
			break;
		default:
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setpos);
		// posList must exist before the OK branch of onClick passes it to PushManager.
		posList = new ArrayList<String>();
		mPrefService = PreferenceHelper.getInstance(this);
		// The province request starts before the views are bound and runs asynchronously, so pList
		// can still be null when the user first taps the province field.
		initProvince();
		initView();
	}

}
