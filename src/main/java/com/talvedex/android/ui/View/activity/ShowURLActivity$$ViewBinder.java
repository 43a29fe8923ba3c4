/*
 * Binds the WebView with id wv_show_url into ShowURLActivity's wvShowUrl field and sets it back to
 * null on unbind. The lookup throws if that id is missing from the source. unbind may run only
 * once after bind, because a second call throws.
 */
package com.talvedex.android.ui.View.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class ShowURLActivity$$ViewBinder<T extends ShowURLActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ShowURLBindings<>(target, finder, source);
  }

  protected static class ShowURLBindings<T extends ShowURLActivity> implements Unbinder {
    protected T target;

    protected ShowURLBindings(T target, Finder finder, Object source) {
      this.target = target;

      target.wvShowUrl = finder.findRequiredViewAsType(source, R.id.wv_show_url, "field 'wvShowUrl'", WebView.class);
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.wvShowUrl = null;

      this.target = null;
    }
  }
}
