/*
 * Keeps the paper activity's chosen-answer list in step with the answer checkboxes. Each button
 * carries its AnswerBean as its tag; checking adds it and unchecking removes it.
 */
package com.talvedex.android.ui.activity;

import android.widget.CompoundButton;

import com.talvedex.android.bean.AnswerBean;

class PaperAnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PaperActivity.AnswerAdapter adapter;

    PaperAnswerCheckedListener(PaperActivity.AnswerAdapter answeradapter) {
        this.adapter = answeradapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // The tag must hold an AnswerBean, or this cast throws.
        AnswerBean ab = (AnswerBean) compoundbutton.getTag();
        if (flag)
            adapter.activity.mAnswerBeanChooseList.add(ab);
        else
            adapter.activity.mAnswerBeanChooseList.remove(ab);
    }
}
