/*
 * Holds one compile-time debug switch, which is set to true.
 */
package com.talvedex.android.ui;

public final class AppFlags {

    /**
     * 是否是调试状态
     */
	public final static boolean DEBUG = true;
}
