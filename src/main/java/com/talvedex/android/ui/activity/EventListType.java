/*
 * Gson type token for a list of event beans, created for an event-history list task whose
 * reference it keeps.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.EventBean;

import java.util.List;

/**
 * 赛事历史类型
 */
class EventListType extends TypeToken<List<EventBean>>
{

	EventListType(EventHistoryActivity.EventListTask eventListTask)
	{
		super();
		this.task = eventListTask;
	}

	private final EventHistoryActivity.EventListTask task;

}
