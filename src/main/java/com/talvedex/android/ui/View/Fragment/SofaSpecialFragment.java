/*
 * Page at TAB_SPECIAL of the sofa pager: it sets fragment_sofa (the same layout id as
 * SofaFragment) as content, creates SofaSpecialPresenter with itself and binds views, while its
 * other callbacks do nothing.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SofaSpecialPresenter;
import com.talvedex.android.ui.base.BaseFragment;

public class SofaSpecialFragment extends BaseFragment {

    private SofaSpecialPresenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_sofa);
        presenter = new SofaSpecialPresenter(this);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    /**
     * Empty body, so any intent passed here is dropped instead of started.
     */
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
