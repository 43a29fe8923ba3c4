/*
 * Walks one teacher through writing and sending a kuaibo alert. The steps are: open the writer
 * from MainActivity, fail once with no title, choose a class from a popup list, take a photo
 * through a faked camera round trip, then send. The writer is built with an ActivityController so
 * the test can cycle its lifecycle after the camera result. Success is read back from the stub
 * server's kuaibo table, from the toast, and from the shared ImagePickerState, which is expected
 * to be emptied after sending.
 */
package com.talvedex.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvedex.android.AppDriver;
import com.talvedex.android.ui.R;
import com.talvedex.android.views.testpic.ImagePickerState;
import com.talvedex.stubserver.StubServer;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A class teacher writes a kuaibo alert with a photo for one of the classes (not one that other tests read). */
@RunWith(RobolectricTestRunner.class)
public class KuaiBoPushWriteActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Searches the kuaibo table for an exact title and returns the first match, or null so callers
     * can poll until the row exists.
     */
    private static JsonObject pushTitled(String title) {
        for (JsonObject k : StubServer.rows("kuaibo")) {
            if (title.equals(k.get("fileTitle").getAsString())) {
                return k;
            }
        }
        return null;
    }

    @Test
    public void aTeacherPublishesAnAlertWithAPhotoToAClass() throws Exception {
        AppDriver.logIn("teacher01", "123456");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.LAUNCHER_WHICH_FRAGMENT, 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Lets the looper run half a second before the add tile is clicked.
        AppDriver.run(500);
        main.findViewById(R.id.rl_temp_kuaibo_pushnews_addtitle).performClick();
        // The started Intent is taken from the queue and built by hand, so the test keeps a
        // controller for the writer.
        Intent writeIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<KuaiBoPushWriteActivity> controller = Robolectric.buildActivity(KuaiBoPushWriteActivity.class, writeIntent).setup();
        KuaiBoPushWriteActivity write = controller.get();
        assertTrue(AppDriver.texts(write).contains("书写快播消息"));

        // Nothing written yet.
        write.findViewById(R.id.tv_basehead_head_right).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        // The class is chosen from the teacher's classes.
        write.findViewById(R.id.tv_push_tags).performClick();
        ListView classes = (ListView) write.pwSchool.getContentView();
        // Row 1 of the teacher's class list is expected to be the second class.
        classes.performItemClick(null, 1, 0);
        assertEquals("一年级二班", ((TextView) write.findViewById(R.id.tv_push_tags)).getText().toString());

        // A photo from the camera: the add tile, then 拍照; the camera writes the file it was given.
        GridView grid = (GridView) write.findViewById(R.id.gv_kuaibo_write_noScrollgridview);
        grid.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        // The camera request is captured rather than run, and its EXTRA_OUTPUT Uri gives the path
        // the page expects the image at.
        ShadowActivity.IntentForResult camera = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A real 40 by 30 JPEG is written at that path, so the file exists when the result is
        // delivered.
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        shadowOf(write).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // After the result, the page is paused, stopped, restarted and resumed before the check.
        // The grid should then show 2 items, the one picked bitmap and the add tile.
        controller.pause().stop().restart().start().resume();
        assertTrue(AppDriver.runUntil(() -> ImagePickerState.bitmaps.size() == 1 && grid.getAdapter().getCount() == 2));

        ((EditText) write.findViewById(R.id.et_kuaibo_write_title)).setText("一年级二班春游安排");
        ((EditText) write.findViewById(R.id.et_kuaibo_write_content)).setText("周五上午八点在校门口集合。");
        write.findViewById(R.id.tv_basehead_head_right).performClick();
        // Both conditions must hold together: the row exists on the stub and the writer has
        // closed.
        assertTrue(AppDriver.runUntil(() -> pushTitled("一年级二班春游安排") != null && write.isFinishing()));
        JsonObject sent = pushTitled("一年级二班春游安排");
        assertEquals("10002", sent.get("creatorCode").getAsString());
        // tags is checked as JSON text that ends with the chosen class name, so that class must be
        // the last tag.
        assertTrue(sent.get("tags").toString(), sent.get("tags").toString().endsWith("一年级二班\"]"));
        assertTrue("photo kept", sent.get("thumbnailUrl").getAsString().endsWith(".jpg"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The shared picker paths are expected to be empty once the send has gone through.
        assertTrue(ImagePickerState.paths.isEmpty());
    }
}
