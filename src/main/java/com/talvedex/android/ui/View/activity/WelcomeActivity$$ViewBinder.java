/*
 * Binds the welcome image view and the countdown text of a WelcomeActivity, and nulls both on
 * unbind. Lookups run in the binding's constructor and fail with the quoted field name if a view
 * is absent or of the wrong type; a second unbind throws instead of clearing again.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvedex.android.ui.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new WelcomeBinding<>(target, finder, source);
  }

  protected static class WelcomeBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    protected WelcomeBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivWelcomePage = finder.findRequiredViewAsType(source, R.id.iv_welcome_page, "field 'ivWelcomePage'", SimpleDraweeView.class);
      target.tvJump = finder.findRequiredViewAsType(source, R.id.tv_welcome_jump, "field 'tvJump'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivWelcomePage = null;
      target.tvJump = null;

      this.target = null;
    }
  }
}
