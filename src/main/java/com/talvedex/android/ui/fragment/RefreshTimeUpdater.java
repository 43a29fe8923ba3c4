/*
 * Runnable that sets the refresh view's last-updated label to a fixed prefix followed by the
 * current time in the device locale's format.
 */
package com.talvedex.android.ui.fragment;

import java.util.Date;

class RefreshTimeUpdater
        implements Runnable {
    final EduModelFragment fragment;

    RefreshTimeUpdater(EduModelFragment eduModelFragment) {
        this.fragment = eduModelFragment;
    }

    @Override
    public void run() {
        // The time is read when run() executes, not when the Runnable is created.
        this.fragment.refreshView.setLastUpdatedLabel("更新于:" + new Date().toLocaleString());
    }
}
