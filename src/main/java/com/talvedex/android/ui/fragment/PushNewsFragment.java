/*
 * Builds a sectioned push-news screen from location tags stored in mSpUtils. initData either opens
 * SetPositionActivity for result (request code 8) when tags_string6 is empty, or calls initPush
 * and initStatic. initPush joins the stored tags into mTags and starts one KuaiboMsgsTask and
 * seven news tasks, one for each newsCa value from 1 to 7. Each task's onPostExecute replaces its
 * section's list field with the Gson result, shows item 0 as a headline and hands the remaining
 * items to the section's NewsAdapter. onClick and the navigation helpers read item 0 of those same
 * lists, so a headline or more tap depends on the matching task having filled its list.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.talvedex.android.adapter.NewsAdapter;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.NewsBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.KuaiBoPushActivity;
import com.talvedex.android.ui.activity.KuaiBoPushListActivity;
import com.talvedex.android.ui.activity.PushNewsActivity;
import com.talvedex.android.ui.activity.PushNewsListActivity;
import com.talvedex.android.ui.activity.SetPositionActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.DateUtils;
import com.talvedex.android.utils.DeviceInfoUtils;
import com.talvedex.android.utils.ImageUtils2;
import com.talvedex.android.utils.ListViewHeightUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PushNewsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Every id that onClick switches on is declared below with click = "onClick". The other view
	 * fields are filled or made visible by initViews and the task callbacks.
	 */
	@AnnotationView(id = R.id.tv_pushnews_bottom_summary)
	TextView bottom_summary;
	@AnnotationView(id = R.id.iv_pushnews_criticism_summary_img)
	ImageView iv_pushnews_criticism_summary_img;
	@AnnotationView(id = R.id.iv_pushnews_praise_summary_img)
	ImageView iv_pushnews_praise_summary_img;
	@AnnotationView(id = R.id.iv_pushnews_recommend_summary_img)
	ImageView iv_pushnews_recommend_summary_img;
	@AnnotationView(id = R.id.iv_pushnews_seven_summary_img)
	ImageView iv_pushnews_seven_summary_img;
	@AnnotationView(id = R.id.iv_pushnews_six_summary_img)
	ImageView iv_pushnews_six_summary_img;
	@AnnotationView(id = R.id.iv_pushnews_todaynews_summary_img)
	ImageView iv_pushnews_todaynews_summary_img;
	@AnnotationView(id = R.id.iv_pushnews_warning_summary_img)
	ImageView iv_pushnews_warning_summary_img;
	/**
	 * These three bottom views show kmsgs entry 1, which KuaiboMsgsTask fills only when the server
	 * returns at least two entries.
	 */
	@AnnotationView(id = R.id.iv_pushnews_kuaibo_bottom)
	ImageView kuaibo_bottom_img;
	@AnnotationView(id = R.id.tv_pushnews_kuaibo_bottom_inscribe)
	TextView kuaibo_bottom_inscribe;
	@AnnotationView(id = R.id.tv_pushnews_kuaibo_bottomdate)
	TextView kuaibo_bottomdate;
	/**
	 * These views show kmsgs entry 0: its thumbnail, file title, inscribe text and formatted
	 * createTime.
	 */
	@AnnotationView(id = R.id.iv_pushnews_kuaibo_summary)
	ImageView kuaibo_img1;
	@AnnotationView(id = R.id.tv_pushnews_kuaibo_inscribe)
	TextView kuaibo_inscribe;
	@AnnotationView(id = R.id.tv_pushnews_kuaibo_summary)
	TextView kuaibo_summary;
	@AnnotationView(id = R.id.tv_pushnews_kuaibo_summarydate)
	TextView kuaibo_summarydate;
	/**
	 * Tapping this opens KuaiBoPushListActivity with the current mTags.
	 */
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_kuaibo_more)
	LinearLayout llKuaiBoMore;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_criticism_top)
	LinearLayout ll_pushnews_criticism_top;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_kuaibo)
	LinearLayout ll_pushnews_kuaibo;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_kuaibo_title)
	LinearLayout ll_pushnews_kuaibo_title;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_praise_top)
	LinearLayout ll_pushnews_praise_top;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_recommend_top)
	LinearLayout ll_pushnews_recommend_top;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_seven_top)
	LinearLayout ll_pushnews_seven_top;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_six_top)
	LinearLayout ll_pushnews_six_top;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_todaynews_top)
	LinearLayout ll_pushnews_todaynews_top;
	@AnnotationView(click = "onClick", id = R.id.ll_pushnews_warning_top)
	LinearLayout ll_pushnews_warning_top;
	/**
	 * Each section list shows the items after the first one in its section. It gets its item
	 * listener in initViews, but its adapter only once its task returns more than one item.
	 */
	@AnnotationView(id = R.id.lv_pushnews_criticism)
	ListView lv_pushnews_criticism;
	@AnnotationView(id = R.id.lv_pushnews_praise)
	ListView lv_pushnews_praise;
	@AnnotationView(id = R.id.lv_pushnews_recommend)
	ListView lv_pushnews_recommend;
	@AnnotationView(id = R.id.lv_pushnews_seven)
	ListView lv_pushnews_seven;
	@AnnotationView(id = R.id.lv_pushnews_six)
	ListView lv_pushnews_six;
	@AnnotationView(id = R.id.lv_pushnews_todaynews)
	ListView lv_pushnews_todaynews;
	@AnnotationView(id = R.id.lv_pushnews_warning)
	ListView lv_pushnews_warning;
	/**
	 * Section containers. Each news task sets its container VISIBLE once its list is non-empty;
	 * nothing here hides a container again.
	 */
	@AnnotationView(id = R.id.rl_pushnews_criticism)
	RelativeLayout rl_pushnews_criticism;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_criticism_more)
	RelativeLayout rl_pushnews_criticism_more;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_kuaibo_bottom)
	RelativeLayout rl_pushnews_kuaibo_bottom;
	@AnnotationView(id = R.id.rl_pushnews_praise)
	RelativeLayout rl_pushnews_praise;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_praise_more)
	RelativeLayout rl_pushnews_praise_more;
	@AnnotationView(id = R.id.rl_pushnews_recommend)
	RelativeLayout rl_pushnews_recommend;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_recommend_more)
	RelativeLayout rl_pushnews_recommend_more;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_seven)
	RelativeLayout rl_pushnews_seven;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_seven_more)
	RelativeLayout rl_pushnews_seven_more;
	@AnnotationView(id = R.id.rl_pushnews_six)
	RelativeLayout rl_pushnews_six;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_six_more)
	RelativeLayout rl_pushnews_six_more;
	@AnnotationView(id = R.id.rl_pushnews_todaynews)
	RelativeLayout rl_pushnews_todaynews;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_todaynews_more)
	RelativeLayout rl_pushnews_todaynews_more;
	@AnnotationView(id = R.id.rl_pushnews_warning)
	RelativeLayout rl_pushnews_warning;
	@AnnotationView(click = "onClick", id = R.id.rl_pushnews_warning_more)
	RelativeLayout rl_pushnews_warning_more;
	/**
	 * Headline text for each section comes from item 0: the category name as title, the formatted
	 * publishTime as date, and the news title and summary. The title turns red when examine is 2.
	 */
	@AnnotationView(id = R.id.tv_pushnews_criticism_summary_date)
	TextView tv_pushnews_criticism_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_criticism_summary_newssummary)
	TextView tv_pushnews_criticism_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_criticism_summary_newstitle)
	TextView tv_pushnews_criticism_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_criticism_summary_title)
	TextView tv_pushnews_criticism_summary_title;
	@AnnotationView(id = R.id.tv_pushnews_kuaibo_fileTitle)
	TextView tv_pushnews_kuaibo_fileTitle;
	@AnnotationView(id = R.id.tv_pushnews_praise_summary_date)
	TextView tv_pushnews_praise_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_praise_summary_newssummary)
	TextView tv_pushnews_praise_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_praise_summary_newstitle)
	TextView tv_pushnews_praise_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_praise_summary_title)
	TextView tv_pushnews_praise_summary_title;
	@AnnotationView(id = R.id.tv_pushnews_recommend_summary_date)
	TextView tv_pushnews_recommend_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_recommend_summary_newssummary)
	TextView tv_pushnews_recommend_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_recommend_summary_newstitle)
	TextView tv_pushnews_recommend_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_recommend_summary_title)
	TextView tv_pushnews_recommend_summary_title;
	@AnnotationView(id = R.id.tv_pushnews_seven_summary_date)
	TextView tv_pushnews_seven_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_seven_summary_newssummary)
	TextView tv_pushnews_seven_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_seven_summary_newstitle)
	TextView tv_pushnews_seven_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_seven_summary_title)
	TextView tv_pushnews_seven_summary_title;
	@AnnotationView(id = R.id.tv_pushnews_six_summary_date)
	TextView tv_pushnews_six_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_six_summary_newssummary)
	TextView tv_pushnews_six_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_six_summary_newstitle)
	TextView tv_pushnews_six_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_six_summary_title)
	TextView tv_pushnews_six_summary_title;
	@AnnotationView(id = R.id.tv_pushnews_todaynews_summary_date)
	TextView tv_pushnews_todaynews_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_todaynews_summary_newssummary)
	TextView tv_pushnews_todaynews_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_todaynews_summary_newstitle)
	TextView tv_pushnews_todaynews_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_todaynews_summary_title)
	TextView tv_pushnews_todaynews_summary_title;
	@AnnotationView(id = R.id.tv_pushnews_warning_summary_date)
	TextView tv_pushnews_warning_summary_date;
	@AnnotationView(id = R.id.tv_pushnews_warning_summary_newssummary)
	TextView tv_pushnews_warning_summary_newssummary;
	@AnnotationView(id = R.id.tv_pushnews_warning_summary_newstitle)
	TextView tv_pushnews_warning_summary_newstitle;
	@AnnotationView(id = R.id.tv_pushnews_warning_summary_title)
	TextView tv_pushnews_warning_summary_title;

	/**
	 * One Gson instance, created in onCreateView and shared by every task callback.
	 */
	private Gson gson;
	/**
	 * imageLoader and options are assigned in initPush before any task is started, so every
	 * onPostExecute finds them set.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Replaced as a whole by KuaiboMsgsTask and not appended to. Index 0 backs the title tap and
	 * index 1 the bottom tap. The field can become null if the server body is the JSON literal
	 * null.
	 */
	private ArrayList<PushBean> kmsgs = new ArrayList<PushBean>();
	/**
	 * Section lists, one for each newsCa value. Each is reassigned only in its task's
	 * onPostExecute, which runs on the main thread, so onClick never sees a half-written list.
	 */
	ArrayList<NewsBean> warningNews = new ArrayList<NewsBean>();
	ArrayList<NewsBean> importantNews = new ArrayList<NewsBean>();
	ArrayList<NewsBean> pushNews = new ArrayList<NewsBean>();
	ArrayList<NewsBean> criticizeNews = new ArrayList<NewsBean>();
	ArrayList<NewsBean> praiseNews = new ArrayList<NewsBean>();
	ArrayList<NewsBean> sixNews = new ArrayList<NewsBean>();
	ArrayList<NewsBean> sevenNews = new ArrayList<NewsBean>();
	/**
	 * Adapters are created once per onCreateView and reused by every later initPush run. Each one
	 * is attached to its ListView only when its section has follow-on items.
	 */
	private NewsAdapter newsAdapter;
	private NewsAdapter warningAdapter;
	private NewsAdapter importantAdapter;
	private NewsAdapter criticizeAdapter;
	private NewsAdapter praiseAdapter;
	private NewsAdapter sixAdapter;
	private NewsAdapter sevenAdapter;
	/**
	 * Comma-joined tag list sent as the tags query parameter. It is also passed as the TAGS extra,
	 * so the list screens query with the same tags.
	 */
	private String mTags = "";

	/**
	 * super.onCreateView supplies the returned view. The adapters and the layout set through
	 * setBaseContent are prepared on top of that view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		gson = new Gson();
		newsAdapter = new NewsAdapter(getActivity());
		warningAdapter = new NewsAdapter(getActivity());
		importantAdapter = new NewsAdapter(getActivity());
		criticizeAdapter = new NewsAdapter(getActivity());
		praiseAdapter = new NewsAdapter(getActivity());
		sixAdapter = new NewsAdapter(getActivity());
		sevenAdapter = new NewsAdapter(getActivity());
		setBaseContent(R.layout.fragment_push_news);
		return view;
	}

	/**
	 * An empty tags_string6 is taken to mean no district is stored yet. The user is sent to the
	 * setup screen under request code 8, which onActivityResult matches. Otherwise the sections
	 * load and statistics are sent straight away.
	 */
	@Override
	public void initData() {
		if ("".equals(mSpUtils.getString("tags_string6"))) {
			Intent intent = new Intent(mActivity, SetPositionActivity.class);
			// The "push" flag tells SetPositionActivity it was opened from this screen.
			intent.putExtra("push", true);
			startActivityForResult(intent, 8);
		} else {
			initPush();
			initStatic();
		}
	}

	/**
	 * Reloads only for request code 8 with RESULT_OK, a non-null intent and a true "result" extra.
	 * Any other return leaves the screen as it is, with no tasks started.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 8 && resultCode == android.app.Activity.RESULT_OK
				&& data != null) {
			if (data.getBooleanExtra("result", false)) {
				// The dialog is closed only in KuaiboMsgsTask's onPostExecute. It stays up until
				// that one task finishes, whatever the state of the other seven.
				showDialog();
				initPush();
				// initPush runs even if the district is still empty, but statistics are sent only
				// once tags_string6 holds a value.
				if (!"".equals(mSpUtils.getString("tags_string6"))) {
					initStatic();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Derives mTags from the stored tags, then starts eight fetches. Calling it again starts fresh
	 * tasks. The old lists and views stay as they are until the new results replace them.
	 */
	public void initPush() {
		imageLoader = ImageLoader.getInstance();
		options = ImageUtils2.getDisplayOptions();
		StringBuffer str = new StringBuffer();
		// str1 collects only the non-empty tags, in the fixed order tags_string1 to tags_string6.
		List<String> str1 = new ArrayList<String>();
		if (!"".equals(mSpUtils.getString("tags_string1"))) {
			str1.add(mSpUtils.getString("tags_string1"));
		}
		if (!"".equals(mSpUtils.getString("tags_string2"))) {
			str1.add(mSpUtils.getString("tags_string2"));
		}
		if (!"".equals(mSpUtils.getString("tags_string3"))) {
			str1.add(mSpUtils.getString("tags_string3"));
		}
		if (!"".equals(mSpUtils.getString("tags_string4"))) {
			str1.add(mSpUtils.getString("tags_string4"));
		}
		// The city and district entries are cumulative. With tags_string4, 5 and 6 set to P, Q and
		// R, the list gets P, PQ and PQR. The city entry carries tags_string4 as a prefix even
		// when that tag is empty.
		if (!"".equals(mSpUtils.getString("tags_string5"))) {
			str1.add(mSpUtils.getString("tags_string4")
					+ mSpUtils.getString("tags_string5"));
		}
		if (!"".equals(mSpUtils.getString("tags_string6"))) {
			str1.add(mSpUtils.getString("tags_string4")
					+ mSpUtils.getString("tags_string5")
					+ mSpUtils.getString("tags_string6"));
		}
		// Example: tags_string1 = A, tags_string2 empty, tags_string3 = C, and tags 4 to 6 = P, Q,
		// R. The buffer becomes A,C,P,PQ,PQR, and the substring below drops the trailing comma.
		for (String s : str1) {
			str.append(s + ",");
		}
		// When every tag is empty the buffer stays empty, and mTags keeps its previous value,
		// which starts as the empty string.
		if (str.length() > 0) {
			mTags = str.substring(0, str.length() - 1);
		}

		// Uri.encode percent-encodes the commas and any non-ASCII tag text, so the whole list
		// travels in the single tags parameter.
		KuaiboMsgsTask kuaiboMsgsTask = new KuaiboMsgsTask();
		StringBuilder strb = new StringBuilder(
				"http://oa.portal.example/paxy_oa/fileInfo/getFrontBatchFileListToInterface.action")
				.append("?tags=").append(Uri.encode(mTags));
		kuaiboMsgsTask.execute(strb.toString());
		// The seven news requests share one endpoint with ismore=0 and differ only in newsCa. The
		// values 1 to 7 feed the recommend, warning, todaynews, criticism, praise, six and seven
		// sections, in that order.
		RecommendNewsTask pushTask = new RecommendNewsTask();
		pushTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=1");
		WarningNewsTask warningTask = new WarningNewsTask();
		warningTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=2");
		ImportantNewsTask importantNewsTask = new ImportantNewsTask();
		importantNewsTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=3");
		CriticizeNewsTask criticizeTask = new CriticizeNewsTask();
		criticizeTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=4");
		PraiseNewsTask praiseTask = new PraiseNewsTask();
		praiseTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=5");
		SixNewsTask sixTask = new SixNewsTask();
		sixTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=6");
		SevenNewsTask sevenTask = new SevenNewsTask();
		sevenTask.execute("http://oa.portal.example/paxy_oa/newsInfo/getPushNewsListToInterface.action?tags="
				+ Uri.encode(mTags) + "&ismore=0&newsCa=7");
	}

	/**
	 * Sets the header and attaches the item-click listeners before any adapter exists. Each
	 * listener receives this fragment, so it can reach the list fields when a row is tapped.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void initViews() {
		setupHeadbar(R.drawable.btn_head_left_black,
				R.string.title_allPush,
				R.drawable.right_people_black);
		setupHeadColor(R.color.white,
				R.color.alpha_dd_black);
		// Rows in these lists come from subList(1, size), so the position a listener receives is
		// one less than the item's index in the full section list.
		lv_pushnews_recommend
				.setOnItemClickListener(new PushNewsClickListener(this));
		lv_pushnews_warning
				.setOnItemClickListener(new WarningNewsClickListener(this));
		lv_pushnews_todaynews
				.setOnItemClickListener(new ImportantNewsClickListener(this));
		lv_pushnews_criticism
				.setOnItemClickListener(new CriticizeNewsClickListener(this));
		lv_pushnews_praise
				.setOnItemClickListener(new PraiseNewsClickListener(this));
		lv_pushnews_six.setOnItemClickListener(new SixNewsClickListener(this));
		lv_pushnews_seven
				.setOnItemClickListener(new SevenNewsClickListener(this));
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// The _top ids and the kuaibo title open item 0 of their section. The _more ids open
		// PushNewsListActivity with the category code and name taken from item 0, so a section's
		// category is whatever its first item reports.
		switch (v.getId()) {
		case R.id.ll_pushnews_kuaibo_title:
			// Requires kmsgs to hold at least one entry.
			toNextPushhtml(kmsgs.get(0));
			break;

		case R.id.rl_pushnews_kuaibo_bottom:
			// The second entry is optional. With a single entry, a tap on the bottom block does
			// nothing.
			if (kmsgs.size() > 1) {
				toNextPushhtml(kmsgs.get(1));
			}
			break;

		case R.id.ll_pushnews_kuaibo_more:
			Intent listIntent = new Intent(mActivity,
					KuaiBoPushListActivity.class);
			// The list screen gets the same mTags, so its results match the tags used for this
			// page.
			listIntent.putExtra("TAGS", mTags);
			startActivity(listIntent);
			break;

		case R.id.ll_pushnews_recommend_top:
			toNextNews(pushNews.get(0));
			break;

		case R.id.rl_pushnews_recommend_more:
			// Category code and name come from the first loaded item, so this case requires
			// pushNews to be non-empty. The same holds for every _more case below.
			toMoreNews(pushNews.get(0).getNewsCategoryCode(), pushNews.get(0)
					.getCategoryName());
			break;

		case R.id.ll_pushnews_warning_top:
			toNextNews(warningNews.get(0));
			break;

		case R.id.rl_pushnews_warning_more:
			toMoreNews(warningNews.get(0).getNewsCategoryCode(), warningNews
					.get(0).getCategoryName());
			break;

		case R.id.ll_pushnews_todaynews_top:
			toNextNews(importantNews.get(0));
			break;

		case R.id.rl_pushnews_todaynews_more:
			toMoreNews(importantNews.get(0).getNewsCategoryCode(), importantNews
					.get(0).getCategoryName());
			break;

		case R.id.ll_pushnews_criticism_top:
			toNextNews(criticizeNews.get(0));
			break;

		case R.id.rl_pushnews_criticism_more:
			toMoreNews(criticizeNews.get(0).getNewsCategoryCode(), criticizeNews
					.get(0).getCategoryName());
			break;

		case R.id.ll_pushnews_praise_top:
			toNextNews(praiseNews.get(0));
			break;

		case R.id.rl_pushnews_praise_more:
			toMoreNews(praiseNews.get(0).getNewsCategoryCode(), praiseNews
					.get(0).getCategoryName());
			break;

		case R.id.ll_pushnews_six_top:
			toNextNews(sixNews.get(0));
			break;

		case R.id.rl_pushnews_six_more:
			toMoreNews(sixNews.get(0).getNewsCategoryCode(), sixNews.get(0)
					.getCategoryName());
			break;

		case R.id.ll_pushnews_seven_top:
			toNextNews(sevenNews.get(0));
			break;

		case R.id.rl_pushnews_seven_more:
			toMoreNews(sevenNews.get(0).getNewsCategoryCode(), sevenNews.get(0)
					.getCategoryName());
			break;
		default:
			break;
		}

	}

	/**
	 * 跳转到新闻详情
	 * 
	 * @param kbnews
	 */
	final void toNextNews(NewsBean kbnews) {
		// Only scalar fields are sent, not the bean itself. The receiving screen gets the html
		// url, code, title and the click and praise counts under these keys.
		Intent intent = new Intent(mActivity, PushNewsActivity.class);
		intent.putExtra("NEWS", kbnews.getHtmlUrl());
		intent.putExtra("CODE", kbnews.getNewsCode());
		intent.putExtra("TITLE", kbnews.getNewsTitle());
		intent.putExtra("clickCount", kbnews.getClickCount());
		intent.putExtra("praiseCount", kbnews.getPraiseCount());
		startActivity(intent);
	}

	/**
	 * 跳转到快播详情
	 * 
	 * @param kbmsg
	 */
	private void toNextPushhtml(PushBean kbmsg) {
		// The url is sent on its own, and the whole bean under KuaiboMsgsBean. No putExtra
		// overload accepts a plain Object, so PushBean must be Serializable or Parcelable for this
		// call to compile.
		Intent intent = new Intent(mActivity, KuaiBoPushActivity.class);
		intent.putExtra("NEWS", kbmsg.getHtmlUrl());
		intent.putExtra("KuaiboMsgsBean", kbmsg);
		startActivity(intent);
	}

	/**
	 * 跳转到栏目更多
	 * 
	 * @param code
	 *            栏目code
	 * @param title
	 *            栏目标题
	 */
	private void toMoreNews(String code, String title) {
		// NAME becomes the list screen's heading and CODE selects the category. TAGS carries
		// mTags, so this method must run after initPush has built it.
		Intent intent = new Intent(mActivity, PushNewsListActivity.class);
		intent.putExtra("CODE", code);
		intent.putExtra("NAME", title);
		intent.putExtra("TAGS", mTags);
		startActivity(intent);
	}

	/**
	 * Sends one open-statistics record until an upload succeeds. PushStatistics is set true only
	 * by StatisticsUploadTask on a positive numeric reply. A failed or rejected upload is
	 * therefore retried on each later initData or successful setup result.
	 */
	private void initStatic() {
		if (!mSpUtils.getBoolean("PushStatistics", false)) {
			ArrayList<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
			// openTime is the device clock in milliseconds since the epoch, sent as a decimal
			// string.
			paramsList
					.add(new BasicNameValuePair("openTime", String
							.valueOf(System.currentTimeMillis())));
			// The province, city and district names are the raw tags_string4 to tags_string6
			// values, not the cumulative forms placed in mTags.
			paramsList.add(new BasicNameValuePair("provinceName",
					mSpUtils.getString("tags_string4")));
			paramsList.add(new BasicNameValuePair("cityName",
					mSpUtils.getString("tags_string5")));
			paramsList.add(new BasicNameValuePair("districtName",
					mSpUtils.getString("tags_string6")));
			// The device fields come from DeviceInfoUtils at call time and are not cached here.
			paramsList.add(new BasicNameValuePair(
					"terminalMac", DeviceInfoUtils
							.getTerminalMac(mActivity)));
			paramsList.add(new BasicNameValuePair("terminalOs",
					DeviceInfoUtils.getOs()));
			paramsList.add(new BasicNameValuePair("osVersion",
					DeviceInfoUtils.getOsVersion()));
			paramsList.add(new BasicNameValuePair(
					"terminalBrand", DeviceInfoUtils.getBrand()));
			paramsList
					.add(new BasicNameValuePair("terminalModel",
							DeviceInfoUtils.getModel()));
			// The varargs are positional. The parameter list must come first and the url second,
			// matching the casts in StatisticsUploadTask.doInBackground.
			new StatisticsUploadTask().execute(
					paramsList,
					"http://stats.portal.example/rmlj_cms//addTerminalOpenTotalToInterface");
		}
	}

	/**
	 * Fetches the entries for the two-slot block at the top. Its callback is also the only place
	 * the loading dialog opened by onActivityResult is dismissed.
	 */
	class KuaiboMsgsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// The raw body goes to onPostExecute, which treats null or empty text as no data.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty body leaves kmsgs as it was, so entries from an earlier load stay in
			// place and stay clickable.
			if (result != null && !"".equals(result)) {
				// The anonymous type token lets Gson build a typed list of PushBean. A JSON null
				// body yields null, which the check below covers.
				kmsgs = gson.fromJson(result,
						new KuaiboMsgsListTypeToken(this).getType());
			}
			// The dialog is dismissed before the views are touched, so it closes even when the
			// result is empty or when a later parse throws.
			dismissDialog();
			if (kmsgs == null || kmsgs.isEmpty()) {

			} else {
				if (kmsgs.size() > 0) {
					// The block is made visible only when at least one entry arrived.
					ll_pushnews_kuaibo.setVisibility(View.VISIBLE);
					imageLoader.displayImage(ImageUtils2.getImageUrl(kmsgs.get(0)
							.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), kuaibo_img1,
							options);
					kuaibo_summary.setText(kmsgs.get(0).getFileTitle());
					// createTime must be a decimal long string, or Long.parseLong throws
					// NumberFormatException on the main thread.
					String formatDate = DateUtils.formatDate(Long.parseLong(kmsgs.get(0).getCreateTime()));
					kuaibo_inscribe.setText(kmsgs.get(0).getInscribe());
					kuaibo_summarydate.setText(formatDate);
				}
				// Entry 1 fills the bottom block. Any further entries are reachable only through
				// the more list.
				if (kmsgs.size() > 1) {
					imageLoader.displayImage(ImageUtils2.getImageUrl(kmsgs.get(1)
							.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), kuaibo_bottom_img,
							options);
					bottom_summary.setText(kmsgs.get(1).getFileTitle());
					kuaibo_bottom_inscribe.setText(kmsgs.get(1).getInscribe());
					String formatDate = DateUtils.formatDate(Long.parseLong(kmsgs.get(1).getCreateTime()));
					kuaibo_bottomdate.setText(formatDate);
				}
			}
		}
	}

	/**
	 * 获取推荐信息
	 */
	class RecommendNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// The body is returned as is. Parsing happens in onPostExecute, on the main thread,
			// where the view fields can be written.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or empty body leaves pushNews and the recommend section untouched. Unlike
			// KuaiboMsgsTask, this callback never dismisses the dialog.
			if (result != null && !"".equals(result)) {
				// The result replaces pushNews entirely, and onClick then uses its item 0 for the
				// recommend headline and more taps.
				pushNews = gson.fromJson(result,
						new RecommendNewsListTypeToken(this).getType());

				if (pushNews == null || pushNews.isEmpty()) {

				} else {
					if (pushNews.size() > 0) {
						rl_pushnews_recommend.setVisibility(View.VISIBLE);
						imageLoader.displayImage(ImageUtils2.getImageUrl(pushNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_recommend_summary_img,
								options);
						tv_pushnews_recommend_summary_title.setText(pushNews.get(0)
								.getCategoryName());
						// publishTime must be a decimal long string for Long.parseLong. The
						// formatted text comes from DateUtils.
						String formatDate = DateUtils.formatDate(Long.parseLong(pushNews.get(0).getPublishTime()));
						tv_pushnews_recommend_summary_date.setText(formatDate);
						// examine == 2 turns the headline title red. Any other value leaves the
						// colour as it was, including red from an earlier load.
						if (2 == pushNews.get(0).getExamine()) {
							tv_pushnews_recommend_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_recommend_summary_newstitle.setText(pushNews.get(0)
								.getNewsTitle());
						tv_pushnews_recommend_summary_newssummary.setText(pushNews.get(0)
								.getNewsSummary());
					}
					if (pushNews.size() > 1) {
						// The adapter is attached only when there are follow-on items. With
						// exactly one item the list keeps whatever adapter it had, none on the
						// first load.
						lv_pushnews_recommend.setAdapter(newsAdapter);
						// subList(1, size) is a view of pushNews without the headline. With 4
						// items the adapter gets indices 1 to 3, that is 3 rows, backed by the
						// same list.
						newsAdapter.setNews(pushNews.subList(1, pushNews.size()));
						// Called after setNews so the height is measured from the new rows.
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_recommend);
					}
				}
			}
		}
	}

	/**
	 * 获取预警信息
	 */
	class WarningNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// Same request flow as RecommendNewsTask, for newsCa=2.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				// The result becomes warningNews, whose item 0 backs the warning headline and more
				// taps in onClick.
				warningNews = gson.fromJson(result,
						new WarningNewsListTypeToken(this).getType());

				if (warningNews == null || warningNews.isEmpty()) {

				} else {
					if (warningNews.size() > 0) {
						rl_pushnews_warning.setVisibility(View.VISIBLE);
						imageLoader.displayImage(ImageUtils2.getImageUrl(warningNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_warning_summary_img,
								options);
						tv_pushnews_warning_summary_title.setText(warningNews.get(0)
								.getCategoryName());
						String formatDate = DateUtils.formatDate(Long.parseLong(warningNews.get(0).getPublishTime()));
						tv_pushnews_warning_summary_date.setText(formatDate);
						if (2 == warningNews.get(0).getExamine()) {
							tv_pushnews_warning_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_warning_summary_newstitle.setText(warningNews.get(0)
								.getNewsTitle());
						tv_pushnews_warning_summary_newssummary.setText(warningNews.get(0)
								.getNewsSummary());
					}
					if (warningNews.size() > 1) {
						lv_pushnews_warning.setAdapter(warningAdapter);
						// With n warning items the list shows n - 1 rows, those after the
						// headline.
						warningAdapter.setNews(warningNews.subList(1, warningNews.size()));
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_warning);
					}
				}
			}
		}
	}

	/**
	 * 获取今日要闻信息
	 */
	class ImportantNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// Same request flow, for newsCa=3.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				// The result becomes importantNews and fills the todaynews views.
				importantNews = gson.fromJson(result,
						new ImportantNewsListTypeToken(this).getType());

				if (importantNews == null || importantNews.isEmpty()) {

				} else {
					if (importantNews.size() > 0) {
						rl_pushnews_todaynews.setVisibility(View.VISIBLE);
						imageLoader.displayImage(ImageUtils2.getImageUrl(importantNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_todaynews_summary_img,
								options);
						tv_pushnews_todaynews_summary_title.setText(importantNews.get(0)
								.getCategoryName());
						String formatDate = DateUtils.formatDate(Long.parseLong(importantNews.get(0).getPublishTime()));
						tv_pushnews_todaynews_summary_date.setText(formatDate);
						if (2 == importantNews.get(0).getExamine()) {
							tv_pushnews_todaynews_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_todaynews_summary_newstitle.setText(importantNews.get(0)
								.getNewsTitle());
						tv_pushnews_todaynews_summary_newssummary.setText(importantNews.get(0)
								.getNewsSummary());
					}
					if (importantNews.size() > 1) {
						lv_pushnews_todaynews.setAdapter(importantAdapter);
						// The follow-on rows of the todaynews section go to importantAdapter.
						importantAdapter.setNews(importantNews.subList(1, importantNews.size()));
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_todaynews);
					}
				}
			}
		}
	}

	/**
	 * 获取批评监督信息
	 */
	class CriticizeNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// Same request flow, for newsCa=4.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				// The result becomes criticizeNews, parsed through PushNewsListTypeToken, and
				// fills the criticism views.
				criticizeNews = gson.fromJson(result,
						new PushNewsListTypeToken(this).getType());

				if (criticizeNews == null || criticizeNews.isEmpty()) {

				} else {
					if (criticizeNews.size() > 0) {
						rl_pushnews_criticism.setVisibility(View.VISIBLE);
						imageLoader.displayImage(ImageUtils2.getImageUrl(criticizeNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_criticism_summary_img,
								options);
						tv_pushnews_criticism_summary_title.setText(criticizeNews.get(0)
								.getCategoryName());
						String formatDate = DateUtils.formatDate(Long.parseLong(criticizeNews.get(0).getPublishTime()));
						tv_pushnews_criticism_summary_date.setText(formatDate);
						if (2 == criticizeNews.get(0).getExamine()) {
							tv_pushnews_criticism_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_criticism_summary_newstitle.setText(criticizeNews.get(0)
								.getNewsTitle());
						tv_pushnews_criticism_summary_newssummary.setText(criticizeNews.get(0)
								.getNewsSummary());
					}
					if (criticizeNews.size() > 1) {
						lv_pushnews_criticism.setAdapter(criticizeAdapter);
						// The follow-on rows of the criticism section go to criticizeAdapter.
						criticizeAdapter.setNews(criticizeNews.subList(1, criticizeNews.size()));
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_criticism);
					}
				}
			}
		}
	}

	/**
	 * 获取表扬信息
	 */
	class PraiseNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// Same request flow, for newsCa=5.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				// The result becomes praiseNews and fills the praise views and praiseAdapter.
				praiseNews = gson.fromJson(result,
						new PraiseNewsListTypeToken(this).getType());

				if (praiseNews == null || praiseNews.isEmpty()) {

				} else {
					if (praiseNews.size() > 0) {
						rl_pushnews_praise.setVisibility(View.VISIBLE);
						imageLoader.displayImage(ImageUtils2.getImageUrl(praiseNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_praise_summary_img,
								options);
						tv_pushnews_praise_summary_title.setText(praiseNews.get(0)
								.getCategoryName());
						String formatDate = DateUtils.formatDate(Long.parseLong(praiseNews.get(0).getPublishTime()));
						tv_pushnews_praise_summary_date.setText(formatDate);
						if (2 == praiseNews.get(0).getExamine()) {
							tv_pushnews_praise_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_praise_summary_newstitle.setText(praiseNews.get(0)
								.getNewsTitle());
						tv_pushnews_praise_summary_newssummary.setText(praiseNews.get(0)
								.getNewsSummary());
					}
					if (praiseNews.size() > 1) {
						lv_pushnews_praise.setAdapter(praiseAdapter);
						praiseAdapter.setNews(praiseNews.subList(1, praiseNews.size()));
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_praise);
					}
				}
			}
		}
	}

	/**
	 * 获取第六栏目信息
	 */
	class SixNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// Same request flow, for newsCa=6.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				// The result becomes sixNews and fills the six section views.
				sixNews = gson.fromJson(result,
						new SixNewsListTypeToken(this).getType());

				if (sixNews == null || sixNews.isEmpty()) {

				} else {
					if (sixNews.size() > 0) {
						rl_pushnews_six.setVisibility(View.VISIBLE);
						imageLoader.displayImage(ImageUtils2.getImageUrl(sixNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_six_summary_img,
								options);
						tv_pushnews_six_summary_title.setText(sixNews.get(0)
								.getCategoryName());
						String formatDate = DateUtils.formatDate(Long.parseLong(sixNews.get(0).getPublishTime()));
						tv_pushnews_six_summary_date.setText(formatDate);
						if (2 == sixNews.get(0).getExamine()) {
							tv_pushnews_six_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_six_summary_newstitle.setText(sixNews.get(0)
								.getNewsTitle());
						tv_pushnews_six_summary_newssummary.setText(sixNews.get(0)
								.getNewsSummary());
					}
					if (sixNews.size() > 1) {
						lv_pushnews_six.setAdapter(sixAdapter);
						sixAdapter.setNews(sixNews.subList(1, sixNews.size()));
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_six);
					}
				}
			}
		}
	}

	/**
	 * 获取第七栏目信息
	 */
	class SevenNewsTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... url) {
			HttpUtil httpUtil = new HttpUtil();
			// Same request flow, for newsCa=7.
			return httpUtil.get(url[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && !"".equals(result)) {
				// The result becomes sevenNews and fills the seven section views.
				sevenNews = gson.fromJson(result,
						new SevenNewsListTypeToken(this).getType());

				if (sevenNews == null || sevenNews.isEmpty()) {

				} else {
					// Here the container is shown before the size check. Because the list is
					// already known to be non-empty, the outcome matches the other sections.
					rl_pushnews_seven.setVisibility(View.VISIBLE);
					if (sevenNews.size() > 0) {
						imageLoader.displayImage(ImageUtils2.getImageUrl(sevenNews.get(0)
								.getThumbnailUrl(), "http://oa.portal.example/paxy_oa/"), iv_pushnews_seven_summary_img,
								options);
						tv_pushnews_seven_summary_title.setText(sevenNews.get(0)
								.getCategoryName());
						String formatDate = DateUtils.formatDate(Long.parseLong(sevenNews.get(0).getPublishTime()));
						tv_pushnews_seven_summary_date.setText(formatDate);
						if (2 == sevenNews.get(0).getExamine()) {
							tv_pushnews_seven_summary_newstitle.setTextColor(Color.RED);
						}
						tv_pushnews_seven_summary_newstitle.setText(sevenNews.get(0)
								.getNewsTitle());
						tv_pushnews_seven_summary_newssummary.setText(sevenNews.get(0)
								.getNewsSummary());
					}
					if (sevenNews.size() > 1) {
						lv_pushnews_seven.setAdapter(sevenAdapter);
						sevenAdapter.setNews(sevenNews.subList(1, sevenNews.size()));
						new ListViewHeightUtils()
								.setListViewHeightBasedOnChildren(lv_pushnews_seven);
					}
				}
			}
		}
	}

	/**
	 * Posts the statistics form off the main thread and records success in PushStatistics, which
	 * stops initStatic from sending again.
	 */
	class StatisticsUploadTask extends AsyncTask<Object, String, String> {

		@SuppressWarnings("unchecked")
		@Override
		protected String doInBackground(Object... datas) {
			HttpUtil httpUtil = new HttpUtil();
			String post = null;
			try {
				// Any exception from the cast or the post is caught and printed, and a null result
				// is returned, so a failed upload reaches onPostExecute as null.
				post = httpUtil.postForm(
						(ArrayList<BasicNameValuePair>) datas[0],
						(String) datas[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return post;
		}

		@Override
		protected void onPostExecute(String result) {
			// Success means a reply that parses to an integer above zero. Null, empty or the text
			// "null" leave the flag false, so initStatic retries later. Other non-numeric text
			// makes Integer.parseInt throw NumberFormatException here on the main thread.
			if (!TextUtils.isEmpty(result)
					&& !result.equals("null")
					&& Integer.parseInt(result) > 0) {
				// Once this flag is stored, initStatic skips the upload on every later call.
				mSpUtils.putBoolean("PushStatistics", true);
			}
		}
	}

}
