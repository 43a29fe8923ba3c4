package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.NewsBean;

import java.util.List;

/**
 * A subclass that lets Gson see List<KuaiboNewsBean> at runtime.
 */
class PushNewsListTypeToken6 extends TypeToken<List<NewsBean>>
{
    final PushNewsFragment.SixNewsTask task;

    PushNewsListTypeToken6(PushNewsFragment.SixNewsTask task)
    {
        this.task = task;
    }
}
