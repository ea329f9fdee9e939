package com.dranonor.muslim.qibla.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.almelia.base.BaseAndroidViewModel;
import com.almelia.base.activity.BusinessActivity;
import com.almelia.business.entity.LocationCompat;
import com.blankj.utilcode.util.FileIOUtils;
import com.dranonor.muslim.qibla.video.VideoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tp.ai.red.ad.core.AdManager;

import unnamed.AdLoadedEvent;
import unnamed.AdPlacement;
import unnamed.AdPosition;
import unnamed.AdShowStrategy;
import unnamed.InterstitialAdController;
import unnamed.DebugLog;
import unnamed.DuaRepository;
import unnamed.FirebaseDownloader2;
import unnamed.HomeItem;
import unnamed.IslamicCalendarManager;
import unnamed.LocaleManager;
import unnamed.NativeAdType;
import unnamed.NavigationTarget;
import unnamed.PremiumManager;
import unnamed.QuranDataManager;

/**
 * State of the main screen, shared by its fragments: the rows of the home list and the live
 * items that come and go (header location, Ramadan, adhan warning, verse and dua of the day,
 * videos, native ad, remove ads), plus the navigation a launch intent asked for. A live item whose data is
 * null takes its row off the list. The prayer guide and app update items have no source in the
 * app and stay empty.
 */
public class MainViewModel extends BaseAndroidViewModel {

    /**
     * A plain list, not LiveData: changes to it are not observed.
     */
    private final List<HomeItem> homeItems = new ArrayList<>();
    private final MutableLiveData<HomeItem> cityItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> ramadanItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> adhanItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> dailyBlessItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> randomVerseItem = new MutableLiveData<>();
    private final MutableLiveData<List<VideoModel>> videos = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> prayerGuideItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> nativeAdItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> updateItem = new MutableLiveData<>();
    private final MutableLiveData<HomeItem> removeAdItem = new MutableLiveData<>();
    private final MutableLiveData<NavigationTarget> navigationTarget = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean nativeAdsAsked;

    public MainViewModel(@NonNull Application application) {
        super(application);
        // The rows that are always there, in list order; the live items are inserted by type.
        homeItems.add(new HomeItem(HomeItem.TYPE_HEADER, LocaleManager.getInstance().getLocation()));
        homeItems.add(new HomeItem(HomeItem.TYPE_DAILY_QUESTION));
        homeItems.add(new HomeItem(HomeItem.TYPE_SHAHADAH));
        homeItems.add(new HomeItem(HomeItem.TYPE_WALLPAPER));
        homeItems.add(new HomeItem(HomeItem.TYPE_SHARE));
        homeItems.add(new HomeItem(HomeItem.TYPE_COV19));
        // Fills the live items and starts the video download as soon as the model exists.
        refresh();
        loadVideos();
    }

    public List<HomeItem> getHomeItems() {
        return homeItems;
    }

    public MutableLiveData<HomeItem> getCityItem() {
        return cityItem;
    }

    public MutableLiveData<HomeItem> getRamadanItem() {
        return ramadanItem;
    }

    public MutableLiveData<HomeItem> getAdhanItem() {
        return adhanItem;
    }

    public MutableLiveData<HomeItem> getDailyBlessItem() {
        return dailyBlessItem;
    }

    public MutableLiveData<HomeItem> getRandomVerseItem() {
        return randomVerseItem;
    }

    public MutableLiveData<List<VideoModel>> getVideos() {
        return videos;
    }

    public MutableLiveData<HomeItem> getPrayerGuideItem() {
        return prayerGuideItem;
    }

    public MutableLiveData<HomeItem> getNativeAdItem() {
        return nativeAdItem;
    }

    public MutableLiveData<HomeItem> getUpdateItem() {
        return updateItem;
    }

    public MutableLiveData<HomeItem> getRemoveAdItem() {
        return removeAdItem;
    }

    public MutableLiveData<NavigationTarget> getNavigationTarget() {
        return navigationTarget;
    }

    /**
     * Re-reads what may have changed while the screen was away: the location (only a new one
     * rebinds the header), Ramadan, whether the adhan can be heard, premium (the remove-ads card),
     * and the verse and dua of the day.
     */
    public void refresh() {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        HomeItem header = cityItem.getValue();
        // The comparison is by identity, so only a different location object rebinds the header; a
        // changed field on the same object does not.
        if (header == null || header.getData() != location) {
            cityItem.setValue(new HomeItem(HomeItem.TYPE_HEADER, location));
        }
        IslamicCalendarManager today = IslamicCalendarManager.getToday();
        // Inside Ramadan the data is the day of the month, e.g. 12; outside it is null, which
        // takes the card off.
        ramadanItem.setValue(new HomeItem(HomeItem.TYPE_FITR, today.isRamadan() ? today.getDayOfMonth() : null));
        // Boolean.TRUE only marks the card as shown; null removes it.
        adhanItem.setValue(new HomeItem(HomeItem.TYPE_NOTIFY, isAdhanSilent() ? Boolean.TRUE : null));
        refreshRemoveAd();
        loadDailyVerse(false);
        loadDailyDua();
    }

