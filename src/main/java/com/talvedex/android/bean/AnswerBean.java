/*
 * Carries one answer record: text identifiers, a pictures field, a correctness field, a remark and
 * the topic code it belongs to, plus a creation time and a user id kept as long values. It is a
 * plain holder with getters, setters and two constructors, and nothing is validated or derived.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable{
    private String answersCode;
    private String answersPictures;
    private String correctName;
    /**
     * Kept as a String, not a boolean, so whatever text the source supplies is stored as is.
     * Callers must compare its content themselves.
     */
    private String iscorrectanswers;
    private String remark;
    private String topicCode;
    /**
     * Unlike the String fields, createTime and userId are primitives. An instance built with the
     * no-argument constructor therefore reports 0 for both rather than null, and callers cannot
     * tell an unset value from a real zero.
     */
    private long createTime;
    private long  userId;

    public String getAnswersCode() {
        return answersCode;
    }

    public void setAnswersCode(String answersCode) {
        this.answersCode = answersCode;
    }

    public String getAnswersPictures() {
        return answersPictures;
    }

    public void setAnswersPictures(String answersPictures) {
        this.answersPictures = answersPictures;
    }

    public String getCorrectName() {
        return correctName;
    }

    public void setCorrectName(String correctName) {
        this.correctName = correctName;
    }

    public String getIscorrectanswers() {
        return iscorrectanswers;
    }

    public void setIscorrectanswers(String iscorrectanswers) {
        this.iscorrectanswers = iscorrectanswers;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public AnswerBean(String answersCode, String answersPictures, String correctName, String iscorrectanswers, String remark, String topicCode, long createTime, long userId) {
        this.answersCode = answersCode;
        this.answersPictures = answersPictures;
        this.correctName = correctName;
        this.iscorrectanswers = iscorrectanswers;
        this.remark = remark;
        this.topicCode = topicCode;
        this.createTime = createTime;
        this.userId = userId;
    }

    public AnswerBean() {

    }
}
