/*
 * Holds a parent's answers to a personal-info questionnaire: ids, child details, family
 * background, free-text answers about the child, uuid, push id and eight backup Strings. Instances
 * come only from the 31-argument constructor, since no other constructor is declared, and are then
 * adjusted through setters. Every String setter trims its input and keeps null as null, while the
 * constructor and the Long setters store values unchanged, so text given to the constructor may
 * keep spaces that a setter would drop. The class is not Serializable, unlike the beans beside it,
 * so it cannot be sent as a Serializable Intent extra.
 */
package com.talvedex.android.reserch.bean;

/**
 * 问卷调查个人信息
 */
public class UserInfo {
    // 个人ID
    private Long uiId;

    // userId
    private Long userId;

    // 学生主键
    private Long studentId;

    // 学生姓名
    private String studentName;

    // 孩子关系
    private String relationship;

    // 家长年龄范围
    private String ageScope;

    // 家长名字
    private String parentName;

    // 孩子出生年月
    private Long childBirth;

    // 家庭地址
    private String address;

    // 政治面貌
    private String politicalStatus;

    // 受教育程度
    private String eduLevel;

    // 个人年收入
    private String incomeScope;

    // 民族
    private String nation;

    // 从事行业
    private String industry;

    // 个人爱好
    private String hobby;

    // 孩子安全
    private String kidSecurity;

    // 希望孩子具有什么样的教育背景
    private String kidEducation;

    // 孩子成长过程中所遇的问题及解决办法
    private String kidGrow;

    // 让孩子参加个什么兴趣或运动，为什么选这个兴趣或运动
    private String kidSportsArt;

    // 孩子最喜欢什么样的一日三餐
    private String kidNutrition;

    // 帮助孩子完成自理
    private String kidSelfAid;

    // 其他需要了解的因素
    private String others;

    // UUID
    private String uuid;

    // 推送ID
    private String pushId;

    // 备份字段
    private String backup1;

    // 备份字段
    private String backup2;

    // 备份字段
    private String backup3;

    // 备份字段
    private String backup4;

    // 备份字段
    private String backup5;

    // 备份字段
    private String backup6;

    // 备份字段
    private String backup7;

    // 备份字段
    private String backup8;

    /**
     * Arguments are positional and mostly Strings, so order matters: swapping relationship and
     * ageScope compiles and stores each in the other field. The Long parameters are userId and
     * studentId, first, and childBirth, seventh; a null for any of them is stored as null.
     */
    public UserInfo(Long userId, Long studentId, String studentName, String relationship, String ageScope,
			String parentName, Long childBirth, String address, String politicalStatus, String eduLevel,
			String incomeScope, String nation, String industry, String hobby, String kidSecurity, String kidEducation,
			String kidGrow, String kidSportsArt, String kidNutrition, String kidSelfAid, String others, String uuid,
			String pushId, String backup1, String backup2, String backup3, String backup4, String backup5,
			String backup6, String backup7, String backup8) {
		// Object's constructor does nothing, so the assignments below do all the work.
		super();
		// uiId has no parameter, so it stays null until setUiId is called.
		this.userId = userId;
		this.studentId = studentId;
		this.studentName = studentName;
		this.relationship = relationship;
		this.ageScope = ageScope;
		this.parentName = parentName;
		// Stored as given; the code fixes no unit or format for this Long.
		this.childBirth = childBirth;
		this.address = address;
		this.politicalStatus = politicalStatus;
		this.eduLevel = eduLevel;
		this.incomeScope = incomeScope;
		this.nation = nation;
		this.industry = industry;
		this.hobby = hobby;
		this.kidSecurity = kidSecurity;
		this.kidEducation = kidEducation;
		this.kidGrow = kidGrow;
		this.kidSportsArt = kidSportsArt;
		this.kidNutrition = kidNutrition;
		this.kidSelfAid = kidSelfAid;
		this.others = others;
		this.uuid = uuid;
		this.pushId = pushId;
		// backup1 to backup8 follow pushId in order and are stored untrimmed, unlike the same
		// values passed through setBackup1 to setBackup8.
		this.backup1 = backup1;
		this.backup2 = backup2;
		this.backup3 = backup3;
		this.backup4 = backup4;
		this.backup5 = backup5;
		this.backup6 = backup6;
		this.backup7 = backup7;
		this.backup8 = backup8;
	}

	/**
	 * Getters return the stored references directly, with no defaults, so a field never set reads
	 * as null.
	 */
	public String getAddress() {
        return address;
    }

    public String getAgeScope() {
        return ageScope;
    }

    public String getBackup1() {
        return backup1;
    }

    public String getBackup2() {
        return backup2;
    }

    public String getBackup3() {
        return backup3;
    }

    public String getBackup4() {
        return backup4;
    }

    public String getBackup5() {
        return backup5;
    }

    public String getBackup6() {
        return backup6;
    }

    public String getBackup7() {
        return backup7;
    }

