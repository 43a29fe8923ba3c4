/*
 * Receives the voice module request's outcome for EduVoiceFragment: either way the progress dialog
 * closes first, then a list is stored on the fragment and given to its grid adapter, or a failure
 * message is toasted.
 */
package com.talvedex.ui.fragment;

import com.talvedex.android.utils.HttpRequest;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载声音模块列表，结果交给EduVoiceFragment的格子。
 */
class VoiceModelLoader extends HttpRequest {

	final EduVoiceFragment fragment;

	VoiceModelLoader(EduVoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected void onArrayResult(List<?> list) {
		fragment.dismissDialog();
		// The raw cast needs the parsed list to be an ArrayList of EduModelBean.
		fragment.modelList = (ArrayList) list;
		fragment.modelAdapter.update(fragment.modelList);
	}

	@Override
	protected void onFailure(String message) {
		fragment.dismissDialog();
		ToastUtils.show(fragment.mActivity, message);
	}
}
