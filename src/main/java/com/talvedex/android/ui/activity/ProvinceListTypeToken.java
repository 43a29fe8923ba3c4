/*
 * Gson type token for List<CityBean>, built with the activity's ProvinceTask, so province JSON
 * arrays parse into typed location beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<CityBean>> {
    final EventsRegistActivity.ProvinceTask task;

    ProvinceListTypeToken(com.talvedex.android.ui.activity.EventsRegistActivity.ProvinceTask provincetask) {
        task = provincetask;
    }
}
