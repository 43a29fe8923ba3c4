/*
 * Drives RegisterEntryActivity and RegisterActivity by clicking view ids. tap lets a frame pass
 * before each click because of the click guard noted below. RegisterActivity shows its messages in
 * integralDialog, so dialogText reads that dialog's title, and any answer that needs the server is
 * polled with runUntil. The registration test checks the last row of the stub server's users
 * table. The second test checks which screen or URL each entry link opens.
 */
package com.talvedex.android.ui.View.activity;

import static org.junit.Assert.assertEquals;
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
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The View generation's registration by class number, its entry screen and the URL page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Butter Knife's click listeners take one click per frame: let a frame pass first. */
    private static void tap(Activity activity, int id) {
        AppDriver.run(100);
        activity.findViewById(id).performClick();
    }

    private static String dialogText(RegisterActivity register) {
        // The title view belongs to the dialog's window, not the activity layout, so it is looked
        // up through integralDialog.getWindow().
        return ((TextView) register.integralDialog.getWindow().findViewById(R.id.tv_dialog_integral_title)).getText().toString();
    }

    @Test
    public void studentRegistersWithTheClassNumber() {
        Activity entry = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RegisterEntryActivity.class));
        tap(entry, R.id.bt_register);
        final RegisterActivity register = (RegisterActivity) AppDriver.next(entry);
        tap(register, R.id.bt_commit_register_num);
        // An empty class number is answered on the spot, so this text is read right after the tap
        // without polling.
        assertEquals("需要输入班级号来找到你的班级，若你没有，请询问老师", dialogText(register));
        ((EditText) register.findViewById(R.id.et_register_num)).setText("999999");
        tap(register, R.id.bt_commit_register_num);
        // An unknown class number is answered only after a server reply, so the dialog text is
        // polled.
        assertTrue(AppDriver.runUntil(() -> "没有找到该班级，请核对班级号".equals(dialogText(register))));

        ((EditText) register.findViewById(R.id.et_register_num)).setText("100102");
        tap(register, R.id.bt_commit_register_num);
        // A known class number must hide the number form and show the user-info form, filled with
        // the school and class the server returns.
        assertTrue(AppDriver.runUntil(() -> register.findViewById(R.id.sl_user_info).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, register.findViewById(R.id.ll_register_num).getVisibility());
        assertEquals("长安区实验小学", text(register, R.id.tv_school));
        assertEquals("一年级二班", text(register, R.id.tv_class));
        tap(register, R.id.bt_register);
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_name)).setText("孙小美");
        // Clicking femle is what makes the stored row's sex "2".
        register.findViewById(R.id.femle).performClick();
        tap(register, R.id.bt_register);
        assertTrue(AppDriver.runUntil(() -> register.findViewById(R.id.ll_register_result).getVisibility() == View.VISIBLE));
        List<JsonObject> users = StubServer.rows("users");
        // The last row is taken to be the one just registered, so nothing else may add users
        // between the submit and this read.
        JsonObject row = users.get(users.size() - 1);
        assertEquals("孙小美", row.get("userRealName").getAsString());
        assertEquals("C00102", row.get("orgCode").getAsString());
        assertEquals("2", row.get("sex").getAsString());
        assertEquals(row.get("userName").getAsString(), text(register, R.id.tv_login_name));
        assertEquals("888888", text(register, R.id.tv_login_password));

        register.findViewById(R.id.btn_basehead_head_left).performClick();
        Intent home = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing LAUNCHER_WHICH_FRAGMENT extra fails the
        // check for 12.
        assertEquals(12, home.getIntExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 0));
    }

    @Test
    public void entryOpensLoginAndTheAgreementPage() {
        Activity entry = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), RegisterEntryActivity.class));
        tap(entry, R.id.tv_user_protocol);
        Activity agreement = AppDriver.next(entry);
        assertEquals("隐私协议和使用条款", text(agreement, R.id.tv_basehead_head_title));
        assertEquals("file:///android_asset/registration_agreement.html",
                ((android.webkit.WebView) agreement.findViewById(R.id.wv_show_url)).getUrl());
        // The entry screen stays live after opening the agreement page, so it can still be tapped
        // and its next started activity read from its shadow.
        tap(entry, R.id.bt_goto_login);
        assertEquals(com.talvedex.android.ui.activity.LoginActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        Intent page = new Intent(RuntimeEnvironment.getApplication(), ShowURLActivity.class)
                .putExtra("title", "关于我们").putExtra("html", "http://service.example/about.html").putExtra("showHead", false);
        Activity shown = AppDriver.start(page);
        assertEquals(View.GONE, shown.findViewById(R.id.rl_basehead_head).getVisibility());
        assertEquals("http://service.example/about.html", ((android.webkit.WebView) shown.findViewById(R.id.wv_show_url)).getUrl());
    }
}
