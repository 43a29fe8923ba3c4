/*
 * Binds the activity's interpretation list view and later releases it. bind hands the work to
 * ActivityUnbinder, whose constructor looks up the required ListView in the source and stores it
 * on the target; unbind clears that field and then the stored target, so a second unbind call
 * throws.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class WordInterpretationActivity$$ViewBinder<T extends WordInterpretationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    protected static class ActivityUnbinder<T extends WordInterpretationActivity> implements Unbinder {
        protected T target;

        protected ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails at bind time if the layout has no view with this id, instead
            // of leaving the field null.
            target.lvInterpretation = finder.findRequiredViewAsType(source, R.id.lv_interpretation, "field 'lvInterpretation'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvInterpretation = null;

            // Dropping the reference lets a repeated unbind be detected.
            this.target = null;
        }
    }
}
