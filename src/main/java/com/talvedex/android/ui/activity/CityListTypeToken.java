/*
 * Gson type token for List<CityBean>, built with a reference to the activity's CityTask so JSON
 * arrays parse into typed beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.databean.CityBean;

import java.util.List;

class CityListTypeToken extends TypeToken<List<CityBean>> {
    final EventsRegistActivity.CityTask task;

    CityListTypeToken(com.talvedex.android.ui.activity.EventsRegistActivity.CityTask citytask) {
        task = citytask;
    }
}
