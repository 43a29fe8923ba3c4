/*
 * Takes the push from the Intent and binds it to the activity. It shows a read-count bar only when
 * tags_string10 is stored and the role is 7 or 8, then loads the page with its click count. For a
 * signed-in user it also fires a GET that records the read, and that GET's reply is never looked
 * at. share is static and is also called by NewsActionHelper for news items, while repost builds
 * the shared address for a push.
 */
package com.talvedex.android.ui.presenter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.View.activity.PushWebActivity;
import com.talvedex.android.utils.PrefsUtils;

/**
 * Reading a kuaibo push (Intent extra "pushBean"): shows its title, time and page with the view
 * count, the read-statistics bar for a head teacher (7) or teacher (8) with classes, and marks the
 * push read for the signed-in user.
 */
public class PushWebPresenter {

    private static final String OA = "http://oa.server.example/app_oa/";

    /**
     * Set in the constructor; repost reads it later.
     */
    public PushBean pushBean;

    public PushWebPresenter(PushWebActivity activity) {
        pushBean = (PushBean) activity.getIntent().getSerializableExtra("pushBean");
        PrefsUtils prefs = PrefsUtils.getInstance(activity);
        activity.bindPush(pushBean);
        // The stored tags_string10 value decides whether the bar shows, and the role picks its
        // label: role 8 with rct 25 shows "所任班级" and "25人已阅".
        if (!TextUtils.isEmpty(prefs.getString("tags_string10"))) {
            if ("7".equals(prefs.getString("roleCode"))) {
                activity.showSchoolInfo("本校", pushBean.getRct() + "人已阅");
            } else if ("8".equals(prefs.getString("roleCode"))) {
                activity.showSchoolInfo("所任班级", pushBean.getRct() + "人已阅");
            }
        }
        // The page address is the base plus htmlUrl, with the push's expand code as the code
        // parameter.
        activity.loadContent(OA + pushBean.getHtmlUrl() + "?code=" + pushBean.getFileExpandCode(), pushBean.getClickCount());
        String userCode = prefs.getString("edu_user_code");
        // With no stored user code the read is not recorded.
        if (!TextUtils.isEmpty(userCode)) {
            final String url = OA + "/fileInfo/insertMyFileRead.action?userCode=" + userCode
                    + "&fileExpandCode=" + pushBean.getFileExpandCode();
            // The task has no onPostExecute, so the reply is dropped and the page never waits for
            // it.
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return new HttpUtil().get(url);
                }
            }.execute();
        }
    }

    public void repost(Activity activity) {
        // The shared address uses a different base from the page loaded in the activity, with the
        // same htmlUrl and code.
        share(activity, pushBean.getFileTitle(), "http://oa.campus-portal.example/oa/" + pushBean.getHtmlUrl() + "?code=" + pushBean.getFileExpandCode());
    }

    /** The share board (QQ, QZone, WeChat, Moments) for a page; the outcome is told in a toast. */
    static void share(final Activity activity, String title, String url) {
        // The title is fixed, while the given title becomes the body text. The notification icon
        // is decoded from resources on every call to serve as the image.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle("平安校园")
                .withText(title)
                .withMedia(new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_notify)))
                .withTargetUrl(url)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The platform value is put before the message, and the same pattern is
                        // used in all three callbacks.
                        Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }
}
