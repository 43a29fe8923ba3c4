/*
 * Runs a new-user registration form: the user enters account, password, real name, school, school
 * year, birth date, mobile and a province/city/district chain, and doBegin checks the fields and
 * posts them through RegistTask. initData fetches the province list with ProvinceTask, while
 * initCity and initDistrict fetch child lists by the chosen parent code. The lists pList, cList
 * and dList are shared by the tasks, the adapters and onClick, which opens a drop-down only once
 * its list has arrived. Birth date and school year are chosen on wheel popups that share one
 * layout and one set of wheel fields. On success the screen returns result code 20 with the user
 * name and password, then finishes.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.analytics.page.PageStatistics;
import com.google.gson.Gson;
import com.belratix.android.MAgent;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.databean.CityBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.views.LoadingDialog;
import com.talvedex.android.views.wheel.NumericWheelAdapter;
import com.talvedex.android.views.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 新用户注册
 *
 * @包名: com.talvedex.android.ui.activity
 * @类名称: EventsRegistActivity
 */
public class EventsRegistActivity extends BaseActivity {

    /**
     * Drop-downs for province, city and district. Each show method builds a new one every time it
     * runs.
     */
    PopupWindow popupWindop;
    PopupWindow popupWindowc;
    PopupWindow popupWindowd;
    /**
     * Location lists filled by the three fetch tasks. onClick reads a null list as still loading,
     * and sets cList and dList back to null to force a fresh fetch for a new parent.
     */
    List<CityBean> pList;
    List<CityBean> cList;
    List<CityBean> dList;
    private ListView pListView;
    private ListView cListView;
    private ListView dListView;
    private ProvinceAdapter pAdapter;
    private CityAdapter cAdapter;
    private DistrictAdapter dAdapter;

    private Gson gson;

    private LoadingDialog mDialog;
    private Button mBegin;
    private InputMethodManager imm;
    private LinearLayout mBirthLayout;
    LinearLayout mLayout;
    /**
     * The annotation names the view id and the onClick handler; onClick has a case for this id and
     * for the two below.
     */
    @AnnotationView(id = R.id.tv_regist_position_province, click = "onClick")
    TextView province;
    @AnnotationView(id = R.id.tv_regist_position_city, click = "onClick")
    TextView city;
    @AnnotationView(id = R.id.tv_regist_position_district, click = "onClick")
    TextView district;
    /**
     * Codes of the chosen province and city. They start empty, and onClick treats empty as not
     * chosen. initCity and initDistrict put them into the request as the pid parameter.
     */
    String provinceCode = "";
    String cityCode = "";
    /**
     * These always point at the wheels of whichever picker popup was last built or reopened,
     * because findViewByIds rebinds them.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    private PopupWindow birthWindow;
    PopupWindow schoolYearWindow;
    EditText mBirthDay;
    EditText mBirthMonth;
    EditText mBirthYear;
    EditText mStartSchoolYear;
    private EditText mMobile;
    private EditText mRePassword;
    private EditText mPassword;
    private EditText mUserName;
    private EditText mName;
    private EditText mSchoolName;
    /**
     * Result code handed to the caller after a successful registration, together with the extras
     * "name" and "pass".
     */
    public static final int REGIST_SUCCESS_RESULT_CODE = 20;
    private List<String> posList;
    /**
     * Kept in a field because RegistTask's onPostExecute puts it into the result intent after
     * doBegin has returned.
     */
    String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContent(R.layout.activity_events_regist);
        gson = new Gson();

