package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

/**
 * A subclass, so that Gson can read the List<KuaiboNewsBean> element type at runtime.
 */
class PushNewsListTypeToken7 extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.WarningNewsTask task;

    PushNewsListTypeToken7(PushNewsFragment.WarningNewsTask task)
    {
        this.task = task;
    }
}
