/*
 * Drives a Chinese character study screen. Pages of up to five word summaries are loaded through
 * WordPresenter; the user picks one, and its detail fills the example text, the list of readings
 * and meanings, and the media. Paging and word choice call the presenter, and the public
 * showWordSummaries and showWordDetail take the results; pageIndex, wordIndex, wordSummaries and
 * wordDetail are shared along this path. loadMedia passes each image and audio URL to
 * downloadFile, and a main-thread handler shows a file once it sits under AppStorage.DOWNLOAD_DIR,
 * choosing the view by message code 1 to 3. Stroke and exercise buttons switch among a static
 * cover, an animated stroke GIF and a square canvas where touch moves are drawn as smoothed red
 * paths.
 */
package com.talvedex.android.ui.View.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talvedex.android.adapter.PhoneticAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.bean.ExampleInfo;
import com.talvedex.android.bean.ImageInfo;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.bean.WordSummary;
import com.talvedex.android.config.AppStorage;
import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.util.FileDownloader;
import com.talvedex.android.util.ImageLoader;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.WordPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 汉字识写
 * 练字帖
 */
public class WordLiteracyActivity extends BaseActivity  implements View.OnTouchListener{
    @BindView(R.id.rl_literacy_pre)
    RelativeLayout mPre;
    @BindView(R.id.tv_literacy_word1)
    TextView mWord1;
    @BindView(R.id.tv_literacy_word2)
    TextView mWord2;
    @BindView(R.id.tv_literacy_word3)
    TextView mWord3;
    @BindView(R.id.tv_literacy_word4)
    TextView mWord4;
    @BindView(R.id.tv_literacy_word5)
    TextView mWord5;
    @BindView(R.id.rl_literacy_next)
    RelativeLayout mNext;
    @BindView(R.id.ll_literacy_words)
    LinearLayout llLiteracyWords;
    @BindView(R.id.tv_literacy_words)
    TextView words;
    @BindView(R.id.ll_literacy_tool)
    LinearLayout mExampleLayout;                               // 图标List
    @BindView(R.id.img_excercise_clear)
    ImageView imgExcerciseClear;                                   // 清空
    @BindView(R.id.img_excercise_sure)
    ImageView imgExcerciseSure;                                    // 知识点提示
    @BindView(R.id.rl_excercise_tool)
    RelativeLayout excercise_tool;
    @BindView(R.id.img_literacy_phonetic_horn)
    ImageView imgLiteracyPhoneticHorn;
    @BindView(R.id.img_literacy_excese)
    ImageView mExcese;
    @BindView(R.id.img_literacy_stroke)
    ImageView mStroke;
    @BindView(R.id.rl_phonetic_mor)
    RelativeLayout rlPhoneticMor;
    @BindView(R.id.lv_phonetic)
    ListView phonetic;
    @BindView(R.id.ll_lineracy_phonetic_layout)
    RelativeLayout llLineracyPhoneticLayout;
    @BindView(R.id.img_literacy_cover)
    SimpleDraweeView mCover;
    @BindView(R.id.gif_literacy_gif)
    SimpleDraweeView mGifView;
    @BindView(R.id.img_excercise_bg)
    ImageView mExcercise;

