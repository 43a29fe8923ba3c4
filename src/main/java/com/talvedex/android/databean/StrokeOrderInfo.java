/*
 * Describes one stroke of a character: its code, name, place in the stroke sequence, and its
 * coordinates held twice, as the raw COORDINATES string and as a list of CoorDinate objects.
 * Nothing here parses the string into the list or keeps the two in step, so whoever fills the bean
 * must set both.
 */
package com.talvedex.android.databean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 笔顺信息
 */
public class StrokeOrderInfo implements Serializable {

    // 笔顺代码
    private String STROKECODE;

    // 笔顺代码name
    private String STROKENAME;

    // 笔顺顺序
    private int STROKEORDER;

    // 坐标
    private String COORDINATES;

    // 坐标集合
    private ArrayList<CoorDinate> coorDinates;

    public StrokeOrderInfo() {
        super();
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getCoorDinates. Serializing a bean with a non-null list also needs CoorDinate to be
     * Serializable.
     */
    public StrokeOrderInfo(String sTROKECODE, String sTROKENAME, int sTROKEORDER, String cOORDINATES, ArrayList<CoorDinate> coorDinates) {
        super();
        STROKECODE = sTROKECODE;
        STROKENAME = sTROKENAME;
        STROKEORDER = sTROKEORDER;
        COORDINATES = cOORDINATES;
        this.coorDinates = coorDinates;
    }

    public String getCOORDINATES() {
        return COORDINATES;
    }

    public ArrayList<CoorDinate> getCoorDinates() {
        return coorDinates;
    }

    public String getSTROKECODE() {
        return STROKECODE;
    }

    public String getSTROKENAME() {
        return STROKENAME;
    }

    public int getSTROKEORDER() {
        return STROKEORDER;
    }

    public void setCOORDINATES(String cOORDINATES) {
        COORDINATES = cOORDINATES;
    }

    public void setCoorDinates(ArrayList<CoorDinate> coorDinates) {
        this.coorDinates = coorDinates;
    }

    public void setSTROKECODE(String sTROKECODE) {
        STROKECODE = sTROKECODE;
    }

    public void setSTROKENAME(String sTROKENAME) {
        STROKENAME = sTROKENAME;
    }

    public void setSTROKEORDER(int sTROKEORDER) {
        STROKEORDER = sTROKEORDER;
    }

}
