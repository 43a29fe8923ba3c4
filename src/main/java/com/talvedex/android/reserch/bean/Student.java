/*
 * Flat record of a student's identity, region, school, class, teacher and student number, all kept
 * as Strings with no checks or conversion. It is Serializable because ReserchBean holds it, and
 * serializing that bean writes this object too. Unlike UserInfo, its setters store values exactly
 * as given, without trimming.
 */
package com.talvedex.android.reserch.bean;

import java.io.Serializable;

/**
 * 学生实体
 */
public class Student implements Serializable {
	private String studentId; // ID
	private String studentName;// 姓名
	private String studentGender; // 性别
	private String region1; // 省市
	private String region2; // 地区
	private String region3; // 县
	private String schoolPosition;// 学校区域
	private String schoolName;// 学校名称
	private String className;// 班级
	private String teacherName;// 老师姓名
	private String studentNo;// 学号

	public Student() {
		super();
	}

	/**
	 * Takes eleven Strings in field order; because every parameter has the same type, swapping two
	 * arguments, such as schoolName and className, compiles and silently stores each in the
	 * other's field.
	 */
	public Student(String studentId, String studentName, String studentGender, String region1, String region2,
			String region3, String schoolPosition, String schoolName, String className, String teacherName,
			String studentNo) {
		super();
		this.studentId = studentId;
		this.studentName = studentName;
		this.studentGender = studentGender;
		this.region1 = region1;
		this.region2 = region2;
		this.region3 = region3;
		this.schoolPosition = schoolPosition;
		this.schoolName = schoolName;
		this.className = className;
		this.teacherName = teacherName;
		this.studentNo = studentNo;
	}

	public String getClassName() {
		return className;
	}

	public String getRegion1() {
		return region1;
	}

	public String getRegion2() {
		return region2;
	}

	public String getRegion3() {
		return region3;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSchoolPosition() {
		return schoolPosition;
	}

	public String getStudentGender() {
		return studentGender;
	}

	/**
	 * The id is a String here, while UserInfo.getStudentId returns Long, so moving between the two
	 * records needs parsing or formatting.
	 */
	public String getStudentId() {
		return studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getStudentNo() {
		return studentNo;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setRegion1(String region1) {
		this.region1 = region1;
	}

	public void setRegion2(String region2) {
		this.region2 = region2;
	}

	public void setRegion3(String region3) {
		this.region3 = region3;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSchoolPosition(String schoolPosition) {
		this.schoolPosition = schoolPosition;
	}

	public void setStudentGender(String studentGender) {
		this.studentGender = studentGender;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	public void setStudentNo(String studentNo) {
		this.studentNo = studentNo;
	}

	/**
	 * Last setter; like the rest it accepts null and keeps any surrounding spaces.
	 */
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
