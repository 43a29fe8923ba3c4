/*
 * Binds eight views from the push-news layout into PushNewsFragment's fields through Butter Knife
 * and clears them again on unbind. bind creates a FieldBinder, which does the lookups in its
 * constructor after the base binding has run. Each lookup finds the id in source and casts it to
 * the field's type. unbind lets the base binding unbind and then nulls the same eight fields.
 */
package com.talvedex.android.ui.View.Fragment;

import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment$$ViewBinder;
import com.talvedex.android.views.PullToRefreshView;

public class PushNewsFragment$$ViewBinder<T extends com.talvedex.android.ui.View.Fragment.PushNewsFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No separate bind step follows; constructing the binder performs every lookup, and the
    // returned Unbinder is what later releases them.
    return new FieldBinder<>(target, finder, source);
  }

  protected static class FieldBinder<T extends com.talvedex.android.ui.View.Fragment.PushNewsFragment> extends BaseFragment$$ViewBinder.BaseBinding<T> {
    protected FieldBinder(T target, Finder finder, Object source) {
      // The base binding runs first, so fields bound by BaseFragment$$ViewBinder are set before
      // these are.
      super(target, finder, source);
      // The quoted string names the field in the error Butter Knife raises when a required view is
      // missing or has the wrong type.
      target.writeTitle = finder.findRequiredViewAsType(source, R.id.rl_temp_kuaibo_pushnews_addtitle, "field \'writeTitle\'", RelativeLayout.class);
      target.lvPushnewsKuaibo = finder.findRequiredViewAsType(source, R.id.lv_pushnews_kuaibo, "field \'lvPushnewsKuaibo\'", ListView.class);
      target.ptrvRefresh = finder.findRequiredViewAsType(source, R.id.ptrv_pushnews_refresh, "field \'ptrvRefresh\'", PullToRefreshView.class);
      target.ivPushnewsShadeLeft = finder.findRequiredViewAsType(source, R.id.iv_pushnews_shade_left, "field \'ivPushnewsShadeLeft\'", ImageView.class);
      target.ivPushnewsShadeRight = finder.findRequiredViewAsType(source, R.id.iv_pushnews_shade_right, "field \'ivPushnewsShadeRight\'", ImageView.class);
      target.llPushnewsMoreMenus = finder.findRequiredViewAsType(source, R.id.ll_pushnews_more_menus, "field \'llPushnewsMoreMenus\'", LinearLayout.class);
      target.rlPushnewsIndicater = finder.findRequiredViewAsType(source, R.id.rl_pushnews_indicater, "field \'rlPushnewsIndicater\'", RelativeLayout.class);
      target.tlPushnewsTabmenu = finder.findRequiredViewAsType(source, R.id.tl_pushnews_tabmenu, "field \'tlPushnewsTabmenu\'", TabLayout.class);
    }

    @Override
    public void unbind() {
      // target is copied to a local before super.unbind(), so clearing the fields below reads only
      // that local.
      com.talvedex.android.ui.View.Fragment.PushNewsFragment target = this.target;
      super.unbind();
      // Nulling every bound field lets the fragment drop its references to the views once the
      // binder is unbound.
      target.writeTitle = null;
      target.lvPushnewsKuaibo = null;
      target.ptrvRefresh = null;
      target.ivPushnewsShadeLeft = null;
      target.ivPushnewsShadeRight = null;
      target.llPushnewsMoreMenus = null;
      target.rlPushnewsIndicater = null;
      target.tlPushnewsTabmenu = null;
    }
  }
}
