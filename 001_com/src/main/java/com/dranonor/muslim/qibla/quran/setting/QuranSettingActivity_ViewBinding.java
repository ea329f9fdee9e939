/*
 * Connects the Quran settings screen's layout to its activity. The constructor finds ten list rows
 * under the given root view. It stores nine of them on the activity's fields as ListItemLayout,
 * and routes each row's click to a matching handler on the activity. The row views are also kept
 * in this object's own fields so that unbind can later remove their click listeners. Every lookup
 * is required, so construction must follow inflation of a layout that has all ten ids. unbind
 * works only once, and a second call throws.
 */
package com.dranonor.muslim.qibla.quran.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity between construction and unbind; a null target is what marks the binding as
 * already cleared.
 */
public class QuranSettingActivity_ViewBinding implements Unbinder {
  public QuranSettingActivity target;

  /**
   * Kept only so unbind can detach the translation row's listener; the same holds for each of the
   * other nine view fields below.
   */
  public View liTranslationView;

  public View liLastReadView;

  public View liDailyPushView;

  public View liDailyPushTimeView;

  public View liAutoScrollView;

  public View liKeepScreenOnView;

  public View liAtEndActionView;

  public View liRepeatVerseView;

  public View liTajweedView;

  public View liRecitorView;

  @UiThread
  public QuranSettingActivity_ViewBinding(final QuranSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, the lookup throws and this description goes into the
    // message, naming both the field and the handler that need the view.
    view = Utils.findRequiredView(source, R.id.li_translation, "field 'liTranslation' and method 'onLiTranslationClicked'");
    // castView throws if the found view is not a ListItemLayout, so the layout's row type and the
    // activity's field type must agree.
    target.liTranslation = Utils.castView(view, R.id.li_translation, "field 'liTranslation'", ListItemLayout.class);
    liTranslationView = view;
    // The debouncing base class filters out rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiTranslationClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_last_read, "field 'liLastRead' and method 'onLiLastReadClicked'");
    target.liLastRead = Utils.castView(view, R.id.li_last_read, "field 'liLastRead'", ListItemLayout.class);
    liLastReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiLastReadClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_daily_push, "field 'liDailyPush' and method 'onLiDailyPushClicked'");
    target.liDailyPush = Utils.castView(view, R.id.li_daily_push, "field 'liDailyPush'", ListItemLayout.class);
    liDailyPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiDailyPushClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_daily_push_time, "field 'liDailyPushTime' and method 'onLiDailyPushTimeClicked'");
    target.liDailyPushTime = Utils.castView(view, R.id.li_daily_push_time, "field 'liDailyPushTime'", ListItemLayout.class);
    liDailyPushTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiDailyPushTimeClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_auto_scroll, "field 'liAutoScroll' and method 'onLiAutoScrollClicked'");
    target.liAutoScroll = Utils.castView(view, R.id.li_auto_scroll, "field 'liAutoScroll'", ListItemLayout.class);
    liAutoScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiAutoScrollClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_keep_screen_on, "field 'liKeepScreenOn' and method 'onLiKeepScreenOnClicked'");
    target.liKeepScreenOn = Utils.castView(view, R.id.li_keep_screen_on, "field 'liKeepScreenOn'", ListItemLayout.class);
    liKeepScreenOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiKeepScreenOnClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_at_end_action, "field 'liAtEndAction' and method 'onLiAtEndActionClicked'");
    target.liAtEndAction = Utils.castView(view, R.id.li_at_end_action, "field 'liAtEndAction'", ListItemLayout.class);
    liAtEndActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiAtEndActionClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_repeat_verse, "field 'liRepeatVerse' and method 'onLiRepeatVerseClicked'");
    target.liRepeatVerse = Utils.castView(view, R.id.li_repeat_verse, "field 'liRepeatVerse'", ListItemLayout.class);
    liRepeatVerseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiRepeatVerseClicked();
      }
    });

    view = Utils.findRequiredView(source, R.id.li_tajweed, "field 'liTajweed' and method 'onLiTajweedClicked'");
    target.liTajweed = Utils.castView(view, R.id.li_tajweed, "field 'liTajweed'", ListItemLayout.class);
    liTajweedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiTajweedClicked();
      }
    });

    // The reciter row has a click handler but no field on the activity, so it is found without a
    // cast and has no matching field clear in unbind; its listener is still removed there.
    view = Utils.findRequiredView(source, R.id.li_recitor, "method 'onLiRecitorClicked'");
    liRecitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiRecitorClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the rest of the teardown still
    // reaches the activity.
    QuranSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so a repeated unbind stops at the exception above instead of
    // running the teardown again.
    this.target = null;

    // Nulls the activity's row fields; any later use of them in the activity will see null.
    target.liTranslation = null;
    target.liLastRead = null;
    target.liDailyPush = null;
    target.liDailyPushTime = null;
    target.liAutoScroll = null;
    target.liKeepScreenOn = null;
    target.liAtEndAction = null;
    target.liRepeatVerse = null;
    target.liTajweed = null;

    // Each anonymous listener captures the activity, so removing it drops the views' reference
    // back to the activity.
    liTranslationView.setOnClickListener(null);
    liTranslationView = null;
    liLastReadView.setOnClickListener(null);
    liLastReadView = null;
    liDailyPushView.setOnClickListener(null);
    liDailyPushView = null;
    liDailyPushTimeView.setOnClickListener(null);
    liDailyPushTimeView = null;
    liAutoScrollView.setOnClickListener(null);
    liAutoScrollView = null;
    liKeepScreenOnView.setOnClickListener(null);
    liKeepScreenOnView = null;
    liAtEndActionView.setOnClickListener(null);
    liAtEndActionView = null;
    liRepeatVerseView.setOnClickListener(null);
    liRepeatVerseView = null;
    liTajweedView.setOnClickListener(null);
    liTajweedView = null;
    liRecitorView.setOnClickListener(null);
    liRecitorView = null;
  }
}
