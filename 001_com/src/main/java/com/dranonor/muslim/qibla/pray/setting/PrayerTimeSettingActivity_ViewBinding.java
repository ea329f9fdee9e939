/*
 * Connects PrayerTimeSettingActivity to its settings layout. Fourteen ListItemLayout rows are
 * looked up by id, stored on the activity, and each given a debounced click listener that calls
 * its own no-argument handler. radio24, radio12 and radioGroup are bound as fields only, with no
 * listener attached here. Every clickable row is also kept in a field of this object, so unbind
 * can clear the activity's fields first and then detach each listener. Construction belongs on the
 * main thread, and unbind may be called once.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrayerTimeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared, and a repeat unbind then throws.
   */
  public PrayerTimeSettingActivity target;

  /**
   * This field and the thirteen after it mirror the activity's li fields one to one. They exist so
   * unbind can still reach each row after those fields are nulled.
   */
  public View positionItem;

  public View conventionItem;

  public View asrCalculationItem;

  public View highLatitudeItem;

  public View daylightSavingTimeItem;

  public View ismakTimeItem;

  public View ismakAdjustItem;

  public View vibrationItem;

  public View fajrItem;

  public View sunriseItem;

  public View dhuhrItem;

  public View asrItem;

  public View maghribItem;

  public View ishaItem;

  @UiThread
  public PrayerTimeSettingActivity_ViewBinding(PrayerTimeSettingActivity target, View source) {
    this.target = target;

    // Reused for every row. The row is found as a plain View, then cast to ListItemLayout, so a
    // missing id and a wrong row type fail with different messages.
    View view;
    // Layout ids use underscores (li_position) while fields use camel case (liPosition). The
    // quoted text names both the field and the handler in the error thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.li_position, "field 'liPosition' and method 'onLiPositionClicked'");
    target.liPosition = Utils.castView(view, R.id.li_position, "field 'liPosition'", ListItemLayout.class);
    positionItem = view;
    // The debouncing listener ignores further debounced clicks until the main thread runs its
    // re-enable step, so a rapid double tap opens one handler call. The listener captures the
    // constructor's target parameter, which is why unbind must remove it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiPositionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_convention, "field 'liConvention' and method 'onLiConventionClicked'");
    target.liConvention = Utils.castView(view, R.id.li_convention, "field 'liConvention'", ListItemLayout.class);
    conventionItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiConventionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_asr_calculation, "field 'liAsrCalculation' and method 'onLiAsrCalculationClicked'");
    target.liAsrCalculation = Utils.castView(view, R.id.li_asr_calculation, "field 'liAsrCalculation'", ListItemLayout.class);
    asrCalculationItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiAsrCalculationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_high_latitude, "field 'liHighLatitude' and method 'onLiHighLatitudeClicked'");
    target.liHighLatitude = Utils.castView(view, R.id.li_high_latitude, "field 'liHighLatitude'", ListItemLayout.class);
    highLatitudeItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiHighLatitudeClicked();
      }
    });
    // The daylight saving and the two ismak rows follow the same find, cast, store, listen order
    // as the rows above.
    view = Utils.findRequiredView(source, R.id.li_daylight_saving_time, "field 'liDaylightSavingTime' and method 'onLiDaylightSavingTimeClicked'");
    target.liDaylightSavingTime = Utils.castView(view, R.id.li_daylight_saving_time, "field 'liDaylightSavingTime'", ListItemLayout.class);
    daylightSavingTimeItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiDaylightSavingTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_ismak_time, "field 'liIsmakTime' and method 'onLiIsmakTimeClicked'");
    target.liIsmakTime = Utils.castView(view, R.id.li_ismak_time, "field 'liIsmakTime'", ListItemLayout.class);
    ismakTimeItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiIsmakTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_ismak_adjust, "field 'liIsmakAdjust' and method 'onLiIsmakAdjustClicked'");
    target.liIsmakAdjust = Utils.castView(view, R.id.li_ismak_adjust, "field 'liIsmakAdjust'", ListItemLayout.class);
    ismakAdjustItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiIsmakAdjustClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_vibration, "field 'liVibration' and method 'onLiVibrationClicked'");
    target.liVibration = Utils.castView(view, R.id.li_vibration, "field 'liVibration'", ListItemLayout.class);
    vibrationItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiVibrationClicked();
      }
    });
    // From here the rows are per-prayer entries, fajr through isha with sunrise among them. Each
    // row has its own handler rather than a shared one that receives the clicked view.
    view = Utils.findRequiredView(source, R.id.li_fajr, "field 'liFajr' and method 'onLiFajrClicked'");
    target.liFajr = Utils.castView(view, R.id.li_fajr, "field 'liFajr'", ListItemLayout.class);
    fajrItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiFajrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_sunrise, "field 'liSunrise' and method 'onLiSunriseClicked'");
    target.liSunrise = Utils.castView(view, R.id.li_sunrise, "field 'liSunrise'", ListItemLayout.class);
    sunriseItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiSunriseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_dhuhr, "field 'liDhuhr' and method 'onLiDhuhrClicked'");
    target.liDhuhr = Utils.castView(view, R.id.li_dhuhr, "field 'liDhuhr'", ListItemLayout.class);
    dhuhrItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiDhuhrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_asr, "field 'liAsr' and method 'onLiAsrClicked'");
    target.liAsr = Utils.castView(view, R.id.li_asr, "field 'liAsr'", ListItemLayout.class);
    asrItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiAsrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_maghrib, "field 'liMaghrib' and method 'onLiMaghribClicked'");
    target.liMaghrib = Utils.castView(view, R.id.li_maghrib, "field 'liMaghrib'", ListItemLayout.class);
    maghribItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiMaghribClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.li_isha, "field 'liIsha' and method 'onLiIshaClicked'");
    target.liIsha = Utils.castView(view, R.id.li_isha, "field 'liIsha'", ListItemLayout.class);
    ishaItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiIshaClicked();
      }
    });
    // The two radio buttons and their group are bound without listeners, so no click on them
    // reaches the activity through this class.
    target.radio24 = Utils.findRequiredViewAsType(source, R.id.radio_24, "field 'radio24'", RadioButton.class);
    target.radio12 = Utils.findRequiredViewAsType(source, R.id.radio_12, "field 'radio12'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerTimeSettingActivity target = this.target;
    // Fails fast if unbind already ran, rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen activity fields are cleared before any listener is touched. The rows stay
    // reachable through this object's fields.
    target.liPosition = null;
    target.liConvention = null;
    target.liAsrCalculation = null;
    target.liHighLatitude = null;
    target.liDaylightSavingTime = null;
    target.liIsmakTime = null;
    target.liIsmakAdjust = null;
    target.liVibration = null;
    target.liFajr = null;
    target.liSunrise = null;
    target.liDhuhr = null;
    target.liAsr = null;
    target.liMaghrib = null;
    target.liIsha = null;
    target.radio24 = null;
    target.radio12 = null;
    target.radioGroup = null;

    // Removing each listener drops the row's reference to the anonymous class and, through it, to
    // the activity. Later taps on these rows call nothing.
    positionItem.setOnClickListener(null);
    positionItem = null;
    conventionItem.setOnClickListener(null);
    conventionItem = null;
    asrCalculationItem.setOnClickListener(null);
    asrCalculationItem = null;
    highLatitudeItem.setOnClickListener(null);
    highLatitudeItem = null;
    daylightSavingTimeItem.setOnClickListener(null);
    daylightSavingTimeItem = null;
    ismakTimeItem.setOnClickListener(null);
    ismakTimeItem = null;
    ismakAdjustItem.setOnClickListener(null);
    ismakAdjustItem = null;
    vibrationItem.setOnClickListener(null);
    vibrationItem = null;
    fajrItem.setOnClickListener(null);
    fajrItem = null;
    sunriseItem.setOnClickListener(null);
    sunriseItem = null;
    dhuhrItem.setOnClickListener(null);
    dhuhrItem = null;
    asrItem.setOnClickListener(null);
    asrItem = null;
    maghribItem.setOnClickListener(null);
    maghribItem = null;
    ishaItem.setOnClickListener(null);
    ishaItem = null;
  }
}
