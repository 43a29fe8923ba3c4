package com.talvedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app under Robolectric as a user would: runs the main looper while the app's
 * background requests to the stub server finish, follows the screens it opens, and reads or
 * draws what a screen shows.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Advances the main looper's clock by the given time in steps of 50 ms, giving the app's
     * background tasks a little real time at each step.
     */
    public static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs until the condition holds, for 10 s at most; returns whether it held. */
    public static boolean runUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            run(50);
        }
        return true;
    }

    /** Starts the screen that the given activity asked for, if any, the way the system would. */
    public static Activity next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent intent = shadow.peekNextStartedActivity();
        if (intent == null) {
            return null;
        }
        shadow.getNextStartedActivity();
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Signs in through the app's login screen as its callers open it (tag 1); returns the screen. */
    public static Activity logIn(String user, String password) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.talvedex.android.ui.activity.LoginActivity.class).putExtra("tag", 1);
        final Activity login = start(intent);
        ((android.widget.EditText) login.findViewById(com.talvedex.android.ui.R.id.et_login_username)).setText(user);
        ((android.widget.EditText) login.findViewById(com.talvedex.android.ui.R.id.et_login_password)).setText(password);
        login.findViewById(com.talvedex.android.ui.R.id.btn_login).performClick();
        runUntil(login::isFinishing);
        return login;
    }

    /** Taps the list's first row that shows the text, as a user would; returns its position. */
    public static int tapRow(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (rowShows(row, text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean rowShows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (rowShows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's class and texts and draws it to target/screens/NN-Name.png. */
    public static void show(int index, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", index, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + texts(activity));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
