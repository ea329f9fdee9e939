/*
 * Gets and stores the user's location for the main screen, through either the device location or a
 * city the user searches for. The location permission helper reports a grant by attaching a
 * listener to the shared LocationTracker. The first fix received is turned into an address by
 * reverse lookup and passed to saveLocation(). saveLocation() stores the first location or
 * announces a city change over EventBus. Settings pages and the search screen are opened with
 * request codes 100 and 102, and onActivityResult() resumes the flow when they return.
 */
package com.dranonor.muslim.qibla.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.almelia.base.activity.BusinessActivity;
import com.almelia.business.entity.LocationCompat;
import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.pray.setting.SearchPositionActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import unnamed.SimpleLocationListener;
import unnamed.AppSettings;
import unnamed.LocaleManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.LocationUtils;
import unnamed.NotificationSettings;
import unnamed.LocationPromptDialog;
import unnamed.CityChangeEvent;
import unnamed.SystemSettings;
import unnamed.ToastUtils;
import unnamed.LocationPermissionHelper;
import unnamed.LocationAddedEvent;
import unnamed.LocationTracker;
import unnamed.Analytics;
import unnamed.CalculationMethodManager;
import unnamed.DebugLog;
import unnamed.DialogBuilder;

public class MainLocationHandler {

    /**
     * Chooses which "location needed" message the denial toast shows: the prayer text on the
     * PRAYER tab, the Qibla text on any other tab.
     */
    public MainActivity.Tab currentTab = MainActivity.Tab.PRAYER;

    public BusinessActivity activity;

    public LocationPermissionHelper locationPermission;

    public Context context;


