package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.PushBean;

import java.util.List;

// Gson type token for a list of messages.
class MsgListTypeToken
        extends com.google.gson.reflect.TypeToken<List<PushBean>> {
    /**
     * The generic superclass, not this field, carries List<KuaiboMsgsBean> to Gson past erasure.
     */
    final XiaofangFragment.KuaiboMsgsTask task;

    MsgListTypeToken(XiaofangFragment.KuaiboMsgsTask task_) {
        this.task = task_;
    }
}
