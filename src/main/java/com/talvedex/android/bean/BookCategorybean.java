/*
 * Models a category tree in which each node has a name, a code and an optional list of child nodes
 * of the same type. Nesting can therefore go to any depth.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BookCategorybean implements Serializable{
    private String categoryName;
    private String categoryCode;
    private ArrayList<BookCategorybean> childCategory;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public ArrayList<BookCategorybean> getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(ArrayList<BookCategorybean> childCategory) {
        this.childCategory = childCategory;
    }

    public BookCategorybean(String categoryName, String categoryCode, ArrayList<BookCategorybean> childCategory) {
        this.categoryName = categoryName;
        this.categoryCode = categoryCode;
        this.childCategory = childCategory;
    }

    public BookCategorybean() {

    }

    /**
     * Recurses into every child through the list's toString, so the output grows with the whole
     * subtree. A node that is reachable from its own children would recurse until
     * StackOverflowError.
     */
    @Override
    public String toString() {
        return "BookCategorybean [categoryName=" + categoryName + ", categoryCode=" + categoryCode + ", childCategory=" + childCategory + "]";
    }

}
