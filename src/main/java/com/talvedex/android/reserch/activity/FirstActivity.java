/*
 * Shows the student carried in the questionnaire bean. On confirmation it marks the bean confirmed
 * and hands it to the second page.
 */
package com.talvedex.android.reserch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.reserch.bean.ReserchBean;
import com.talvedex.android.reserch.bean.Student;

/**
 * 确认学生信息：显示问卷里的学生，确认后进入问卷第二页。
 */
public class FirstActivity extends BaseReserchActivity {

	private ReserchBean reserchBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		// The starting intent must carry the bean under "bean", because onCreate reads its student
		// at once.
		reserchBean = (ReserchBean) getIntent().getSerializableExtra("bean");
		Student student = reserchBean.getStudent();
		((TextView) findViewById(R.id.student_info)).setText("学生：" + student.getStudentName() + "\n学校："
				+ student.getSchoolName() + "\n班级：" + student.getClassName() + "\n老师：" + student.getTeacherName());
	}

	/** The student is the parent's: the bean is confirmed and the questionnaire goes on. */
	public void confirm(View v) {
		reserchBean.setIsConfirm(1);
		// The same bean, now with isConfirm 1, goes on under the same extra name, and finish keeps
		// this page out of the back stack.
		startActivity(new Intent(this, SecondActivity.class).putExtra("bean", reserchBean));
		finish();
	}
}
