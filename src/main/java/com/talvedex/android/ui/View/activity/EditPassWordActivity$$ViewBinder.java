/*
 * Wires an EditPassWordActivity to its layout. bind builds an unbinder whose constructor looks up
 * the three password inputs and the commit button in the source, stores them in the activity's
 * fields and routes commit clicks to the activity's onClick. A later unbind clears those fields
 * and the button's listener, so it must follow bind and can run only once.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

public class EditPassWordActivity$$ViewBinder<T extends EditPassWordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EditPassWordUnbinder<>(target, finder, source);
    }

    protected static class EditPassWordUnbinder<T extends EditPassWordActivity> implements Unbinder {
        protected T target;
        private View viewCommit;

        protected EditPassWordUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.editPassNew = finder.findRequiredViewAsType(source, R.id.edit_pass_new, "field 'editPassNew'", EditText.class);
            target.editPassReNew = finder.findRequiredViewAsType(source, R.id.edit_pass_re_new, "field 'editPassReNew'", EditText.class);
            target.editPassOldPass = finder.findRequiredViewAsType(source, R.id.edit_pass_old_pass, "field 'editPassOldPass'", EditText.class);
            // The commit button is fetched as a plain View first because the same reference serves
            // both the typed field and the listener attachment.
            view = finder.findRequiredView(source, R.id.edit_pass_commit, "field 'editPassCommit' and method 'onClick'");
            target.editPassCommit = finder.castView(view, R.id.edit_pass_commit, "field 'editPassCommit'");
            viewCommit = view;
            // The debouncing listener ignores clicks that arrive before the previous one has been
            // dispatched, so a quick double tap calls onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.editPassNew = null;
            target.editPassReNew = null;
            target.editPassOldPass = null;
            target.editPassCommit = null;

            // Detaching the listener stops the anonymous class from calling onClick on an activity
            // whose fields have just been nulled.
            viewCommit.setOnClickListener(null);
            viewCommit = null;

            this.target = null;
        }
    }
}
