/*
 * Opens MainActivity with launcher code 15 on the book shop list, opens one book, and checks that
 * buying it first asks for login. After signing in, the same button starts BookOrderActivity with
 * the book bean attached.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.BookActivity;
import com.talvedex.android.ui.activity.BookOrderActivity;
import com.talvedex.android.ui.activity.LoginActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.stubserver.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookShopFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void aBookOfTheShopIsShownAndBoughtAfterLogin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 15);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(main).contains("成语故事（注音版）")));

        ListView list = (ListView) main.findViewById(R.id.lv_bookshop_list);
        // Position 1 is the second row; its child view is passed as the clicked view. The opened
        // BookActivity shows the title and the price with two decimals.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity book = AppDriver.next(main);
        assertTrue(book instanceof BookActivity);
        List<String> texts = AppDriver.texts(book);
        assertTrue(texts.contains("成语故事（注音版）"));
        assertTrue(texts.contains("￥  12.60"));

        book.findViewById(R.id.btn_book_buynow).performClick();
        // Not yet signed in, so buy-now starts LoginActivity. getNextStartedActivity takes that
        // Intent off the queue, so the next one read is the order.
        assertEquals(LoginActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        // Signs in without going through the login screen; the already-open book screen sees the
        // new state on its next click.
        AppDriver.logIn("parent01", "123456");
        book.findViewById(R.id.btn_book_buynow).performClick();
        Intent order = shadowOf(book).getNextStartedActivity();
        assertEquals(BookOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order Intent carries the BookBean under the key "book", here the second commodity.
        assertEquals("G002", ((com.talvedex.android.bean.BookBean) order.getSerializableExtra("book")).getCommodityCode());
    }
}
