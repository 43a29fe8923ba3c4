/*
 * Gives Gson the generic type List<NewsBean> for the six-news response; the held task is not used
 * here.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

class SixNewsListTypeToken extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.SixNewsTask task;

    SixNewsListTypeToken(PushNewsFragment.SixNewsTask task)
    {
        this.task = task;
    }
}
