package com.talvedex.android.preferences;

/**
 * Lets a fragment ask its host activity to act, e.g. MainActivity switches the page for a code.
 */
public interface ActionDispatcher {
	void deliver(Object data);
}
