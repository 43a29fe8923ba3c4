/*
 * Gives Gson the generic type List<NewsBean> for the warning-news response; the held task is not
 * used by the token.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

class WarningNewsListTypeToken extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.WarningNewsTask task;

    WarningNewsListTypeToken(PushNewsFragment.WarningNewsTask task)
    {
        this.task = task;
    }
}
