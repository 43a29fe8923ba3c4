/*
 * Holds one feedback entry with the replies attached to it, as plain fields read and written
 * through getters and setters. Nothing is checked. With the no-argument constructor every field
 * starts null and keeps whatever the caller or a deserializer stores. toString prints all six
 * fields, and prints each reply through the list's own toString.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 这个类的描述：意见反馈的javaBean
 */
public class AdviceBean implements Serializable{

    private String createTime;
    private String adviceContent;
    private String adviceCode;
    private String userCode;
    private String userName;
    /**
     * Replies are held by reference, not copied: setReplys and the constructor keep the caller's
     * list, so later changes to that list show here too. For Java serialization of this object to
     * succeed, every element in the list must itself be serializable.
     */
    private ArrayList<ReplyBean> replys;

    public ArrayList<ReplyBean> getReplys() {
        return replys;
    }

    public void setReplys(ArrayList<ReplyBean> replys) {
        this.replys = replys;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAdviceContent() {
        return adviceContent;
    }

    public void setAdviceContent(String adviceContent) {
        this.adviceContent = adviceContent;
    }

    public String getAdviceCode() {
        return adviceCode;
    }

    public void setAdviceCode(String adviceCode) {
        this.adviceCode = adviceCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AdviceBean(String createTime, String adviceContent, String adviceCode, String userCode, String userName, ArrayList<ReplyBean> replys) {
        this.createTime = createTime;
        this.adviceContent = adviceContent;
        this.adviceCode = adviceCode;
        this.userCode = userCode;
        this.userName = userName;
        this.replys = replys;
    }

    public AdviceBean() {

    }

    @Override
    public String toString() {
        return "AdviceBean [createTime=" + createTime + ", adviceContent=" + adviceContent + ", adviceCode=" + adviceCode + ", userCode=" + userCode + ", userName=" + userName + ", replys=" + replys + "]";
    }


}