        mDialog = LoadingDialog.createDialog(this);
        mDialog.setCanceledOnTouchOutside(false);
        // ADJUST_RESIZE shrinks the window so the long form can scroll above the keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // This runs right after finish so the push-up animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    private void findViewsByIds() {
        mUserName = (EditText) findViewById(R.id.regist_user_name);
        mPassword = (EditText) findViewById(R.id.regist_user_password);
        mRePassword = (EditText) findViewById(R.id.regist_user_re_password);
        mLayout = (LinearLayout) findViewById(R.id.regist_layout);
        mName = (EditText) findViewById(R.id.regist_real_name);
        mSchoolName = (EditText) findViewById(R.id.regist_school);
        mStartSchoolYear = (EditText) findViewById(R.id.regist_year);
        // Every listener takes this activity so it can call back into it, for example
        // showBirthWindow or initSchoolYearWindow.
        mStartSchoolYear.setOnClickListener(new SchoolYearClickListener(this));
        mBirthYear = (EditText) findViewById(R.id.regist_birth_year);
        mBirthMonth = (EditText) findViewById(R.id.regist_birth_month);
        mBirthDay = (EditText) findViewById(R.id.regist_birth_day);
        this.mBirthLayout = (LinearLayout) findViewById(R.id.regist_birth_layout);
        // The birth layout gets a touch listener, and each of the three birth fields gets its own
        // click listener.
        mBirthLayout.setOnTouchListener(new BirthTouchListener(this));
        mBirthYear.setOnClickListener(new ShowBirthWindowClickListener(this));
        mBirthMonth.setOnClickListener(new BirthPickerClickListener(this));
        mBirthDay.setOnClickListener(new BirthFieldClickListener(this));
        mMobile = (EditText) findViewById(R.id.regist_mobile);
        mBegin = (Button) findViewById(R.id.regist_begin);
        mBegin.setOnClickListener(new BeginClickListener(this));
    }

    protected void showBirthWindow() {
        // The keyboard is hidden first so the popup at the bottom is not covered by it.
        hideInput();
        // This runs on every call, including when the popup is already open, because it rebinds
        // yearWheel, monthWheel and dayWheel to this popup's wheels and resets their adapters.
        initPopupBirth();
        if (birthWindow.isShowing()) {
            birthWindow.dismiss();
        } else {
            this.birthWindow.showAtLocation(mLayout,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            // Wheel positions are indexes from the adapter's first value. With the year adapter
            // starting at 1960 and the month adapter at 1, index 3 is the fourth entry of each.
            yearWheel.setCurrentItem(3);
            monthWheel.setCurrentItem(3);
        }
    }

    /**
     * Both checks are needed because there may be no focused view, or the view may not be attached
     * to a window yet.
     */
    final void hideInput() {
        // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        if ((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null))
            this.imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }

    /**
     * Validates the form in a fixed order and shows one toast for the first problem it finds, so
     * only one message appears per tap. Only when every check passes does it start RegistTask with
     * the URL as the first parameter and the form pairs as the second.
     */
    protected void doBegin() {
        userName = mUserName.getEditableText().toString();
        String userPass = this.mPassword.getEditableText().toString();
        String userRePass = mRePassword.getEditableText().toString();
        String userRealName = this.mName.getEditableText().toString();
        String province = this.province.getText().toString();
        String city = this.city.getText().toString();
        String district = this.district.getText().toString();
        String schoolname = this.mSchoolName.getEditableText().toString();
        String startSchoolYear = this.mStartSchoolYear.getEditableText()
                .toString();
        String birthYear = this.mBirthYear.getEditableText().toString();
        String birthMonth = this.mBirthMonth.getEditableText().toString();
        String birthDay = this.mBirthDay.getEditableText().toString();

        // Matches 5 to 16 characters: one letter or digit, then 4 to 15 letters, digits or
        // underscores. The lookaheads reject strings made only of digits or only of underscores.
        // For example "abc_12" passes, "123456" fails the digit-only lookahead, and "_abcde" fails
        // on its first character.
        Pattern userNamePattern = Pattern.compile(
                "(?!^\\d+$)(?!^[_]+$)^[a-zA-Z0-9]{1}([a-zA-Z0-9]|[_]){4,15}$");

        // matches() requires the whole string to fit, so the password must be 6 to 8 letters or
        // digits. For example "abc1234" (7 characters) passes and "abc12" (5 characters) fails.
        Pattern userPasswordPattern = Pattern.compile("[a-zA-Z0-9]{6,8}$");
        Matcher userNameMatcher = userNamePattern.matcher(userName);

        Matcher userPassMatcher = userPasswordPattern.matcher(userPass);
        String mobile = mMobile.getEditableText().toString();

        // Empty checks come before the pattern checks. The two passwords are compared before the
        // real name is checked.
        if (userName.equals("")) {
            ToastUtils.show(this, "请您输入用户名！");
        } else if (userPass.equals("")) {
            ToastUtils.show(this, "请您输入注册密码！");
        } else if (userRePass.equals("")) {
            ToastUtils.show(this, "请您输入确认密码");
        } else if (!userPass.equals(userRePass)) {
            ToastUtils.show(this, "两次输入的密码不一样");
        } else if (userRealName.equals("")) {
            ToastUtils.show(this, "请您输入姓名！");
        } else if (province.equals("")) {
            ToastUtils.show(this, "请您输入所在省份！");
        } else if (city.equals("")) {
            ToastUtils.show(this, "请您输入所在城市！");
        } else if (district.equals("")) {
            ToastUtils.show(this, "请您输入所在县份！");
        } else if (schoolname.equals("")) {
            ToastUtils.show(this, "请您输入所在学校！");
        } else if (startSchoolYear.equals("")) {
            ToastUtils.show(this, "请您输入入学年份！");
        } else if (birthYear.equals("")) {
            ToastUtils.show(this, "请您输入出生日期！");
        } else if (mobile.equals("")) {
            ToastUtils.show(this, "请您输入手机号！");
        } else {

            if (!userNameMatcher.matches()) {
                ToastUtils.show(this, "用户名只能为5-16位数字字母或者_");
                return;
            }
            if (!userPassMatcher.matches()) {
                ToastUtils.show(this, "密码必须为6-8位英文或者数字");
                return;
            }

            // The field names in these pairs are the form keys the server receives.
            ArrayList<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
            pairs.add(new BasicNameValuePair("userName", userName));
            pairs.add(new BasicNameValuePair("userPass", userPass));
            pairs.add(new BasicNameValuePair("userRealName", userRealName));
            pairs.add(new BasicNameValuePair("province", province));
            pairs.add(new BasicNameValuePair("city", city));
            pairs.add(new BasicNameValuePair("district", district));
            pairs.add(new BasicNameValuePair("schoolName", schoolname));
            pairs.add(new BasicNameValuePair("startSchoolYear",
                    startSchoolYear));
            pairs.add(new BasicNameValuePair("birthYear", birthYear));
            pairs.add(new BasicNameValuePair("birthMonth", birthMonth));
            pairs.add(new BasicNameValuePair("birthDay", birthDay));
            pairs.add(new BasicNameValuePair("phone", mobile));

            // Builds the date by plain joining, with no padding. A year of "2001", month "3" and
            // day "9" gives "2001-3-9".
            pairs.add(new BasicNameValuePair("birthDate", birthYear + "-"
                    + birthMonth + "-" + birthDay));
            String url = "https://cms.example/paxy_cms4m//retailUserManager/userRegToInterface.action";
            // RegistTask's doInBackground reads params[0] as the URL and casts params[1] to the
            // pair list, so this argument order must stay as it is.
            new RegistTask().execute(url, pairs);
        }

    }

    /**
     * Shares the birthday layout and the wheel fields with initPopupBirth. On first creation it
     * hides the month and day wheels, so only a year is chosen. Later calls only rebind the wheels
     * to this popup's content.
     */
    final void initSchoolYearWindow() {
        if (schoolYearWindow == null) {
            View localView = LayoutInflater.from(this).inflate(
                    R.layout.regist_birthday_picker, null);
            // The popup is created only once and then reused.
            this.schoolYearWindow = new PopupWindow(localView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            this.schoolYearWindow.setFocusable(true);
            this.schoolYearWindow.setOutsideTouchable(false);
            this.schoolYearWindow.setTouchable(true);
            this.schoolYearWindow.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            this.schoolYearWindow
                    .setOnDismissListener(new StartSchoolYearDismissListener(
                            this));
            findViewByIds(localView);
            // This runs after findViewByIds, because monthWheel and dayWheel must already point at
            // this popup's wheels.
            monthWheel.setVisibility(View.GONE);
            dayWheel.setVisibility(View.GONE);
        } else {
            findViewByIds(schoolYearWindow.getContentView());
        }
    }

    /**
     * Creates the birth-date popup once, with all three wheels visible. On later calls it rebinds
     * the shared wheel fields to the popup's content view, so that a school-year popup opened in
     * between does not leave them pointing at the wrong wheels.
     */
    private void initPopupBirth() {
        if (birthWindow == null) {
            View localView = LayoutInflater.from(this).inflate(
                    R.layout.regist_birthday_picker, null);
            // The popup is created only once and then reused.
            this.birthWindow = new PopupWindow(localView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            this.birthWindow.setFocusable(true);
            this.birthWindow.setOutsideTouchable(false);
            this.birthWindow.setTouchable(true);
            this.birthWindow.setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            this.birthWindow.setOnDismissListener(new BirthDateDismissListener(
                    this));
            findViewByIds(localView);
            monthWheel.setVisibility(View.VISIBLE);
            dayWheel.setVisibility(View.VISIBLE);
        } else {
            findViewByIds(birthWindow.getContentView());
        }
    }

    /**
     * The wheel fields are rebound to the wheels of whichever picker popup is being built or
     * opened again.
     */
    private void findViewByIds(View parentView) {
        yearWheel = (WheelView) parentView.findViewById(R.id.year_wheel);
        monthWheel = (WheelView) parentView.findViewById(R.id.month_wheel);
        dayWheel = (WheelView) parentView.findViewById(R.id.day_wheel);
        initWheels();
    }

    /**
     * Each call gives the current wheels new adapters and makes them cyclic, so reopening a picker
     * rebuilds its values. The day wheel always offers 1 to 31 whatever month is chosen.
     */
    private void initWheels() {
        NumericWheelAdapter localNumericWheelAdapter1 = new NumericWheelAdapter(
                this, 1960, 2018);
        localNumericWheelAdapter1
                .setTextSize(14);
        this.yearWheel.setVisibleItems(7);
        this.yearWheel.setViewAdapter(localNumericWheelAdapter1);
        this.yearWheel.setCyclic(true);

        NumericWheelAdapter localNumericWheelAdapter2 = new NumericWheelAdapter(
                this, 01, 12);
        localNumericWheelAdapter2
                .setTextSize(14);
        this.monthWheel.setVisibleItems(7);
        this.monthWheel.setViewAdapter(localNumericWheelAdapter2);
        this.monthWheel.setCyclic(true);

        NumericWheelAdapter localNumericWheelAdapter3 = new NumericWheelAdapter(
                this, 1, 31);
        localNumericWheelAdapter3
                .setTextSize(14);
        this.dayWheel.setVisibleItems(7);
        this.dayWheel.setViewAdapter(localNumericWheelAdapter3);
        this.dayWheel.setCyclic(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        PageStatistics.onPageResume(this);// 统计页面
        // The page key is the class's simple name plus "Url", which gives
        // "EventsRegistActivityUrl" here.
        String url = getClass().getSimpleName() + "Url";
        MAgent.onResume(mBaseActivity, url, null,
                getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        PageStatistics.onPagePause(this);
        MAgent.onPause(mBaseActivity);

    }

    @Override
    public void onClick(View view) {
        // The three location cases form a chain: a city needs a province code, and a district
        // needs a city code. Each drop-down also waits until its list has been fetched.
        switch (view.getId()) {
            case R.id.btn_basehead_head_left:
                onBackPressed();
                break;
            case R.id.tv_regist_position_province:
                if (null != pList) {
                    // Opening the province list drops the city list, so the city drop-down shows
                    // the loading toast until a new CityTask has stored a list for the new
                    // province.
                    cList = null;
                    showProvinceDialog();
                    province
                            .setBackgroundResource(R.drawable.join_tv_open);
                } else {
                    ToastUtils.show(mBaseActivity, R.string.now_lodding);
                }
                break;
            case R.id.tv_regist_position_city:
                if (TextUtils.isEmpty(provinceCode)) {
                    ToastUtils.show(mBaseActivity, "请选择省");
                    // This break leaves the whole switch, so the cList check below is skipped.
                    break;
                }
                if (null != cList) {
                    // Opening the city list also drops the district list, for the same reason.
                    dList = null;
                    showCityDialog();
                    city.setBackgroundResource(R.drawable.join_tv_open);
                } else {
                    ToastUtils.show(mBaseActivity, R.string.now_lodding);
                }
                break;
            case R.id.tv_regist_position_district:
                if (TextUtils.isEmpty(cityCode)) {
                    ToastUtils.show(EventsRegistActivity.this, "请选择市");
                    break;
                }
                if (null != dList) {
                    showDistricDialog();
                    district
                            .setBackgroundResource(R.drawable.join_tv_open);
                } else {
                    ToastUtils.show(mBaseActivity, R.string.now_lodding);
                }

                break;
        }
    }




    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        findViewsByIds();
        setupHeadbar(R.drawable.btn_head_left, "新用户注册", 0);
        setupHeadColor(R.color.orange,
                R.color.white);
    }

    @Override
    public void initData() {
        Log.e("sss", "http://oa.example/paxy_oa//city/list.action");
        // Only the province list is fetched at start. City and district lists are fetched later,
        // by code, through initCity and initDistrict.
        new ProvinceTask().execute("http://oa.example/paxy_oa//city/list.action");
    }

    final void initDistrict() {
        // Fetches the districts of cityCode. The result replaces dList only when the response is
        // non-empty and is not the text "null".
        new DistrictTask().execute(new String[]{"http://oa.example/paxy_oa//city/list.action"
                + "?pid=" + cityCode});
    }

    final void initCity() {
        // Fetches the cities of provinceCode. The result lands in cList through CityTask's
        // onPostExecute.
        new CityTask().execute(new String[]{"http://oa.example/paxy_oa//city/list.action"
                + "?pid=" + provinceCode});
    }

    /**
     * 显示省的选择栏
     */
    private void showProvinceDialog() {
        // A new ListView, adapter and popup are built on each call, so the drop-down always shows
        // the current pList.
        initProvinceView();
        // The popup is 4 px narrower than the province field, and the offsets 2 and -5 place it
        // under the field so it overlaps it slightly.
        popupWindop = new PopupWindow(pListView, province.getWidth() - 4,
                LayoutParams.WRAP_CONTENT);
        popupWindop.setOutsideTouchable(true);
        // 1.设置背景，2.设置此参数获得焦点，3.否则Pop菜单获得焦点 Listview不可点击
        popupWindop.setBackgroundDrawable(new BitmapDrawable());
        popupWindop.setFocusable(true);
        popupWindop.showAsDropDown(province, 2, -5);
        popupWindop
                .setOnDismissListener(new ProvinceDismissListener(this));
    }

    private void initProvinceView() {
        pListView = new ListView(this);
        pListView.setBackgroundResource(R.drawable.listview_background);
        pListView.setDividerHeight(1);
        pListView.setVerticalScrollBarEnabled(false);
        pAdapter = new ProvinceAdapter();
        pListView.setAdapter(pAdapter);
        // Choosing a row is handled by this listener, which is built with this activity.
        pListView.setOnItemClickListener(new ProvinceItemClickListener(
                this));
    }

    /**
     * 显示市的选择栏
     */
    private void showCityDialog() {
        initCityListView();
        // The width and offsets match the province drop-down: the field width minus 4 px, shifted
        // 2 px right and 5 px up.
        popupWindowc = new PopupWindow(cListView, city.getWidth() - 4,
                LayoutParams.WRAP_CONTENT);
        popupWindowc.setOutsideTouchable(true);
        // 1.设置背景，2.设置此参数获得焦点，3.否则Pop菜单获得焦点 Listview不可点击
        popupWindowc.setBackgroundDrawable(new BitmapDrawable());
        popupWindowc.setFocusable(true);
        popupWindowc.showAsDropDown(city, 2, -5);
        popupWindowc.setOnDismissListener(new CityDismissListener(this));
    }

    private void initCityListView() {
        cListView = new ListView(this);
        cListView.setBackgroundResource(R.drawable.listview_background);
        cListView.setDividerHeight(1);
        cListView.setVerticalScrollBarEnabled(false);
        cAdapter = new CityAdapter();
        cListView.setAdapter(cAdapter);
        cListView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /**
     * 显示区的选择栏
     */
    private void showDistricDialog() {
        initDistrictView();
        // Same sizing and placement as the other two drop-downs, this time against the district
        // field.
        popupWindowd = new PopupWindow(dListView, district.getWidth() - 4,
                LayoutParams.WRAP_CONTENT);
        popupWindowd.setOutsideTouchable(true);
        // 1.设置背景，2.设置此参数获得焦点，3.否则Pop菜单获得焦点 Listview不可点击
        popupWindowd.setBackgroundDrawable(new BitmapDrawable());
        popupWindowd.setFocusable(true);
        popupWindowd.showAsDropDown(district, 2, -5);
        popupWindowd
                .setOnDismissListener(new DistrictDismissListener(this));
    }

    private void initDistrictView() {
        dListView = new ListView(this);
        dListView.setBackgroundResource(R.drawable.listview_background);
        dListView.setDividerHeight(1);
        dListView.setVerticalScrollBarEnabled(false);
        dAdapter = new DistrictAdapter();
        dListView.setAdapter(dAdapter);
        dListView.setOnItemClickListener(new DistrictItemClickListener(
                this));
    }


    // 市适配器
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // When the list has items the ternary returns its size, and when it is empty it
            // returns 0, which is the same value.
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
            // Each call makes a new TextView and does not reuse convertView. It uses the
            // application context, and its text color is set explicitly below.
            TextView text = new TextView(getApplicationContext());
            text.setText(cList.get(position).getLocationName());
            text.setTextSize(16);
            int dp20 = CommonUtils.dpToPx(getApplicationContext(), 20.0F);
            int dp5 = CommonUtils.dpToPx(getApplicationContext(), 5.0F);
            // Sets 20 dp of left padding and 5 dp of top and bottom padding, converted to pixels
            // for the device density.
            text.setPadding(dp20, dp5, 0, dp5);
            text.setTextColor(Color.BLACK);
            return text;
        }

    }

    // 县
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
            // Builds each district row the same way as the city rows: a new TextView with 16 sp
            // black text and the same padding.
            TextView text = new TextView(getApplicationContext());
            text.setText(dList.get(position).getLocationName());
            text.setTextSize(16);
            int dp20 = CommonUtils.dpToPx(getApplicationContext(), 20.0F);
            int dp5 = CommonUtils.dpToPx(getApplicationContext(), 5.0F);
            text.setPadding(dp20, dp5, 0, dp5);
            text.setTextColor(Color.BLACK);
            return text;
        }

    }

    // 获取市的数据
    class CityTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpUtil httpUtil = new HttpUtil();
            String response= httpUtil.get(params[0]);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty body or the literal text "null" leaves cList as it was, so a null list
            // keeps the city drop-down showing the loading toast.
            if (!TextUtils.isEmpty(result)) {
                if (!result.equals("null")) {
                    // The type token supplies the generic List type that Gson needs to build
                    // CityBean elements.
                    cList = gson.fromJson(result,
                            new CityListTypeToken(this).getType());
                }
            }

        }
    }

    // 获取县的数据
    class DistrictTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpUtil httpUtil = new HttpUtil();
            String response = httpUtil.get(params[0]);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // As for cities, an empty or "null" response leaves dList unchanged.
            if (!TextUtils.isEmpty(result)) {
                if (!result.equals("null")) {
                    dList = gson.fromJson(result,
                            new DistrictListTypeToken(this).getType());
                }
            }

        }
    }

    // 获取省数据
    class ProvinceTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpUtil httpUtil = new HttpUtil();
            String response =httpUtil.get(params[0]);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // If the province fetch returns nothing usable, pList stays null and the province
            // field keeps showing the loading toast.
            if (!TextUtils.isEmpty(result)) {
                if (!result.equals("null")) {
                    pList = gson.fromJson(result,
                            new ProvinceListTypeToken(this).getType());
                }
            }

        }
    }

    /**
     * 服务端返回省数据适配器
     *
     */
    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
            // Each province row is built the same way as the city and district rows, from the
            // item's getLocationName.
            TextView text = new TextView(getApplicationContext());
            text.setText(pList.get(position).getLocationName());
            text.setTextSize(16);
            int dp20 = CommonUtils.dpToPx(getApplicationContext(), 20.0F);
            int dp5 = CommonUtils.dpToPx(getApplicationContext(), 5.0F);
            text.setPadding(dp20, dp5, 0, dp5);
            text.setTextColor(Color.BLACK);
            return text;
        }

    }

    class RegistTask extends AsyncTask<Object, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (null != mDialog) {
                mDialog.show();
            }
            mBegin.setEnabled(false);
        }

        @Override
        protected String doInBackground(Object... params) {
            HttpUtil httpUtil = new HttpUtil();
            // Any exception from postForm leaves the response null, and onPostExecute reports that
            // as a failure.
            String response = null;
            try {
                response = httpUtil.postForm((ArrayList<BasicNameValuePair>) params[1],
                        (String) params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is closed and the button enabled again on every path, so the user can
            // retry after an error.
            if (null != mDialog && mDialog.isShowing()) {
                mDialog.cancel();
            }
            mBegin.setEnabled(true);
            if (result != null && !"".equals(result)) {
                JSONObject server = JsonUtils.parseObject(result);
                String state = JsonUtils.getString(server, "result");
                // The server's "result" field is compared as a string, and only "1" counts as
                // success. Any other value shows the server's errMsg.
                if ("1".equals(state)) {
                    ToastUtils.show(EventsRegistActivity.this, "注册成功");
                    Intent intent = new Intent();
                    intent.putExtra("name", userName);
                    intent.putExtra("pass", mPassword.getText()
                            .toString());
                    // Result code 20 together with the name and password lets the calling screen
                    // use the new account. The password is read from the field again at this
                    // point.
                    setResult(REGIST_SUCCESS_RESULT_CODE, intent);
                    finish();
                } else {
                    ToastUtils.show(
                            EventsRegistActivity.this,
                            JsonUtils.getString(server,
                                    "errMsg"));
                }
            } else {
                ToastUtils.show(EventsRegistActivity.this, "注册失败");
            }

        }
    }
}
