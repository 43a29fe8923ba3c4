/*
 * Constants naming one SharedPreferences file and the keys under which user, organisation, role,
 * school, class and location details are stored in it. Interface fields are implicitly public
 * static final, so callers use them as UserPrefKeys.userCode and so on.
 */
package com.talvedex.android.preferences;

/**
 * 用户信息 SharedPreferences 的文件名和键名
 */
public interface UserPrefKeys {
	String sharedPrefFileName = "sharedPref_talvedex_userinfo";	
	String userCode = "userCode";
	String userNum = "userNum";
	String userName = "userName";
	String userRealName = "userRealName"; 
	String protocolState = "protocolState";
	String joinOrgState = "joinOrgState";
	String orgCode = "orgCode";
	String orgName = "orgName";
	String provinceName = "provinceName";
	String cityName = "cityName";
	String districtName = "districtName";
	String roleCode = "roleCode";
	String roleName = "roleName";
	String schoolName = "schoolName";
	String zxSchoolName = "zxSchoolName";
	String classNameArray = "classNameArray";
	String localProvinceName = "localProvinceName";
	String localCityName = "localCityName";
	/**
	 * Holds the same key string as localProvinceName, so both constants read and write one stored
	 * value.
	 */
	String localProvinceNameCopy = "localProvinceName";
}
