/*
 * Attaches the registration screen's views to the fields of a RegisterActivity and routes taps on
 * four of them to its click handlers, then undoes all of this on unbind. bind only creates the
 * unbinder; the unbinder's constructor does the work, looking up each view by id in source through
 * the Finder and storing it in the target. The four clickable views are also kept in private
 * fields, so unbind can detach their listeners after the target fields are cleared. Three taps go
 * to onViewClicked(View), while the login button goes to the no-argument onViewClicked().
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class RegisterActivity$$ViewBinder<T extends com.talvedex.android.ui.View.activity.RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new RegisterActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; a null target marks bindings
   * that have already been cleared.
   */
  protected static class RegisterActivityUnbinder<T extends com.talvedex.android.ui.View.activity.RegisterActivity> implements Unbinder {
    protected T target;

    /**
     * These four references exist only for unbind. The view for tv_no_class_num has no field on
     * the target, so the listener could not be reached through the target alone.
     */
    private View viewCommitRegisterNum;

    private View viewRegister;

    private View viewLogin;

    private View viewNoClassNum;

    protected RegisterActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails instead of yielding null when the id is absent from the layout.
      // The quoted description names the field in that error.
      target.etRegisterNum = finder.findRequiredViewAsType(source, R.id.et_register_num, "field 'etRegisterNum'", EditText.class);
      // This view is fetched once and used three ways: it is cast for the target field, kept for
      // unbind, and given a click listener.
      view = finder.findRequiredView(source, R.id.bt_commit_register_num, "field 'btCommitRegisterNum' and method 'onViewClicked'");
      target.btCommitRegisterNum = (Button) finder.castView(view, R.id.bt_commit_register_num, "field 'btCommitRegisterNum'");
      viewCommitRegisterNum = view;
      // Butter Knife's debouncing listener collapses rapid repeat taps into one call, so a double
      // tap cannot submit the class number twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.llRegisterNum = finder.findRequiredViewAsType(source, R.id.ll_register_num, "field 'llRegisterNum'", LinearLayout.class);
      target.tvSchool = finder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
      target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.male = finder.findRequiredViewAsType(source, R.id.male, "field 'male'", RadioButton.class);
      target.femle = finder.findRequiredViewAsType(source, R.id.femle, "field 'femle'", RadioButton.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
      target.btRegister = (Button) finder.castView(view, R.id.bt_register, "field 'btRegister'");
      viewRegister = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.slUserInfo = finder.findRequiredViewAsType(source, R.id.sl_user_info, "field 'slUserInfo'", ScrollView.class);
      target.tvLoginName = finder.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
      target.tvLoginPassword = finder.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
      target.llRegisterResult = finder.findRequiredViewAsType(source, R.id.ll_register_result, "field 'llRegisterResult'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
      target.btLogin = (Button) finder.castView(view, R.id.bt_login, "field 'btLogin'");
      viewLogin = view;
      // The login button is bound to the no-argument onViewClicked overload, not to the
      // switch-based one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked();
        }
      });
      target.ivBoy = finder.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
      target.ivGirl = finder.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
      // Only a listener is bound here, and no target field is set, so unbind has nothing to null
      // for this view on the target.
      view = finder.findRequiredView(source, R.id.tv_no_class_num, "method 'onViewClicked'");
      viewNoClassNum = view;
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
      // A second unbind call fails at this point instead of dereferencing the cleared view fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etRegisterNum = null;
      target.btCommitRegisterNum = null;
      target.llRegisterNum = null;
      target.tvSchool = null;
      target.tvClass = null;
      target.etName = null;
      target.male = null;
      target.femle = null;
      target.rg = null;
      target.etPhone = null;
      target.btRegister = null;
      target.slUserInfo = null;
      target.tvLoginName = null;
      target.tvLoginPassword = null;
      target.llRegisterResult = null;
      target.btLogin = null;
      target.ivBoy = null;
      target.ivGirl = null;

      // Listeners are removed as well as references dropped, so the views no longer hold anonymous
      // listeners that capture the activity.
      viewCommitRegisterNum.setOnClickListener(null);
      viewCommitRegisterNum = null;
      viewRegister.setOnClickListener(null);
      viewRegister = null;
      viewLogin.setOnClickListener(null);
      viewLogin = null;
      viewNoClassNum.setOnClickListener(null);
      viewNoClassNum = null;

      this.target = null;
    }
  }
}
