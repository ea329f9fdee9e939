/*
 * Connects a SuraActivity to its layout. The constructor resolves twelve views by resource ID and
 * assigns each to an activity field. On seven of them it installs a debouncing listener that
 * forwards taps to the matching activity method. Those seven views are also kept here so unbind,
 * allowed once per instance, can clear the activity fields and then remove the listeners.
 */
package com.dranonor.muslim.qibla.quran.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SuraActivity_ViewBinding implements Unbinder {
  public SuraActivity target;

  /**
   * Raw references to the seven clickable views, needed because unbind nulls the activity's fields
   * before detaching the listeners.
   */
  public View audioSettingsView;

  public View addView;

  public View previousView;

  public View playView;

  public View downloadView;

  public View nextView;

  public View listOverlayView;

  /**
   * Runs on the main thread. Resolving fails fast with an exception naming the field if any ID is
   * absent or its view is of another type.
   */
  @UiThread
  public SuraActivity_ViewBinding(final SuraActivity target, View source) {
    this.target = target;

    // Layout IDs such as rl_toolbar and btn_add differ in spelling from their fields; the mapping
    // between them exists only in these calls.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.audioSettingsButton, "field 'audioSettingsButton' and method 'onAudioSettingsButtonClicked'");
    target.audioSettingsButton = Utils.castView(view, R.id.audioSettingsButton, "field 'audioSettingsButton'", ImageView.class);
    audioSettingsView = view;
    // The debouncing listener skips taps that come in before the main thread has handled the
    // previous click, so one quick double tap opens the audio settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioSettingsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onBtnAddViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAddViewClicked();
      }
    });
    // The RecyclerView is found under the ID list and the ViewPager further down under viewPager;
    // renaming either ID in the layout means changing these calls too.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.playerPreviousButton, "field 'playerPreviousButton' and method 'onPlayerPreviousButtonClicked'");
    target.playerPreviousButton = Utils.castView(view, R.id.playerPreviousButton, "field 'playerPreviousButton'", ImageView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerPreviousButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerPlayButton, "field 'playerPlayButton' and method 'onPlayerPlayButtonClicked'");
    target.playerPlayButton = Utils.castView(view, R.id.playerPlayButton, "field 'playerPlayButton'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerPlayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.audioDownload, "field 'audioDownload' and method 'onAudioDownloadButtonClicked'");
    target.audioDownload = Utils.castView(view, R.id.audioDownload, "field 'audioDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAudioDownloadButtonClicked();
      }
    });
    target.playerProgressBar = Utils.findRequiredViewAsType(source, R.id.playerProgressBar, "field 'playerProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.playerNextButton, "field 'playerNextButton' and method 'onPlayerNextButtonClicked'");
    target.playerNextButton = Utils.castView(view, R.id.playerNextButton, "field 'playerNextButton'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerNextButtonClicked();
      }
    });
    // The overlay is stored as a plain View with no castView step, so any view type with this ID
    // is accepted; it still gets a click handler.
    view = Utils.findRequiredView(source, R.id.listOverlay, "field 'listOverlay' and method 'onListOverlayClicked'");
    target.listOverlay = view;
    listOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onListOverlayClicked();
      }
    });
    target.mPageViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPageViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here because the first nulled target. Without this check, the saved
    // listener views, already null, would fail further down.
    SuraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from referencing views of the released layout; any
    // later read of them returns null.
    target.rlToolbar = null;
    target.audioSettingsButton = null;
    target.btnAdd = null;
    target.mRecyclerView = null;
    target.bottomBar = null;
    target.playerPreviousButton = null;
    target.playerPlayButton = null;
    target.audioDownload = null;
    target.playerProgressBar = null;
    target.playerNextButton = null;
    target.listOverlay = null;
    target.mPageViewPager = null;

    // Each listener captures the activity, so removing it keeps a view that outlives the activity
    // from holding on to it.
    audioSettingsView.setOnClickListener(null);
    audioSettingsView = null;
    addView.setOnClickListener(null);
    addView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    playView.setOnClickListener(null);
    playView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    listOverlayView.setOnClickListener(null);
    listOverlayView = null;
  }
}
