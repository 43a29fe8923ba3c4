/*
 * Exercises the literacy card of a column, its meanings page, the all-words grid, the practice
 * screen with its confirm dialog, and the word-search card opened from EduColumnActivity. Column
 * and module beans are built from JSON with Gson and passed as Intent extras, the same way the app
 * opens these screens. StubServer serves six words for column L0101 and none for L0999. The tests
 * poll the public mWordDetail field to learn which word is loaded. For dialog results, the test
 * starts CustomDialogActivity from the recorded Intent itself and feeds its result back with
 * receiveResult.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.EduColumnBean;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.config.AppConstants;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.fragment.WordCardFragment;
import com.talvedex.stubserver.StubServer;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 识字大卡 of a column, the searched words' card, the interpretations and the handwriting practice. */
@RunWith(RobolectricTestRunner.class)
public class WordLiteracyActivityTest {

    /**
     * One parser shared by the helpers; Gson keeps no state between calls.
     */
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Gson fills fields whose names match the upper-case JSON keys, so the keys must follow
     * EduColumnBean's field names; the column name is fixed and only the code varies.
     */
    private static EduColumnBean column(String code) {
        return GSON.fromJson("{\"COLUMNSCODE\":\"" + code + "\",\"COLUMNSNAME\":\"第一单元\"}", EduColumnBean.class);
    }

    private static EduModelBean module() {
        return GSON.fromJson("{\"MODULECODE\":\"M0201\",\"MODULENAME\":\"一年级识字\",\"MODULETYPEID\":\"02\"}", EduModelBean.class);
    }

