/*
 * Checks the personal-centre screens against StubServer: coin and point totals, the avatar's
 * capture, crop and upload, sign-in rewards, the points and VIP lists, feedback and the older
 * profile editor. Screens open through open, which also calls AppDriver.run(300) so that their
 * first requests can answer. Results are read from the screen with AppDriver.texts and from
 * StubServer's users table through user. Activities started by a click are not run: next reports
 * which one was asked for, and results are handed back with receiveResult.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The personal centre, the sign-in calendar, points history, VIP levels and feedback. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    /**
     * Started once per class, before any screen sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static Activity open(Class<? extends Activity> screen) {
        Activity a = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        AppDriver.run(300);
        return a;
    }

    /**
     * Scans the users table for the given userCode and returns null when there is none. Tests call
     * it again after each action to read the updated values.
     */
    private static JsonObject user(String code) {
        for (JsonObject u : StubServer.rows("users")) {
            if (code.equals(u.get("userCode").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call consumes one
     * launch and the calls must follow the clicks in order; it fails with a NullPointerException
     * if nothing was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsCoinsAndPointsUploadsACroppedAvatarAndOpensItsEntries() throws Exception {
        AppDriver.logIn("parent01", "123456");
        PersonalCenterActivity pc = (PersonalCenterActivity) open(PersonalCenterActivity.class);
        JsonObject u = user("10001");
        // The expected totals come from the row of user 10001, so the check holds whatever the
        // seed values are.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(pc).contains("积分：" + u.get("integral").getAsLong())));
        assertTrue(AppDriver.texts(pc).contains("pp币：" + u.get("ppCoin").getAsLong()));

        // Avatar: the camera's picture goes through the crop screen and is uploaded.
        pc.findViewById(R.id.iv_personal_center_img).performClick();
        // photo() is called directly, which starts the camera intent for a result.
        pc.photo();
        Intent camera = shadowOf(pc).getNextStartedActivityForResult().intent;
        // The camera intent's EXTRA_OUTPUT names the file the app will read, so the test writes a
        // 60 × 40 PNG to that path itself.
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        FileOutputStream out = new FileOutputStream(shot);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // No data intent is passed, so the app has to take the picture from the file it named.
        shadowOf(pc).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toClip = shadowOf(pc).getNextStartedActivityForResult().intent;
        // Robolectric doesn't run started activities, so the crop screen is started by hand from
        // the captured intent.
        ClipActivity clip = (ClipActivity) AppDriver.start(toClip);
        clip.findViewById(R.id.tv_basehead_head_right).performClick();
        assertTrue(AppDriver.runUntil(clip::isFinishing));
        // The crop screen's result intent is handed back to the centre, which then uploads the
        // avatar.
        shadowOf(pc).receiveResult(toClip, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        assertTrue(AppDriver.runUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored path is built from the user code 10001.
        assertEquals("upload/head/10001.jpg", user("10001").get("userHeadImage").getAsString());

        pc.findViewById(R.id.iv_personal_center_article).performClick();
        assertEquals(SofaListActivity.class.getName(), next(pc));
        pc.findViewById(R.id.iv_personal_center_collection).performClick();
        assertEquals(KuaiBoMyYueduListActivity.class.getName(), next(pc));
        ListView items = (ListView) pc.findViewById(R.id.lv_personal_center_content);
        // Position 1 opens a page with the "html" extra about.html; position 2 logs out, so it
        // leads to LoginActivity and empties edu_user_code.
        items.performItemClick(null, 1, 1);
        Intent about = shadowOf(pc).getNextStartedActivity();
        assertEquals("about.html", about.getStringExtra("html"));
        items.performItemClick(null, 2, 2);
        assertEquals(LoginActivity.class.getName(), next(pc));
        assertEquals("", PrefsUtils.getInstance(pc).getString("edu_user_code"));
    }

    @Test
    public void signInEarnsCoinsOncePerDayAndAsksForLoginFirst() {
        SignInActivity signIn = (SignInActivity) open(SignInActivity.class);
        // With no login yet, the sign-in button starts LoginActivity for a result.
        signIn.findViewById(R.id.btn_signIn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signIn).getNextStartedActivityForResult().intent.getComponent().getClassName());

        AppDriver.logIn("parent02", "654321");
        // 10004 is the user code of the parent02 account; its coin count is read before signing
        // in.
        long coins = user("10004").get("ppCoin").getAsLong();
        SignInActivity again = (SignInActivity) open(SignInActivity.class);
        TextView button = (TextView) again.findViewById(R.id.btn_signIn);
        button.performClick();
        assertTrue(AppDriver.runUntil(() -> "今日已签，明日继续".equals(button.getText().toString())));
        assertFalse(button.isEnabled());
        // Each sign-in is expected to add 5 coins.
        assertEquals("获取pp币：5个", ShadowToast.getTextOfLatestToast());
        assertEquals(coins + 5, user("10004").get("ppCoin").getAsLong());
        // The server keeps one sign-in a day: a second one (another device) is refused.
        button.setEnabled(true);
        button.performClick();
        assertTrue(AppDriver.runUntil(() -> "今天已经签到".equals(ShadowToast.getTextOfLatestToast())));
        // The refused second sign-in leaves the coin count unchanged.
        assertEquals(coins + 5, user("10004").get("ppCoin").getAsLong());
    }

    @Test
    public void pointsHistoryAndVipLevelsAreListed() {
        AppDriver.logIn("parent01", "123456");
        Activity points = open(UserIntegralDetailActivity.class);
        ListView list = (ListView) points.findViewById(R.id.main_listview);
        // Polled with at least two entries, because the history loads from StubServer; the message
        // of the next assertion lists the screen's texts when it fails.
        assertTrue(AppDriver.runUntil(() -> list.getAdapter().getCount() >= 2));
        assertTrue(AppDriver.texts(points).toString(), AppDriver.texts(points).contains("乐教 儿歌 小星星"));
        assertTrue(AppDriver.texts(points).contains("积分明细"));

        Activity vip = open(VipDetailListActivity.class);
        ListView levels = (ListView) vip.findViewById(R.id.vip_list_view);
        assertTrue(AppDriver.runUntil(() -> levels.getAdapter().getCount() == 3));
        // Runs pending work once more after the count is reached, before the row texts are read.
        AppDriver.run(100);
        assertTrue(AppDriver.texts(vip).contains("VIP2 黄金会员"));
    }

    @Test
    public void feedbackShowsTopicAndReviewedAdviceAndKeepsANewOneForReview() {
        SuggestActiivity anonymous = (SuggestActiivity) open(SuggestActiivity.class);
        // Without a login the screen still loads the topic and the reviewed advice, each arriving
        // asynchronously.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(anonymous).contains("本学期的快播推送，您最想看到哪些内容？")));
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(anonymous).contains("希望多推送一些安全教育的内容。")));
        anonymous.write.setText("没有登录的建议");
        anonymous.findViewById(R.id.btn_suggest_submit).performClick();
        // Submitting advice while logged out ends with the server-error toast.
        assertTrue(AppDriver.runUntil(() -> "服务器异常，请稍候再试".equals(ShadowToast.getTextOfLatestToast())));

        AppDriver.logIn("parent01", "123456");
        SuggestActiivity suggest = (SuggestActiivity) open(SuggestActiivity.class);
        suggest.findViewById(R.id.btn_suggest_submit).performClick();
        // An empty text gets the prompt without polling, so this check runs synchronously within
        // the click.
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        suggest.write.setText("希望增加亲子阅读活动");
        suggest.findViewById(R.id.btn_suggest_submit).performClick();
        assertTrue(AppDriver.runUntil(() -> "评论成功，等待审核".equals(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> advices = StubServer.rows("advices");
        // The new advice is the last row of the advices table, stored with the logged-in user's
        // code.
        JsonObject kept = advices.get(advices.size() - 1);
        assertEquals("希望增加亲子阅读活动", kept.get("adviceContent").getAsString());
        assertEquals("10001", kept.get("userCode").getAsString());
        // A freshly opened screen doesn't list the new advice, because it is still awaiting
        // review.
        assertFalse(AppDriver.texts(open(SuggestActiivity.class)).contains("希望增加亲子阅读活动"));
    }

    @Test
    public void olderPersonalCentreEditsTheProfileAndUploadsTheAvatar() {
        AppDriver.logIn("parent01", "123456");
        // The screen shows the userDesc preference as the user's description.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("userDesc", "爱读书");
        ZhongXinActivity zx = (ZhongXinActivity) open(ZhongXinActivity.class);
        assertTrue(AppDriver.texts(zx).contains("爱读书"));

        zx.findViewById(R.id.rl_edit_info).performClick();
        // The edit screen is started for a result, taken from the shadow and started by hand.
        Intent toEdit = shadowOf(zx).getNextStartedActivityForResult().intent;
        EditInfoActivity edit = (EditInfoActivity) AppDriver.start(toEdit);
        edit.user_danwei.setText("实验小学家委会");
        edit.user_jianjie.setText("爱运动");
        edit.findViewById(R.id.topbar_right).performClick();
        assertTrue(AppDriver.runUntil(edit::isFinishing));
        // Saving updates user_unit in the server's user row before the edit screen finishes.
        assertEquals("实验小学家委会", user("10001").get("user_unit").getAsString());
        // Forwards the edit screen's result code so that the centre refreshes and shows the new
        // description.
        shadowOf(zx).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        assertTrue(AppDriver.texts(zx).contains("爱运动"));

        // The system crop screen hands the cropped picture back under "data".
        Intent crop = new Intent().putExtra("data", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // onActivityResult is called directly with request code 300 and the cropped bitmap under
        // "data".
        zx.onActivityResult(300, Activity.RESULT_OK, crop);
        assertTrue(AppDriver.runUntil(() -> !StubServer.rows("uploads").isEmpty()));
        // The upload runs asynchronously; the first upload row holds a PNG path built from the
        // user code 10001.
        assertEquals("upload/10001.png", StubServer.rows("uploads").get(0).get("path").getAsString());
    }
}