    public MainLocationHandler(BusinessActivity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Shows the notifications-disabled tip at most once. The flag is set before the dialog opens,
     * so the tip does not return even if the user cancels it.
     */
    public void showNotificationDisabledDialog() {
        Analytics.getInstance().event("e_pray_notification_disabled").send();
        if(!AppSettings.getInstance().isNotificationTipsShown()) {
            AppSettings.getInstance().markNotificationTipsShown();
            DialogBuilder.with(context)
                    .setCancelable(false)
                    .setMessage(R.string.prayer_notification_warning_popup_message)
                    .setNegativeButton(R.string.comm_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Analytics.getInstance().event("e_pray_notification_go_cancel").send();
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.prayer_enable_notification, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Analytics.getInstance().event("e_pray_notification_go_setting").send();
                            NotificationSettings.open(context);
                        }
                    })
                    .show();
        }
    }

    /**
     * Must run before requestLocation(), which does nothing while the helper is null.
     */
    public void initLocationPermission() {
        locationPermission = new LocationPermissionHelper(activity, new LocationPermissionHelper.Callback() {
            @Override
            public void onDenied(boolean isShow) {
                try {
                    // Looking up the resource can throw if the activity is going away, so failures
                    // are ignored; the analytics event below still fires.
                    ToastUtils.show(activity, activity.getResources().getString(currentTab == MainActivity.Tab.PRAYER ? R.string.prayer_need_location_tip : R.string.qibla_need_location_message), Toast.LENGTH_LONG);
                } catch (Exception e) {
                }
                Analytics.getInstance().event("e_home_guide_reject_location_permision").param("showRequestPermissionRationale", isShow).send();
            }

            @Override
            public void onGranted(boolean isForceShow) {
                Analytics.getInstance().event("e_home_guide_granted_location_permission").param("userGrantAction", isForceShow).send();
                // Attaches the shared listener. It detaches itself after the first non-null fix.
                LocationTracker.getInstance().addListener(locationListener, true);
            }

            @Override
            public void onSubscribe(Disposable d) {
                activity.addDisposable(d);
            }
        });
    }

    public void requestLocation() {
        if (locationPermission != null)
            locationPermission.request(activity);
    }

    /**
     * With location services on, it asks for a fix only if no location is stored or forceShow is
     * true. With them off, the same condition shows a dialog that opens the system location
     * settings with request code 100.
     */
    public void checkLocationEnabled(boolean forceShow) {
        if (LocationPermissionHelper.isLocationEnabled(context)) {
            Analytics.getInstance().event("e_home_guide_gps_enable").send();
            if (LocaleManager.getInstance().getLocation() == null || forceShow) {
                requestLocation();
            }
        } else if (LocaleManager.getInstance().getLocation() == null || forceShow) {
            Analytics.getInstance().event("e_home_guide_gps_disabled").send();

            DialogBuilder.with(context)
                    .setTitle(R.string.prayer_location_spinner_propmt)
                    .setMessage(context.getString(R.string.prayer_location_disabled_warning_message))
                    .setPositiveButton(R.string.prayer_enablelocationtitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Analytics.getInstance().event("e_home_guide_go_gps_setting").send();
                            SystemSettings.openLocationSettings(activity, 100);
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns true when the request code belongs to this handler, so the caller can skip its own
     * handling. 100 is the return from the location settings, 101 the return from the app location
     * settings, and 102 the return from the city search.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) { // 从Location设置页面返回
            if (LocationPermissionHelper.isLocationEnabled(context)) {
                Analytics.getInstance().event("e_home_guide_go_gps_setting_success").send();
                requestLocation();
            }
            return true;
        } else if (requestCode == 101) {
            Analytics.getInstance().event("e_home_guide_go_location_setting_back").send();
            requestLocation();
            return true;
        } else if (requestCode == 102) {
            if (data != null) {
                // The search screen returns its choice as a serializable LocationCompat under
                // "location". A missing intent or a missing value is counted as a failure and
                // nothing is saved.
                LocationCompat loc = (LocationCompat) data.getSerializableExtra("location");
                if (loc == null) {
                    Analytics.getInstance().event("e_home_location_propmt_fail").send();
                } else {
                    Analytics.getInstance().event("e_home_location_propmt_address").param("location", loc.getCity()).send();
                    saveLocation(loc);
                }
            } else {
                Analytics.getInstance().event("e_home_location_propmt_fail").send();
            }
            return true;
        }
        return false;
    }

    /**
     * Detaches the location listener and stops the shared tracker.
     */
    public void startLocationUpdates() {
        LocationTracker.getInstance().removeListener(locationListener);
        LocationTracker.getInstance().stop();
    }

    public SimpleLocationListener locationListener = new SimpleLocationListener() {
        @Override
        public void onLocation(Location location) {
            if (location != null) {
                Analytics.getInstance().event("e_home_guide_location_success").param("location", location).send();
                resolveAddress(location);
                // Removes itself after the first usable fix, so each request resolves one address.
                LocationTracker.getInstance().removeListener(this);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            super.onProviderDisabled(provider);
            Analytics.getInstance().event("e_home_guide_gps_disabled").send();
            ToastUtils.show(activity, activity.getResources().getString(R.string.prayer_location_disabled_warning_message), Toast.LENGTH_LONG);
        }
    };

    /**
     * Ignores null. An empty calculation method is filled from the country code. With no stored
     * location, or one without an address, newLoc is stored and a LocationAddedEvent is posted.
     */
    public final void saveLocation(LocationCompat newLoc) {
        if (newLoc == null) {
            return;
        }

        if (TextUtils.isEmpty(newLoc.getMethod())) {
            newLoc.setMethod(CalculationMethodManager.getInstance().getMethodForCountry(newLoc.getCountryCode()));
        }
        LocationCompat oldLoc = LocaleManager.getInstance().getLocation();

        if (oldLoc == null || !oldLoc.hasAddress()) { // 没有位置前，不检查刷新
            LocaleManager.getInstance().setLocation(newLoc);
            //首次增加位置的情况
            EventBus.getDefault().post(new LocationAddedEvent());
        } else if (newLoc.hasAddress()) {
            // If an address is already stored, this branch does not store newLoc; it only posts a
            // sticky CityChangeEvent carrying both locations. For example, a stored "Cairo" and a
            // new "Giza" post the event, while the same city, or a new location without an
            // address, changes nothing.
            if (!oldLoc.getCity().equals(newLoc.getCity())) {
                // 和原来地址不一致时，刷新位置，并且更新新的location
                EventBus.getDefault().postSticky(new CityChangeEvent(newLoc, oldLoc));
            }
        }
    }

    public void resolveAddress(Location location) {
        // Reverse-looks up the coordinates. A result goes through saveLocation(), and an error is
        // only logged. The disposable is tied to the activity.
        Disposable disposable = LocationUtils.locate(location.getLatitude(), location.getLongitude())
                .subscribe(new Consumer<LocationCompat>() {
                    @Override
                    public void accept(LocationCompat locationCompat) {
                        Analytics.getInstance().event("e_home_guide_get_address_success").send();
                        saveLocation(locationCompat);
                    }
                }, e -> handleError(e));
        activity.addDisposable(disposable);
    }

    public static void handleError(Throwable e) {
        DebugLog.e(e);
    }

    public void showLocationPrompt() {
        showLocationPromptDialog(true);
    }

    /**
     * 显示位置提示框，showAuto 控制是否提供自动定位选项
     */
    public void showLocationPromptDialog(boolean showAuto) {

        // The automatic option calls checkLocationEnabled(true), which forces a new fix even when
        // a location is already stored. Without showAuto, null is passed for that option and only
        // the manual search is offered.
        if (showAuto) {
            LocationPromptDialog.show(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().event("e_home_location_propmt").param("type","autoLocation").send();
                    //自动定位

                    checkLocationEnabled(true);

                }
            }, new View.OnClickListener() {
                // 手动输入
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().event("e_home_location_propmt").param("type","addLocation").send();
                    Intent intent = new Intent(context, SearchPositionActivity.class);
                    // Request code 102 routes the chosen city back through onActivityResult() into
                    // saveLocation().
                    activity.startActivityForResult(intent, 102);
                }
            });
        } else {
            LocationPromptDialog.show(context, null, new View.OnClickListener() {
                // 手动输入
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().event("e_home_location_propmt").param("type","addLocation").send();
                    Intent intent = new Intent(context, SearchPositionActivity.class);
                    activity.startActivityForResult(intent, 102);
                }
            });
        }
    }
}