    /** The remove-ads card shows while the user is not premium. */
    public void refreshRemoveAd() {
        // Null for premium users removes the card.
        removeAdItem.setValue(new HomeItem(HomeItem.TYPE_REMOVE_AD, PremiumManager.getInstance().isPremium() ? null : Boolean.TRUE));
    }

    /**
     * The adhan notification is not heard when the app's notifications are off or the
     * notification volume is zero.
     */
    public boolean isAdhanSilent() {
        Context context = getApplication();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Short-circuits: when notifications are off, the volume is not read.
        return !NotificationManagerCompat.from(context).areNotificationsEnabled()
                || audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0;
    }

    /**
     * The verse of the day again, read with the translation now chosen.
     */
    public void reloadTranslation() {
        loadDailyVerse(true);
    }

    /**
     * reload is passed on to getDailyVerse; each call publishes a new item.
     */
    public void loadDailyVerse(final boolean reload) {
        // Built on the io scheduler and published on the main thread, where setValue must run.
        // Errors are only logged.
        disposables.add(Observable.fromCallable(() -> new HomeItem(HomeItem.TYPE_DAILY_CLASS,
                        QuranDataManager.getInstance(getApplication()).getDailyVerse(getApplication(), reload)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(randomVerseItem::setValue, DebugLog::e));
    }

    public void loadDailyDua() {
        disposables.add(Observable.fromCallable(() -> new HomeItem(HomeItem.TYPE_DAILY_DUAS,
                        DuaRepository.getInstance().getRandomAya(getApplication(), false)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dailyBlessItem::setValue, DebugLog::e));
    }

    /**
     * The video list, from the same storage object as the videos screen.
     */
    public void loadVideos() {
        // The file is kept in the cache directory, so the system may delete it.
        File file = new File(getApplication().getCacheDir(), "videos.json");
        FirebaseDownloader2.getInstance().download("videos.json", file, new FirebaseDownloader2.DownloadListener() {
            @Override
            public void onSuccess(Object downloaded) {
                // postValue, not setValue, because this listener may run off the main thread. The
                // downloaded object is read as the target File.
                videos.postValue(new Gson().fromJson(FileIOUtils.readFile2String((File) downloaded),
                        TypeToken.getParameterized(List.class, VideoModel.class).getType()));
            }
        });
    }

    /**
     * Asks the ad stack once for the native ads of the home list and of the exit dialog, when the
     * stack is up (MainActivity) and billing has told that the user is not premium (Today tab),
     * whichever comes last; a loaded home ad is announced to the Today tab, which then puts it in
     * (loadNativeAd).
     */
    public void loadNativeAds(Activity activity) {
        PremiumManager premium = PremiumManager.getInstance();
        // Leaves without setting the flag, so a call that comes too early is not lost and a later
        // caller can still load.
        if (nativeAdsAsked || !AdManager.GetSingleton().hasInit || !premium.isKnown() || premium.isPremium()) {
            return;
        }
        // Set before loading so a second caller cannot start the loads again.
        nativeAdsAsked = true;
        AdManager.GetSingleton().LoadNative(activity, AdPlacement.MREC_Main, NativeAdType.layout_mrec, loaded -> {
            // Only a successful load is announced; a failed one stays silent.
            if ((Boolean) loaded) {
                EventBus.getDefault().post(new AdLoadedEvent(AdPosition.PAGE_VIEW_NATIVE));
            }
        }, null);
        // The exit dialog's ad is loaded with no callback; it is only used when the dialog shows.
        AdManager.GetSingleton().LoadNative(activity, AdPlacement.NativeAd_MainExit, NativeAdType.layout_mrec_mini, null, null);
    }

    /**
     * Puts the home list's native ad slot in when an ad is ready for it, for users who are not premium.
     */
    public void loadNativeAd() {
        // When no ad is ready, the slot's value is left as it was.
        if (!PremiumManager.getInstance().isPremium() && InterstitialAdController.getInstance().isAdTypeReady(AdPlacement.MREC_Main)) {
            nativeAdItem.setValue(new HomeItem(HomeItem.TYPE_AD, AdPlacement.MREC_Main));
        }
    }

    public void showInterstitialAd(BusinessActivity activity, AdPosition placement, AdShowStrategy strategy) {
        InterstitialAdController.getInstance().showInterstitial(activity, placement, false, strategy);
    }

    /**
     * Drops the loads still running, so none lands after the screen has stopped.
     */
    public void stopUpdates() {
        // clear, not dispose: the composite stays usable for the next loads.
        disposables.clear();
    }

    /**
     * Clicks on the Today screen's own views (the screen is their OnClickListener); it registers
     * none, so nothing is routed here.
     */
    public void handleClick(Activity activity) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the composite for good once the model is cleared.
        disposables.dispose();
    }
}
