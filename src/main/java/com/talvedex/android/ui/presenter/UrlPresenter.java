package com.talvedex.android.ui.presenter;

import android.content.Intent;

import com.talvedex.android.ui.View.activity.ShowURLActivity;

/**
 * Hands ShowURLActivity what its Intent asks for: the bundled user agreement ("isProtocol"), or a
 * page ("html") with its title ("title") and whether the head shows ("showHead").
 */
public class UrlPresenter {

    public UrlPresenter(ShowURLActivity activity) {
        Intent intent = activity.getIntent();
        if (intent.getBooleanExtra("isProtocol", false)) {
            activity.showPrivacyAgreement();
        } else {
            activity.showUrl(intent.getStringExtra("title"), intent.getStringExtra("html"),
                    intent.getBooleanExtra("showHead", false));
        }
    }
}
