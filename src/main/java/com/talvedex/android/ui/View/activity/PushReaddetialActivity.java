/*
 * Screen that shows who has read a push: start passes the PushBean as the "pushBean" extra,
 * onCreate sets the layout and creates a PushReadPresenter for this activity, and initViews builds
 * the list adapter. showHeaderInfo and showReadStats are the public entry points that fill the
 * screen. Both use the bound views, and showReadStats also uses the adapter from initViews, so
 * both need binding and initViews to have run first. Tapping a class row opens
 * PushClassReadDetialActivity for that class.
 */
package com.talvedex.android.ui.View.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvedex.android.adapter.ClassListAdapter;
import com.talvedex.android.bean.ClassBean;
import com.talvedex.android.bean.PushBean;
import com.talvedex.android.bean.PushReadBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.presenter.PushReadPresenter;
import com.talvedex.android.ui.base.BaseActivity;

import java.util.List;

/**
 * 快播推送阅读详情
 */
public class PushReaddetialActivity extends BaseActivity{
    private PushReadPresenter presenter;
    @BindView(R.id.tv_readDetail_name) TextView tvReadDetailName;
    @BindView(R.id.tv_read_bzr) TextView tvReadBzr;
    @BindView(R.id.tv_read_student) TextView tvReadStudent;
    @BindView(R.id.tv_read_class) TextView tvReadClass;
    @BindView(R.id.lv_class_list) ListView lvClassList;
    /**
     * Created in initViews but attached to the list only in showReadStats, so the list stays empty
     * until that call.
     */
    private ClassListAdapter classListAdapter;
    /**
     * 开启此activity
     */
    public static void start(Context context, PushBean pushBean){
        Intent intent = new Intent(context,PushReaddetialActivity.class);
        intent.putExtra("pushBean",pushBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_push_readdetial);
        presenter = new PushReadPresenter(this);
    }

    @Override
    public void initViews() {
        //设置adapater
        classListAdapter = new ClassListAdapter(activity);
    }

    /**
     * 展示activity头部信息
     */
    public void showHeaderInfo(String schoolName,String title,String classTitle){
        setHeadBar(R.drawable.btn_head_left_white,schoolName,0);
        setHeadColors(R.color.head_bar_green,R.color.white);
        tvReadDetailName.setText(title);
        tvReadClass.setText(classTitle);
    }

    @Override
    public void onLoadStatus(int status) {

    }

    @Override
    public void onIntentReceived(Intent intent) {

    }

    /**
     * With readBean counts of 12 read and 30 total, the student line reads "学生：12人阅/共30人".
     * className must be non-null because equals is called on it. This method only ever makes
     * tvReadBzr visible, so for other types its visibility comes from the layout.
     */
    public void showReadStats(final List<ClassBean> classBeans, final PushReadBean readBean, String className, final PushBean pushBean){
        //类型为"7"时才显示班主任阅读情况
        if(className.equals("7")){
            tvReadBzr.setVisibility(View.VISIBLE);
            tvReadBzr.setText("班主任："+readBean.getTeasRea()+"人阅/共"+readBean.getTeasAll()+"人");
        }
        tvReadStudent.setText("学生："+readBean.getStusRea()+"人阅/共"+readBean.getStusAll()+"人");
        // The data is set before the adapter is attached. Each call replaces the click listener,
        // so clicks use the latest classBeans, pushBean and readBean.
        classListAdapter.setData(classBeans);
        lvClassList.setAdapter(classListAdapter);
        lvClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into classBeans, the same list just handed
                // to the adapter.
                PushClassReadDetialActivity.start(activity,classBeans.get(position),pushBean,readBean);
            }
        });
    }
}
