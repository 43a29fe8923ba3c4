/*
 * Wires the views of NewsWebActivity's layout into its fields and sends taps on the back button,
 * the praise icon and the repost icon to its onViewClicked. bind builds an unbinder whose
 * constructor does every lookup at once. Its unbind later nulls each field and detaches the three
 * click listeners, and it can succeed only once per binding.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class NewsWebActivity$$ViewBinder<T extends com.talvedex.android.ui.View.activity.NewsWebActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new NewsWebActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the three clickable views so that unbind can take their listeners off
   * again. A null target marks the binding as already cleared.
   */
  protected static class NewsWebActivityUnbinder<T extends com.talvedex.android.ui.View.activity.NewsWebActivity> implements Unbinder {
    protected T target;

    private View btnNewsBottomLeftView;

    private View imgNewsPraiseView;

    private View imgNewsRepostView;

    protected NewsWebActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These three views use the untyped lookup followed by a cast because each one both fills a
      // field and gets a listener. The message names the field and the method, so a missing id in
      // the layout reports which binding failed.
      view = finder.findRequiredView(source, R.id.btn_news_bottom_left, "field 'btnNewsBottomLeft' and method 'onViewClicked'");
      target.btnNewsBottomLeft = (Button) finder.castView(view, R.id.btn_news_bottom_left, "field 'btnNewsBottomLeft'");
      btnNewsBottomLeftView = view;
      // Each listener calls back into the target, and the debouncing base collapses rapid repeat
      // taps into a single call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvNewsLookCount = finder.findRequiredViewAsType(source, R.id.tv_news_look_count, "field 'tvNewsLookCount'", TextView.class);
      target.rlLookCount = finder.findRequiredViewAsType(source, R.id.rl_look_count, "field 'rlLookCount'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.img_news_praise, "field 'imgNewsPraise' and method 'onViewClicked'");
      target.imgNewsPraise = (ImageView) finder.castView(view, R.id.img_news_praise, "field 'imgNewsPraise'");
      imgNewsPraiseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.tvNewsPraiseCount = finder.findRequiredViewAsType(source, R.id.tv_news_praise_count, "field 'tvNewsPraiseCount'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_news_repost, "field 'imgNewsRepost' and method 'onViewClicked'");
      target.imgNewsRepost = (ImageView) finder.castView(view, R.id.img_news_repost, "field 'imgNewsRepost'");
      imgNewsRepostView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.flKuaibopushWeb = finder.findRequiredViewAsType(source, R.id.fl_kuaibopush_web, "field 'flKuaibopushWeb'", FrameLayout.class);
      target.wvKuaibopush = finder.findRequiredViewAsType(source, R.id.wv_kuaibopush, "field 'wvKuaibopush'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind sets target to null at its end, so calling unbind a second time throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnNewsBottomLeft = null;
      target.tvNewsLookCount = null;
      target.rlLookCount = null;
      target.imgNewsPraise = null;
      target.tvNewsPraiseCount = null;
      target.imgNewsRepost = null;
      target.flKuaibopushWeb = null;
      target.wvKuaibopush = null;

      // Each anonymous listener holds the target, so the listeners are removed to keep a view that
      // outlives the activity from keeping the activity reachable.
      btnNewsBottomLeftView.setOnClickListener(null);
      btnNewsBottomLeftView = null;
      imgNewsPraiseView.setOnClickListener(null);
      imgNewsPraiseView = null;
      imgNewsRepostView.setOnClickListener(null);
      imgNewsRepostView = null;

      this.target = null;
    }
  }
}
