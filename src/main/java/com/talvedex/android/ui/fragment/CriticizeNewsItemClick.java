/*
 * Tap handler for the criticism news list that opens the chosen article through the fragment's
 * toNextNews.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class CriticizeNewsItemClick implements AdapterView.OnItemClickListener {
    final XiaofangFragment fragment;

    CriticizeNewsItemClick(XiaofangFragment xiaofangFragment) {
        this.fragment = xiaofangFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int index, long id) {
        // Row index i maps to element i+1, so row 0 opens element 1, and the list must hold that
        // element.
        this.fragment.toNextNews(this.fragment.criticizeNews.get(index+1));
    }
}
