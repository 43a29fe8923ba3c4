/*
 * Sets the header texts from the stored role, then posts the user code, role, organisation code
 * and the push's expand code to the read-class service on a background task. The reply carries a
 * class list and a list of read counts. The classes, the first count entry, the role and the push
 * are then handed to the activity in one call. A request that throws ends in a toast, and an empty
 * reply changes nothing.
 */
package com.talvedex.android.ui.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvedex.android.bean.ClassBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.PushReadBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.View.activity.PushReaddetialActivity;
import com.talvedex.android.utils.PrefsUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Read statistics of a kuaibo push (Intent extra "pushBean") for a head teacher (role 7: the
 * school's classes) or a teacher (role 8: the classes taught): the counts and one row per class.
 */
public class PushReadPresenter {

    private static final String READ_CLASS_URL = "http://server.example/portal//fileReadManager/readClass.action";

    public PushReadPresenter(final PushReaddetialActivity activity) {
        final PushBean pushBean = (PushBean) activity.getIntent().getSerializableExtra("pushBean");
        PrefsUtils prefs = PrefsUtils.getInstance(activity);
        final String roleCode = prefs.getString("roleCode");
        // A role other than 7 or 8 sets no header texts, but the request below still runs.
        if ("7".equals(roleCode)) {
            activity.showHeaderInfo("学校各班级情况", "学校阅读详情", "各班阅读详情");
        } else if ("8".equals(roleCode)) {
            activity.showHeaderInfo("所任班级情况", "班级阅读详情", "班级阅读详情");
        }
        // The form is built before the task starts, and the task captures it as a final list.
        final List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userCode", prefs.getString("edu_user_code")));
        params.add(new BasicNameValuePair("roleCode", roleCode));
        params.add(new BasicNameValuePair("orgCode", prefs.getString("orgCode")));
        params.add(new BasicNameValuePair("fileCode", pushBean.getFileExpandCode()));
        new AsyncTask<Void, Void, String>() {
            // Holds the exception from the background thread so that onPostExecute, on the main
            // thread, can show the toast. A null result alone could not tell a failure from an
            // empty reply.
            private Exception error;

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return new HttpUtil().postForm(params, READ_CLASS_URL);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // The error check comes first, because a failed request also returns null and
                // would otherwise be silently treated as "no classes".
                if (error != null) {
                    Toast.makeText(activity, "获取阅读详情失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No classes ("[]" or nothing) leaves the screen as it is.
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    return;
                }
                Gson gson = new Gson();
                // The reply is read as an object with two fields, classNameArray and
                // classReadCount, each parsed into its own list.
                JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
                List<ClassBean> classes = gson.fromJson(reply.get("classNameArray"), new TypeToken<List<ClassBean>>() {
                }.getType());
                List<PushReadBean> counts = gson.fromJson(reply.get("classReadCount"), new TypeToken<List<PushReadBean>>() {
                }.getType());
                activity.showReadStats(classes, counts.get(0), roleCode, pushBean);
            }
        }.execute();
    }
}
