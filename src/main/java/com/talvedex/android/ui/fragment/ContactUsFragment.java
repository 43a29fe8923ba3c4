/*
 * Shows a contact page bundled in the app's assets in a WebView under a white header bar;
 * onCreateView attaches the layout, initViews styles the header and initData loads the page.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.CommonUtils;

public class ContactUsFragment extends BaseFragment{

    @AnnotationView(id = R.id.html_other)
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout set here is expected to contain the html_other view that the annotation on
        // webView names, which initData then loads into.
        setBaseContent(R.layout.activity_setting_other);
        return rootView;
    }

    @Override
    public void initData() {
        if (CommonUtils.isNetworkAvailable(mActivity)) {
            webView.loadUrl("file:///android_asset/contact_info.html");
        } else {
            webView.loadUrl("file:///android_asset/contact_info.html");
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        setupHeadColor(R.color.white, R.color.tv_bookreadlisten_title);
        // Passes 0 where the other fragments pass a right-hand icon resource.
        setupHeadbar(R.drawable.btn_head_left_black, "联系我们", 0);
    }
}
