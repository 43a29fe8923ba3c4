/*
 * Runs the second screen of a questionnaire. It reads the ReserchBean passed in the intent as
 * "bean", turns the children of questions 0 to 6 into name arrays for wheel pop-ups, and turns
 * question 7 into a grid of hobby choices. Each picker button builds one PopupWindow on its first
 * click and toggles that window after that; the window's dismiss listener writes the wheels'
 * current picks into a TextView. onChanged keeps the day wheel's range in step with month and
 * year, and swaps the items of the second wheel in the single-choice pop-up. On submit,
 * validateForm checks every field and the hobby list, then the texts are saved to PrefsUtils and
 * ThirdActivity starts with the same bean.
 */
package com.talvedex.android.reserch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.reserch.adapter.ChildGridAdapter;
import com.talvedex.android.reserch.bean.Child;
import com.talvedex.android.reserch.bean.HuaCa;
import com.talvedex.android.reserch.bean.ReserchBean;
import com.talvedex.android.views.wheel.ArrayWheelAdapter;
import com.talvedex.android.views.wheel.NumericWheelAdapter;
import com.talvedex.android.views.wheel.OnWheelChangedListener;
import com.talvedex.android.views.wheel.WheelView;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 这是调研问卷第二屏的入口activity
 */
public class SecondActivity extends BaseReserchActivity implements OnClickListener, OnWheelChangedListener {
	EditText userNameInput;
	/**
	 * Display fields that the pop-ups' dismiss listeners fill and that validateForm reads back; an
	 * empty text counts as unanswered.
	 */
	TextView birthdayView, relativeView, ageView, incomeView, partyView, educateView, nationView, tradeView;
	private ReserchBean reserchBean;
	private LayoutInflater inflater;
	private LinearLayout rootLayout;
	private PopupWindow datePopup, tripleChoicePopup, tripleSelectPopup, singleChoicePopup;
	WheelView yearWheel, monthWheel, dayWheel, question0Wheel, question1Wheel, question4Wheel, question2Wheel, question3Wheel, question5Wheel, question6Wheel, secondaryWheel;
	/**
	 * 1-based numbers of the 31-day months. onCreate copies them into longMonthList so that
	 * onChanged can use a contains check.
	 */
	private int[] longMonths = { 1, 3, 5, 7, 8, 10, 12 };
	private ArrayList<Integer> longMonthList = new ArrayList<Integer>();
	private ArrayList<Integer> spareMonthList = new ArrayList<Integer>();
	ArrayList<String> pendingStrings = new ArrayList<String>();
	/**
	 * Names of the children of questions 0 to 6, in child order, filled in onCreate; a wheel index
	 * is used directly as an index into these arrays.
	 */
	String[] question0Names, question1Names, question2Names, question3Names, question4Names, question5Names, question6Names;
	/**
	 * For each child of question 6, the names of its cas, at the same index as in question6Names;
	 * a row may be empty.
	 */
	String[][] caNamesByChild;
	private ImageView datePickerButton, tripleChoiceButton, tripleSelectButton, singleChoiceButton;
	private Button submitButton, cancelButton;
	private GridView hobbyGrid;
	/**
	 * hobbyChildren are the choices from question 7. selectedChildren is handed to
	 * ChildGridAdapter and read by validateForm, and nothing in this class adds to it.
	 */
	private ArrayList<Child> hobbyChildren, selectedChildren;
	private ChildGridAdapter hobbyAdapter;
	/**
	 * validateForm sets these from the views; hobby is only assigned when validation passes, and
	 * onClick puts it in the saved map.
	 */
	private String userName, birthday, relative, age, income, party, educate, nation, trade, hobby;
	private PrefsUtils settingsStore;
	InputMethodManager inputMethodManager;

