/*
 * Fills and updates the home screen header. The constructor binds views, applies the app font and
 * builds a four-column grid of module shortcuts; a tap starts an activity, opens a partner page or
 * posts an OpenModuleEvent on the EventBus, then logs an analytics event that reads dayInfo, so
 * bind(HomeItem) must run first. bind and refresh fill the date, location, next-prayer and mute
 * views, and bind also fades a title bar in as the app bar collapses. updateCountDown drives later
 * redraws, and the mute dialogs store a mute-until timestamp in AppSettings and post a sticky
 * VolumeEvent.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.almelia.business.entity.LocationCompat;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.divider.RecyclerViewDivider;
import com.google.android.material.appbar.AppBarLayout;
import com.dranonor.muslim.qibla.calendar.IslamCalendarActivity;
import com.dranonor.muslim.qibla.doa.DuasActivity;
import com.dranonor.muslim.qibla.main.MainActivity;
import com.dranonor.muslim.qibla.names99.NamesActivity;
import com.dranonor.muslim.qibla.places.PlacesHalalActivity;
import com.dranonor.muslim.qibla.places.PlacesMosquesActivity;
import com.dranonor.muslim.qibla.pray.PrayerTimeInfoModel;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordActivity;
import com.dranonor.muslim.qibla.pray.setting.PrayerTimeSettingActivity;
import com.dranonor.muslim.qibla.quora.QuoraListActivity;
import com.dranonor.muslim.qibla.setting.ModulesModel;
import com.dranonor.muslim.qibla.tasbilh.TasbilhActivity;
import com.dranonor.muslim.qibla.video.VideoMainActivity;
import com.dranonor.muslim.qibla.wallpaper.WallpaperActivity;
import com.muslim.prayertimes.qibla.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.CoordinateFormatter;
import unnamed.TimeFormatter;
import unnamed.DimensionUtils;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.IslamicCalendarManager;
import unnamed.HomeItem;
import unnamed.QuranDataManager;
import unnamed.OpenModuleEvent;
import unnamed.PartnerLauncher;
import unnamed.AppSettings;
import unnamed.PrayerTime;
import unnamed.PrayerNames;
import unnamed.FontProvider;
import unnamed.LocaleManager;
import unnamed.FontApplier;
import unnamed.VolumeEvent;

public class HeadViewHolderToday {
    /**
     * The last countdown text passed to updateCountDown. updateNextPrayer writes it into
     * tvTimeCountDown on every call, and it stays null until updateCountDown first runs.
     */
    public String countDownText;

    public ViewGroup titleLayout;
    public View statusBarOffset;
    public View statusBarOffsetFloat;
    public AppBarLayout appBar;
    public ImageView ivBg;
    public TextView tvLocationName;
    public TextView tvIslamicTime;
    public TextView tvStandardTime;
    public TextView tvNextPrayerName;
    public TextView tvNextPrayerTime;
    public TextView tvPrayerTimeFloat;
    public TextView tvPrayerNameFloat;
    public TextView tvTimeCountDown;
    public ImageView ivMute;
    public RecyclerView recycleviewItems;
    /**
     * Index of the prayer whose name and time are shown. The constructor seeds it from
     * PrayerNames, and after that it changes only when a requested type other than -1 arrives.
     */
    public int currentPrayerType;

    /**
     * Time of the last date refresh. updateCountDown checks it with DateUtils.isToday so the date
     * labels are redrawn after the day changes.
     */
    public long lastUpdateMillis;
    public Context context;
    public HomeItem dayInfo;

    /**
     * A value of -1 means no prayer type has been requested. bind resets it, so the next
     * updateNextPrayer redraws the prayer labels unless currentPrayerType is itself -1.
     */
    public int requestedPrayerType = -1;

    public HeadViewHolderToday(Context context, View itemView) {
        this.context = context;
        // Butter Knife fills the view fields from itemView here; every later line uses those
        // views, so this call must come first.
        ButterKnife.bind(this, itemView);
        FontApplier.applyTypeface(itemView, FontProvider.getAppTypeface(itemView.getContext()));
        lastUpdateMillis = System.currentTimeMillis();
        currentPrayerType = PrayerNames.getPrayerTimeInfo().getPrayerType().getIndex();

        // Adds a size-1 divider in the navigation divider color between shortcut items, with none
        // after the last item.
        RecyclerViewDivider.Builder builder = RecyclerViewDivider.builder(this.context);
        builder.size(1);
        builder.color(this.context.getResources().getColor(R.color.home_navigation_divider));
        builder.hideLastDivider();
        RecyclerViewDivider divider = builder.build();
        divider.addTo(recycleviewItems);

        // The order of this list fixes each shortcut's cell in the grid and the entry the click
        // handler reads by position.
        final List<ModulesModel> modules = new ArrayList<>();

        modules.add(new ModulesModel(R.drawable.navi_qibla, context.getResources().getString(R.string.tab_qibla), ModulesModel.Module.QIBLA));
        modules.add(new ModulesModel(R.drawable.navi_quran, context.getResources().getString(R.string.tab_quran), ModulesModel.Module.QURAN));
        modules.add(new ModulesModel(R.drawable.navi_quora, context.getResources().getString(R.string.quiz), ModulesModel.Module.QUIZ));
        modules.add(new ModulesModel(R.drawable.navi_prayers, context.getResources().getString(R.string.tab_prayers), ModulesModel.Module.PRAYER));
        modules.add(new ModulesModel(R.drawable.navi_prayer_beads, context.getResources().getString(R.string.tasbilh), ModulesModel.Module.TASBILH));
        modules.add(new ModulesModel(R.drawable.ic_tracker, context.getResources().getString(R.string.tracker), ModulesModel.Module.TRACKER));
        modules.add(new ModulesModel(R.drawable.navi_allah_word, context.getResources().getString(R.string.names99), ModulesModel.Module.NAMES));
        modules.add(new ModulesModel(R.drawable.navi_fork, context.getResources().getString(R.string.place_halal), ModulesModel.Module.HALAL));
        modules.add(new ModulesModel(R.drawable.navi_mosque, context.getResources().getString(R.string.place_Mosques), ModulesModel.Module.MOSQUE));
        modules.add(new ModulesModel(R.drawable.navi_attach, context.getResources().getString(R.string.wallpaper), ModulesModel.Module.WALLPAPER));
        modules.add(new ModulesModel(R.drawable.navi_appointment, context.getResources().getString(R.string.calendar), ModulesModel.Module.CALENDAR));
        modules.add(new ModulesModel(R.drawable.navi_dua_hands, context.getResources().getString(R.string.duas), ModulesModel.Module.DUAS));

        // With four columns and the default span of one cell per item, the twelve shortcuts fill
        // three rows.
        GridLayoutManager manager =
                new GridLayoutManager(context, 4);
        recycleviewItems.setLayoutManager(manager);

        BaseRecycleViewAdapter<ModulesModel, TodayNavigationViewHolderToday.ModulesRecycleViewAdapter.ViewHolder> adapter =
                new TodayNavigationViewHolderToday.ModulesRecycleViewAdapter(context, modules);

        adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, Object item) {
                // position indexes the same modules list that was passed to the adapter, so the
                // module found here is the one shown in the tapped cell.
                ModulesModel.Module module = modules.get(position).getModule();
                switch (module) {
                    case TASBILH:
                        context.startActivity(new Intent(HeadViewHolderToday.this.context, TasbilhActivity.class));
                        break;
                    case TRACKER:
                        PrayerRecordActivity.start(HeadViewHolderToday.this.context);
                        break;
                    case NAMES: {
                        Intent intent = new Intent(HeadViewHolderToday.this.context, NamesActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case HALAL: {
                        Intent intent = new Intent(HeadViewHolderToday.this.context, PlacesHalalActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case MOSQUE: {
                        Intent intent = new Intent(HeadViewHolderToday.this.context, PlacesMosquesActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case WALLPAPER: {
                        Intent intent = new Intent(HeadViewHolderToday.this.context, WallpaperActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case CALENDAR:
                        IslamCalendarActivity.start(HeadViewHolderToday.this.context);
                        break;
                    case DUAS:
                        DuasActivity.start(HeadViewHolderToday.this.context);
                        break;
                    case AGODA:
                        PartnerLauncher.openAgoda(HeadViewHolderToday.this.context);
                        break;
                    case SHOP:
                        PartnerLauncher.openShop(HeadViewHolderToday.this.context);
                        break;
                    case QUIZ:
                        QuoraListActivity.start(HeadViewHolderToday.this.context);
                        break;
                    case VIDEO:
                        VideoMainActivity.start(HeadViewHolderToday.this.context);
                        break;
                    // These three modules are not opened here; an OpenModuleEvent is posted on the
                    // default EventBus for a subscriber to handle.
                    case QIBLA:
                    case QURAN:
                    case PRAYER:
                        EventBus.getDefault()
                                .post(new OpenModuleEvent(module));
                        break;
                }

                // Logging runs after the switch for every tap. The value sent is the module's enum
                // ordinal, not the grid position.
                Map<String, Object> data = new HashMap<>();
                data.put("position", module.ordinal());
                trackItemEvent(data);
            }
        });
        recycleviewItems.setAdapter(adapter);

    }

    /**
     * Sends e_home_item_event with the bound item's type plus the given entries. It reads dayInfo,
     * so it depends on bind having run first.
     */
    public void trackItemEvent(Map<String, Object> data) {
        Analytics.EventBuilder builder = Analytics.getInstance().event("e_home_item_event");
        builder.put("type", String.valueOf(dayInfo.getType()));
        builder.putAll(data);
        builder.send();
    }

    /**
     * Sets the status-bar spacer height, then resets requestedPrayerType to -1 so that
     * updateNextPrayer treats this as a fresh bind and redraws the prayer labels.
     */
    public void bind(HomeItem dayInfo) {
        this.dayInfo = dayInfo;
        statusBarOffset.getLayoutParams().height = DimensionUtils.getStatusBarHeight(context);
        requestedPrayerType = -1;
        updateTime();
        updateLocation();
        updateNextPrayer();
        updateMuteIcon();

        statusBarOffsetFloat.getLayoutParams().height = DimensionUtils.getStatusBarHeight(context);
        // The title bar starts hidden at alpha 0, which matches a fully expanded app bar at offset
        // 0.
        titleLayout.setAlpha(0);
        titleLayout.setVisibility(View.GONE);
        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Alpha is the fraction of the bar that has scrolled: an offset of -150 with a
                // scroll range of 300 gives 0.5. The view is GONE only at exactly 0, where it
                // takes no space or touches.
                titleLayout.setAlpha((Math.abs(verticalOffset) * 1.0f / appBarLayout
                        .getTotalScrollRange()));
                if (titleLayout.getAlpha() == 0f) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public void setExpanded(boolean expanded) {
        // Moves the app bar to the given state without animation.
        appBar.setExpanded(expanded, false);
    }

    public final void showMuteDurationDialog(View view) {
        // The hour choices. The dialog's which index reads straight from this array, so the labels
        // below must keep the same order.
        final int durations[] = new int[]{1, 4, 12};
        // Each label puts the hour count, with its digits localized by QuranDataManager, into the
        // same hour string.
        String[] choices = new String[]{
                context.getString(R.string.comm_hour_singular, QuranDataManager.localizeNumber(context, String.valueOf(durations[0]))),
                context.getString(R.string.comm_hour_singular, QuranDataManager.localizeNumber(context, String.valueOf(durations[1]))),
                context.getString(R.string.comm_hour_singular, QuranDataManager.localizeNumber(context, String.valueOf(durations[2])))
        };

        DialogBuilder builder = DialogBuilder.create(context);
        builder.setTitle(R.string.prayer_mutemuslim_title);
        // No item is preselected (-1). Picking one closes the dialog at once, with no confirm
        // step.
        builder.setSingleChoiceItems(choices, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Converts hours to milliseconds in int math: 12 * 60 * 60 * 1000 = 43,200,000,
                // which fits in an int. Picking 4 hours adds 14,400,000 ms to the current time.
                long muteUntil = System.currentTimeMillis() + durations[which] * 60 * 60 * 1000;
                // The icon is refreshed from the stored state just saved. The VolumeEvent is
                // sticky, so subscribers that register later still receive it.
                AppSettings.getInstance().setNotificationMuteTimestamp(muteUntil);
                updateMuteIcon();
                EventBus.getDefault().postSticky(new VolumeEvent());
            }
        });
        builder.setNegativeButton(R.string.comm_cancel);
        builder.show();

    }

    /**
     * Shown while notifications are muted. Only the positive button lifts the mute; the negative
     * button just closes the dialog.
     */
    public final void showMuteConfirmDialog(View view) {
        DialogBuilder builder = DialogBuilder.create(context);
        builder.setMessage(R.string.prayer_mute_app);
        builder.setNegativeButton(R.string.comm_no);
        builder.setPositiveButton(R.string.comm_ensure, (dialog, which) -> unmuteApp(dialog, which));
        builder.show();
    }

    private void unmuteApp(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A timestamp of 0 lifts the mute here. The icon is set directly to the unmuted drawable
        // instead of being read back from AppSettings.
        AppSettings.getInstance().setNotificationMuteTimestamp(0);
        ivMute.setImageResource(R.drawable.ic_volume_up);
        EventBus.getDefault().postSticky(new VolumeEvent());
    }

    /**
     * Redraws the date, location, next prayer and mute icon in the same order as bind. It leaves
     * requestedPrayerType unchanged, so the prayer labels redraw only if that value differs from
     * currentPrayerType.
     */
    public void refresh(boolean needCheck) {
        updateTime();
        updateLocation();
        updateNextPrayer();
        updateMuteIcon();
    }

    public void updateLocation() {
        // With no stored location a placeholder string is shown. TextUtils.isEmpty treats a null
        // or empty city alike, and both cases fall back to "(lat,lng)" built with
        // CoordinateFormatter.
        LocationCompat userLocation = LocaleManager.getInstance().getLocation();
        if (userLocation == null) {
            tvLocationName.setText(R.string.prayer_location_not_set);

        } else {
            if (!TextUtils.isEmpty(userLocation.getCity())) {
                tvLocationName.setText(userLocation.getCity());
            } else {
                tvLocationName.setText("(" + CoordinateFormatter.format(userLocation.getLat()) + "," + CoordinateFormatter
                        .format
                                (userLocation.getLng()) + ")");
            }
        }
    }

    public void updateTime() {
        // Stamps the refresh time for updateCountDown's day-change check. The Islamic date string
        // is passed through localizeNumber so its digits match the locale.
        lastUpdateMillis = System.currentTimeMillis();
        tvStandardTime.setText(TimeFormatter.getDateWithWeekday(context));
        tvIslamicTime.setText(QuranDataManager.localizeNumber(context, IslamicCalendarManager.getToday().getIslamicDate()));
    }

    /**
     * Stores the text and the requested prayer type, then redraws. If lastUpdateMillis is no
     * longer today, for example on the first call after midnight, the date labels are redrawn as
     * well.
     */
    public void updateCountDown(String countDownText, int prayerType) {

        this.countDownText = countDownText;
        requestedPrayerType = prayerType;
        updateNextPrayer();
        if (!DateUtils.isToday(lastUpdateMillis)) {
            updateTime();
        }
    }

    public void updateNextPrayer() {
        // Prayer labels redraw only when the requested type differs from the shown one. After
        // bind, -1 against a shown 2 redraws and keeps 2. A request of 3 while 2 is shown redraws
        // and moves to 3. A repeated request of 3 skips the redraw.
        if (requestedPrayerType != currentPrayerType) {
            if (requestedPrayerType != -1) {
                currentPrayerType = requestedPrayerType;
            }

            // The text comes from PrayerNames' current info, not from requestedPrayerType. If the
            // current prayer time is null, the time labels keep their old text while the names
            // still update.
            PrayerTimeInfoModel countDownModel = PrayerNames.getPrayerTimeInfo();
            PrayerTime prayerTimeItem = countDownModel.getCurrentPrayerTime();
            if (prayerTimeItem != null) {
                tvNextPrayerTime.setText(prayerTimeItem.getTimeText());
                tvPrayerTimeFloat.setText(prayerTimeItem.getTimeText());
            }
            tvNextPrayerName.setText(countDownModel.getPrayName());
            tvPrayerNameFloat.setText(countDownModel.getPrayName());
        }

        // Runs on every call, so the countdown changes even when the prayer labels are skipped.
        tvTimeCountDown.setText(countDownText);
    }

    public void updateMuteIcon() {

        if (AppSettings.getInstance().isNotificationMuted()) {
            ivMute.setImageResource(R.drawable.ic_volume_off);
        } else {
            ivMute.setImageResource(R.drawable.ic_volume_up);
        }
    }

    /**
     * Routes header clicks by view id. The mute icon opens the unmute confirm dialog or the
     * duration dialog, depending on the current mute state. The location row opens prayer
     * settings, or asks for a location when none is stored. The background image reacts only when
     * no location is stored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_mute) {
            if (AppSettings.getInstance().isNotificationMuted()) {
                showMuteConfirmDialog(view);
            } else {
                showMuteDurationDialog(view);
            }
        } else if (view.getId() == R.id.llLocation) {

            // Returns early unless the context is a MainActivity, because the cast below needs
            // that type.
            if (context == null || !(context instanceof MainActivity)) {
                return;
            }
            if (LocaleManager.getInstance().getLocation() == null) {
                ((MainActivity) context).showLocationPropmt();
            } else {
                PrayerTimeSettingActivity.start(context);
            }
        } else if (view.getId() == R.id.iv_bg) {
            // Unlike the location row, a tap here does nothing once a location is stored.
            if (LocaleManager.getInstance().getLocation() == null) {
                if (context == null || !(context instanceof MainActivity)) {
                        return;
                    }
                    ((MainActivity) context).showLocationPropmt();
            }
        }
    }
}
