package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.EduModelBean;

import java.util.List;

// Gson type token for a list of modules.
class EduModelListTypeToken2
        extends com.google.gson.reflect.TypeToken<List<EduModelBean>> {
    /**
     * The generic superclass, not this field, carries List<EduModelBean> to Gson past erasure.
     */
    final EduModelFragment fragment;

    EduModelListTypeToken2(EduModelFragment eduModelFragment) {
        this.fragment = eduModelFragment;
    }
}
