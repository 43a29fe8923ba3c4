/*
 * A Serializable record of one user's account, identity, location, school, birth and membership
 * data, all held as Strings. It is filled either field by field through setters after the
 * no-argument constructor, or at once through the 21-argument constructor. The getters return the
 * stored values unchanged. No method validates or formats any field, and no field is derived from
 * another.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class EduUserInfo implements Serializable{
	private String userNum;// 用户编号
	private String userName;// 用户名(登录用户名)
	private String userPass;// 密码
	private String userRealName;// 真实姓名
	private String identityCardNumber;// 身份证号码
	private String email;// 邮箱
	/**
	 * Points are kept as text, so a caller must parse them before comparing or adding.
	 */
	private String integral;// 积分
	private String province;// 省
	private String city;// 市
	private String district;// 区/县
	private String schoolName;// 学校名称
	private String startSchoolYear;// 入学年份
	/**
	 * birthYear, birthMonth and birthDay are set independently of birthDate. No method builds one
	 * from the others, so a caller changing one must update the rest to keep them in agreement.
	 */
	private String birthYear;// 出生年
	private String birthMonth;// 出生月
	private String birthDay;// 出生日
	private String birthDate;// 生日
	private String phone;// 手机号码
	private String vipLevel; // VIP会员等级名称
	private String levelName; // 会员等级名称
	/**
	 * needMenoy and discount are text, so any arithmetic on them needs parsing by the caller. A
	 * non-numeric value would fail only at that point.
	 */
	private String needMenoy; // 需要充值的钱（*元/月）
	private String discount;// 打折（*%）
		/**
		 * Leaves every field null until a setter runs.
		 */
		public EduUserInfo(){}
	/**
	 * Arguments must be passed in the exact order of the field declarations. Since all 21 are
	 * Strings, a misplaced argument compiles and silently lands in the wrong field.
	 */
	public EduUserInfo(String userNum, String userName, String userPass,
				String userRealName, String identityCardNumber, String email,
				String integral, String province, String city, String district,
				String schoolName, String startSchoolYear, String birthYear,
				String birthMonth, String birthDay, String birthDate,
				String phone, String vipLevel, String levelName,
				String needMenoy, String discount) {
			// Explicit call to Object's constructor; removing it changes nothing.
			super();
			this.userNum = userNum;
			this.userName = userName;
			this.userPass = userPass;
			this.userRealName = userRealName;
			this.identityCardNumber = identityCardNumber;
			this.email = email;
			this.integral = integral;
			this.province = province;
			this.city = city;
			this.district = district;
			this.schoolName = schoolName;
			this.startSchoolYear = startSchoolYear;
			this.birthYear = birthYear;
			this.birthMonth = birthMonth;
			this.birthDay = birthDay;
			this.birthDate = birthDate;
			this.phone = phone;
			this.vipLevel = vipLevel;
			this.levelName = levelName;
			this.needMenoy = needMenoy;
			this.discount = discount;
		}
	public String getBirthDate() {
			return birthDate;
		}

	public String getBirthDay() {
			return birthDay;
		}

	public String getBirthMonth() {
			return birthMonth;
		}

	public String getBirthYear() {
			return birthYear;
		}

	public String getCity() {
			return city;
		}

	public String getDiscount() {
			return discount;
		}

	public String getDistrict() {
			return district;
		}

	public String getEmail() {
			return email;
		}

	public String getIdentityCardNumber() {
			return identityCardNumber;
		}

	public String getIntegral() {
			return integral;
		}

	public String getLevelName() {
			return levelName;
		}

	public String getNeedMenoy() {
			return needMenoy;
		}

	public String getPhone() {
			return phone;
		}

	public String getProvince() {
			return province;
		}

	public String getSchoolName() {
			return schoolName;
		}

	public String getStartSchoolYear() {
			return startSchoolYear;
		}

	public String getUserName() {
			return userName;
		}

	public String getUserNum() {
			return userNum;
		}

	public String getUserPass() {
			return userPass;
		}

	public String getUserRealName() {
			return userRealName;
		}

	public String getVipLevel() {
			return vipLevel;
		}

	/**
	 * Each setter replaces one field and touches no other. For example, setBirthYear leaves
	 * birthDate as it was.
	 */
	public void setBirthDate(String birthDate) {
			this.birthDate = birthDate;
		}

	public void setBirthDay(String birthDay) {
			this.birthDay = birthDay;
		}

	public void setBirthMonth(String birthMonth) {
			this.birthMonth = birthMonth;
		}

	public void setBirthYear(String birthYear) {
			this.birthYear = birthYear;
		}

	public void setCity(String city) {
			this.city = city;
		}

	public void setDiscount(String discount) {
			this.discount = discount;
		}

	public void setDistrict(String district) {
			this.district = district;
		}

	public void setEmail(String email) {
			this.email = email;
		}

	public void setIdentityCardNumber(String identityCardNumber) {
			this.identityCardNumber = identityCardNumber;
		}

	public void setIntegral(String integral) {
			this.integral = integral;
		}

	public void setLevelName(String levelName) {
			this.levelName = levelName;
		}

	public void setNeedMenoy(String needMenoy) {
			this.needMenoy = needMenoy;
		}

	public void setPhone(String phone) {
			this.phone = phone;
		}

	public void setProvince(String province) {
			this.province = province;
		}

	public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}

	public void setStartSchoolYear(String startSchoolYear) {
			this.startSchoolYear = startSchoolYear;
		}

	/**
	 * userName and userNum are independent fields, so changing one leaves the other unchanged.
	 */
	public void setUserName(String userName) {
			this.userName = userName;
		}

	public void setUserNum(String userNum) {
			this.userNum = userNum;
		}

	public void setUserPass(String userPass) {
			this.userPass = userPass;
		}

	public void setUserRealName(String userRealName) {
			this.userRealName = userRealName;
		}

	public void setVipLevel(String vipLevel) {
			this.vipLevel = vipLevel;
		}

	

	
	
}
