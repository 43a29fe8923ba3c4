/*
 * Describes one entry of a recent-conversation list: the partner or group id, push id, avatar,
 * name, latest message text and time, an unread count and a tag. Identity rests on talkUserId
 * alone, which both equals and hashCode use, so collections treat two beans for the same
 * conversation as one even when their other fields differ. Ordering through Comparable uses time
 * instead.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * 最近会话bean
 */
public class RecentMessageBean implements Serializable, Comparable<RecentMessageBean> {

    private static final long serialVersionUID = 1L;

    /**
     * 会话用户id 或者回话组id
     */
    private String talkUserId;

    /**
     * push 用户id
     */
    private String pushId;

    /**
     * 头像路径
     */
    private String headImg;

    /**
     * 接受用户名称
     */
    private String userName;

    /**
     * 显示消息内容
     */
    private String msgContent;

    /**
     * 新消息个数
     */
    private int newNum;

    /**
     * 最新消息时间
     */
    private long time;

    /**
     * push 消息类型
     */
    private String msgTag;

    public RecentMessageBean(String talkUserId, String pushId, String headImg, String userName, String msgContent, int newNum, long time, String msgTag) {
        super();
        this.talkUserId = talkUserId;
        this.pushId = pushId;
        this.headImg = headImg;
        this.userName = userName;
        this.msgContent = msgContent;
        this.newNum = newNum;
        this.time = time;
        this.msgTag = msgTag;
    }

    public RecentMessageBean() {
        super();
    }

    // 按时间倒序排列
    @Override
    public int compareTo(RecentMessageBean another) {

        // The other bean's time comes first, so newer sorts first: with this.time 100 and
        // another.time 200 the result is positive and this bean sorts after the other. Two
        // different conversations with the same time compare as 0 while not being equal.
        return Long.compare(another.time, this.time);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (object == this) {
            return true;
        }
        if (object instanceof RecentMessageBean) {
            RecentMessageBean recentMessageBean = (RecentMessageBean) object;
            // The argument's talkUserId is the receiver here, so a null there throws
            // NullPointerException, while a null on this bean only yields false.
            return recentMessageBean.talkUserId.equals(this.talkUserId);
        } else {
            return false;
        }
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public String getMsgTag() {
        return this.msgTag;
    }

    public int getNewNum() {
        return this.newNum;
    }

    public String getPushId() {
        return this.pushId;
    }

    public String getTalkUserId() {
        return this.talkUserId;
    }

    public long getTime() {
        return this.time;
    }

    public String getUserName() {
        return this.userName;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than the shift, so this is (hash * 31) >> 2; for talkUserId
        // "a" the hash 97 becomes 3007 and then 751. Equal ids give equal results, matching
        // equals, and a null talkUserId throws here.
        return this.talkUserId.hashCode() * 31 >> 2;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTag(String msgTag) {
        this.msgTag = msgTag;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setTalkUserId(String talkUserId) {
        this.talkUserId = talkUserId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
