package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.NewsBean;

import java.util.List;

// Gson type token for a list of news items.
class NewsListTypeTokenC
        extends com.google.gson.reflect.TypeToken<List<NewsBean>> {
    /**
     * The generic superclass, not this field, carries List<KuaiboNewsBean> to Gson past erasure.
     */
    final XiaofangFragment.PraiseNewsTask task;

    NewsListTypeTokenC(XiaofangFragment.PraiseNewsTask task_) {
        this.task = task_;
    }
}
