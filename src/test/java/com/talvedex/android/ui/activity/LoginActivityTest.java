/*
 * Covers login, registration and password change by typing into fields and clicking buttons on the
 * real activities, with the stub server holding the accounts. Each login is judged by what it
 * leaves behind: the finishing flag, the result Intent, and the values stored in PrefsUtils such
 * as the user code and the push tag string. The registration test links two screens itself. It
 * takes the Intent that LoginActivity starts for a result, runs EventsRegistActivity from it, then
 * feeds the registration result back to the login page before logging in.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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

/** Logging in, registering a new user and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Preferences are looked up through the application context, so stored values can still be
     * read after the saving activity has finished.
     */
    private static PrefsUtils prefs() {
        return PrefsUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a place field and picks the row of its drop-down list. */
    static void pick(Activity activity, int field, int row) {
        activity.findViewById(field).performClick();
        // The drop-down is whichever popup window opened last, and its content view is taken to be
        // the ListView. row is passed as both the position and the id.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, row, row);
    }

    @Test
    public void parentLogsInAndGetsPushTags() {
        Activity login = AppDriver.logIn("parent01", "123456");
        // A successful login finishes the page and returns an Intent whose login extra is 5. The
        // default of 0 would mean the extra was missing.
        assertTrue(login.isFinishing());
        assertEquals(5, shadowOf(login).getResultIntent().getIntExtra("login", 0));
        assertEquals("10001", prefs().getString("edu_user_code"));
        assertEquals("20160101", prefs().getString("edu_user_num"));
        // An empty stored password shows that this login did not keep it.
        assertEquals("not remembered", "", prefs().getString("password"));
        assertEquals("长安区实验小学", prefs().getString("tags_string7"));
        // PUSHTAGS joins the place chain from province down to class with commas. Each entry is
        // the full prefix of the next.
        assertEquals("河北省,河北省石家庄市,河北省石家庄市长安区,河北省石家庄市长安区长安区实验小学,"
                + "河北省石家庄市长安区长安区实验小学一年级一班", prefs().getString("PUSHTAGS"));
    }

    @Test
    public void teacherLogsInAndGetsTheClassTags() {
        AppDriver.logIn("teacher01", "123456");
        // Unlike the parent case, this polls until the class name shows up in the stored tags.
        assertTrue(AppDriver.runUntil(() -> prefs().getString("PUSHTAGS").contains("一年级二班")));
        assertTrue(prefs().getString("tags_string10").contains("一年级一班"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        Activity login = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("tag", 1));
        type(login, R.id.et_login_username, "");
        login.findViewById(R.id.btn_login).performClick();
        // A blank user name is refused without waiting, so the toast is checked at once. The wrong
        // password below needs the server's answer, so it is polled.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "parent01");
        type(login, R.id.et_login_password, "000000");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.runUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
    }

    @Test
    public void newUserRegistersThenLogsIn() {
        LoginActivity login = (LoginActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("tag", 1));
        login.findViewById(R.id.btn_login_regist).performClick();
        // LoginActivity starts registration for a result. That same Intent starts the page here
        // and again for the duplicate attempt.
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        final EventsRegistActivity regist = (EventsRegistActivity) AppDriver.start(asked);
        type(regist, R.id.regist_user_name, "newparent1");
        type(regist, R.id.regist_user_password, "abc123");
        type(regist, R.id.regist_user_re_password, "abc124");
        regist.findViewById(R.id.regist_begin).performClick();
        // Mismatched passwords are caught first. The next click fails on the missing province.
        assertEquals("两次输入的密码不一样", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.regist_user_re_password, "abc123");
        type(regist, R.id.regist_real_name, "赵小华");
        regist.findViewById(R.id.regist_begin).performClick();
        assertEquals("请您输入所在省份！", ShadowToast.getTextOfLatestToast());
        // The province, city and district lists load one after another, each after the previous
        // pick, so each list is awaited before its popup is used.
        assertTrue(AppDriver.runUntil(() -> regist.pList != null));
        pick(regist, R.id.tv_regist_position_province, 0);
        assertTrue(AppDriver.runUntil(() -> regist.cList != null));
        pick(regist, R.id.tv_regist_position_city, 0);
        assertTrue(AppDriver.runUntil(() -> regist.dList != null));
        pick(regist, R.id.tv_regist_position_district, 0);
        type(regist, R.id.regist_school, "长安区实验小学");
        type(regist, R.id.regist_year, "2017");
        type(regist, R.id.regist_birth_year, "2010");
        type(regist, R.id.regist_birth_month, "03");
        type(regist, R.id.regist_birth_day, "07");
        type(regist, R.id.regist_mobile, "13900000009");
        regist.findViewById(R.id.regist_begin).performClick();
        assertTrue(AppDriver.runUntil(regist::isFinishing));
        // The newest users row is taken as this registration. It should carry the picked district
        // and the org code S001.
        JsonObject row = StubServer.rows("users").get(StubServer.rows("users").size() - 1);
        assertEquals("newparent1", row.get("userName").getAsString());
        assertEquals("长安区", row.get("district").getAsString());
        assertEquals("S001", row.get("orgCode").getAsString());

        // The registration result is handed back to the login page, and the following click signs
        // in as the new user without the fields being typed.
        shadowOf(login).receiveResult(asked, EventsRegistActivity.REGIST_SUCCESS_RESULT_CODE, shadowOf(regist).getResultIntent());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.runUntil(login::isFinishing));
        assertEquals("newparent1", prefs().getString("edu_user_name"));

        // The same name again is refused by the server.
        EventsRegistActivity again = (EventsRegistActivity) AppDriver.start(asked);
        type(again, R.id.regist_user_name, "newparent1");
        type(again, R.id.regist_user_password, "abc123");
        type(again, R.id.regist_user_re_password, "abc123");
        type(again, R.id.regist_real_name, "赵小华");
        // Here the place fields are set directly rather than picked from the drop-downs.
        again.province.setText("河北省");
        again.city.setText("石家庄市");
        again.district.setText("长安区");
        type(again, R.id.regist_school, "长安区实验小学");
        type(again, R.id.regist_year, "2017");
        type(again, R.id.regist_birth_year, "2010");
        type(again, R.id.regist_mobile, "13900000009");
        again.findViewById(R.id.regist_begin).performClick();
        assertTrue(AppDriver.runUntil(() -> "该用户名已被注册".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndTheNextLoginUsesTheNew() {
        AppDriver.logIn("parent02", "654321");
        Activity info = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        info.findViewById(R.id.ll_userinfo_editpassword).performClick();
        final Activity edit = AppDriver.next(info);
        type(edit, R.id.edit_pass_old_pass, "111111");
        type(edit, R.id.edit_pass_new, "765432");
        type(edit, R.id.edit_pass_re_new, "765433");
        edit.findViewById(R.id.edit_pass_commit).performClick();
        // The two new passwords are compared first, with an immediate toast. The old password is
        // judged only after a reply, so that toast is polled.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_pass_re_new, "765432");
        edit.findViewById(R.id.edit_pass_commit).performClick();
        assertTrue(AppDriver.runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(edit, R.id.edit_pass_old_pass, "654321");
        edit.findViewById(R.id.edit_pass_commit).performClick();
        assertTrue(AppDriver.runUntil(edit::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in again proves the change: the old password no longer finishes the page, and
        // the new one does.
        assertFalse(AppDriver.logIn("parent02", "654321").isFinishing());
        assertTrue(AppDriver.logIn("parent02", "765432").isFinishing());
    }
}
