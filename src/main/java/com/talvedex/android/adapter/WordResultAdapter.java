/*
 * Lists search results as rows that show a word and its channel name, reusing row views through a
 * holder stored in each view's tag.
 */
package com.talvedex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvedex.android.bean.WordDetail;
import com.talvedex.android.ui.R;

import java.util.ArrayList;

public class WordResultAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference, not copied. getCount and getView read it directly, so it must be non-null
     * before the list view asks for rows.
     */
    private ArrayList<WordDetail> words;

    public WordResultAdapter(Context context, ArrayList<WordDetail> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getCount() {
        // Equal to words.size(); an empty list gives 0 rows.
        return words.size() > 0 ? words.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WordHolder holder;
        // Only a new row inflates the layout and finds its two text views; a recycled row takes
        // them from its tag.
        if (convertView == null) {
            holder = new WordHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.edu_search_result_item, null);
            holder.wordView = (TextView) convertView.findViewById(R.id.tv_edu_search_word);
            holder.channelView = (TextView) convertView.findViewById(R.id.tv_edu_word_glass);
            convertView.setTag(holder);
        } else {
            holder = (WordHolder) convertView.getTag();
        }
        // Each bind overwrites both texts, so nothing from the recycled row's earlier word
        // remains.
        holder.wordView.setText(words.get(position).getWord());
        holder.channelView.setText(words.get(position).getChannelName());
        return convertView;
    }

    class WordHolder {
        public TextView wordView;

        public TextView channelView;
    }

}
