/*
 * Page at TAB_NEW of the sofa pager: it uses the fragment_sofa_list layout, creates
 * SofaNewPresenter with itself and binds views, and leaves its other callbacks empty.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.SofaNewPresenter;
import com.talvedex.android.ui.base.BaseFragment;

public class SofaNewFragment extends BaseFragment {

    private SofaNewPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_sofa_list);
        presenter = new SofaNewPresenter(this);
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
