/*
 * Fragment that builds its view from the base class, sets its own content layout, creates a
 * presenter tied to itself and binds views. Its data, result-code and intent hooks are empty.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.BookShopPresenter;
import com.talvedex.android.ui.base.BaseFragment;

public class BookShopFragment extends BaseFragment{
    /**
     * A new presenter is created each time onCreateView runs.
     */
    private BookShopPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_book_shop);
        presenter=new BookShopPresenter(this);
        // Binding follows setContentLayout so lookups run against the view after its content
        // layout is set.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void handleResultCode(int resultCode) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }
}
