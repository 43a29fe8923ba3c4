/*
 * Fills each list row from an EduArticleBean: initViews casts the row object, and bindArticle
 * writes the content title and the integral into the row's two text views.
 */
package com.talvedex.android.ui.base;

import android.content.Context;

import com.talvedex.android.adapter.BaseListAdapter;
import com.talvedex.android.adapter.ViewHolder;
import com.talvedex.android.bean.EduArticleBean;
import com.talvedex.android.ui.R;

class EduArticleAdapter extends BaseListAdapter {

    final BaseEduSoundListActivity activity;

    EduArticleAdapter(BaseEduSoundListActivity paramBaseEduSoundListActivity,
                      Context context, int layoutId) {
        super(context, layoutId);
        activity = paramBaseEduSoundListActivity;
    }
    
    @Override
    public void initViews(ViewHolder holder, Object obj) {
        bindArticle(holder, (EduArticleBean) obj);
    }
    
    
    public void bindArticle(ViewHolder holder, EduArticleBean bean) {
        holder.setText2(R.id.tv_column_item_name, bean.getCONTENTTITLE());
        // String.valueOf turns the integral into text, so a value of 15 shows as "15".
        holder.setText2(R.id.tv_column_item_integral,String.valueOf(bean.getINTEGRAL()));
    }
}
