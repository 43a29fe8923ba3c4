/*
 * Pairs a flat list of names into item_push_qiandao rows of two text views each. setData replaces
 * the list with the caller's; the initial list is empty.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Students' names, two to a row: row p shows names 2p and 2p+1.
 */
public class ClassReadAdapter extends BaseAdapter {

    private Context context;

    private List<String> names = new ArrayList<String>();

    public ClassReadAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounding up gives the last name its own row when the count is odd: 5 names make (5+1)/2
        // = 3 rows, 4 names make 2.
        return (names.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return names.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The second column is blanked when its index runs past the end, so with 5 names row 2
        // shows name 4 and an empty slot; setting it on every call also clears text left from
        // recycling.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_push_qiandao, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_push_name1)).setText(names.get(position * 2));
        ((TextView) convertView.findViewById(R.id.tv_push_name2))
                .setText(position * 2 + 1 < names.size() ? names.get(position * 2 + 1) : "");
        return convertView;
    }
}
