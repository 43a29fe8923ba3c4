/*
 * Carries one chat push message: the constructor stamps the sender's user id, push user and
 * channel ids, display name and avatar from the application's stored preferences, and the caller
 * supplies the message type, text, timestamp, tag, message id and group name. Each of the eleven
 * instance fields carries Gson's @Expose, so a Gson built to require that annotation writes all of
 * them out. After construction, getters and setters read and replace single fields with no checks,
 * and nothing recomputes the preference-derived fields.
 */
package com.talvedex.android.databean;

import com.google.gson.annotations.Expose;
import com.talvedex.android.app.DemoApplication;

import java.io.Serializable;

/**
 * 推送 语音 文字 图片消息 bean
 */
public class PushMessageBean implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable after compatible class changes;
     * changing it makes earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Expose
    private String userId;

    @Expose
    private String push_user_id;

    @Expose
    private String push_channel_id;

    /**
     * 用户姓名
     */
    @Expose
    private String userName;

    /**
     * 头像地址
     */
    @Expose
    private String headImg;

    /**
     * 消息类型
     */
    @Expose
    private int msgType;

    /**
     * 消息 字符串
     */
    @Expose
    private String message;

    /**
     * 时间戳
     */
    @Expose
    private long time_samp;

    @Expose
    private String tag;

    /**
     * 消息id
     */
    @Expose
    private String msgId;

    /**
     * 讨论组标题 讨论组名称
     */
    @Expose
    private String qunName;

    /**
     * The five identity fields are read from preferences once, at construction, under the keys
     * used below. A bean built before those keys are stored keeps whatever the preferences
     * returned then, and only the setters can change it later.
     */
    public PushMessageBean(int msgType, long time_samp, String message, String tag, String msgId, String qunName) {
        // Runs before the preference reads below, so those reads happen after preferences
        // are set up.
        DemoApplication.getInstance().initPreferences();
        this.userId = DemoApplication.getInstance().getPreferences().getString("edu_user_code");
        this.push_user_id = DemoApplication.getInstance().getPreferences().getString("pushUserId");
        this.push_channel_id = DemoApplication.getInstance().getPreferences().getString("pushChannelId");
        this.userName = DemoApplication.getInstance().getPreferences().getString("userNameCn");
        this.headImg = DemoApplication.getInstance().getPreferences().getString("userHeadImg");
        // The remaining six fields come straight from the arguments, with no defaulting or
        // validation.
        this.msgType = msgType;
        this.message = message;
        this.time_samp = time_samp;
        this.tag = tag;
        this.msgId = msgId;
        this.qunName = qunName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPush_channel_id() {
        return push_channel_id;
    }

    public String getPush_user_id() {
        return push_user_id;
    }

    public String getQunName() {
        return qunName;
    }

    public String getTag() {
        return tag;
    }

    public long getTime_samp() {
        return time_samp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPush_channel_id(String push_channel_id) {
        this.push_channel_id = push_channel_id;
    }

    public void setPush_user_id(String push_user_id) {
        this.push_user_id = push_user_id;
    }

    public void setQunName(String qunName) {
        this.qunName = qunName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime_samp(long time_samp) {
        this.time_samp = time_samp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Each name=value pair is appended straight after the previous value with no separator,
        // e.g. userId=u1push_user_id=p1push_channel_id=c1..., and null fields print as null.
        return "PushMessageBean[userId=" + userId + "push_user_id=" + push_user_id + "push_channel_id=" + push_channel_id + "userName=" + userName
                + "headImg=" + headImg + "msgType=" + msgType + "message=" + message + "time_samp=" + time_samp + "tag=" + tag + "msgId=" + msgId
                + "qunName=" + qunName + "]";
    }
}
