/*
 * Walks the questionnaire as a signed-in parent. A ReserchBean parsed from a JSON resource goes to
 * ZeroActivity, and each page's handler (called directly with a null view, or clicked) starts the
 * next page, which AppDriver.next picks up. Toasts report each refusal in turn. The final submit
 * must add exactly one row with the chosen values to the stub server's questionnaireAnswers table.
 * A second submit for the same student must be refused while its page stays open.
 */
package com.talvedex.android.reserch.activity;

import static com.talvedex.android.AppDriver.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.reserch.bean.ReserchBean;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.io.InputStreamReader;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The questionnaire: home, student info, page two (pop-up wheels, checks), page three (each
 * child's concerns) and the answer sheet posted over HTTPS.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The 50 ms run lets work posted by the click, such as a toast or a pop-up, happen before
        // the next assertion.
        AppDriver.run(50);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ticks the grid's item as a user would. */
    private static void tick(AdapterView<?> grid, int position) {
        // With a null convertView the adapter inflates a fresh item view. The click goes to that
        // view's own listener rather than the grid's item-click listener.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    @Test
    public void answersGoFromHomeThroughThreePagesToTheServer() throws Exception {
        ReserchBean bean = new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/com/talvedex/android/reserch/questionnaire.json"), "UTF-8"), ReserchBean.class);
        AppDriver.logIn("parent01", "123456");

        // Passing null works because know and confirm, like the handlers called after them, get
        // the clicked view as an argument that they do not read.
        Activity zero = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ZeroActivity.class).putExtra("bean", bean));
        ((ZeroActivity) zero).know(null);
        Activity first = AppDriver.next(zero);
        assertTrue(AppDriver.texts(first).toString(), AppDriver.texts(first).get(1).contains("张小明"));
        ((FirstActivity) first).confirm(null);
        SecondActivity second = (SecondActivity) AppDriver.next(first);

        // Page two: every field is needed, then a hobby.
        click(second, R.id.submit);
        assertEquals("请留下大名", toast());
        ((TextView) second.findViewById(R.id.input_name)).setText("张大明");
        click(second, R.id.submit);
        assertEquals("填完", toast());
        // Clicking each picker button twice fills the matching fields with the values asserted
        // just below.
        for (int button : new int[] {R.id.date_picker_btn, R.id.triple_choice_btn, R.id.select_from_three_btn, R.id.single_choice_btn}) {
            click(second, button);
            click(second, button);
        }
        assertEquals("1983年4月1日", ((TextView) second.findViewById(R.id.birthday)).getText().toString());
        assertEquals("祖母其他多孩", ((TextView) second.findViewById(R.id.input_relative)).getText().toString());
        assertEquals("民主党派其他海外", ((TextView) second.findViewById(R.id.input_party)).getText().toString());
        assertEquals("少数民族回族", ((TextView) second.findViewById(R.id.input_nationality)).getText().toString());
        for (int field : new int[] {R.id.input_age, R.id.input_income, R.id.input_educate, R.id.input_trade}) {
            ((TextView) second.findViewById(field)).setText("填" + field % 10);
        }
        click(second, R.id.submit);
        assertEquals("不会吧？这么可怜？没有爱好？", toast());
        tick((AdapterView<?>) second.findViewById(R.id.grid), 0);
        click(second, R.id.submit);
        ThirdActivity third = (ThirdActivity) AppDriver.next(second);

        // Page three: one row per child but the last ("其他", answered in the remark box).
        LinearLayout rows = (LinearLayout) third.findViewById(R.id.layout_container);
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(1);
        assertEquals("孩子的成长", ((TextView) row.findViewById(R.id.name)).getText().toString());
        click(third, R.id.submit_questionnaire);
        assertEquals("教育相关", toast());
        AdapterView<?> grid = (AdapterView<?>) row.findViewById(R.id.ca_grid);
        for (int i = 0; i < 5; i++) {
            tick(grid, i);
        }
        ((TextView) third.findViewById(R.id.remark)).setText("多组织户外活动");
        // Sampling the count first keeps the checks valid when other tests have already posted
        // sheets to the same server.
        int before = StubServer.rows("questionnaireAnswers").size();
        click(third, R.id.submit_questionnaire);
        // runUntil returns whether its condition became true, so a post that never completes fails
        // here and not at the toast check.
        assertTrue("posted", runUntil(third::isFinishing));
        assertEquals("问卷提交成功，谢谢参与", toast());
        List<JsonObject> sheets = StubServer.rows("questionnaireAnswers");
        assertEquals(before + 1, sheets.size());
        JsonObject sheet = sheets.get(before);
        assertEquals(10001L, sheet.get("userId").getAsLong());
        assertEquals("张小明", sheet.get("studentName").getAsString());
        assertEquals("张大明", sheet.get("parentName").getAsString());
        assertEquals("阅读", sheet.get("hobby").getAsString());
        assertEquals("交通安全", sheet.get("kidSecurity").getAsString());
        assertEquals("营养搭配", sheet.get("kidNutrition").getAsString());
        assertEquals("多组织户外活动", sheet.get("others").getAsString());

        // The same student's sheet twice: the server refuses it and the page stays.
        ThirdActivity again = (ThirdActivity) AppDriver.start(third.getIntent());
        // The restarted page is a new instance built from the same Intent, so its ticks start
        // empty and must be made again.
        AdapterView<?> grid2 = (AdapterView<?>) ((LinearLayout) again.findViewById(R.id.layout_container)).getChildAt(1)
                .findViewById(R.id.ca_grid);
        for (int i = 0; i < 5; i++) {
            tick(grid2, i);
        }
        click(again, R.id.submit_questionnaire);
        // The refusal comes back from the server, so the toast is polled instead of read right
        // after the click.
        assertTrue(runUntil(() -> "您已提交过该学生的问卷".equals(toast())));
        assertFalse(again.isFinishing());
        assertEquals(before + 1, StubServer.rows("questionnaireAnswers").size());
        assertTrue(((Button) again.findViewById(R.id.back)).performClick() && again.isFinishing());
    }
}
