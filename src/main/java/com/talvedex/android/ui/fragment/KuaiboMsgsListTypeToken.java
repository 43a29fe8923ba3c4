/*
 * Gives Gson the generic type List<PushBean> for parsing a list of PushBean items; the held task
 * is not read here.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PushBean;

import java.util.List;

class KuaiboMsgsListTypeToken extends TypeToken<List<PushBean>>
{
    final PushNewsFragment.KuaiboMsgsTask task;

    KuaiboMsgsListTypeToken(PushNewsFragment.KuaiboMsgsTask task)
    {
        this.task = task;
    }
}
