/*
 * Walks the exam flow against the stub server: the events list and its history, the papers of
 * event SUB002, setting the exam class, answering topics, the result with its prize draw, and the
 * next paper. Whether a user has an exam class is controlled by adding or removing examRole
 * directly on the stub user row before ExamsActivity starts. exams() prepares that state and waits
 * for the papers, firstOpenPaper() opens one, and choose() ticks options. The results are checked
 * in the UI and in the examScores and examDraws rows.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.EventBean;
import com.talvedex.android.bean.PaperBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.fragment.EventsFragment;
import com.talvedex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exam events: the list and its history, an event's papers, answering, the result, the exam class. */
@RunWith(RobolectricTestRunner.class)
public class ExamsActivityTest {

    /**
     * Starts the stub server once for the class, before the tests touch its user, score and draw
     * rows.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Returns the stub server's own row object, so edits to it change what the server later
     * answers; an unknown code fails the test with that code.
     */
    private static JsonObject user(String userCode) {
        for (JsonObject u : StubServer.rows("users")) {
            if (userCode.equals(u.get("userCode").getAsString())) {
                return u;
            }
        }
        throw new AssertionError(userCode);
    }

    /**
     * Pops the next started activity and returns its full class name; if nothing was started,
     * getComponent is called on null and the test fails.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The papers of the open event as ExamsActivity shows them, for a user whose exam class is set. */
    private static ExamsActivity exams(String user, String password, String userCode, boolean classChosen) {
        // Signs in first. Then examRole "3" on the row stands for a chosen exam class, and its
        // absence makes the papers ask for one.
        AppDriver.logIn(user, password);
        if (classChosen) {
            user(userCode).addProperty("examRole", "3");
        } else {
            user(userCode).remove("examRole");
        }
        // Event SUB002 is the open event; only its code and name are filled in.
        EventBean event = new Gson().fromJson("{\"SUBJECTCODE\":\"SUB002\",\"SUBJECTNAME\":\"春季校园安全知识闯关\"}", EventBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamsActivity.class)
                .putExtra(EventsFragment.EVENT_BEAN_FROM_EVENTS_FRAGMENT, event);
        ExamsActivity exams = Robolectric.buildActivity(ExamsActivity.class, intent).setup().get();
        ListView list = (ListView) exams.findViewById(R.id.lv_exams_list);
        // The activity is returned only once its paper list has rows.
        assertTrue(AppDriver.runUntil(() -> list.getCount() > 0));
        return exams;
    }

    /** Opens the first paper not taken from the list, as a tap on its row does. */
    private static PaperActivity firstOpenPaper(ExamsActivity exams) {
        ((ListView) exams.findViewById(R.id.lv_exams_list)).performItemClick(null, 0, 0);
        // Waits until the indicator reads 1/..., which marks the first topic as loaded.
        PaperActivity paper = (PaperActivity) AppDriver.next(exams);
        TextView indicator = (TextView) paper.findViewById(R.id.tv_paper_indicator);
        assertTrue(AppDriver.runUntil(() -> indicator.getText().toString().startsWith("1/")));
        return paper;
    }

    /** Ticks the given options (0-based) of the topic shown. */
    private static void choose(PaperActivity paper, int... options) {
        // Option n is adapter position n + 1, so option 0 is position 1. getView is called without
        // a recycled view, and the click on the fresh row is what ticks the option.
        ListView list = (ListView) paper.findViewById(R.id.lv_paper_list);
        for (int option : options) {
            // The topic is the list's header, the options follow it.
            list.getAdapter().getView(option + 1, null, list).performClick();
        }
    }

