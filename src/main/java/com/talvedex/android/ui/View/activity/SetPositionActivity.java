/*
 * Lets the user pick a province, then a city, then a district from drop-down lists, and on
 * confirmation registers push tags built from the chosen names. Each picker TextView opens a
 * PopupWindow holding a fresh ListView and adapter over a list taken from PositionPresenter.
 * Choosing an item fills the TextView, stores the item's id and name, and clears the lower levels;
 * province and city choices also ask the presenter to load with the chosen id. The stored ids gate
 * the order: the city list needs provinceId and the district list needs cityId. The names go into
 * prefs under three keys, and the confirm button reads them back to form the tags.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.talvedex.android.bean.PositionBean;
import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.PositionPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SetPositionActivity extends BaseActivity {


    /**
     * Filled by SetPositionActivity$$ViewBinder when bound and set to null by its unbind, so they
     * are only usable in between.
     */
    @BindView(R.id.tv_set_schoolInfo_province)
    TextView tvProvince;
    @BindView(R.id.tv_set_schoolInfo_city)
    TextView tvCity;
    @BindView(R.id.tv_set_schoolInfo_district)
    TextView tvDistrict;
    @BindView(R.id.tv_set_schoolInfo_position)
    TextView tvSetSchoolInfoPosition;
    @BindView(R.id.tv_set_schoolInfo_schoolname)
    TextView tvSetSchoolInfoSchoolname;
    @BindView(R.id.tv_set_schoolInfo_class_name)
    TextView tvSetSchoolInfoClassName;
    @BindView(R.id.activity_set_position)
    LinearLayout activitySetPosition;
    @BindView(R.id.ll_positon_info)
    LinearLayout llPositonInfo;
    @BindView(R.id.tv_set_schoolInfo_province_prev)
    TextView tvProvincePrev;
    @BindView(R.id.tv_set_schoolInfo_city_prev)
    TextView tvCityPrev;
    @BindView(R.id.tv_set_schoolInfo_district_prev)
    TextView tvDistrictPrev;

    /**
     * Popups, adapters and list views are rebuilt on every open, so these always refer to the most
     * recently shown list.
     */
    private PopupWindow provincePopup;
    private PopupWindow cityPopup;
    private PopupWindow districtPopup;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private ListView provinceListView;
    private ListView cityListView;
    private ListView districtListView;

    /**
     * The adapters read these fields at draw time, so each one must be non-null while its popup is
     * showing.
     */
    private List<PositionBean> provinceList;
    private List<PositionBean> cityList;
    private List<PositionBean> districtList;

    private String provinceId;//地区id
    private String cityId;//城市id
    private String districtId;//区域id

    /**
     * Only added to on a successful confirm, right before finish, and then passed whole to
     * PushManager.setTags.
     */
    private List<String> tags = new ArrayList<String>();

    private String pendingTag;
    /**
     * Created in onCreate; onViewClicked reads its provinceList, cityList and districtList fields
     * to fill the popups.
     */
    PositionPresenter positionPresenter;

    /**
     * Starts the screen with no extras, so nothing here depends on the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SetPositionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_position);
        positionPresenter = new PositionPresenter(this);
    }

    @Override
    public void initViews() {
        setHeadColor(R.color.orange, R.color.white);
        setHead(R.drawable.btn_head_left_white, R.string.set_position, 0);

        headRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button turns black while the fields are checked and returns to white on any
                // failed check, so it stays black only on the path that finishes.
                headRightView.setTextColor(Color.BLACK);
                // Checks run province, city, district; the first empty one shows its toast and
                // stops, and trim makes a blank-only text count as empty.
                if (!CommonUtils.isNotEmpty(tvProvince.getText().toString().trim())) {
                    headRightView.setTextColor(Color.WHITE);
                    CommonUtils.showToast(context, R.string.select_province);
                } else if (!CommonUtils.isNotEmpty(tvCity.getText().toString().trim())) {
                    headRightView.setTextColor(Color.WHITE);
                    CommonUtils.showToast(context, R.string.select_city);
                } else if (!CommonUtils.isNotEmpty(tvDistrict.getText().toString().trim())) {
                    headRightView.setTextColor(Color.WHITE);
                    CommonUtils.showToast(context, R.string.select_district);
                } else {
                    // Tags grow by level from the saved names; with province A, city B and
                    // district C the list becomes A, AB and ABC.
                    tags.add(prefs.getString("tags_string4"));
                    tags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5"));
                    tags.add(prefs.getString("tags_string4") + prefs.getString("tags_string5") + prefs.getString("tags_string6"));
                    PushManager.setTags(context, tags);
                    finish();
                }

            }
        });
    }

    @Override
    public void handleId(int id) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * A label hidden here for an empty value is not made visible again by a later call with a
     * non-empty one.
     */
    public void showPositionInfo(String positionName, String schoolName, String className) {
        if (CommonUtils.isNotEmpty(positionName)) {
            // Each non-empty value is shown after a fixed Chinese label prefix.
            tvSetSchoolInfoPosition.setText("区域位置：" + positionName);
            activitySetPosition.setVisibility(View.VISIBLE);
        } else {
            // With no position name, only the label is hidden, and the activitySetPosition layout
            // stays visible.
            activitySetPosition.setVisibility(View.VISIBLE);
            tvSetSchoolInfoPosition.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(schoolName)) {
            tvSetSchoolInfoSchoolname.setText("学校名称：" + schoolName);
        } else {
            tvSetSchoolInfoSchoolname.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(className)) {
            tvSetSchoolInfoClassName.setText("班级名称：" + className);
        } else {
            tvSetSchoolInfoClassName.setVisibility(View.GONE);
        }
    }

    /**
     * 显示省份选择列表
     */
    public void showProvinceList(List<PositionBean> proList) {
        // Stores the list first because the new adapter built in initProvinceList reads
        // provinceList.
        provinceList = proList;
        initProvinceList();
        // The popup is as wide as tvProvince and as tall as its rows; getWidth gives 0 if
        // tvProvince has not been laid out yet.
        provincePopup = new PopupWindow(provinceListView, tvProvince.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        provincePopup.setOutsideTouchable(true);
        // With a background set, and with the popup outside-touchable and focusable, a tap outside
        // it or the back key closes it.
        provincePopup.setBackgroundDrawable(new BitmapDrawable());
        provincePopup.setFocusable(true);

        // Offsets are pixels: 2 to the right and 5 upward, so the list slightly overlaps the
        // bottom edge of the field.
        provincePopup.showAsDropDown(tvProvince, 2, -5);
        // Restores the closed look set alongside the open look in onViewClicked, whether the popup
        // closes by a pick or by an outside tap.
        provincePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvProvince.setBackgroundResource(R.drawable.join_tv_close);

            }
        });
    }

    private void initProvinceList() {
        provinceListView = new ListView(context);
        provinceListView.setBackgroundResource(R.drawable.listview_background);
        provinceListView.setDividerHeight(1);
        provinceListView.setVerticalScrollBarEnabled(false);
        provinceAdapter = new ProvinceAdapter();
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The click position indexes provinceList directly because the adapter draws rows
                // from that same list in the same order.
                String provinceName = provinceList.get(position).getLocationName().trim();
                provinceId = provinceList.get(position).getLocationId().trim();
                tvProvince.setText(provinceName);
                // Choosing a province invalidates lower levels: the texts are emptied and cityId
                // is nulled so the district picker refuses to open until a new city is chosen;
                // districtId keeps its old value.
                tvCity.setText("");
                tvDistrict.setText("");
                cityId = null;
                // Saved under the key the confirm button reads back as the first tag part.
                prefs.putString("tags_string4", provinceName);
                // Requests the level below this province; the city click later reads whatever the
                // presenter then holds in cityList.
                positionPresenter.loadPositionList(provinceId, 12);

                // Dismissing fires the listener set in showProvinceList, which swaps the
                // background back to closed.
                provincePopup.dismiss();
            }

        });
    }

    @OnClick({R.id.tv_set_schoolInfo_province, R.id.tv_set_schoolInfo_city, R.id.tv_set_schoolInfo_district})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.tv_set_schoolInfo_province:
                // Nothing opens while the presenter's province list is empty, so an early tap
                // before it has loaded does nothing.
                if (positionPresenter.provinceList.size() > 0) {
                    showProvinceList(positionPresenter.provinceList);
                    // The open background is applied after the popup is shown; the dismiss
                    // listener reverses it.
                    tvProvince.setBackgroundResource(R.drawable.join_tv_open);
                }
                break;
            case R.id.tv_set_schoolInfo_city:
                // The city picker needs a chosen province; provinceId is only set by a province
                // pick.
                if (!CommonUtils.isNotEmpty(provinceId)) {
                    CommonUtils.showToast(context, R.string.select_province);
                } else if (positionPresenter.cityList != null) {
                    // Clears the district list held here before the cities are shown, so no
                    // earlier district list stays attached while a city is being chosen.
                    districtList = null;
                    showCityList(positionPresenter.cityList);
                    tvCity.setBackgroundResource(R.drawable.join_tv_open);

                }
                break;
            case R.id.tv_set_schoolInfo_district:
                // The district picker needs a chosen city, and cityId is nulled whenever a new
                // province is picked.
                if (!CommonUtils.isNotEmpty(cityId)) {
                    CommonUtils.showToast(context, R.string.select_city);
                } else if (positionPresenter.districtList != null) {
                    showDistrictList(positionPresenter.districtList);
                    tvDistrict.setBackgroundResource(R.drawable.join_tv_open);
                }
                break;

        }
    }


    private void showCityList(List<PositionBean> posList) {
        cityList = posList;
        initCityList();
        // Same popup setup as showProvinceList, anchored to tvCity and sized to its width.
        cityPopup = new PopupWindow(cityListView, tvCity.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        cityPopup.setOutsideTouchable(true);
        cityPopup.setBackgroundDrawable(new BitmapDrawable());
        cityPopup.setFocusable(true);

        cityPopup.showAsDropDown(tvCity, 2, -5);
        cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setBackgroundResource(R.drawable.join_tv_close);

            }
        });
    }

    private void initCityList() {
        cityListView = new ListView(context);
        cityListView.setBackgroundResource(R.drawable.listview_background);
        cityListView.setDividerHeight(1);
        cityListView.setVerticalScrollBarEnabled(false);
        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Reads from cityList, the same list the city adapter draws.
                String cityName = cityList.get(position).getLocationName().trim();
                cityId = cityList.get(position).getLocationId().trim();
                tvCity.setText(cityName);
                // tags_string6 keeps the old district name here, but confirm requires a non-empty
                // tvDistrict, so a new district must be picked, overwriting that key before it is
                // read.
                tvDistrict.setText("");
                prefs.putString("tags_string5", cityName);
                // Requests the level below this city for the district picker to use.
                positionPresenter.loadPositionList(cityId, 13);
                cityPopup.dismiss();
            }

        });
    }

    private void showDistrictList(List<PositionBean> posList) {
        districtList = posList;
        initDistrictList();
        // Same popup setup as the other two levels, anchored to tvDistrict.
        districtPopup = new PopupWindow(districtListView, tvDistrict.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        districtPopup.setOutsideTouchable(true);
        districtPopup.setBackgroundDrawable(new BitmapDrawable());
        districtPopup.setFocusable(true);
        districtPopup.showAsDropDown(tvDistrict, 2, -5);
        districtPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvDistrict.setBackgroundResource(R.drawable.join_tv_close);

            }
        });
    }

    private void initDistrictList() {
        districtListView = new ListView(context);
        districtListView.setBackgroundResource(R.drawable.listview_background);
        districtListView.setDividerHeight(1);
        districtListView.setVerticalScrollBarEnabled(false);
        districtAdapter = new DistrictAdapter();
        districtListView.setAdapter(districtAdapter);
        districtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The last level: it stores the id and name but starts no further load.
                String districtName = districtList.get(position).getLocationName().trim();
                districtId = districtList.get(position).getLocationId().trim();
                tvDistrict.setText(districtName);
                // Saved under the key the confirm button reads as the third tag part.
                prefs.putString("tags_string6", districtName);
                districtPopup.dismiss();
            }

        });
    }

    /**
     * Draws provinceList as plain text rows for the province popup; CityAdapter and
     * DistrictAdapter do the same for their lists.
     */
    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns the list size for any non-null list, 0 included; a null provinceList throws
            // here.
            return provinceList.size() > 0 ? provinceList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return provinceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; callers look items up by position in provinceList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is created on every call and convertView is not reused.
            TextView textView = new TextView(context);
            textView.setText(provinceList.get(position).getLocationName());
            textView.setTextSize(16f);
            // Rows get 20 dp of left padding and 5 dp above and below, converted to pixels by
            // CommonUtils.dip2px.
            int px20 = CommonUtils.dip2px(context, 20f);
            int px5 = CommonUtils.dip2px(context, 5f);
            textView.setPadding(px20, px5, 0, px5);
            textView.setTextColor(Color.BLACK);
            return textView;
        }
    }

    /**
     * Same rows as ProvinceAdapter, drawn from cityList.
     */
    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cityList.size() > 0 ? cityList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(context);
            textView.setText(cityList.get(position).getLocationName());
            textView.setTextSize(16f);
            int px20 = CommonUtils.dip2px(context, 20f);
            int px5 = CommonUtils.dip2px(context, 5f);
            textView.setPadding(px20, px5, 0, px5);
            textView.setTextColor(Color.BLACK);
            return textView;
        }
    }

    /**
     * Same rows as ProvinceAdapter, drawn from districtList.
     */
    class DistrictAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return districtList.size() > 0 ? districtList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return districtList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(context);
            textView.setText(districtList.get(position).getLocationName());
            textView.setTextSize(16f);
            int px20 = CommonUtils.dip2px(context, 20f);
            int px5 = CommonUtils.dip2px(context, 5f);
            textView.setPadding(px20, px5, 0, px5);
            textView.setTextColor(Color.BLACK);
            return textView;
        }
    }

    /**
     * 设置子控件的可见性
     */
    public void setInfoVisible(boolean visible) {
        // True gives a read-only view: the pickers, their labels and the header button are hidden.
        // False shows them with an OK button and hides the school and class names.
        if (visible) {
            tvDistrict.setVisibility(View.GONE);
            tvDistrictPrev.setVisibility(View.GONE);
            tvCity.setVisibility(View.GONE);
            tvCityPrev.setVisibility(View.GONE);
            tvProvince.setVisibility(View.GONE);
            tvProvincePrev.setVisibility(View.GONE);
            headRightView.setVisibility(View.GONE);
        } else {
            // The OK text is set each time the pickers are shown, so the confirm handler from
            // initViews has a labelled button to sit on.
            headRightView.setText(R.string.ok);
            headRightView.setVisibility(View.VISIBLE);
            tvProvincePrev.setVisibility(View.VISIBLE);
            tvProvince.setVisibility(View.VISIBLE);
            tvCityPrev.setVisibility(View.VISIBLE);
            tvCity.setVisibility(View.VISIBLE);
            tvDistrictPrev.setVisibility(View.VISIBLE);
            tvDistrict.setVisibility(View.VISIBLE);
            tvSetSchoolInfoSchoolname.setVisibility(View.GONE);
            tvSetSchoolInfoClassName.setVisibility(View.GONE);
        }

    }

}
