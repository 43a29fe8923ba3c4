/*
 * Gives Gson the generic type List<NewsBean> for the seven-news response; the held task is not
 * used by the token.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

class SevenNewsListTypeToken extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.SevenNewsTask task;

    SevenNewsListTypeToken(PushNewsFragment.SevenNewsTask task)
    {
        this.task = task;
    }
}
