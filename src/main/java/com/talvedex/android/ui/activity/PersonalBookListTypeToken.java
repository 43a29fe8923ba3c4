/*
 * Gson type token for List<BookBean>; it lets Gson read a JSON array into that generic list
 * despite type erasure.
 */
package com.talvedex.android.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.BookBean;

import java.util.List;

class PersonalBookListTypeToken extends TypeToken<List<BookBean>> {
    final PersonalActivity activity;

    PersonalBookListTypeToken(PersonalActivity personalactivity) {
        this.activity = personalactivity;
    }
}
