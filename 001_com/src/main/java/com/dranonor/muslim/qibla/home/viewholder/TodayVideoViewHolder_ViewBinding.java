/*
 * Extends the base today-card binding for TodayVideoViewHolder: it stores the title text and the
 * YouTube player view on the holder, and makes a tap on the right menu call openMore. unbind sets
 * those fields and the menu listener to null, then lets the superclass release what it bound.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.muslim.prayertimes.qibla.app.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TodayVideoViewHolder_ViewBinding extends TodayBaseTodayViewHolder_ViewBinding {
  public TodayVideoViewHolder target;

  public View menuRightView;

  @UiThread
  public TodayVideoViewHolder_ViewBinding(final TodayVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The quoted names ('tvVideoTitle', 'youTubePlayerView') are error text only and do not have
    // to match titleText and playerView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvVideoTitle'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    View view;
    // The description string names onLlMenuRightClicked, but the listener calls openMore; the
    // string only shows up in the error for a missing view.
    view = Utils.findRequiredView(source, R.id.ll_menu_right, "method 'onLlMenuRightClicked'");
    menuRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
  }

  @Override
  public void unbind() {
    TodayVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.playerView = null;

    menuRightView.setOnClickListener(null);
    menuRightView = null;

    super.unbind();
  }
}
