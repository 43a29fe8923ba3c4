/*
 * Pairs a roster group's name with its users.
 */
package com.talvedex.android.xmpp.model;

import java.util.ArrayList;

/**
 * A roster group with its users.
 */
public class ContactGroup {
    private final ArrayList<ContactUser> users;
    private final String name;

    public ContactGroup(ArrayList<ContactUser> users, String name) {
        // The list is kept as given, so its owner and the adapters share one list.
        this.users = users;
        this.name = name;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<ContactUser> getUsers() {
        return users;
    }

    public String getName() {
        return name;
    }
}
