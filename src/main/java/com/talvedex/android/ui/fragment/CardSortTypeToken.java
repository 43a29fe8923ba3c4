/*
 * Supplies the generic type List<CardClassBean> to Gson for parsing category lists; the task
 * reference is only stored here.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CardClassBean;

import java.util.List;

class CardSortTypeToken extends TypeToken<List<CardClassBean>>
{
    final LookPicFragment.LoadCategoriesTask task;

    CardSortTypeToken(LookPicFragment.LoadCategoriesTask task)
    {
        this.task = task;
    }
}
