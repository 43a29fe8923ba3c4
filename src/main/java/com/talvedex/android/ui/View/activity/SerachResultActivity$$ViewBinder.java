/*
 * Binds the lv_interpretation ListView into a SerachResultActivity's lvInterpretation field and
 * later clears it. bind hands the work to an ActivityUnbinder, whose constructor looks up the view
 * at once and whose unbind nulls both the field and its own target reference.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class SerachResultActivity$$ViewBinder<T extends SerachResultActivity> implements ViewBinder<T>
 {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends SerachResultActivity> implements Unbinder {
    protected T target;

    protected ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.lvInterpretation = finder.findRequiredViewAsType(source, R.id.lv_interpretation, "field 'lvInterpretation'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvInterpretation = null;

      this.target = null;
    }
  }
}
