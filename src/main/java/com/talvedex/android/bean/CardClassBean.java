/*
 * Groups a category name, a code, a card count and a list of CardBean into one Serializable value.
 * The only constructor takes all four values. Getters and setters then read or replace each field
 * on its own.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.List;

public class CardClassBean implements Serializable{
	private String categoryName; // 分类名称
	private String code; 
	/**
	 * cardCount is stored apart from cardList, so nothing here keeps it equal to cardList.size().
	 */
	private String cardCount; // 卡数量
	private List<CardBean> cardList; // 卡的list

	/**
	 * Parameter order differs from field order, with cardCount before code, so swapping those two
	 * String arguments compiles without error.
	 */
	public CardClassBean(String categoryName,String cardCount,String code,List<CardBean> cardList){
		this.categoryName = categoryName;
		this.code = code;
		this.cardList = cardList;
		this.cardCount = cardCount;
	}
	public String getCardCount() {
		return cardCount;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this object.
	 */
	public List<CardBean> getCardList() {
		return cardList;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCode() {
		return code;
	}
	public void setCardCount(String cardCount) {
		this.cardCount = cardCount;
	}
	public void setCardList(List<CardBean> cardList) {
		this.cardList = cardList;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCode(String code) {
		this.code = code;
	}
	@Override
	public String toString() {
		return "CardClassBean [categoryName=" + categoryName + ", code=" + code
				+ ", cardCount=" + cardCount + ", cardList=" + cardList + "]";
	}
	
}
