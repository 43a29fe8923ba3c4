/*
 * TypeToken subclass whose getType() yields List<ClasslBean>, letting Gson parse a JSON array into
 * that list; the receiver is stored but not read here.
 */
package com.talvedex.android.receiver;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClasslBean;

import java.util.List;

/**
 * 用于 Gson 解析班级列表的类型标记
 */
class ClasslListTypeToken extends TypeToken<List<ClasslBean>> {
	final MyPushMessageReceiver receiver;

	ClasslListTypeToken(MyPushMessageReceiver pushReceiver) {
		receiver = pushReceiver;
	}
}
