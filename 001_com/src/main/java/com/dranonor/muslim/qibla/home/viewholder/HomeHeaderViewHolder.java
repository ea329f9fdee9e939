/*
 * Drives the home screen's header. It shows the Gregorian and Islamic dates, the location name,
 * the current prayer name and time with a countdown, and a mute toggle, and it builds a
 * four-column grid of module shortcuts. The constructor binds views and builds the grid, and bind
 * then attaches a HomeItem and fills every part. Later, updateCountDown receives countdown text
 * and the pending prayer type, and it also redraws the dates once the day changes. Header clicks
 * either open dialogs that write the notification mute timestamp in AppSettings or ask
 * MainActivity for a location, while grid clicks open activities or post events and are each
 * logged to Analytics.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.business.entity.LocationCompat;
import com.caltezo.adapter.BaseRecycleViewAdapter;
import com.caltezo.divider.RecyclerViewDivider;
import com.google.android.material.appbar.AppBarLayout;
import com.muslim.prayertimes.qibla.app.R;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ModuleClickEvent;
import unnamed.PrayerNames;
import unnamed.AppSettings;
import unnamed.QuranDataManager;
import unnamed.LocaleManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.DimensionUtils;
import unnamed.ExternalLinkOpener;
import unnamed.FontProvider;
import unnamed.HomeItem;
import unnamed.FontApplier;
import unnamed.PrayerTime;
import unnamed.Analytics;
import unnamed.TimeFormatter;
import unnamed.CoordinateFormatter;
import unnamed.IslamicCalendarManager;
import unnamed.DialogBuilder;

/**
 * Keeps direct references to the header views. A caller creates it with the inflated header, then
 * calls bind, and later update or updateCountDown; since all of these touch views, they belong on
 * the main thread.
 */
public class HomeHeaderViewHolder {
    /**
     * Used to start activities, and, when it is a MainActivity, to request a location.
     */
    public Context context;
    public HomeItem item;

    public TextView islamicTimeView;

    public TextView standardTimeView;

    public TextView locationNameView;

    public TextView nextPrayerNameView;

    public TextView nextPrayerTimeView;

    public TextView countDownView;

    public ImageView muteButton;

    public LinearLayout locationLayout;

    public ImageView backgroundView;
    /**
     * Last countdown text passed to updateCountDown. It is null until the first call and is
     * written to countDownView on every updatePrayerInfo.
     */
    public String countDownText;

    public View statusBarOffset;
    public RecyclerView navigationList;

    public View statusBarOffsetFloat;
    public TextView prayerNameFloatView;
    public TextView prayerTimeFloatView;
    public ViewGroup titleLayout;
    /**
     * Index of the prayer whose name and time the header last took over from a countdown tick. It
     * starts as the type PrayerNames reports at construction.
     */
    public int prayerType;
    /**
     * Prayer type from the last countdown tick; -1 means no tick has arrived since bind reset it.
     */
    public int pendingPrayerType=-1;
    public AppBarLayout appBarLayout;
    /**
     * Time of the last date refresh, which updateCountDown compares with today so the dates are
     * redrawn after midnight.
     */
    public long lastUpdateTime;

