/*
 * Drives the payment flows of the points shop, book order, donation and expert-guidance screens
 * through Robolectric against StubServer, which the class starts once before any test. Each test
 * logs in or sets a preference, opens a screen through AppDriver, fills fields with type and
 * clicks submit. It then polls with AppDriver.runUntil for a toast, a dialog or a list count,
 * because answers from StubServer arrive asynchronously. Tests that keep the default PayTask
 * expect the cancelled-payment toast. aPaidResultConfirmsTheOrderAndThePoints installs PaidPayTask
 * through @Config and checks the confirmation dialog and a later points purchase.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.utils.PrefsUtils;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay screens up to Alipay, whose stand-in leaves every order unpaid; one test swaps in a paid
 * Alipay (a shadow that lives here, among the tests) to show what a paid result does.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /** Alipay as if the user had paid: only this test class uses it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public String pay(String orderInfo, boolean showLoading) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    /**
     * Every test reads or writes StubServer's tables, so the server must be running before the
     * first screen sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Starts the screen with a bare intent and no extras; callers cast the result to reach the
     * activity's own fields, such as submit.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Sets the text of a view found by id; the view must be an EditText or the cast throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so a toast with the same text left from an earlier step
     * also satisfies it; tests call ShadowToast.reset() first where that matters.
     */
    private static boolean toast(String text) {
        return AppDriver.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the "book" extra the way a list would, as a JsonObject converted by Gson into
     * BookBean, so the order screen opens with this book at a price of 19.90.
     */
    private static BookOrderActivity orderScreen() {
        JsonObject book = new JsonObject();
        book.addProperty("commodityCode", "G001");
        book.addProperty("commodityName", "新华字典（第11版）");
        book.addProperty("presentPrice", "19.90");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookOrderActivity.class)
                .putExtra("book", new com.google.gson.Gson().fromJson(book, com.talvedex.android.bean.BookBean.class));
        return (BookOrderActivity) AppDriver.start(intent);
    }

    /**
     * The count of 2 times the 19.90 price gives the 39.80 that
     * aBookOrderIsCheckedKeptAndLeftUnpaid expects in the kept order.
     */
    private static void fillOrder(BookOrderActivity order) {
        type(order, R.id.et_book_order_count, "2");
        type(order, R.id.et_book_order_receiver, "张小明");
        type(order, R.id.et_book_order_phone, "13800000000");
        type(order, R.id.et_book_order_address, "北京市东城区一号");
    }

    @Test
    public void pointPackagesOnSaleAreListedAndBuyingOneEndsUnpaid() {
        AppDriver.logIn("parent01", "123456");
        PurchaseActivity shop = (PurchaseActivity) open(PurchaseActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.lv_purchase_list);
        // The three packages come from StubServer, so the adapter count is polled rather than read
        // once.
        assertTrue(AppDriver.runUntil(() -> list.getAdapter().getCount() == 3));
        assertTrue(AppDriver.texts(shop).toString(), AppDriver.texts(shop).contains("100积分"));

        // Clicks the package at position 1 with id 1 and no row view.
        list.performItemClick(null, 1, 1);
        assertTrue(toast("用户取消支付"));
    }

    @Test
    public void aBookOrderIsCheckedKeptAndLeftUnpaid() {
        AppDriver.logIn("parent01", "123456");
        BookOrderActivity order = orderScreen();
        assertTrue(AppDriver.texts(order).contains("新华字典（第11版）"));
        type(order, R.id.et_book_order_count, "1");
        order.submit.performClick();
        // Read without polling, so this check must run synchronously inside the click, before any
        // request is sent.
        assertEquals("请填写收货人、联系电话和收货地址", ShadowToast.getTextOfLatestToast());
        // The count is taken before the valid submit so that exactly one new row can be expected
        // afterwards.
        int before = StubServer.rows("orders").size();

        fillOrder(order);
        order.submit.performClick();
        // Submit is disabled as soon as it is clicked and stays so until the payment answer comes
        // back.
        assertFalse(order.submit.isEnabled());
        assertTrue(toast("用户取消支付"));
        assertTrue("enabled again after the unpaid result", order.submit.isEnabled());
        List<JsonObject> orders = StubServer.rows("orders");
        assertEquals(before + 1, orders.size());
        JsonObject kept = orders.get(orders.size() - 1);
        // The last row is the new order. 10001 is the code of the account logged in above, the
        // price is 2 × 19.90 = 39.80, and paid stays "0" because the payment was cancelled.
        assertEquals("10001", kept.get("uID").getAsString());
        assertEquals("39.80", kept.getAsJsonArray("cmdts").get(0).getAsJsonObject().get("cPrice").getAsString());
        assertEquals("0", kept.get("paid").getAsString());
    }

    @Test
    public void anOrderOfSomeoneUnknownIsRefused() {
        // Sets an unknown user code directly, without a login, so the order request fails and
        // submit must be enabled again.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("edu_user_code", "nobody");
        BookOrderActivity order = orderScreen();
        fillOrder(order);
        order.submit.performClick();
        assertTrue(toast("提交订单失败，请稍后再试"));
        assertTrue(order.submit.isEnabled());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidResultConfirmsTheOrderAndThePoints() {
        AppDriver.logIn("parent01", "123456");
        BookOrderActivity order = orderScreen();
        fillOrder(order);
        order.submit.performClick();
        // The dialog appears only after the order and the paid result have been processed, so it
        // is polled.
        assertTrue(AppDriver.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The order number that the server gave (this sandbox can't read the server's rows).
        assertEquals("订单号：" + order.key, done.getListView().getAdapter().getItem(0));
        assertTrue(order.key.startsWith("DD"));
        // Unlike the unpaid case, submit stays disabled once the order is paid.
        assertFalse(order.submit.isEnabled());

        PurchaseActivity shop = (PurchaseActivity) open(PurchaseActivity.class);
        ListView list = (ListView) shop.findViewById(R.id.lv_purchase_list);
        assertTrue(AppDriver.runUntil(() -> list.getAdapter().getCount() > 0));
        // With the paid PayTask still installed, buying the first package ends with the
        // purchase-success toast.
        list.performItemClick(null, 0, 0);
        assertTrue(toast("购买成功"));
    }

    @Test
    public void donationsFromTheResultScreenAndTheMainShellEndUnpaid() {
        LoveActivity love = (LoveActivity) open(LoveActivity.class);
        love.submit.performClick();
        assertEquals("请输入捐助金额", ShadowToast.getTextOfLatestToast());
        // A lone dot gets the same prompt as an empty field.
        type(love, R.id.et_love_money, ".");
        // Reset so that the assertion below cannot pass on the identical toast already shown.
        ShadowToast.reset();
        love.submit.performClick();
        assertEquals("请输入捐助金额", ShadowToast.getTextOfLatestToast());
        type(love, R.id.et_love_money, "10");
        love.submit.performClick();
        assertTrue(toast("用户取消支付"));
        assertTrue(love.submit.isEnabled());

        // Opens MainActivity on fragment 16; the test expects the donation fields et_love_money
        // and btn_love_submit to be inside that fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 16);
        // setup() takes the activity to the resumed state, and AppDriver.run(300) then lets
        // pending work finish before the fragment's views are used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppDriver.run(300);
        ShadowToast.reset();
        type(main, R.id.et_love_money, ".");
        main.findViewById(R.id.btn_love_submit).performClick();
        assertEquals("请输入捐助金额", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_love_money, "5");
        main.findViewById(R.id.btn_love_submit).performClick();
        assertTrue(toast("用户取消支付"));
    }

    @Test
    public void expertGuidanceListsTheContestsExpertsAndEndsUnpaid() {
        // The expert list is loaded for the EVENT_CODE preference; for CE2016 the test expects
        // exactly two experts.
        PrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("EVENT_CODE", "CE2016");
        CompositionGuideActivity guide = (CompositionGuideActivity) open(CompositionGuideActivity.class);
        ListView experts = (ListView) guide.findViewById(R.id.lv_composition_guide_expert);
        assertTrue(AppDriver.runUntil(() -> experts.getAdapter().getCount() == 2));
        guide.submit.performClick();
        assertEquals("请选择指导专家", ShadowToast.getTextOfLatestToast());

        // Lets the list lay out its rows, because getChildAt(0) has no view until layout has run.
        AppDriver.run(100);
        experts.getChildAt(0).performClick();
        // Tapping the first expert row adds one entry to guide.answers, which submit then accepts.
        assertEquals(1, guide.answers.size());
        guide.submit.performClick();
        assertTrue(toast("用户取消支付"));
        assertTrue(guide.submit.isEnabled());
    }
}
