/*
 * Shows a word's phonetic and interpretation entries, passed in as string-list extras, in a
 * ListView through InterpretationAdapter. onCreate reads the extras, sets the layout, loads the
 * Roboto Light font, then runs initViews and initData in that order. The back image calls
 * onBackPressed.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvedex.android.R;

import java.util.ArrayList;

public class InterpretationActivity extends Activity implements View.OnClickListener{
	private ListView interpretation;
	private ImageView mTitleBack;
	String word;
	Typeface face;
	
	/**
	 * These empty lists are replaced in onCreate; getStringArrayListExtra returns null when an
	 * extra is missing, so the adapter can receive null.
	 */
	private ArrayList<String> phonetics = new ArrayList<String>();
	private ArrayList<String> interpretations = new ArrayList<String>();
	
	
	public void initData() {
		interpretation.setAdapter(new InterpretationAdapter(this, this,phonetics , interpretations));
	}

	public void initViews() {
		interpretation = (ListView) findViewById(R.id.interpretation);
		mTitleBack = (ImageView) findViewById(R.id.browser_titlebar_back_btn);
		mTitleBack.setOnClickListener(this); 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.browser_titlebar_back_btn:
			this.onBackPressed();
			break;
		default:
			break;
		}
		
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phonetics = getIntent().getStringArrayListExtra("phoneticList");
		interpretations = getIntent().getStringArrayListExtra("interpretationList");
		word = getIntent().getStringExtra("word");
		setContentView(R.layout.interpretation_activity);
		face=Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");
		// initViews must come first, since initData sets the adapter on the ListView found there.
		initViews();
		initData();
		
	}
}
