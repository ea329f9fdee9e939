/*
 * Shows the home screen as a list of cards in a RecyclerView, driven by an activity-scoped
 * MainViewModel. Each card arrives as a HomeItem through LiveData and is handed to HomeAdapter,
 * while videos come through a separate observer. EventBus events for location, purchase,
 * translation, ads, volume and prayer-time changes refresh the view model or redraw the list.
 * While the fragment is resumed it listens to the shared PrayerTimeUpdater ticker, and it detaches
 * and stops that ticker on pause. initView reads viewModel, so observeViewModel must have run
 * before it.
 */
package com.dranonor.muslim.qibla.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelia.base.fragment.BusinessFragment;
import com.almelia.business.entity.LocationCompat;
import com.caltezo.divider.RecyclerViewDivider;
import com.dranonor.muslim.qibla.home.HomeAdapter;
import com.dranonor.muslim.qibla.video.VideoModel;
import com.muslim.prayertimes.qibla.app.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoadedEvent;
import unnamed.AdPosition;
import unnamed.CityChangeEvent;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeItem;
import unnamed.LocationAddedEvent;
import unnamed.LocationChangedEvent;
import unnamed.LocaleManager;
import unnamed.PrayerTimeChangedEvent;
import unnamed.PrayerTime;
import unnamed.PrayerTimeUpdater;
import unnamed.PremiumManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleBar;
import unnamed.TranslationChangedEvent;
import unnamed.VolumeEvent;

public class TodayFragment extends BusinessFragment implements PrayerTimeUpdater.OnPrayerTimeUpdateListener, Observer<HomeItem> {

