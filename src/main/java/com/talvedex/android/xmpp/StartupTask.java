package com.talvedex.android.xmpp;

import android.app.Service;

import com.talvedex.android.utils.PrefsUtils;

/**
 * Logs the signed-in user in to the chat server with the XMPP password saved at login, then
 * announces the user and fetches the offline messages.
 */
class StartupTask implements Runnable {
    private final Service service;

    StartupTask(Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        PrefsUtils prefs = PrefsUtils.getInstance(service);
        String name = prefs.getString("edu_user_name");
        String password = prefs.getString("XMPP_PASS_WORD");
        if (name.length() == 0 || password.length() == 0) {
            return;
        }
        XmppService.login(name, password);
        XmppService.sendPresence();
    }
}
