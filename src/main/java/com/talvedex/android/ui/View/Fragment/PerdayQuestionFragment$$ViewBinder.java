/*
 * Binds the fragment's layout views to its fields and sends clicks on four buttons to the
 * fragment's one click handler, then undoes both on unbind. bind creates a Binding whose
 * constructor runs the parent binding first. It then looks up each view by resource id through the
 * Finder and assigns it to the matching field of the target. Each of the four buttons also gets a
 * debouncing click listener. The Binding keeps its own references to those four buttons, so unbind
 * can detach their listeners after it has cleared the target's fields.
 */
package com.talvedex.android.ui.View.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.talvedex.android.ui.R;
import com.talvedex.android.ui.base.BaseFragment$$ViewBinder;

/**
 * The type bound lets a subclass of the fragment reuse this binder, because the binding writes
 * only fields that the fragment declares.
 */
public class PerdayQuestionFragment$$ViewBinder<T extends PerdayQuestionFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The Binding is returned as the Unbinder. The caller must keep it and call unbind once the
   * views are destroyed, or the target keeps references to detached views.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  /**
   * Holds the state of one bind: the target, held by the base binding, plus the four clickable
   * views.
   */
  protected static class Binding<T extends PerdayQuestionFragment> extends BaseFragment$$ViewBinder.BaseBinding<T> {
    /**
     * Kept only so unbind can remove this button's click listener; the target's own field is
     * cleared separately.
     */
    private View lookAnswerView;
    private View registerView;
    private View loginAnswerView;
    private View anonymityAnswerView;

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    protected Binding(final T target, Finder finder, Object source) {
      // Parent bindings run first, so base-class fields are set before this fragment's.
      super(target, finder, source);

      // Reused for each button: it is found as a plain View, cast into the field, stored in this
      // Binding, and given a listener.
      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view has another
      // type; the quoted text only names the field in that error.
      target.tvPerdayquestionQuestionSubject = finder.findRequiredViewAsType(source, R.id.tv_perdayquestion_question_subject, "field 'tvPerdayquestionQuestionSubject'", TextView.class);
      target.tvPerdayquestionQuestionContent = finder.findRequiredViewAsType(source, R.id.tv_perdayquestion_question_content, "field 'tvPerdayquestionQuestionContent'", TextView.class);
      target.lvPerdayquestionOption = finder.findRequiredViewAsType(source, R.id.lv_perdayquestion_option, "field 'lvPerdayquestionOption'", ListView.class);
      // Buttons are looked up untyped first, because the same view is both cast into the field and
      // given a click listener.
      view = finder.findRequiredView(source, R.id.btn_perdayquestion_lookanswer, "field 'btnPerdayquestionLookanswer' and method 'onViewClicked'");
      target.btnPerdayquestionLookanswer = finder.castView(view, R.id.btn_perdayquestion_lookanswer, "field 'btnPerdayquestionLookanswer'");
      lookAnswerView = view;
      // The debouncing listener drops rapid repeat clicks, so one tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All four buttons share this handler, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
      target.llPerdayquestionQuestion = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_question, "field 'llPerdayquestionQuestion'", LinearLayout.class);
      target.tvPerdayquestionWelcome = finder.findRequiredViewAsType(source, R.id.tv_perdayquestion_welcome, "field 'tvPerdayquestionWelcome'", TextView.class);
      target.etPerdayquestionUsername = finder.findRequiredViewAsType(source, R.id.et_perdayquestion_username, "field 'etPerdayquestionUsername'", EditText.class);
      target.etPerdayquestionPassword = finder.findRequiredViewAsType(source, R.id.et_perdayquestion_password, "field 'etPerdayquestionPassword'", EditText.class);
      target.llPerdayquestionUserPassword = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_user_password, "field 'llPerdayquestionUserPassword'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_perdayquestion_login_answer, "field 'btnPerdayquestionLoginAnswer' and method 'onViewClicked'");
      target.btnPerdayquestionLoginAnswer = finder.castView(view, R.id.btn_perdayquestion_login_answer, "field 'btnPerdayquestionLoginAnswer'");
      loginAnswerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_perdayquestion_anonymity_answer, "field 'btnPerdayquestionAnonymityAnswer' and method 'onViewClicked'");
      target.btnPerdayquestionAnonymityAnswer = finder.castView(view, R.id.btn_perdayquestion_anonymity_answer, "field 'btnPerdayquestionAnonymityAnswer'");
      anonymityAnswerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llPerdayquestionLoginAnonymity = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_login_anonymity, "field 'llPerdayquestionLoginAnonymity'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_perdayquestion_register, "field 'btnPerdayquestionRegister' and method 'onViewClicked'");
      target.btnPerdayquestionRegister = finder.castView(view, R.id.btn_perdayquestion_register, "field 'btnPerdayquestionRegister'");
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llPerdayquestionRegister = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_register, "field 'llPerdayquestionRegister'", LinearLayout.class);
      target.llPerdayquestionLogin = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_login, "field 'llPerdayquestionLogin'", LinearLayout.class);
      target.llPerdayquestionExplain = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_explain, "field 'llPerdayquestionExplain'", LinearLayout.class);
      target.tvPerdayquestionTrueAnswer = finder.findRequiredViewAsType(source, R.id.tv_perdayquestion_true_answer, "field 'tvPerdayquestionTrueAnswer'", TextView.class);
      target.tvPerdayquestionAnswerMsg = finder.findRequiredViewAsType(source, R.id.tv_perdayquestion_answerMsg, "field 'tvPerdayquestionAnswerMsg'", TextView.class);
      target.llPerdayquestionTrueAnswer = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_true_answer, "field 'llPerdayquestionTrueAnswer'", LinearLayout.class);
      target.rlPerdayquestionAllQuestion = finder.findRequiredViewAsType(source, R.id.rl_perdayquestion_all_question, "field 'rlPerdayquestionAllQuestion'", RelativeLayout.class);
      target.llPerdayquestionNoquestion = finder.findRequiredViewAsType(source, R.id.ll_perdayquestion_noquestion, "field 'llPerdayquestionNoquestion'", LinearLayout.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind(), so this method keeps its reference
      // to the fragment whatever the parent unbind does to the shared field.
      T target = this.target;

      super.unbind();

      // Nulling the fields lets the views be collected while the fragment lives on; any use of
      // these fields after this point throws NullPointerException.
      target.tvPerdayquestionQuestionSubject = null;
      target.tvPerdayquestionQuestionContent = null;
      target.lvPerdayquestionOption = null;
      target.btnPerdayquestionLookanswer = null;
      target.llPerdayquestionQuestion = null;
      target.tvPerdayquestionWelcome = null;
      target.etPerdayquestionUsername = null;
      target.etPerdayquestionPassword = null;
      target.llPerdayquestionUserPassword = null;
      target.btnPerdayquestionLoginAnswer = null;
      target.btnPerdayquestionAnonymityAnswer = null;
      target.llPerdayquestionLoginAnonymity = null;
      target.btnPerdayquestionRegister = null;
      target.llPerdayquestionRegister = null;
      target.llPerdayquestionLogin = null;
      target.llPerdayquestionExplain = null;
      target.tvPerdayquestionTrueAnswer = null;
      target.tvPerdayquestionAnswerMsg = null;
      target.llPerdayquestionTrueAnswer = null;
      target.rlPerdayquestionAllQuestion = null;
      target.llPerdayquestionNoquestion = null;

      // Listeners are removed through the references stored here, because the target's fields are
      // already null. unbind must run only once, since these references are null after the first
      // call.
      lookAnswerView.setOnClickListener(null);
      lookAnswerView = null;
      registerView.setOnClickListener(null);
      registerView = null;
      loginAnswerView.setOnClickListener(null);
      loginAnswerView = null;
      anonymityAnswerView.setOnClickListener(null);
      anonymityAnswerView = null;
    }
  }
}
