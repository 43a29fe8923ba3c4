/*
 * Grid adapter for education modules that shows each module's name and loads its icon from a URL.
 * The URL is built by appending the module's ICON value to a fixed server base.
 */
package com.talvedex.android.ui.fragment;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.EduModelBean;
import com.talvedex.android.ui.R;

class EduModelAdapter
        extends BaseListAdapter<EduModelBean> {
    final EduModelFragment fragment;

    EduModelAdapter(EduModelFragment eduModelFragment, Context context, int i) {
        super(context, i);
        this.fragment = eduModelFragment;
    }

    @Override
    public void initViews(ViewHolder holder, EduModelBean model) {
        // The value returned by setText2 is chained into the image load for the same row.
        holder.setText2(R.id.tv_item_model_gv_name, model.getMODULENAME()).setImageUrl(R.id.iv_item_model_gv_icon, "http://cms.example/cms/" + model.getICON());
    }
}