    /**
     * Created in initView and null before that, which is why the event handlers and lifecycle
     * callbacks check it before use.
     */
    public HomeAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Kept so that a second city-change prompt can dismiss the one still on screen.
     */
    public AlertDialog cityChangeDialog;
    public MainViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adLoadedEvent(AdLoadedEvent adEvent) {
        if (adEvent.getAdPosition() == AdPosition.PAGE_VIEW_NATIVE) {
            // An ad item that already exists is left alone, so a later load event does not replace
            // an ad already shown.
            if (viewModel.getNativeAdItem().getValue() == null) {
                viewModel.loadNativeAd();
            }
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycleview_today);
        RecyclerViewDivider.Builder builder = RecyclerViewDivider.builder(getActivity());
        builder.size(1);
        builder.color(getActivity().getResources().getColor(R.color.home_divider));
        // No divider is drawn below the last card.
        builder.hideLastDivider();
        builder.build().addTo(recyclerView);
        adapter = new HomeAdapter(getActivity(), viewModel.getHomeItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Without an item animator, the frequent updateItem and notifyItemChanged(0) calls redraw
        // cards in place instead of running a change animation each time.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Being sticky, an event posted before this fragment registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void cityChangeDialogEvent(CityChangeEvent model) {
        if (model == null) {
            return;
        }
        // The event is removed at once so that a later registration does not receive it again and
        // show the same dialog twice.
        EventBus.getDefault().removeStickyEvent(model);
        LocationCompat localLocation = model.getLocalLocation();
        LocationCompat netLocaiton = model.getNetLocation();
        showCityChangeDialog(localLocation, netLocaiton);
    }

    @Override
    public void onFragmentCreate() {
        super.onFragmentCreate();
        TitleBar bar = getTitleBar();
        bar.setTitleVisible(true);
        bar.setBackVisible(false);
        observeViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void prayTimeUpdatedEvent(PrayerTimeChangedEvent event) {
        if (adapter != null) {
            // A prayer-time change redraws only the item at position 0 and leaves the rest of the
            // list untouched.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // The listener is cleared before the shared updater stops, so no tick reaches a paused
        // fragment.
        PrayerTimeUpdater.getInstance().setOnPrayerTimeUpdateListener(null);
        PrayerTimeUpdater.getInstance().stop();
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The refresh runs only once the view and adapter exist, so it is skipped if resume comes
        // before initView.
        if (adapter != null) {
            viewModel.refresh();
            adapter.onResume();
        }
        PrayerTimeUpdater.getInstance().setOnPrayerTimeUpdateListener(this);
        PrayerTimeUpdater.getInstance().start();
    }

    /** A first or changed location: the header shows the new city and its prayer times. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationAddedEvent(LocationAddedEvent event) {
        viewModel.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationChangedEvent(LocationChangedEvent event) {
        viewModel.refresh();
    }

    /**
     * Billing answered: the remove-ads card goes once the user is premium, and comes back if not;
     * a user known not to be premium gets the native ads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void purchaseEvent(PremiumManager.PurchaseEvent event) {
        viewModel.refreshRemoveAd();
        viewModel.loadNativeAds(requireActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void translationChangedEvent(TranslationChangedEvent event) {
        viewModel.reloadTranslation();
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        viewModel.stopUpdates();
    }

    public final void observeViewModel() {
        // Scoping the model to the activity gives every fragment of that activity the same
        // instance, which also survives configuration changes.
        viewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        // The fragment observes each HomeItem LiveData itself, and with this fragment as lifecycle
        // owner every observation ends when the fragment is destroyed.
        viewModel.getCityItem().observe(this, this);
        viewModel.getRamadanItem().observe(this, this);
        viewModel.getAdhanItem().observe(this, this);
        viewModel.getDailyBlessItem().observe(this, this);
        viewModel.getRandomVerseItem().observe(this, this);
        // Videos arrive as a list rather than a single HomeItem, so they need an observer of their
        // own.
        viewModel.getVideos().observe(this, new Observer<List<VideoModel>>() {
            @Override
            public void onChanged(List<VideoModel> videoModels) {
                adapter.setVideos(videoModels);
            }
        });
        viewModel.getPrayerGuideItem().observe(this, this);
        viewModel.getNativeAdItem().observe(this, this);
        viewModel.getUpdateItem().observe(this, this);
        viewModel.getRemoveAdItem().observe(this, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void volumeEvent(VolumeEvent event) {
        // This sticky event is not removed, so each new registration receives the latest volume
        // change again.
        if (event == null) {
            return;
        }
        if (adapter != null) {
            adapter.onVolumeChanged();
        }
    }

    @Override
    public void onClick(View v) {
        viewModel.handleClick(getActivity());
    }

    @Override
    public void onChanged(HomeItem homeItem) {
        // Every card LiveData ends here, and the adapter uses the HomeItem it is given to decide
        // which row to update.
        adapter.updateItem(homeItem);
    }

    public final void showCityChangeDialog(final LocationCompat localLocation,
                                           final LocationCompat netLocation) {
        // At most one city prompt stays open, because a newer event replaces the older dialog.
        if (cityChangeDialog != null && cityChangeDialog.isShowing()) {
            cityChangeDialog.dismiss();
        }
        DialogBuilder builder = DialogBuilder.create(getActivity());
        // The message names the city of the local location, which is the one saved if the user
        // confirms.
        builder.setMessage(getContext().getString(R.string.prayer_location_changed, localLocation.getCity()));
        builder.setNegativeButton(R.string.comm_no, (d, i) -> {
            d.dismiss();
        });
        // On confirm the local location is stored and LocationChangedEvent is posted, which this
        // fragment also receives in locationChangedEvent and turns into a refresh.
        builder.setPositiveButton(R.string.comm_ensure, (d, i) -> {
            d.dismiss();
            LocaleManager.getInstance().setLocation(localLocation);
            EventBus.getDefault().post(new LocationChangedEvent());
        });
        cityChangeDialog = builder.show();
    }

    @Override
    public void onPrayerTimeUpdated(String timeStamp, PrayerTime prayerModel) {
        // A tick is applied only while the list is not scrolling and position 0 is the first
        // visible row; otherwise it is dropped. The cast relies on the LinearLayoutManager set in
        // initView.
        if (adapter != null
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            adapter.updatePrayerTime(timeStamp, prayerModel.getType());
        }
    }
}
