/*
 * Binds EduColumnActivity's single list view: bind's unbinder looks the list up by id and stores
 * it in lvEducolumnWords, failing at bind time if the layout lacks it, and unbind sets the field
 * back to null.
 */
package com.talvedex.android.ui.View.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class EduColumnActivity$$ViewBinder<T extends EduColumnActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EduColumnUnbinder<>(target, finder, source);
    }

    protected static class EduColumnUnbinder<T extends EduColumnActivity> implements Unbinder {
        protected T target;

        protected EduColumnUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.lvEducolumnWords = finder.findRequiredViewAsType(source, R.id.lv_educolumn_words, "field 'lvEducolumnWords'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first call already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lvEducolumnWords = null;

            this.target = null;
        }
    }
}
