package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.EduModelTypeBean;

import java.util.List;

// Gson type token for a list of module types.
class EduModelTypeListToken
        extends com.google.gson.reflect.TypeToken<List<EduModelTypeBean>> {
    /**
     * The generic superclass, not this field, carries List<EduModelTypeBean> to Gson past erasure.
     */
    final EduFragment fragment;

    EduModelTypeListToken(EduFragment eduFragment) {
        this.fragment = eduFragment;
    }
}
