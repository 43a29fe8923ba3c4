/*
 * Holds one order line: product code, unit price, quantity and total price. All four are Strings,
 * and nothing links them to each other.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class BookOrderBean implements Serializable {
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
     * The total is stored as passed, never computed. Keeping it equal to unit price times count,
     * for example 12.5 times 2 giving 25, is up to the caller.
     */
    public BookOrderBean(String cmCode, String uPrices, String count, String cPrice) {
        this.cmCode = cmCode;
        this.uPrices = uPrices;
        this.count = count;
        this.cPrice = cPrice;
    }

    public BookOrderBean() {

    }

    /**
     * Prints the four fields in declaration order.
     */
    @Override
    public String toString() {
        return "BookIndentBean [cmCode=" + cmCode + ", uPrices=" + uPrices + ", count=" + count + ", cPrice=" + cPrice + "]";
    }

}
