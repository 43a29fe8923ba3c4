/*
 * Wraps one result holding a flag string, a province code and name, a list of CityBean entries and
 * a list of PaperBean entries. Both lists are stored as the references passed in rather than as
 * copies.
 */
package com.talvedex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.talvedex.android.databean.CityBean;

public class PapersBean implements Serializable {

	private String flag;// 判断请求成功
	private String provinceCode;// 省code
	private String provinceName;// 省name
	private List<CityBean> citys;
	/**
	 * Declared as ArrayList rather than List, so setPapers and the constructor accept only an
	 * ArrayList, while citys takes any List.
	 */
	private ArrayList<PaperBean> papers;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	
	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public List<CityBean> getCitys() {
		return citys;
	}

	public void setCitys(List<CityBean> citys) {
		this.citys = citys;
	}

	public ArrayList<PaperBean> getPapers() {
		return papers;
	}

	public void setPapers(ArrayList<PaperBean> papers) {
		this.papers = papers;
	}

	public PapersBean(String flag, String provinceCode, String provinceName,
			List<CityBean> citys, ArrayList<PaperBean> papers) {
		super();
		this.flag = flag;
		this.provinceCode = provinceCode;
		this.provinceName = provinceName;
		this.citys = citys;
		this.papers = papers;
	}

	public PapersBean() {
		super();
	}

	/**
	 * Relies on each list's own toString, so the output nests every CityBean and PaperBean string
	 * and grows with the list sizes; a null list prints as null.
	 */
	@Override
	public String toString() {
		return "PapersBean [flag=" + flag + ", provinceCode=" + provinceCode
				+ ", provinceName=" + provinceName + ", citys=" + citys
				+ ", papers=" + papers + "]";
	}

}
