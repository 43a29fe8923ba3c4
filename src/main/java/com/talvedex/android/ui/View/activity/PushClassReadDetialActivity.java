/*
 * Shows who in one class has and has not read a push message, with a summary line plus a count
 * heading and a name list for each group. PushClassReadHelper is created in onCreate with this
 * activity. The class data arrive through showClassInfo and the two name lists through
 * showReadLists. initData must run before showReadLists, because that method installs the two
 * adapters that initData creates.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedex.android.adapter.ClassReadAdapter;
import com.talvedex.android.bean.ClassBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.PushReadBean;
import com.talvedex.android.utils.ListViewHeightUtils;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.PushClassReadHelper;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.List;

public class PushClassReadDetialActivity extends BaseActivity {

    @BindView(R.id.tv_read_detail)
    TextView tvReadDetail;
    @BindView(R.id.tv_kuaiboreaddetail_read)
    TextView tvKuaiboreaddetailRead;
    @BindView(R.id.lv_kuaiboreaddetail_content1)
    ListView lv1;
    @BindView(R.id.tv_kuaiboreaddetail_noread)
    TextView tvKuaiboreaddetailNoread;
    @BindView(R.id.lv_kuaiboreaddetail_content2)
    ListView lv2;
    private ClassBean classBean;
    private PushClassReadHelper presenter;
    private ClassReadAdapter firstAdapter;
    private ClassReadAdapter secondAdapter;

    /**
     * The class, the push and the read record travel under the keys classs, pushBean and count.
     */
    public static void start(Context context, ClassBean classBean, PushBean pushBean, PushReadBean pushReadBean) {
        Intent intent = new Intent(context, PushClassReadDetialActivity.class);
        intent.putExtra("classs", classBean);
        intent.putExtra("pushBean", pushBean);
        intent.putExtra("count", pushReadBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_push_class_read_detial);
        presenter = new PushClassReadHelper(this);
    }

    @Override
    public void initData() {
        firstAdapter = new ClassReadAdapter(activity);
        secondAdapter = new ClassReadAdapter(activity);
    }

    public void showClassInfo(ClassBean classBean) {
        setHeadBar(R.drawable.btn_head_left_white, classBean.getOrg_name(), 0);
        setHeadBarColors(R.color.head_bar_green, R.color.white);
        // The unread number is the class size minus the read count. With 40 in the class and 25
        // read, the summary says 25 read and 15 unread, and the headings show 15 unread and 25
        // read.
        tvReadDetail.setText("已阅读" + classBean.getReadCount() + "人,未阅读" + (classBean.getClassCount() - classBean.getReadCount()) + "人");
        tvKuaiboreaddetailNoread.setText("未阅读学生(" + (classBean.getClassCount() - classBean.getReadCount()) + "人)");
        tvKuaiboreaddetailRead.setText("已阅读学生(" + classBean.getReadCount() + "人)");
    }

    @Override
    public void onReceiveCode(int msgCode) {

    }

    @Override
    public void onReceiveIntent(Intent intent) {

    }

    public void showReadLists(List<String> firstList, List<String> secondList) {
        lv1.setAdapter(firstAdapter);
        lv2.setAdapter(secondAdapter);

        // The view is made focusable first, since requestFocus has no effect on a view that cannot
        // take focus.
        tvReadDetail.setFocusable(true);
        tvReadDetail.setFocusableInTouchMode(true);
        tvReadDetail.requestFocus();
        tvReadDetail.requestFocusFromTouch();

        firstAdapter.setData(firstList);

        // Each list is resized right after its own data is set, so its height is computed from the
        // new rows.
        new ListViewHeightUtils().setListViewHeightBasedOnChildren(lv1);

        secondAdapter.setData(secondList);

        new ListViewHeightUtils().setListViewHeightBasedOnChildren(lv2);
    }
}
