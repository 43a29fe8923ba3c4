/*
 * Connects the title field, content field and image grid of a SofaWriteActivity to their views,
 * and nulls them again on unbind. bind returns a SofaWriteBinding whose constructor does every
 * lookup at once. The binding keeps the target until unbind, which may run only once.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class SofaWriteActivity$$ViewBinder<T extends SofaWriteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SofaWriteBinding<>(target, finder, source);
  }

  protected static class SofaWriteBinding<T extends SofaWriteActivity> implements Unbinder {
    protected T target;

    protected SofaWriteBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with the quoted field name in its message if the source lacks the view
      // or the view has another type.
      target.etWriteTitle = finder.findRequiredViewAsType(source, R.id.et_sofa_write_title, "field 'etWriteTitle'", EditText.class);
      target.etWriteContent = finder.findRequiredViewAsType(source, R.id.et_sofa_write_content, "field 'etWriteContent'", EditText.class);
      target.gvWriteNoScrollgridview = finder.findRequiredViewAsType(source, R.id.gv_sofa_write_noScrollgridview, "field 'gvWriteNoScrollgridview'", GridView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etWriteTitle = null;
      target.etWriteContent = null;
      target.gvWriteNoScrollgridview = null;

      this.target = null;
    }
  }
}
