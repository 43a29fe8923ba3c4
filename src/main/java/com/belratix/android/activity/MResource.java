package com.belratix.android.activity;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app (layouts belratix_tab, belratix_view,
 * belratix_skip, their ids, drawable wait02), so the SDK needs no R of its own.
 */
public class MResource {

	/** The id of the resource of the given type ("layout", "id", "drawable") and name; 0 if none. */
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
