package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonor.muslim.qibla.home.HomeAdapter;

import org.greenrobot.eventbus.EventBus;

import unnamed.HomeItem;
import unnamed.NotificationSettings;
import unnamed.VolumeEvent;

/**
 * Home card shown while the adhan can't be heard: one line when the app's notifications are off
 * (opens the notification settings) and one when the notification volume is zero (raises it).
 * The close button takes the card off the list.
 */
public class TodayNotifyViewHolderToday extends TodayBaseTodayViewHolder {

    public ImageView imgClose;
    public RelativeLayout rlNoVolumeTip;
    public TextView tvNotificationDisable;

    public TodayNotifyViewHolderToday(Context context, View itemView) {
        super(context, itemView);
        // The listeners are set once here because they don't depend on the bound item.
        tvNotificationDisable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationSettings.open(TodayNotifyViewHolderToday.this.context);
            }
        });
        rlNoVolumeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager = (AudioManager) TodayNotifyViewHolderToday.this.context.getSystemService(Context.AUDIO_SERVICE);
                // Raises the notification volume by one step and shows the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                // The home list redraws this card and the header's mute icon on the event.
                EventBus.getDefault().postSticky(new VolumeEvent());
            }
        });
        // The parent must be a RecyclerView whose adapter is a HomeAdapter; the card is removed by
        // type, not by position.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeAdapter) ((RecyclerView) itemView.getParent()).getAdapter()).removeItem(HomeItem.TYPE_NOTIFY);
            }
        });
    }

    @Override
    public void bind(HomeItem item) {
        super.bind(item);
        // Each line shows only for its own cause, so when both notifications and volume are off,
        // both lines show.
        boolean notificationsOff = !NotificationManagerCompat.from(context).areNotificationsEnabled();
        tvNotificationDisable.setVisibility(notificationsOff ? View.VISIBLE : View.GONE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only a volume of exactly zero counts, the same test as MainViewModel.isAdhanSilent.
        boolean volumeOff = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0;
        rlNoVolumeTip.setVisibility(volumeOff ? View.VISIBLE : View.GONE);
    }
}
