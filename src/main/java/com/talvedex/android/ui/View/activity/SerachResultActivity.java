/*
 * Screen that lists word details in a ListView and opens WordSearchLiteracyActivity for the tapped
 * entry. onCreate sets the content layout and creates a SearchResultPresenter that is given this
 * activity. showResults builds a WordDetailAdapter and a click listener over the same list.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talvedex.android.adapter.WordDetailAdapter;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SearchResultPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class SerachResultActivity extends BaseActivity {
    @BindView(R.id.lv_interpretation)
    ListView lvInterpretation;
    private SearchResultPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_serach_result);
        presenter = new SearchResultPresenter(this);
    }

    @Override
    public void initTitleBar() {
        setTitleBarColors(R.color.head_bar_green, R.color.white);
        setTitleBar(R.drawable.btn_head_left_white, "查询结果", 0);
    }

    @Override
    public void handleStatus(int status) {
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    public void showResults(final ArrayList<WordDetail> words) {
        // Each call replaces the earlier adapter and listener, so the list and the clicks both
        // follow the latest words passed in.
        lvInterpretation.setAdapter(new WordDetailAdapter(context, words));
        lvInterpretation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,WordSearchLiteracyActivity.class);
                Bundle bundle = new Bundle();
                // The clicked position indexes the same list the adapter was built from, so the
                // bundled item matches the tapped row. The cast throws ClassCastException unless
                // WordDetail implements Serializable.
                bundle.putSerializable("words",(Serializable) words.get(position));
                bundle.putInt("tag",1);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
