/*
 * Butter Knife binder for MainActivity. The binding's constructor looks up the drawer, both
 * navigation views, the toolbar, the title, the right header button and the two content containers
 * by id, stores them on the activity, and wires the right button to onViewClicked. unbind() clears
 * those fields and that single listener, and it may be called only once.
 */
package com.talvedex.android.ui.View.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }

  protected static class MainActivityBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * The only clickable view. It is kept so unbind() can remove its listener after the target's
     * field has been nulled.
     */
    private View viewIvMainRightImage;

    protected MainActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup fails if the id is absent or the view is not of the given class. The quoted
      // text identifies the field in that failure.
      target.mainContent = finder.findRequiredViewAsType(source, R.id.drawer_main_content, "field 'mainContent'", RelativeLayout.class);
      target.ntvLeft = finder.findRequiredViewAsType(source, R.id.ntv_left, "field 'ntvLeft'", NavigationView.class);
      target.ntvRight = finder.findRequiredViewAsType(source, R.id.ntv_right, "field 'ntvRight'", NavigationView.class);
      target.mDrawer = finder.findRequiredViewAsType(source, R.id.dl_main, "field 'mDrawer'", DrawerLayout.class);
      target.tbMainHeadBar = finder.findRequiredViewAsType(source, R.id.tb_main_head_bar, "field 'tbMainHeadBar'", Toolbar.class);
      target.tvMainTitle = finder.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_main_right_image, "field 'ivMainRightImage' and method 'onViewClicked'");
      target.ivMainRightImage = finder.castView(view, R.id.iv_main_right_image, "field 'ivMainRightImage'");
      viewIvMainRightImage = view;
      // The listener is debounced, so a quick double tap on the right header button calls
      // onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.rlMainContent = finder.findRequiredViewAsType(source, R.id.rl_main_content, "field 'rlMainContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end of this method, so a second unbind() fails here rather
      // than on a null view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mainContent = null;
      target.ntvLeft = null;
      target.ntvRight = null;
      target.mDrawer = null;
      target.tbMainHeadBar = null;
      target.tvMainTitle = null;
      target.ivMainRightImage = null;
      target.rlMainContent = null;

      // Detaching the listener drops the reference to the activity held by the anonymous class.
      viewIvMainRightImage.setOnClickListener(null);
      viewIvMainRightImage = null;

      this.target = null;
    }
  }
}
