package com.talvedex.android.bean;

/**
 * One cell of the launcher grid: module code, module name and the drawable id of its icon.
 */
public class LauncherItemBean {
	private String MODULECODE;
	private String MODULENAME;
	private int ICON;

	public LauncherItemBean(String mODULECODE, String mODULENAME, int iCON) {
		MODULECODE = mODULECODE;
		MODULENAME = mODULENAME;
		ICON = iCON;
	}

	public String getMODULENAME() {
		return MODULENAME;
	}

	public int getICON() {
		return ICON;
	}
}
