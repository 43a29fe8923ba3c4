/*
 * Drives a character literacy screen: setWordDetails fills up to five word buttons from a list,
 * and choosing one makes it currentWord and runs loadWord, which pulls that word's images, audio,
 * example text and pronunciations into the views. downloadResource fetches images and audio into a
 * local download folder, or takes them from it when already there, and the handler puts each image
 * on screen by the flag it receives. A writing mode turns the exercise image into a canvas that
 * onTouch draws strokes on, and the result dialog moves wordIndex on to the next word.
 * setWordDetails has to run before any word button or the dialog is used, and setupCanvas before
 * any drawing or clearing.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvedex.android.adapter.PhoneticAdapter;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.bean.ExampleInfo;
import com.talvedex.android.bean.ImageInfo;
import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.config.AppStorage;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseActivity;
import com.talvedex.android.ui.helper.ExerciseHelper;
import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.util.FileDownloader;
import com.talvedex.android.util.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Des: 汉字识字
 */

public class WordSearchLiteracyActivity extends BaseActivity implements View.OnTouchListener {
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
    LinearLayout mExampleLayout;
    @BindView(R.id.img_excercise_clear)
    ImageView imgExcerciseClear;
    @BindView(R.id.img_excercise_sure)
    ImageView imgExcerciseSure;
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
    int strokeCount;
    private List<WordDetail> wordDetails;
    private WordDetail currentWord;
    private int wordIndex;
    private EduColumnBean column;
    private EduModelBean model;
    private String excerciseBgUrl, gifUrl, coverUrl;
    private String audioUrl1, audioUrl2, audioUrl3, audioUrl4, audioUrl5;
    private MediaPlayer mediaPlayer;
    private String pronunciation1;
    private String pronunciation2;
    private String pronunciation3;
    private String pronunciation4;
    private String pronunciation5;
    private String interpretation1;
    private String interpretation2;
    private String interpretation3;
    private String interpretation4;
    private String interpretation5;

    private Bitmap excerciseBitmap;  //绘带字迹的Bitmap
    private Canvas excerciseCanvas;  //画布
    private Paint strokePaint;  //画笔
    private Boolean writingMode = false;
    private Boolean showGif = true;
    private Path strokePath;
    private float lastX, lastY;
    private int canvasSize;
    private ExerciseHelper eH;


    private ArrayList<String> pronunciations = new ArrayList<>();
    private ArrayList<String> interpretations = new ArrayList<>();

    private int page = 1;


