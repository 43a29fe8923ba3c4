/*
 * Binds the search result screen's list into SearchResultActivity.lvInterpretation and clears it
 * on unbind. A second unbind throws because target is already null.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class SearchResultActivity$$ViewBinder<T extends com.talvedex.android.ui.View.activity.SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SearchResultActivityUnbinder<>(target, finder, source);
  }

  protected static class SearchResultActivityUnbinder<T extends com.talvedex.android.ui.View.activity.SearchResultActivity> implements Unbinder {
    protected T target;

    protected SearchResultActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup is required, so a layout without lv_interpretation fails here with the field
      // named in the error.
      target.lvInterpretation = finder.findRequiredViewAsType(source, R.id.lv_interpretation, "field 'lvInterpretation'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.lvInterpretation = null;

      this.target = null;
    }
  }
}
