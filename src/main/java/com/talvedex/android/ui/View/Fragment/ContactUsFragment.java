/*
 * Shows contact information by loading a page bundled in the app's assets into a WebView.
 * onCreateView sets the layout, binds the WebView and loads the page at once, so every new view
 * reloads it. onDestroyView releases the binding.
 */
package com.talvedex.android.ui.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;

/**
 * 联系我们的Fragment
 */
public class ContactUsFragment extends BaseFragment{
    @BindView(R.id.wv_contant_us_content)
    WebView wvContantUsContent;
    /**
     * Kept from bind() so onDestroyView can clear the bound WebView; it is null until onCreateView
     * has run.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_contact_us);
        unbinder = ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    @Override
    public void loadData() {
        initView();
            wvContantUsContent.loadUrl("file:///android_asset/contact_info.html");
    }

    @Override
    public void handleResultCode(int resultCode) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind throws if called a second time on the same binding.
        unbinder.unbind();
    }
}
