/*
 * Lists classes in item_push_class rows, writing into the theme text view the class's org name
 * with its read count and class count. The list starts empty and setData replaces it with the
 * caller's list; a null list from setData counts as zero rows.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.bean.ClassBean;
import com.talvedex.android.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per class with its read count, e.g. "一年级一班(1阅/共2人)".
 */
public class ClassListAdapter extends BaseAdapter {

    private Context context;

    private List<ClassBean> classes = new ArrayList<ClassBean>();

    public ClassListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ClassBean> classes) {
        this.classes = classes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and recycled; the label is rewritten on every call, so it matches
        // the current class.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_push_class, null);
        }
        ClassBean clas = classes.get(position);
        ((TextView) convertView.findViewById(R.id.tv_push_theme))
                .setText(clas.getOrg_name() + "(" + clas.getReadCount() + "阅/共" + clas.getClassCount() + "人)");
        return convertView;
    }
}
