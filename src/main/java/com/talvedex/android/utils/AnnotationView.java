package com.talvedex.android.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that ViewUtils.injectViews fills from the layout.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AnnotationView {
	/** 控件的资源id */
	int id();

	/** Name of the owner's method(View) to call on a click; empty for none. */
	String click() default "";

	/** Name of the owner's method(AdapterView, View, int, long) to call on an item click. */
	String itemClick() default "";
}
