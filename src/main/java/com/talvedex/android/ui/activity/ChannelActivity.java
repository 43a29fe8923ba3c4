/*
 * Lists the area's channels from ChannelDao as a multiple-choice list and ticks those whose CHOICE
 * is 1. The done button writes each row's tick back into CHOICE as 1 or 0, saves every channel,
 * sets the result code and finishes.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvedex.android.R;
import com.talvedex.android.bean.NewsChannelBean;
import com.talvedex.android.dao.ChannelDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel management for NewsContainerFragment: the area's channels (extra_data_area_id), each
 * ticked when shown; 完成 keeps the choice and answers 5, on which the news page rebuilds its tabs.
 */
public class ChannelActivity extends Activity implements View.OnClickListener {

	private List<NewsChannelBean> channels;
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		// If the caller passes no area id, area 0 is used.
		channels = ChannelDao.getInstance(this).getAllChannels(getIntent().getIntExtra("extra_data_area_id", 0));
		List<String> names = new ArrayList<String>();
		for (NewsChannelBean channel : channels) {
			names.add(channel.getSECTIONNAME());
		}
		list = (ListView) findViewById(R.id.lv_channels);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		// Row i is channel i, because the names were added in list order; that is why the ticks
		// map back by index.
		for (int i = 0; i < channels.size(); i++) {
			list.setItemChecked(i, channels.get(i).getCHOICE() == 1);
		}
		findViewById(R.id.btn_channels_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every channel is written, ticked or not, so removing a tick sets that channel back to 0.
		for (int i = 0; i < channels.size(); i++) {
			channels.get(i).setCHOICE(list.isItemChecked(i) ? 1 : 0);
		}
		ChannelDao.getInstance(this).saveChannels(channels);
		setResult(5);
		finish();
	}
}
