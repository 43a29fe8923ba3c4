package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node of the organisation's address book: a group (class, office) with its users, or a user
 * (code, name, type "2" as the message receivers name it).
 */
public class GroupUserBean implements Serializable {
	private String code;
	private String name;
	private String type;
	private ArrayList<GroupUserBean> users;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public ArrayList<GroupUserBean> getUsers() {
		return users == null ? new ArrayList<GroupUserBean>() : users;
	}
}
