/*
 * Routes taps on the four buttons and links of the registration entry screen to
 * RegisterEntryActivity.onViewClicked(View). It binds no fields, only listeners. bind creates the
 * unbinder, whose constructor finds each required view by id in source and gives it a debouncing
 * listener. It also keeps each view so that unbind can detach the listeners later. unbind clears
 * everything once; a second call throws because target is null by then.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class RegisterEntryActivity$$ViewBinder<T extends com.talvedex.android.ui.View.activity.RegisterEntryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RegisterEntryActivityUnbinder<>(target, finder, source);
  }

  protected static class RegisterEntryActivityUnbinder<T extends com.talvedex.android.ui.View.activity.RegisterEntryActivity> implements Unbinder {
    protected T target;

    private View viewRegister;

    private View viewGotoLogin;

    private View viewNotLogin;

    private View viewUserProtocol;

    /**
     * The target parameter is final because the anonymous listeners below capture it.
     */
    protected RegisterEntryActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each of the four views is looked up as required, so a layout without any of these ids
      // fails here rather than at the first tap.
      view = finder.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
      viewRegister = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_goto_login, "method 'onViewClicked'");
      viewGotoLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_not_login, "method 'onViewClicked'");
      viewNotLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
      viewUserProtocol = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so the call fails instead of touching the cleared
      // view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Each listener is set to null before the reference is dropped, so no view keeps a listener
      // that captures the activity.
      viewRegister.setOnClickListener(null);
      viewRegister = null;
      viewGotoLogin.setOnClickListener(null);
      viewGotoLogin = null;
      viewNotLogin.setOnClickListener(null);
      viewNotLogin = null;
      viewUserProtocol.setOnClickListener(null);
      viewUserProtocol = null;

      this.target = null;
    }
  }
}
