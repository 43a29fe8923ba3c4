package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvedex.android.ui.R;

/**
 * 写字练习完成对话框（对话框主题）：shows the word's knowledge line. "下一个" answers RESULT_OK with
 * data, so the caller moves on to the next word; "重写" answers RESULT_OK without data, so the
 * caller clears the board. "which" 3 (the practice started from the whole word list) answers
 * through SelectAllClickListener.
 */
public class CustomDialogActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_dialog);
		setFinishOnTouchOutside(false);
		String knowledge = getIntent().getStringExtra("Knowledge");
		TextView tvKnowledge = (TextView) findViewById(R.id.tv_custom_dialog_knowledge);
		if (TextUtils.isEmpty(knowledge) || "null".equals(knowledge)) {
			tvKnowledge.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
		} else {
			tvKnowledge.setText(knowledge);
		}
		View next = findViewById(R.id.btn_custom_dialog_next);
		if (getIntent().getIntExtra("which", 1) == 3) {
			next.setOnClickListener(new SelectAllClickListener(this));
		} else {
			next.setOnClickListener(this);
		}
		findViewById(R.id.btn_custom_dialog_rewrite).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_custom_dialog_next) {
			Intent intent = new Intent();
			intent.putExtra("next", true);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_OK);
		}
		finish();
	}
}
