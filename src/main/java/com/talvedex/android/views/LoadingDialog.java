package com.talvedex.android.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈的进度条和一行提示文字。
 * create, createDialog and getInstance are the same factory; each call makes a new dialog for
 * the given context. The dialog has no title bar, so setTitle shows its text as the message.
 */
public class LoadingDialog extends Dialog {

	private final TextView mMessage;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		mMessage = new TextView(context);
		mMessage.setPadding(pad, 0, 0, 0);
		mMessage.setText("正在加载...");
		layout.addView(mMessage);
		setContentView(layout);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public static LoadingDialog createDialog(Context context) {
		return new LoadingDialog(context);
	}

	public static LoadingDialog getInstance(Context context) {
		return new LoadingDialog(context);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
	}

	@Override
	public void setTitle(CharSequence title) {
		mMessage.setText(title);
	}

	/** Shows the dialog with the given message. */
	public void show(String message) {
		setMessage(message);
		show();
	}
}
