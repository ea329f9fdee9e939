/*
 * Holds a LinearLayout root and four TextViews (tvDate, tvEnd, tvRamadan, tvStart) in final
 * fields. The static bind method finds each TextView by id under the given root view and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find. The constructor does no lookups, so direct callers must pass all five views themselves.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.muslim.prayertimes.qibla.app.R;

public final class RamadanDateItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvRamadan;

  @NonNull
  public final TextView tvStart;

  public RamadanDateItemBinding(@NonNull LinearLayout root, @NonNull TextView tvDate,
      @NonNull TextView tvEnd, @NonNull TextView tvRamadan, @NonNull TextView tvStart) {
    this.root = root;
    this.tvDate = tvDate;
    this.tvEnd = tvEnd;
    this.tvRamadan = tvRamadan;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run tvDate, tvEnd, tvRamadan, tvStart, not start before end; so if both tvEnd and
   * tvStart are absent, the exception names tvEnd only.
   */
  @NonNull
  public static RamadanDateItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss can report which view was absent.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvRamadan;
      TextView tvRamadan = ViewBindings.findChildViewById(rootView, id);
      if (tvRamadan == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new RamadanDateItemBinding((LinearLayout) rootView, tvDate, tvEnd, tvRamadan,
          tvStart);
    }
    // Only a break from the labelled block reaches here, so id holds the id that failed;
    // getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
