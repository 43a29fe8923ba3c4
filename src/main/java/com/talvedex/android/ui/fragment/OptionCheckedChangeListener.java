/*
 * Keeps the fragment's answers in step with one option's check box: checking adds that option's
 * number, unchecking removes it.
 */
package com.talvedex.android.ui.fragment;

import android.widget.CompoundButton;

import com.talvedex.android.bean.QuestionOptionBean;

// 记录所选选项
class OptionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final PerdayQuestionFragment.OptionAdapter adapter;
    private final QuestionOptionBean bean;

    OptionCheckedChangeListener(PerdayQuestionFragment.OptionAdapter adapter, QuestionOptionBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The number comes from the bound bean, not from buttonView, so each check box needs its
        // own listener.
        String str = this.bean.getOptionNum();
        if (isChecked)
        {
            adapter.fragment.answers.add(str);
        } else
        {
            adapter.fragment.answers.remove(str);
        }
    }
}
