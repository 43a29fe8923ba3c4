/*
 * Binds the username and school name text views and the change-password row of a UserInfoActivity,
 * and sends clicks on that row to the activity's onClick. The row is looked up once and used for
 * both the field and the listener, so the binding keeps that view to remove the listener on
 * unbind.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new UserInfoBinding<>(target, finder, source);
  }

  protected static class UserInfoBinding<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    private View clickView;

    protected UserInfoBinding(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvUserinfoUsername = finder.findRequiredViewAsType(source, R.id.tv_userinfo_username, "field 'tvUserinfoUsername'", TextView.class);
      View view;
      // findRequiredView returns a plain View that serves both jobs; castView then checks it is a
      // LinearLayout for the field.
      view = finder.findRequiredView(source, R.id.ll_userinfo_editpassword, "field 'llUserinfoEditpassword' and method 'onClick'");
      target.llUserinfoEditpassword = (LinearLayout) finder.castView(view, R.id.ll_userinfo_editpassword, "field 'llUserinfoEditpassword'");
      clickView = view;
      // The debouncing listener drops clicks that arrive before its reset is posted back to the
      // main thread, so a rapid double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.tvUserinfoSchoolname = finder.findRequiredViewAsType(source, R.id.tv_userinfo_schoolname, "field 'tvUserinfoSchoolname'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvUserinfoUsername = null;
      target.llUserinfoEditpassword = null;
      target.tvUserinfoSchoolname = null;

      // Removing the listener drops its reference to the target.
      clickView.setOnClickListener(null);
      clickView = null;
      this.target = null;
    }
  }
}
