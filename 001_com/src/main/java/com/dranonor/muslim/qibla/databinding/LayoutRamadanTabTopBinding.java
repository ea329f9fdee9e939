/*
 * Holds a LinearLayout root and three child LinearLayouts (favourite, ramadanDate, tracker) in
 * final fields. The static bind method finds each child by id under a given root view and either
 * returns a filled binding or throws naming the first id it could not find. The constructor does
 * no lookups, so code calling it directly must supply every view itself.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.muslim.prayertimes.qibla.app.R;

public final class LayoutRamadanTabTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout favourite;

  @NonNull
  public final LinearLayout ramadanDate;

  @NonNull
  public final LinearLayout tracker;

  public LayoutRamadanTabTopBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout favourite, @NonNull LinearLayout ramadanDate,
      @NonNull LinearLayout tracker) {
    this.root = root;
    this.favourite = favourite;
    this.ramadanDate = ramadanDate;
    this.tracker = tracker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in the order favourite, ramadanDate, tracker, so when several children are absent
   * only the earliest one in that order is named in the exception.
   */
  @NonNull
  public static LayoutRamadanTabTopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss can report which view was absent.
    int id;
    missingId: {
      id = R.id.favourite;
      LinearLayout favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.ramadanDate;
      LinearLayout ramadanDate = ViewBindings.findChildViewById(rootView, id);
      if (ramadanDate == null) {
        break missingId;
      }

      id = R.id.tracker;
      LinearLayout tracker = ViewBindings.findChildViewById(rootView, id);
      if (tracker == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other type fails here with a
      // ClassCastException instead of the missing-view error.
      return new LayoutRamadanTabTopBinding((LinearLayout) rootView, favourite, ramadanDate,
          tracker);
    }
    // This point is reached only by a break, so id holds the failing id, which getResourceName
    // turns into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
