/*
 * Gson type token for a List<CityBean>, tied to the activity's DistrictTask, so district JSON
 * arrays parse into typed location beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

class DistrictListTypeToken extends TypeToken<List<CityBean>> {
    final EventsRegistActivity.DistrictTask task;

    DistrictListTypeToken(com.talvedex.android.ui.activity.EventsRegistActivity.DistrictTask districttask) {
        task = districttask;
    }
}
