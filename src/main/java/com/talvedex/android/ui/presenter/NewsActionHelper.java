package com.talvedex.android.ui.presenter;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.View.activity.NewsWebActivity;

/**
 * A pushed news item (Intent extra "NEWS"): its page with view and praise counts, one praise
 * (the server answers the new count), and the share board.
 */
public class NewsActionHelper {

    private static final String NEWS = "http://news-server.example/paxy_oa/";

    private final NewsWebActivity activity;
    private final NewsBean news;

    public NewsActionHelper(NewsWebActivity activity) {
        this.activity = activity;
        news = (NewsBean) activity.getIntent().getSerializableExtra("NEWS");
        activity.updateNewsInfo(NEWS + news.getHtmlUrl() + "?code=" + news.getNewsCode(), news.getClickCount(), news.getPraiseCount());
    }

    public void praise() {
        final String url = NEWS + "newsInfo/updateNewsPraiseCountToInterface.action?newsCode=" + news.getNewsCode();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return new HttpUtil().get(url);
            }

            @Override
            protected void onPostExecute(String result) {
                // An unknown news item answers 0: the count stays as shown.
                if (!TextUtils.isEmpty(result)) {
                    int count = JsonParser.parseString(result).getAsJsonObject().get("result").getAsInt();
                    if (count > 0) {
                        activity.updatePraise(count);
                    }
                }
            }
        }.execute();
    }

    public void repost(Activity activity) {
        PushWebPresenter.share(activity, news.getNewsTitle(), "http://oa.example/app/" + news.getHtmlUrl() + "?code=" + news.getNewsCode());
    }
}
