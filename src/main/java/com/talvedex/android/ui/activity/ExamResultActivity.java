/*
 * Shows the outcome of a finished exam: the score, an optional reward dialog and a book shop list.
 * initViews reads the extras "From", "canDraw", "ExamList", "PaperBean" and "POSITION". When From
 * is 2 and the current paper's isAward is 1, it opens initDialog. draw() sends the exam result
 * with DrawAwardTask, and the reply is written into the first ExamBean and shown by
 * showDrawDialog. The book list comes from the "BOOKS" preference, or from LoadBooksTask, which
 * then stores it there. The review and back buttons pass the same lists and position on and finish
 * this screen.
 */
package com.talvedex.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belratix.android.MAgent;
import com.talvedex.android.adapter.BookListAdapter2;
import com.talvedex.android.bean.BookBean;
import com.talvedex.android.bean.ExamBean;
import com.talvedex.android.bean.PaperBean;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.utils.JsonUtils;
import com.talvedex.android.utils.ListViewHeightUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 答题结果页面
 */
public class ExamResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the current paper in mPaperList. It is compared with mPaperList.size() - 1 to tell
     * whether it is the last paper, which decides whether a "next paper" button appears.
     */
    int pos = 0;
    /**
     * Entry mode from the "From" extra. With 2 the full counts and the paper-based dialog branches
     * are used, with 1 the pass-score branch of initDialog applies, and any other value hides the
     * counts.
     */
    private int from = 0;
    private int canDraw = 0;
    private int isAward = 0;

    @AnnotationView(id = R.id.tv_exam_result_total_score)
    private TextView totalScore;
    @AnnotationView(id = R.id.tv_exam_result_score)
    private TextView score;
    @AnnotationView(id = R.id.tv_exam_result_count)
    private TextView count;
    @AnnotationView(id = R.id.tv_exam_result_correct_count)
    private TextView correctCount;

    @AnnotationView(click = "onClick", id = R.id.btn_exam_result_review)
    private Button review;

    @AnnotationView(click = "onItemClick", id = R.id.lv_examre_book_shop)
    private ListView bookshop;// 书店列表
    private BookListAdapter2 bAdapter;// 书店列表适配器
    ArrayList<BookBean> bookList;

    private com.google.gson.Gson gson;// json解析器

    @AnnotationView(id = R.id.exam_iv_love)
    private ImageView loveIcon;// 收藏按钮

    /**
     * Replaced in initViews by the "ExamList" extra. The methods here read only its first element,
     * and the whole list is passed on by onClick.
     */
    private ArrayList<ExamBean> mList = new ArrayList<ExamBean>(); // 考题论表 Activity传入
    /**
     * Papers of the current run, from the "PaperBean" extra. pos indexes into this list.
     */
    ArrayList<PaperBean> mPaperList = new ArrayList<PaperBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContent(R.layout.activity_examresult);
    }

    /**
     * Chooses one of four dialog states. For example, with from=2, canDraw=2 and three papers:
     * pos=1 gives 1 < 2, so the "off" background and the next-paper image are shown. pos=2 gives
     * the "off" background with no button. If no branch matches, the dialog is cancelled right
     * after being shown.
     */
    private void initDialog() {// 获取奖励信息结果对话框
        ExamBean exambean = mList.get(0);
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when it is first shown and that layout would cover a custom one set
        // earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_draw_result);
        RelativeLayout bg = (RelativeLayout) window
                .findViewById(R.id.dilog_draw_result_bg);
        ImageView drawOk = (ImageView) window
                .findViewById(R.id.iv_exam_result_ok);
        ImageView drawOff = (ImageView) window
                .findViewById(R.id.iv_exam_result_off);
        // 如果能抽奖 就显示恭喜获得抽奖机会
        if (canDraw == 1 && from == 2) {
            bg.setBackgroundResource(R.drawable.exam_result_ok_bg);
            drawOk.setVisibility(View.VISIBLE);
        } else if (from == 1
                && (exambean.getScores() >= exambean.getPassScores())
                && !"1".equals(exambean.getIsreceive())
                && (TextUtils.isEmpty(exambean.getsDrawResult()))) {
            // With From 1, a draw is offered only when three things hold: the score reaches the
            // pass score, isreceive is not "1", and no earlier draw result is stored on the bean.
            bg.setBackgroundResource(R.drawable.exam_result_ok_bg);
            drawOk.setVisibility(View.VISIBLE);
        } else if (from == 2 && canDraw == 2 && pos < mPaperList.size() - 1) {
            // 不能中奖且不是最后一关 显示进入下一关
            bg.setBackgroundResource(R.drawable.exam_result_off_bg);
            drawOff.setVisibility(View.VISIBLE);
        } else if (from == 2 && canDraw == 2 && pos == mPaperList.size() - 1) {
            // The last paper with no chance to draw gets only the background; no next-paper image
            // is made visible.
            bg.setBackgroundResource(R.drawable.exam_result_off_bg);
        } else
            dlg.cancel();
        // Both listeners are set on every path, but only the image made visible above can be
        // tapped.
        drawOk.setOnClickListener(new DrawDialogClickListener(this, dlg));
        drawOff.setOnClickListener(new NextPaperClickListener(this, dlg));
    }

    /**
     * Builds the query from the first exam's paper code, score and timing, plus subjectCode and
     * edu_user_code from preferences. ExamsActivity stores subjectCode before the run starts. The
     * reply is handled in DrawAwardTask.onPostExecute.
     */
    final void draw() {
        ExamBean exambean = mList.get(0);
        String params = "?paperCode=" + exambean.getPaperCode() + "&scores="
                + exambean.getScores() + "&subjectCode="
                + mBaseSpUtils.getString("subjectCode") + "&timingTime="
                + exambean.getTimingTime() + "&userCode="
                + mBaseSpUtils.getString("edu_user_code");
        DrawAwardTask dtask = new DrawAwardTask();
        String drawUrl = "http://exam.example/cms4m//exam/insertUserPassAwardInfoToInterface.action"
                + params;
        dtask.execute(drawUrl);
    }

    // 展示中奖结果
    private void showDrawDialog(ExamBean result) {
        // A drawResult of "1" selects the award layout, filled with the award content and number
        // that DrawAwardTask copied into the bean.
        if ("1".equals(result.getDrawResult())) {
            final AlertDialog dlg; // 中奖
            dlg = new AlertDialog.Builder(this).create();
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(R.layout.dialog_exam_result);
            ImageView ok = (ImageView) window
                    .findViewById(R.id.iv_draw_result_ok);
            TextView content = (TextView) window
                    .findViewById(R.id.tv_draw_content);
            TextView budnum = (TextView) window
                    .findViewById(R.id.tv_draw_award_num);
            // 设置中奖对话框内容
            content.setText("获得:" + result.getAwardContent());
            budnum.setText(result.getAwardNum());
            // On the last paper the award text still shows, but the confirm image stays in its
            // default state, so there is no way forward to another paper.
            if (pos < mPaperList.size() - 1) {// 最后一关还是得显示恭喜中奖的
                ok.setVisibility(View.VISIBLE);
                ok.setOnClickListener(new NextPaperConfirmListener(this, dlg));
            }

        } else {// 没中奖 展示没中奖对话框
            final AlertDialog dlg; // 没中奖
            dlg = new AlertDialog.Builder(this).create();
            dlg.show();
            Window window = dlg.getWindow();
            window.setContentView(R.layout.dialog_exam_result_off);
            ImageView ok = (ImageView) window
                    .findViewById(R.id.iv_draw_result_ok);
            TextView content = (TextView) window
                    .findViewById(R.id.tv_draw_content);
            // Before the last paper, an encouraging message is shown and the button leads to the
            // next paper. On the last paper, a closing message is shown and the button is hidden.
            if (pos < mPaperList.size() - 1) {
                content.setText("不要灰心，再接再励，下一关还有机会哦");
                ok.setOnClickListener(new NextPaperDialogListener(this, dlg));
            } else {
                content.setText("本次闯关全部完成！期待你下次活动的参加！");
                ok.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        // Opens the topic review with the same lists and position, and finishes this screen so
        // that back does not return here.
        case R.id.btn_exam_result_review: {
            intent = new Intent(this, TotalTopicsActivity.class);
            intent.putExtra("ExamList", mList);
            intent.putExtra("PaperBean", mPaperList);
            intent.putExtra("POSITION", pos);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
            break;
        // The head-bar back button reopens ExamsActivity with FROMRESULT set. That makes
        // ExamsActivity rebuild its list from the passed PaperBean list instead of fetching it
        // again.
        case R.id.btn_basehead_head_left:
            intent = new Intent(this, ExamsActivity.class);
            intent.putExtra("ExamList", mList);
            intent.putExtra("PaperBean", mPaperList);
            intent.putExtra("POSITION", pos);
            intent.putExtra("FROMRESULT", true);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            break;
        }

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void initViews() {
        setupHeadbar(R.drawable.btn_head_left, "答题结果", 0);
        setupHeadColor(R.color.head_bar_green, R.color.white);
        gson = new com.google.gson.Gson();
        Intent intent;
        // canDraw and From default to 0 when absent, and 0 falls through to the plain-score
        // branches below.
        from = getIntent().getIntExtra("From", 0);
        canDraw = getIntent().getIntExtra("canDraw", 0);// 1能中奖2不能中奖
        bAdapter = new BookListAdapter2(mBaseActivity);
        intent = getIntent();
        mList = (ArrayList<ExamBean>) intent.getSerializableExtra("ExamList");
        mPaperList = (ArrayList<PaperBean>) intent
                .getSerializableExtra("PaperBean");
        pos = intent.getIntExtra("POSITION", 0);
        // Only paper runs (From 2) whose current paper is marked isAward 1 get a dialog on open.
        // For From 1 initDialog is not called here.
        if (from == 2 && (mPaperList.get(pos).getIsAward() == 1)) {
            initDialog();// 展示中奖结果
        }
        // The book list is fetched over the network only while the "BOOKS" preference is empty.
        // After one successful fetch, the cached JSON is parsed instead.
        if (TextUtils.isEmpty(mBaseSpUtils.getString("BOOKS"))) {
            LoadBooksTask task = new LoadBooksTask();
            String booksUrl = "http://books.example/commodity/getCommodityListToInterface.action";
            task.execute(booksUrl);
        } else {
            bookList = gson.fromJson(mBaseSpUtils.getString("BOOKS"),
                    new ExamResultBookTypeToken(this).getType());
            bAdapter.setBooks(bookList);
            bookshop.setAdapter(bAdapter);
            new ListViewHeightUtils().setListViewHeightBasedOnChildren(bookshop);
        }
        // In paper mode, the total uses the number of the first exam's topics, and the correct
        // count comes from a separate extra defaulting to 0. Other modes show only the paper's
        // SCORE string.
        if (from == 2) {
            ExamBean bean = mList.get(0);
            count.setText("总共：" + bean.getPaperTopics().size());
            correctCount.setText("答对："
                    + intent.getIntExtra("correct_topic_count_from_paper", 0));
            totalScore.setText("满分：" + bean.getPaperScore());
            score.setText("得分：" + bean.getScores());
        } else {
            count.setVisibility(View.GONE);
            correctCount.setVisibility(View.GONE);
            totalScore.setVisibility(View.GONE);
            score.setText("得分：" + mPaperList.get(pos).getSCORE());
        }
        // When LoadBooksTask is still running, this attaches an empty adapter; onPostExecute fills
        // it later.
        bookshop.setAdapter(bAdapter);
        bookshop.setOnItemClickListener(new BookItemClickListener(this));
        loveIcon.setOnClickListener(new LoveClickListener(this));
    }

    public void initData() {
    }

    /********* 获取书店列表任务 *********/
    class LoadBooksTask extends AsyncTask<String, String, String> {
        /**
         * Runs off the main thread and returns the raw response body for onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpUtil http = new HttpUtil();
            String result = http.get(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty response leaves the list empty without any message. A non-empty one caches
            // its "rows" JSON under "BOOKS" so later openings skip the request.
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = JsonUtils.parseObject(result);
                String booksJson = JsonUtils.getString(object, "rows");
                mBaseSpUtils.putString("BOOKS", booksJson);
                bookList = gson.fromJson(booksJson,
                        new ExamResultBookListTypeToken(this).getType());
                bAdapter.setBooks(bookList);
                bookshop.setAdapter(bAdapter);
                // Resizes the list view to the height of its rows after the data changes.
                new ListViewHeightUtils().setListViewHeightBasedOnChildren(bookshop);
            }
            super.onPostExecute(result);
        }

    }

    /********* 抽取奖励任务 *********/
    class DrawAwardTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            HttpUtil http = new HttpUtil();
            String result = http.get(params[0]);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a reply whose "result" is 1 updates the first ExamBean and opens the result
            // dialog. An empty reply and any other code both show the same busy toast.
            ExamBean bean = mList.get(0);
            if (!TextUtils.isEmpty(result)) {
                JSONObject object = JsonUtils.parseObject(result);
                if (JsonUtils.getInt(object, "result") == 1) {
                    bean.setDrawResult(JsonUtils.getString(object, "drawResult"));
                    bean.setAwardContent(JsonUtils.getString(object, "awardContent"));
                    bean.setAwardNum(JsonUtils.getString(object, "awardNum"));
                    bean.setDrawTime(JsonUtils.getString(object, "drawTime"));
                    bean.setIsreceive(JsonUtils.getString(object, "isreceive"));
                    showDrawDialog(bean);// 展示抽奖结果
                } else {
                    Toast.makeText(ExamResultActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ExamResultActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to MAgent under its simple class name, plus that name with "Url"
        // appended.
        String simpleName = getClass().getSimpleName();
        MAgent.onResume(mBaseActivity, simpleName + "Url", null, simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MAgent.onPause(mBaseActivity);
    }
}
