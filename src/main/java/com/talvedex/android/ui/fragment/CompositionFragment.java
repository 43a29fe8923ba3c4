/*
 * Front page of a writing contest. initData fetches the event record and shows its short intro,
 * and keeps its event code and entry fee in mSpUtils. Four rows open content screens, each given a
 * title and a relative page path. The join button sends the user to login first when no
 * "edu_user_code" is stored.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.CompositionActivity;
import com.talvedex.android.ui.activity.CompositionDescActivity;
import com.talvedex.android.ui.activity.CompositionJoinActivity;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;

import org.json.JSONObject;

public class CompositionFragment extends BaseFragment {
	@AnnotationView(click = "onClick", id = R.id.rl_composition_introduce)
	private RelativeLayout introduce;
	@AnnotationView(click = "onClick", id = R.id.rl_composition_require)
	private RelativeLayout require;
	@AnnotationView(click = "onClick", id = R.id.rl_composition_modality)
	private RelativeLayout modality;
	@AnnotationView(click = "onClick", id = R.id.rl_composition_guidance)
	private RelativeLayout guidance;
	@AnnotationView(click = "onClick", id = R.id.btn_composition_join)
	private Button join;
	@AnnotationView(click = "onClick", id = R.id.btn_composition_head_left)
	private Button left;
	@AnnotationView(id = R.id.tv_composition_eventInfo)
	private TextView eventInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_composition);
		return view;
	}

	@Override
	public void initData() {
		new EventInfoTask()
				.execute("http://www.library.example/composition/getCompositionEventToInterface.action");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black, R.string.left_composition,
				R.drawable.right_people_black);
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
	}

	/**
	 * Reached from the click="onClick" annotations on the fields above.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_composition_join:
			// A missing or empty user code counts as not logged in; the login screen then gets
			// extra "tag" 1 and is started through startNewAty rather than startActivity.
			if (TextUtils.isEmpty(mSpUtils
					.getString("edu_user_code"))) {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("tag", 1);
				startNewAty(intent);
			} else {
				startActivity(new Intent(mActivity, CompositionJoinActivity.class));
			}
			break;

		case R.id.rl_composition_introduce:
			initIntent("竞赛介绍",
					"view/front/compositions/writing_contest_intro");
			break;
		case R.id.rl_composition_require:
			initIntent("竞赛要求",
					"view/front/compositions/writing_contest_demand");
			break;
		case R.id.rl_composition_modality:
			initIntent("评审形式",
					"view/front/compositions/writing_contest_form");
			break;
		case R.id.rl_composition_guidance:
			// The expert area is the only row that opens CompositionDescActivity; the other three
			// go through initIntent.
			initGuidance("专家指导区",
					"view/front/compositions/writing_contest_expert");
			break;
		case R.id.btn_composition_head_left:
			// This case has no break and falls into default, which only breaks.
			mCallBack.deliver(1);
		default:
			break;
		}
	}

	/**
	 * The path passed as "URL" is relative, such as
	 * "view/front/compositions/writing_contest_intro"; the title becomes the extra "TITLE".
	 */
	private void initIntent(String name, String urls) {
		Intent intent = new Intent(mActivity, CompositionActivity.class);
		intent.putExtra("TITLE", name);
		intent.putExtra("URL", urls);
		startActivity(intent);
	}

	private void initGuidance(String name, String urls) {
		Intent intent = new Intent(mActivity, CompositionDescActivity.class);
		intent.putExtra("TITLE", name);
		intent.putExtra("URL", urls);
		startActivity(intent);
	}

	class EventInfoTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpUtil net = new HttpUtil();
			String result = net.get(params[0]);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// On a null or empty reply, the intro text and both stored values keep what they had
			// before.
			if (result != null && !"".equals(result)) {
				JSONObject object = JsonUtils.parseObject(result);
				String eventIntro = JsonUtils.getString(object, "simpleIntro");
				eventInfo.setText(eventIntro);
				String eventCode = JsonUtils.getString(object, "eventCode");
				// Stored values are overwritten only by a non-empty reply, so they hold the last
				// fetched event.
				mSpUtils.putString("EVENT_CODE", eventCode);
				String entryFee = JsonUtils.getString(object, "entryFee");
				mSpUtils.putString("ENTRYFEE", entryFee);
			}
		}
	}
}
