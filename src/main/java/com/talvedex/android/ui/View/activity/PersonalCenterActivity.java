/*
 * Personal center screen showing a welcome line for a logged-in user and a menu list whose entries
 * lead to user info, an about page and logout. PersonalCenterHelper is created in onCreate with
 * this activity. setMenuItems takes the menu data and installs the adapter and the click handling.
 * Logout empties the stored user values and returns to RegisterEntryActivity.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratix.android.MAgent;
import com.talvedex.android.util.CommonUtils;
import com.talvedex.android.util.ListViewDecorator;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.PersonalCenterHelper;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 个人中心界面
 *
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.iv_right_user_img)
    SimpleDraweeView ivRightUserImg;
    @BindView(R.id.tv_personal_certer_welcome)
    TextView tvPersonalCerterWelcome;
    @BindView(R.id.lv_personal_center_content)
    ListView lv;

    private PersonalCenterHelper presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_center);
        presenter = new PersonalCenterHelper(this);

    }

    @Override
    public void initData() {
        // The welcome text ("welcome" plus the stored real name) is set only when a user code is
        // stored; otherwise the layout's own text stays.
        setHeadBar(R.drawable.btn_head_left_black, R.string.person_centre, 0);
        setHeadBarColors(R.color.white, R.color.black);
        if (CommonUtils.isNotEmpty(preferences.getString("edu_user_code")))
            tvPersonalCerterWelcome.setText("欢迎光临：" + preferences.getString("edu_user_real_name"));
    }

    @Override
    public void onReceiveCode(int msgCode) {

    }

    @Override
    public void onReceiveIntent(Intent intent) {

    }

    /**
     * Each map must hold an icon entry and a content entry, shown in the item's image view and
     * text view. Click positions 0, 1 and 2 assume the list supplies user info, about and logout
     * in that order.
     */
    public void setMenuItems(ArrayList<Map<String, Object>> menu_list) {
        SimpleAdapter adapter = new SimpleAdapter(activity, menu_list, R.layout.item_personal_center, new String[]{"icon", "content"},
                new int[]{R.id.iv_item_personal_center_img, R.id.tv_item_personal_center_content});

        lv.setAdapter(adapter);
        // Runs after setAdapter so that the height adjustment sees the new items.
        new ListViewDecorator().adjustHeight(lv);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent();
                switch (position) {
                    case 0:
                        UserInfoActivity.start(activity);
                        break;
                    case 1:
                        ShowURLActivity.start(activity, "关于我们", "http://www.newsportal.example/view/front/about/about.html", true, "");
                        break;
                    case 2:
                        // log out: clear the stored user data
                        preferences.putString("edu_user_code", "");
                        preferences.putString("tags_string7", "");
                        preferences.putString("tags_string8", "");
                        preferences.putString("tags_string9", "");
                        preferences.putString("tags_string10", "");
                        preferences.putString("roleCode", "");
                        preferences.putString("PUSHTAGS", "");
                        // ISGETTAG is reset to true while the string values above are emptied.
                        preferences.putBoolean("ISGETTAG", true);
                        // The user id is cleared in MAgent as well, before the register screen
                        // opens.
                        MAgent.clearUserId();
                        RegisterEntryActivity.start(activity);
                        // The pop-up animation replaces the default transition. Finishing removes
                        // this screen, so back cannot return to a center whose user data were just
                        // cleared.
                        overridePendingTransition(R.anim.view_popup_enter, R.anim.view_popup_exit);
                        finish();
                        break;

                }
            }
        });
    }
}
