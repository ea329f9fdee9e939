/*
 * onCreate starts the ad SDK and builds a pager with one fragment per Tab, in enum order. It also
 * keeps locationHandler.currentTab in step with the selected page and sets up Facebook login. It
 * then creates the location, bottom player and intent handlers and routes the view model's
 * navigation targets to the intent handler. Finally it either shows the first-open guide or checks
 * the location straight away. The bottom player is attached in onStart and detached in onStop.
 * onResume handles a pending push tap, and activity results go to both the location handler and
 * AuthManager.
 */
package com.dranonor.muslim.qibla.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.almelia.base.activity.BusinessActivity;
import com.blankj.utilcode.util.ResourceUtils;
import com.dranonor.muslim.qibla.SplashActivity;
import com.dranonor.muslim.qibla.main.dialog.ExitDialog;
import com.dranonor.muslim.qibla.pray.main.FragmentPrayerV2;
import com.dranonor.muslim.qibla.qibla.QiblaActivity;
import com.dranonor.muslim.qibla.quran.viewmodel.QuranViewModel;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.material.tabs.TabLayout;
import com.muslim.prayertimes.qibla.app.R;
import com.sort.smart.cleandab.remote.ProductMgr;
import com.sort.smart.cleandab.remote.model.AdConfig;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import java.util.EnumMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tp.ai.red.ad.core.AdManager;

import unnamed.AppSettingsCache;
import unnamed.AuthManager;
import unnamed.NavigationTarget;
import unnamed.OpenModuleEvent;
import unnamed.PermissionGuideDialog;
import unnamed.ToastUtils;

/**
 * The main screen: four tabs (Today, Quran, Prayer, Settings) in a pager, the Quran mini player
 * bar, the launch intent's routing and the location flow.
 */
public class MainActivity extends BusinessActivity {

    /**
     * The enum order is the tab order: a tab's ordinal is its pager position, used by getItem,
     * TAB_TITLES and TAB_INDEX.
     */
    public enum Tab {
        TODAY, QURAN, PRAYER, SETTING
    }

    /**
     * Maps each tab to its pager position, so PRAYER maps to 2.
     */
    public static final Map<Tab, Integer> TAB_INDEX = new EnumMap<>(Tab.class);

    static {
        for (Tab tab : Tab.values()) {
            TAB_INDEX.put(tab, tab.ordinal());
        }
    }

    /**
     * Titles are indexed by pager position in Tab order, so a new Tab needs its title added here
     * at the same index.
     */
    public static final int[] TAB_TITLES = {R.string.tab_today, R.string.tab_quran,
            R.string.tab_prayers, R.string.comm_settings};

    public MainViewModel viewModel;
    public boolean fromPrayerEntry;
    public ViewPager viewPager;
    public MainIntentHandler intentHandler;
    public MainLocationHandler locationHandler;
    public MainBottomPlayerView bottomPlayerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initTitleBar() {
        // Each tab has its own title bar.
        getTitleBar().setVisible(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before AdManager.Init, because the init callback calls
        // viewModel.loadNativeAds.
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        // The ad SDKs start from an activity (their close call casts the context to one).
        AdManager.GetSingleton().Init(this, ResourceUtils.readAssets2String("ad_sdk_config.json"),
                ProductMgr.Config().adConfig.toString(), done -> viewModel.loadNativeAds(this), AdConfig::CheckPosCanShow);
        viewPager = findViewById(R.id.main_pager);
        // A limit equal to the tab count (4) keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(Tab.values().length);
        // With this behaviour only the visible fragment reaches RESUMED; the others stop at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The position is mapped to a Tab by ordinal; TODAY falls to the default branch.
                switch (Tab.values()[position]) {
                    case QURAN:
                        return new QuranFragmentV2();
                    case PRAYER:
                        return new FragmentPrayerV2();
                    case SETTING:
                        return new SettingFragment();
                    default:
                        return new TodayFragment();
                }
            }

            @Override
            public int getCount() {
                return Tab.values().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // locationHandler is assigned further down in onCreate; this callback runs only
                // when a page is selected.
                locationHandler.currentTab = Tab.values()[position];
            }
        });
        TabLayout tabs = findViewById(R.id.main_tabs);
        // The tab labels come from getPageTitle.
        tabs.setupWithViewPager(viewPager);

        AuthManager.getInstance().initFacebookLogin(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // After a Facebook sign-in succeeds, the token goes to AuthManager, and the
                // activity is recreated once that task finishes.
                AuthManager.getInstance().handleFacebookAccessToken(result.getAccessToken(), task -> recreate());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.show(MainActivity.this, R.string.comm_network_error, Toast.LENGTH_SHORT);
            }
        });
        locationHandler = new MainLocationHandler(this);
        locationHandler.initLocationPermission();
        bottomPlayerView = new MainBottomPlayerView(this, ViewModelProviders.of(this).get(QuranViewModel.class));
        intentHandler = new MainIntentHandler(this);
        // A null target does nothing; any other target is passed to the intent handler.
        viewModel.getNavigationTarget().observe(this, target -> {
            if (target != null) {
                intentHandler.navigate(target);
            }
        });

        // On the first open the guide is shown; otherwise the location check runs at once with
        // fromGuide set to false.
        if (AppSettingsCache.getInstance().isFirstOpen()) {
            new PermissionGuideDialog(this).show();
        } else {
            onGuideFinished(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent, not the one that started
        // the activity.
        setIntent(intent);
        intentHandler.handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A notification tapped while this screen was open leaves its place in PushNotifyActivity,
        // which then only finishes: go there as SplashActivity does on a cold start.
        NavigationTarget target = SplashActivity.targetOf(PushNotifyActivity.pushType);
        if (target != null) {
            // pushType is cleared before the intent is handled, so the next onResume does not
            // handle the same push again.
            PushNotifyActivity.pushType = null;
            // The target travels as its ordinal under "mainFrom", with the chapter and verse
            // number from PushNotifyActivity.
            intentHandler.handleIntent(new Intent().putExtra("mainFrom", target.ordinal())
                    .putExtra("chapter", PushNotifyActivity.chapter).putExtra("aya", PushNotifyActivity.verseNumber));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with detach in onStop, so the player bar is attached only while the activity is
        // started.
        bottomPlayerView.attach();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bottomPlayerView.detach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the location handler and AuthManager.
        locationHandler.onActivityResult(requestCode, resultCode, data);
        // The Google (request 9001) or Facebook sign-in started by the Settings tab's login row.
        AuthManager.getInstance().onActivityResult(this, requestCode, resultCode, data, task -> recreate());
    }

    /** A home grid cell for a module that is a tab (or the Qibla screen) opens it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenModule(OpenModuleEvent event) {
        switch (event.getModule()) {
            case QURAN:
                // Switches tab without the page animation.
                viewPager.setCurrentItem(TAB_INDEX.get(Tab.QURAN), false);
                break;
            case PRAYER:
                viewPager.setCurrentItem(TAB_INDEX.get(Tab.PRAYER), false);
                break;
            case QIBLA:
                QiblaActivity.start(this);
                break;
            // Modules other than these three are not handled here.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows the exit dialog instead of finishing the activity.
        new ExitDialog(this).show();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Called when the first-open guide closes; afterwards the stored location or a GPS fix is used. */
    public void onGuideFinished(boolean fromGuide) {
        // fromGuide is true when the first-open guide closes, and false from onCreate when the
        // guide is skipped.
        locationHandler.checkLocationEnabled(fromGuide);
    }

    public void requestLocation() {
        locationHandler.requestLocation();
    }

    public void showLocationPropmt() {
        locationHandler.showLocationPrompt();
    }
}
