/*
 * Shows one English word's phonetics and interpretations in a list under a green header bar. start
 * packs the word and its two string lists into the launching intent and opens the activity.
 * onCreate sets the layout and then creates a presenter that is given this activity.
 * showInterpretations fills the list with an adapter built from the word and both lists.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.talvedex.android.adapter.WordInterpretationAdapter;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.WordInterpretationPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 解释；
 */
public class WordInterpretationActivity extends BaseActivity {
    /**
     * Kept non-private because the generated view binder assigns this field directly.
     */
    @BindView(R.id.lv_interpretation)
    ListView lvInterpretation;
    private WordInterpretationPresenter presenter;

    //    开启这个页面；
    public static void start(Context context, String wordEnglish, ArrayList<String> phoneticList, ArrayList<String> interpretationList) {
        Intent intent = new Intent(context, WordInterpretationActivity.class);
        // These extra keys must match the ones used wherever the intent is read back.
        intent.putExtra("word", wordEnglish);
        intent.putStringArrayListExtra("phoneticList", phoneticList);
        intent.putStringArrayListExtra("interpretationList", interpretationList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_word_interpretation);
        presenter=new WordInterpretationPresenter(this);

    }

    @Override
    public void initHead() {
        // Uses the white left-button icon and the title "释义".
        setHeadBar(R.drawable.btn_head_left_white, "释义", 0);
        setHeadBarColors(R.color.head_bar_green, R.color.white);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onMenuSelected(int menuId) {

    }

    public void showInterpretations(String word, ArrayList<String> phoneticList, ArrayList<String> interpretationList) {
        // Each call builds a new adapter that replaces any previous one, and it relies on the list
        // view already being bound.
        lvInterpretation.setAdapter(new WordInterpretationAdapter(context,word,phoneticList,interpretationList));
    }
}
