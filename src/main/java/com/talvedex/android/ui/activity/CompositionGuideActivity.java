/*
 * Fetches the contest's experts for the stored EVENT_CODE and shows them through ExpertAdapter,
 * one check box per row; ExpertCheckListener keeps the ticked experts in answers. pay() adds up
 * the chosen experts' prices, joins their names, builds an Alipay order with a new trade number
 * and starts the payment on a worker thread. mHandler, a PayResultHandler2 built around this
 * activity, receives the outcome.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.google.gson.Gson;
import com.talvedex.android.bean.ExpertBean;
import com.talvedex.android.crypto.AlipayOrder;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家指导付费：the user ticks one or more experts and pays their fees through Alipay.
 */
public class CompositionGuideActivity extends BaseActivity {

	private static final String EXPERT_LIST_URL = "http://www.library.example/composition/getCompositionExpertListToInterface.action";

	@AnnotationView(id = R.id.lv_composition_guide_expert)
	private ListView expertList;
	@AnnotationView(id = R.id.btn_composition_guide_submit, click = "onClick")
	Button submit;
	/**
	 * 已选专家，ExpertCheckListener 维护
	 */
	List<ExpertBean> answers = new ArrayList<ExpertBean>();
	private ExpertAdapter expertAdapter;
	/**
	 * Built around this activity. As pay() notes, submit stays disabled until this handler has the
	 * payment result.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new PayResultHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContent(R.layout.activity_composition_guide);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadColor(R.color.white, R.color.alpha_dd_black);
		setupHeadbar(R.drawable.btn_head_left_black, "专家指导", 0);
		expertAdapter = new ExpertAdapter(this);
		expertList.setAdapter(expertAdapter);
	}

	@Override
	public void initData() {
		new ExpertListTask().execute(EXPERT_LIST_URL + "?eventCode=" + mBaseSpUtils.getString("EVENT_CODE"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_basehead_head_left:
			onBackPressed();
			break;
		case R.id.btn_composition_guide_submit:
			pay();
			break;
		default:
			break;
		}
	}

	/**
	 * 计算所选专家的费用并调起支付宝；submit stays disabled until PayResultHandler2 has the result.
	 */
	private void pay() {
		// With no expert chosen, pay() stops here, before submit is disabled.
		if (answers.isEmpty()) {
			ToastUtils.show(mBaseActivity, "请选择指导专家");
			return;
		}
		double total = 0;
		StringBuilder names = new StringBuilder();
		for (ExpertBean expert : answers) {
			// For example, prices "30" and "45.5" give a total of 75.5, formatted as "75.50". The
			// comma goes only before the second and later names, so two experts give "A,B".
			total += Double.parseDouble(expert.getPrice());
			names.append(names.length() > 0 ? "," : "").append(expert.getExpertName());
		}
		// Disabled before the thread starts, so a second tap cannot start a second payment.
		submit.setEnabled(false);
		String payInfo = AlipayOrder.build(AlipayOrder.newTradeNo(), "作文专家指导", names.toString(),
				String.format("%.2f", total));
		new Thread(new AlipayPayRunnable(this, payInfo)).start();
	}

	/**
	 * 专家列表，每行一个选择框
	 */
	class ExpertAdapter extends BaseAdapter {
		final CompositionGuideActivity activity;
		private final LayoutInflater inflater;
		/**
		 * Starts as an empty list, so getCount returns 0 until setExperts is called.
		 */
		private List<ExpertBean> experts = new ArrayList<ExpertBean>();

		ExpertAdapter(CompositionGuideActivity activity) {
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
		}

		void setExperts(List<ExpertBean> experts) {
			this.experts = experts;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return experts.size();
		}

		@Override
		public Object getItem(int position) {
			return experts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is built on every call, so the check box always takes its state from
			// answers below.
			View view = inflater.inflate(R.layout.item_composition_expert, parent, false);
			ExpertBean expert = experts.get(position);
			CheckBox check = (CheckBox) view.findViewById(R.id.cb_composition_expert_check);
			((TextView) view.findViewById(R.id.tv_composition_expert_name)).setText(expert.getExpertName()
					+ "  ￥" + expert.getPrice());
			((TextView) view.findViewById(R.id.tv_composition_expert_intro)).setText(expert.getIntroduction());
			// The box is checked before its listener is attached, so restoring the state does not
			// fire ExpertCheckListener. contains relies on ExpertBean's equality.
			check.setChecked(activity.answers.contains(expert));
			check.setOnCheckedChangeListener(new ExpertCheckListener(this, expert));
			// A tap anywhere on the row ticks the box.
			view.setTag(R.id.abs__action_bar, check);
			// DelegateClickListener receives the adapter; the row's check box can be reached from
			// the clicked view through the tag set just above.
			view.setOnClickListener(new DelegateClickListener(this));
			return view;
		}
	}

	/**
	 * 获取专家列表
	 */
	class ExpertListTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return new HttpUtil().get(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty reply shows a toast and leaves the current list in place.
			if (TextUtils.isEmpty(result)) {
				ToastUtils.show(mBaseActivity, "获取专家列表失败");
				return;
			}
			List<ExpertBean> experts = new Gson().fromJson(result, new ExpertListType(this).getType());
			expertAdapter.setExperts(experts);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String className = getClass().getSimpleName();
		// Reports the page to MAgent on resume, passing the simple class name once with "Url"
		// appended and once plain; onPause reports the pause.
		MAgent.onResume(this, className + "Url", null, className);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MAgent.onPause(this);
	}
}
