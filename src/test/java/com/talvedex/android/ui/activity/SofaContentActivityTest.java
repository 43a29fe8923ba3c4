/*
 * Covers the article and essay reading screens and the standalone comment screens against
 * StubServer. read turns the row of the sofa table into a SofaBean, opens the screen with it and
 * calls AppDriver.run(500). comments reaches the comment list's adapter, and comment drives the
 * dialog opened from the header button. Tests check the screen, the toasts and the sofa,
 * sofaComments and sofaCollects tables. Actions taken while logged out are checked through the
 * LoginActivity intent that the screen starts.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.SofaBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading an article or an essay: praise, collect, the comments and posting one. */
@RunWith(RobolectricTestRunner.class)
public class SofaContentActivityTest {

    /**
     * Started once per class, before any screen sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Returns the first row whose field equals value, or null when none does; a row that lacks the
     * field makes get return null and throws.
     */
    private static JsonObject row(String table, String field, String value) {
        for (JsonObject r : StubServer.rows(table)) {
            if (r.get(field).getAsString().equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** Opens the screen as the lists do: the row the server sent, as a SofaBean under "SOFA". */
    private static Activity read(Class<? extends Activity> screen, String articleCode) {
        // Gson maps the raw server row straight onto SofaBean, so the screen sees the same fields
        // the lists pass.
        SofaBean bean = new Gson().fromJson(row("sofa", "articleCode", articleCode), SofaBean.class);
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("SOFA", bean));
        AppDriver.run(500);
        return a;
    }

    /**
     * The adapter can be null until the comments have loaded, which is why tests poll comments(a)
     * != null first.
     */
    private static ExpandableListAdapter comments(Activity a) {
        return ((ExpandableListView) a.findViewById(R.id.lv_sofa_content)).getExpandableListAdapter();
    }

    /**
     * Counts the comments on one article across the whole sofaComments table.
     */
    private static long commentsOn(String articleCode) {
        return StubServer.rows("sofaComments").stream()
                .filter(c -> c.get("articleCode").getAsString().equals(articleCode)).count();
    }

    /** Types into the comment dialog that the 评论 button opens and sends it. */
    private static void comment(Activity a, String text) {
        a.findViewById(R.id.tv_basehead_head_right).performClick();
        // Read right after the click, so the dialog must be shown synchronously; otherwise an
        // older dialog would be returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_comment_write)).setText(text);
        dialog.findViewById(R.id.btn_dialog_comment_send).performClick();
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void readingAnArticlePraisesCollectsAndComments() {
        // Starts with the user code cleared, so the comment and collect taps below lead to
        // LoginActivity.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", "");
        Activity a = read(SofaContentActivity.class, "A2");
        // The returned boolean is not asserted; the next lines fail anyway if the adapter never
        // loads.
        AppDriver.runUntil(() -> comments(a) != null);
        assertEquals(1, comments(a).getGroupCount());
        // A2 starts with one comment that has one reply.
        assertEquals(1, comments(a).getChildrenCount(0));
        assertTrue(AppDriver.texts(a).contains("写得真好，春天的景色很生动。"));

        a.findViewById(R.id.img_sofa_praise).performClick();
        // The count shows 22 at once, before the server answers; the row in the sofa table is then
        // polled for the same value.
        assertEquals("22", ((TextView) a.findViewById(R.id.tv_sofa_praise_count)).getText().toString());
        AppDriver.runUntil(() -> "22".equals(row("sofa", "articleCode", "A2").get("praiseCount").getAsString()));
        assertEquals("22", row("sofa", "articleCode", "A2").get("praiseCount").getAsString());

        // Comments and collections need a user.
        a.findViewById(R.id.tv_basehead_head_right).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        a.findViewById(R.id.img_sofa_collect).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        AppDriver.logIn("parent01", "123456");
        // The login happens while this screen stays open, so the star must be enabled again
        // without reopening it.
        assertTrue("the star can be tapped after the login", a.findViewById(R.id.img_sofa_collect).isEnabled());
        a.findViewById(R.id.img_sofa_collect).performClick();
        AppDriver.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", row("sofaCollects", "articleCode", "A2").get("userCode").getAsString());

        comment(a, "我也喜欢春天");
        AppDriver.runUntil(() -> comments(a).getGroupCount() == 2);
        JsonObject mine = row("sofaComments", "commentContent", "我也喜欢春天");
        assertEquals("10001", mine.get("userCode").getAsString());
        // A top-level comment is kept with parentCode "-1".
        assertEquals("-1", mine.get("parentCode").getAsString());

        // A praised comment's row, reused for the other comment, can be praised again.
        ExpandableListView list = a.findViewById(R.id.lv_sofa_content);
        // The adapter is called directly: row 0 is built with no view to reuse and praised, then
        // row 1 is bound into that same view, as a recycling list would do.
        View row = comments(a).getGroupView(0, true, null, list);
        row.findViewById(R.id.tv_item_comment_group_praiseCount).performClick();
        comments(a).getGroupView(1, true, row, list);
        assertTrue(row.findViewById(R.id.tv_item_comment_group_praiseCount).isEnabled());

        // A reply to the first comment is kept under it.
        a.findViewById(R.id.ll_item_comment_group_writeComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_comment_write)).setText("同意");
        dialog.findViewById(R.id.btn_dialog_comment_send).performClick();
        AppDriver.runUntil(() -> row("sofaComments", "commentContent", "同意") != null);
        // The reply's parentCode must equal the articleCommentCode of the first comment.
        assertEquals(mine.get("articleCommentCode").getAsString(),
                row("sofaComments", "commentContent", "同意").get("parentCode").getAsString());
        assertTrue("the reply shows at once", AppDriver.runUntil(() -> AppDriver.texts(a).toString().contains("同意")));

        // The collected article is in 我的收藏.
        Activity mineList = AppDriver.start(new Intent(a, SofaListActivity.class)
                .putExtra("rankType", "COLLECT").putExtra("titleName", "我的收藏"));
        // rankType COLLECT lists the user's collected articles, here only A2.
        AppDriver.runUntil(() -> ((android.widget.ListView) mineList.findViewById(R.id.lv_sofa)).getAdapter().getCount() == 1);
        assertEquals(1, ((android.widget.ListView) mineList.findViewById(R.id.lv_sofa)).getAdapter().getCount());
    }

    @Test
    public void emptyCommentsAndRefusedCollectsAreShown() {
        // U9999 is set directly as the user code, without a login.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", "U9999");
        Activity a = read(SofaContentActivity.class, "A1");
        long before = commentsOn("A1");
        // An empty comment is refused locally with a prompt, and nothing is sent.
        comment(a, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The server knows no such user: the article is not collected and the star can be tapped again.
        a.findViewById(R.id.img_sofa_collect).performClick();
        AppDriver.runUntil(() -> "服务器忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.img_sofa_collect).isEnabled());
        comment(a, "看不见的评论");
        AppDriver.runUntil(() -> "评论失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The failed comment adds no row, so the count on A1 is unchanged.
        assertEquals(before, commentsOn("A1"));
    }

    @Test
    public void readingAnEssayTakesItsComments() {
        // parent02 has the user code 10004, checked below on the comment row.
        AppDriver.logIn("parent02", "654321");
        // E1 is an essay with no comments yet.
        Activity a = read(WorkShopContentActivity.class, "E1");
        AppDriver.runUntil(() -> comments(a) != null);
        assertEquals(0, comments(a).getGroupCount());
        comment(a, "很有想象力");
        // The null check runs first, because the adapter may not exist yet when polling starts.
        AppDriver.runUntil(() -> comments(a) != null && comments(a).getGroupCount() == 1);
        JsonObject c = row("sofaComments", "commentContent", "很有想象力");
        assertEquals("E1", c.get("articleCode").getAsString());
        assertEquals("10004", c.get("userCode").getAsString());
        a.findViewById(R.id.img_sofa_collect).performClick();
        AppDriver.runUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCommentScreensPostAndReportBack() {
        // logged out, the keyboard's send asks for the login, as the send button does
        for (Class<?> screen : new Class<?>[] {SofaCommentActiivity.class, WorkShopCommentActiivity.class}) {
            // Both comment screens take the article code through the "articleCode" extra.
            Activity out = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("articleCode", "A3"));
            // the keyboard is told of a text box with a send key
            EditorInfo box = new EditorInfo();
            out.findViewById(R.id.suggest_ev_write).onCreateInputConnection(box);
            // Masking with TYPE_MASK_CLASS ignores variation flags. Masking imeOptions with
            // IME_MASK_ACTION | IME_FLAG_NO_ENTER_ACTION and comparing to IME_ACTION_SEND also
            // requires that the no-enter flag is unset.
            assertEquals(InputType.TYPE_CLASS_TEXT, box.inputType & InputType.TYPE_MASK_CLASS);
            assertEquals(EditorInfo.IME_ACTION_SEND, box.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
            ((EditText) out.findViewById(R.id.suggest_ev_write)).setText("还没登录");
            ((EditText) out.findViewById(R.id.suggest_ev_write)).onEditorAction(EditorInfo.IME_ACTION_SEND);
            assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        }
        AppDriver.logIn("teacher01", "123456");
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SofaCommentActiivity.class)
                .putExtra("articleCode", "A3"));
        // An empty text gets the prompt synchronously.
        a.findViewById(R.id.btn_basehead_head_right).performClick();
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.suggest_ev_write)).setText("结尾很感人");
        a.findViewById(R.id.btn_basehead_head_right).performClick();
        AppDriver.runUntil(a::isFinishing);
        // The result intent carries "ok" set to 1, and the default 0 means it was missing.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("ok", 0));
        assertEquals("A3", row("sofaComments", "commentContent", "结尾很感人").get("articleCode").getAsString());

        Activity w = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), WorkShopCommentActiivity.class)
                .putExtra("articleCode", "E2"));
        ((EditText) w.findViewById(R.id.suggest_ev_write)).setText("色彩真美");
        w.findViewById(R.id.btn_basehead_head_right).performClick();
        AppDriver.runUntil(w::isFinishing);
        // The workshop comment screen keeps its comment in the same sofaComments table, under
        // article E2.
        assertEquals("E2", row("sofaComments", "commentContent", "色彩真美").get("articleCode").getAsString());
    }
}
