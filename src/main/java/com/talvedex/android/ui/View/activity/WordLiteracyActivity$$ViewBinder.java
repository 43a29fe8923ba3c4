/*
 * Connects a WordLiteracyActivity to its layout. bind creates a BindingHolder, whose constructor
 * finds each view by resource id and stores it in the matching activity field. For thirteen of
 * those views it also installs a click listener that forwards to the activity's onViewClicked. The
 * holder keeps its own reference to each clickable view, so unbind can null all twenty-two
 * activity fields, detach those listeners and drop the target. bind must run before any field is
 * used, and unbind may run only once per holder.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvedex.android.ui.R;

/**
 * bind returns a new holder on every call, and the holder does all its work in its constructor, so
 * the target's fields are already set when bind returns.
 */
public class WordLiteracyActivity$$ViewBinder<T extends WordLiteracyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new BindingHolder<>(target, finder, source);
  }

  /**
   * Owns the link between one target and its views until unbind; a null target marks a holder that
   * has already been unbound.
   */
  protected static class BindingHolder<T extends WordLiteracyActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these thirteen fields keeps a view that was given a click listener, so unbind can
     * still remove the listener after the target's own fields have been nulled.
     */
    private View viewPre;

    private View viewWord1;

    private View viewWord2;

    private View viewWord3;

    private View viewWord4;

    private View viewWord5;

    private View viewNext;

    private View viewExcerciseClear;

    private View viewExcerciseSure;

    private View viewPhoneticHorn;

    private View viewExcese;

    private View viewStroke;

    private View viewPhoneticMor;

    /**
     * Lookups run in field order; a failure stops binding with an exception that names the field,
     * and any fields bound earlier stay set on the target.
     */
    protected BindingHolder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent from source, and the description string is
      // used only in that error message; castView then casts the view to the field's declared
      // type, here RelativeLayout.
      view = finder.findRequiredView(source, R.id.rl_literacy_pre, "field 'mPre' and method 'onViewClicked'");
      target.mPre = finder.castView(view, R.id.rl_literacy_pre, "field 'mPre'");
      viewPre = view;
      // ButterKnife's DebouncingOnClickListener drops repeat clicks that come in quick succession
      // and passes the rest to doClick. Every clickable view routes to the same onViewClicked,
      // which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word1, "field 'mWord1' and method 'onViewClicked'");
      target.mWord1 = finder.castView(view, R.id.tv_literacy_word1, "field 'mWord1'");
      viewWord1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word2, "field 'mWord2' and method 'onViewClicked'");
      target.mWord2 = finder.castView(view, R.id.tv_literacy_word2, "field 'mWord2'");
      viewWord2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word3, "field 'mWord3' and method 'onViewClicked'");
      target.mWord3 = finder.castView(view, R.id.tv_literacy_word3, "field 'mWord3'");
      viewWord3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word4, "field 'mWord4' and method 'onViewClicked'");
      target.mWord4 = finder.castView(view, R.id.tv_literacy_word4, "field 'mWord4'");
      viewWord4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word5, "field 'mWord5' and method 'onViewClicked'");
      target.mWord5 = finder.castView(view, R.id.tv_literacy_word5, "field 'mWord5'");
      viewWord5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_literacy_next, "field 'mNext' and method 'onViewClicked'");
      target.mNext = finder.castView(view, R.id.rl_literacy_next, "field 'mNext'");
      viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Views with no click handler are found and cast in one call and need no holder field, since
      // there is no listener to detach later.
      target.llLiteracyWords = finder.findRequiredViewAsType(source, R.id.ll_literacy_words, "field 'llLiteracyWords'", LinearLayout.class);
      target.words = finder.findRequiredViewAsType(source, R.id.tv_literacy_words, "field 'words'", TextView.class);
      target.mExampleLayout = finder.findRequiredViewAsType(source, R.id.ll_literacy_tool, "field 'mExampleLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.img_excercise_clear, "field 'imgExcerciseClear' and method 'onViewClicked'");
      target.imgExcerciseClear = finder.castView(view, R.id.img_excercise_clear, "field 'imgExcerciseClear'");
      viewExcerciseClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_excercise_sure, "field 'imgExcerciseSure' and method 'onViewClicked'");
      target.imgExcerciseSure = finder.castView(view, R.id.img_excercise_sure, "field 'imgExcerciseSure'");
      viewExcerciseSure = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.excercise_tool = finder.findRequiredViewAsType(source, R.id.rl_excercise_tool, "field 'excercise_tool'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.img_literacy_phonetic_horn, "field 'imgLiteracyPhoneticHorn' and method 'onViewClicked'");
      target.imgLiteracyPhoneticHorn = finder.castView(view, R.id.img_literacy_phonetic_horn, "field 'imgLiteracyPhoneticHorn'");
      viewPhoneticHorn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_literacy_excese, "field 'mExcese' and method 'onViewClicked'");
      target.mExcese = finder.castView(view, R.id.img_literacy_excese, "field 'mExcese'");
      viewExcese = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.img_literacy_stroke, "field 'mStroke' and method 'onViewClicked'");
      target.mStroke = finder.castView(view, R.id.img_literacy_stroke, "field 'mStroke'");
      viewStroke = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_phonetic_mor, "field 'rlPhoneticMor' and method 'onViewClicked'");
      target.rlPhoneticMor = finder.castView(view, R.id.rl_phonetic_mor, "field 'rlPhoneticMor'");
      viewPhoneticMor = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.phonetic = finder.findRequiredViewAsType(source, R.id.lv_phonetic, "field 'phonetic'", ListView.class);
      target.llLineracyPhoneticLayout = finder.findRequiredViewAsType(source, R.id.ll_lineracy_phonetic_layout, "field 'llLineracyPhoneticLayout'", RelativeLayout.class);
      target.mCover = finder.findRequiredViewAsType(source, R.id.img_literacy_cover, "field 'mCover'", SimpleDraweeView.class);
      target.mGifView = finder.findRequiredViewAsType(source, R.id.gif_literacy_gif, "field 'mGifView'", SimpleDraweeView.class);
      target.mExcercise = finder.findRequiredViewAsType(source, R.id.img_excercise_bg, "field 'mExcercise'", ImageView.class);
    }

    /**
     * Must be called only once: a second call finds target null and throws. The activity fields
     * are nulled first, then the listeners are detached, and target is cleared last, which marks
     * the holder as spent.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPre = null;
      target.mWord1 = null;
      target.mWord2 = null;
      target.mWord3 = null;
      target.mWord4 = null;
      target.mWord5 = null;
      target.mNext = null;
      target.llLiteracyWords = null;
      target.words = null;
      target.mExampleLayout = null;
      target.imgExcerciseClear = null;
      target.imgExcerciseSure = null;
      target.excercise_tool = null;
      target.imgLiteracyPhoneticHorn = null;
      target.mExcese = null;
      target.mStroke = null;
      target.rlPhoneticMor = null;
      target.phonetic = null;
      target.llLineracyPhoneticLayout = null;
      target.mCover = null;
      target.mGifView = null;
      target.mExcercise = null;

      // Removing the listener breaks the path from the view back to the target through the
      // anonymous class, and nulling the field lets the holder release the view.
      viewPre.setOnClickListener(null);
      viewPre = null;
      viewWord1.setOnClickListener(null);
      viewWord1 = null;
      viewWord2.setOnClickListener(null);
      viewWord2 = null;
      viewWord3.setOnClickListener(null);
      viewWord3 = null;
      viewWord4.setOnClickListener(null);
      viewWord4 = null;
      viewWord5.setOnClickListener(null);
      viewWord5 = null;
      viewNext.setOnClickListener(null);
      viewNext = null;
      viewExcerciseClear.setOnClickListener(null);
      viewExcerciseClear = null;
      viewExcerciseSure.setOnClickListener(null);
      viewExcerciseSure = null;
      viewPhoneticHorn.setOnClickListener(null);
      viewPhoneticHorn = null;
      viewExcese.setOnClickListener(null);
      viewExcese = null;
      viewStroke.setOnClickListener(null);
      viewStroke = null;
      viewPhoneticMor.setOnClickListener(null);
      viewPhoneticMor = null;

      this.target = null;
    }
  }
}
