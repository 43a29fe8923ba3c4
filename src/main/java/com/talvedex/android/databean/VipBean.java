/*
 * Holds one VIP level entry as four strings, VIPLEVEL, LEVELNAME, DISCOUNT and NEEDMENOY, with no
 * parsing or checks, so any numeric use of a value means parsing it first.
 */
package com.talvedex.android.databean;

import java.io.Serializable;

/**
 * vip等级匹配信息
 */
public class VipBean implements Serializable {

    private String VIPLEVEL;
    private String LEVELNAME;
    private String DISCOUNT;
    private String NEEDMENOY;

    public VipBean() {
        super();
    }

    public VipBean(String vIPLEVEL, String lEVELNAME, String dISCOUNT, String NEEDMENOY) {
        super();
        VIPLEVEL = vIPLEVEL;
        LEVELNAME = lEVELNAME;
        DISCOUNT = dISCOUNT;
        // This parameter has exactly the field's name, so the this. prefix is what makes the
        // assignment reach the field; without it the parameter would just be assigned to itself.
        this.NEEDMENOY = NEEDMENOY;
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
