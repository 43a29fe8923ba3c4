/*
 * Fetches push warning messages for the tag passed in the TAGS extra and lists them. onCreate
 * builds the Gson parser and the adapter and stores the tag; initData calls initPush, which starts
 * LoadPushTask to download the JSON off the main thread. On the main thread the task parses the
 * body into kmsgs and, only when that list is non-empty, hands it to PushListAdapter and attaches
 * the adapter to the ListView. The adapter draws the list in reverse order, so the last parsed
 * message is the first row.
 */
package com.talvedex.android.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belratix.android.MAgent;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

public class KuaiBoPushListActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    private PushListAdapter adapter;
    private ArrayList<BookBean> bookList;
    /**
     * Sent as pageNumber; it starts at 1, and each request asks for maxnum (20) messages per page.
     */
    private int pagenum = 1;
    private final static int maxnum = 20;
    /**
     * Holds the last parsed message list. It starts empty and keeps its previous contents when
     * parsing throws, because the catch in onPostExecute leaves it unassigned.
     */
    ArrayList<PushBean> kmsgs = new ArrayList<PushBean>();
    private com.google.gson.Gson gson;
    private String mTags = "";
    @AnnotationView(id = R.id.ptrv_pushlist_refresh)
    PullToRefreshView mRefreshView;
    // 列表
    @AnnotationView(id = R.id.lv_book_shop, click = "onItemClick")
    private ListView lv_push;


    @AnnotationView(id = R.id.tv_name)
    private TextView tv_name;
    @AnnotationView(id = R.id.ll_noPush)
    private LinearLayout noPush;
    @AnnotationView(id = R.id.img_literacy_back, click = "onClick")
    private ImageView mTitleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gson = new com.google.gson.Gson();// json解析工具
        adapter = new PushListAdapter(mBaseActivity);
        // 查看预警消息的标签类型
        mTags = getIntent().getStringExtra("TAGS");
        setBaseContent(R.layout.activity_kuaibo_pushlist);
    }

    @Override
    public void initViews() {
        hideHeadBar();
        tv_name.setText("快播预警信息");
        mRefreshView.setOnFooterRefreshListener(this);
        mRefreshView.setOnHeaderRefreshListener(this);
        lv_push.setOnItemClickListener(new KuaiBoItemClickListener(this));
    }

    @Override
    public void initData() {

        initPush();
    }

    /**
     * 预警消息接口
     */
    public void initPush() {
        String url = "http://oa.example/app_oa//fileInfo/getBatchFileListToInterface.action";
        // The tags value is URL encoded before it is appended. With pagenum 1 the query is
        // "?tags=<mTags>&pageNumber=1&pageSize=20". If the TAGS extra is missing, mTags is null
        // and concatenates as "null".
        url += "?tags=" + Uri.encode(mTags) + "&pageNumber=" + pagenum + "&pageSize=" + maxnum;
        LoadPushTask load = new LoadPushTask();
        load.execute(url);

    }

    /**
     * 预警消息适配器
     */
    private class PushListAdapter extends BaseAdapter {
        private Context context;
        /**
         * Set only through setList and null until the first non-empty result arrives; getCount
         * treats null as zero rows.
         */
        ArrayList<PushBean> list;

        public PushListAdapter(Context context) {
            this.context = context;

        }

        public void setList(ArrayList<PushBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Rows read the list in reverse. Row location maps to index size - location - 1, so with 3
         * messages row 0 shows item 2 and row 2 shows item 0.
         */
        @Override
        public View getView(int location, View predicate, ViewGroup parent) {
            PushItemHolder holder = null;
            if (predicate == null) {
                holder = new PushItemHolder();
                predicate = LayoutInflater.from(mBaseActivity).inflate(
                        R.layout.item_push_theme, null);
                holder.push_theme = (TextView) predicate
                        .findViewById(R.id.tv_push_theme);

                holder.push_time = (TextView) predicate
                        .findViewById(R.id.tv_push_time);

                // The holder is kept in the view's tag so recycled rows skip the findViewById
                // lookups.
                predicate.setTag(holder);

            } else {
                holder = (PushItemHolder) predicate.getTag();
            }
            // createTime must parse as a long, or Long.parseLong throws NumberFormatException
            // while the row is drawn.
            String mtime = DateUtils.formatTime(Long.parseLong(list.get(list.size() - location - 1).getCreateTime()));

            // The summary is preferred; the full content is shown only when the summary is null or
            // empty.
            if (!TextUtils.isEmpty(list.get(list.size() - location - 1).getFileSummary())) {
                holder.push_theme.setText(list.get(list.size() - location - 1).getFileSummary());
            } else {
                holder.push_theme.setText(list.get(list.size() - location - 1).getFileContent());
            }

            holder.push_time.setText(mtime);
            return predicate;
        }
    }

    class PushItemHolder {
        public TextView push_theme;
        public TextView push_time;
    }

    class LoadPushTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            // Runs on a background thread. The returned string goes to onPostExecute on the main
            // thread, which checks it for null or empty before parsing.
            return new HttpUtil().get(params[0]);
        }

        @Override
        protected void onPostExecute(final String result) {
            if (result != null && !"".equals(result)) {
                try {
                    // MsgListTypeToken supplies the generic list type so Gson builds an ArrayList
                    // of PushBean. A malformed body throws JsonParseException, which is only
                    // printed.
                    kmsgs = gson.fromJson(result,
                            new MsgListTypeToken(this).getType());
                } catch (com.google.gson.JsonParseException e) {
                    e.printStackTrace();
                }
            }
            // Gson returns null for a JSON null body, hence the null check. An empty, failed or
            // unparsable first response leaves the adapter unset, so the list stays blank.
            if (kmsgs != null && !kmsgs.isEmpty()) {
                adapter.setList(kmsgs);
                lv_push.setAdapter(adapter);
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_literacy_back:
                onBackPressed();
                break;
            default:
                break;
        }


    }


    // 刷新实时更新列表
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Posts StopRefreshRunnable to run on the UI thread 500 ms after the footer pull.
        mRefreshView.postDelayed(new StopRefreshRunnable(this), 500);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Posts SetRefreshTimeRunnable to run on the UI thread 500 ms after the header pull.
        mRefreshView.postDelayed(new SetRefreshTimeRunnable(this), 500);

    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = getClass().getSimpleName();
        // Reports the screen to MAgent by its simple class name, passing that name plus "Url"
        // (KuaiBoPushListActivityUrl) as the second argument.
        MAgent.onResume(this, name + "Url", null, name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MAgent.onPause(this);
    }
}
