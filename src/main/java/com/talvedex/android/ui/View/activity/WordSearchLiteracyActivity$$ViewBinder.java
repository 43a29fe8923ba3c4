/*
 * Wires the activity's layout to its fields and click handling for the Butter Knife library. bind
 * returns an ActivityBinding, whose constructor looks up each required view by id and casts it
 * into the matching field of the target. For thirteen of the views it also installs a debouncing
 * listener that forwards every click to the single onViewClicked method. The binding keeps its own
 * reference to each clickable view so that unbind can detach those listeners after clearing the
 * target's fields. unbind works once only and throws on a second call.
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
 * Generic over the activity type so the same binder fits any subclass of the activity; it holds no
 * state of its own, since everything lives in the returned binding.
 */
public class WordSearchLiteracyActivity$$ViewBinder<T extends WordSearchLiteracyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // source is the object the views are searched in, and finder knows how to search it; the
    // binding does all its work in the constructor, so views and listeners are in place as soon as
    // this returns.
    return new ActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the link between one target and its views until unbind; target doubles as the bound
   * marker, becoming null only at the end of unbind.
   */
  protected static class ActivityBinding<T extends WordSearchLiteracyActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps the view a click listener was set on, apart from the target's own
     * field, so the listener can still be removed in unbind after the target field has been set to
     * null.
     */
    private View viewLiteracyPre;

    private View viewWord1;

    private View viewWord2;

    private View viewWord3;

    private View viewWord4;

    private View viewWord5;

    private View viewLiteracyNext;

    private View viewExcerciseClear;

    private View viewExcerciseSure;

    private View viewPhoneticHorn;

    private View viewExcese;

    private View viewStroke;

    private View viewPhoneticMor;

    protected ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted description if the id is missing, so every view
      // listed here must exist in the activity's layout; the one view object is then both stored
      // on the target and given a listener.
      view = finder.findRequiredView(source, R.id.rl_literacy_pre, "field 'mPre' and method 'onViewClicked'");
      // castView converts the found View into the declared type of the target field and names that
      // field in the error if the layout holds a different type.
      target.mPre = finder.castView(view, R.id.rl_literacy_pre, "field 'mPre'");
      viewLiteracyPre = view;
      // The debouncing listener drops a click that follows too closely on another before passing
      // it on, so a double tap does not run onViewClicked twice; the handler tells the views apart
      // by the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word1, "field 'mWord1' and method 'onViewClicked'");
      target.mWord1 = finder.castView(view, R.id.tv_literacy_word1, "field 'mWord1'");
      viewWord1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word2, "field 'mWord2' and method 'onViewClicked'");
      target.mWord2 = finder.castView(view, R.id.tv_literacy_word2, "field 'mWord2'");
      viewWord2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word3, "field 'mWord3' and method 'onViewClicked'");
      target.mWord3 = finder.castView(view, R.id.tv_literacy_word3, "field 'mWord3'");
      viewWord3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word4, "field 'mWord4' and method 'onViewClicked'");
      target.mWord4 = finder.castView(view, R.id.tv_literacy_word4, "field 'mWord4'");
      viewWord4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_literacy_word5, "field 'mWord5' and method 'onViewClicked'");
      target.mWord5 = finder.castView(view, R.id.tv_literacy_word5, "field 'mWord5'");
      viewWord5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_literacy_next, "field 'mNext' and method 'onViewClicked'");
      target.mNext = finder.castView(view, R.id.rl_literacy_next, "field 'mNext'");
      viewLiteracyNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Views without a click handler are fetched and cast in one call and get no listener, so no
      // extra reference to them is kept here.
      target.llLiteracyWords = finder.findRequiredViewAsType(source, R.id.ll_literacy_words, "field 'llLiteracyWords'", LinearLayout.class);
      target.words = finder.findRequiredViewAsType(source, R.id.tv_literacy_words, "field 'words'", TextView.class);
      target.mExampleLayout = finder.findRequiredViewAsType(source, R.id.ll_literacy_tool, "field 'mExampleLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.img_excercise_clear, "field 'imgExcerciseClear' and method 'onViewClicked'");
      target.imgExcerciseClear = finder.castView(view, R.id.img_excercise_clear, "field 'imgExcerciseClear'");
      viewExcerciseClear = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.img_excercise_sure, "field 'imgExcerciseSure' and method 'onViewClicked'");
      target.imgExcerciseSure = finder.castView(view, R.id.img_excercise_sure, "field 'imgExcerciseSure'");
      viewExcerciseSure = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.excercise_tool = finder.findRequiredViewAsType(source, R.id.rl_excercise_tool, "field 'excercise_tool'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.img_literacy_phonetic_horn, "field 'imgLiteracyPhoneticHorn' and method 'onViewClicked'");
      target.imgLiteracyPhoneticHorn = finder.castView(view, R.id.img_literacy_phonetic_horn, "field 'imgLiteracyPhoneticHorn'");
      viewPhoneticHorn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.img_literacy_excese, "field 'mExcese' and method 'onViewClicked'");
      target.mExcese = finder.castView(view, R.id.img_literacy_excese, "field 'mExcese'");
      viewExcese = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.img_literacy_stroke, "field 'mStroke' and method 'onViewClicked'");
      target.mStroke = finder.castView(view, R.id.img_literacy_stroke, "field 'mStroke'");
      viewStroke = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_phonetic_mor, "field 'rlPhoneticMor' and method 'onViewClicked'");
      target.rlPhoneticMor = finder.castView(view, R.id.rl_phonetic_mor, "field 'rlPhoneticMor'");
      viewPhoneticMor = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.phonetic = finder.findRequiredViewAsType(source, R.id.lv_phonetic, "field 'phonetic'", ListView.class);
      target.llLineracyPhoneticLayout = finder.findRequiredViewAsType(source, R.id.ll_lineracy_phonetic_layout, "field 'llLineracyPhoneticLayout'", RelativeLayout.class);
      target.mCover = finder.findRequiredViewAsType(source, R.id.img_literacy_cover, "field 'mCover'", SimpleDraweeView.class);
      target.mGifView = finder.findRequiredViewAsType(source, R.id.gif_literacy_gif, "field 'mGifView'", SimpleDraweeView.class);
      target.mExcercise = finder.findRequiredViewAsType(source, R.id.img_excercise_bg, "field 'mExcercise'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call is refused rather than silently
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are nulled so the activity no longer holds its views once unbound; every field
      // assigned in the constructor is cleared here.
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

      // Listeners are cleared through the saved views because the target's fields are already null
      // at this point; each listener captures the target, so removing it drops that reference too.
      viewLiteracyPre.setOnClickListener(null);
      viewLiteracyPre = null;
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
      viewLiteracyNext.setOnClickListener(null);
      viewLiteracyNext = null;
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

      // Cleared last, which is what makes the check above reject a second unbind.
      this.target = null;
    }
  }
}
