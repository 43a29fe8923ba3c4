/*
 * Gathers what an order submission carries: user id, address, contact phone and contact name, a
 * remark, an invoice flag and invoice title, and the list of order lines. It is a plain container
 * with no toString and no checks. A field left unset stays null, or 0 for the invoice flag.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

public class BookOrderWXBean implements Serializable {

    /**
     * 用户ID
     */
    private String uID;
    /**
     * 地址
     */
    private String addr;
    /**
     * 联系电话
     */
    private String phn;
    /**
     * 联系人
     */
    private String rcv;
    /**
     * 备注
     */
    private String rem;
    /**
     * 是否需要开发票
     */
    private int needInv;
    /**
     * 发票抬头
     */
    private String invTit;

    /**
     * Order lines are kept by reference as the caller's list. Because BookWXBean holds only
     * Strings and is serializable, serializing this object carries the lines along.
     */
    private List<BookWXBean> cmdts;


    public String getuID() {
        return uID;
    }

    public void setuID(String uID) {
        this.uID = uID;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhn() {
        return phn;
    }

    public void setPhn(String phn) {
        this.phn = phn;
    }

    public String getRcv() {
        return rcv;
    }

    public void setRcv(String rcv) {
        this.rcv = rcv;
    }

    public String getRem() {
        return rem;
    }

    public void setRem(String rem) {
        this.rem = rem;
    }

    /**
     * The invoice flag is an int whose values are not interpreted here. invTit is stored
     * independently of it, so nothing ties the title to the flag.
     */
    public int getNeedInv() {
        return needInv;
    }

    public void setNeedInv(int needInv) {
        this.needInv = needInv;
    }

    public String getInvTit() {
        return invTit;
    }

    public void setInvTit(String invTit) {
        this.invTit = invTit;
    }

    public List<BookWXBean> getCmdts() {
        return cmdts;
    }

    public void setCmdts(List<BookWXBean> cmdts) {
        this.cmdts = cmdts;
    }

    public BookOrderWXBean(String uID, String addr, String phn, String rcv, String rem, int needInv, String invTit, List<BookWXBean> cmdts) {
        this.uID = uID;
        this.addr = addr;
        this.phn = phn;
        this.rcv = rcv;
        this.rem = rem;
        this.needInv = needInv;
        this.invTit = invTit;
        this.cmdts = cmdts;
    }

    public BookOrderWXBean() {

    }


}
