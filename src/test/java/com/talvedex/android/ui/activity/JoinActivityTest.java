/*
 * Drives the join and protocol screens through clicks. It checks the toast for each missing
 * choice, the next Activity each screen starts, and the rows the stub server records. Each test
 * logs in first, so the screens act for that user. In the join flow the organisation list must
 * load before it is picked from, and the role list is awaited only after an organisation is
 * chosen.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older screens: join an organisation, its help, the user agreement and the profile form. */
@RunWith(RobolectricTestRunner.class)
public class JoinActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Takes the Intent the activity queued last through its Robolectric shadow and returns the
     * target class name. getNextStartedActivity also removes that Intent, so a second call sees
     * the following start.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void joiningSendsTheChosenOrganisationAndRole() {
        AppDriver.logIn("parent01", "123456");
        final JoinActivity join = (JoinActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), JoinActivity.class));
        // Confirming with nothing chosen should only raise a toast and leave the screen open.
        join.findViewById(R.id.right).performClick();
        assertEquals("请添加组织", ShadowToast.getTextOfLatestToast());
        join.findViewById(R.id.help_btn).performClick();
        assertEquals(HelpJoinActivity.class.getName(), next(join));

        // OrgList fills asynchronously, so the popup is opened only once it exists. Row 5 of it is
        // expected to be the class checked on the next line.
        assertTrue(AppDriver.runUntil(() -> join.OrgList != null));
        LoginActivityTest.pick(join, R.id.organization, 5);
        assertEquals("一年级二班", ((TextView) join.findViewById(R.id.organization)).getText().toString());
        join.findViewById(R.id.right).performClick();
        assertEquals("请添加角色", ShadowToast.getTextOfLatestToast());
        // The role list is awaited after the organisation pick, until it holds exactly two
        // entries. Its row 1 is what the stub later records as role code 9.
        assertTrue(AppDriver.runUntil(() -> join.RoleList != null && join.RoleList.size() == 2));
        LoginActivityTest.pick(join, R.id.role, 1);
        join.findViewById(R.id.right).performClick();
        // Success shows as the screen finishing and then starting LauncherActivity.
        assertTrue(AppDriver.runUntil(join::isFinishing));
        assertEquals(LauncherActivity.class.getName(), next(join));
        // The tail of the applications table is taken as the row this click produced.
        List<JsonObject> applied = StubServer.rows("applications");
        JsonObject last = applied.get(applied.size() - 1);
        assertEquals("10001", last.get("userCode").getAsString());
        assertEquals("C00102", last.get("orgCode").getAsString());
        assertEquals("9", last.get("roleCode").getAsString());
    }

    @Test
    public void agreeingToTheProtocolIsKeptAndOpensTheHomeGrid() {
        AppDriver.logIn("teacher01", "123456");
        final ProotocolActivity protocol = (ProotocolActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ProotocolActivity.class));
        assertTrue(AppDriver.runUntil(() -> protocol.protocol.getText().toString().startsWith("用户协议")));
        protocol.findViewById(R.id.bt_agree).performClick();
        assertTrue(AppDriver.runUntil(protocol::isFinishing));
        assertEquals("1", PrefsUtils.getInstance(protocol).getString("protocolState"));
        // The agreement is checked in two places: the local prefs and the stub server's second
        // users row.
        assertEquals("1", StubServer.rows("users").get(1).get("protocolState").getAsString());
        Activity home = AppDriver.next(protocol);
        assertTrue(home instanceof LauncherActivity);
        // One back asks for another; two seconds on, the grid is still shown.
        home.onBackPressed();
        // Running the looper 2500 ms takes the test past that two-second window. A null
        // next-started Intent then shows that the single back press opened nothing.
        AppDriver.run(2500);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
