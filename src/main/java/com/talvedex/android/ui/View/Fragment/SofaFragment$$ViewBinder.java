/*
 * Binds SofaFragment's layout views into its fields and sends clicks on five of them to
 * onViewClicked, then undoes both on unbind. bind hands the work to a SofaUnbinder, whose
 * constructor first runs the parent binder and then, for each id, looks the view up, casts it into
 * the matching target field and, for clickable ones, attaches a debouncing listener. The unbinder
 * keeps its own reference to each clickable view, so unbind can still remove the listeners after
 * the target's fields are set to null.
 */
package com.talvedex.android.ui.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment$$ViewBinder;
import com.talvedex.android.views.NoScrollViewPager;

public class SofaFragment$$ViewBinder <T extends SofaFragment> extends BaseFragment$$ViewBinder<T> {
        @Override
        public Unbinder bind(Finder finder, T target, Object source) {
            // All lookups and listener wiring happen in the unbinder's constructor, so the
            // returned object is the only handle for undoing them later.
            return new SofaFragment$$ViewBinder.SofaUnbinder<>(target, finder, source);
        }


    /**
     * Holds the five clickable views between construction and unbind; the parent class supplies
     * the target field read in unbind.
     */
    protected static class SofaUnbinder<T extends SofaFragment> extends BaseFragment$$ViewBinder.BaseUnbinder<T>{

        /**
         * These references, not the target's fields, are used to detach listeners, because unbind
         * sets the target fields to null first.
         */
        private View lookGoodView;
        private View sofaRlWriteView;
        private View tvSofaNewView;
        private View tvSofaListView;
        private View tvSofaSpecialView;

        protected SofaUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // A required lookup fails if the id is missing under source or the view is of another
            // type; the quoted field name appears in that error message.
            target.llSofaBottom = finder.findRequiredViewAsType(source, R.id.ll_sofa_bottom, "field 'llSofaBottom'", LinearLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.nsvg_sofa_main, "field 'mViewPager'", NoScrollViewPager.class);
            // Each clickable view is found once, cast into its field and kept locally, so the
            // field, the kept reference and the listener all refer to one view instance.
            View view = finder.findRequiredView(source, R.id.sofa_tv_look_good, "field 'sofaTvLookGood' and method 'onViewClicked'");
            target.sofaTvLookGood = (TextView) finder.castView(view, R.id.sofa_tv_look_good, "field 'sofaTvLookGood'");
            lookGoodView = view;
            // The debouncing listener drops a repeat click that arrives before the previous one
            // has been handled, and forwards the clicked view so onViewClicked can switch on its
            // id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            // The local variable view is reused for each clickable id; each value is stored in its
            // own field before being overwritten.
            view = finder.findRequiredView(source, R.id.sofa_rl_write, "field 'sofaRlWrite' and method 'onViewClicked'");
            target.sofaRlWrite = (RelativeLayout) finder.castView(view, R.id.sofa_rl_write, "field 'sofaRlWrite'");
            sofaRlWriteView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_sofa_new, "field 'tvSofaNew' and method 'onViewClicked'");
            target.tvSofaNew = (TextView) finder.castView(view, R.id.tv_sofa_new, "field 'tvSofaNew'");
            tvSofaNewView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_sofa_list, "field 'tvSofaList' and method 'onViewClicked'");
            target.tvSofaList = (TextView) finder.castView(view, R.id.tv_sofa_list, "field 'tvSofaList'");
            tvSofaListView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_sofa_special, "field 'tvSofaSpecial' and method 'onViewClicked'");
            target.tvSofaSpecial = (TextView) finder.castView(view, R.id.tv_sofa_special, "field 'tvSofaSpecial'");
            tvSofaSpecialView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * The target is read into a local before super.unbind, and its seven bound fields are then
         * set to null.
         */
        @Override public void unbind() {
            T target = this.target;
            super.unbind();
            target.llSofaBottom = null;
            target.mViewPager = null;
            target.sofaTvLookGood = null;
            target.sofaRlWrite = null;
            target.tvSofaNew = null;
            target.tvSofaList = null;
            target.tvSofaSpecial = null;
            // unbind must run only once: a second call would dereference view fields that the
            // first call already set to null.
            lookGoodView.setOnClickListener(null);
            lookGoodView=null;
            sofaRlWriteView.setOnClickListener(null);
            sofaRlWriteView=null;
            tvSofaNewView.setOnClickListener(null);
            tvSofaNewView=null;
            tvSofaListView.setOnClickListener(null);
            tvSofaListView=null;
            tvSofaSpecialView.setOnClickListener(null);
            tvSofaSpecialView=null;
        }
    }
}
