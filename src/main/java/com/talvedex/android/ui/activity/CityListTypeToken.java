package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PositionBean;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<PositionBean> for Gson, which erasure would otherwise lose.
 */
class CityListTypeToken extends TypeToken<List<PositionBean>> {
    final EventsRegistActivity.CityTask task;

    CityListTypeToken(com.talvedex.android.ui.activity.EventsRegistActivity.CityTask citytask) {
        task = citytask;
    }
}
