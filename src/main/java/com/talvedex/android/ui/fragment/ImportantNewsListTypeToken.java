/*
 * Gives Gson the generic type List<NewsBean> for the important-news response; the held task is not
 * used by the token.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

class ImportantNewsListTypeToken extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.ImportantNewsTask task;

    ImportantNewsListTypeToken(PushNewsFragment.ImportantNewsTask task)
    {
        this.task = task;
    }
}
