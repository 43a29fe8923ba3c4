/*
 * Single-character dictionary screen: onViewClicked checks the typed text and asks the presenter
 * to search it, and showWordCards fills the grid with the resulting cards and opens a card's
 * column screen when it is tapped. Views are bound before the presenter is created, and initView
 * loads data through the base class.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvedex.android.adapter.WordCardAdapter;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.View.activity.EduColumnActivity;
import com.talvedex.android.ui.presenter.WordCardPresenter;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.CommonUtils;

import java.util.ArrayList;

public class WordCardFragment extends BaseFragment {
    WordCardPresenter presenter;
    WordCardAdapter adapter;

    @BindView(R.id.et_wordcard_searchcontent)
    EditText etWordcardSearchcontent;
    @BindView(R.id.gv_wordcard_content)
    GridView gvWordcardContent;
    @BindView(R.id.btn_wordcard_search)
    Button btnWordcardSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_word_card);
        ButterKnife.bind(this, view);
        presenter = new WordCardPresenter(this);
        return view;
    }

    @Override
    public void launchActivity(Intent intent) {
        // Unlike the sofa pages, intents handed here are actually started.
        startActivity(intent);
    }

    @Override
    public void initView() {
        loadData();
    }

    @Override
    public void updateView(int position) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.btn_wordcard_search)
    public void onViewClicked() {
        // Trimmed input drives three cases: empty gives a prompt toast, length 1 searches, and
        // anything longer gives a one-character toast; for example, " x " becomes "x" and is
        // searched, while "ab" is rejected. The length counts UTF-16 units, so a character outside
        // the Basic Multilingual Plane has length 2 and is rejected.
        String trim = etWordcardSearchcontent.getText().toString().trim();
        if (!CommonUtils.isNotEmpty(trim)) CommonUtils.showToast(context,"请输入要查询的汉字");
        else if (trim.length()==1) presenter.searchWord(trim);
        else CommonUtils.showToast(context,"请输入一个汉字");
    }

    /**
     * Each call builds a new adapter and replaces the item listener; the listener reads from the
     * cards list it was created with, so grid positions index into that list.
     */
    public void showWordCards(final ArrayList<EduModelBean> cards) {
        Log.e("WordCardFragment",cards.toString());
        adapter = new WordCardAdapter(activity);
        adapter.setData(cards);
        gvWordcardContent.setAdapter(adapter);
        gvWordcardContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EduColumnActivity.launch(context,cards.get(position));
            }
        });
    }
}
