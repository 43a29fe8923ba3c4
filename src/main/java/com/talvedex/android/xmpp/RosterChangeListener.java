/*
 * Reloads the whole roster through XmppService on any add, update or delete, without using the
 * addresses that changed.
 */
package com.talvedex.android.xmpp;

import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

import java.util.Collection;

/**
 * Reloads the stored contacts when the roster changes.
 */
class RosterChangeListener implements RosterListener {
    @Override
    public void entriesAdded(Collection<String> addresses) {
        XmppService.loadRoster();
    }

    @Override
    public void entriesUpdated(Collection<String> addresses) {
        XmppService.loadRoster();
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        XmppService.loadRoster();
    }

    /**
     * Presence changes trigger no reload.
     */
    @Override
    public void presenceChanged(Presence presence) {
    }
}
