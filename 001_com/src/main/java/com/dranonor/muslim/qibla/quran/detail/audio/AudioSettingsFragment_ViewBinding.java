/*
 * Wires the views of the audio settings screen into an AudioSettingsFragment and routes its
 * buttons to the fragment's click handlers, then undoes both. The constructor looks up each view
 * by id under the root view and stores it in the matching fragment field. For the eight clickable
 * views, it also keeps its own reference and installs a ButterKnife debouncing listener that calls
 * one fragment method. unbind may run only once after construction: it nulls the fragment's
 * fields, detaches every listener and drops the kept references.
 */
package com.dranonor.muslim.qibla.quran.detail.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.caltezo.widget.ShSwitchView;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AudioSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; a null target means the bindings have already been
   * released.
   */
  public AudioSettingsFragment target;

  /**
   * Each of these View references is kept only so unbind can detach the click listener from the
   * exact instance that received it.
   */
  public View previousButtonView;

  public View playButtonView;

  public View nextButtonView;

  public View repeatButtonView;

  public View textSizeMinusView;

  public View textSizePlusView;

  public View closeView;

  /**
   * The translation row is clickable as a whole, and no fragment field points at it, so this
   * reference is unbind's only handle for removing its listener.
   */
  public View translationView;

  /**
   * Must run on the UI thread. Each required lookup throws if the layout under source lacks the id
   * or holds a view of another type, and the quoted field or method name appears in the message,
   * so a removed or retyped view fails here rather than as a later null.
   */
  @UiThread
  public AudioSettingsFragment_ViewBinding(final AudioSettingsFragment target, View source) {
    this.target = target;
    target.suraName = Utils.findRequiredViewAsType(source, R.id.suraName, "field 'suraName'", TextView.class);
    target.reciterName = Utils.findRequiredViewAsType(source, R.id.reciterName, "field 'reciterName'", TextView.class);
    target.playerSeekBar = Utils.findRequiredViewAsType(source, R.id.playerSeekBar, "field 'playerSeekBar'", SeekBar.class);
    target.elapsedTimeTextView = Utils.findRequiredViewAsType(source, R.id.elapsedTimeTextView, "field 'elapsedTimeTextView'", TextView.class);
    target.remainingTimeTextView = Utils.findRequiredViewAsType(source, R.id.remainingTimeTextView, "field 'remainingTimeTextView'", TextView.class);
    // Clickable views are first found as plain Views so that the same instance can be cast into
    // the field, remembered for unbind and given a listener. The description names both the field
    // and the handler because the lookup serves both.
    View view = Utils.findRequiredView(source, R.id.playerPreviousButton, "field 'playerPreviousButton' and method 'onPlayerPreviousButtonClicked'");
    target.playerPreviousButton = Utils.castView(view, R.id.playerPreviousButton, "field 'playerPreviousButton'", ImageView.class);
    previousButtonView = view;
    // A click arriving right after another debounced click is ignored, so a quick double tap calls
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the fragment captured at bind time rather than this.target; unbind removes this
        // listener so the call cannot happen after release.
        target.onPlayerPreviousButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerPlayButton, "field 'playerPlayButton' and method 'onPlayerPlayButtonClicked'");
    target.playerPlayButton = Utils.castView(view, R.id.playerPlayButton, "field 'playerPlayButton'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerPlayButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playerNextButton, "field 'playerNextButton' and method 'onPlayerNextButtonClicked'");
    target.playerNextButton = Utils.castView(view, R.id.playerNextButton, "field 'playerNextButton'", ImageView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayerNextButtonClicked();
      }
    });
    target.recitationsSectionTitle = Utils.findRequiredViewAsType(source, R.id.recitationsSectionTitle, "field 'recitationsSectionTitle'", TextView.class);
    target.recitationsList = Utils.findRequiredViewAsType(source, R.id.recitationsList, "field 'recitationsList'", RecyclerView.class);
    target.playbackSectionTitle = Utils.findRequiredViewAsType(source, R.id.playbackSectionTitle, "field 'playbackSectionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeatButton, "field 'repeatButton' and method 'onRepeatButtonClicked'");
    target.repeatButton = Utils.castView(view, R.id.repeatButton, "field 'repeatButton'", ImageView.class);
    repeatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepeatButtonClicked();
      }
    });
    // volumeDown, the three seek bars, tvRepeatCount and switchView only get fields; no listener
    // is attached to them here.
    target.volumeDown = Utils.findRequiredViewAsType(source, R.id.volumeDown, "field 'volumeDown'", ImageView.class);
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSeekBar, "field 'volumeSeekBar'", SeekBar.class);
    target.tvRepeatCount = Utils.findRequiredViewAsType(source, R.id.tvRepeatCount, "field 'tvRepeatCount'", TextView.class);
    target.themeSectionTitle = Utils.findRequiredViewAsType(source, R.id.themeSectionTitle, "field 'themeSectionTitle'", TextView.class);
    target.themesList = Utils.findRequiredViewAsType(source, R.id.themesList, "field 'themesList'", RecyclerView.class);
    target.textSettingsSectionTitle = Utils.findRequiredViewAsType(source, R.id.textSettingsSectionTitle, "field 'textSettingsSectionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textSizeMinusButton, "field 'textSizeMinusButton' and method 'onTextSizeMinusButtonClicked'");
    target.textSizeMinusButton = Utils.castView(view, R.id.textSizeMinusButton, "field 'textSizeMinusButton'", ImageView.class);
    textSizeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextSizeMinusButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textSizePlusButton, "field 'textSizePlusButton' and method 'onTextSizePlusButtonClicked'");
    target.textSizePlusButton = Utils.castView(view, R.id.textSizePlusButton, "field 'textSizePlusButton'", ImageView.class);
    textSizePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextSizePlusButtonClicked();
      }
    });
    // translationButton gets a field but no listener; taps are handled by the enclosing
    // llTranslation view bound below.
    target.translationButton = Utils.findRequiredViewAsType(source, R.id.translationButton, "field 'translationButton'", ImageView.class);
    target.brightnessSectionTitle = Utils.findRequiredViewAsType(source, R.id.brightnessSectionTitle, "field 'brightnessSectionTitle'", TextView.class);
    target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.brightnessSeekBar, "field 'brightnessSeekBar'", SeekBar.class);
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tvTextSize, "field 'tvTextSize'", TextView.class);
    target.tvTranslationName = Utils.findRequiredViewAsType(source, R.id.tvTranslationName, "field 'tvTranslationName'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", ShSwitchView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onIvCloseClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCloseClicked();
      }
    });
    // Only a method is bound, so the view is neither cast nor stored in the fragment, and unbind
    // has no field to null for it.
    view = Utils.findRequiredView(source, R.id.llTranslation, "method 'onTranslationButtonClicked'");
    translationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTranslationButtonClicked();
      }
    });
  }

  /**
   * The first call sets target to null, so a second call throws IllegalStateException; the local
   * copy keeps the fragment reachable while its fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's view fields are cleared here; the views themselves stay in the hierarchy
    // unchanged.
    target.suraName = null;
    target.reciterName = null;
    target.playerSeekBar = null;
    target.elapsedTimeTextView = null;
    target.remainingTimeTextView = null;
    target.playerPreviousButton = null;
    target.playerPlayButton = null;
    target.playerNextButton = null;
    target.recitationsSectionTitle = null;
    target.recitationsList = null;
    target.playbackSectionTitle = null;
    target.repeatButton = null;
    target.volumeDown = null;
    target.volumeSeekBar = null;
    target.tvRepeatCount = null;
    target.themeSectionTitle = null;
    target.themesList = null;
    target.textSettingsSectionTitle = null;
    target.textSizeMinusButton = null;
    target.textSizePlusButton = null;
    target.translationButton = null;
    target.brightnessSectionTitle = null;
    target.brightnessSeekBar = null;
    target.tvTextSize = null;
    target.tvTranslationName = null;
    target.switchView = null;
    target.ivClose = null;

    // Each listener is detached before its reference is dropped; nulling first would leave nothing
    // to detach, and the buttons could still call into the fragment.
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    playButtonView.setOnClickListener(null);
    playButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    repeatButtonView.setOnClickListener(null);
    repeatButtonView = null;
    textSizeMinusView.setOnClickListener(null);
    textSizeMinusView = null;
    textSizePlusView.setOnClickListener(null);
    textSizePlusView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    translationView.setOnClickListener(null);
    translationView = null;
  }
}
