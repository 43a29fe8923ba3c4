/*
 * Holds one order line as four Strings: product code, unit price, quantity and total. It has the
 * same fields as BookOrderBean but no toString, so printing it shows only the default class name
 * and hash.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class BookWXBean implements Serializable {
    //商品编号
    private String cmCode;
    //单价
    private String uPrices;
    //数量
    private String count;
    //总价
    private String cPrice;

    public String getCmCode() {
        return cmCode;
    }

    public void setCmCode(String cmCode) {
        this.cmCode = cmCode;
    }

    public String getuPrices() {
        return uPrices;
    }

    public void setuPrices(String uPrices) {
        this.uPrices = uPrices;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getcPrice() {
        return cPrice;
    }

    public void setcPrice(String cPrice) {
        this.cPrice = cPrice;
    }

    /**
     * The total is taken as given and never recomputed from unit price and count.
     */
    public BookWXBean(String cmCode, String uPrices, String count, String cPrice) {
        this.cmCode = cmCode;
        this.uPrices = uPrices;
        this.count = count;
        this.cPrice = cPrice;
    }

    public BookWXBean() {

    }

}
