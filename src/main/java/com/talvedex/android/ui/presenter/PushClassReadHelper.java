/*
 * Takes the class and the push from the Intent and shows the class at once. It then GETs the read
 * details for the class code and the push's expand code on a background task. When the reply
 * arrives, the students under its list field are split into two lists of real names, which go to
 * the activity together.
 */
package com.talvedex.android.ui.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClassBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.QiandaoUserBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.View.activity.PushClassReadDetialActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Who in one class (Intent extra "classs") read a kuaibo push ("pushBean"): the students with the
 * push's expand code have read it, the others not.
 */
public class PushClassReadHelper {

    public PushClassReadHelper(final PushClassReadDetialActivity activity) {
        ClassBean classBean = (ClassBean) activity.getIntent().getSerializableExtra("classs");
        PushBean pushBean = (PushBean) activity.getIntent().getSerializableExtra("pushBean");
        activity.showClassInfo(classBean);
        // The class's org code and the push's expand code are appended unencoded as query
        // parameters.
        final String url = "http://server.example/portal//fileInfo/queryReadDetailtoInterface?classCode="
                + classBean.getOrg_code() + "&fexpandid=" + pushBean.getFileExpandCode();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return new HttpUtil().get(url);
            }

            @Override
            protected void onPostExecute(String result) {
                // A class without students answers "[]".
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    return;
                }
                // Past the check above, the reply is read as an object whose list field holds the
                // students.
                List<QiandaoUserBean> users = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("list"),
                        new TypeToken<List<QiandaoUserBean>>() {
                        }.getType());
                List<String> read = new ArrayList<String>();
                List<String> unread = new ArrayList<String>();
                // Names keep the reply's order: student A with an expand code and student B
                // without one give read [A] and unread [B].
                for (QiandaoUserBean user : users) {
                    (TextUtils.isEmpty(user.getFileExpandCode()) ? unread : read).add(user.getUserRealName());
                }
                activity.showReadLists(read, unread);
            }
        }.execute();
    }
}
