/*
 * Holds three String values for one entry as a serializable holder with getters, setters and two
 * constructors.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/*************************************************************
 * 已读用户bean
 */
public class ReadStudentBean implements Serializable {
    private String userRealName;

    /**
     * Shares its name with a field of PushBean; nothing here links the two, so any matching is
     * done by callers comparing the strings.
     */
    private String fileExpandCode;

    private String className;

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getFileExpandCode() {
        return fileExpandCode;
    }

    public void setFileExpandCode(String fileExpandCode) {
        this.fileExpandCode = fileExpandCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Takes userRealName, fileExpandCode and className in that order; all three are Strings, so
     * misplaced arguments compile unnoticed.
     */
    public ReadStudentBean(String userRealName, String fileExpandCode,
                           String className) {
        super();
        this.userRealName = userRealName;
        this.fileExpandCode = fileExpandCode;
        this.className = className;
    }

    public ReadStudentBean() {
        super();
    }

    @Override
    public String toString() {
        return "QiandaoUserBean [userRealName=" + userRealName
                + ", fileExpandCode=" + fileExpandCode + ", className="
                + className + "]";
    }


}
