package com.talvedex.android.xmpp;

import android.app.Service;

/**
 * The startup login after a short pause, for a service started again.
 */
class RestartTask extends StartupTask {
    RestartTask(Service service) {
        super(service);
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            return;
        }
        super.run();
    }
}
