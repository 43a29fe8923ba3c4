/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class IntegralOrderListBean implements Serializable {
}
