/*
 * Gives Gson the generic type ArrayList<QuestionOptionBean>, so a parsed option list comes back as
 * an ArrayList; the task is only stored.
 */
package com.talvedex.android.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.QuestionOptionBean;

import java.util.ArrayList;

class QuestionOptionTypeToken extends TypeToken<ArrayList<QuestionOptionBean>>
{
    final PerdayQuestionFragment.QuestionLoadTask task;

    QuestionOptionTypeToken(PerdayQuestionFragment.QuestionLoadTask task)
    {
        this.task = task;
    }
}
