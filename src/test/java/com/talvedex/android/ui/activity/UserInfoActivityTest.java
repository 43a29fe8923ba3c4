/*
 * Drives the profile screen, its edit form and the school-position pickers under Robolectric, with
 * StubServer answering the app's requests and its rows read back to see what the app sent. The
 * first test signs in, reaches the profile through the personal center and waits for the
 * asynchronously loaded fields. It then fills the edit form field by field and checks that the
 * save reaches the server. The second test picks province, city and district in that order, since
 * each list loads only after its parent is chosen, and checks the comma-joined push tags kept in
 * PrefsUtils.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile, its edit form, and the school position that the push tags come from. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Runs once before any test of the class; sign-in, profile data and the picker lists all come
     * from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Casts whatever view has the id to TextView, so an id of another view type fails with
     * ClassCastException rather than returning text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void profileShowsTheUserAndItsEditIsKept() {
        AppDriver.logIn("parent02", "654321");
        Activity info = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
        final Activity profile = AppDriver.start(new Intent(info, UserInfoActivity.class));
        // The profile fills its fields from a server reply, so the test polls until the school
        // date is non-empty before asserting; the other three fields are expected to have come in
        // the same reply.
        assertTrue(AppDriver.runUntil(() -> text(profile, R.id.tv_userinfo_school_date).length() > 0));
        assertEquals("2015", text(profile, R.id.tv_userinfo_school_date));
        assertEquals("01", text(profile, R.id.tv_userinfo_birthday));
        assertEquals("刘小红", text(profile, R.id.tv_userinfo_username));
        assertEquals("10004", text(profile, R.id.tv_userinfo_usercode));

        // The edit form, from the Intent UserInfoActivity builds (its edit button is hidden).
        Intent editIntent = new Intent(profile, UpdateUserInfoActivity.class).putExtra(UserInfoActivity.EDU_USER_INFO, (java.io.Serializable) null);
        final Activity edit = AppDriver.start(editIntent);
        // Only the login name is typed before the first click, so the save is refused for the
        // missing real name (the toast checked next); the remaining fields are filled before the
        // second click.
        type(edit, R.id.regist_user_name, "parent02");
        edit.findViewById(R.id.regist_begin).performClick();
        assertEquals("请您输入姓名！", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.regist_real_name, "刘小红");
        type(edit, R.id.regist_school, "长安区实验小学");
        type(edit, R.id.regist_year, "2000");
        type(edit, R.id.regist_birth_year, "1975");
        type(edit, R.id.regist_birth_month, "06");
        type(edit, R.id.regist_birth_day, "01");
        type(edit, R.id.regist_mobile, "13800000033");
        edit.findViewById(R.id.regist_begin).performClick();
        // The save is asynchronous and the form finishes only after it, so the test waits on
        // isFinishing and then reads the result code Robolectric recorded.
        assertTrue(AppDriver.runUntil(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The test expects the fourth users row to hold the edited account, and checks that the
        // typed phone and birth year reached it.
        JsonObject row = StubServer.rows("users").get(3);
        assertEquals("13800000033", row.get("phone").getAsString());
        assertEquals("1975", row.get("birthYear").getAsString());
    }

    @Test
    public void schoolPositionBecomesThePushTags() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPersonalSchoolInfoActivity.class);
        final SetPersonalSchoolInfoActivity set = (SetPersonalSchoolInfoActivity) AppDriver.start(intent);
        View save = set.findViewById(R.id.tv_basehead_head_right);
        // A save with nothing picked is refused with a toast asking for the province, and the
        // screen stays open.
        save.performClick();
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        // The province list arrives asynchronously in the public mProvinceList field, and the city
        // list only after a province is chosen, so each pick waits for its list first.
        assertTrue(AppDriver.runUntil(() -> set.mProvinceList != null));
        LoginActivityTest.pick(set, R.id.tv_set_schoolInfo_province, 0);
        assertTrue(AppDriver.runUntil(() -> set.mCityList != null));
        LoginActivityTest.pick(set, R.id.tv_set_schoolInfo_city, 0);
        // With province and city chosen but no district, the save is still refused, now asking for
        // the district.
        save.performClick();
        assertEquals("请选择区", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.runUntil(() -> set.mDistrictList != null));
        LoginActivityTest.pick(set, R.id.tv_set_schoolInfo_district, 0);
        save.performClick();
        // Once all three are picked the save finishes at once, with no wait. Each tag carries its
        // parents' names in front: province, then province plus city, then province plus city plus
        // district, joined by commas.
        assertTrue(set.isFinishing());
        assertEquals("河北省,河北省石家庄市,河北省石家庄市长安区",
                PrefsUtils.getInstance(set).getString("PUSHTAGS"));

        // Signed in, the screen shows the account's school instead of the pickers.
        AppDriver.logIn("parent01", "123456");
        // The same Intent is reused after sign-in; this account already has a school, so the
        // province picker is hidden and the labelled school name is shown instead.
        Activity shown = AppDriver.start(intent);
        assertFalse(shown.findViewById(R.id.tv_set_schoolInfo_province).isShown());
        assertEquals("学校名称：长安区实验小学", text(shown, R.id.tv_set_schoolInfo_schoolname));

        // The older position screen refuses an empty choice too.
        Activity position = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SetPositionActivity.class));
        // The save is tapped with no choice made: it must toast for the province and leave the
        // screen open.
        position.findViewById(R.id.tv_basehead_head_right).performClick();
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        assertFalse(position.isFinishing());
    }
}
