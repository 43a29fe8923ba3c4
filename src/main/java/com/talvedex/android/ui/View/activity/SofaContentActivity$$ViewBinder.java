/*
 * Binds the content screen's views to the activity's fields and wires its praise, repost and
 * collect icons to one click handler, then undoes all of it on unbind. bind creates a
 * SofaContentBinding that looks up each view by id in source and stores it on the target. The
 * binding also keeps its own references to the three clickable views. That lets unbind detach
 * their listeners after the target's fields are already null. Each binding can be unbound once.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class SofaContentActivity$$ViewBinder<T extends SofaContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SofaContentBinding<>(target, finder, source);
  }

  /**
   * Holds the target until unbind; a null target marks the binding as cleared.
   */
  protected static class SofaContentBinding<T extends SofaContentActivity> implements Unbinder {
    protected T target;

    private View praiseView;

    private View repostView;

    private View collectView;

    protected SofaContentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvSofaLookCount = finder.findRequiredViewAsType(source, R.id.tv_sofa_look_count, "field 'tvSofaLookCount'", TextView.class);
      // The view is fetched once and serves both the field, through castView, and the listener, so
      // the field and the click source are the same object.
      view = finder.findRequiredView(source, R.id.img_sofa_praise, "field 'imgSofaPraise' and method 'onViewClicked'");
      target.imgSofaPraise = finder.castView(view, R.id.img_sofa_praise, "field 'imgSofaPraise'");
      praiseView = view;
      // DebouncingOnClickListener drops a click that follows another too quickly. All three icons
      // call the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tvSofaPraiseCount = finder.findRequiredViewAsType(source, R.id.tv_sofa_praise_count, "field 'tvSofaPraiseCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_sofa_repost, "field 'imgSofaRepost' and method 'onViewClicked'");
      target.imgSofaRepost = finder.castView(view, R.id.img_sofa_repost, "field 'imgSofaRepost'");
      repostView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.img_sofa_collect, "field 'imgSofaCollect' and method 'onViewClicked'");
      target.imgSofaCollect = finder.castView(view, R.id.img_sofa_collect, "field 'imgSofaCollect'");
      collectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.videoview = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoview'", FrameLayout.class);
      target.videowebview = finder.findRequiredViewAsType(source, R.id.video_webview, "field 'videowebview'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching fields that were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvSofaLookCount = null;
      target.imgSofaPraise = null;
      target.tvSofaPraiseCount = null;
      target.imgSofaRepost = null;
      target.imgSofaCollect = null;
      target.videoview = null;
      target.videowebview = null;

      // Listeners are removed through the kept references because the target's fields were just
      // set to null.
      praiseView.setOnClickListener(null);
      praiseView = null;
      repostView.setOnClickListener(null);
      repostView = null;
      collectView.setOnClickListener(null);
      collectView = null;

      this.target = null;
    }
  }
}
