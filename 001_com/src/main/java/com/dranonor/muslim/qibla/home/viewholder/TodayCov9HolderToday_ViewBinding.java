/*
 * Extends the base card binding for TodayCov9HolderToday with a local-info row and two containers.
 * Four views get debounced listeners that call the holder's no-argument onTvContentClicked:
 * covContainer, tvLocalName, covLocalContainer and the right menu item. Tapping any of them
 * therefore has the same effect. unbind clears this class's fields and listeners, then hands over
 * to the base unbind.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayCov9HolderToday_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  /**
   * Holds the concrete holder type, because the inherited target field is typed as the base holder
   * and cannot reach covContainer or llLocal.
   */
  public TodayCov9HolderToday cov9Target;

  public View covContainerView;

  public View tvLocalNameView;

  public View covLocalContainerView;

  /**
   * The base already stores ll_menu_right as llMenuRight. This extra reference exists only so
   * unbind can remove the listener added here.
   */
  public View menuRightView;

  @UiThread
  public TodayCov9HolderToday_ViewBinding(TodayCov9HolderToday cov9Target, View source) {
    // The super call binds the shared card views first, so a layout missing any base id throws
    // before these lookups run.
    super(cov9Target, source);

    this.cov9Target = cov9Target;

    View view;
    view = Utils.findOptionalViewAsType(source, R.id.covContainer, "field 'covContainer' and method 'onTvContentClicked'", View.class);
    cov9Target.covContainer = Utils.castView(view, R.id.covContainer, "field 'covContainer'", LinearLayout.class);
    covContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        cov9Target.onTvContentClicked();
      }
    });
    cov9Target.llLocal = Utils.findRequiredViewAsType(source, R.id.llLocal, "field 'llLocal'", LinearLayout.class);
    view = Utils.findOptionalViewAsType(source, R.id.tvLocalName, "field 'tvLocalName' and method 'onTvContentClicked'", View.class);
    cov9Target.tvLocalName = Utils.castView(view, R.id.tvLocalName, "field 'tvLocalName'", TextView.class);
    tvLocalNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        cov9Target.onTvContentClicked();
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.covLocalContainer, "field 'covLocalContainer' and method 'onTvContentClicked'", View.class);
    cov9Target.covLocalContainer = Utils.castView(view, R.id.covLocalContainer, "field 'covLocalContainer'", LinearLayout.class);
    covLocalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        cov9Target.onTvContentClicked();
      }
    });
    // Here the right menu calls onTvContentClicked rather than a separate right-menu handler,
    // unlike the other card binders.
    view = Utils.findOptionalViewAsType(source, R.id.ll_menu_right, "method 'onTvContentClicked'", View.class);
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        cov9Target.onTvContentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TodayCov9HolderToday cov9Target = this.cov9Target;
    if (cov9Target == null) throw new IllegalStateException("Bindings already cleared.");
    this.cov9Target = null;

    cov9Target.covContainer = null;
    cov9Target.llLocal = null;
    cov9Target.tvLocalName = null;
    cov9Target.covLocalContainer = null;

    covContainerView.setOnClickListener(null);
    covContainerView = null;
    tvLocalNameView.setOnClickListener(null);
    tvLocalNameView = null;
    covLocalContainerView.setOnClickListener(null);
    covLocalContainerView = null;
    menuRightView.setOnClickListener(null);
    menuRightView = null;

    // Called last, so the base target and shared fields are cleared only after this class's own
    // fields and listeners.
    super.unbind();
  }
}
