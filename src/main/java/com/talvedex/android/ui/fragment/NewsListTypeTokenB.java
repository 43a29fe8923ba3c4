package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.NewsBean;

import java.util.List;

// Gson type token for a list of news items.
class NewsListTypeTokenB
        extends com.google.gson.reflect.TypeToken<List<NewsBean>> {
    /**
     * The generic superclass, not this field, carries List<KuaiboNewsBean> to Gson past erasure.
     */
    final XiaofangFragment.TodayNewsTask task;

    NewsListTypeTokenB(XiaofangFragment.TodayNewsTask task_) {
        this.task = task_;
    }
}
