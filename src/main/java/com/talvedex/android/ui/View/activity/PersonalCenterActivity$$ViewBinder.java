/*
 * Fills the three view fields of PersonalCenterActivity from its layout when bound and nulls them
 * on unbind. No click listeners are attached here, so unbinding only drops the references.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvedex.android.ui.R;

public class PersonalCenterActivity$$ViewBinder<T extends com.talvedex.android.ui.View.activity.PersonalCenterActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PersonalCenterActivityUnbinder<>(target, finder, source);
  }

  protected static class PersonalCenterActivityUnbinder<T extends com.talvedex.android.ui.View.activity.PersonalCenterActivity> implements Unbinder {
    protected T target;

    protected PersonalCenterActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed, so a missing id or a view of another class makes
      // binding fail with a message naming the field.
      target.ivRightUserImg = finder.findRequiredViewAsType(source, R.id.iv_right_user_img, "field 'ivRightUserImg'", SimpleDraweeView.class);
      target.tvPersonalCerterWelcome = finder.findRequiredViewAsType(source, R.id.tv_personal_certer_welcome, "field 'tvPersonalCerterWelcome'", TextView.class);
      target.lv = finder.findRequiredViewAsType(source, R.id.lv_personal_center_content, "field 'lv'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at its end, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivRightUserImg = null;
      target.tvPersonalCerterWelcome = null;
      target.lv = null;

      this.target = null;
    }
  }
}