    /**
     * Created in onCreate; paging and word selection go through it.
     */
    WordPresenter presenter;
    ControllerListener imageListener;
    /**
     * True only while the practice grid is shown. onTouch draws only when it is set, and
     * showWordDetail clears it.
     */
    private Boolean inExercise = false;
    /**
     * Chooses what the next stroke-button press shows: true shows the GIF, false shows the static
     * cover. Each press flips it.
     */
    private Boolean gifVisible = true;
    private ArrayList<WordSummary> wordSummaries;
    private WordDetail wordDetail;
    /**
     * Position of the chosen word in wordSummaries, 0 to 4, set by selectWord and by the dialog's
     * next button.
     */
    private int wordIndex = 0;
    /**
     * The current word's image URLs by type; the handler rebuilds the local file names from these
     * fields, so each must hold the URL of the file its message code refers to.
     */
    private String coverUrl;
    private String gifUrl;
    private String exerciseImageUrl;
    /**
     * Audio URLs refreshed by loadMedia; playPronunciations plays them in order from 1 to 5.
     */
    private String pronunciationUrl1 ;
    private String pronunciationUrl2 ;
    private String pronunciationUrl3 ;
    private String pronunciationUrl4 ;
    private String pronunciationUrl5 ;
    /**
     * Copies of the detail's readings and meanings, kept only to build the two lists below.
     */
    private String pronunciation1 ;
    private String pronunciation2 ;
    private String pronunciation3 ;
    private String pronunciation4 ;
    private String pronunciation5 ;
    private String interpretation1 ;
    private String interpretation2 ;
    private String interpretation3 ;
    private String interpretation4 ;
    private String interpretation5 ;
    /**
     * Filtered readings and meanings. fillPhoneticList clears and refills both in place, then
     * hands them to the adapter; openInterpretation passes them on.
     */
    private ArrayList<String> pronunciationList = new ArrayList<>();
    private ArrayList<String> interpretationList = new ArrayList<>();
    private EduColumnBean column;
    private EduModelBean model;
    /**
     * One-based page number. Paging moves it before each request, and showWordSummaries moves it
     * back when a later page comes back empty, so it never goes below 1.
     */
    private int pageIndex = 1;
    /**
     * One player shared by all clips; created in onCreate, reset before each clip, and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;

    int strokeCount;
    /**
     * Last accepted touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;
    private Bitmap exerciseBitmap;
    /**
     * Side of the square practice bitmap in pixels, set by startExercise and reused by
     * clearExercise.
     */
    private int canvasSize;
    /**
     * The path of the stroke in progress, the canvas that draws into exerciseBitmap, and the red
     * pen. startExercise creates all three.
     */
    private Path strokePath;
    private Canvas exerciseCanvas;
    private Paint strokePaint;

    /**
     * Opens this screen with the column and model beans as extras under fixed keys.
     */
    public static void start(Context context, EduColumnBean col, EduModelBean model) {
        Intent intent = new Intent(context, WordLiteracyActivity.class);
        intent.putExtra("COLUMN_BEAN_FROM_COLUMN",col);
        intent.putExtra("MODEL_BEAN_FROM_EDU_MODEL",model);
        context.startActivity(intent);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:         // 显示汉字练习图片底图
                    // Decoding here only checks that the downloaded file is a readable image; the
                    // background itself is then built from the path. If the file is missing or
                    // can't be decoded, bitmap stays null and the background is left unchanged.
                    String path = AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(exerciseImageUrl);
                    Bitmap bitmap = null;
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(path);
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (bitmap!=null) {
                        // setBackground exists from API 16 on; older versions need
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= 16) {
                            mExcercise.setBackground(Drawable.createFromPath(path));
                        } else {
                            mExcercise.setBackgroundDrawable(Drawable.createFromPath(path));
                        }
                    }
                    break;
                case 2:         // 显示动态笔顺
                    // The GIF is loaded only if the file exists; otherwise the message has no
                    // effect. Code 3 below works the same way for the cover.
                    File pre = new File(AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(gifUrl));
                    if (pre.exists()) {
                        ImageLoader.loadLocalImage(mGifView, AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(gifUrl));
                    }
                    break;
                case 3:
                    File cover = new File(AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(coverUrl));   // 显示汉字的静态笔顺
                    if (cover.exists()) {
                            ImageLoader.loadLocalImage(mCover, AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(coverUrl));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mExcercise is used right after setContentLayout, so the views must be bound by that
        // point.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_word_literacy);
        presenter = new WordPresenter(this);
        mediaPlayer = new MediaPlayer();
        mExcercise.setOnTouchListener(this);                       // 设置触屏监听
    }

