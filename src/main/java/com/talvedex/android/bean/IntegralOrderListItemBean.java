/*
 * Declares an empty serializable class that carries no data, since it has no fields.
 */
package com.talvedex.android.bean;

import java.io.Serializable;

public class IntegralOrderListItemBean implements Serializable {
}
