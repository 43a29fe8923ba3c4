/*
 * Keeps the tab strip in line with the pager: when a page becomes selected, the fragment
 * highlights the tab at the same index. Scroll events are ignored.
 */
package com.talvedex.android.ui.fragment;

import android.support.v4.view.ViewPager;

class EduPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final EduFragment fragment;

    EduPageChangeListener(EduFragment eduFragment) {
        this.fragment = eduFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page that was just selected is set again as the current item before the tab is
        // highlighted.
        this.fragment.vpContainer.setCurrentItem(position);
        this.fragment.selectTab(position);
    }
}