    public String getBackup8() {
        return backup8;
    }

    public Long getChildBirth() {
        return childBirth;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public String getHobby() {
        return hobby;
    }

    public String getIncomeScope() {
        return incomeScope;
    }

    public String getIndustry() {
        return industry;
    }

    public String getKidEducation() {
        return kidEducation;
    }

    public String getKidGrow() {
        return kidGrow;
    }

    public String getKidNutrition() {
        return kidNutrition;
    }

    public String getKidSecurity() {
        return kidSecurity;
    }

    public String getKidSelfAid() {
        return kidSelfAid;
    }

    public String getKidSportsArt() {
        return kidSportsArt;
    }

    public String getNation() {
        return nation;
    }

    public String getOthers() {
        return others;
    }

    public String getParentName() {
        return parentName;
    }

    public String getPoliticalStatus() {
        return politicalStatus;
    }

    public String getPushId() {
        return pushId;
    }

    public String getRelationship() {
        return relationship;
    }

    /**
     * Returns Long, while Student.getStudentId gives a String, so linking the two records needs a
     * conversion that can fail on non-numeric text.
     */
    public Long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * Only setUiId assigns this field.
     */
    public Long getUiId() {
        return uiId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * String setters share one rule: null stays null, otherwise leading and trailing whitespace is
     * removed, so "  abc  " becomes "abc" and "   " becomes an empty string rather than null.
     */
    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public void setAgeScope(String ageScope) {
        this.ageScope = ageScope == null ? null : ageScope.trim();
    }

    public void setBackup1(String backup1) {
        this.backup1 = backup1 == null ? null : backup1.trim();
    }

    public void setBackup2(String backup2) {
        this.backup2 = backup2 == null ? null : backup2.trim();
    }

    public void setBackup3(String backup3) {
        this.backup3 = backup3 == null ? null : backup3.trim();
    }

    public void setBackup4(String backup4) {
        this.backup4 = backup4 == null ? null : backup4.trim();
    }

    public void setBackup5(String backup5) {
        this.backup5 = backup5 == null ? null : backup5.trim();
    }

    public void setBackup6(String backup6) {
        this.backup6 = backup6 == null ? null : backup6.trim();
    }

    public void setBackup7(String backup7) {
        this.backup7 = backup7 == null ? null : backup7.trim();
    }

    public void setBackup8(String backup8) {
        this.backup8 = backup8 == null ? null : backup8.trim();
    }

    /**
     * No trimming applies to Long values; the value, null included, is stored unchanged.
     */
    public void setChildBirth(Long childBirth) {
        this.childBirth = childBirth;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel == null ? null : eduLevel.trim();
    }

    public void setHobby(String hobby) {
        this.hobby = hobby == null ? null : hobby.trim();
    }

    /**
     * Scope values such as ageScope and incomeScope are free Strings; nothing here checks them
     * against a list of ranges.
     */
    public void setIncomeScope(String incomeScope) {
        this.incomeScope = incomeScope == null ? null : incomeScope.trim();
    }

    public void setIndustry(String industry) {
        this.industry = industry == null ? null : industry.trim();
    }

    public void setKidEducation(String kidEducation) {
        this.kidEducation = kidEducation == null ? null : kidEducation.trim();
    }

    public void setKidGrow(String kidGrow) {
        this.kidGrow = kidGrow == null ? null : kidGrow.trim();
    }

    public void setKidNutrition(String kidNutrition) {
        this.kidNutrition = kidNutrition == null ? null : kidNutrition.trim();
    }

    public void setKidSecurity(String kidSecurity) {
        this.kidSecurity = kidSecurity == null ? null : kidSecurity.trim();
    }

    public void setKidSelfAid(String kidSelfAid) {
        this.kidSelfAid = kidSelfAid == null ? null : kidSelfAid.trim();
    }

    public void setKidSportsArt(String kidSportsArt) {
        this.kidSportsArt = kidSportsArt == null ? null : kidSportsArt.trim();
    }

    public void setNation(String nation) {
        this.nation = nation == null ? null : nation.trim();
    }

    public void setOthers(String others) {
        this.others = others == null ? null : others.trim();
    }

    public void setParentName(String parentName) {
        this.parentName = parentName == null ? null : parentName.trim();
    }

    public void setPoliticalStatus(String politicalStatus) {
        this.politicalStatus = politicalStatus == null ? null : politicalStatus.trim();
    }

    public void setPushId(String pushId) {
        this.pushId = pushId == null ? null : pushId.trim();
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship == null ? null : relationship.trim();
    }

    /**
     * Stored unchanged, with the same Long type the constructor takes.
     */
    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName == null ? null : studentName.trim();
    }

    /**
     * The one write path for uiId, which the constructor leaves null.
     */
    public void setUiId(Long uiId) {
        this.uiId = uiId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Last setter, with the same null-or-trim rule as the other String setters.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid == null ? null : uuid.trim();
    }
}
