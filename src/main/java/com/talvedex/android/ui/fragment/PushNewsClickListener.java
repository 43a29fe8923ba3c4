/*
 * Opens the push-news item behind a tapped row by passing it to the fragment's toNextNews.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class PushNewsClickListener implements AdapterView.OnItemClickListener
{
    final PushNewsFragment fragment;

    PushNewsClickListener(PushNewsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Row p reads element p + 1, so row 0 opens element 1.
        fragment.toNextNews(fragment.pushNews.get(position + 1));
    }
}
