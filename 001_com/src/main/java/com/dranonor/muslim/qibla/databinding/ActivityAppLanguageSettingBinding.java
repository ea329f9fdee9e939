/*
 * Binds a ConstraintLayout root to three required children: an ad bar wrapped in its own binding,
 * an inner container, and a RecyclerView. bind looks each child up by id in that order and either
 * returns a fully populated binding or throws naming the first id it could not find.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.muslim.prayertimes.qibla.app.R;

import tp.ai.common.databinding.WidgetAdBarRectBinding;

public final class ActivityAppLanguageSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WidgetAdBarRectBinding adBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  public ActivityAppLanguageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetAdBarRectBinding adBar, @NonNull ConstraintLayout container,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.adBar = adBar;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLanguageSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still holding the id just searched, so the exception
    // after the block names that view.
    missingId: {
      id = R.id.adBar;
      View adBar = ViewBindings.findChildViewById(rootView, id);
      if (adBar == null) {
        break missingId;
      }
      // The ad bar view is wrapped in its own binding before container and list are looked up.
      WidgetAdBarRectBinding binding_adBar = WidgetAdBarRectBinding.bind(adBar);

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casts the root itself, so bind expects a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityAppLanguageSettingBinding((ConstraintLayout) rootView, binding_adBar,
          container, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
