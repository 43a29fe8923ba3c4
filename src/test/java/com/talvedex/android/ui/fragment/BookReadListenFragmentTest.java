/*
 * Opens MainActivity with launcher code 17 and waits until a known title has loaded, then checks
 * the read-and-listen pages. Covered are the order of the home lists, the best-seller more list,
 * one category's books, and the signed-in mine page. On the mine page a book is collected, a paid
 * chapter is bought and the book is deleted. The books helper reads adapter items rather than row
 * views, so rows not laid out still count.
 */
package com.talvedex.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.talvedex.android.AppDriver;
import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.BookRLActivity;
import com.talvedex.android.ui.activity.BookRLMoreActivity;
import com.talvedex.android.ui.activity.BookRLReadActivity;
import com.talvedex.android.ui.activity.MainActivity;
import com.talvedex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookReadListenFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 17);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // This title arrives with the home data, so seeing it means the lists are filled.
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(main).contains("水浒传")));
        return main;
    }

    /** The names of the books a paged list holds. */
    private static List<String> books(Activity more) {
        ListView list = (ListView) more.findViewById(R.id.lv_bookrl_model_list);
        List<String> names = new ArrayList<String>();
        // Iterates over the whole adapter, so the count includes every item the paged list has
        // loaded and not only the visible rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((RLBookBean) list.getAdapter().getItem(i)).getBookName());
        }
        return names;
    }

    @Test
    public void homeListsNewestAndBestSellersAndOpensThem() throws Exception {
        MainActivity main = open();
        List<String> texts = AppDriver.texts(main);
        // Newest first by publish time, then most read first.
        int newest = texts.indexOf("十万个为什么");
        assertEquals("海底两万里", texts.get(newest + 1));
        int best = texts.lastIndexOf("西游记");
        assertEquals("水浒传", texts.get(best + 1));

        // The third new-publish cover opens BookRLActivity, whose chapter titles and summary load
        // afterwards.
        main.findViewById(R.id.iv_bookrl_book_newPublish3).performClick();
        Activity book = AppDriver.next(main);
        assertTrue(book instanceof BookRLActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(book).contains("第一章 小王子的星球")));
        assertTrue(AppDriver.texts(book).contains("小王子离开自己的星球，在旅途中认识了狐狸和玫瑰。"));

        main.findViewById(R.id.rl_bookrl_book_bestSelle_more).performClick();
        Activity more = AppDriver.next(main);
        // The best-seller more list keeps the home list's order, with the same first title, and
        // waits for all eight books.
        assertTrue(AppDriver.runUntil(() -> books(more).size() == 8));
        assertTrue(AppDriver.texts(more).contains("畅销排行"));
        assertEquals("西游记", books(more).get(0));
        assertEquals("小王子", books(more).get(5));
    }

    @Test
    public void aCategoryListsItsBooksOnly() {
        MainActivity main = open();
        ListView categories = (ListView) main.findViewById(R.id.lv_bookrl_classily_category);
        // Category rows exist only after the categories load; item 0 of the first row's grid opens
        // BookRLMoreActivity showing only that category's three books.
        assertTrue(AppDriver.runUntil(() -> categories.getChildCount() > 0));
        GridView children = (GridView) categories.getChildAt(0).findViewById(R.id.gv_item_bookrl_classily_categoryname);
        children.performItemClick(null, 0, 0);
        Activity more = AppDriver.next(main);
        assertTrue(more instanceof BookRLMoreActivity);
        assertTrue(AppDriver.runUntil(() -> books(more).size() == 3));
        assertTrue(AppDriver.texts(more).contains("童话"));
        assertTrue(books(more).containsAll(Arrays.asList("小王子", "安徒生童话", "格林童话")));
    }

    @Test
    public void mineListsCollectedBooksAndDeletesThem() {
        AppDriver.logIn("parent01", "123456");
        MainActivity main = open();
        main.findViewById(R.id.iv_bookrl_book_newPublish3).performClick();
        Activity book = AppDriver.next(main);
        // Marks the book as collected for the signed-in account; the main screen is then rebuilt
        // so the mine page loads the collection again.
        book.findViewById(R.id.iv_book_rl_fav).performClick();

        main = open();
        AppDriver.run(300);
        BookReadListenFragment page = (BookReadListenFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fl_main_container);
        // The page holds its sub-fragments in a public collection keyed by constants; ME is the
        // mine page, whose list must hold just the collected book.
        android.view.View me = page.fragments.get(BookReadListenFragment.ME).getView();
        ListView list = (ListView) me.findViewById(R.id.lv_bookrl_me_booklist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小王子", ((RLBookBean) list.getAdapter().getItem(0)).getBookName());
        // Opened from here, a paid chapter is offered and bought for the book's price.
        list.performItemClick(null, 0, 0);
        Activity stored = AppDriver.next(main);
        assertTrue(AppDriver.runUntil(() -> AppDriver.texts(stored).contains("第二章 玫瑰花")));
        ((ListView) stored.findViewById(R.id.lv_book_rl_chapters)).performItemClick(null, 1, 1);
        assertTrue(AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_integral_ok) != null));
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("10", ((android.widget.TextView) pay.findViewById(R.id.tv_dialog_oldUseIntegral_content)).getText().toString());
        pay.findViewById(R.id.tv_dialog_integral_ok).performClick();
        assertTrue(AppDriver.runUntil(() -> shadowOf(stored).peekNextStartedActivity() != null));
        assertEquals(BookRLReadActivity.class.getName(), shadowOf(stored).getNextStartedActivity().getComponent().getClassName());
        // The header button switches the mine page into delete mode. Tapping the row selects it
        // and delete removes it; with the list now empty it is hidden, and the delete bar goes
        // away.
        me.findViewById(R.id.btn_basehead_head_right).performClick();
        assertEquals(android.view.View.VISIBLE, me.findViewById(R.id.ll_bookrl_me_delete).getVisibility());
        list.performItemClick(null, 0, 0);
        me.findViewById(R.id.bt_bookrl_me_delete).performClick();
        assertEquals(android.view.View.GONE, list.getVisibility());
        assertEquals(android.view.View.GONE, me.findViewById(R.id.ll_bookrl_me_delete).getVisibility());
    }
}
