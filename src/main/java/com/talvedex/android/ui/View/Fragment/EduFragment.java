/*
 * Fragment that sets its content layout and then immediately calls loadData. loadData only runs
 * the base class's initView. The result-code and intent hooks are empty.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;

public class EduFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_edu);
        // Called after setContentLayout so initView runs once the content layout is in place.
        loadData();
        return view;
    }

    @Override
    public void loadData() {
        initView();
    }

    @Override
    public void handleResultCode(int resultCode) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }
}