	/**
	 * Hides the soft keyboard before any action, including submit and the pop-up toggles.
	 */
	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.submit:
			// 这里进行表单验证
			if (validateForm()) {
				// 填入表单合法就可以将用户信息存入系统,用于提交问卷
				HashMap<String, String> map = new HashMap<String, String>();
				// The map reads the views again instead of the fields validateForm just set. Both
				// hold the same text at this point; hobby exists only as the joined string from
				// validateForm.
				map.put("userName", userNameInput.getText().toString());
				map.put("birthday", birthdayView.getText().toString());
				map.put("relative", relativeView.getText().toString());
				map.put("age", ageView.getText().toString());
				map.put("income", incomeView.getText().toString());
				map.put("party", partyView.getText().toString());
				map.put("educate", educateView.getText().toString());
				map.put("nation", nationView.getText().toString());
				map.put("trade", tradeView.getText().toString());
				map.put("hobby", hobby);
				// These keys are the names ThirdActivity reads back from PrefsUtils.
				settingsStore.save(map);
				// Passes the same bean on, because ThirdActivity builds its screen from question 8
				// and takes the student from it.
				startActivity(new Intent(this, ThirdActivity.class).putExtra("bean", reserchBean));
			}
			break;
		case R.id.date_picker_btn:// 点击生日跳出日期选择控件
			// Built once, on the first click, and reused by later clicks. The wheel fields stay
			// null until this block runs, and onChanged and the dismiss listener rely on them.
			if (datePopup == null) {
				View layout = inflater.inflate(R.layout.popup_date_pick, null);
				datePopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);// 一定要有这个true，popup才会获取焦点
				datePopup.setFocusable(true);
				datePopup.setOutsideTouchable(false);
				datePopup.setTouchable(true);
				datePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
				// Any dismissal, whether by a second click on the button or otherwise, commits the
				// current wheel positions to birthdayView.
				datePopup.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss() {
						StringBuffer sb = new StringBuffer();
						// Wheel indexes are 0-based offsets: year index 3 gives 1983, month index
						// 3 gives 4 and day index 0 gives 1, so the text reads "1983年4月1日".
						sb.append((yearWheel.getCurrentItem() + 1980) + "年");
						sb.append((monthWheel.getCurrentItem() + 1) + "月");
						sb.append((dayWheel.getCurrentItem() + 1) + "日");
						birthdayView.setText(sb.toString());

					}
				});
				yearWheel = (WheelView) layout.findViewById(R.id.year);
				monthWheel = (WheelView) layout.findViewById(R.id.month);
				dayWheel = (WheelView) layout.findViewById(R.id.day);

				// Covers years 1980 to 2010 inclusive, so year index i stands for 1980 + i;
				// onChanged and onDismiss both rely on this base.
				final NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 1980, 2010);
				yearAdapter.applyStyle();
				yearWheel.setVisibleItems(7);
				yearWheel.setViewAdapter(yearAdapter);
				yearWheel.refresh();

				final NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12);
				monthAdapter.applyStyle();
				monthWheel.setVisibleItems(7);
				monthWheel.setViewAdapter(monthAdapter);
				monthWheel.refresh();

				// Starts with 31 days; onChanged replaces the day adapter whenever the month, or
				// the year in February, changes.
				final NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1, 31);
				dayAdapter.applyStyle();
				dayWheel.setVisibleItems(7);
				dayWheel.setViewAdapter(dayAdapter);
				dayWheel.refresh();

				// The activity listens to all three wheels, and onChanged decides by wheel id
				// which changes matter.
				yearWheel.addChangingListener(this);
				monthWheel.addChangingListener(this);
				dayWheel.addChangingListener(this);
			}
			if (datePopup.isShowing()) {
				datePopup.dismiss();
			} else {
				datePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 最后面的0,0,代表的是坐标
				// Each opening resets year and month to index 3 (1983, April), so an earlier pick
				// is not restored; the day wheel keeps its position.
				yearWheel.setCurrentItem(3);
				monthWheel.setCurrentItem(3);
			}

			break;
		case R.id.triple_choice_btn:
			if (tripleChoicePopup == null) {
				View choiceLayout = inflater.inflate(R.layout.popup_triple_choice, null);
				tripleChoicePopup = new PopupWindow(choiceLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);// 一定要有这个true，popup才会获取焦点
				tripleChoicePopup.setFocusable(true);
				tripleChoicePopup.setOutsideTouchable(false);
				tripleChoicePopup.setTouchable(true);
				tripleChoicePopup.setBackgroundDrawable(new ColorDrawable(0x000000000));
				// Joins the picks from questions 0, 1 and 4, in that order and with no separator,
				// into relativeView.
				tripleChoicePopup.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss() {
						StringBuffer sb = new StringBuffer();
						sb.append(question0Names[question0Wheel.getCurrentItem()]);
						sb.append(question1Names[question1Wheel.getCurrentItem()]);
						sb.append(question4Names[question4Wheel.getCurrentItem()]);
						relativeView.setText(sb.toString());
					}
				});

				question0Wheel = (WheelView) choiceLayout.findViewById(R.id.triple_choice_0);
				question1Wheel = (WheelView) choiceLayout.findViewById(R.id.triple_choice_1);
				// This wheel's id is triple_choice_2, but it shows question 4's names, matching
				// the order used in onDismiss.
				question4Wheel = (WheelView) choiceLayout.findViewById(R.id.triple_choice_2);
				final ArrayWheelAdapter question0Adapter = new ArrayWheelAdapter<String>(this, question0Names);
				question0Adapter.applyStyle();
				question0Wheel.setVisibleItems(7);
				question0Wheel.setViewAdapter(question0Adapter);
				question0Wheel.addChangingListener(this);

				final ArrayWheelAdapter question1Adapter = new ArrayWheelAdapter<String>(this, question1Names);
				question1Adapter.applyStyle();
				question1Wheel.setVisibleItems(7);
				question1Wheel.setViewAdapter(question1Adapter);
				question1Wheel.addChangingListener(this);

				final ArrayWheelAdapter question4Adapter = new ArrayWheelAdapter<String>(this, question4Names);
				question4Adapter.applyStyle();
				question4Wheel.setVisibleItems(7);
				question4Wheel.setViewAdapter(question4Adapter);
				question4Wheel.addChangingListener(this);
			}
			if (tripleChoicePopup.isShowing()) {
				tripleChoicePopup.dismiss();
			} else {
				tripleChoicePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 最后面的0,0,代表的是坐标
				// Every opening starts all three wheels at index 3, whatever was picked before.
				question0Wheel.setCurrentItem(3);
				question1Wheel.setCurrentItem(3);
				question4Wheel.setCurrentItem(3);

				question4Wheel.scrollToItem(3);

			}
			break;
		case R.id.select_from_three_btn:
			// Follows the same build-once and toggle pattern for questions 2, 3 and 5, whose
			// joined picks go to partyView.
			if (tripleSelectPopup == null) {
				View triLayout = inflater.inflate(R.layout.popup_select_three, null);
				tripleSelectPopup = new PopupWindow(triLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);// 一定要有这个true，popup才会获取焦点
				tripleSelectPopup.setFocusable(true);
				tripleSelectPopup.setOutsideTouchable(false);
				tripleSelectPopup.setTouchable(true);
				tripleSelectPopup.setBackgroundDrawable(new ColorDrawable(0x000000000));
				tripleSelectPopup.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss() {
						StringBuffer sb = new StringBuffer();
						sb.append(question2Names[question2Wheel.getCurrentItem()]);
						sb.append(question3Names[question3Wheel.getCurrentItem()]);
						sb.append(question5Names[question5Wheel.getCurrentItem()]);
						partyView.setText(sb.toString());

					}
				});

				question2Wheel = (WheelView) triLayout.findViewById(R.id.select_three_0);
				question3Wheel = (WheelView) triLayout.findViewById(R.id.select_three_1);
				question5Wheel = (WheelView) triLayout.findViewById(R.id.select_three_2);
				final ArrayWheelAdapter question2Adapter = new ArrayWheelAdapter<String>(this, question2Names);
				question2Adapter.applyStyle();
				question2Wheel.setVisibleItems(7);
				question2Wheel.setViewAdapter(question2Adapter);
				question2Wheel.addChangingListener(this);

				final ArrayWheelAdapter question3Adapter = new ArrayWheelAdapter<String>(this, question3Names);
				question3Adapter.applyStyle();
				question3Wheel.setVisibleItems(7);
				question3Wheel.setViewAdapter(question3Adapter);
				question3Wheel.addChangingListener(this);

				final ArrayWheelAdapter question5Adapter = new ArrayWheelAdapter<String>(this, question5Names);
				question5Adapter.applyStyle();
				question5Wheel.setVisibleItems(7);
				question5Wheel.setViewAdapter(question5Adapter);
				question5Wheel.addChangingListener(this);
			}
			if (tripleSelectPopup.isShowing()) {
				tripleSelectPopup.dismiss();
			} else {
				tripleSelectPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 最后面的0,0,代表的是坐标
				question2Wheel.setCurrentItem(3);
				question3Wheel.setCurrentItem(3);
				question5Wheel.setCurrentItem(3);
			}
			break;
		case R.id.single_choice_btn:

			// Two linked wheels: the first lists question 6's children, and the second gets its
			// items from onChanged once the first wheel changes.
			if (singleChoicePopup == null) {
				View singleChoiceLayout = inflater.inflate(R.layout.popup_single_choice, null);
				singleChoicePopup = new PopupWindow(singleChoiceLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);// 一定要有这个true，popup才会获取焦点
				singleChoicePopup.setFocusable(true);
				singleChoicePopup.setOutsideTouchable(false);
				singleChoicePopup.setTouchable(true);
				singleChoicePopup.setBackgroundDrawable(new ColorDrawable(0x000000000));
				singleChoicePopup.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss() {

						// The picks of both wheels, joined like the other pop-ups'.
						int picked = question6Wheel.getCurrentItem();
						// A child with no cas adds nothing, so only its name is shown. Otherwise
						// the second wheel's index picks a name from that child's row in
						// caNamesByChild.
						nationView.setText(question6Names[picked]
								+ (caNamesByChild[picked].length == 0 ? "" : caNamesByChild[picked][secondaryWheel.getCurrentItem()]));

					}
				});
				question6Wheel = (WheelView) singleChoiceLayout.findViewById(R.id.single_choice_0);
				// No adapter is set on secondaryWheel here; onChanged gives it one when
				// question6Wheel moves.
				secondaryWheel = (WheelView) singleChoiceLayout.findViewById(R.id.single_choice_1);

				final ArrayWheelAdapter question6Adapter = new ArrayWheelAdapter<String>(this, question6Names);
				question6Wheel.setVisibleItems(7);
				question6Adapter.applyStyle();
				question6Wheel.setViewAdapter(question6Adapter);
				question6Wheel.addChangingListener(this);

			}
			if (singleChoicePopup.isShowing()) {
				singleChoicePopup.dismiss();
			} else {
				singleChoicePopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 最后面的0,0,代表的是坐标
				question6Wheel.setCurrentItem(3);
				question6Wheel.scrollToItem(1);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Hides the soft keyboard for the focused view's window. Both null checks are needed: with no
	 * focused view, or one without a window token, there is no token to pass.
	 */
	private void hideKeyboard() {
		if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Reads every field from its view, then checks the fields in display order and stops at the
	 * first empty one, showing a toast for it. The name has its own message; the other fields
	 * share one.
	 */
	private boolean validateForm() {
		boolean result = true;
		userName = userNameInput.getText().toString();
		birthday = birthdayView.getText().toString();
		relative = relativeView.getText().toString();
		age = ageView.getText().toString();
		income = incomeView.getText().toString();
		party = partyView.getText().toString();
		educate = educateView.getText().toString();
		nation = nationView.getText().toString();
		trade = tradeView.getText().toString();
		selectedChildren.size();
		// Puts "@" before each selected hobby name: selecting A and B gives "@A@B". An empty
		// result means nothing was picked.
		Iterator<Child> iterator = selectedChildren.iterator();
		StringBuffer sb = new StringBuffer();
		while (iterator.hasNext()) {
			sb.append("@" + iterator.next().getName());
		}

		if ("".equals(userName)) {
			ToastUtils.show(this, "请留下大名");
			result = false;
		} else if ("".equals(birthday)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(relative)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(age)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(income)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(party)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(educate)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(nation)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(trade)) {
			ToastUtils.show(this, "填完");
			result = false;
		} else if ("".equals(sb.toString())) {
			ToastUtils.show(this, "不会吧？这么可怜？没有爱好？");
			result = false;
		} else {
			// Drops the leading "@", so "@A@B" becomes "A@B".
			hobby = sb.toString().substring(1);
			result = true;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		settingsStore = PrefsUtils.getInstance(this);
		// Fills longMonthList from longMonths. This happens once per instance, so the list holds
		// no duplicates.
		for (int i = 0; i < longMonths.length; i++) {
			longMonthList.add(longMonths[i]);
		}
		// Every wheel array and the hobby grid come from this bean's questions, so a missing
		// "bean" extra fails at the first getQuestions call below.
		reserchBean = (ReserchBean) getIntent().getSerializableExtra("bean");

		hobbyGrid = (GridView) findViewById(R.id.grid);
		rootLayout = (LinearLayout) findViewById(R.id.layout_scroll_root);
		userNameInput = (EditText) findViewById(R.id.input_name);
		submitButton = (Button) findViewById(R.id.submit);
		cancelButton = (Button) findViewById(R.id.cancel);
		datePickerButton = (ImageView) findViewById(R.id.date_picker_btn);
		tripleChoiceButton = (ImageView) findViewById(R.id.triple_choice_btn);
		tripleSelectButton = (ImageView) findViewById(R.id.select_from_three_btn);
		singleChoiceButton = (ImageView) findViewById(R.id.single_choice_btn);
		datePickerButton.setOnClickListener(this);
		tripleChoiceButton.setOnClickListener(this);
		tripleSelectButton.setOnClickListener(this);
		singleChoiceButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		birthdayView = (TextView) findViewById(R.id.birthday);
		relativeView = (TextView) findViewById(R.id.input_relative);
		ageView = (TextView) findViewById(R.id.input_age);
		incomeView = (TextView) findViewById(R.id.input_income);
		partyView = (TextView) findViewById(R.id.input_party);
		educateView = (TextView) findViewById(R.id.input_educate);
		nationView = (TextView) findViewById(R.id.input_nationality);
		tradeView = (TextView) findViewById(R.id.input_trade);
		userNameInput.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 当输入框获取焦点后强制软键盘出现
				if (hasFocus) {
					inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_SHOWN, InputMethodManager.HIDE_IMPLICIT_ONLY);
				}

			}
		});

		// Questions 0 to 6 become plain name arrays in the order of their children, so a wheel
		// index maps straight back to a child.
		ArrayList<Child> list = reserchBean.getQuestions().get(0).getChildren();
		question0Names = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			question0Names[i] = list.get(i).getName();
		}

		ArrayList<Child> list1 = reserchBean.getQuestions().get(1).getChildren();
		question1Names = new String[list1.size()];
		for (int i = 0; i < list1.size(); i++) {
			question1Names[i] = list1.get(i).getName();
		}

		ArrayList<Child> list2 = reserchBean.getQuestions().get(2).getChildren();
		question2Names = new String[list2.size()];
		for (int i = 0; i < list2.size(); i++) {
			question2Names[i] = list2.get(i).getName();
		}

		ArrayList<Child> list3 = reserchBean.getQuestions().get(3).getChildren();
		question3Names = new String[list3.size()];
		for (int i = 0; i < list3.size(); i++) {
			question3Names[i] = list3.get(i).getName();
		}

		ArrayList<Child> list4 = reserchBean.getQuestions().get(4).getChildren();
		question4Names = new String[list4.size()];
		for (int i = 0; i < list4.size(); i++) {
			question4Names[i] = list4.get(i).getName();
		}

		ArrayList<Child> list5 = reserchBean.getQuestions().get(5).getChildren();
		question5Names = new String[list5.size()];
		for (int i = 0; i < list5.size(); i++) {
			question5Names[i] = list5.get(i).getName();
		}

		ArrayList<Child> list6 = reserchBean.getQuestions().get(6).getChildren();
		question6Names = new String[list6.size()];
		// Each row is sized for its own child, so caNamesByChild is ragged and caNamesByChild[i]
		// belongs to question6Names[i].
		caNamesByChild = new String[list6.size()][];
		for (int i = 0; i < list6.size(); i++) {
			question6Names[i] = list6.get(i).getName();
			ArrayList<HuaCa> list61 = list6.get(i).getCas();
			caNamesByChild[i] = new String[list61.size()];
			for (int j = 0; j < list61.size(); j++) {
				caNamesByChild[i][j] = list61.get(j).getName();
			}
		}
		// Question 7 feeds the hobby grid. The adapter gets the same selectedChildren list that
		// validateForm later reads.
		hobbyChildren = reserchBean.getQuestions().get(7).getChildren();

		selectedChildren = new ArrayList<Child>();
		hobbyAdapter = new ChildGridAdapter(hobbyChildren, selectedChildren, getApplicationContext());
		hobbyGrid.setAdapter(hobbyAdapter);
		// Used only by onClick, when each pop-up is first built.
		inflater = LayoutInflater.from(this);
	}

	/**
	 * Keeps the day wheel's range right for the chosen month and year, and refills the second
	 * single-choice wheel when the first one moves; changes on any other wheel fall to default.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.year:
			// only February's length depends on the year
			if (monthWheel.getCurrentItem() != 1) {
				break;
			}
		// Reached by a month change, or by falling through from a year change while February
		// (index 1) is shown.
		case R.id.month:
			NumericWheelAdapter numericAdapter;
			// Takes newValue for a month change and the month wheel's position for a year change;
			// either way it is a 0-based month index.
			int month = wheel.getId() == R.id.month ? newValue : monthWheel.getCurrentItem();
			if (month == 1) {
				// Year index plus 1980 gives the year. For example, index 4 is 1984, which is
				// divisible by 4, so February gets 29 days. Within 1980 to 2010 this test agrees
				// with the full leap-year rule, since 2000 is a leap year.
				if ((yearWheel.getCurrentItem() + 1980) % 4 == 0) {
					numericAdapter = new NumericWheelAdapter(this, 1, 29);
				} else {
					numericAdapter = new NumericWheelAdapter(this, 1, 28);
				}
			} else {
				// month 从0开始, longMonthList 里是从1开始的月份
				if (longMonthList.contains(month + 1)) {
					// Example: index 7 is month 8, which is in the list, so 31 days; index 3 is
					// month 4, which is not, so 30 days.
					numericAdapter = new NumericWheelAdapter(this, 1, 31);
				} else {
					numericAdapter = new NumericWheelAdapter(this, 1, 30);
				}
			}
			dayWheel.refresh();
			numericAdapter.applyStyle();
			dayWheel.setVisibleItems(7);
			// A click on the day wheel reaches onClick, where it only hides the keyboard, because
			// its id matches no case there.
			dayWheel.setOnClickListener(this);
			dayWheel.setViewAdapter(numericAdapter);
			break;
		case R.id.single_choice_0:
			// newValue is the first wheel's new index, the same index used into question6Names, so
			// the second wheel shows that child's cas; an empty row gives an empty wheel.
			ArrayWheelAdapter arrayAdapter = new ArrayWheelAdapter<String>(this, caNamesByChild[newValue]);
			arrayAdapter.applyStyle();
			secondaryWheel.setVisibleItems(7);
			secondaryWheel.setViewAdapter(arrayAdapter);
			secondaryWheel.addChangingListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics session that onResume started for this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	/**
	 * Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty space
	 * hides the keyboard; the event still goes on to the default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 如果当前有软键盘就隐藏
			hideKeyboard();
		}
		return super.onTouchEvent(event);
	}
}
