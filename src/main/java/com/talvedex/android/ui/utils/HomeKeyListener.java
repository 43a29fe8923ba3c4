package com.talvedex.android.ui.utils;

/**
 * Told by HomeKeyWatcher when the home key is pressed or held.
 */
public interface HomeKeyListener {
    void onHomePressed();

    void onHomeLongPressed();
}
