/*
 * Holds seven String values and a list of BookIndentBean. It is built by the eight-argument
 * constructor or the setters, and toString prints all eight fields.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a fixed serialVersionUID, so the JVM computes one from the class
 * shape, and any field change makes older serialized copies unreadable.
 */
public class IndentBean implements Serializable {

	private String uID;
	private String addr;
	private String phn;
	private String rcv;
	private String rem;
	private String needInv;
	private String invTit;
	/**
	 * Serialization needs the actual list object and each element in it to be serializable at
	 * runtime. The field is null after the no-argument constructor.
	 */
	private List<BookIndentBean> cmdts;

	public IndentBean() {
	}

	public IndentBean(String uID, String addr, String phn, String rcv,
			String rem, String needInv, String invTit,
			List<BookIndentBean> cmdts) {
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

	public String getAddr() {
		return addr;
	}

	public List<BookIndentBean> getCmdts() {
		return cmdts;
	}

	public String getInvTit() {
		return invTit;
	}

	public String getNeedInv() {
		return needInv;
	}

	public String getPhn() {
		return phn;
	}

	public String getRcv() {
		return rcv;
	}

	public String getRem() {
		return rem;
	}

	public String getuID() {
		return uID;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setCmdts(List<BookIndentBean> cmdts) {
		this.cmdts = cmdts;
	}

	public void setInvTit(String invTit) {
		this.invTit = invTit;
	}

	public void setNeedInv(String needInv) {
		this.needInv = needInv;
	}

	public void setPhn(String phn) {
		this.phn = phn;
	}

	public void setRcv(String rcv) {
		this.rcv = rcv;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public void setuID(String uID) {
		this.uID = uID;
	}

	@Override
	public String toString() {
		return "IndentBean [uID=" + uID + ", addr=" + addr + ", phn=" + phn
				+ ", rcv=" + rcv + ", rem=" + rem + ", needInv=" + needInv
				+ ", invTit=" + invTit + ", cmdts=" + cmdts + "]";
	}

}
