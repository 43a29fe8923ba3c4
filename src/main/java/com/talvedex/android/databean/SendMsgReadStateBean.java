/*
 * Holds a user id, three name fields and two int flags, isRead and isReceive. Unlike the other
 * beans here it is not Serializable and declares no constructor, so names start null and flags 0
 * until the setters fill them.
 */
package com.talvedex.android.databean;

public class SendMsgReadStateBean {

    private String userId;
    private String userName;
    private String userNameCn;
    private String userNameNick;
    /**
     * The setters accept any int, so which values mean read or received is settled by the code
     * that fills and reads these flags.
     */
    private int isRead;
    private int isReceive;

    public int getIsRead() {
        return isRead;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameCn() {
        return userNameCn;
    }

    public String getUserNameNick() {
        return userNameNick;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameCn(String userNameCn) {
        this.userNameCn = userNameCn;
    }

    public void setUserNameNick(String userNameNick) {
        this.userNameNick = userNameNick;
    }

}
