/*
 * Gson type token for a List of CommentGroupBean, so comment JSON parses into a typed list despite
 * erasure.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CommentGroupBean;

import java.util.List;

class CommentGroupListTypeToken extends TypeToken<List<CommentGroupBean>> {

    final SofaContentActivity.LoadCommentsTask task;

    CommentGroupListTypeToken(SofaContentActivity.LoadCommentsTask task) {
        this.task = task;
    }

}
