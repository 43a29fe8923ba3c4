/*
 * Tab click handler that marks only the clicked tab as selected and moves the pager to that tab's
 * index.
 */
package com.talvedex.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

class EduTabClickListener
        implements View.OnClickListener {
    final EduFragment fragment;

    EduTabClickListener(EduFragment eduFragment) {
        this.fragment = eduFragment;
    }

    @Override
    public void onClick(View view) {
        LinearLayout tabs = this.fragment.mRadioGroup_content;
        // Walks every child. With three tabs and the second one clicked, children 0 and 2 are
        // deselected, child 1 is selected and page 1 is shown. If the view is not a child, all
        // tabs end up deselected and the page stays.
        for (int i = 0; tabs.getChildCount() > i; i++) {
            View child = tabs.getChildAt(i);
            if (view != child) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                this.fragment.vpContainer.setCurrentItem(i);
            }
        }
    }
}
