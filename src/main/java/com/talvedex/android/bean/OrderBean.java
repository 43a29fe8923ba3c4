/*
 * Carries one order submission: a user value, delivery details, an invoice choice and a list of
 * BookOrderBean items. Setters and the eight-argument constructor fill every field, and toString
 * renders them for logging.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

	private String uID;// 用户信息
	private String addr;// 送货地址
	private String phn;// 联系电话
	private String rcv;// 收货人/联系人
	private String rem;// 备注
	private String needInv;// 是否需要发票，0为不需要，1为需要
	/**
	 * Nothing here checks how the invoice flag and the title relate; a caller that sets needInv to
	 * "0" may still leave a title set, and the bean keeps both.
	 */
	private String invTit;// 发票标题，仅在needInv=1时需要
	private List<BookOrderBean> cmdts;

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

	public String getNeedInv() {
		return needInv;
	}

	public void setNeedInv(String needInv) {
		this.needInv = needInv;
	}

	public String getInvTit() {
		return invTit;
	}

	public void setInvTit(String invTit) {
		this.invTit = invTit;
	}

	public List<BookOrderBean> getCmdts() {
		return cmdts;
	}

	/**
	 * Stores the caller's list reference, not a copy, so items later added to or removed from that
	 * list also show up here.
	 */
	public void setCmdts(List<BookOrderBean> cmdts) {
		this.cmdts = cmdts;
	}

	public OrderBean(String uID, String addr, String phn, String rcv,
			String rem, String needInv, String invTit, List<BookOrderBean> cmdts) {
		super();
		this.uID = uID;
		this.addr = addr;
		this.phn = phn;
		this.rcv = rcv;
		this.rem = rem;
		this.needInv = needInv;
		this.invTit = invTit;
		this.cmdts = cmdts;
	}

	public OrderBean() {
		super();
	}

	@Override
	public String toString() {
		return "IndentBean [uID=" + uID + ", addr=" + addr + ", phn=" + phn
				+ ", rcv=" + rcv + ", rem=" + rem + ", needInv=" + needInv
				+ ", invTit=" + invTit + ", cmdts=" + cmdts + "]";
	}

}
