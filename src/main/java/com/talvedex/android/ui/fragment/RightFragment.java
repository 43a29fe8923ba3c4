/*
 * Builds a side panel for account actions: it shows the signed-in user's name and avatar, and
 * routes taps to login, the personal center, school info setup, two static HTML pages, or a
 * sign-out that blanks stored user keys. Login state comes from the shared preferences behind
 * mSpUtils, where an empty "edu_user_code" counts as signed out in both onClick and initPhoto.
 * onResume calls initPhoto each time the fragment comes back, so the sign-out entry, welcome text
 * and avatar follow the current preference values. HeadImageTask fetches a response in the
 * background, reads its "userHeadImage" field and hands it to downResource, which starts a
 * FileDownloader that reports through handler.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvedex.android.app.DemoApplication;
import com.talvedex.android.cache.CacheCleaner;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.PersonalCenterActivity;
import com.talvedex.android.ui.activity.SetPersonalSchoolInfoActivity;
import com.talvedex.android.ui.activity.SettingOther;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.FileDownloader;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.views.CircleImageView;

import java.io.File;

public class RightFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Avatar view; a tap here is routed like the welcome text and user entry, to login or the
     * personal center.
     */
    @AnnotationView(id = R.id.iv_right_user_img, click = "onClick")
    CircleImageView photo;
    @AnnotationView(id = R.id.ll_photo, click = "onClick")
    private LinearLayout ll_photo;

    @AnnotationView(id = R.id.tv_right_welcome, click = "onClick")
    private TextView tvWelcome;

    @AnnotationView(id = R.id.right_user, click = "onClick")
    private TextView user;

    @AnnotationView(id = R.id.set_position, click = "onClick")
    private TextView position;

    @AnnotationView(id = R.id.right_user_help, click = "onClick")
    private TextView help; // 帮助

    @AnnotationView(id = R.id.right_suggest_feedback, click = "onClick")
    private TextView feedback; // 反馈

    @AnnotationView(id = R.id.right_disclaimer, click = "onClick")
    private TextView disclaimer; // 免责声明

    @AnnotationView(id = R.id.right_who_we_are, click = "onClick")
    private TextView about; // 关于我们

    @AnnotationView(id = R.id.right_login_out, click = "onClick")
    private TextView tvLoginOut; // 切换账号

    /**
     * Cached avatar file named after the user code; assigned in initPhoto and read again by
     * HeadImageTask.onPostExecute, so initPhoto must have run before that task posts its result.
     */
    File localFile;
    /**
     * Set in initPhoto from the current millisecond time plus ".png", so each call yields a new
     * name.
     */
    private String photoSaveName;
    private String photoSavePath;
    /**
     * Receives messages from FileDownloader and the empty message 1 sent by downResource.
     */
    Handler handler = new RightPhotoHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class creates the returned view; the fragment layout is then set as its
        // content.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setBaseContent(R.layout.fragment_right);
        return view;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews()
    {
        // No per-view setup is needed here beyond hiding the shared head bar.
        hideHeadBar();
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
        // Read once per click; only the avatar and user-entry branches use it.
        String userCode = mSpUtils.getString("edu_user_code");
        switch (v.getId())
        {
            case R.id.iv_right_user_img:
            case R.id.tv_right_welcome:
                // Trimming makes a whitespace-only code count as signed out here, while the
                // TextUtils.isEmpty checks elsewhere treat it as signed in.
                if (userCode == null || "".equals(userCode.trim()))
                    startNewAty(new Intent(mActivity, LoginActivity.class));
                else
                    startNewAty(new Intent(mActivity, PersonalCenterActivity.class));
                break;
            case R.id.right_user:
                if (userCode == null || "".equals(userCode.trim()))
                    startNewAty(new Intent(mActivity, LoginActivity.class));
                else
                    startNewAty(new Intent(mActivity, PersonalCenterActivity.class));

                break;

            case R.id.right_disclaimer:
                Intent intent3 = new Intent(mActivity, SettingOther.class);
                // SettingOther receives the page file name in the "html" extra.
                intent3.putExtra("html", "statement.html");
                startActivity(intent3);

                break;
            case R.id.right_who_we_are:
                Intent intent4 = new Intent(mActivity, SettingOther.class);
                intent4.putExtra("html", "about.html");
                startActivity(intent4);
                break;

            case R.id.right_login_out:
                // Sign-out blanks each key with an empty string rather than removing it; the empty
                // code then reads as signed out in every check.
                mSpUtils.putString("edu_user_code", "");
                mSpUtils.putString("tags_string7", "");
                mSpUtils.putString("tags_string8", "");
                mSpUtils.putString("tags_string9", "");
                mSpUtils.putString("tags_string10", "");
                mSpUtils.putString("roleCode", "");
                mSpUtils.putString("PUSHTAGS", "");
                // Stored user info and the cache are cleared before the login screen is opened and
                // the app exits.
                CacheCleaner cache = new CacheCleaner(mActivity);
                cache.clearUserInfo();
                cache.clearCache();
                startActivity(new Intent(mActivity, LoginActivity.class));
                DemoApplication.getInstance().exitApp();

                break;
            case R.id.set_position:
                startActivity(new Intent(mActivity, SetPersonalSchoolInfoActivity.class));
                break;
        }
    }

    /**
     * 初始化个人中心头像
     */
    public void initPhoto()
    {
        // The sign-out entry is hidden whenever no user code is stored.
        if (TextUtils.isEmpty(mSpUtils.getString("edu_user_code")))
            tvLoginOut.setVisibility(View.GONE);
        else
            tvLoginOut.setVisibility(View.VISIBLE);
        // The photo directory is created if missing so a later download has a target folder.
        File sdcardDir = new File(AppConstants.photoDir);
        if (!sdcardDir.exists())
            sdcardDir.mkdirs();
        photoSavePath = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto/cache/";// 保存到sd卡上的路径
        photoSaveName = System.currentTimeMillis() + ".png";
        // The welcome text is replaced by the stored real name only when signed in; otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(mSpUtils.getString("edu_user_code")))
        {
            tvWelcome.setText(mSpUtils.getString("edu_user_real_name"));
        }

        // A placeholder icon is set first and is replaced only when a cached avatar file exists;
        // for user code "u42" that file is "u42.JPEG" in the photo directory.
        photo.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_notify));
        localFile = new File(AppConstants.photoDir, mSpUtils.getString("edu_user_code") + ".JPEG");
        if (localFile.exists())
        {
            Bitmap bmp = BitmapFactory.decodeFile(localFile.getPath());
            photo.setImageBitmap(bmp);
        }
        else
        {
            String headUrl = "http://books.appserver.example//showUserInfoToInterface.action?userCode="
                    + mSpUtils.getString("edu_user_code");
        }
    }

    /**
     * 请求用户头像
     * 
     * @param url
     *            资源地址
     * @param fileName
     *            资源名称
     */
    private void downResource(String url, String fileName)
    {
        // An empty url or the literal text "null" sends message 1 instead of downloading; url
        // itself must not be null, or equals throws.
        if (!url.equals("") && !"null".equals(url))
        {
            File targetFilePath = new File(AppConstants.photoDir, fileName);
            // An existing file skips the download, so an avatar is fetched at most once per file
            // name.
            if (!targetFilePath.exists())
            {
                // The server's relative path is appended to a fixed files base address.
                String firmName = "http://files.appserver.example/works/" + url;
                new FileDownloader(firmName, AppConstants.photoDir, fileName, handler);
            }
        }
        else
        {
            handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Refreshes the panel each time the fragment resumes, for example after returning from
        // login or sign-out.
        initPhoto();
    }

    /**
     * params[0] is the request address; only the first argument is used, and the body is returned
     * as text.
     */
    class HeadImageTask extends AsyncTask<String, String, String>
    {

        @Override
        protected String doInBackground(String... params)
        {
            return new HttpUtil().get(params[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Runs on the main thread; an empty response or an empty "userHeadImage" field ends
            // here without a download.
            if (!TextUtils.isEmpty(result))
            {
                String url = JsonUtils.getString(JsonUtils.parseObject(result), "userHeadImage");
                if (!TextUtils.isEmpty(url))
                {
                    // Downloads only when no avatar file is cached yet under the current user
                    // code.
                    if (!localFile.exists())
                    {
                        String fileName = mSpUtils.getString("edu_user_code") + ".JPEG";
                        downResource(url, fileName);
                    }
                }
            }
        }
    }
}
