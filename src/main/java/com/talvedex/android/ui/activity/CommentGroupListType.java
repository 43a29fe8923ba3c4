/*
 * Gson type token for List<CommentGroupBean>, tied to the comment loading task, so a JSON array
 * parses into comment group beans.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.CommentGroupBean;

import java.util.List;

class CommentGroupListType extends TypeToken<List<CommentGroupBean>> {
    final WorkShopContentActivity.LoadCommentsTask task;

    CommentGroupListType(WorkShopContentActivity.LoadCommentsTask task) {
        this.task = task;
    }
}
