/*
 * Binds the sofa list screen's list, pull-to-refresh container and write button to the activity,
 * and routes write-button clicks through a debounced listener to onViewClicked. The binding keeps
 * its own reference to the button so unbind can remove the listener after nulling the target's
 * fields. Calling unbind a second time throws.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;
import com.talvedex.android.views.PullToRefreshView;

public class SofaListActivity$$ViewBinder<T extends SofaListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SofaListBinding<>(target, finder, source);
  }

  protected static class SofaListBinding<T extends SofaListActivity> implements Unbinder {
    protected T target;

    private View writeView;

    protected SofaListBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.lvSofa = finder.findRequiredViewAsType(source, R.id.lv_sofa, "field 'lvSofa'", ListView.class);
      target.mRefreshView = finder.findRequiredViewAsType(source, R.id.ptrv_sofa_refresh, "field 'mRefreshView'", PullToRefreshView.class);
      // One lookup serves both the rlSofaWrite field and the click listener, so they are the same
      // view.
      view = finder.findRequiredView(source, R.id.rl_sofa_write, "field 'rlSofaWrite' and method 'onViewClicked'");
      target.rlSofaWrite = finder.castView(view, R.id.rl_sofa_write, "field 'rlSofaWrite'");
      writeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run for this binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvSofa = null;
      target.mRefreshView = null;
      target.rlSofaWrite = null;

      writeView.setOnClickListener(null);
      writeView = null;

      this.target = null;
    }
  }
}
