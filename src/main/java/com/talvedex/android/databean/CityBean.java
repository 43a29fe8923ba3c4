/*
 * Holds one location: its id, name, parent id and an administrative-region marker, all as Strings.
 * The hierarchy exists only through parentId values; nothing here checks that a parent with that
 * id exists.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

public class CityBean implements Serializable{

	//区域ID
	private String locationId;
	//是否为行政区域（X 非行政 ，1 是 ）
	private String adminRegion;
	//区域名称
	private String locationName;
	//父 ID 
	private String parentId;
	
	public CityBean(){
		
	}
		
	public CityBean(String locationId, String adminRegion, String locationName,
			String parentId) {
		super();
		this.locationId = locationId;
		this.adminRegion = adminRegion;
		this.locationName = locationName;
		this.parentId = parentId;
	}

	/**
	 * Returns the marker as a String, so callers test it by comparing text rather than a boolean.
	 */
	public String getAdminRegion() {
		return adminRegion;
	}

	public String getLocationId() {
		return locationId;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setAdminRegion(String adminRegion) {
		this.adminRegion = adminRegion;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	
}
