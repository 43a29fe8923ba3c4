/*
 * Wires the WebView field of ContactUsFragment on top of the base fragment's bindings. The Binding
 * constructor runs the base binding first, then finds the view by id as a WebView. unbind clears
 * that field after the base unbinding.
 */
package com.talvedex.android.ui.View.Fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment$$ViewBinder;

public class ContactUsFragment$$ViewBinder<T extends ContactUsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  protected static class Binding<T extends ContactUsFragment> extends BaseFragment$$ViewBinder.BaseBinding<T> {
    protected Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);
      // Throws if the id is absent or the view is not a WebView; the quoted field name appears in
      // that error.
      target.wvContantUsContent = finder.findRequiredViewAsType(source, R.id.wv_contant_us_content, "field 'wvContantUsContent'", WebView.class);
    }

    @Override public void unbind() {
      final T target = this.target;
      super.unbind();
      target.wvContantUsContent = null;
    }
  }
}
