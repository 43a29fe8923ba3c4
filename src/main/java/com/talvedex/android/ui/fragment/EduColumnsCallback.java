/*
 * HTTP callback that hands an array result straight to the fragment's initColumns as a raw list,
 * without checking element types. Failures keep HttpRequest's own handling.
 */
package com.talvedex.android.ui.fragment;

import com.talvedex.android.utils.HttpRequest;

import java.util.List;

class EduColumnsCallback
        extends HttpRequest {
    final EduFragment fragment;

    EduColumnsCallback(EduFragment eduFragment) {
        this.fragment = eduFragment;
    }

    @Override
    protected void onArrayResult(List<?> list) {
        this.fragment.initColumns((List) list);
    }
}
