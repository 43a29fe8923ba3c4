/*
 * Carries a pair of String identifiers for an organisation together with two int counters, built
 * through one of three constructors or filled via setters, and serializable as a whole.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/*************************************************************
 * 班级bean
 */
public class ClassBean implements Serializable {
    private String org_code;
    private String org_name;
    private int readCount;
    private int classCount;

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    /**
     * Leaves readCount and classCount at 0, so a bean made this way reports zero counts until the
     * setters are used.
     */
    public ClassBean(String org_code, String org_name) {
        super();
        this.org_code = org_code;
        this.org_name = org_name;
    }


    public ClassBean() {
        super();
    }

    @Override
    public String toString() {
        return "ClasslBean [org_code=" + org_code + ", org_name=" + org_name
                + ", readCount=" + readCount + ", classCount=" + classCount
                + "]";
    }

    /**
     * Argument order is code, name, read count, class count; the two ints share a type, so
     * swapping them compiles without complaint.
     */
    public ClassBean(String org_code, String org_name, int readCount,
                     int classCount) {
        super();
        this.org_code = org_code;
        this.org_name = org_name;
        this.readCount = readCount;
        this.classCount = classCount;
    }


}
