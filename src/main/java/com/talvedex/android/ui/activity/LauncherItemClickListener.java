/*
 * Routes a tap on a launcher grid item by that item's icon resource id. One icon opens a web page
 * in an external viewer, and one opens the personal center or login. The other listed icons start
 * MainActivity with a LAUNCHER_WHICH_FRAGMENT code and finish the launcher. Icons with no case
 * only get the preference write.
 */
package com.talvedex.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.R;

class LauncherItemClickListener implements AdapterView.OnItemClickListener {
    final NewLauncherActivity activity;

    LauncherItemClickListener(NewLauncherActivity newlauncheractivity) {
        this.activity = newlauncheractivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
            long l) {
        // Written on every tap, including icons that match no case, before any activity is
        // started.
        activity.mBaseSpUtils.putInt("LeftOpen", 2);
        // Built up front but used only by the MainActivity cases; the web and personal-center
        // cases create their own intents.
        Intent intent = new Intent(activity, MainActivity.class);
        // The icon drawable id is the only thing that identifies the tapped entry, so two items
        // sharing an icon would behave the same.
        switch (activity.items.get(i).getICON()) {
        default:
            break;

        case R.drawable.icon_notify:
            Uri uri = Uri.parse("http://www.publisher.example");
            // ACTION_VIEW on an http URI lets the system choose a browser; unlike the MainActivity
            // cases, the launcher is not finished here.
            Intent it = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(it);
            break;

        case R.drawable.icon_launcher_people:
            // A non-empty stored edu_user_code counts as logged in; otherwise login opens with tag
            // 1.
            if (!TextUtils.isEmpty(activity.mBaseSpUtils.getString(
                    "edu_user_code"))) {
                Intent intent1 = new Intent(activity.mBaseActivity,
                        PersonalCenterActivity.class);
                activity.startActivity(intent1);
            } else {
                Intent intent1 = new Intent(activity.mBaseActivity,
                        LoginActivity.class);
                intent1.putExtra("tag", 1);
                activity.startNewAty(intent1);
            }
            break;

        case R.drawable.icon_launcher_allpush:
            // Each remaining case differs only in the LAUNCHER_WHICH_FRAGMENT value put on the
            // same intent, followed by finishing the launcher.
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 12);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_sofa:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 21);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_bookrl:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 17);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_work_shop:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 22);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_bookshop:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 15);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_more_app:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 10);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_lookpic:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 14);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_event:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 8);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_word:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 13);
            activity.startNewAty(intent);
            activity.finish();
            break;

        case R.drawable.icon_launcher_question:
            intent.putExtra("LAUNCHER_WHICH_FRAGMENT", 11);
            activity.startNewAty(intent);
            activity.finish();
            break;
        }
    }
}
