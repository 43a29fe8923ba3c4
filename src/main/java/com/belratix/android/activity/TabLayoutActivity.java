/*
 * Builds one tab and one MyFragment page per adspot. The adspot list comes from LAgent, or from a
 * cached properties file when LAgent has none. It is turned into parallel lists of titles and
 * fragments, which feed a FragmentAdapter bound to the ViewPager and the TabLayout. A back label
 * finishes the activity.
 */
package com.belratix.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belratix.android.LAgent;
import com.belratix.android.tools.FileUtils;
import com.belratix.android.tools.TLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabLayoutActivity extends FragmentActivity {

	private ViewPager viewPager;
	private TabLayout tabLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"belratix_tab"));
		viewPager = (ViewPager) findViewById(MResource.getIdByName(
				getApplication(), "id", "viewpager"));
		loadAdspotTabs();
		TextView back = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "tv_ma_back"));
		/* 加上返回功能 */
		back.setClickable(true);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TLog.log("TabLayoutActivity finishfinish!!");
				TabLayoutActivity.this.finish();
			}
		});
	}

	/***
	 * 获取ADSPOT LIST，将每个ADAPOT 分配给ONE FRAGMENT 放入集合，再统一放入VIEWPAGE
	 ***/
	private void loadAdspotTabs() {
		tabLayout = (TabLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "tablayout"));
		List<String> titles = new ArrayList<String>();
		List<Fragment> fragments = new ArrayList<Fragment>();
		JSONArray ja_adspots = LAgent.getAdspots();
		TLog.log("ttt adspots = " + ja_adspots);
		// When LAgent returns null, the string stored under "key" in adspots.properties is parsed
		// as a JSON array; a parse failure is only logged and leaves the list null.
		if (ja_adspots == null) {
			// 重新从SD卡获取是否有adspot数据
			String adspot_str = FileUtils.readProperties("adspots.properties",
					"key", getApplication());
			TLog.log("ttt sd卡缓存的adspots1 = " + ja_adspots);
			if (adspot_str != null && adspot_str != "") {
				try {
					ja_adspots = new JSONArray(adspot_str);
					TLog.log("sd卡缓存的adspots2 = " + ja_adspots);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		if (ja_adspots != null) {
			for (int i = 0; i < ja_adspots.length(); i++) {
				JSONObject jsonobject;
				try {
					// Each element needs both adname and adspot. If either is missing, the
					// JSONException skips that element before anything is added, so titles and
					// fragments keep matching indices.
					jsonobject = ja_adspots.getJSONObject(i);
					String adname = jsonobject.getString("adname");
					String adspot = jsonobject.getString("adspot");
					titles.add(adname);// titles
					tabLayout.addTab(tabLayout.newTab().setText(adname));

					MyFragment myFragment = new MyFragment();
					Bundle arg = new Bundle();
					// The fragment reads this value back in its onCreate.
					arg.putString("text", adspot);
					myFragment.setArguments(arg);
					fragments.add(myFragment);// fragments
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no list at all, a single {NULL} tab is shown whose fragment gets a null adspot
			// and so shows an error label; an array that is present but empty gives no tabs.
			titles.add("{NULL}");
			tabLayout.addTab(tabLayout.newTab().setText("{NULL}"));
			MyFragment myFragment = new MyFragment();
			Bundle arg = new Bundle();
			arg.putString("text", null);
			myFragment.setArguments(arg);
			fragments.add(myFragment);
		}
		FragmentAdapter fragmentAdapter = new FragmentAdapter(
				getSupportFragmentManager(), fragments, titles);
		// The adapter must be set before setupWithViewPager, which takes the pager's current
		// adapter.
		viewPager.setAdapter(fragmentAdapter);
		tabLayout.setupWithViewPager(viewPager); // TabLayout 与 ViewPager 同步
		tabLayout.setTabsFromPagerAdapter(fragmentAdapter);
	}
}
