package com.talvedex.android.bean;

/**
 * 角色：a role a user can apply for in an organisation.
 */
public class RoleBean {

	private String roleCode;

	private String roleName;

	public String getRoleCode() {
		return roleCode;
	}

	public String getRoleName() {
		return roleName;
	}
}
