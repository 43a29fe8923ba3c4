/*
 * Shows one word's phonetic spellings and interpretations, taken from the intent extras, as rows
 * of a list. The adapter makes one row for each index of the longer list and blanks the field
 * whose list has run out. The back image returns to the previous screen, and onResume and onPause
 * report the page to MAgent.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * @ClassName: WordInterpretationActivity
 * @Description: 教育词条释义页面
 */
public class WordInterpretationActivity extends BaseActivity implements View.OnClickListener {

	private String word;
	private ArrayList<String> phonetics = new ArrayList<String>();
	private ArrayList<String> interpretations = new ArrayList<String>();
	private ListView interpretation;
	private ImageView mTitleBack;
    private Typeface face;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the empty default lists with the lists passed by the caller.
		phonetics = getIntent().getStringArrayListExtra("phoneticList");
		interpretations = getIntent().getStringArrayListExtra(
				"interpretationList");
		word = getIntent().getStringExtra("word");
		setContentView(R.layout.activity_word_interpretation);
        // Applied to the interpretation text of each row in getView.
        face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		// initViews must run before initData, because the adapter is set on the ListView that
		// initViews looks up.
		initViews();
		initData();
	}

	@Override
	public void initViews() {
		interpretation = (ListView) findViewById(R.id.lv_interpretation);
		mTitleBack = (ImageView) findViewById(R.id.img_literacy_back);
		mTitleBack.setOnClickListener(this);
	}

	@Override
	public void initData() {
		interpretation.setAdapter(new InterpretationAdapter(this, phonetics,
				interpretations));
	}

	public class InterpretationAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<String> phoneticList;
		private ArrayList<String> interpretationList;
		/**
		 * Recomputed on every getCount call from the current sizes of the two lists.
		 */
		private int itemCount;

		public InterpretationAdapter(Context context,
				ArrayList<String> phoneticList,
				ArrayList<String> interpretationList) {

			this.context = context;
			this.phoneticList = phoneticList;
			this.interpretationList = interpretationList;
		}

		@Override
		public int getCount() {
			// For example, 2 phonetics and 3 interpretations give 3 rows, and the third row has no
			// phonetic.
			if (phoneticList.size() >= interpretationList.size()) {
				itemCount = phoneticList.size();
			} else {
				itemCount = interpretationList.size();

			}
			return itemCount > 0 ? itemCount : 0;
		}

		@Override
		public Object getItem(int position) {
			return phoneticList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
			// Recycled rows reuse the holder stored in their tag, so the views are only looked up
			// when a row is first inflated.
			if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.word_interpretation_item, null);
                holder.word = (TextView) convertView.findViewById(R.id.tv_edu_word);
                holder.word_phonetic = (TextView) convertView.findViewById(R.id.tv_edu_word_phonetic);
                holder.word_interpretation = (TextView) convertView.findViewById(R.id.tv_edu_word_interpretation);
                convertView.setTag(holder);
			}else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every row shows the same word, the one passed in the intent.
            holder.word.setText(word);
            holder.word_interpretation.setTypeface(face);
            // Rows past the end of the shorter list clear that field, because the count follows the
            // longer list.
            if (position < phoneticList.size()) {
                String phonetic = phoneticList.get(position);
                // For example, "ab" is shown as "[ab]".
                holder.word_phonetic.setText("[" + phonetic + "]");
            } else {
                holder.word_phonetic.setText("");
            }
            if (position < interpretationList.size()) {
                String str = interpretationList.get(position);
                holder.word_interpretation.setText(str);
            } else {
                holder.word_interpretation.setText("");
            }
			return convertView;
		}

        class ViewHolder{
            public TextView word;
            public TextView word_phonetic;
            public TextView word_interpretation;
        }
	}

	@Override
	public void onClick(View v) {
		// Only the back image is handled; any other view id does nothing.
		switch (v.getId()) {
		case R.id.img_literacy_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * M系统------其中要把俩代码放与相应的活动生命周期方法中
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String name = this.getClass().getSimpleName();
		// The simple class name fills both name arguments, for example
		// "WordInterpretationActivityUrl" and "WordInterpretationActivity".
		MAgent.onResume(this, name + "Url", null, name);

	}

	/**
	 * M系统------其中要把俩代码放与相应的活动生命周期方法中
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the MAgent.onResume call, so each visible period of this screen is closed.
		MAgent.onPause(this);
	}

}
