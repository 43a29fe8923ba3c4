/*
 * Lists the columns of one education module and opens a word literacy screen for the one tapped.
 * launch passes the module under the EDUMODEL extra. bindModule stores the module and puts its
 * name in the head bar, and showColumns fills the list and sets the click handling. Both the
 * stored module and the tapped column reach WordLiteracyActivity.start, so the module should be
 * bound before any item is clicked.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.talvedex.android.adapter.EduColumnAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.EduColumnPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class EduColumnActivity extends BaseActivity {

    public static void launch(Context context,EduModelBean eduModel){
        Intent intent = new Intent(context,EduColumnActivity.class);
        intent.putExtra("EDUMODEL",eduModel);
        context.startActivity(intent);
    }

    @BindView(R.id.lv_educolumn_words)
    ListView lvEducolumnWords;
    private EduColumnPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_edu_column);
        presenter = new EduColumnPresenter(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void showToast(int id) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    private EduModelBean eduModel;
    public void bindModule(EduModelBean eduModel){
        this.eduModel = eduModel;
        initHeadBar(R.drawable.btn_head_left_white,eduModel.getMODULENAME(),0);
        setHeadBarColor(R.color.head_bar_green,R.color.white);


    }

    public void showColumns(final ArrayList<EduColumnBean> columns){
        lvEducolumnWords.setAdapter(new EduColumnAdapter(context,columns));
        lvEducolumnWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // columns is the same list given to the adapter, so position indexes it directly;
                // eduModel is read at click time and is null if bindModule was never called.
                WordLiteracyActivity.start(EduColumnActivity.this,columns.get(position),eduModel);
            }
        });
    }
}
