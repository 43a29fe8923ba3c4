/*
 * Binds WordCardFragment's search button, search field and card grid into its fields, sends
 * search-button clicks to onViewClicked, and undoes both on unbind. The unbinder's constructor
 * does the lookups after the parent binder, keeps the button reference for later listener removal,
 * and unbind then sets the three fields and that reference to null.
 */
package com.talvedex.android.ui.View.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment$$ViewBinder;

public class WordCardFragment$$ViewBinder<T extends WordCardFragment> extends BaseFragment$$ViewBinder<T> {
      @Override
      public Unbinder bind(Finder finder, T target, Object source) {
          return new WordCardFragment$$ViewBinder.WordCardUnbinder<>(target, finder, source);
      }


  protected static class WordCardUnbinder<T extends WordCardFragment> extends BaseFragment$$ViewBinder.BaseUnbinder<T>{

      private View searchView;

      protected WordCardUnbinder(final T target, Finder finder, Object source) {
          super(target, finder, source);
          // The button is looked up first, before the field and grid; any of the three required
          // ids missing makes binding fail.
          View view = finder.findRequiredView(source, R.id.btn_wordcard_search, "field 'btnWordcardSearch' and method 'onViewClicked'");
          target.btnWordcardSearch = (Button) finder.castView(view, R.id.btn_wordcard_search, "field 'btnWordcardSearch'");
          searchView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
              @Override public void doClick(View p0) {
                  // onViewClicked takes no argument here, so the clicked view is not passed on.
                  target.onViewClicked();
              }
          });
          target.etWordcardSearchcontent = finder.findRequiredViewAsType(source, R.id.et_wordcard_searchcontent, "field 'etWordcardSearchcontent'", EditText.class);
          target.gvWordcardContent = finder.findRequiredViewAsType(source, R.id.gv_wordcard_content, "field 'gvWordcardContent'", GridView.class);
      }

      /**
       * Clears the target's fields before detaching the listener through the kept searchView; a
       * second call would hit the already-null reference.
       */
      @Override public void unbind() {
          T target = this.target;
          super.unbind();
          target.btnWordcardSearch = null;
          target.etWordcardSearchcontent = null;
          target.gvWordcardContent = null;
          searchView.setOnClickListener(null);
          searchView=null;
      }
  }
}
