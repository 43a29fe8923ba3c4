/*
 * Opens MainActivity on different launcher codes for the daily question, the composition contest
 * and the expand page. The question and contest flows are first tried signed out, which starts
 * LoginActivity, then repeated after AppDriver signs in. The results are checked in StubServer
 * rows: the saved answer, the points added and the contest entry. The contest stores its entry fee
 * in PrefsUtils, and the fee is paid through Alipay.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.net.HttpUtil;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The daily question, the composition contest and the expand page, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndCompositionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static MainActivity open(int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, code);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Takes the next started Intent off the queue, so each call sees a new one, and returns its
     * target class name.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the most recently appended row; an empty table throws from rows.get(-1).
     */
    private static JsonObject last(String table) {
        List<JsonObject> rows = StubServer.rows(table);
        return rows.get(rows.size() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyQuestionIsAnsweredAfterLoginForPoints() {
        MainActivity main = open(11);
        assertTrue(AppDriver.runUntil(() -> text(main, R.id.tv_perdayquestion_question_subject).equals("【第2期】科目：数学")));
        // Submitting anonymously before any option is chosen is refused with a toast.
        main.findViewById(R.id.btn_perdayquestion_anonymity_answer).performClick();
        assertEquals("请先选择答案", ShadowToast.getTextOfLatestToast());
        ListView options = (ListView) main.findViewById(R.id.lv_perdayquestion_option);
        // Row views are built straight from the adapter and clicked; the stored answer "A,C" shows
        // these clicks select the first and third options.
        options.getAdapter().getView(0, null, options).performClick();
        options.getAdapter().getView(2, null, options).performClick();
        main.findViewById(R.id.btn_perdayquestion_login_answer).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));

        AppDriver.logIn("parent01", "123456");
        // The points are read before answering so that the +2 award can be checked afterwards.
        long points = StubServer.rows("users").get(0).get("integral").getAsLong();
        main.findViewById(R.id.btn_perdayquestion_login_answer).performClick();
        // Answering shows the look-answer button at once, but the correct answer and explanation
        // load afterwards, hence the wait.
        assertTrue(main.findViewById(R.id.btn_perdayquestion_lookanswer).isShown());
        main.findViewById(R.id.btn_perdayquestion_lookanswer).performClick();
        assertTrue(AppDriver.runUntil(() -> main.findViewById(R.id.ll_perdayquestion_true_answer).isShown()));
        assertEquals("A,C", text(main, R.id.tv_perdayquestion_true_answer));
        assertEquals("能被2整除的数是偶数：12和30。", text(main, R.id.tv_perdayquestion_answerMsg));
        JsonObject kept = last("questionAnswers");
        assertEquals("10001", kept.get("userCode").getAsString());
        assertEquals("A,C", kept.get("userAnswer").getAsString());
        assertEquals(points + 2, StubServer.rows("users").get(0).get("integral").getAsLong());
    }

    @Test
    public void compositionContestShowsItsPagesAndTakesAnEntryUpToTheFee() {
        MainActivity main = open(18);
        assertTrue(AppDriver.runUntil(() -> text(main, R.id.tv_composition_eventInfo).startsWith("第一届中小学生作文竞赛")));
        // Loading the event saves its fee, as the string "20.00", to prefs, and the join screen
        // shows that value.
        assertEquals("20.00", PrefsUtils.getInstance(main).getString("ENTRYFEE"));

        main.findViewById(R.id.rl_composition_require).performClick();
        Activity page = AppDriver.next(main);
        // The requirements page is a WebView; its last loaded URL is fetched with HttpUtil to
        // check the page content.
        String url = shadowOf((WebView) page.findViewById(R.id.html_other)).getLastLoadedUrl();
        assertTrue(new HttpUtil().get(url).contains("小学组不少于400字"));
        main.findViewById(R.id.rl_composition_guidance).performClick();
        Activity experts = AppDriver.next(main);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(experts).contains("陈作家：开头不必太长，先让读者看到你的校园。")));

        main.findViewById(R.id.btn_composition_join).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        AppDriver.logIn("parent02", "654321");
        main.findViewById(R.id.btn_composition_join).performClick();
        Activity join = AppDriver.next(main);
        assertEquals("报名费：￥20.00", text(join, R.id.tv_composition_join_fee));
        // Submitting with the form empty is refused; the four fields are then filled in order from
        // the paired arrays.
        join.findViewById(R.id.btn_composition_join_submit).performClick();
        assertEquals("请填写完整的报名信息", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.et_composition_join_name, R.id.et_composition_join_school, R.id.et_composition_join_grade,
            R.id.et_composition_join_phone};
        String[] values = {"刘小红", "海淀区育才小学", "三年级", "13800000004"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) join.findViewById(fields[i])).setText(values[i]);
        }
        int entries = StubServer.rows("compositionEntries").size();
        join.findViewById(R.id.btn_composition_join_submit).performClick();
        // The entry row is added asynchronously and is saved unpaid for the second account before
        // payment starts.
        assertTrue(AppDriver.runUntil(() -> StubServer.rows("compositionEntries").size() > entries));
        JsonObject entry = last("compositionEntries");
        assertEquals("CE2016", entry.get("eventCode").getAsString());
        assertEquals("10004", entry.get("userCode").getAsString());
        assertEquals(false, entry.get("paid").getAsBoolean());
        // The fee goes to Alipay, which leaves it unpaid.
        assertTrue(AppDriver.runUntil(() -> "用户取消支付".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void expandPageOpensTheSchoolSafetySite() {
        MainActivity main = open(10);
        AppDriver.run(300);
        GridView items = (GridView) main.findViewById(R.id.gv_model_list);
        // The first expand item starts an ACTION_VIEW Intent for the school safety site.
        items.performItemClick(null, 0, 0);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.site.example", site.getDataString());
    }
}
