/*
 * Holds one user's profile: account number, name and password, real name and ID card number, email
 * and phone, points, province, city and district, school and start year, birth year, month and day
 * plus a combined birth date, and VIP level, level name, required points and discount. Every field
 * is a String, numeric ones included, so callers parse values such as integral or discount
 * themselves. The class implements Serializable, and the constructor and setters store values
 * unchanged for the getters to return.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 用户信息实体类
 * 
 */
public class EduUserInfo implements Serializable{
	
	/**
	 * No serialVersionUID is declared, so Java derives one from the class structure; changing the
	 * field set makes previously serialized profiles unreadable.
	 */
	private String userNum; //用户编号
	private String userName; //用户名
	private String userPass; //用户密码
	private String userRealName; //用户真实姓名
	private String identityCardNumber; //用户身份证号码
	private String email; //用户邮箱
	/**
	 * Held as text; Integer.parseInt on it throws NumberFormatException for null, an empty string
	 * or any non-digit text, so the same care applies to vipLevel, needMenoy and discount.
	 */
	private String integral; //用户积分
	private String province; //省
	private String city; //城市
	private String district; //县
	private String schoolName; //学校名称
	private String startSchoolYear; //入学时间
	private String birthYear; //生日年
	private String birthMonth; //生日月
	private String birthDay; //生日日
	/**
	 * Kept separately from birthYear, birthMonth and birthDay; setBirthYear("2001") leaves
	 * birthDate as it was, so callers set both forms when either changes.
	 */
	private String birthDate; //生日年月日
	private String phone;	//电话
	private String vipLevel;	//用户vip级别
	private String levelName;	//vip名称
	private String needMenoy;	//vip需要的积分
	private String discount;//vip享受的优惠
	
	public EduUserInfo() {
		super();
	}
	
	/**
	 * All 21 arguments are Strings, so putting any two in the wrong order compiles and stores them
	 * in the wrong fields; each argument is assigned to the field of the same name.
	 */
	public EduUserInfo(String userNum, String userName, String userPass,
			String userRealName, String identityCardNumber, String email,
			String integral, String province, String city, String district,
			String schoolName, String startSchoolYear, String birthYear,
			String birthMonth, String birthDay, String birthDate, String phone,
			String vipLevel, String levelName, String needMenoy, String discount) {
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
