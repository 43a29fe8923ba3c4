/*
 * Binds LauncherActivity's views by id: bind returns an unbinder whose constructor assigns the
 * banner pager, the indicator row, the sliding dot, the page layout and the module grid, and whose
 * unbind clears them again. Every lookup is required, so a missing id fails during binding rather
 * than on first use.
 */
package com.talvedex.android.ui.View.activity;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;
import com.talvedex.android.views.MyGridView;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new LauncherUnbinder<>(target, finder, source);
    }

    protected static class LauncherUnbinder<T extends LauncherActivity> implements Unbinder {
        protected T target;

        protected LauncherUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.vpLauncher = finder.findRequiredViewAsType(source, R.id.vp_launcher_container, "field 'vpLauncher'", ViewPager.class);
            target.llLauncherPointgroup = finder.findRequiredViewAsType(source, R.id.ll_launcher_pointgroup, "field 'llLauncherPointgroup'", LinearLayout.class);
            // The sliding dot is taken as a plain View with no cast, matching its field; the
            // activity moves it only through its layout parameters.
            target.vLauncherSlidepoint = finder.findRequiredView(source, R.id.v_launcher_slidepoint, "field 'vLauncherSlidepoint'");
            target.rlLauncherPage = finder.findRequiredViewAsType(source, R.id.rl_Launcher_page, "field 'rlLauncherPage'", RelativeLayout.class);
            target.gvLauncherModelList = finder.findRequiredViewAsType(source, R.id.gv_Launcher_model_list, "field 'gvLauncherModelList'", MyGridView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The null check makes a second unbind throw instead of quietly nulling fields on an
            // activity no longer tracked.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vpLauncher = null;
            target.llLauncherPointgroup = null;
            target.vLauncherSlidepoint = null;
            target.rlLauncherPage = null;
            target.gvLauncherModelList = null;

            this.target = null;
        }
    }
}
