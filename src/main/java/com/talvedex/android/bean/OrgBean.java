/*
 * Holds an organisation code, its display name and the code of its parent, with no persistence
 * annotations and no Serializable. The parent link is only a stored code; nothing here checks that
 * it matches another OrgBean.
 */
package com.talvedex.android.bean;

public class OrgBean {

	private String orgCode;

	private String orgName;

	private String parentCode;

	public OrgBean() {
	}

	public OrgBean(String orgCode, String orgName, String parentCode) {
		super();
		this.orgCode = orgCode;
		this.orgName = orgName;
		this.parentCode = parentCode;
	}

	/** A school or class row without a parent, e.g. the manual-entry row of the pickers. */
	public OrgBean(String orgCode, String orgName) {
		// Delegates to the three-argument constructor, so parentCode ends up explicitly null.
		this(orgCode, orgName, null);
	}

	public String getOrgCode() {
		return orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	@Override
	public String toString() {
		return "OrgBean [orgCode=" + orgCode + ", orgName=" + orgName
				+ ", parentCode=" + parentCode + "]";
	}
}
