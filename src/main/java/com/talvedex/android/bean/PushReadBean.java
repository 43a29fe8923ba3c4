/*
 * Carries four int counters as a serializable holder, filled through the four-argument constructor
 * or the setters.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

/************************************************
 * @Description:阅读状态实体
 */
public class PushReadBean implements Serializable {
    private int teasAll;
    /**
     * Nothing ties each ...Rea value to its ...All partner; the setters accept any int, so
     * consistency within a pair is up to whoever fills the bean.
     */
    private int teasRea;

    private int stusAll;
    private int stusRea;

    public int getTeasAll() {
        return teasAll;
    }

    public void setTeasAll(int teasAll) {
        this.teasAll = teasAll;
    }

    public int getTeasRea() {
        return teasRea;
    }

    public void setTeasRea(int teasRea) {
        this.teasRea = teasRea;
    }

    public int getStusAll() {
        return stusAll;
    }

    public void setStusAll(int stusAll) {
        this.stusAll = stusAll;
    }

    public int getStusRea() {
        return stusRea;
    }

    public void setStusRea(int stusRea) {
        this.stusRea = stusRea;
    }

    /**
     * Argument order is teasAll, teasRea, stusAll, stusRea; all four are ints, so a swap compiles
     * unnoticed.
     */
    public PushReadBean(int teasAll, int teasRea, int stusAll, int stusRea) {
        super();
        this.teasAll = teasAll;
        this.teasRea = teasRea;
        this.stusAll = stusAll;
        this.stusRea = stusRea;
    }

    public PushReadBean() {
        super();
    }

    @Override
    public String toString() {
        return "KBreadBean [teasAll=" + teasAll + ", teasRea=" + teasRea
                + ", stusAll=" + stusAll + ", stusRea=" + stusRea + "]";
    }


}
