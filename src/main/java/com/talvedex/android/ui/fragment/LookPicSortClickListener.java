/*
 * Opens LookPicActivity for the tapped category, passing its code and name from the fragment's
 * sort list.
 */
package com.talvedex.android.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvedex.android.ui.activity.LookPicActivity;

class LookPicSortClickListener implements AdapterView.OnItemClickListener
{
    final LookPicFragment fragment;

    LookPicSortClickListener(LookPicFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.mActivity, LookPicActivity.class);
        // Unlike the news listeners, the row position indexes sort directly with no offset: row 2
        // sends the code and name of sort.get(2).
        intent.putExtra("CLASSCODE", this.fragment.sort.get(position).getCode()); // 栏目号
        intent.putExtra("CLASSNAME", this.fragment.sort.get(position).getCategoryName()); // 栏目名
        fragment.startActivity(intent);
    }
}
