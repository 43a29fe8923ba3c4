/*
 * Connects a PushWebActivity to its layout and click handling. The binding constructor looks up
 * the views for twelve fields by id and casts each one to the field's type. For three views (the
 * repost image, the read-detail row and the bottom-left button) it installs a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps those three views so unbind
 * can detach their listeners after nulling the activity's fields. The bottom-left button gets only
 * a listener and no field. unbind clears the target last and throws IllegalStateException if
 * called again.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class PushWebActivity$$ViewBinder<T extends PushWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new PushWebActivityBinding<>(target, finder, source);
  }

  protected static class PushWebActivityBinding<T extends PushWebActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from the bottom-left button, which has no field
     * on the activity.
     */
    private View backView;

    private View readDetailView;

    private View repostView;

    protected PushWebActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener, so it is reassigned before
      // each of those listeners is set.
      View view;
      target.imgKuaiboLook = finder.findRequiredViewAsType(source, R.id.img_kuaibo_look, "field 'imgKuaiboLook'", TextView.class);
      target.tvKuaiboLookCount = finder.findRequiredViewAsType(source, R.id.tv_kuaibo_look_count, "field 'tvKuaiboLookCount'", TextView.class);
      target.imgKuaiboComment = finder.findRequiredViewAsType(source, R.id.img_kuaibo_comment, "field 'imgKuaiboComment'", Button.class);
      // The plain View is fetched first so the same instance can be cast into the field and also
      // given a listener. castView fails with the field description if the view is not an
      // ImageView.
      view = finder.findRequiredView(source, R.id.img_kuaibo_repost, "field 'imgKuaiboRepost' and method 'onClick'");
      target.imgKuaiboRepost = (ImageView) finder.castView(view, R.id.img_kuaibo_repost, "field 'imgKuaiboRepost'");
      repostView = view;
      // The debouncing listener ignores further clicks until it re-enables itself on the next
      // main-thread pass, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.flKuaibopushWeb = finder.findRequiredViewAsType(source, R.id.fl_kuaibopush_web, "field 'flKuaibopushWeb'", FrameLayout.class);
      target.wvKuaibopush = finder.findRequiredViewAsType(source, R.id.wv_kuaibopush, "field 'wvKuaibopush'", WebView.class);
      target.tvSchoolClass = finder.findRequiredViewAsType(source, R.id.tv_school_class, "field 'tvSchoolClass'", TextView.class);
      target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_kuaibo_readDetail, "field 'llKuaiboReadDetail' and method 'onClick'");
      target.llKuaiboReadDetail = (LinearLayout) finder.castView(view, R.id.ll_kuaibo_readDetail, "field 'llKuaiboReadDetail'");
      readDetailView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // These three fields map to the tv_push_* ids, and the field names differ from the id names,
      // so match them by id.
      target.htmlTitle = finder.findRequiredViewAsType(source, R.id.tv_push_title, "field 'htmlTitle'", TextView.class);
      target.htmlTime = finder.findRequiredViewAsType(source, R.id.tv_push_time, "field 'htmlTime'", TextView.class);
      target.htmeInscribe = finder.findRequiredViewAsType(source, R.id.tv_push_inscribe, "field 'htmeInscribe'", TextView.class);
      // Only a listener is bound here, so the message names the method and no field.
      view = finder.findRequiredView(source, R.id.btn_push_bottom_left, "method 'onClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.imgKuaiboLook = null;
      target.tvKuaiboLookCount = null;
      target.imgKuaiboComment = null;
      target.imgKuaiboRepost = null;
      target.flKuaibopushWeb = null;
      target.wvKuaibopush = null;
      target.tvSchoolClass = null;
      target.tvReadCount = null;
      target.llKuaiboReadDetail = null;
      target.htmlTitle = null;
      target.htmlTime = null;
      target.htmeInscribe = null;

      // Removing the listeners stops the kept views from holding the target through the anonymous
      // classes.
      repostView.setOnClickListener(null);
      repostView = null;
      readDetailView.setOnClickListener(null);
      readDetailView = null;
      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
