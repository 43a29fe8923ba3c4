/*
 * Holds four String values for one level entry, VIPLEVEL, LEVELNAME, DISCOUNT and NEEDMENOY, with
 * plain getters and setters. Even VIPLEVEL and DISCOUNT are Strings, so any numeric use needs them
 * parsed first.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class IntegralVipBean implements Serializable {
	private String VIPLEVEL;
	private String LEVELNAME;
	private String DISCOUNT;
	private String NEEDMENOY;
	
	public IntegralVipBean(){
	}

	public IntegralVipBean(String vIPLEVEL, String lEVELNAME, String dISCOUNT,
			String nEEDMENOY) {
		super();
		VIPLEVEL = vIPLEVEL;
		LEVELNAME = lEVELNAME;
		DISCOUNT = dISCOUNT;
		NEEDMENOY = nEEDMENOY;
	}

	public String getDISCOUNT() {
		return DISCOUNT;
	}

	public String getLEVELNAME() {
		return LEVELNAME;
	}

	public String getNEEDMENOY() {
		return NEEDMENOY;
	}

	public String getVIPLEVEL() {
		return VIPLEVEL;
	}

	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}

	public void setLEVELNAME(String lEVELNAME) {
		LEVELNAME = lEVELNAME;
	}

	public void setNEEDMENOY(String nEEDMENOY) {
		NEEDMENOY = nEEDMENOY;
	}

	public void setVIPLEVEL(String vIPLEVEL) {
		VIPLEVEL = vIPLEVEL;
	}
	
	

}
