/*
 * Shows a list of special topics fetched once from initData: SofaSpecialTask posts to the service,
 * reads the "specialList" array from the JSON reply and hands the parsed SpecialBean list to
 * SpecialListAdapter. The adapter is created in initViews but attached to the ListView only after
 * data arrives, so the list stays empty until then. A null or empty reply shows a busy-server
 * toast instead.
 */
package com.talvedex.android.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvedex.android.adapter.SpecialListAdapter;
import com.talvedex.android.bean.SpecialBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;

import java.util.ArrayList;

public class SofaSpecialFragment extends BaseFragment implements View.OnClickListener
{
	@AnnotationView(id = R.id.sofa_special_lv, click = "onItemClick")
	ListView lv;
	private Gson gson;
	private SpecialListAdapter adapeter;
	ArrayList<SpecialBean> specials = new ArrayList<SpecialBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setBaseContent(R.layout.fragment_sofa_special);
		gson = new Gson();
		return view;
	}
	
	@Override
	public void onClick(View v)
	{
		
	}
	
	@Override
	public void initViews()
	{
		hideHeadBar();
		// gson, created in onCreateView, and this adapter must both exist before the task's
		// onPostExecute runs.
		adapeter = new SpecialListAdapter(mActivity);
		lv.setOnItemClickListener(new SpecialItemClickListener(this));
	}
	
	@Override
	public void initData()
	{
		new SofaSpecialTask()
				.execute("http://portal.example/works/sofa/getSofaSpecialList.action");
	}
	
	class SofaSpecialTask extends AsyncTask<String, String, String>
	{
		
		@Override
		protected String doInBackground(String... params)
		{
			HttpUtil httpUtil = new HttpUtil();
			String result = null;
			try
			{
				// Exceptions are printed and turn into a null result, which onPostExecute treats
				// as a busy server.
				result = httpUtil.post(params[0]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			if (TextUtils.isEmpty(result))
			{
				Toast.makeText(mActivity, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
			}
			else
			{
				String specialList = JsonUtils.getString(JsonUtils.parseObject(result), "specialList");
				// The parsed list replaces the field, and the adapter is set on the ListView only
				// after setSpecials has given it that list.
				specials = gson.fromJson(specialList, new SpecialListTypeToken(this).getType());
				adapeter.setSpecials(specials);
				lv.setAdapter(adapeter);
			}
			super.onPostExecute(result);
		}
	}
}
