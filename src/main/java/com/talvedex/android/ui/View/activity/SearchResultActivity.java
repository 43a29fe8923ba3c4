/*
 * Shows word search results in a list and opens the detail screen for a tapped entry. The search
 * text is sent to this screen through start under the extra key WORDS. The presenter created in
 * onCreate receives this activity and delivers results through showResults. That method installs
 * the adapter and the item click listener together.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talvedex.android.adapter.WordDetailAdapter;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SearchPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity {


    @BindView(R.id.lv_interpretation)
    ListView lvInterpretation;
    private SearchPresenter searchPresenter;

    /**
     * The caller's words travel under the key WORDS, and that exact string is needed to read them
     * back.
     */
    public static void start(Context context, String words) {
        Intent starter = new Intent(context, SearchResultActivity.class);
        starter.putExtra("WORDS", words);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_search_result);
        searchPresenter = new SearchPresenter(this);
    }

    @Override
    public void initView() {
        setHeadColor(R.color.head_bar_green, R.color.white);
        setHead(R.drawable.btn_head_left_white, "查询结果", 0);
    }

    @Override
    public void openIntent(Intent intent) {
        
    }

    @Override
    public void onErrorCode(int errorCode) {

    }

    /**
     * The list is final so the click listener can index it. The same list backs the adapter, so a
     * tapped position selects the entry shown at that row, and the flag value 1 is passed along
     * with it.
     */
    public void showResults(final ArrayList<WordDetail> words) {
        lvInterpretation.setAdapter(new WordDetailAdapter(context, words));
        lvInterpretation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WordSearchLiteracyActivity.start(context,words.get(position),1);
            }
        });
    }
}
