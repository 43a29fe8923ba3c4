/*
 * Builds a page of pushed items: a bulletin block that shows up to two entries, and seven news
 * sections, each filled from a JSON list fetched over HTTP. initPush starts one AsyncTask per
 * block. Each task downloads in doInBackground, then on the UI thread parses the body with the
 * shared Gson into a field list, reveals its section, puts the first item into fixed header views
 * and hands the rest to that section's NewsAdapter. onClick reads those same list fields to open
 * detail or full-list screens, so a section's list must be filled by its task before its header or
 * more link can open anything. A private one-time report of device details posts a form and
 * records success in a stored flag.
 */
package com.talvedex.android.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvedex.android.adapter.NewsAdapter;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.KuaiBoPushActivity;
import com.talvedex.android.ui.activity.KuaiBoPushListActivity;
import com.talvedex.android.ui.activity.PushNewsActivity;
import com.talvedex.android.ui.activity.PushNewsListActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.DeviceInfoUtils;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.ListViewHeightUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消防界面
 */
public class XiaofangFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Endpoint for the bulletin list. initPush appends only a tags query to it, unlike the news
     * endpoint below, which also gets ismore and newsCa.
     */
    private static final String URL_NEWS_KUAIWEN = "http://oa.example/paxy_oa/fileInfo/getFrontBatchFileListToInterface.action";
    /**
     * One endpoint serves all seven news sections. The newsCa value in the query chooses which
     * list comes back, and ismore=0 is sent with every section request.
     */
    private static final String URL_NEWS_PUSH = "http://oa.example/paxy_oa/newsInfo/getPushNewsListToInterface.action";
    /**
     * Passed to ImageUtils2.getImageUrl together with every thumbnail value before the image
     * loader displays it, in both the bulletin block and the news headers.
     */
    private static final String baseUrl = "http://oa.example/paxy_oa/";
    /**
     * Target of the form post that StatisticsTask makes while the stored report flag is still
     * false.
     */
    private static final String STATICSTICS_URL = "http://stats.example/rmlj_cms//addTerminalOpenTotalToInterface";

    /**
     * Header of the recommend section. Its click opens element 0 of pushNews, so it depends on
     * RecommendNewsTask having stored at least one item.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_recommend_top)
    LinearLayout ll_pushnews_recommend_top;
    /**
     * The more link opens the full list using the category code and name carried by the first
     * recommend item, not a fixed code, so the category shown depends on what the server put in
     * that item.
     */
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_recommend_more)
    RelativeLayout rl_pushnews_recommend_more;
    /**
     * The warning header and more link follow the same pattern, reading element 0 of warningNews.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_warning_top)
    LinearLayout ll_pushnews_warning_top;
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_warning_more)
    RelativeLayout rl_pushnews_warning_more;
    /**
     * The todaynews header and more link read element 0 of importantNews, not a list named after
     * todaynews.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_todaynews_top)
    LinearLayout ll_pushnews_todaynews_top;
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_todaynews_more)
    RelativeLayout rl_pushnews_todaynews_more;
    /**
     * The criticism header and more link read element 0 of criticizeNews.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_criticism_top)
    LinearLayout ll_pushnews_criticism_top;
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_criticism_more)
    RelativeLayout rl_pushnews_criticism_more;
    /**
     * The praise header and more link read element 0 of praiseNews.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_praise_top)
    LinearLayout ll_pushnews_praise_top;
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_praise_more)
    RelativeLayout rl_pushnews_praise_more;
    /**
     * The header and more link of section six read element 0 of sixNews.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_six_top)
    LinearLayout ll_pushnews_six_top;
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_six_more)
    RelativeLayout rl_pushnews_six_more;
    /**
     * The header and more link of section seven read element 0 of sevenNews.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_seven_top)
    LinearLayout ll_pushnews_seven_top;
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_seven_more)
    RelativeLayout rl_pushnews_seven_more;
    /**
     * One Gson instance, created in onCreateView, is shared by every task. Tasks use it only in
     * onPostExecute, which runs on the UI thread, so two tasks never parse at the same time.
     */
    private Gson gson;
    /**
     * Adapter for the recommend list. Each of the seven adapters serves exactly one ListView and
     * receives only the items after the first.
     */
    private NewsAdapter newsAdapter;
    /**
     * Obtained in initPush before any task starts. Every task calls displayImage on it from
     * onPostExecute, so it must not be cleared while tasks are pending.
     */
    private ImageLoader imageLoader;
    private NewsAdapter warningAdapter;
    private NewsAdapter importantAdapter;
    private NewsAdapter criticizeAdapter;
    private NewsAdapter praiseAdapter;
    private NewsAdapter sixAdapter;
    private NewsAdapter sevenAdapter;
    /**
     * Display settings from ImageUtils2, shared by every thumbnail in the bulletin block and the
     * section headers.
     */
    private DisplayImageOptions options;
    
    /**
     * The section lists start empty from the constructor. Each task replaces its list wholesale
     * whenever it receives a non-empty body, and onClick reads element 0 of these same fields.
     */
    ArrayList<NewsBean> warningNews;
    ArrayList<NewsBean> importantNews;
    ArrayList<NewsBean> pushNews;
    ArrayList<NewsBean> criticizeNews;
    ArrayList<NewsBean> praiseNews;
    ArrayList<NewsBean> sixNews;
    ArrayList<NewsBean> sevenNews;
    /**
     * Tags filter sent, URL-encoded, with every list request. It is also passed on as the TAGS
     * extra when a more screen or the bulletin list opens, so those screens receive the same
     * value.
     */
    private String mTags = "";

    /**
     * Container of the bulletin block. KuaiboMsgsTask makes it visible once at least one entry has
     * been parsed.
     */
    @AnnotationView(click = "onClick", id = R.id.ll_pushnews_kuaibo)
    LinearLayout ll_pushnews_kuaibo;
    /**
     * Section containers are made visible by their tasks only when the parsed list is non-empty.
     * Nothing in this class hides them again, so a later empty reply leaves a shown section as it
     * was.
     */
    @AnnotationView(id = R.id.rl_pushnews_recommend)
    RelativeLayout rl_pushnews_recommend;
    @AnnotationView(id = R.id.rl_pushnews_warning)
    RelativeLayout rl_pushnews_warning;
    @AnnotationView(id = R.id.rl_pushnews_todaynews)
    RelativeLayout rl_pushnews_todaynews;
    @AnnotationView(id = R.id.rl_pushnews_criticism)
    RelativeLayout rl_pushnews_criticism;
    @AnnotationView(id = R.id.rl_pushnews_praise)
    RelativeLayout rl_pushnews_praise;
    @AnnotationView(id = R.id.rl_pushnews_six)
    RelativeLayout rl_pushnews_six;
    /**
     * Unlike the other six containers, this one carries click = "onClick". onClick has no case for
     * its id, so a tap falls through to default and does nothing.
     */
    @AnnotationView(click = "onClick", id = R.id.rl_pushnews_seven)
    RelativeLayout rl_pushnews_seven;
    /**
     * Each ListView shows items from index 1 onward of its section. Index 0 goes to the header
     * views bound further down.
     */
    @AnnotationView(id = R.id.lv_pushnews_recommend)
    ListView lv_pushnews_recommend;
    @AnnotationView(id = R.id.lv_pushnews_warning)
    ListView lv_pushnews_warning;
    @AnnotationView(id = R.id.lv_pushnews_todaynews)
    ListView lv_pushnews_todaynews;
    @AnnotationView(id = R.id.lv_pushnews_criticism)
    ListView lv_pushnews_criticism;
    @AnnotationView(id = R.id.lv_pushnews_praise)
    ListView lv_pushnews_praise;
    @AnnotationView(id = R.id.lv_pushnews_six)
    ListView lv_pushnews_six;
    @AnnotationView(id = R.id.lv_pushnews_seven)
    ListView lv_pushnews_seven;
    /**
     * Tapping the bulletin title opens the first entry of kmsgs. The bottom row opens the second
     * entry only when one exists, and the more row opens the bulletin list screen.
     */
    @AnnotationView(click = "onClick",id = R.id.ll_pushnews_kuaibo_title)
    LinearLayout ll_pushnews_kuaibo_title;
    @AnnotationView(click = "onClick",id = R.id.rl_pushnews_kuaibo_bottom)
    RelativeLayout rl_pushnews_kuaibo_bottom;
    @AnnotationView(click = "onClick",id = R.id.ll_pushnews_kuaibo_more)
    LinearLayout llKuaiBoMore;
    /**
     * Each header view takes its text from the first item's field named in the trailing note. The
     * todaynews views are filled from importantNews.
     */
    @AnnotationView(id = R.id.tv_pushnews_todaynews_summary_title)//newsCategory
    TextView tv_pushnews_todaynews_summary_title;
    /**
     * Declared with a layout id, but the bulletin task writes the first entry's file title into
     * kuaibo_summary, not into this view.
     */
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_fileTitle)//fileTitle
    TextView tv_pushnews_kuaibo_fileTitle;
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_inscribe)//inscribe
    TextView kuaibo_inscribe;
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_bottomdate)//createTime
    TextView kuaibo_bottomdate;
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_bottom_inscribe)//inscribe
    TextView kuaibo_bottom_inscribe;
    @AnnotationView(id = R.id.tv_pushnews_praise_summary_title)//newsCategory
    TextView tv_pushnews_praise_summary_title;
    @AnnotationView(id = R.id.tv_pushnews_criticism_summary_title)//newsCategory
    TextView tv_pushnews_criticism_summary_title;
    @AnnotationView(id = R.id.tv_pushnews_recommend_summary_title)//newsCategory
    TextView tv_pushnews_recommend_summary_title;
    @AnnotationView(id = R.id.tv_pushnews_warning_summary_title)//newsCategory
    TextView tv_pushnews_warning_summary_title;
    /**
     * Each date view shows DateUtils.formatTime applied to the item's publish time, which the task
     * first turns into a long with Long.parseLong.
     */
    @AnnotationView(id = R.id.tv_pushnews_todaynews_summary_date)//publishTime
    TextView tv_pushnews_todaynews_summary_date;
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_summarydate)//createTime
    TextView kuaibo_summarydate;
    @AnnotationView(id = R.id.tv_pushnews_praise_summary_date)//publishTime
    TextView tv_pushnews_praise_summary_date;
    @AnnotationView(id = R.id.tv_pushnews_criticism_summary_date)//publishTime
    TextView tv_pushnews_criticism_summary_date;
    @AnnotationView(id = R.id.tv_pushnews_recommend_summary_date)//publishTime
    TextView tv_pushnews_recommend_summary_date;
    @AnnotationView(id = R.id.tv_pushnews_warning_summary_date)//publishTime
    TextView tv_pushnews_warning_summary_date;
    /**
     * Shows the file title of the first bulletin entry, not a summary field.
     */
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_summary)
    TextView kuaibo_summary;
    @AnnotationView(id = R.id.tv_pushnews_todaynews_summary_newstitle)//newsTitle
    TextView tv_pushnews_todaynews_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_praise_summary_newstitle)//newsTitle
    TextView tv_pushnews_praise_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_criticism_summary_newstitle)//newsTitle
    TextView tv_pushnews_criticism_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_recommend_summary_newstitle)//newsTitle
    TextView tv_pushnews_recommend_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_warning_summary_newstitle)//newsTitle
    TextView tv_pushnews_warning_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_todaynews_summary_newssummary)//newsSummary
    TextView tv_pushnews_todaynews_summary_newssummary;
    @AnnotationView(id = R.id.tv_pushnews_praise_summary_newssummary)//newsSummary
    TextView tv_pushnews_praise_summary_newssummary;
    @AnnotationView(id = R.id.tv_pushnews_criticism_summary_newssummary)//newsSummary
    TextView tv_pushnews_criticism_summary_newssummary;
    @AnnotationView(id = R.id.tv_pushnews_recommend_summary_newssummary)//newsSummary
    TextView tv_pushnews_recommend_summary_newssummary;
    @AnnotationView(id = R.id.tv_pushnews_warning_summary_newssummary)//newsSummary
    TextView tv_pushnews_warning_summary_newssummary;
    /**
     * Thumbnail views are filled by the shared ImageLoader with the shared options. The loader
     * sets the image later, not during onPostExecute itself.
     */
    @AnnotationView(id = R.id.iv_pushnews_recommend_summary_img)//thumbnailUrl
    ImageView iv_pushnews_recommend_summary_img;
    @AnnotationView(id = R.id.iv_pushnews_warning_summary_img)//thumbnailUrl
    ImageView iv_pushnews_warning_summary_img;
    @AnnotationView(id = R.id.iv_pushnews_todaynews_summary_img)//thumbnailUrl
    ImageView iv_pushnews_todaynews_summary_img;
    @AnnotationView(id = R.id.iv_pushnews_criticism_summary_img)//thumbnailUrl
    ImageView iv_pushnews_criticism_summary_img;
    @AnnotationView(id = R.id.iv_pushnews_praise_summary_img)//thumbnailUrl
    ImageView iv_pushnews_praise_summary_img;
    @AnnotationView(id = R.id.tv_pushnews_six_summary_title)//newsCategory
    TextView tv_pushnews_six_summary_title;
    @AnnotationView(id = R.id.tv_pushnews_six_summary_date)//publishTime
    TextView tv_pushnews_six_summary_date;
    @AnnotationView(id = R.id.tv_pushnews_six_summary_newstitle)//newsTitle
    TextView tv_pushnews_six_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_six_summary_newssummary)//newsSummary
    TextView tv_pushnews_six_summary_newssummary;
    @AnnotationView(id = R.id.iv_pushnews_six_summary_img)//thumbnailUrl
    ImageView iv_pushnews_six_summary_img;
    @AnnotationView(id = R.id.tv_pushnews_seven_summary_title)//newsCategory
    TextView tv_pushnews_seven_summary_title;
    @AnnotationView(id = R.id.tv_pushnews_seven_summary_date)//publishTime
    TextView tv_pushnews_seven_summary_date;
    @AnnotationView(id = R.id.tv_pushnews_seven_summary_newstitle)//newsTitle
    TextView tv_pushnews_seven_summary_newstitle;
    @AnnotationView(id = R.id.tv_pushnews_seven_summary_newssummary)//newsSummary
    TextView tv_pushnews_seven_summary_newssummary;
    @AnnotationView(id = R.id.iv_pushnews_seven_summary_img)//thumbnailUrl
    ImageView iv_pushnews_seven_summary_img;
    
    /**
     * Bulletin thumbnails: kuaibo_img1 shows the first entry and kuaibo_bottom_img shows the
     * second.
     */
    @AnnotationView(id = R.id.iv_pushnews_kuaibo_summary)
    ImageView kuaibo_img1;
    @AnnotationView(id = R.id.iv_pushnews_kuaibo_bottom)
    ImageView kuaibo_bottom_img;
    /**
     * Shows the second bulletin entry's file title; it is written only when at least two entries
     * arrive.
     */
    @AnnotationView(id = R.id.tv_pushnews_kuaibo_bottom_summary)
    TextView bottom_summary;
    

    /** 快报消息列表 */
    private ArrayList<PushBean> kmsgs = new ArrayList<PushBean>();
    
    /**
     * Creates every section list up front, so the fields are non-null before any task replaces
     * them. kmsgs is likewise created where it is declared.
     */
    public XiaofangFragment() {
        warningNews = new ArrayList<NewsBean>();
        importantNews = new ArrayList<NewsBean>();
        pushNews = new ArrayList<NewsBean>();
        criticizeNews = new ArrayList<NewsBean>();
        praiseNews  = new ArrayList<NewsBean>();
        sixNews  = new ArrayList<NewsBean>();
        sevenNews  = new ArrayList<NewsBean>();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is the one from the superclass call. The Gson and the seven adapters
        // are created after it, and then setBaseContent sets the page layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must exist before any task's onPostExecute runs, since every task parses with it.
        gson = new Gson();
        // Each adapter gets the hosting activity as context. getActivity() is non-null here
        // because onCreateView runs while the fragment is attached.
        newsAdapter = new NewsAdapter(getActivity());
        warningAdapter = new NewsAdapter(getActivity());
        importantAdapter = new NewsAdapter(getActivity());
        criticizeAdapter = new NewsAdapter(getActivity());
        praiseAdapter = new NewsAdapter(getActivity());
        sixAdapter = new NewsAdapter(getActivity());
        sevenAdapter = new NewsAdapter(getActivity());
        // Sets fragment_push_news as the page content after the adapters exist.
        setBaseContent(R.layout.fragment_push_news);
        return view;
    }
    
    /**
     * Data loading consists only of initPush, which starts all eight list requests in one pass.
     */
    @Override
    public void initData() {
        initPush();
    }

    /**
     * Needs gson and the adapters created in onCreateView, so it must not run before the view
     * exists. mTags is URL encoded in each URL. With mTags empty, the recommend URL ends in
     * "?tags=&ismore=0&newsCa=1". The newsCa values 1 to 7 pick the section each task fills.
     */
    public void initPush() {
        // 初始化首页图片显示options
        imageLoader = ImageLoader.getInstance();
        // options must be set before the execute calls below, because each task passes it to
        // displayImage. Since API 11, execute queues AsyncTasks on a serial executor, so the
        // requests run one after another in the order listed. Example: if mTags were "a b",
        // Uri.encode would put "a%20b" into every URL.
        options = ImageUtils2.getDisplayOptions();

        // 快报列表
        new KuaiboMsgsTask().execute(URL_NEWS_KUAIWEN + "?tags=" + Uri.encode(mTags));
        // 推荐新闻
        new RecommendNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=1");
        // 预警新闻
        new WarningNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=2");
        // 今日要闻
        new TodayNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=3");
        // 批评性新闻
        new CriticismNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=4");
        // 表扬性新闻
        new PraiseNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=5");
        // 第六类新闻
        new SixNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=6");
        // 第七类新闻
        new SevenNewsTask().execute(URL_NEWS_PUSH + "?tags=" + Uri.encode(mTags) + "&ismore=0&newsCa=7");
    }

    /**
     * The lint check silenced here concerns passing resource ids where colors are expected, as the
     * R.color ids passed to setupHeadColor.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        // The head bar gets a left button drawable, the all-push title and a right drawable; their
        // click handling is not in this class.
        setupHeadbar(R.drawable.btn_head_left_black, R.string.title_allPush, R.drawable.right_people_black);
        setupHeadColor(R.color.white, R.color.alpha_dd_black);
        // Each section list gets its own item listener built with this fragment. onClick handles
        // only the headers, more links and bulletin rows, not list rows.
        lv_pushnews_recommend.setOnItemClickListener(new XiaofangNextNewsClickListener(this));
        lv_pushnews_warning.setOnItemClickListener(new XiaofangWarningClickListener(this));
        lv_pushnews_todaynews.setOnItemClickListener(new ImportantNewsItemClick(this));
        lv_pushnews_criticism.setOnItemClickListener(new CriticizeNewsItemClick(this));
        lv_pushnews_praise.setOnItemClickListener(new PraiseNewsItemClick(this));
        lv_pushnews_six.setOnItemClickListener(new SixNewsItemClick(this));
        lv_pushnews_seven.setOnItemClickListener(new SevenNewsItemClick(this));
    }
    
    /**
     * Dispatches on the tapped view's id. The header and more cases read element 0 of their
     * section list without a size check. The tasks reveal a section only after its list has at
     * least one item.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_pushnews_kuaibo_title:
            // Reads the first bulletin entry. kmsgs holds one only after KuaiboMsgsTask has parsed
            // a non-empty list.
            toNextPushhtml(kmsgs.get(0));
            break;
        case R.id.rl_pushnews_kuaibo_bottom:
            // The bottom row stays inert with a single entry: size is then 1, so nothing opens.
            if (kmsgs.size() > 1) {
                toNextPushhtml(kmsgs.get(1));
            }
            break;
        case R.id.ll_pushnews_kuaibo_more:
            // Opens the full bulletin list, handing over mTags as TAGS.
            Intent ii = new Intent(mActivity, KuaiBoPushListActivity.class);
            ii.putExtra("TAGS", mTags);
            startActivity(ii);
            break;
        case R.id.ll_pushnews_recommend_top:
            // Opens the detail screen for the item currently shown in the recommend header.
            toNextNews(pushNews.get(0));
            break;
        case R.id.rl_pushnews_recommend_more:
            // Code and name both come from the first item, so the full list opens for whatever
            // category the server set on that item.
            toMoreNews(pushNews.get(0).getNewsCategoryCode(), pushNews.get(0).getCategoryName());
            break;
        case R.id.ll_pushnews_warning_top:
            toNextNews(warningNews.get(0));
            break;
        case R.id.rl_pushnews_warning_more:
            toMoreNews(warningNews.get(0).getNewsCategoryCode(), warningNews.get(0).getCategoryName());
            break;
        case R.id.ll_pushnews_todaynews_top:
            toNextNews(importantNews.get(0));
            break;
        case R.id.rl_pushnews_todaynews_more:
            toMoreNews(importantNews.get(0).getNewsCategoryCode(), importantNews.get(0).getCategoryName());
            break;
        case R.id.ll_pushnews_criticism_top:
            toNextNews(criticizeNews.get(0));
            break;
        case R.id.rl_pushnews_criticism_more:
            toMoreNews(criticizeNews.get(0).getNewsCategoryCode(), criticizeNews.get(0).getCategoryName());
            break;
        case R.id.ll_pushnews_praise_top:
            toNextNews(praiseNews.get(0));
            break;
        case R.id.rl_pushnews_praise_more:
            toMoreNews(praiseNews.get(0).getNewsCategoryCode(), praiseNews.get(0).getCategoryName());
            break;
        case R.id.ll_pushnews_six_top:
            toNextNews(sixNews.get(0));
            break;
        case R.id.rl_pushnews_six_more:
            toMoreNews(sixNews.get(0).getNewsCategoryCode(), sixNews.get(0).getCategoryName());
            break;
        case R.id.ll_pushnews_seven_top:
            toNextNews(sevenNews.get(0));
            break;
        case R.id.rl_pushnews_seven_more:
            toMoreNews(sevenNews.get(0).getNewsCategoryCode(), sevenNews.get(0).getCategoryName());
            break;
        // Any other id, including rl_pushnews_seven, ends here with no action.
        default:
            break;
        }
    }
    
    /**
     * Package-private and final. It passes the item's HTML URL as NEWS, plus its code, title,
     * click count and praise count under the keys shown, so the detail screen must read those
     * exact keys.
     */
    final void toNextNews(NewsBean bean) {
        Intent intent = new Intent(mActivity, PushNewsActivity.class);
        intent.putExtra("NEWS", bean.getHtmlUrl());
        intent.putExtra("CODE", bean.getNewsCode());
        intent.putExtra("TITLE", bean.getNewsTitle());
        intent.putExtra("clickCount", bean.getClickCount());
        intent.putExtra("praiseCount", bean.getPraiseCount());
        startActivity(intent);
    }

    /**
     * Fetches the bulletin list and fills the top block with up to two entries. It is the only
     * task here that calls dismissDialog.
     */
    class KuaiboMsgsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String msgs = null;
            // HttpUtil.get runs on the background thread. Its result, possibly null, becomes the
            // argument of onPostExecute.
            msgs = new HttpUtil().get(params[0]);
            return msgs;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null or empty body leaves kmsgs as it was, so the title and bottom rows keep
            // opening the earlier entries.
            if (result != null && !"".equals(result)) {
                // Replaces kmsgs with the parsed list; the token object supplies the generic Type
                // that Gson needs. Malformed JSON makes fromJson throw here, on the UI thread.
                kmsgs = gson.fromJson(result, new MsgListTypeToken(this).getType());
            }
            // The dialog is dismissed after parsing, whether or not the body was empty.
            dismissDialog();
            // The null check covers a body that Gson parses to null, such as the JSON literal
            // null. Once the list is known to be non-empty, the size > 0 test below always holds.
            if (kmsgs != null && !kmsgs.isEmpty()) {
                if (kmsgs.size() > 0) {
                    ll_pushnews_kuaibo.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(ImageUtils2.getImageUrl(kmsgs.get(0).getThumbnailUrl(),
                            baseUrl), kuaibo_img1, options);
                    kuaibo_summary.setText(kmsgs.get(0).getFileTitle());
                    // The create time arrives as a numeric string and is parsed with
                    // Long.parseLong before formatting. A non-numeric or null value throws
                    // NumberFormatException.
                    String createTime = DateUtils.formatTime(Long.parseLong(kmsgs.get(0).getCreateTime()));
                    kuaibo_inscribe.setText(kmsgs.get(0).getInscribe());
                    kuaibo_summarydate.setText(createTime);
                }
                // The second entry fills the bottom row. With exactly one entry, the bottom views
                // keep whatever they showed before.
                if (kmsgs.size() > 1) {
                    imageLoader.displayImage(ImageUtils2.getImageUrl(kmsgs.get(1).getThumbnailUrl(),
                            baseUrl), kuaibo_bottom_img, options);
                    bottom_summary.setText(kmsgs.get(1).getFileTitle());
                    kuaibo_bottom_inscribe.setText(kmsgs.get(1).getInscribe());
                    String createTime = DateUtils.formatTime(Long.parseLong(kmsgs.get(1).getCreateTime()));
                    kuaibo_bottomdate.setText(createTime);
                }
            }
        }
    }

    /**
     * Opens the bulletin detail screen with the entry's HTML URL and the whole bean as extras.
     * putExtra accepts the bean only because PushBean is Serializable or Parcelable.
     */
    private void toNextPushhtml(PushBean bean) {
        Intent intent = new Intent(mActivity, KuaiBoPushActivity.class);
        intent.putExtra("NEWS", bean.getHtmlUrl());
        intent.putExtra("KuaiboMsgsBean", bean);
        startActivity(intent);
    }
    

    /**
     * Fetches section 1 and renders it. The other section tasks repeat these steps with their own
     * list field, type token, views and adapter.
     */
    class RecommendNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            // Unlike the bulletin task, this task does nothing on a null or empty body: no list
            // change, no view change.
            if (result != null && !"".equals(result)) {
                // Gson replaces pushNews entirely, and from then on the recommend header and more
                // link open items from this new list.
                pushNews = gson.fromJson(result, new NewsListTypeTokenD(this).getType());
                if (pushNews != null && !pushNews.isEmpty()) {
                    if (pushNews.size() > 0) {
                        rl_pushnews_recommend.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUtils2.getImageUrl(pushNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_recommend_summary_img, options);
                        tv_pushnews_recommend_summary_title.setText(pushNews.get(0).getCategoryName());
                        // The publish time must be a numeric string. Long.parseLong throws
                        // NumberFormatException on anything else, and the title and summary below
                        // are then not set.
                        String createTime = DateUtils.formatTime(Long.parseLong(pushNews.get(0).getPublishTime()));
                        tv_pushnews_recommend_summary_date.setText(createTime);
                        // An examine value of 2 turns the header title red. Other values leave the
                        // title color as it stands.
                        if (2 == pushNews.get(0).getExamine()) {
                            tv_pushnews_recommend_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_recommend_summary_newstitle.setText(pushNews.get(0).getNewsTitle());
                        tv_pushnews_recommend_summary_newssummary.setText(pushNews.get(0).getNewsSummary());
                    }
                    // Items after the first go to the adapter. With 5 parsed items, subList(1, 5)
                    // hands over indices 1 to 4, which is four rows. subList is a view backed by
                    // pushNews, so the adapter sees the same objects.
                    if (pushNews.size() > 1) {
                        // setAdapter comes before setNews and the height pass, so the height is
                        // computed once the adapter holds the new rows.
                        lv_pushnews_recommend.setAdapter(newsAdapter);
                        newsAdapter.setNews(pushNews.subList(1, pushNews.size()));
                        // A new helper is created for each call. With only one parsed item this
                        // branch is skipped, and the list keeps any rows and height it had before.
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_recommend);
                    }
                }
            }
        }
    }
    
    /**
     * Section 2: the same steps as RecommendNewsTask, writing warningNews and the warning views.
     */
    class WarningNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                // Replacing warningNews also changes what the warning header and more link open.
                warningNews = gson.fromJson(result, new NewsListTypeTokenG(this).getType());
                if (warningNews != null && !warningNews.isEmpty()) {
                    if (warningNews.size() > 0) {
                        rl_pushnews_warning.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUtils2.getImageUrl(warningNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_warning_summary_img, options);
                        tv_pushnews_warning_summary_title.setText(warningNews.get(0).getCategoryName());
                        // The publish time is parsed with Long.parseLong, with the same
                        // NumberFormatException on a non-numeric value.
                        String createTime = DateUtils.formatTime(Long.parseLong(warningNews.get(0).getPublishTime()));
                        tv_pushnews_warning_summary_date.setText(createTime);
                        // An examine value of 2 makes the warning title red.
                        if (2 == warningNews.get(0).getExamine()) {
                            tv_pushnews_warning_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_warning_summary_newstitle.setText(warningNews.get(0).getNewsTitle());
                        tv_pushnews_warning_summary_newssummary.setText(warningNews.get(0).getNewsSummary());
                    }
                    if (warningNews.size() > 1) {
                        lv_pushnews_warning.setAdapter(warningAdapter);
                        // Rows start at index 1; the first item is already shown in the warning
                        // header.
                        warningAdapter.setNews(warningNews.subList(1, warningNews.size()));
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_warning);
                    }
                }
            }
        }
    }

    /**
     * Section 3, requested with newsCa=3, stored in importantNews and shown in the todaynews
     * views.
     */
    class TodayNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                // Replacing importantNews also changes what the todaynews header and more link
                // open.
                importantNews = gson.fromJson(result, new NewsListTypeTokenB(this).getType());
                if (importantNews != null && !importantNews.isEmpty()) {
                    if (importantNews.size() > 0) {
                        rl_pushnews_todaynews.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUtils2.getImageUrl(importantNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_todaynews_summary_img, options);
                        tv_pushnews_todaynews_summary_title.setText(importantNews.get(0).getCategoryName());
                        String createTime = DateUtils.formatTime(Long.parseLong(importantNews.get(0).getPublishTime()));
                        tv_pushnews_todaynews_summary_date.setText(createTime);
                        // An examine value of 2 makes the todaynews title red.
                        if (2 == importantNews.get(0).getExamine()) {
                            tv_pushnews_todaynews_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_todaynews_summary_newstitle.setText(importantNews.get(0).getNewsTitle());
                        tv_pushnews_todaynews_summary_newssummary.setText(importantNews.get(0).getNewsSummary());
                    }
                    if (importantNews.size() > 1) {
                        lv_pushnews_todaynews.setAdapter(importantAdapter);
                        // With two items, subList(1, 2) gives the adapter one row.
                        importantAdapter.setNews(importantNews.subList(1, importantNews.size()));
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_todaynews);
                    }
                }
            }
        }
    }

    /**
     * Section 4, requested with newsCa=4 and stored in criticizeNews.
     */
    class CriticismNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                // The token class here has no letter suffix, unlike the other section tokens. Each
                // task still uses its own token object.
                criticizeNews = gson.fromJson(result, new NewsListTypeToken(this).getType());
                if (criticizeNews != null && !criticizeNews.isEmpty()) {
                    if (criticizeNews.size() > 0) {
                        rl_pushnews_criticism.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUtils2.getImageUrl(criticizeNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_criticism_summary_img, options);
                        tv_pushnews_criticism_summary_title.setText(criticizeNews.get(0).getCategoryName());
                        String createTime = DateUtils.formatTime(Long.parseLong(criticizeNews.get(0).getPublishTime()));
                        tv_pushnews_criticism_summary_date.setText(createTime);
                        // An examine value of 2 makes the criticism title red.
                        if (2 == criticizeNews.get(0).getExamine()) {
                            tv_pushnews_criticism_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_criticism_summary_newstitle.setText(criticizeNews.get(0).getNewsTitle());
                        tv_pushnews_criticism_summary_newssummary.setText(criticizeNews.get(0).getNewsSummary());
                    }
                    if (criticizeNews.size() > 1) {
                        lv_pushnews_criticism.setAdapter(criticizeAdapter);
                        // The adapter gets every item but the first, which already sits in the
                        // criticism header.
                        criticizeAdapter.setNews(criticizeNews.subList(1, criticizeNews.size()));
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_criticism);
                    }
                }
            }
        }
        
    }

    /**
     * Section 5, requested with newsCa=5 and stored in praiseNews.
     */
    class PraiseNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                // Replacing praiseNews also changes what the praise header and more link open.
                praiseNews = gson.fromJson(result, new NewsListTypeTokenC(this).getType());
                if (praiseNews != null && !praiseNews.isEmpty()) {
                    if (praiseNews.size() > 0) {
                        rl_pushnews_praise.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUtils2.getImageUrl(praiseNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_praise_summary_img, options);
                        tv_pushnews_praise_summary_title.setText(praiseNews.get(0).getCategoryName());
                        String createTime = DateUtils.formatTime(Long.parseLong(praiseNews.get(0).getPublishTime()));
                        tv_pushnews_praise_summary_date.setText(createTime);
                        // An examine value of 2 makes the praise title red.
                        if (2 == praiseNews.get(0).getExamine()) {
                            tv_pushnews_praise_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_praise_summary_newstitle.setText(praiseNews.get(0).getNewsTitle());
                        tv_pushnews_praise_summary_newssummary.setText(praiseNews.get(0).getNewsSummary());
                    }
                    if (praiseNews.size() > 1) {
                        lv_pushnews_praise.setAdapter(praiseAdapter);
                        // Rows start at index 1 of praiseNews.
                        praiseAdapter.setNews(praiseNews.subList(1, praiseNews.size()));
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_praise);
                    }
                }
            }
        }
    }

    /**
     * Section 6, requested with newsCa=6 and stored in sixNews.
     */
    class SixNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                // Replacing sixNews also changes what the header and more link of section six
                // open.
                sixNews = gson.fromJson(result, new NewsListTypeTokenF(this).getType());
                if (sixNews != null && !sixNews.isEmpty()) {
                    if (sixNews.size() > 0) {
                        rl_pushnews_six.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(ImageUtils2.getImageUrl(sixNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_six_summary_img, options);
                        tv_pushnews_six_summary_title.setText(sixNews.get(0).getCategoryName());
                        String createTime = DateUtils.formatTime(Long.parseLong(sixNews.get(0).getPublishTime()));
                        tv_pushnews_six_summary_date.setText(createTime);
                        // An examine value of 2 makes the title of section six red.
                        if (2 == sixNews.get(0).getExamine()) {
                            tv_pushnews_six_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_six_summary_newstitle.setText(sixNews.get(0).getNewsTitle());
                        tv_pushnews_six_summary_newssummary.setText(sixNews.get(0).getNewsSummary());
                    }
                    if (sixNews.size() > 1) {
                        lv_pushnews_six.setAdapter(sixAdapter);
                        // Rows start at index 1 of sixNews.
                        sixAdapter.setNews(sixNews.subList(1, sixNews.size()));
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_six);
                    }
                }
            }
        }
    }

    /**
     * Section 7, requested with newsCa=7 and stored in sevenNews.
     */
    class SevenNewsTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            String news = null;
            news = new HttpUtil().get(params[0]);
            return news;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && !"".equals(result)) {
                sevenNews = gson.fromJson(result, new NewsListTypeTokenE(this).getType());
                if (sevenNews != null && !sevenNews.isEmpty()) {
                    // Unlike the other sections, the container is made visible before the size
                    // check. This has the same effect, because the list is already known to be
                    // non-empty.
                    rl_pushnews_seven.setVisibility(View.VISIBLE);
                    if (sevenNews.size() > 0) {
                        imageLoader.displayImage(ImageUtils2.getImageUrl(sevenNews.get(0).getThumbnailUrl(),
                                baseUrl), iv_pushnews_seven_summary_img, options);
                        tv_pushnews_seven_summary_title.setText(sevenNews.get(0).getCategoryName());
                        String createTime = DateUtils.formatTime(Long.parseLong(sevenNews.get(0).getPublishTime()));
                        tv_pushnews_seven_summary_date.setText(createTime);
                        // An examine value of 2 makes the title of section seven red.
                        if (2 == sevenNews.get(0).getExamine()) {
                            tv_pushnews_seven_summary_newstitle.setTextColor(Color.RED);
                        }
                        tv_pushnews_seven_summary_newstitle.setText(sevenNews.get(0).getNewsTitle());
                        tv_pushnews_seven_summary_newssummary.setText(sevenNews.get(0).getNewsSummary());
                    }
                    if (sevenNews.size() > 1) {
                        lv_pushnews_seven.setAdapter(sevenAdapter);
                        // Rows start at index 1 of sevenNews.
                        sevenAdapter.setNews(sevenNews.subList(1, sevenNews.size()));
                        ListViewHeightUtils listView = new ListViewHeightUtils();
                        listView.setListViewHeightBasedOnChildren(lv_pushnews_seven);
                    }
                }
            }
        }
    }

    /**
     * Opens the full list for one category with its code, display name and mTags. Every more link
     * in onClick reaches here with values taken from its section's first item.
     */
    private void toMoreNews(String code, String name) {
        Intent intent = new Intent(mActivity, PushNewsListActivity.class);
        intent.putExtra("CODE", code);
        intent.putExtra("NAME", name);
        intent.putExtra("TAGS", mTags);
        startActivity(intent);
    }

    /**
     * While the stored PushStatistics flag is false, each call posts the report again.
     * StatisticsTask sets the flag to true only after a positive numeric reply, so later calls do
     * nothing.
     */
    private void initStatic() {
        if (!mSpUtils.getBoolean("PushStatistics", false)) {// 尚未统计成功时上报终端信息
            List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
            // openTime is the current time in milliseconds, sent as a decimal string.
            pairs.add(new BasicNameValuePair("openTime", String.valueOf(System.currentTimeMillis())));
            // The province, city and district values are read from stored preferences under the
            // keys shown.
            pairs.add(new BasicNameValuePair("provinceName", mSpUtils.getString("tags_string4")));
            pairs.add(new BasicNameValuePair("cityName", mSpUtils.getString("tags_string5")));
            pairs.add(new BasicNameValuePair("districtName", mSpUtils.getString("tags_string6")));
            // Device fields come from DeviceInfoUtils. The MAC lookup takes the activity as its
            // context.
            pairs.add(new BasicNameValuePair("terminalMac", DeviceInfoUtils.getTerminalMac(mActivity)));
            pairs.add(new BasicNameValuePair("terminalOs", DeviceInfoUtils.getOs()));
            pairs.add(new BasicNameValuePair("osVersion", DeviceInfoUtils.getOsVersion()));
            pairs.add(new BasicNameValuePair("terminalBrand", DeviceInfoUtils.getBrand()));
            pairs.add(new BasicNameValuePair("terminalModel", DeviceInfoUtils.getModel()));
            // The pair list and the URL travel as untyped params, so StatisticsTask casts them
            // back in this order: pairs first, URL second.
            new StatisticsTask().execute(pairs, STATICSTICS_URL);
        }

    }

    /**
     * Posts the form in the background and turns a positive numeric reply into the stored flag.
     */
    class StatisticsTask extends AsyncTask<Object, String, String> {
        @Override
        protected String doInBackground(Object... params) {
            // Any exception from the post, including a failed cast, is caught and returned as
            // null, which onPostExecute ignores.
            try {
                @SuppressWarnings("unchecked")
                String response = new HttpUtil().postForm((ArrayList<BasicNameValuePair>) params[0], (String) params[1]);
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Skips null, the empty string and the literal text "null", leaving the flag false.
            if (!TextUtils.isEmpty(result) && !result.equals("null")) {
                // Integer.parseInt throws NumberFormatException on any other non-integer reply,
                // such as "1.0" or text. A reply of "1" sets the flag and stops future reports. A
                // reply of "0" or "-1" leaves it false, so the next call to initStatic posts
                // again.
                if (Integer.parseInt(result) > 0) {
                    mSpUtils.putBoolean("PushStatistics", true);
                }
            }
        }
    }

}
