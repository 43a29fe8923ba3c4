/*
 * Gson type token for List<RotateImagesBean>; it lets Gson read a JSON array into that generic
 * list despite type erasure. It holds a reference to the launcher's home pages load task.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.RotateImagesBean;

import java.util.List;

class RotateImagesListTypeToken extends TypeToken<List<RotateImagesBean>> {
    final NewLauncherActivity.HomePagesLoadTask task;

    RotateImagesListTypeToken(NewLauncherActivity.HomePagesLoadTask homepagesloadtask) {
        this.task = homepagesloadtask;
    }
}
