/*
 * Binds the general settings screen. Four ListItemLayout rows, for app language, prayer name,
 * distance unit and theme, are found under the root view. Each is stored on the activity and given
 * a click listener that calls the activity's matching handler. Each row view is also kept here, so
 * that unbind can clear its listener after nulling the activity's fields. Every id is required, so
 * the layout must contain all four rows as ListItemLayout. unbind throws if called a second time.
 */
package com.dranonor.muslim.qibla.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GeneralSettingActivity_ViewBinding implements Unbinder {
  public GeneralSettingActivity target;

  public View liAppLanguageView;

  public View liPrayerNameView;

  public View liDistanceUnitView;

  public View liThemeView;

  @UiThread
  public GeneralSettingActivity_ViewBinding(final GeneralSettingActivity target, View source) {
    this.target = target;

    View view;
    // If li_app_language is missing from source, the lookup throws with this description in its
    // message.
    view = Utils.findRequiredView(source, R.id.li_app_language, "field 'liAppLanguage' and method 'onLiAppLanguageClicked'");
    target.liAppLanguage = Utils.castView(view, R.id.li_app_language, "field 'liAppLanguage'", ListItemLayout.class);
    liAppLanguageView = view;
    // Each anonymous listener holds the final target, which is why unbind must clear it; the
    // debouncing base class filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiAppLanguageClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_prayer_name, "field 'liPrayerName' and method 'onLiPrayerNameClicked'");
    target.liPrayerName = Utils.castView(view, R.id.li_prayer_name, "field 'liPrayerName'", ListItemLayout.class);
    liPrayerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiPrayerNameClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_distance_unit, "field 'liDistanceUnit' and method 'onLiDistanceUnitClicked'");
    target.liDistanceUnit = Utils.castView(view, R.id.li_distance_unit, "field 'liDistanceUnit'", ListItemLayout.class);
    liDistanceUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiDistanceUnitClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_theme, "field 'liTheme' and method 'onLiThemeClicked'");
    target.liTheme = Utils.castView(view, R.id.li_theme, "field 'liTheme'", ListItemLayout.class);
    liThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiThemeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Set to null before the clears, so a repeated call fails at the check above.
    this.target = null;

    target.liAppLanguage = null;
    target.liPrayerName = null;
    target.liDistanceUnit = null;
    target.liTheme = null;

    // Detaching each listener drops the reference it holds to the activity before the view field
    // itself is cleared.
    liAppLanguageView.setOnClickListener(null);
    liAppLanguageView = null;
    liPrayerNameView.setOnClickListener(null);
    liPrayerNameView = null;
    liDistanceUnitView.setOnClickListener(null);
    liDistanceUnitView = null;
    liThemeView.setOnClickListener(null);
    liThemeView = null;
  }
}
