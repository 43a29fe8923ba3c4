/*
 * Connects a SetPositionActivity to the views of its layout, then disconnects it on request. bind
 * hands the work to SetPositionBindings. Its constructor looks up eleven views by id and stores
 * them in the activity's fields. It also sends clicks on the province, city and district views to
 * onViewClicked. unbind undoes both steps, must follow bind, and may run only once.
 */
package com.talvedex.android.ui.View.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvedex.android.ui.R;

/**
 * The source is whatever the Finder searches for views; the returned Unbinder is what later clears
 * these bindings.
 */
public class SetPositionActivity$$ViewBinder<T extends SetPositionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SetPositionBindings<>(target, finder, source);
  }

  protected static class SetPositionBindings<T extends SetPositionActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the province view so unbind can still remove its click listener after the activity
     * field pointing at it has been nulled; cityView and districtView serve the same purpose.
     */
    private View provinceView;

    private View cityView;

    private View districtView;

    /**
     * A required lookup throws when its id is absent from the source, and the description string
     * names the field in that error, so the layout must contain all eleven ids.
     */
    protected SetPositionBindings(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.tv_set_schoolInfo_province, "field 'tvProvince' and method 'onViewClicked'");
      target.tvProvince = finder.castView(view, R.id.tv_set_schoolInfo_province, "field 'tvProvince'");
      provinceView = view;
      // The debouncing listener ignores clicks that arrive before it has re-enabled itself on the
      // main thread, so a fast double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All three clickable views call the same onViewClicked, which tells them apart by the
          // clicked view's id.
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_set_schoolInfo_city, "field 'tvCity' and method 'onViewClicked'");
      target.tvCity = finder.castView(view, R.id.tv_set_schoolInfo_city, "field 'tvCity'");
      cityView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_set_schoolInfo_district, "field 'tvDistrict' and method 'onViewClicked'");
      target.tvDistrict = finder.castView(view, R.id.tv_set_schoolInfo_district, "field 'tvDistrict'");
      districtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The other eight views only get field bindings, with no listener, and each is cast to the
      // type passed in.
      target.tvSetSchoolInfoPosition = finder.findRequiredViewAsType(source, R.id.tv_set_schoolInfo_position, "field 'tvSetSchoolInfoPosition'", TextView.class);
      target.tvSetSchoolInfoSchoolname = finder.findRequiredViewAsType(source, R.id.tv_set_schoolInfo_schoolname, "field 'tvSetSchoolInfoSchoolname'", TextView.class);
      target.tvSetSchoolInfoClassName = finder.findRequiredViewAsType(source, R.id.tv_set_schoolInfo_class_name, "field 'tvSetSchoolInfoClassName'", TextView.class);
      target.activitySetPosition = finder.findRequiredViewAsType(source, R.id.activity_set_position, "field 'activitySetPosition'", LinearLayout.class);
      target.llPositonInfo = finder.findRequiredViewAsType(source, R.id.ll_positon_info, "field 'llPositonInfo'", LinearLayout.class);
      target.tvProvincePrev = finder.findRequiredViewAsType(source, R.id.tv_set_schoolInfo_province_prev, "field 'tvProvincePrev'", TextView.class);
      target.tvCityPrev = finder.findRequiredViewAsType(source, R.id.tv_set_schoolInfo_city_prev, "field 'tvCityPrev'", TextView.class);
      target.tvDistrictPrev = finder.findRequiredViewAsType(source, R.id.tv_set_schoolInfo_district_prev, "field 'tvDistrictPrev'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second call fails here, because the first call ends by setting target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      T target = this.target;

      target.tvProvince = null;
      target.tvCity = null;
      target.tvDistrict = null;
      target.tvSetSchoolInfoPosition = null;
      target.tvSetSchoolInfoSchoolname = null;
      target.tvSetSchoolInfoClassName = null;
      target.activitySetPosition = null;
      target.llPositonInfo = null;
      target.tvProvincePrev = null;
      target.tvCityPrev = null;
      target.tvDistrictPrev = null;

      // Listeners are removed through the stored views, since the activity fields were nulled just
      // above.
      provinceView.setOnClickListener(null);
      provinceView = null;
      cityView.setOnClickListener(null);
      cityView = null;
      districtView.setOnClickListener(null);
      districtView = null;

      this.target = null;
    }
  }
}
