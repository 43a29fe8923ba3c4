package com.talvedex.android.ui.fragment;

import com.talvedex.android.bean.EventBean;

import java.util.List;

// Gson type token for a list of events.
class EventListTypeToken
        extends com.google.gson.reflect.TypeToken<List<EventBean>> {
    /**
     * The generic superclass, not this field, carries List<EventBean> to Gson past erasure.
     */
    final EventsFragment.LoadEventsTask task;

    EventListTypeToken(EventsFragment.LoadEventsTask loadEventsTask) {
        this.task = loadEventsTask;
    }
}
