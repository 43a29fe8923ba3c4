/*
 * Runs two form POSTs in order. getClassInfo looks up a class by its register number and keeps it
 * in classInfo, then register sends the student's name, phone and sex with that class's code. Both
 * go through Request, which posts off the main thread and calls the caller's done only for a reply
 * whose trimmed text starts with "{". Anything else ends in the same network-error toast, and
 * register depends on a class having been found first.
 */
package com.talvedex.android.ui.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvedex.android.bean.RegisterClassBean;
import com.talvedex.android.bean.RegisterResultBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.View.activity.RegisterActivity;
import com.talvedex.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 班级号注册: finds the class by the number the teacher gave, then registers the student in it.
 * A class not found comes back without a class code; a new account comes back with state "1".
 */
public class RegisterPresenter {

    private static final String CLASS_URL = "http://service.example/paxy_cms4m//retailUserManager/getClassByRegisterNumToInterface.action";
    private static final String REGISTER_URL = "http://service.example/paxy_cms4m//retailUserManager/studentRegToInterface.action";

    private final RegisterActivity activity;
    /**
     * One Gson instance serves both callbacks.
     */
    private final Gson gson = new Gson();
    /** The class found by getClassInfo, that register joins. */
    private RegisterClassBean classInfo;

    public RegisterPresenter(RegisterActivity activity) {
        this.activity = activity;
    }

    public void getClassInfo(String registerNum) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("registerNum", registerNum));
        new Request(params, CLASS_URL) {
            @Override
            void done(String result) {
                RegisterClassBean found = gson.fromJson(result, RegisterClassBean.class);
                // A class counts as found only with a non-empty class code. On a miss, classInfo
                // keeps any earlier class and a dialog is shown.
                if (!TextUtils.isEmpty(found.getClasscode())) {
                    classInfo = found;
                    activity.showClassInfo(found);
                } else {
                    activity.showDialog("", "没有找到该班级，请核对班级号", "关闭");
                }
            }
        }.execute();
    }

    /** sex: 1 boy, 2 girl. */
    public void register(String name, String phone, int sex) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // classInfo is dereferenced here, so a successful getClassInfo has to come before this
        // call.
        params.add(new BasicNameValuePair("classcode", classInfo.getClasscode()));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("phone", phone));
        // sex is sent as text, so 2 becomes "2".
        params.add(new BasicNameValuePair("sex", String.valueOf(sex)));
        new Request(params, REGISTER_URL) {
            @Override
            void done(String result) {
                RegisterResultBean registered = gson.fromJson(result, RegisterResultBean.class);
                if ("1".equals(registered.getState())) {
                    activity.showRegisterResult(registered);
                } else {
                    ToastUtils.show(activity, "注册失败");
                }
            }
        }.execute();
    }

    /** One form POST; a failed or empty reply is told as a network error. */
    private abstract class Request extends AsyncTask<Void, Void, String> {

        private final List<NameValuePair> params;
        private final String url;

        Request(List<NameValuePair> params, String url) {
            this.params = params;
            this.url = url;
        }

        /**
         * Called on the main thread, and only with a reply whose trimmed text starts with "{".
         */
        abstract void done(String result);

        @Override
        protected String doInBackground(Void... nothing) {
            try {
                return new HttpUtil().postForm(params, url);
            } catch (Exception e) {
                // The exception becomes null, and onPostExecute turns that into the network-error
                // toast.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Leading whitespace is allowed, so " {...}" passes, while an empty reply, "[]" or an
            // HTML page gets the toast.
            if (TextUtils.isEmpty(result) || !result.trim().startsWith("{")) {
                ToastUtils.show(activity, "网络异常，请稍后再试");
            } else {
                done(result);
            }
        }
    }
}
