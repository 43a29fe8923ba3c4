package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.PositionBean;

import java.util.List;

/**
 * Captures List<PositionBean> as a generic type so Gson builds district beans, not raw maps.
 */
class DistrictListTypeToken extends TypeToken<List<PositionBean>> {
    final EventsRegistActivity.DistrictTask task;

    DistrictListTypeToken(com.talvedex.android.ui.activity.EventsRegistActivity.DistrictTask districttask) {
        task = districttask;
    }
}
