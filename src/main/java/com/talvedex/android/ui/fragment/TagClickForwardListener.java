/*
 * Forwards a click to the view stored under a tag key on the clicked view, so tapping that area
 * acts as tapping the stored view; the tag must hold a View.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;

import com.talvedex.android.ui.R;

// 将点击转发给tag中保存的视图
class TagClickForwardListener implements View.OnClickListener
{
    final PerdayQuestionFragment.OptionAdapter adapter;

    TagClickForwardListener(PerdayQuestionFragment.OptionAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        ((View) v.getTag(R.id.tv_perdayquestion_welcome)).performClick();
    }
}
