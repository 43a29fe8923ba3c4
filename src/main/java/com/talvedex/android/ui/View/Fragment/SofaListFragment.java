/*
 * Page at TAB_LIST of the sofa pager: it sets fragment_sofa_list as its content, creates
 * SofaListPresenter2 with itself and binds views, while launchActivity, initView and updateView do
 * nothing.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SofaListPresenter2;
import com.talvedex.android.ui.base.BaseFragment;

public class SofaListFragment extends BaseFragment{

    private SofaListPresenter2 presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_sofa_list);
        presenter = new SofaListPresenter2(this);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void updateView(int position) {

    }
}