    /** Opened as EduColumnActivity opens a free column of a literacy module. */
    private static Activity card() {
        // Both extras are put: the column bean picks which words load, and the module bean goes
        // under the key WordCardFragment uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordLiteracyActivity.class)
                .putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, column("L0101"))
                .putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, module());
        return AppDriver.start(intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Safe to poll before any word has loaded, because it returns false while mWordDetail is still
     * null.
     */
    private static boolean showing(WordLiteracyActivity card, String word) {
        return card.mWordDetail != null && word.equals(card.mWordDetail.getWord());
    }

    @Test
    public void aColumnsCardPagesThroughItsWordsAndOpensInterpretationsAndAllWords() {
        WordLiteracyActivity card = (WordLiteracyActivity) card();
        // The card opens on the column's first word. Slots 2 and 5 hold the other words of the
        // same page; with six words, page one shows five, which puts the fifth word in slot 5.
        assertTrue(AppDriver.runUntil(() -> showing(card, "人")));
        assertEquals("口", text(card, R.id.tv_literacy_word2));
        assertEquals("月", text(card, R.id.tv_literacy_word5));
        assertEquals("人民 大人", text(card, R.id.tv_literacy_words).trim());
        assertEquals(1, card.phoneticList.size());
        // The word's files are downloaded into AppConstants.literacyDir, so the test waits for the
        // stroke GIF and then for the cover background that depends on those files.
        assertTrue(AppDriver.runUntil(() -> new File(AppConstants.literacyDir, "w001_stroke.gif").exists()));
        // Once the word's files are there, the cover shows.
        assertTrue(AppDriver.runUntil(() -> card.findViewById(R.id.img_literacy_cover).getBackground() != null));
        // The horn reads the word out without holding the screen.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(800, 0));
        // The media provider above gives every source an 800 ms duration with no prepare delay.
        // The tap must return within 500 ms, which is less than the clip's length, so it cannot be
        // playing the clip through on the main thread.
        assertTrue(new File(AppConstants.literacyDir, "w001_1.mp3").exists());
        long tapped = System.currentTimeMillis();
        card.findViewById(R.id.img_literacy_phonetic_horn).performClick();
        assertTrue(System.currentTimeMillis() - tapped < 500);

        // Tapping slot 2 loads that word into the card in place of the first.
        card.findViewById(R.id.tv_literacy_word2).performClick();
        assertTrue(AppDriver.runUntil(() -> showing(card, "口")));
        card.findViewById(R.id.rl_phonetic_mor).performClick();
        // rl_phonetic_mor starts the meanings screen, and 100 ms of looper time lets it fill in
        // before its texts are read.
        Activity meanings = AppDriver.next(card);
        AppDriver.run(100);
        List<String> shown = AppDriver.texts(meanings);
        assertTrue(shown.toString(), shown.contains("[kǒu]") && shown.contains("出入的地方"));

        // The sixth word sits alone on page two, so slot 2 is blank there. A second next finds no
        // page and toasts, and previous returns to page one.
        card.findViewById(R.id.rl_literacy_next).performClick();
        assertTrue(AppDriver.runUntil(() -> showing(card, "水")));
        assertEquals("", text(card, R.id.tv_literacy_word2));
        card.findViewById(R.id.rl_literacy_next).performClick();
        assertTrue(AppDriver.runUntil(() -> "没有更多词组".equals(ShadowToast.getTextOfLatestToast())));
        card.findViewById(R.id.rl_literacy_pre).performClick();
        assertTrue(AppDriver.runUntil(() -> showing(card, "人")));

        // The all-words button forwards the same column bean, so the grid loads the same words.
        card.findViewById(R.id.img_literacy_all).performClick();
        Intent all = shadowOf(card).getNextStartedActivity();
        assertEquals(ExcerciseAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("L0101", ((EduColumnBean) all.getSerializableExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN)).getCOLUMNSCODE());
    }

    @Test
    public void aColumnWithoutWordsOpensAPadThatTakesNoStroke() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordLiteracyActivity.class)
                .putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, column("L0999"))
                .putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, module());
        // Column L0999 has no words. After 300 ms for the empty reply, a down and a move on the
        // pad and a tap on clear must not throw, and no word is ever loaded.
        WordLiteracyActivity card = (WordLiteracyActivity) AppDriver.start(intent);
        AppDriver.run(300);
        card.findViewById(R.id.img_literacy_excese).performClick();
        android.view.View pad = card.findViewById(R.id.img_excercise_bg);
        // The obtain arguments are down time, event time, action, x, y and meta state; the move
        // goes from (10,10) to (40,40).
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 40, 40, 0));
        card.findViewById(R.id.img_excercise_clear).performClick();
        assertNull(card.mWordDetail);
    }

    @Test
    public void allWordsGridPractisesOneWordAfterAnother() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcerciseAllActivity.class)
                .putExtra(EduColumnActivity.COLUMN_BEAN_FROM_COLUMN, column("L0101"));
        ExcerciseAllActivity all = (ExcerciseAllActivity) AppDriver.start(intent);
        GridView grid = (GridView) all.findViewById(R.id.gridview);
        // The grid fills asynchronously, so the test waits for all six of L0101's words.
        assertTrue(AppDriver.runUntil(() -> grid.getAdapter().getCount() == 6));
        // Position 4 is the fifth word, the same one the card shows in slot 5.
        grid.performItemClick(null, 4, 4);
        ExcerciseActivity practice = (ExcerciseActivity) AppDriver.next(all);
        assertTrue(AppDriver.runUntil(() -> practice.mWordDetail != null));
        assertEquals("月", practice.mWordDetail.getWord());

        // 确定 opens the dialog for the whole list; its 下一个 moves on to the next word.
        practice.findViewById(R.id.img_sure).performClick();
        // Tapping confirm starts the dialog for a result. Robolectric only records that, so the
        // test starts the dialog from that Intent and passes its result Intent back.
        Intent ask = shadowOf(practice).getNextStartedActivityForResult().intent;
        CustomDialogActivity dialog = (CustomDialogActivity) AppDriver.start(ask);
        dialog.findViewById(R.id.btn_custom_dialog_next).performClick();
        shadowOf(practice).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // Choosing the dialog's next option moves practice from the fifth word to the sixth.
        assertTrue(AppDriver.runUntil(() -> practice.mWordDetail != null && "水".equals(practice.mWordDetail.getWord())));

        // A result with isall true on the column's last word shows the last-word toast and leaves
        // the sixth word in place.
        shadowOf(practice).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("isall", true));
        assertEquals("已经是本单元最后一个字", ShadowToast.getTextOfLatestToast());
        assertEquals("水", practice.mWordDetail.getWord());
    }

    @Test
    public void theColumnsWordListCardAsksTheExerciseDialogForTheNextWord() {
        // The Word extra of 1 makes EduColumnActivity offer the all-literacy button in its header,
        // which opens WordSearchLiteracyActivity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EduColumnActivity.class)
                .putExtra(WordCardFragment.MODEL_BEAN_FROM_EDU_MODEL, module()).putExtra("Word", 1);
        Activity columns = AppDriver.start(open);
        assertEquals("全部识字", text(columns, R.id.tv_common_head_right));
        columns.findViewById(R.id.tv_common_head_right).performClick();
        WordSearchLiteracyActivity card = (WordSearchLiteracyActivity) AppDriver.next(columns);
        assertEquals("人", text(card, R.id.tv_literacy_word1));
        assertEquals("手", text(card, R.id.tv_literacy_word3));
        // Slot 4 is disabled here, so it cannot be tapped.
        assertFalse(card.findViewById(R.id.tv_literacy_word4).isEnabled());

        card.findViewById(R.id.img_literacy_excese).performClick();
        card.findViewById(R.id.img_excercise_sure).performClick();
        Intent ask = shadowOf(card).getNextStartedActivityForResult().intent;
        CustomDialogActivity dialog = (CustomDialogActivity) AppDriver.start(ask);
        dialog.findViewById(R.id.btn_custom_dialog_next).performClick();
        shadowOf(card).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // The dialog's next option moves the search card to the word in slot 2 and marks that slot
        // selected.
        assertTrue(card.findViewById(R.id.tv_literacy_word2).isSelected());
        assertEquals("口", card.mWordDetail.getWord());
    }
}