    @Override
    public void onDestroy() {
        // Releases the player before super.onDestroy and leaves the field null afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    @Override
    public void initHead() {
        setHeadBarColor(R.color.head_bar_green, R.color.white);
        setHeadLeftButton(R.drawable.btn_head_left_white, R.string.left_word_card, 0);
        // Tapping any row of the phonetic list opens the same interpretation screen, whatever row
        // was picked.
        phonetic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openInterpretation();
            }
        });
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onMenuSelected(int position) {
    }

    @OnClick({R.id.rl_literacy_pre, R.id.tv_literacy_word1, R.id.tv_literacy_word2, R.id.tv_literacy_word3, R.id.tv_literacy_word4,
            R.id.tv_literacy_word5, R.id.rl_literacy_next, R.id.img_excercise_clear, R.id.img_excercise_sure,R.id.img_literacy_phonetic_horn,
            R.id.img_literacy_excese, R.id.img_literacy_stroke, R.id.rl_phonetic_mor})
    public void onViewClicked(View view) {
        // All thirteen clickable views reach this method through the binder, and the view id picks
        // the action.
        switch (view.getId()) {
            case R.id.img_excercise_clear:                             // 清空笔顺
                clearExercise();                                       // 清空笔顺
                break;
            case R.id.img_literacy_excese:                             // 进入汉字练习
                // Entering exercise mode hides the examples, cover and GIF, shows the grid and its
                // tools, and sets gifVisible so the next stroke press shows the GIF. startExercise
                // then builds a fresh canvas.
                mExcese.setBackgroundResource(R.drawable.literacy_exercise_off);
                mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
                mExampleLayout.setVisibility(View.INVISIBLE);
                inExercise = true;
                gifVisible = true;
                mGifView.setVisibility(View.INVISIBLE);
                mCover.setVisibility(View.INVISIBLE);
                mExcercise.setVisibility(View.VISIBLE);               // 显示练字的方格
                excercise_tool.setVisibility(View.VISIBLE);           // 显示重写和确认范字
                startExercise();
                // 启动重写功能
                break;
            // Toggles between GIF and cover. After showWordDetail, gifVisible is true, so the
            // first press shows the GIF and flips it to false; the second press shows the cover
            // and flips it back.
            case R.id.img_literacy_stroke:
                mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
                mExampleLayout.setVisibility(View.VISIBLE);
                mExcercise.setVisibility(View.GONE);
                excercise_tool.setVisibility(View.GONE);
                if (gifVisible) {
                    mCover.setVisibility(View.GONE);         // 隐藏漢字圖片
                    mGifView.setVisibility(View.VISIBLE);                         // 显示动态笔顺
                    mStroke.setBackgroundResource(R.drawable.literacy_write_off);
                } else {
                    mCover.setVisibility(View.VISIBLE);                   // 显示汉字的静态笔顺
                    mGifView.setVisibility(View.INVISIBLE);
                    mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
                }
                gifVisible = gifVisible ? false : true;
                break;
            case R.id.rl_literacy_pre:                                 // 获取上一组词组
                // Both paging buttons stay disabled until showWordSummaries re-enables them, so
                // only one page request is in flight. On page 1 nothing is requested and both are
                // re-enabled at once.
                mPre.setEnabled(false);                 // 按下按钮无效
                mNext.setEnabled(false);
                if (pageIndex > 1) {
                    pageIndex--;
                    presenter.loadWordSummaries(pageIndex, model, column);
                } else {
                    mPre.setEnabled(true);
                    mNext.setEnabled(true);
                    CommonUtils.showToast(this, "没有更多词组");
                }
                break;
            case R.id.img_excercise_sure:
                // Ignored while wordDetail is null, e.g. after the dialog's next button clears it
                // and before the new detail arrives.
                if (wordDetail != null) {
                    showKnowledgeDialog(wordDetail.getKnowledge());
                }
                break;
            case R.id.rl_phonetic_mor:
                openInterpretation();
                break;
            // The five word slots map to indexes 0 to 4 in wordSummaries.
            case R.id.tv_literacy_word1:                               // 选择第一个词
                selectWord(0);                                         // 选中一个词
                break;
            case R.id.tv_literacy_word2:                               // 选择第二个词
                selectWord(1);                                         // 选中一个词
                break;
            case R.id.tv_literacy_word3:                               // 选择第三个词
                selectWord(2);                                         // 选中一个词
                break;
            case R.id.tv_literacy_word4:                               // 选择第四个词
                selectWord(3);                                         // 选中一个词
                break;
            case R.id.tv_literacy_word5:                               // 选择第五个词
                selectWord(4);                                         // 选中一个词
                break;
            case R.id.rl_literacy_next:                                // 获取下一组词组
                // Next has no upper bound here; an empty page in showWordSummaries undoes the
                // increment.
                mPre.setEnabled(false);                 // 按下按钮无效
                mNext.setEnabled(false);
                pageIndex++;
                presenter.loadWordSummaries(pageIndex, model, column);
                break;
            case R.id.img_literacy_phonetic_horn:
                // The clips play one after another on a thread of their own, so the screen stays live.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        playPronunciations();
                    }
                }).start();
                break;
        }
    }

    public void openInterpretation() {
        // Needs wordDetail to be set; passes the word together with the current filtered lists.
        WordInterpretationActivity.start(this, wordDetail.getWord(), pronunciationList, interpretationList);
    }

    public void selectWord(int index) {
        // Both tool buttons return to their idle images before the word changes.
        mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
        mStroke.setBackgroundResource(R.drawable.literacy_write_ok);

        // On a non-empty page exactly one slot ends up selected. index must be below
        // wordSummaries.size(), since it is used directly with get.
        if (wordSummaries.size() > 0) {
            mWord1.setSelected(false);
            mWord2.setSelected(false);
            mWord3.setSelected(false);
            mWord4.setSelected(false);
            mWord5.setSelected(false);
            if (index == 0) {
                mWord1.setSelected(true);
            } else if (index == 1) {
                mWord2.setSelected(true);
            } else if (index == 2) {
                mWord3.setSelected(true);
            }else if (index == 3) {
                mWord4.setSelected(true);
            } else if (index == 4) {
                mWord5.setSelected(true);
            }
            wordIndex = index;
            // Requests the detail for the chosen word by its WORDCODE.
            presenter.loadWordDetail(wordSummaries.get(wordIndex).getWORDCODE());     // 获取词组详细信息
        } else {
            CommonUtils.showToast(this, "没有");
        }
    }

    public void showWordSummaries(ArrayList<WordSummary> summaries) {
        // Paging is re-enabled whatever the result. On an empty page the page number steps back:
        // next from page 3 to 4 returns nothing, so pageIndex returns to 3 and the words already
        // shown stay.
        mPre.setEnabled(true);
        mNext.setEnabled(true);
        if (summaries.size() > 0) {
            wordIndex = 0;
            wordSummaries = summaries;
            showWordTexts(summaries.size());
            selectWord(wordIndex);
            mWord1.setSelected(true);
            mWord2.setSelected(false);
            mWord3.setSelected(false);
            mWord4.setSelected(false);
            mWord5.setSelected(false);
        } else {
            if (pageIndex > 1) {
                pageIndex--;
            }
            CommonUtils.showToast(this, "没有更多词组");
        }
    }

    /**
     * Clears and disables all five slots, then fills and enables the first sCount in order. For
     * example, 3 fills slots 1 to 3 and leaves 4 and 5 empty. Counts of 0 or above 5 match no
     * branch and leave all five blank and disabled.
     */
    public void showWordTexts(int sCount) {
        mWord1.setText("");
        mWord2.setText("");
        mWord3.setText("");
        mWord4.setText("");
        mWord5.setText("");
        mWord1.setEnabled(false);
        mWord2.setEnabled(false);
        mWord3.setEnabled(false);
        mWord4.setEnabled(false);
        mWord5.setEnabled(false);
        if (sCount == 1) {
            mWord1.setText(wordSummaries.get(0).getWORD());
            mWord1.setEnabled(true);
        } else if (sCount == 2) {
            mWord1.setText(wordSummaries.get(0).getWORD());
            mWord2.setText(wordSummaries.get(1).getWORD());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
        } else if (sCount == 3) {
            mWord1.setText(wordSummaries.get(0).getWORD());
            mWord2.setText(wordSummaries.get(1).getWORD());
            mWord3.setText(wordSummaries.get(2).getWORD());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
            mWord3.setEnabled(true);
        } else if (sCount == 4) {
            mWord1.setText(wordSummaries.get(0).getWORD());
            mWord2.setText(wordSummaries.get(1).getWORD());
            mWord3.setText(wordSummaries.get(2).getWORD());
            mWord4.setText(wordSummaries.get(3).getWORD());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
            mWord3.setEnabled(true);
            mWord4.setEnabled(true);
        } else if (sCount == 5) {
            mWord1.setText(wordSummaries.get(0).getWORD());
            mWord2.setText(wordSummaries.get(1).getWORD());
            mWord3.setText(wordSummaries.get(2).getWORD());
            mWord4.setText(wordSummaries.get(3).getWORD());
            mWord5.setText(wordSummaries.get(4).getWORD());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
            mWord3.setEnabled(true);
            mWord4.setEnabled(true);
            mWord5.setEnabled(true);
        }
    }

    public void setColumnAndModel(EduColumnBean column,EduModelBean model) {
        this.column = column;
        this.model = model;
    }

    public void showWordDetail(WordDetail wordDetail) {
        // Resets the screen to the static cover, leaves exercise mode and sets gifVisible so the
        // next stroke press shows the GIF, then fetches media and fills the text and lists.
        this.wordDetail = wordDetail;                 // 保存词组
        mCover.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.GONE);
        mExampleLayout.setVisibility(View.VISIBLE);
        mExcercise.setVisibility(View.GONE);
        excercise_tool.setVisibility(View.GONE);
        gifVisible = true;
        inExercise = false;
        loadMedia();                                 // 下载动画
        showExamples();
        fillPhoneticList();                          // 读音与解释
     }

    /**
     * Joins the examples with spaces and one trailing space, e.g. "A", "B" becomes "A B ". An
     * empty list clears the text.
     */
    public void showExamples() {                              // 汉字识写正文处理
        // Needs wordDetail set and a non-null example list.
        ArrayList<ExampleInfo> exampleInfos = wordDetail.getExampleInfos();
        if (!exampleInfos.isEmpty()) {
            String textString = "";
            for (ExampleInfo eInfos : exampleInfos) {
                textString += eInfos.getEXAMPLE() + " ";
            }
            if (CommonUtils.isNotEmpty(textString)) {
                words.setText(textString);
            }
        } else {
            words.setText("");
        }
    }

    public void fillPhoneticList() {
        // The lists are reused, so they are emptied first; a new adapter is built over them each
        // time.
        pronunciationList.clear();
        interpretationList.clear();
        pronunciation1 = wordDetail.getPronunciation1();
        pronunciation2 = wordDetail.getPronunciation2();
        pronunciation3 = wordDetail.getPronunciation3();
        pronunciation4 = wordDetail.getPronunciation4();
        pronunciation5 = wordDetail.getPronunciation5();
        interpretation1 = wordDetail.getInterpretation1();
        interpretation2 = wordDetail.getInterpretation2();
        interpretation3 = wordDetail.getInterpretation3();
        interpretation4 = wordDetail.getInterpretation4();
        interpretation5 = wordDetail.getInterpretation5();

        // Each list is filtered on its own and keeps the order 1 to 5, so the same position in
        // both lists pairs a reading with a meaning only when both sides have the same gaps.
        addNonEmpty(pronunciationList, pronunciation1);
        addNonEmpty(pronunciationList, pronunciation2);
        addNonEmpty(pronunciationList, pronunciation3);
        addNonEmpty(pronunciationList, pronunciation4);
        addNonEmpty(pronunciationList, pronunciation5);
        addNonEmpty(interpretationList, interpretation1);
        addNonEmpty(interpretationList, interpretation2);
        addNonEmpty(interpretationList, interpretation3);
        addNonEmpty(interpretationList, interpretation4);
        addNonEmpty(interpretationList, interpretation5);

        PhoneticAdapter adapterPhonetic = new PhoneticAdapter(mContext, pronunciationList, interpretationList);
        phonetic.setAdapter(adapterPhonetic);
    }

    /**
     * Adds str unless CommonUtils.isNotEmpty rejects it or it is the four-letter text "null".
     */
    private void addNonEmpty(ArrayList<String> list, String str) {
        if (CommonUtils.isNotEmpty(str)) {
            if (!"null".equals(str)) {
                list.add(str);
            }
        }
    }

    /**
     * Runs on the thread started by the horn button. A URL is played only if it is non-null,
     * non-empty and not the text "null", and the clips run strictly in order because playAudio
     * blocks.
     */
    public void playPronunciations() {
        if (pronunciationUrl1 != null && !"".equals(pronunciationUrl1) && !"null".equals(pronunciationUrl1)) {
            playAudio(pronunciationUrl1);
        }
        if (pronunciationUrl2 != null && !"".equals(pronunciationUrl2) && !"null".equals(pronunciationUrl2)) {
            playAudio(pronunciationUrl2);
        }
        if (pronunciationUrl3 != null && !"".equals(pronunciationUrl3) && !"null".equals(pronunciationUrl3)) {
            playAudio(pronunciationUrl3);
        }
        if (pronunciationUrl4 != null && !"".equals(pronunciationUrl4) && !"null".equals(pronunciationUrl4)) {
            playAudio(pronunciationUrl4);
        }
        if (pronunciationUrl5 != null && !"".equals(pronunciationUrl5) && !"null".equals(pronunciationUrl5)) {
            playAudio(pronunciationUrl5);
        }
    }

    /**
     * Plays the file that downloadFile stored for this URL: same directory, and the same file name
     * from CommonUtils.getFileName. After start the thread sleeps one second, so each clip gets
     * about a second before the next reset. Any error, such as the file not yet being downloaded,
     * is printed and the next clip is tried.
     */
    private void playAudio(String audio) {
        try {
            mediaPlayer.reset();
            //初始化
            Log.d("WordLiteracyActivity", AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(audio));
            mediaPlayer.setDataSource(AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(audio));
            mediaPlayer.prepare();
            mediaPlayer.start();
            Thread.sleep(1000);                  // 等待读音播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty url does nothing. Otherwise the download directory is created if needed, then a
     * FileDownloader is started for the full content URL with the handler and code; if a file with
     * that name already exists, the code is posted at once instead. Files are matched by name
     * only, so a cached file is reused for any URL with the same name.
     */
    private void downloadFile(String url, int what) {
        if (CommonUtils.isNotEmpty(url)) {
            File file = new File(AppStorage.DOWNLOAD_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            File targetFile = new File(AppStorage.DOWNLOAD_DIR, CommonUtils.getFileName(url));
            if (!targetFile.exists()) {
                new FileDownloader("http://cms.example/content/" + url, AppStorage.DOWNLOAD_DIR, handler, what);
            } else {
                handler.sendEmptyMessage(what);
            }
        }
    }

    public void loadMedia() {                                     // 汉字识写
        // Each image is kept by type and downloaded with its type as the handler code: 1 for the
        // exercise background, 2 for the stroke GIF, 3 for the cover. Other numeric types are
        // still downloaded but shown nowhere; a non-numeric type makes Integer.parseInt throw.
        ArrayList<ImageInfo> imageInfos = wordDetail.getImageInfos();
        String imagetype;
        String imageurl;
        if (!imageInfos.isEmpty()) {
            for (ImageInfo info :imageInfos) {
                imagetype = info.getIMAGETYPE();
                imageurl = info.getIMAGEURL();
                if ("1".equals(imagetype)) {              // 正文图片
                    exerciseImageUrl = imageurl;
                } else if ("2".equals(imagetype)) {       // 笔顺 动画文件名
                    gifUrl = imageurl;
                } else if ("3".equals(imagetype)) {       // 笔顺  	封面图
                    coverUrl = imageurl;
                }
                downloadFile(imageurl, Integer.parseInt(imagetype));
            }
        }
        // Pronunciation URLs are refreshed for every word, with or without images.
        pronunciationUrl1 = wordDetail.getPronunciationUrl1();
        pronunciationUrl2 = wordDetail.getPronunciationUrl2();
        pronunciationUrl3 = wordDetail.getPronunciationUrl3();
        pronunciationUrl4 = wordDetail.getPronunciationUrl4();
        pronunciationUrl5 = wordDetail.getPronunciationUrl5();
        // Audio uses code 4, which the handler ignores, so clips are fetched here and only played
        // on demand.
        if (CommonUtils.isNotEmpty(pronunciationUrl1)) {
            downloadFile(pronunciationUrl1, 4);
        }
        if (CommonUtils.isNotEmpty(pronunciationUrl2)) {
            downloadFile(pronunciationUrl2, 4);
        }
        if (CommonUtils.isNotEmpty(pronunciationUrl3)) {
            downloadFile(pronunciationUrl3, 4);
        }
        if (CommonUtils.isNotEmpty(pronunciationUrl4)) {
            downloadFile(pronunciationUrl4, 4);
        }
        if (CommonUtils.isNotEmpty(pronunciationUrl5)) {
            downloadFile(pronunciationUrl5, 4);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event so the view keeps receiving the MOVE events of a gesture.
        // Drawing happens only in exercise mode; UP needs no handling because the next DOWN resets
        // the path.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:             // 监听屏幕被触摸事件
                if (inExercise) {                     // 如果正在练习 画线功能工作
                    startStroke(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:             // 监听屏幕触摸点的移动
                if (inExercise) {                     // 如果正在练习 画线功能工作
                    drawStroke(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startStroke(MotionEvent event) {
        // Resetting drops only the vector of the previous stroke; what was already drawn stays in
        // exerciseBitmap.
        strokePath.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        strokePath.moveTo(x, y);
    }

    private void drawStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Moves under 3 px on both axes add no segment, which filters jitter. Otherwise a
        // quadratic curve runs to the midpoint with the old point as control: last (10,10) and now
        // (20,14) gives quadTo(10,10,15,12), and the last point becomes (20,14). The whole path is
        // redrawn on every move, over the pixels already there.
        int offset = 3;
        float x1 = lastX;
        float y1 = lastY;
        float dx = Math.abs(x - x1);
        float dy = Math.abs(y - y1);
        if (dx >= offset || dy >= offset) {
            float cX = (x + x1) / 2;
            float cY = (y + y1) / 2;
            strokePath.quadTo(x1, y1, cX, cY);
            lastX = x;
            lastY = y;
        }
        exerciseCanvas.drawPath(strokePath, strokePaint);
        mExcercise.setImageBitmap(exerciseBitmap);
    }

    public void clearExercise() {                           // 清空笔顺
        // Swaps in a blank bitmap and canvas of the same canvasSize, so startExercise must have
        // set canvasSize first; a size of 0 makes createBitmap throw. The pen width here is a
        // fixed 30 px, while startExercise uses a screen-based width.
        strokeCount = 0;
        exerciseBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444);
        exerciseCanvas = new Canvas(exerciseBitmap);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(30);
        //绘制画布
        exerciseCanvas.drawBitmap(exerciseBitmap, new Matrix(), strokePaint);
        mExcercise.setImageBitmap(exerciseBitmap);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void startExercise() {
        // Posts code 1 so the downloaded exercise image becomes the grid's background once the
        // handler runs.
        handler.sendEmptyMessage(1);                                        // 触发练习画面显示
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float scrW = dm.widthPixels;
        // The square is 15/16 of the screen width, so 1080 px gives 1012.5, truncated to 1012. The
        // pen is one seventeenth of the width: 1080/17 gives 63 after the int cast.
        float f = (float) 0.9375;
        float w = (float) (scrW * f);
        canvasSize = (int)w;
        // 创建一张空白图片
        exerciseBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444);
        strokePath = new Path();
        // 创建一个画布
        exerciseCanvas = new Canvas(exerciseBitmap);
        // 创建画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth((int)(scrW / 17));
        //绘制画布
        exerciseCanvas.drawBitmap(exerciseBitmap, new Matrix(), strokePaint);

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(canvasSize, canvasSize);
        // -1 is RelativeLayout.TRUE, which centres the square in its parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mExcercise.setLayoutParams(lp);
        mExcercise.setImageBitmap(exerciseBitmap);
    }

    private void showKnowledgeDialog(String knowledge) {// 触发知识点画面显示
        // The layout is set on the dialog's window after show(), and its views are then looked up
        // from that window.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.activity_dialog_word);

        TextView tvKnowledge = (TextView) window.findViewById(R.id.excercise_dialog_wordType);
        // Empty knowledge, or the text "null", shows a fixed fallback sentence instead.
        if (TextUtils.isEmpty(knowledge)) {
            tvKnowledge.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
        } else if ("null".equals(knowledge)) {
            tvKnowledge.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
        } else {
            tvKnowledge.setText(knowledge);
        }


        View view = window.findViewById(R.id.excercise_dialog_next);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances only within the current page; on the last word a toast is shown
                // instead. With 3 words and wordIndex 2, 3 equals 2+1, so there is no advance.
                // Clearing wordDetail blocks the knowledge button until the new detail arrives,
                // and the dialog closes in both cases.
                if (wordSummaries.size() == (wordIndex + 1)) {
                    CommonUtils.showToast(mContext, "已经是本单元最后一个字");
                } else {
                    wordIndex += 1;
                    wordDetail = null;
                    strokeCount = 0;
                    selectWord(wordIndex);
                }
                dialog.cancel();
            }
        });
    }

}