    @Test
    public void eventsListOpensPapersAfterLoginAndHistoryListsPastEvents() {
        // Extra 8 opens the main shell on the events page; only the current event is listed, not
        // the winter one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 8);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView events = (ListView) main.findViewById(R.id.lv_event_list);
        assertTrue(AppDriver.runUntil(() -> events.getChildCount() > 0));
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("春季校园安全知识闯关"));
        assertFalse(texts.contains("冬季消防安全知识竞赛"));
        // Signed out, a tap on the event sends the user to login.
        events.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), next(main));

        AppDriver.logIn("parent01", "123456");
        events.performItemClick(null, 0, 0);
        Intent papers = shadowOf(main).getNextStartedActivity();
        // Signed in, the same tap passes the SUB002 event bean on to the papers screen.
        assertEquals("SUB002", ((EventBean) papers.getSerializableExtra(EventsFragment.EVENT_BEAN_FROM_EVENTS_FRAGMENT)).getSUBJECTCODE());
        main.findViewById(R.id.iv_look_history_event).performClick();
        Activity history = AppDriver.next(main);
        // History lists the past event, and its row passes SUB001.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(history).contains("冬季消防安全知识竞赛")));
        ((ListView) history.findViewById(R.id.lv_event_list)).performItemClick(null, 0, 0);
        papers = shadowOf(history).getNextStartedActivity();
        assertEquals("SUB001", ((EventBean) papers.getSerializableExtra(EventsFragment.EVENT_BEAN_FROM_EVENTS_FRAGMENT)).getSUBJECTCODE());
    }

    @Test
    public void papersAskForTheExamClassWhichIsChosenAndKept() {
        // parent02 is user 10004, with examRole removed, so no exam class is set.
        ExamsActivity exams = exams("parent02", "654321", "10004", false);
        assertTrue(AppDriver.texts(exams).contains("【第一关】交通安全"));
        // The list shows the first paper and the note that papers remain open.
        assertTrue(AppDriver.texts(exams).contains("(还有没闯完的关卡)"));
        ((ListView) exams.findViewById(R.id.lv_exams_list)).performItemClick(null, 0, 0);
        // With no exam class, a tap on a paper first starts the class picker for a result.
        Intent pick = shadowOf(exams).getNextStartedActivityForResult().intent;
        SetClassDialogActivity setClass = (SetClassDialogActivity) AppDriver.start(pick);
        // The province comes preset.
        assertEquals("北京市", ((TextView) setClass.findViewById(R.id.tv_province)).getText().toString());

        // Confirming with only the province set asks for the city first.
        setClass.findViewById(R.id.bt_set_pos_right).performClick();
        assertEquals("请选择市", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.tv_city, R.id.tv_district, R.id.tv_school, R.id.tv_class};
        // The fields are filled in order: city, district, school, class. A click on a field that
        // is not ready shows a toast, so the click is retried until one shows none, and then the
        // first entry of the field's popup list is picked.
        for (int field : fields) {
            final View view = setClass.findViewById(field);
            assertTrue(AppDriver.runUntil(() -> {
                ShadowToast.reset();
                view.performClick();
                return ShadowToast.shownToastCount() == 0;
            }));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        }
        // The home role is chosen before confirming.
        setClass.findViewById(R.id.rb_home).performClick();
        setClass.findViewById(R.id.bt_set_pos_right).performClick();
        assertTrue(AppDriver.runUntil(setClass::isFinishing));
        // The picker finishes with RESULT_OK and writes role 3, the school, the class and the org
        // code to user 10004's row.
        assertEquals(Activity.RESULT_OK, shadowOf(setClass).getResultCode());
        JsonObject u = user("10004");
        assertEquals("3", u.get("examRole").getAsString());
        assertEquals("海淀区育才小学", u.get("examSchoolName").getAsString());
        assertEquals("三年级一班", u.get("examClassName").getAsString());
        assertEquals("C00301", u.get("examOrgCode").getAsString());

        // Once the picker's result is handed back, the same tap opens PaperActivity at position 0.
        shadowOf(exams).receiveResult(pick, Activity.RESULT_OK, shadowOf(setClass).getResultIntent());
        ((ListView) exams.findViewById(R.id.lv_exams_list)).performItemClick(null, 0, 0);
        Intent paper = shadowOf(exams).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(0, paper.getIntExtra("POSITION", -1));
    }

    @Test
    public void aPaperIsAnsweredTopicByTopicAndItsScoreSent() {
        // teacher01 is user 10002, with the class already set.
        PaperActivity paper = firstOpenPaper(exams("teacher01", "123456", "10002", true));
        // Next with nothing ticked, and commit before all topics are answered, are each refused
        // with a toast.
        paper.findViewById(R.id.tv_paper_next).performClick();
        assertEquals("还未选择", ShadowToast.getTextOfLatestToast());
        paper.findViewById(R.id.tv_paper_commit).performClick();
        assertEquals("还没有答完题", ShadowToast.getTextOfLatestToast());
        // Option 0 answers the first topic in full.
        choose(paper, 0);
        paper.findViewById(R.id.tv_paper_next).performClick();
        assertTrue(AppDriver.texts(paper).contains("乘坐校车时应该怎样做？"));
        // One of the two right options: half the topic's points.
        choose(paper, 0);
        paper.findViewById(R.id.tv_paper_commit).performClick();
        assertTrue(AppDriver.runUntil(paper::isFinishing));
        // The last examScores row is the one just sent: user 10002, paper P21, and 75, which is
        // the first topic in full plus half of the second.
        JsonObject kept = StubServer.rows("examScores").get(StubServer.rows("examScores").size() - 1);
        assertEquals("10002", kept.get("userCode").getAsString());
        assertEquals("P21", kept.get("paperCode").getAsString());
        assertEquals(75, kept.get("scores").getAsInt());

        ExamResultActivity result = (ExamResultActivity) AppDriver.next(paper);
        // The result screen shows 2 topics, 2 right, a full score of 100, and a score of 75.
        assertTrue(AppDriver.texts(result).containsAll(Arrays.asList("总共：2", "答对：2", "满分：100", "得分：75")));
    }

    @Test
    public void resultDrawsThePrizeShowsAllAnswersAndOpensTheNextPaper() {
        // parent01 is user 10001, with the class set.
        PaperActivity paper = firstOpenPaper(exams("parent01", "123456", "10001", true));
        choose(paper, 0);
        paper.findViewById(R.id.tv_paper_next).performClick();
        // On topic two, both options 0 and 1 are ticked.
        choose(paper, 0, 1);
        paper.findViewById(R.id.tv_paper_commit).performClick();
        boolean f = AppDriver.runUntil(paper::isFinishing);
        assertTrue(f);
        ExamResultActivity result = (ExamResultActivity) AppDriver.next(paper);

        // Passed a paper with prizes: the dialog offers the draw, the next prize is won.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.iv_exam_result_ok).performClick();
        // The wait ends when a different dialog, the draw result, is showing.
        assertTrue(AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() != offer));
        Dialog won = ShadowDialog.getLatestDialog();
        assertNotNull(won.findViewById(R.id.tv_draw_content));
        assertEquals("获得:安全知识读本一本", ((TextView) won.findViewById(R.id.tv_draw_content)).getText().toString());
        assertEquals("AQ2016001", ((TextView) won.findViewById(R.id.tv_draw_award_num)).getText().toString());
        // Row 0 of examDraws is taken as this draw and belongs to 10001.
        JsonObject drawn = StubServer.rows("examDraws").get(0);
        assertEquals("10001", drawn.get("userCode").getAsString());

        result.findViewById(R.id.btn_exam_result_review).performClick();
        Activity review = AppDriver.next(result);
        // The review screen opens on the first of the two topics.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(review).contains("上学过马路应该走哪里？")));
        assertTrue(AppDriver.texts(review).contains("1/2"));

        // Closing the prize dialog starts the next paper at position 1, with the whole PaperBean
        // list; index 1 of that list is 防溺水.
        won.findViewById(R.id.iv_draw_result_ok).performClick();
        Intent nextPaper = shadowOf(result).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), nextPaper.getComponent().getClassName());
        assertEquals(1, nextPaper.getIntExtra("POSITION", -1));
        assertEquals("防溺水", ((ArrayList<PaperBean>) nextPaper.getSerializableExtra("PaperBean")).get(1).getEXAMINATION_PAPER_NAME());
    }
}
