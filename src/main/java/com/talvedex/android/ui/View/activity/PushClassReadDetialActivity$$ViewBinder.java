/*
 * Fills the five view fields of PushClassReadDetialActivity from its layout when bound and nulls
 * them on unbind: a summary text, two headings and two lists. No listeners are attached, so
 * unbinding only drops the references and can succeed only once.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class PushClassReadDetialActivity$$ViewBinder<T extends com.talvedex.android.ui.View.activity.PushClassReadDetialActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PushClassReadDetialActivityUnbinder<>(target, finder, source);
  }

  protected static class PushClassReadDetialActivityUnbinder<T extends com.talvedex.android.ui.View.activity.PushClassReadDetialActivity> implements Unbinder {
    protected T target;

    protected PushClassReadDetialActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required and typed, so a missing id or a view of another class makes
      // binding fail with a message naming the field.
      target.tvReadDetail = finder.findRequiredViewAsType(source, R.id.tv_read_detail, "field 'tvReadDetail'", TextView.class);
      target.tvKuaiboreaddetailRead = finder.findRequiredViewAsType(source, R.id.tv_kuaiboreaddetail_read, "field 'tvKuaiboreaddetailRead'", TextView.class);
      target.lv1 = finder.findRequiredViewAsType(source, R.id.lv_kuaiboreaddetail_content1, "field 'lv1'", ListView.class);
      target.tvKuaiboreaddetailNoread = finder.findRequiredViewAsType(source, R.id.tv_kuaiboreaddetail_noread, "field 'tvKuaiboreaddetailNoread'", TextView.class);
      target.lv2 = finder.findRequiredViewAsType(source, R.id.lv_kuaiboreaddetail_content2, "field 'lv2'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Since target is set to null at the end of unbind, calling it a second time throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvReadDetail = null;
      target.tvKuaiboreaddetailRead = null;
      target.lv1 = null;
      target.tvKuaiboreaddetailNoread = null;
      target.lv2 = null;

      this.target = null;
    }
  }
}
