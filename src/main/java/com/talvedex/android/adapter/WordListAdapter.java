/*
 * List adapter that shows two parallel string lists side by side, putting the phonetic and the
 * interpretation at the same index into one row. Both lists are held by reference from the
 * constructor and read on every getCount and getView call, so neither may be null. Each row's two
 * text views are cached in a holder stored in the view tag.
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

public class WordListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> phonetics;
    private ArrayList<String> interpretations;
    /**
     * Last value computed by getCount; it is only written and read there.
     */
    private int count;
    public WordListAdapter(Context inflater,ArrayList<String> phonetics,ArrayList<String> interpretations){
        this.inflater = LayoutInflater.from(inflater);
        this.phonetics=phonetics;
        this.interpretations=interpretations;
    }
    // One row per entry of the longer of the two lists
    @Override
    public int getCount() {
        if(phonetics.size()>=interpretations.size()){
            count=phonetics.size();
        }else{
            count=interpretations.size();
        }
        // Sizes are never negative, so this yields the larger size; for example, sizes 3 and 5
        // give 5 rows.
        return count > 0 ? count : 0;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns only the phonetic string; a position covered only by interpretations gives null.
        return arg0 < phonetics.size() ? phonetics.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        WordViewHolder holder;
        if (arg1 == null) {
            holder = new WordViewHolder();
            arg1 = inflater.inflate(R.layout.word_item, arg2, false);
            holder.phoneticView = (TextView) arg1.findViewById(R.id.tv_edu_word_phonetic);
            holder.interpretationView = (TextView) arg1.findViewById(R.id.tv_edu_word_interpretation);
            arg1.setTag(holder);
        } else {
            holder = (WordViewHolder)arg1.getTag();
        }
        // Rows past the shorter list's end have no item on that side, so that text view is cleared
        // for them.
        if(arg0 < phonetics.size()){
            String phonetic = phonetics.get(arg0);
            // The phonetic is shown inside square brackets, so ab becomes [ab].
            holder.phoneticView.setText("["+phonetic+"]");
        } else {
            holder.phoneticView.setText("");
        }
        if(arg0 < interpretations.size()){
            String interpretation = interpretations.get(arg0);
            holder.interpretationView.setText("释义："+interpretation);
        } else {
            holder.interpretationView.setText("");
        }
        return arg1;
    }    

    class WordViewHolder{
        public TextView phoneticView;
        public TextView interpretationView;
    }
}
