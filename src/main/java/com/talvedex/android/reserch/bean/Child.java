/*
 * Holds one child's id, name and ArrayList of HuaCa as a Serializable bean; serializing a non-null
 * list also needs each element to be serializable, or writing fails with NotSerializableException.
 */
package com.talvedex.android.reserch.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 孩子实体类
 */
public class Child implements Serializable {
	private int id;
	private String name;
	private ArrayList<HuaCa> cas;

	public Child() {
		super();
	}

	public Child(int id, String name, ArrayList<HuaCa> cas) {
		super();
		this.id = id;
		this.name = name;
		this.cas = cas;

	}

	public ArrayList<HuaCa> getCas() {
		return cas;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setCas(ArrayList<HuaCa> cas) {
		this.cas = cas;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
