/*
 * Exists for its generic supertype, which Gson reads to parse JSON into a List of EduModelBean.
 */
package com.talvedex.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.EduModelBean;

import java.util.List;

/**
 * Gson类型：声音模块列表。
 */
class VoiceModelCallback extends TypeToken<List<EduModelBean>> {

	final EduVoiceFragment fragment;

	VoiceModelCallback(EduVoiceFragment fragment) {
		this.fragment = fragment;
	}
}
