/*
 * Gives Gson the generic type List<NewsBean> for the recommend-news response; the held task is not
 * used by the token.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

class RecommendNewsListTypeToken extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.RecommendNewsTask task;

    RecommendNewsListTypeToken(PushNewsFragment.RecommendNewsTask task)
    {
        this.task = task;
    }
}
