/*
 * Runnable that tells the fragment's refresh view its refresh is complete; as a Runnable it can be
 * posted to run later.
 */
package com.talvedex.android.ui.fragment;

class RefreshCompleter
        implements Runnable {
    final EduModelFragment fragment;

    RefreshCompleter(EduModelFragment eduModelFragment) {
        this.fragment = eduModelFragment;
    }

    @Override
    public void run() {
        this.fragment.refreshView.onRefreshComplete();
    }
}
