package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.RLBookBean;

import java.util.List;

// Gson type token for a list of books.
class BannerRLBookListTypeToken
        extends com.google.gson.reflect.TypeToken<List<RLBookBean>> {
    /**
     * The generic superclass, not this field, carries List<RLBookBean> to Gson past erasure.
     */
    final BookRLBookFragment.BannerTask task;

    BannerRLBookListTypeToken(BookRLBookFragment.BannerTask task_) {
        this.task = task_;
    }
}
