/*
 * Turns the system's close-system-dialogs broadcast into home key callbacks. startWatch registers
 * the receiver, which hands each broadcast's reason to the listener, and stopWatch unregisters it.
 * The listener is read on every broadcast, so it can be set or replaced at any time. Call
 * stopWatch before the context goes away so the receiver does not stay registered.
 */
package com.talvedex.android.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's "close system dialogs" broadcast, whose reason tells a home key press
 * ("homekey") from a hold ("recentapps").
 */
public class HomeKeyWatcher {
    private final Context context;
    private HomeKeyListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a reason, or one that arrives before a listener is set, is
            // dropped; any reason other than the two below is ignored.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onHomeLongPressed();
            }
        }
    };
    private boolean watching;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From API 33, registerReceiver takes an export flag; older versions only have the
        // two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        watching = true;
    }

    public void stopWatch() {
        // The flag stops a repeated stopWatch, or one without a startWatch, from calling
        // unregisterReceiver, which throws for a receiver that is not registered.
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
