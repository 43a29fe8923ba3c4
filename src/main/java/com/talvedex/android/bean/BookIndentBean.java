/*
 * Holds four text values of one entry as a Serializable bean. It can be filled through the
 * no-argument constructor plus setters, or all at once through the four-argument constructor, and
 * toString prints all four fields.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class BookIndentBean implements Serializable{
		private String cmCode;
		private String uPrices;
		private String count;
		private String cPrice;
		public BookIndentBean(){};
		/**
		 * Arguments are stored in the order cmCode, uPrices, count, cPrice. All four are Strings,
		 * so nothing here parses or checks them, and null is kept as given.
		 */
		public BookIndentBean(String cmCode,String uPrices,String count,String cPrice){
			this.cmCode = cmCode;
			this.uPrices = uPrices;
			this.count = count;
			this.cPrice = cPrice;
		}
		public String getCmCode() {
			return cmCode;
		}
		public String getCount() {
			return count;
		}
		public String getcPrice() {
			return cPrice;
		}
		public String getuPrices() {
			return uPrices;
		}
		public void setCmCode(String cmCode) {
			this.cmCode = cmCode;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public void setcPrice(String cPrice) {
			this.cPrice = cPrice;
		}
		public void setuPrices(String uPrices) {
			this.uPrices = uPrices;
		}
		@Override
		public String toString() {
			return "BookIndentBean [cmCode=" + cmCode + ", uPrices=" + uPrices
					+ ", count=" + count + ", cPrice=" + cPrice + "]";
		}
		

}
