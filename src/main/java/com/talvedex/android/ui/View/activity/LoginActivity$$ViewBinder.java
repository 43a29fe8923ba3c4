/*
 * Butter Knife binder for the login screen. bind() returns a LoginActivityBinding whose
 * constructor looks up each view by id in the source, stores it on the LoginActivity fields, and
 * attaches click listeners that all forward to target.onClick. unbind() reverses this by nulling
 * the fields and detaching the listeners, and it can run only once per binding.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import android.widget.EditText;

import com.talvedex.android.ui.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new LoginActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views, so unbind() can detach their listeners after
   * the target's fields are cleared. A null target marks the binding as already unbound.
   */
  protected static class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View viewCbLoginRemember;

    private View viewBtnLogin;

    private View viewTvLoginJump;

    /**
     * Kept apart from the target's fields because tv_user_protocol has no field on LoginActivity,
     * yet its listener still has to be removed on unbind.
     */
    private View viewTvUserProtocol;

    protected LoginActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequiredView calls fail when the id is missing from source or the view has the
      // wrong class. The quoted text names the member in that failure message.
      target.etLoginUsername = finder.findRequiredViewAsType(source, R.id.et_login_username, "field 'etLoginUsername'", EditText.class);
      target.etLoginPassword = finder.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
      view = finder.findRequiredView(source, R.id.cb_login_remember, "field 'cbLoginRemember' and method 'onClick'");
      target.cbLoginRemember = finder.castView(view, R.id.cb_login_remember, "field 'cbLoginRemember'");
      viewCbLoginRemember = view;
      // A debouncing listener drops a click that arrives right after another, so a rapid double
      // tap on the checkbox runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
      target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
      viewBtnLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_login_jump, "field 'tvLoginJump' and method 'onClick'");
      target.tvLoginJump = finder.castView(view, R.id.tv_login_jump, "field 'tvLoginJump'");
      viewTvLoginJump = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Only a listener is attached here. The protocol link has no field on the activity, so
      // nothing is cast or assigned.
      view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
      viewTvUserProtocol = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so a second unbind() stops here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.etLoginUsername = null;
      target.etLoginPassword = null;
      target.cbLoginRemember = null;
      target.btnLogin = null;
      target.tvLoginJump = null;

      // Listeners are removed before the references are dropped, so the views no longer reach the
      // activity through the anonymous listener classes.
      viewCbLoginRemember.setOnClickListener(null);
      viewCbLoginRemember = null;
      viewBtnLogin.setOnClickListener(null);
      viewBtnLogin = null;
      viewTvLoginJump.setOnClickListener(null);
      viewTvLoginJump = null;
      viewTvUserProtocol.setOnClickListener(null);
      viewTvUserProtocol = null;

      this.target = null;
    }
  }
}
