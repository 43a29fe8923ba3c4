/*
 * Carries questionnaire state between screens: isConfirm, which ZeroActivity reads as 0 for
 * unconfirmed and 1 for confirmed student info, plus the Student, the submit flag and the question
 * list.
 */
package com.talvedex.android.reserch.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 测评问卷实体类
 */
public class ReserchBean implements Serializable {

	/**
	 * A fixed id keeps older serialized instances readable after compatible edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	private int isConfirm;
	private Student student;
	private int isSubmitQuestion;  // 是否提交过测评
	private ArrayList<Question> questions;

	public ReserchBean() {
		super();
	}

	public ReserchBean(int isConfirm, Student student, int isSubitQuestion, ArrayList<Question> questions) {
		super();
		this.isConfirm = isConfirm;
		this.student = student;
		this.isSubmitQuestion = isSubitQuestion;
		this.questions = questions;
	}

	public int getIsConfirm() {
		return isConfirm;
	}

	public int getIsSubitQuestion() {
		return isSubmitQuestion;
	}

	public ArrayList<Question> getQuestions() {
		return questions;
	}

	public Student getStudent() {
		return student;
	}

	public void setIsConfirm(int isConfirm) {
		this.isConfirm = isConfirm;
	}

	public void setIsSubitQuestion(int isSubitQuestion) {
		this.isSubmitQuestion = isSubitQuestion;
	}

	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}

	public void setStudent(Student student) {
		this.student = student;
	}

	@Override
	public String toString() {
		// Student declares no toString, so its part of this text prints as the default class name
		// and hash code.
		return "ReserchBean [isConfirm=" + isConfirm + ", student=" + student
				+ ", isSubmitQuestion=" + isSubmitQuestion + ", questions=" + questions + "]";
	}
}
