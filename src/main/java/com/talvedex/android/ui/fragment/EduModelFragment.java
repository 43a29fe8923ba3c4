/*
 * One pager page of the education section, listing the modules of a single module type in a
 * pull-to-refresh grid. initData reads the EduModelTypeBean from the arguments under
 * EduFragment.MODEL_TYPE_FROM_EDU, builds the module-list URL from its type code, shows the
 * progress dialog and starts the request through EduModelCallback. Tapping a cell opens
 * EduColumnActivity with the matching EduModelBean.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.bean.EduModelTypeBean;
import com.talvedex.android.ui.R;
import com.talvedex.android.ui.activity.EduColumnActivity;
import com.talvedex.android.ui.base.BaseFragment;
import com.talvedex.android.utils.AnnotationView;
import com.talvedex.android.views.PullToRefreshView;

import java.util.ArrayList;

public class EduModelFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    ArrayList<EduModelBean> modelList;
    @AnnotationView(id = R.id.ptrv_model_refresh)
    PullToRefreshView refreshView;
    BaseListAdapter<EduModelBean> modelAdapter;
    /**
     * Intent extra key under which onItemClick passes the chosen module to EduColumnActivity.
     */
    public static  String MODEL_BEAN_FROM_EDU_MODEL = "MODEL_BEAN_FROM_EDU_MODEL";

    @AnnotationView(id = R.id.gv_model_list, itemClick = "onItemClick")
    private GridView listGv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setBaseContent(R.layout.fragment_model);
        return rootView;
    }

    @Override
    public void initViews() {
        // The header is hidden because EduFragment, which holds this page, shows its own header
        // bar.
        hideHeadBar();
        refreshView.setOnHeaderRefreshListener((PullToRefreshView.OnHeaderRefreshListener) this);
        refreshView.setOnFooterRefreshListener((PullToRefreshView.OnFooterRefreshListener) this);

        modelAdapter = new EduModelAdapter(this, mActivity, R.layout.item_model_gv);
        listGv.setAdapter(modelAdapter);

    }

    @Override
    public void initData() {
        // The arguments must hold the bean, as EduFragment.initColumns sets them; a page created
        // without them fails here.
        EduModelTypeBean modelType = (EduModelTypeBean) getArguments().getSerializable(EduFragment.MODEL_TYPE_FROM_EDU);
        String modelUrl = "http://edu.example/rmlj_cms//getPhecmsModuleListToInterface?moduleType=" + modelType
                .getMODULETYPECODE();
        showDialog();
        new EduModelCallback(this).doGetJsonArray(mActivity, modelUrl, null, new EduModelListTypeToken2(this));
    }

    /**
     * Its name matches the itemClick value on listGv's annotation, so the two must change
     * together. position indexes modelList, so modelList must hold the grid's items in the same
     * order.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EduModelBean model = modelList.get(position);
        Intent intent = new Intent(mActivity, EduColumnActivity.class);
        intent.putExtra(MODEL_BEAN_FROM_EDU_MODEL,model);
        startNewAty(intent);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Both refresh gestures only post a runnable to the refresh view with a one-second delay;
        // neither method reloads any data.
        refreshView.postDelayed(new RefreshCompleter(this), 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new RefreshTimeUpdater(this), 1000);
    }




}
