/*
 * Base Activity that inflates activity_base, whose header bar holds a centre title and left and
 * right buttons. onCreate stores itself in activity, sets the layout and then looks up the header
 * views, so the setters only take effect after onCreate. Each setter checks for null and does
 * nothing when the layout lacks that view. Header button clicks are routed through onClick to the
 * empty onLeftBtnClick and onRightBtnClick hooks, which subclasses override.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.R;

/**
 * 带标题栏的 activity 基类
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Set to this in onCreate. hideInputMethod reads it, so calling that method earlier throws
	 * NullPointerException.
	 */
	public Activity activity;
	private RelativeLayout headerBar;
	private TextView centerTitle;
	private Button leftBtn;
	private Button rightBtn;
	
	public void findViewByIds() {
		headerBar = (RelativeLayout) findViewById(R.id.headerBar);
		centerTitle = (TextView) findViewById(R.id.centerTitle);
		leftBtn = (Button) findViewById(R.id.headerLeftBtn);
		rightBtn = (Button) findViewById(R.id.headerRightBtn);
		// Listeners are attached only to the buttons the layout actually contains.
		if (leftBtn != null)
			leftBtn.setOnClickListener(this);
		if (rightBtn != null)
			rightBtn.setOnClickListener(this);
	}

	/**
	 * 隐藏键盘
	 */
	protected void hideInputMethod() {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED. Nothing
			// happens when no view has focus.
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerLeftBtn:
			onLeftBtnClick();
			break;
		case R.id.headerRightBtn:
			onRightBtnClick();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_base);

		findViewByIds();
	}

	/*
	 * 左边的按钮事件
	 */
	public void onLeftBtnClick() {
	}

	/**
	 * 右边的按钮事件
	 */
	public void onRightBtnClick() {
	}

	public void setBtnImage(int left_img, int right_img) {
		// Zero means keep the current background, so setBtnImage(icon, 0) changes only the left
		// button.
		if (leftBtn != null && left_img != 0) {
			leftBtn.setBackgroundResource(left_img);
		}
		if (rightBtn != null && right_img != 0) {
			rightBtn.setBackgroundResource(right_img);
		}
	}

	public void setBtnText(int left_text, int right_text) {
		if (leftBtn != null && left_text != 0) {
			leftBtn.setText(left_text);
		}
		if (rightBtn != null && right_text != 0) {
			rightBtn.setText(right_text);
		}
	}

	public void setBtnText(String left_text, String right_text) {
		// Null keeps the current text, while an empty string clears it.
		if (leftBtn != null && left_text != null) {
			leftBtn.setText(left_text);
		}
		if (rightBtn != null && right_text != null) {
			rightBtn.setText(right_text);
		}
	}

	/**
	 * There is no sentinel here: both visibilities are always applied, so pass the current value
	 * to keep one unchanged.
	 */
	public void setBtnVisiblity(int left_vi, int right_vi) {
		if (leftBtn != null) {
			leftBtn.setVisibility(left_vi);
		}
		if (rightBtn != null) {
			rightBtn.setVisibility(right_vi);
		}
	}

	public void setHeaderBarVisiblity(int vi) {
		if (headerBar != null) {
			headerBar.setVisibility(vi);
		}
	}

	public void setTitileText(int text) {
		if (centerTitle != null) {
			centerTitle.setText(text);
		}
	}

	public void setTitleImage(int img) {
		if (centerTitle != null) {
			// The text is cleared so that only the background image shows.
			centerTitle.setText("");
			centerTitle.setBackgroundResource(img);
		}
	}

	public void setTitleText(String text) {
		if (centerTitle != null) {
			centerTitle.setText(text);
		}
	}

	public void setTitleVisiblity(int vi) {
		if (centerTitle != null) {
			centerTitle.setVisibility(vi);
		}
	}

}
