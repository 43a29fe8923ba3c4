/*
 * Runs the last screen of the questionnaire. For each child of question 8 it adds a named grid of
 * cas, each grid with its own selection list. On submit it sorts every selected ca into one of six
 * text buffers by id range and requires five of them to be non-empty. It then builds a UserInfo
 * from those buffers, the student in the bean and the answers SecondActivity saved in PrefsUtils.
 * Gson turns the UserInfo into JSON, which goes to ParamsTask together with the endpoint address.
 */
package com.talvedex.android.reserch.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.talvedex.android.R;
import com.talvedex.android.reserch.adapter.CaGridAdapter;
import com.talvedex.android.reserch.bean.Child;
import com.talvedex.android.reserch.bean.HuaCa;
import com.talvedex.android.reserch.bean.ReserchBean;
import com.talvedex.android.reserch.bean.Student;
import com.talvedex.android.reserch.bean.UserInfo;
import com.talvedex.android.views.MyGridView;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.android.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ThirdActivity extends BaseReserchActivity implements OnClickListener {
	private MyGridView caGrid;
	private LinearLayout childContainer;
	private TextView childNameView;
	private Button backButton, submitButton;
	private EditText remarkInput;
	private ReserchBean reserchBean;
	private UserInfo userInfo;
	/**
	 * One list per child of question 8, in the same order. Each list is shared with that child's
	 * CaGridAdapter, and nothing in this class adds to them.
	 */
	private ArrayList<ArrayList<HuaCa>> selectionLists = new ArrayList<ArrayList<HuaCa>>();
	PrefsUtils settingsStore;
	private StringBuffer safetyText = new StringBuffer();
	private StringBuffer educationText = new StringBuffer();
	private StringBuffer growthText = new StringBuffer();
	private StringBuffer moralArtsText = new StringBuffer();
	private StringBuffer nutritionText = new StringBuffer();
	private StringBuffer otherText = new StringBuffer();
	private ArrayList<HuaCa> safetyGroup = new ArrayList<HuaCa>();
	private ArrayList<HuaCa> educationGroup = new ArrayList<HuaCa>();
	private ArrayList<HuaCa> growthGroup = new ArrayList<HuaCa>();
	private ArrayList<HuaCa> moralArtsGroup = new ArrayList<HuaCa>();
	private ArrayList<HuaCa> nutritionGroup = new ArrayList<HuaCa>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit_questionnaire:
			// Cleared first, because an earlier submit that failed validation leaves its text in
			// the buffers.
			safetyText.setLength(0);
			educationText.setLength(0);
			growthText.setLength(0);
			moralArtsText.setLength(0);
			nutritionText.setLength(0);
			otherText.setLength(0);
			for (ArrayList<HuaCa> children : selectionLists) {
				for (HuaCa ca : children) {
					// The bounds are exclusive: ids 193–202, 203–215, 216–220, 221–226 and 227–231
					// fill the first five buffers, and only id 232 goes to otherText. Any other id
					// is dropped.
					if (ca.getId() > 192 && ca.getId() < 203) {
						safetyText.append("@" + ca.getName());
					} else if (ca.getId() > 202 && ca.getId() < 216) {
						educationText.append("@" + ca.getName());
					} else if (ca.getId() > 215 && ca.getId() < 221) {
						growthText.append("@" + ca.getName());
					} else if (ca.getId() > 220 && ca.getId() < 227) {
						moralArtsText.append("@" + ca.getName());
					} else if (ca.getId() > 226 && ca.getId() < 232) {
						nutritionText.append("@" + ca.getName());
					} else if (ca.getId() > 231 && ca.getId() < 233) {
						otherText.append("@" + ca.getName());
					}
				}
			}

			// Checks the groups in this order and shows one toast, for the first empty group;
			// otherText may stay empty.
			if ("".equals(educationText.toString())) {
				ToastUtils.show(this, "教育相关");
			} else if ("".equals(growthText.toString())) {
				ToastUtils.show(this, "成长相关");
			} else if ("".equals(nutritionText.toString())) {
				ToastUtils.show(this, "营养相关");
			} else if ("".equals(moralArtsText.toString())) {
				ToastUtils.show(this, "德艺相关");
			} else if ("".equals(safetyText.toString())) {
				ToastUtils.show(this, "安全相关");
			} else {
				String birthday = settingsStore.getString("birthday");
				// Turns SecondActivity's form, such as "1983年4月1日", into "1983-4-1", which this
				// SimpleDateFormat pattern parses despite the one-digit month and day.
				birthday = birthday.replace("年", "-").replace("月", "-").replace("日", "");
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				// Stays 1 if parsing fails; otherwise it holds milliseconds since the epoch for
				// midnight in the device's time zone.
				long birthdayLong = 1;
				try {
					Date date = formatter.parse(birthday);
					birthdayLong = date.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Student student = reserchBean.getStudent();
				// A null student id is sent as 0. Each group string goes through substring(1) to
				// drop its leading "@", which is possible for the five groups checked non-empty
				// above; otherText is sent as "" when empty.
				userInfo = new UserInfo(Long.parseLong(settingsStore.getString("edu_user_code")),
						Long.parseLong(student.getStudentId() == null ? "0" : student.getStudentId()), student.getStudentName(),
						settingsStore.getString("relative"), settingsStore.getString("age"),
						settingsStore.getString("userName"), birthdayLong, student.getSchoolPosition(),
						settingsStore.getString("party"), settingsStore.getString("educate"),
						settingsStore.getString("income"), settingsStore.getString("nation"),
						settingsStore.getString("trade"), settingsStore.getString("hobby"),
						safetyText.toString().substring(1), educationText.toString().substring(1), growthText.toString().substring(1), moralArtsText.toString()
								.substring(1), nutritionText.toString().substring(1), otherText.toString().equals("") ? "" : otherText.toString().substring(1),
						remarkInput.getText().toString(), settingsStore.getString("udid"),
						settingsStore.getString("pushUserId"), "", "", "", "", "", "", "", "");
				Gson gson = new Gson();
				final String jsonStr = gson.toJson(userInfo);
				String url = "https://oa.survey-office.example/survey_oa//submitQuestionnaireInterface.action";
				ParamsTask jsonTask = new ParamsTask(this);
				// Passes the JSON and the address as the task's two execute arguments, in that
				// order.
				jsonTask.execute(jsonStr, url);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third);
		reserchBean = (ReserchBean) getIntent().getSerializableExtra("bean");
		settingsStore = PrefsUtils.getInstance(this);
		childContainer = (LinearLayout) findViewById(R.id.layout_container);
		submitButton = (Button) findViewById(R.id.submit_questionnaire);
		remarkInput = (EditText) findViewById(R.id.remark);
		submitButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		// One row per child of question 8: each row's grid gets the child's cas and a fresh
		// selection list, and that list is stored in selectionLists at the same position.
		ArrayList<Child> list = reserchBean.getQuestions().get(8).getChildren();
		for (Child child : list) {
			LinearLayout childLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.child_layout, null);
			childContainer.addView(childLayout);

			// childNameView and caGrid are overwritten on each pass, so after the loop they point
			// at the last row's views.
			childNameView = (TextView) childLayout.findViewById(R.id.name);
			caGrid = (MyGridView) childLayout.findViewById(R.id.ca_grid);
			childNameView.setText(child.getName());
			ArrayList<HuaCa> selectionList = new ArrayList<HuaCa>();

			CaGridAdapter caGridAdapter = new CaGridAdapter(child.getCas(), selectionList, this);
			caGrid.setAdapter(caGridAdapter);
			selectionLists.add(selectionList);
		}
		// With N children added, this removes the view at index N of the container, counting any
		// views the layout already held before the loop.
		childContainer.removeViewAt(list.size());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics session that onPause ends.
		MobclickAgent.onResume(this);
	}
}
