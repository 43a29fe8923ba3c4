/*
 * Shows one chapter of a book at a time and plays its audio. The book, the chapter list and the
 * starting index come from the launching intent. The chapter text is fetched from a server by
 * chapter code, and the audio plays through a bound MusicService. Progress reaches the
 * PlayerCallback methods once the activity has put itself in PlayStateHolder.callback, and those
 * calls drive the seek bar and the time labels. The index pos is the shared cursor: previous, next
 * and audio completion change it and then call initData to reload the text and the reading
 * history. Boolean flags track which overlay panel is open, so opening one panel closes the
 * others.
 */
package com.talvedex.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvedex.android.R;
import com.talvedex.android.bean.ChapterBean;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.c.AppConfig;
import com.talvedex.android.e.ChapterDao;
import com.talvedex.android.f.BookDao;
import com.talvedex.android.ui.utils.PlayStateHolder;
import com.talvedex.android.ui.utils.PlayerCallback;
import com.talvedex.android.ui.utils.ToastHelper;
import com.talvedex.android.utils.DensityUtils;
import com.talvedex.android.utils.DownloadTask2;
import com.talvedex.android.utils.PreferenceUtils;
import com.talvedex.android.utils.ToastUtils;
import com.talvedex.android.utils.annotationview.AnnotationView;
import com.talvedex.android.utils.annotationview.AnnotationViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RLbookReadActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        PlayerCallback {

    ChapterDao db;
    /**
     * Index into chapters of the chapter on screen. It must stay between 0 and chapters.size() -
     * 1, because chapters.get(pos) is called with it.
     */
    int pos;
    ChapterBean chapter;
    private BookDao mdao;
    private RLBookBean book;

    /**
     * Playback controls, seeking and changePlayBtn call this without a null check, so it must be
     * assigned before the user can press any of them.
     */
    MusicService mService;

    private ArrayList<ChapterBean> chapters = new ArrayList<ChapterBean>();

    /**
     * True means the chapter list is closed and the next openChapter call slides it in; false
     * means it is open.
     */
    private Boolean lvFlag = true;
    /**
     * True means the text-size panel is closed, so the next openTextSize call shows it.
     */
    private Boolean sizeFlag = true;
    /**
     * Becomes true once play() has handed the playlist to the service; after that the play button
     * toggles pause and start instead of restarting.
     */
    private Boolean isPlay = false;
    /**
     * True means the head and footer bars are showing, so the next tap on the text hides them.
     */
    private Boolean isHide = true;
    /**
     * True means the timer panel is closed, so the next openTiming call shows it.
     */
    private Boolean isTime = true;
    /**
     * True means no sleep timer is armed, so the next confirm arms one.
     */
    private Boolean timeFlag = true;

    @AnnotationView(id = R.id.ll_head)
    private LinearLayout head;
    @AnnotationView(click = "onClick", id = R.id.right)
    private ImageView left;
    @AnnotationView(click = "onClick", id = R.id.content)
    TextView content;
    @AnnotationView(id = R.id.lv_content)
    private ListView lv_chapter;
    @AnnotationView(id = R.id.name)
    private TextView name;
    @AnnotationView(click = "onClick", id = R.id.songsize)
    private TextView size;

    @AnnotationView(id = R.id.ll_like)
    private LinearLayout ll_left;

    @AnnotationView(id = R.id.ll_footer)
    private LinearLayout bottom;

    @AnnotationView(id = R.id.ll_size)
    private LinearLayout ll_textsize;

    @AnnotationView(id = R.id.iv_text_l)
    private ImageView iv_text_l;

    @AnnotationView(id = R.id.iv_text_m)
    private ImageView iv_text_m;
    @AnnotationView(id = R.id.iv_text_x)
    private ImageView iv_text_x;

    @AnnotationView(id = R.id.iv_text_xx)
    private ImageView iv_text_xx;

    @AnnotationView(click = "onClick", id = R.id.rl_text_l)
    private RelativeLayout rl_text_l;
    @AnnotationView(click = "onClick", id = R.id.rl_text_m)
    private RelativeLayout rl_text_m;
    @AnnotationView(click = "onClick", id = R.id.rl_text_x)
    private RelativeLayout rl_text_x;
    @AnnotationView(click = "onClick", id = R.id.rl_text_xx)
    private RelativeLayout rl_text_xx;
    @AnnotationView(id = R.id.time)
    private TextView progressTv;
    @AnnotationView(id = R.id.total)
    private TextView totalTv;
    @AnnotationView(click = "onClick", id = R.id.iv_time)
    private ImageView timeing;
    @AnnotationView(id = R.id.ll_timing)
    private LinearLayout ll_timing;

    @AnnotationView(click = "onClick", id = R.id.time_15)
    private TextView time_15;
    @AnnotationView(click = "onClick", id = R.id.time_30)
    private TextView time_30;
    @AnnotationView(click = "onClick", id = R.id.time_45)
    private TextView time_45;
    @AnnotationView(click = "onClick", id = R.id.time_60)
    private TextView time_60;

    @AnnotationView(click = "onClick", id = R.id.time_ok)
    private Button time_ok;
    @AnnotationView(click = "onClick", id = R.id.title)
    private TextView tv_chapter;

    @AnnotationView(id = R.id.seekBar)
    private SeekBar processSb;

    @AnnotationView(click = "onClick", id = R.id.favBtn)
    private Button favBtn;
    @AnnotationView(click = "onClick", id = R.id.downBtn)
    private Button downBtn;
    @AnnotationView(click = "onClick", id = R.id.pre)
    private Button preBtn;
    @AnnotationView(click = "onClick", id = R.id.play)
    private Button playBtn;
    @AnnotationView(click = "onClick", id = R.id.next)
    private Button nextBtn;

    private PreferenceUtils mSpUtils;

    /**
     * Sleep-timer length in minutes (15, 30, 45 or 60), converted to milliseconds by initTime.
     */
    private int time = 15;

    /**
     * Positions 0 to 3 match the text-size options, so index i means 16 + 4i sp.
     */
    private List<ImageView> ivList = new ArrayList<ImageView>();

    /**
     * Positions 0 to 3 match the 15, 30, 45 and 60 minute options.
     */
    private ArrayList<TextView> tvList = new ArrayList<TextView>();

    /**
     * 5 dp and 10 dp, converted to pixels for the current screen density in onCreate.
     */
    private int x = 0;
    private int y = 0;

    ServiceConnection conn = new ReadServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // Fills the annotated fields from the layout, so it must follow setContentView and come
        // before initViews, which uses them.
        AnnotationViewUtils.initAnnotationViews(this);
        Intent intent = new Intent(getApplicationContext(), MusicService.class);
        // Binding gives the activity a handle on the service; also starting it keeps the service
        // running after the activity unbinds, until it is stopped.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        startService(intent);
        x = DensityUtils.dip2px(getApplicationContext(), 5);
        y = DensityUtils.dip2px(getApplicationContext(), 10);

        book = (RLBookBean) getIntent().getSerializableExtra("BOOK");
        // CHAPTERS must be present and POS must be a valid index into it, or chapters.get(pos)
        // below throws.
        chapters = (ArrayList<ChapterBean>) getIntent().getSerializableExtra("CHAPTERS");
        pos = getIntent().getIntExtra("POS", 0);
        chapter = chapters.get(pos);
        db = ChapterDao.getInstance(this);
        mdao = BookDao.getInstance(this);
        mSpUtils = PreferenceUtils.getInstance(this);
        // initViews reads book for the favourite button, so book must already be set; initData
        // then loads the chapter at pos.
        initViews();
        initData();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        ivList.add(iv_text_l);
        ivList.add(iv_text_m);
        ivList.add(iv_text_x);
        ivList.add(iv_text_xx);

        tvList.add(time_15);
        tvList.add(time_30);
        tvList.add(time_45);
        tvList.add(time_60);

        // The seek bar starts empty, with placeholder labels that the first progress callback
        // replaces.
        progressTv.setText("0");
        totalTv.setText("/100");
        processSb.setSecondaryProgress(0);
        processSb.setProgress(0);
        processSb.setOnSeekBarChangeListener(this);

        // TEXT_SIZE holds an option index. A value of 0 gives 20 sp with the second option
        // highlighted; any other value gives 16 + 4i sp, so 2 gives 24 sp with iv_text_x
        // highlighted.
        if (PreferenceUtils.getInt("TEXT_SIZE") == 0) {
            content.setTextSize(20);
            iv_text_m.setBackgroundColor(Color.parseColor("#47bc63"));
        } else {
            content.setTextSize(16 + PreferenceUtils.getInt("TEXT_SIZE") * 4);
            ivList.get(PreferenceUtils.getInt("TEXT_SIZE")).setBackgroundColor(Color.parseColor("#47bc63"));
        }
        // PLAYTIME stores index * 15 (0, 15, 30 or 45), so dividing by 15 gives back the index
        // into tvList, and adding 15 gives back the minutes. For example, 30 selects time_45.
        if (PreferenceUtils.getInt("PLAYTIME") == 0) {
            tvList.get(0).setTextColor(Color.parseColor("#0079ff"));
        } else {
            tvList.get(PreferenceUtils.getInt("PLAYTIME") / 15).setTextColor(Color.parseColor("#0079ff"));
            time = PreferenceUtils.getInt("PLAYTIME") + 15;
        }

        // The collection flag is the string "1" when the book is collected; any other value leaves
        // the default button look.
        if ("1".equals(book.getIscollection())) {
            favBtn.setBackgroundResource(R.drawable.collected_bg);
        }

        ChapterListAdapter adapter = new ChapterListAdapter(this);
        lv_chapter.setAdapter(adapter);
        adapter.setList(chapters);
        lv_chapter.setOnItemClickListener(new ChapterItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The text-size options pass their list index, and the timer options also set time in
        // minutes before their index is stored.
        switch (v.getId()) {
            case R.id.content:
                hideView();
                break;
            case R.id.right:
                finish();
                break;
            case R.id.title:
                openChapter();
                break;
            case R.id.songsize:
                openTextSize();
                break;
            case R.id.iv_time:
                openTiming();
                break;
            case R.id.rl_text_l:
                initIvBg(0);
                break;
            case R.id.rl_text_m:
                initIvBg(1);
                break;
            case R.id.rl_text_x:
                initIvBg(2);
                break;
            case R.id.rl_text_xx:
                initIvBg(3);
                break;
            case R.id.time_15:
                time = 15;
                initTvBg(0);
                break;
            case R.id.time_30:
                time = 30;
                initTvBg(1);
                break;
            case R.id.time_45:
                time = 45;
                initTvBg(2);
                break;
            case R.id.time_60:
                time = 60;
                initTvBg(3);
                break;
            case R.id.time_ok:
                initTime();
                break;
            case R.id.favBtn:
                initCellectiong();
                break;
            case R.id.play:
                playOrPause();
                break;
            case R.id.next:
                playNext();
                break;
            case R.id.pre:
                playPre();
                break;
            case R.id.downBtn:
                initDown();
                break;

        }
    }

    /**
     * At index 0 only a toast is shown. Otherwise pos steps back, initData reloads the text and
     * history, and play() starts the playlist from the new index.
     */
    private void playPre() {
        if (pos == 0) {
            ToastUtils.show(this, "第一章");
        } else {
            pos--;
            isPlay = true;
            playBtn.setBackgroundResource(R.drawable.read_play);
            initData();
            play();
        }
    }

    /**
     * The first press starts the playlist from pos through play(). Later presses toggle the
     * service between pause and start, showing read_stop while paused and read_play while playing.
     */
    private void playOrPause() {
        if (!isPlay) {
            isPlay = !isPlay;
            playBtn.setBackgroundResource(R.drawable.read_play);
            play();

        } else {
            // Registering again here makes progress updates from the resumed or paused player
            // reach this activity.
            PlayStateHolder.callback = this;
            if (mService.isPlaying()) {
                playBtn.setBackgroundResource(R.drawable.read_stop);
                mService.pause();
            } else {
                playBtn.setBackgroundResource(R.drawable.read_play);
                mService.start();
            }
        }

    }

    /**
     * At the last index only a toast is shown; otherwise it does the same steps as playPre, moving
     * forward.
     */
    private void playNext() {

        if (pos == chapters.size() - 1) {
            ToastUtils.show(this, "已经是最后一章");
        } else {
            pos++;
            isPlay = true;
            playBtn.setBackgroundResource(R.drawable.read_play);
            initData();
            play();
        }
    }

    private void initDown() {
        // 判断章节时都下载完成过，还是正在下载，或为多下载
        if (chapter.getDOWNLOADSTATUS() == 1) { // 下载完成
            ToastUtils.show(this, "已下载");
        } else if (chapter.getDOWNLOADSTATUS() == 2) { // 正在下载
            // 改成暂停状态，并停止下载
            chapter.setDOWNLOADSTATUS(3);
            // The new status is written to the chapter table before any task is touched, so the
            // stored row reflects the press even when no task is found.
            db.updateChapter(chapter);
            // Running tasks are looked up by chapter code in a shared map; when there is no entry,
            // only the stored status changes.
            DownloadTask2 task = DownloadTask2.taskMap.get(chapter.getChapterCode());
            if (task != null)
                task.pause();
            ToastHelper.show(this, "暂停下载");
        } else { // 暂停下载或未下载
            ToastHelper.show(this, "开始下载");
            // 下载
            chapter.setDOWNLOADSTATUS(2);
            db.updateChapter(chapter);
            new DownloadTask2(chapter, AppConfig.DOWNLOAD_PATH, RLbookReadActivity.this);
        }
    }

    /**
     * Flips the collection flag between "1" and "0", matches the button background to it and
     * writes the book back through mdao.
     */
    private void initCellectiong() {
        if ("1".equals(book.getIscollection())) {
            book.setIscollection("0");
            favBtn.setBackgroundResource(R.drawable.uncollected_bg);
        } else {
            book.setIscollection("1");
            favBtn.setBackgroundResource(R.drawable.collected_bg);
        }
        mdao.updateCollection(book);
    }

    /**
     * Confirming closes the text-size and timer panels, then timeFlag decides whether to arm or
     * cancel the timer. Arming passes milliseconds, so 15 minutes becomes 15 * 60 * 1000 = 900000.
     */
    private void initTime() {
        isTime = true;
        ll_textsize.setVisibility(View.GONE);
        sizeFlag = true;
        ll_left.setClickable(false);
        ll_left.setEnabled(false);

        if (timeFlag) {
            MusicService.setDelayTime(time * 60 * 1000);
            timeing.setBackgroundResource(R.drawable.read_off);
            time_ok.setBackgroundResource(R.drawable.close_timer);
        } else {
            MusicService.cancelDelayTime();
            timeing.setBackgroundResource(R.drawable.read_time);
            time_ok.setBackgroundResource(R.drawable.open_timer);
        }
        ll_timing.setVisibility(View.GONE);
        // Flipping after the branch makes the next confirm do the opposite: cancel after arm, arm
        // after cancel.
        timeFlag = !timeFlag;
    }

    /**
     * Clears every option's highlight, applies 16 + 4i sp (i = 3 gives 28 sp), highlights option i
     * and stores i as TEXT_SIZE for the next launch.
     */
    private void initIvBg(int i) {
        for (ImageView image : ivList) {
            image.setBackgroundColor(Color.parseColor("#00000000"));
        }
        content.setTextSize(16 + i * 4);
        ivList.get(i).setBackgroundColor(Color.parseColor("#47bc63"));
        mSpUtils.putInt("TEXT_SIZE", i);
    }

    /**
     * Resets all four labels to black, marks option i blue and stores i * 15 as PLAYTIME, so i = 2
     * stores 30; the minutes themselves are kept in time.
     */
    private void initTvBg(int i) {
        for (int j = 0; j < tvList.size(); j++) {
            tvList.get(j).setTextColor(Color.parseColor("#000000"));
        }
        tvList.get(i).setTextColor(Color.parseColor("#0079ff"));
        mSpUtils.putInt("PLAYTIME", i * 15);
    }

    /**
     * When the bars are showing, a tap hides them and closes every panel, sliding the chapter list
     * out first if lvFlag shows it open. Otherwise the tap only brings the bars back, and the
     * panels stay closed.
     */
    private void hideView() {
        if (isHide) {
            isTime = true;
            ll_timing.setVisibility(View.GONE);
            ll_textsize.setVisibility(View.GONE);
            sizeFlag = true;

            ll_left.setClickable(false);
            ll_left.setEnabled(false);
            if (!lvFlag) {
                // Slides the list one full width to the right over 500 ms; fillAfter keeps it at
                // the end position.
                TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                animation2.setDuration(500);
                animation2.setFillAfter(true);
                ll_left.setAnimation(animation2);
                lvFlag = !lvFlag;
            }

            ll_left.setVisibility(View.GONE);
            lv_chapter.setVisibility(View.GONE);

            bottom.setVisibility(View.GONE);
            head.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
            head.setVisibility(View.VISIBLE);
        }

        isHide = !isHide;
    }

    // 显示目录
    final void openChapter() {
        isTime = true;
        ll_timing.setVisibility(View.GONE);
        ll_textsize.setVisibility(View.GONE);
        sizeFlag = true;
        if (lvFlag) {
            ll_left.setEnabled(true);
            lv_chapter.setEnabled(true);
            ll_left.setVisibility(View.VISIBLE);
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animation2.setDuration(500);
            animation2.setFillAfter(true);
            ll_left.setAnimation(animation2);
            lv_chapter.setVisibility(View.VISIBLE);

        } else {
            ll_left.setEnabled(false);
            lv_chapter.setEnabled(false);
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animation2.setDuration(500);
            animation2.setFillAfter(true);
            ll_left.setAnimation(animation2);
            ll_left.setVisibility(View.GONE);
            lv_chapter.setVisibility(View.GONE);
        }

        lvFlag = !lvFlag;
    }

    // 显示字体
    private void openTextSize() {
        if (!lvFlag) {
            ll_left.setEnabled(false);
            lv_chapter.setEnabled(false);
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animation2.setDuration(500);
            animation2.setFillAfter(true);
            ll_left.setAnimation(animation2);
            ll_left.setVisibility(View.GONE);
            lv_chapter.setVisibility(View.GONE);
            lvFlag = !lvFlag;
        }
        if (sizeFlag) {
            ll_textsize.setVisibility(View.VISIBLE);
        } else {
            ll_textsize.setVisibility(View.GONE);
        }
        sizeFlag = !sizeFlag;
        isTime = true;
        ll_timing.setVisibility(View.GONE);
    }

    // 显示听书陪伴
    private void openTiming() {
        if (isTime) {
            ll_timing.setVisibility(View.VISIBLE);
        } else {
            ll_timing.setVisibility(View.GONE);
        }
        isTime = !isTime;
        ll_textsize.setVisibility(View.GONE);
        sizeFlag = true;
        if (!lvFlag) {
            ll_left.setEnabled(false);
            lv_chapter.setEnabled(false);
            TranslateAnimation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            animation2.setDuration(500);
            animation2.setFillAfter(true);
            ll_left.setAnimation(animation2);
            ll_left.setVisibility(View.GONE);
            lv_chapter.setVisibility(View.GONE);
            lvFlag = !lvFlag;
        }
    }

    /**
     * Treats duration as whole seconds and formats mm:ss with zero padding: 7 gives 00:07, and 125
     * gives 2 minutes 5 seconds, 02:05. Minutes are not capped, so 6000 gives 100:00.
     */
    private String getTime(int duration) {
        String time = null;

        if (duration < 60) {
            time = "00:" + ((duration < 10) ? "0" + duration : "" + duration);

        } else {
            int seconds = duration % 60;
            int minutes = duration / 60;
            time = ((minutes < 10) ? "0" + minutes : "" + minutes) + ":"
                    + ((seconds < 10) ? "0" + seconds : "" + seconds);
        }
        return time;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress in onProgressChange also fires this method. Without the fromUser check, each
        // progress update would seek the player to where it already is.
        if (fromUser) {
            mService.seekTo(progress);
        }
    }

    /**
     * Sets the seek bar's main progress from buffer, the elapsed label from duration and the total
     * label from total, each formatted by getTime.
     */
    @Override
    public void onProgressChange(MediaPlayer player, int buffer, int duration, int total) {
        processSb.setProgress(buffer);
        totalTv.setText("/" + getTime(total));
        progressTv.setText(getTime(duration));
    }

    @Override
    public void onBufferUpdate(MediaPlayer player, int buffer) {
        processSb.setSecondaryProgress(buffer);
    }

    /**
     * Reads the chapter at pos, shows its name and records it through mdao as the book's reading
     * history. It switches the download icon when the status is 1 and starts a ChapterContentTask
     * that fetches the text by chapter code.
     */
    final void initData() {

        chapter = chapters.get(pos);
        name.setText(chapter.getChapterName());
        book.setIshistory("1");
        book.setReadHistory(chapter.getChapterName());
        mdao.updateHistory(book);
        if (chapter.getDOWNLOADSTATUS() == 1) {
            downBtn.setBackgroundResource(R.drawable.ic_download_yes);
        }
        String url = "http://read.bookserver.example/book_service/book/getChapterContentToInterface.action"
                + "?chapterCode=" + chapter.getChapterCode();
        new ChapterContentTask(this).execute(url);

    }

    /**
     * Runs when a chapter's audio ends and updates the play button. At the last chapter it only
     * shows a toast. Otherwise it advances pos and reloads the text and history for the next
     * chapter, without calling play() itself.
     */
    @Override
    public void onComplete(MediaPlayer player) {
        changePlayBtn();
        if (pos == chapters.size() - 1) {
            ToastUtils.show(this, "已经是最后一篇");
        } else {
            pos++;
            chapter = chapters.get(pos);
            PlayStateHolder.callback = this;
            initData();
        }
    }

    /**
     * Registers this activity for callbacks before handing the whole chapter list and start index
     * to the service, so progress from the new playlist reaches this screen.
     */
    public void play() {
        isPlay = true;
        playBtn.setBackgroundResource(R.drawable.read_play);
        PlayStateHolder.callback = this;
        mService.playList(chapters, pos);
    }


    /**
     * Flips the button's selected state only while the service reports playing; otherwise the
     * state is set to its current value and stays the same.
     */
    private void changePlayBtn() {
        if (mService.isPlaying())// 设置播放或暂停的按钮图标

            this.playBtn.setSelected(!playBtn.isSelected());
        else
            this.playBtn.setSelected(this.playBtn.isSelected());
    }

    protected void initPlayState() {
        PlayStateHolder.callback = this;
        changePlayBtn();
    }

    /**
     * Returns the stored local path when the chapter is marked downloaded or that file exists.
     * Otherwise it returns the server address with the chapter's audio path appended. An empty
     * chapter list gives an empty string, but the stored row is read through db before that check
     * runs.
     */
    public String getUrl(ChapterBean bean) {
        File file = new File(this.db.getChapter(bean).getDOWNLOADPATH());

        if (chapters == null || chapters.isEmpty()) {
            return "";
        } else {
            if (bean.getDOWNLOADSTATUS() == 1 || file.exists()) {
                return this.db.getChapter(bean).getDOWNLOADPATH();
            } else {
                return "http://read.bookserver.example/book_service/" + bean.getAudioUrl();
            }
        }
    }

}
