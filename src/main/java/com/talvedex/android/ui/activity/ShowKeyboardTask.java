/*
 * Timer task that asks the input method service to show the soft keyboard for the comment
 * activity's write field.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 自动弹起输入
 */
class ShowKeyboardTask extends TimerTask {
    final WorkShopCommentActiivity activity;

    ShowKeyboardTask(WorkShopCommentActiivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager)
                activity.write.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with neither the implicit nor the forced show option.
        inputManager.showSoftInput(activity.write, 0);
    }
}