    /**
     * Views must be bound before the font, the divider and the grid use them, so bindViews runs
     * first.
     */
    public HomeHeaderViewHolder(Context context, View itemView) {
        this.context=context;
        bindViews(itemView);
        FontApplier.applyTypeface(itemView, FontProvider.getAppTypeface(itemView.getContext()));
        lastUpdateTime = System.currentTimeMillis();
        prayerType=PrayerNames.getPrayerTimeInfo().getPrayerType().getIndex();
        // One-pixel-sized divider between grid items, with none drawn after the last item.
        RecyclerViewDivider.builder(context).size(1).color(context.getResources().getColor(R.color.home_navigation_divider)).hideLastDivider().build()
                .addTo((navigationList));
        // The order of this list is the grid order, and the click handler looks modules up by
        // adapter position, so the two stay in step only while the adapter is built on this same
        // list.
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


        // Four columns, so the twelve modules above fill three rows.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        navigationList.setLayoutManager(manager);
        final RecyclerView.Adapter adapter = new TodayNavigationViewHolderToday.ModulesRecycleViewAdapter(context, modules);
        ((TodayNavigationViewHolderToday.ModulesRecycleViewAdapter) adapter).setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object m) {
                ModulesModel.Module module = modules.get(position).getModule();
                switch (module) {
                    case QIBLA:
                    case QURAN:
                    case PRAYER:
                        // These three are not opened here; a ModuleClickEvent is posted on the
                        // default EventBus for a registered subscriber to handle.
                        EventBus.getDefault().post(new ModuleClickEvent(module));
                        break;
                    case TASBILH:
                        context.startActivity(new Intent(context, TasbilhActivity.class));
                        break;
                    case TRACKER:
                        PrayerRecordActivity.start(context);
                        break;
                    case NAMES:
                        Intent tIntent = new Intent(context, NamesActivity.class);
                        context.startActivity(tIntent);
                        break;
                    case HALAL:
                        Intent kIntent = new Intent(context, PlacesHalalActivity.class);
                        context.startActivity(kIntent);
                        break;
                    case MOSQUE:
                        Intent mosIntent = new Intent(context, PlacesMosquesActivity.class);
                        context.startActivity(mosIntent);
                        break;
                    case WALLPAPER:
                        Intent waIntent = new Intent(context, WallpaperActivity.class);
                        context.startActivity(waIntent);
                        break;
                    case CALENDAR:
                        IslamCalendarActivity.start(context);
                        break;
                    case DUAS:
                        DuasActivity.start(context);
                        break;
                    case AGODA:
                        ExternalLinkOpener.openAgoda(context);
                        break;
                    case SHOP:
                        ExternalLinkOpener.openShop(context);
                        break;
                    case QUIZ:
                        QuoraListActivity.start(context);
                        break;
                    case VIDEO:

                        VideoMainActivity.start(context);
                        break;
                }



                Map<String, Object> params = new HashMap<>();

                // The logged position is the module's enum ordinal, not the grid position, so
                // reordering the list above does not change the value sent for a module.
                params.put("position", module.ordinal());
                trackItemEvent(params);
            }
        });

        navigationList.setAdapter(adapter);
    }

    /**
     * item is set only in bind, so a grid click that arrives before bind has no item type to log.
     */
    public void trackItemEvent(Map<String, Object> params) {
        Analytics.getInstance().event("e_home_item_event")
                .param("type", String.valueOf(item.getType()))
                .params(params)
                .log();
    }

    /**
     * Finds every header view by id and routes clicks on the mute button, background and location
     * row to onViewClick, which tells them apart by id.
     */
    public final void bindViews(View itemView) {
        islamicTimeView = itemView.findViewById(R.id.tv_islamic_time);
        standardTimeView = itemView.findViewById(R.id.tv_standard_time);
        locationNameView = itemView.findViewById(R.id.tv_location_name);
        nextPrayerNameView = itemView.findViewById(R.id.tv_next_prayer_name);
        nextPrayerTimeView = itemView.findViewById(R.id.tv_next_prayer_time);
        countDownView = itemView.findViewById(R.id.tv_time_count_down);
        muteButton = itemView.findViewById(R.id.iv_mute);
        locationLayout = itemView.findViewById(R.id.llLocation);
        backgroundView = itemView.findViewById(R.id.iv_bg);
        navigationList = itemView.findViewById(R.id.rvNavigation);
        statusBarOffset=itemView.findViewById(R.id.statusBarOffset);
        statusBarOffsetFloat=itemView.findViewById(R.id.statusBarOffsetFloat);
        prayerNameFloatView=itemView.findViewById(R.id.tvPrayerNameFloat);
        prayerTimeFloatView=itemView.findViewById(R.id.tvPrayerTimeFloat);
        titleLayout=itemView.findViewById(R.id.titleLayout);
        appBarLayout=itemView.findViewById(R.id.app_bar);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
    }

    /**
     * Attaches the item and fills dates, location, prayer info and mute icon, then sizes both
     * status bar spacers and resets the collapsing title.
     */
    public void bind(HomeItem homeItem) {
        item = homeItem;
        statusBarOffset.getLayoutParams().height= DimensionUtils.getStatusBarHeight(context);
        // Resetting to -1 makes updatePrayerInfo reload the prayer name and time from PrayerNames
        // without changing prayerType, unless prayerType is itself -1.
        pendingPrayerType=-1;
        updateTimes();
        updateLocation();
        updatePrayerInfo();
        updateMuteIcon();
        statusBarOffsetFloat.getLayoutParams().height=DimensionUtils.getStatusBarHeight(context);
        // The title bar starts hidden and transparent; the offset listener below fades it in as
        // the app bar collapses.
        titleLayout.setAlpha(0);
        titleLayout.setVisibility(View.GONE);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Alpha is the fraction of the scroll range already collapsed: an offset of -150
                // with a range of 300 gives 0.5, and a fully collapsed bar gives 1.
                float alpha  = Math.abs(offset) * 1.0f / appBarLayout.getTotalScrollRange();
                titleLayout.setAlpha(alpha);
                // Reads the alpha back so that a fully expanded bar (offset 0) hides the title,
                // which then takes no space or touches.
                if(titleLayout.getAlpha()==0){
                    titleLayout.setVisibility(View.GONE);
                }else{
                    titleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Clears the mute by storing 0 as the timestamp and sets the unmuted icon directly, without
     * going through updateMuteIcon.
     */
    public final void onMuteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppSettings.getInstance().setNotificationMuteTimestamp(0L);
        muteButton.setImageResource(R.drawable.ic_volume_up);
    }

    public void onViewClick(View view) {
        // The stored mute state decides the dialog: a muted app offers to unmute, otherwise a
        // duration is offered.
        if(view.getId()==R.id.iv_mute ){
            if(AppSettings.getInstance().isNotificationMuted()){
                //显示取消禁音对话框
                showUnmuteDialog(view);
            }else{
                //显示禁音对话框
                showMuteDurationDialog(view);
            }
        }else if(view.getId()==R.id.llLocation){
            // The location row acts only inside MainActivity. With no location it asks for one;
            // otherwise it opens the prayer time settings.
            if(context!=null && context instanceof MainActivity){
                LocationCompat locationCompat=LocaleManager.getInstance().getLocation();
                if(locationCompat==null){//无地址
                    ((MainActivity) context).requestLocation();
                }else{//地址查看
                    PrayerTimeSettingActivity.start(context);
                }
            }
        }else if(view.getId()==R.id.iv_bg){
            // A background click only matters when no location is set; with a location, it does
            // nothing.
            LocationCompat locationCompat=LocaleManager.getInstance().getLocation();
            if(locationCompat==null){
                if(context!=null && context instanceof MainActivity){
                    ((MainActivity) context).requestLocation();
                }
            }
        }

    }
    /**
     * Moves the app bar at once, without animation.
     */
    public void setAppBarExpanded(boolean expanded){
        appBarLayout.setExpanded(expanded,false);
    }
    /**
     * 显示静音时间选择对话框
     */
    public final void showMuteDurationDialog(View view) {
        // hours and the labels built from it share indexes, so which in the click handler picks
        // the matching duration.
        final int[] hours = new int[]{1, 4, 12};
        String[] durations = new String[]{
                context.getString(R.string.comm_hour_singular, QuranDataManager.localizeNumber(context,String.valueOf(hours[0]))),
                context.getString(R.string.comm_hour_singular, QuranDataManager.localizeNumber(context,String.valueOf(hours[1]))),
                context.getString(R.string.comm_hour_singular, QuranDataManager.localizeNumber(context,String.valueOf(hours[2])))
        };
        DialogBuilder.create(context).setTitle(R.string.prayer_mutemuslim_title)
                .setSingleChoiceItems(durations, -1, (dialog, which) -> {
                dialog.dismiss();
                // Mute end as epoch milliseconds. Choosing the second item adds 3600 × 1000 × 4 =
                // 14,400,000 ms. The largest product, 43,200,000 for 12 hours, fits in an int
                // before it is added to the long.
                long mutedUntil = System.currentTimeMillis() + 3600 * 1000 * hours[which];
                AppSettings.getInstance().setNotificationMuteTimestamp(mutedUntil);
                // Redraws the icon from the stored setting rather than assuming the muted state.
                updateMuteIcon();
        }).setNegativeButton(R.string.comm_cancel).show();
    }
    /**
     * Asks whether to unmute; only the positive button reaches onMuteConfirmed.
     */
    public final void showUnmuteDialog(View view) {
        DialogBuilder.create(context).setMessage(R.string.prayer_mute_app)
                .setNegativeButton(R.string.comm_no)
                .setPositiveButton(R.string.comm_ensure, this::onMuteConfirmed)
                .show();
    }

    /**
     * Shows the city when one is known, otherwise the coordinates, or a not-set message when
     * LocaleManager has no location.
     */
    public void updateLocation() {
        LocationCompat locationCompat=LocaleManager.getInstance().getLocation();
        if(locationCompat==null){
            locationNameView.setText(R.string.prayer_location_not_set);
        }else{
                if(!TextUtils.isEmpty(locationCompat.getCity())){
                    locationNameView.setText(locationCompat.getCity());
                }else {
                    // Without a city name, the coordinates are shown as "(lat,lng)", each
                    // formatted by CoordinateFormatter.
                    locationNameView.setText("("+ CoordinateFormatter.format(locationCompat.getLat())+","+CoordinateFormatter.format(locationCompat.getLng())+")");
                }
        }

    }

    /**
     * Stamps the refresh time first, then writes the weekday date and the Islamic date with
     * localized digits.
     */
    public void updateTimes() {
        lastUpdateTime = System.currentTimeMillis();
        standardTimeView.setText(TimeFormatter.getDateWithWeekday(context));
        islamicTimeView.setText(QuranDataManager.localizeNumber(context,IslamicCalendarManager.getToday().getIslamicDate()));
    }

    /**
     * Called with each countdown tick; it stores the text and pending type, then redraws prayer
     * info.
     */
    public void updateCountDown(String countDownText, int pendingPrayerType) {
        this.countDownText = countDownText;
        this.pendingPrayerType=pendingPrayerType;
        updatePrayerInfo();
        // Ticks keep arriving across midnight, so the first tick on a new day also refreshes both
        // dates.
        if (!DateUtils.isToday(lastUpdateTime)) {
            updateTimes();//通过倒计时的触发逻辑，检查每天更新日期
        }
    }

    public void updatePrayerInfo() {
        // Prayer texts are reloaded only when the pending type differs from the shown one. A real
        // new type is adopted into prayerType, so later ticks with the same type skip the reload,
        // while -1 reloads without adopting.
        if(pendingPrayerType!=prayerType){
            if(pendingPrayerType!=-1){
                prayerType=pendingPrayerType;
            }
            PrayerTimeInfoModel prayerNames =PrayerNames.getPrayerTimeInfo();
            PrayerTime current = prayerNames.getCurrentPrayerTime();
            // Only the time text is guarded against a missing current prayer; the name is always
            // written.
            if (current != null) {
                nextPrayerTimeView.setText(current.getTimeText());
                prayerTimeFloatView.setText(current.getTimeText());
            }
            nextPrayerNameView.setText(prayerNames.getPrayName());
            prayerNameFloatView.setText(prayerNames.getPrayName());
        }
        // The countdown is written on every call, even when the prayer texts are skipped.
        countDownView.setText(countDownText);
    }

    /**
     * Icon reflects AppSettings at the time of the call, so it is refreshed after any change to
     * the mute timestamp.
     */
    public void updateMuteIcon() {
        if (AppSettings.getInstance().isNotificationMuted()) {
            muteButton.setImageResource(R.drawable.ic_volume_off);
        } else {
            muteButton.setImageResource(R.drawable.ic_volume_up);
        }
    }

    /**
     * Same refresh order as bind, but it keeps pendingPrayerType and leaves the status bar
     * spacers, the title and the offset listener alone.
     */
    public void update(boolean isFromSwipe) {
        updateTimes();
        updateLocation();
        updatePrayerInfo();
        updateMuteIcon();
    }
}
