/*
 * Connects a PushReaddetialActivity to its layout: bind hands the target, Finder and source to a
 * binding object. Its constructor looks up five required views by resource id and stores them in
 * the activity's fields, and unbind sets those fields back to null. The binding holds the target
 * until unbind, so unbind works once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class PushReaddetialActivity$$ViewBinder<T extends PushReaddetialActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PushReaddetialActivityBinding<>(target, finder, source);
  }

  protected static class PushReaddetialActivityBinding<T extends PushReaddetialActivity> implements Unbinder {
    protected T target;

    protected PushReaddetialActivityBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id fails here, naming the quoted field in the
      // message, instead of leaving a null field.
      target.tvReadDetailName = finder.findRequiredViewAsType(source, R.id.tv_readDetail_name, "field 'tvReadDetailName'", TextView.class);
      target.tvReadBzr = finder.findRequiredViewAsType(source, R.id.tv_read_bzr, "field 'tvReadBzr'", TextView.class);
      target.tvReadStudent = finder.findRequiredViewAsType(source, R.id.tv_read_student, "field 'tvReadStudent'", TextView.class);
      target.tvReadClass = finder.findRequiredViewAsType(source, R.id.tv_read_class, "field 'tvReadClass'", TextView.class);
      target.lvClassList = finder.findRequiredViewAsType(source, R.id.lv_class_list, "field 'lvClassList'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvReadDetailName = null;
      target.tvReadBzr = null;
      target.tvReadStudent = null;
      target.tvReadClass = null;
      target.lvClassList = null;

      this.target = null;
    }
  }
}