    /**
     * Puts the word under the key "words" and the int under the key "tag" into the launch intent;
     * context must be able to start an activity.
     */
    public static void start(Context context, WordDetail wordDetail, int tag) {
        Intent intent = new Intent(context, WordSearchLiteracyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("words", wordDetail);
        bundle.putInt("tag", tag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_word_literacy);
        eH = new ExerciseHelper(this);

        // One player serves every clip on this screen; onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        mExcercise.setOnTouchListener(this);


    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initHead() {
        setHeadBarColor(R.color.head_bar_green, R.color.white);
        setHeadLeft(R.drawable.btn_head_left_white, R.string.left_word_card, 0);
        // Tapping any pronunciation row opens the same interpretation screen as the more button,
        // whichever row was tapped.
        phonetic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openInterpretation();
            }
        });
    }

    @Override
    public void onMenuSelected(int featureId) {

    }


    @Override
    public void onIntentReceived(Intent intent) {

    }

    /**
     * One dispatcher for all thirteen clickable views, told apart by id; the binder forwards each
     * of their clicks here.
     */
    @OnClick({R.id.rl_literacy_pre, R.id.tv_literacy_word1, R.id.tv_literacy_word2, R.id.tv_literacy_word3, R.id.tv_literacy_word4,
            R.id.tv_literacy_word5, R.id.rl_literacy_next, R.id.img_excercise_clear, R.id.img_excercise_sure,
            R.id.img_literacy_phonetic_horn, R.id.img_literacy_excese, R.id.img_literacy_stroke, R.id.rl_phonetic_mor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Previous and next only re-enable both buttons and show a toast; they never change
            // wordIndex, so moving between words happens through the word buttons and the result
            // dialog.
            case R.id.rl_literacy_pre:
                mPre.setEnabled(true);
                mNext.setEnabled(true);
                CommonUtils.showToast(this, "没有更多词组");
                break;
            case R.id.tv_literacy_word1:
                selectWord(0);
                break;
            case R.id.tv_literacy_word2:
                selectWord(1);

                break;
            case R.id.tv_literacy_word3:
                selectWord(2);

                break;
            case R.id.tv_literacy_word4:
                selectWord(3);

                break;
            case R.id.tv_literacy_word5:
                selectWord(4);

                break;
            case R.id.rl_literacy_next:
                mPre.setEnabled(true);
                mNext.setEnabled(true);
                CommonUtils.showToast(this, "没有更多词组");
                break;
            case R.id.img_excercise_clear:
                clearStroke();
                break;
            case R.id.img_excercise_sure:
                // Reads the current word's knowledge text, so a word must have been loaded before
                // the confirm button is used.
                showResultDialog(currentWord.getKnowledge());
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
            // Enters writing mode: examples, GIF and cover are hidden, while the exercise image
            // and its clear and confirm tools are shown. setupCanvas builds a fresh blank canvas,
            // so strokes from an earlier session are not kept. showGif is reset so the next
            // stroke-order tap shows the GIF first.
            case R.id.img_literacy_excese:
                mExcese.setBackgroundResource(R.drawable.literacy_exercise_off);
                mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
                mExampleLayout.setVisibility(View.INVISIBLE);
                writingMode = true;
                showGif = true;
                mGifView.setVisibility(View.INVISIBLE);
                mCover.setVisibility(View.INVISIBLE);
                mExcercise.setVisibility(View.VISIBLE);
                excercise_tool.setVisibility(View.VISIBLE);
                setupCanvas();
                break;
            // Returns to the example view and alternates between GIF and cover on each tap.
            // writingMode keeps its value, but the exercise image is gone, so it receives no
            // touches. With showGif true the GIF shows and the flag flips to false; the next tap
            // shows the cover and flips it back.
            case R.id.img_literacy_stroke:
                mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
                mExampleLayout.setVisibility(View.VISIBLE);
                mExcercise.setVisibility(View.GONE);
                excercise_tool.setVisibility(View.GONE);
                if (showGif) {
                    mCover.setVisibility(View.INVISIBLE);
                    mGifView.setVisibility(View.VISIBLE);
                    mStroke.setBackgroundResource(R.drawable.literacy_write_off);
                } else {
                    mCover.setVisibility(View.VISIBLE);
                    mGifView.setVisibility(View.INVISIBLE);
                    mStroke.setBackgroundResource(R.drawable.literacy_write_ok);
                }


                showGif = showGif ? false : true;

                break;
            case R.id.rl_phonetic_mor:
                openInterpretation();
                break;
        }
    }

    /**
     * Hands the word text and the live pronunciation and interpretation lists to the next screen;
     * these are the lists loadPhonetics refills for each word.
     */
    public void openInterpretation() {
        WordInterpretationActivity.start(this, currentWord.getWord(), pronunciations, interpretations);
    }

    /**
     * Clears the highlight on all five buttons, highlights the one at index, stores it as
     * wordIndex and loads that word. An index outside 0 to 4 highlights nothing but is still
     * passed to loadWord. wordDetails must already be set; an empty list only shows a toast and
     * leaves the current word unchanged.
     */
    public void selectWord(int index) {
        mExcese.setBackgroundResource(R.drawable.literacy_exercise_ok);
        if (wordDetails.size() > 0) {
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
            } else if (index == 3) {
                mWord4.setSelected(true);
            } else if (index == 4) {
                mWord5.setSelected(true);
            }
            wordIndex = index;
            loadWord(index);
        } else {
            CommonUtils.showToast(this, "没有");
        }
    }

    /**
     * Entry point for a new word list: it resets to the first word, lays out the buttons and loads
     * word 0. The selection calls afterwards repeat what selectWord(0) sets for a non-empty list,
     * and they mark button one even when the list is empty.
     */
    public void setWordDetails(List<WordDetail> wordDetails) {
        Log.d("WordSearchLiteracyActiv", wordDetails.toString());
        wordIndex = 0;
        this.wordDetails = wordDetails;
        showWordButtons(wordDetails.size());
        selectWord(wordIndex);
        mWord1.setSelected(true);
        mWord2.setSelected(false);
        mWord3.setSelected(false);
        mWord4.setSelected(false);
        mWord5.setSelected(false);
    }

    /**
     * Blanks and disables all five buttons, then fills and enables the first size of them, so a
     * button takes clicks only when a word stands behind it. Only sizes 1 to 5 are handled, so a
     * list of six words still shows no buttons, while selectWord(0) loads its first word.
     */
    public void showWordButtons(int size) {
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
        if (size == 1) {
            mWord1.setText(wordDetails.get(0).getWord());
            mWord1.setEnabled(true);
        } else if (size == 2) {
            mWord1.setText(wordDetails.get(0).getWord());
            mWord2.setText(wordDetails.get(1).getWord());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
        } else if (size == 3) {
            mWord1.setText(wordDetails.get(0).getWord());
            mWord2.setText(wordDetails.get(1).getWord());
            mWord3.setText(wordDetails.get(2).getWord());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
            mWord3.setEnabled(true);
        } else if (size == 4) {
            mWord1.setText(wordDetails.get(0).getWord());
            mWord2.setText(wordDetails.get(1).getWord());
            mWord3.setText(wordDetails.get(2).getWord());
            mWord4.setText(wordDetails.get(3).getWord());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
            mWord3.setEnabled(true);
            mWord4.setEnabled(true);
        } else if (size == 5) {
            mWord1.setText(wordDetails.get(0).getWord());
            mWord2.setText(wordDetails.get(1).getWord());
            mWord3.setText(wordDetails.get(2).getWord());
            mWord4.setText(wordDetails.get(3).getWord());
            mWord5.setText(wordDetails.get(4).getWord());
            mWord1.setEnabled(true);
            mWord2.setEnabled(true);
            mWord3.setEnabled(true);
            mWord4.setEnabled(true);
            mWord5.setEnabled(true);
        }
    }

    public void setModel(EduColumnBean column, EduModelBean model) {
        this.column = column;
        this.model = model;
    }

    /**
     * Every word starts on the cover image with examples shown and writing mode off, and showGif
     * is set so the first stroke-order tap shows the GIF. The three loaders all read currentWord,
     * so it is assigned first.
     */
    public void loadWord(int index) {
        currentWord = wordDetails.get(index);
        mCover.setVisibility(View.VISIBLE);
        mGifView.setVisibility(View.INVISIBLE);
        mExampleLayout.setVisibility(View.VISIBLE);
        mExcercise.setVisibility(View.GONE);
        excercise_tool.setVisibility(View.GONE);
        showGif = true;
        writingMode = false;
        loadMedia();
        showExamples();
        loadPhonetics();

    }

    /**
     * Joins every example with a trailing space, e.g. "A" and "B" give "A B ". An empty example
     * list leaves the previous word's text on screen.
     */
    public void showExamples() {
        ArrayList<ExampleInfo> eis = currentWord.getExampleInfos();
        if (!eis.isEmpty()) {
            String str = "";
            for (ExampleInfo ei : eis) {
                str += ei.getEXAMPLE() + " ";
            }
            if (CommonUtils.isNotEmpty(str)) {
                words.setText(str);
            }
        }
    }

    /**
     * Both lists are cleared and refilled in place, so the adapter and openInterpretation see only
     * the current word's entries, in slot order.
     */
    public void loadPhonetics() {
        this.pronunciations.clear();
        this.interpretations.clear();
        pronunciation1 = currentWord.getPronunciation1();
        pronunciation2 = currentWord.getPronunciation2();
        pronunciation3 = currentWord.getPronunciation3();
        pronunciation4 = currentWord.getPronunciation4();
        pronunciation5 = currentWord.getPronunciation5();
        interpretation1 = currentWord.getInterpretation1();
        interpretation2 = currentWord.getInterpretation2();
        interpretation3 = currentWord.getInterpretation3();
        interpretation4 = currentWord.getInterpretation4();
        interpretation5 = currentWord.getInterpretation5();

        addIfValid(pronunciations, pronunciation1);
        addIfValid(pronunciations, pronunciation2);
        addIfValid(pronunciations, pronunciation3);
        addIfValid(pronunciations, pronunciation4);
        addIfValid(pronunciations, pronunciation5);
        addIfValid(interpretations, interpretation1);
        addIfValid(interpretations, interpretation2);
        addIfValid(interpretations, interpretation3);
        addIfValid(interpretations, interpretation4);
        addIfValid(interpretations, interpretation5);

        PhoneticAdapter phoneticAdapter = new PhoneticAdapter(mContext, this.pronunciations, this.interpretations);
        phonetic.setAdapter(phoneticAdapter);
    }

    /**
     * Keeps a value only when CommonUtils.isNotEmpty accepts it and it is not the literal text
     * "null".
     */
    private void addIfValid(ArrayList<String> list, String str) {
        if (CommonUtils.isNotEmpty(str) && !"null".equals(str)) {
            list.add(str);
        }
    }


    /**
     * Plays each usable URL in slot order, skipping null, empty or "null" ones. playAudio blocks
     * for one second, and the next call resets the shared player, so each clip gets about a second
     * before the next replaces it; three URLs take about three seconds.
     */
    public void playPronunciations() {
        if (audioUrl1 != null && !"".equals(audioUrl1)&&!"null".equals(audioUrl1)) {
            playAudio(audioUrl1);
        }
        if (audioUrl2 != null && !"".equals(audioUrl2)&&!"null".equals(audioUrl2)) {
            playAudio(audioUrl2);
        }
        if (audioUrl3 != null && !"".equals(audioUrl3)&&!"null".equals(audioUrl3)) {
            playAudio(audioUrl3);
        }
        if (audioUrl4 != null && !"".equals(audioUrl4)&&!"null".equals(audioUrl4)) {
            playAudio(audioUrl4);
        }
        if (audioUrl5 != null && !"".equals(audioUrl5)&&!"null".equals(audioUrl5)) {
            playAudio(audioUrl5);
        }
    }


    /**
     * Plays the locally cached copy, found by the URL's file name in the download folder rather
     * than by the URL, so it works only once downloadResource has stored the file. Any failure,
     * such as a missing file, is printed and that clip is skipped. The one-second sleep keeps the
     * caller from moving on at once.
     */
    private void playAudio(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(url));
            mediaPlayer.prepare();
            mediaPlayer.start();
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Maps a download flag to a view: 1 is the exercise background, 2 the GIF and 3 the cover.
     * Flag 4, used for audio, reaches the default branch and does nothing, since playAudio reads
     * its file directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (new File(AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(gifUrl)).exists()) {
                        ImageLoader.loadImage(mGifView, AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(gifUrl));
                    }
                    break;
                case 3:
                    if (new File(AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(coverUrl)).exists()) {
                        ImageLoader.loadImage(mCover, AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(coverUrl));
                    }
                    break;
                case 1:
                    // The bitmap is decoded only to test that the file reads as an image; the
                    // background itself is built from the path again.
                    String path = AppStorage.DOWNLOAD_DIR + "/" + CommonUtils.getFileName(excerciseBgUrl);
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (bitmap != null) {
                        // setBackground exists from API 16 on, so older versions use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= 16) {
                            mExcercise.setBackground(Drawable.createFromPath(path));
                        } else {
                            mExcercise.setBackgroundDrawable(Drawable.createFromPath(path));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    // Downloads the resource if it is not cached yet; the handler gets the flag once the file is there
    private void downloadResource(String url, int flag) {
        // Empty URLs are skipped and send no flag. The cache key is only the URL's file name, so
        // two URLs that end in the same name share one file.
        if (CommonUtils.isNotEmpty(url)) {
            File dirs = new File(AppStorage.DOWNLOAD_DIR);
            if (!dirs.exists()) {
                dirs.mkdirs();
            }

            File file = new File(AppStorage.DOWNLOAD_DIR, CommonUtils.getFileName(url));
            if (!file.exists()) {
                new FileDownloader("http://cms.example/cms/" + url, AppStorage.DOWNLOAD_DIR, handler, flag);
            } else {
                handler.sendEmptyMessage(flag);
            }
        }
    }


    /**
     * Each image entry's type picks the URL field it fills and also becomes the handler flag; for
     * example, type "2" sets gifUrl and later triggers case 2. Integer.parseInt throws on a type
     * that is not a number. Fields for types a word lacks keep the previous word's URL. Audio URLs
     * are read only when the word has at least one image entry.
     */
    public void loadMedia() {
        ArrayList<ImageInfo> imageInfos = currentWord.getImageInfos();
        if (!imageInfos.isEmpty()) {
            for (ImageInfo it : imageInfos) {
                String type = it.getIMAGETYPE();
                String url = it.getIMAGEURL();
                if ("1".equals(type)) {
                    excerciseBgUrl = url;
                } else if ("2".equals(type)) {
                    gifUrl = url;
                } else if ("3".equals(type)) {
                    coverUrl = url;
                }
                downloadResource(url, Integer.parseInt(type));
            }

            audioUrl1 = currentWord.getPronunciationUrl1();
            audioUrl2 = currentWord.getPronunciationUrl2();
            audioUrl3 = currentWord.getPronunciationUrl3();
            audioUrl4 = currentWord.getPronunciationUrl4();
            audioUrl5 = currentWord.getPronunciationUrl5();
            if (CommonUtils.isNotEmpty(audioUrl1)) {
                downloadResource(audioUrl1, 4);
            }
            if (CommonUtils.isNotEmpty(audioUrl2)) {
                downloadResource(audioUrl2, 4);
            }
            if (CommonUtils.isNotEmpty(audioUrl3)) {
                downloadResource(audioUrl3, 4);
            }
            if (CommonUtils.isNotEmpty(audioUrl4)) {
                downloadResource(audioUrl4, 4);
            }
            if (CommonUtils.isNotEmpty(audioUrl5)) {
                downloadResource(audioUrl5, 4);
            }
        }
    }

    /**
     * Consumes every touch by returning true; only down and move are handled, so lifting the
     * finger ends the stroke with no extra step.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (writingMode) {
                    startStroke(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (writingMode) {
                    drawStroke(event);
                }
                break;
        }
        return true;
    }

    /**
     * Starts a new stroke by resetting the shared path; earlier strokes stay in the bitmap while
     * the path holds only the current one. strokePath exists only after setupCanvas has run.
     */
    private void startStroke(MotionEvent event) {
        strokePath.reset();

        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        strokePath.moveTo(x, y);
    }


    /**
     * Smooths the line by curving to the midpoint between the last accepted point and the finger,
     * with the last point as control. With the last point at (10,10) and the finger at (20,14), dx
     * is 10, which passes the 3-pixel threshold, so the curve ends at (15,12) and (20,14) becomes
     * the last point. A move to (11,11) leaves the path unchanged, though it is still drawn again.
     */
    private void drawStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float prex = lastX;
        float prey = lastY;


        float dx = Math.abs(x - prex);
        float dy = Math.abs(y - prey);
        if (dx >= 3 || dy >= 3) {
            float cX = (x + prex) / 2;
            float cY = (y + prey) / 2;
            strokePath.quadTo(prex, prey, cX, cY);
            lastX = x;
            lastY = y;
        }


        excerciseCanvas.drawPath(strokePath, strokePaint);
        mExcercise.setImageBitmap(excerciseBitmap);
    }


    /**
     * Swaps in a blank bitmap and canvas of the same canvasSize, which setupCanvas must have set,
     * so all strokes vanish. The new paint has a fixed width of 30 instead of the screen-based
     * width, and the path is reset only by the next touch down.
     */
    public void clearStroke() {
        strokeCount = 0;

        excerciseBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444);
        excerciseCanvas = new Canvas(excerciseBitmap);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffff0000);
        strokePaint.setStrokeWidth(30);
        excerciseCanvas.drawBitmap(excerciseBitmap, new Matrix(), strokePaint);
        mExcercise.setImageBitmap(excerciseBitmap);
    }

    /**
     * Makes a square canvas at 93.75% of the screen width; 1080 pixels gives 1012 (1012.5
     * truncated) with a stroke width of 63. Flag 1 only queues the background message, so the
     * handler applies it after this method returns.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setupCanvas() {
        handler.sendEmptyMessage(1);
        //通过 DisplayMetrics获取当前屏幕的一些属性和信息
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的宽
        float width = dm.widthPixels;
        canvasSize = (int) (width * 0.9375f);

        excerciseBitmap = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_4444);
        strokePath = new Path();
        excerciseCanvas = new Canvas(excerciseBitmap);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffff0000);
        strokePaint.setStrokeWidth((int) (width / 17));


        excerciseCanvas.drawBitmap(excerciseBitmap, new Matrix(), strokePaint);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(canvasSize, canvasSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mExcercise.setLayoutParams(params);
        mExcercise.setImageBitmap(excerciseBitmap);
    }

    /**
     * A blank or "null" knowledge text is replaced by a fixed message. Next advances only when
     * wordIndex is not the last index; with 3 words and wordIndex 2 it shows a toast instead.
     * Either way, the dialog closes.
     */
    private void showResultDialog(String s) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.activity_dialog_word);
        TextView wordResult = (TextView) window.findViewById(R.id.excercise_dialog_wordType);
        if (TextUtils.isEmpty(s)) {
            wordResult.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
        } else if ("null".equals(s)) {
            wordResult.setText("成功等于百分之九十九的汗水加百分之一的智慧!");
        } else {
            wordResult.setText(s);
        }
        window.findViewById(R.id.excercise_dialog_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (wordDetails.size() == wordIndex + 1) {
                    CommonUtils.showToast(mContext, "已经是本单元最后一个字");
                } else {
                    wordIndex++;
                    currentWord = null;
                    strokeCount = 0;
                    selectWord(wordIndex);
                }
                dialog.cancel();
            }

        });
    }
}
